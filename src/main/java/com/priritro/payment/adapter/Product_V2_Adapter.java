/*
 * Shows each price entry's APK picture in a row, drawing the selected row large and the others
 * narrow. The selected index starts at 0 and changes through changeSelected, which redraws only
 * when the index actually moves. getView then sizes the image from the w_770/h_520 or w_150/h_400
 * dimensions. It loads the big or small picture through Glide with disk and memory caching both
 * turned off, so each draw loads the image again.
 */
package com.priritro.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priritro.payment.R;
import com.priritro.payment.pojo.SetPriceRes;

import java.util.List;

public class Product_V2_Adapter extends BaseAdapter {

    private Context mContext;
    private List<SetPriceRes> datas;
    /**
     * Position of the highlighted row; 0 means the first row is highlighted before changeSelected
     * is ever called.
     */
    private int mSelect = 0;   //选中项

    public Product_V2_Adapter(Context mContext,List<SetPriceRes> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }


    //刷新
    public void changeSelected(int positon) {
        // Equal positions are skipped so the whole list is not redrawn when the selection stays
        // where it is.
        if (positon != mSelect) {
            mSelect = positon;
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        // The list reference given to the constructor is stored as is, so a null list makes this
        // throw, and outside changes to it show on the next redraw.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        viewHolder holder = null;

        // A recycled view brings its holder from the tag, so only new rows are inflated and looked
        // up.
        if (convertView == null) {

            holder = new viewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_payment_view_v2_iv,
                    null);
            holder.ivImageView = (ImageView) convertView.findViewById(R.id.item_payment_v2_iv);
            convertView.setTag(holder);

        } else {
            holder = (viewHolder) convertView.getTag();
        }

        Glide.with(mContext).load(datas.get(position).getApk().getSetprice_apk_big_prcture())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.ivImageView);

        // Layout params are set in both branches because a recycled view keeps its last size. A
        // row drawn selected at the w_770/h_520 size must shrink back to w_150/h_400 when reused
        // for an unselected position.
        if (mSelect == position) {
            holder.ivImageView.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            (int) mContext.getResources().getDimension(R.dimen.w_770) //宽度
                            , (int) mContext.getResources().getDimension(R.dimen.h_520))  //高度
            );

            // 选中状态
            Glide.with(mContext).load(datas.get(position).getApk().getSetprice_apk_big_prcture())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.ivImageView);

        } else {

            holder.ivImageView.setLayoutParams(new RelativeLayout.LayoutParams((int) mContext
                    .getResources().getDimension(R.dimen.w_150), (int) mContext
                    .getResources().getDimension(R.dimen.h_400)));

            Glide.with(mContext).load(datas.get(position).getApk().getSetprice_apk_small_prcture())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.ivImageView);

        }

        // A new listener is set on every draw, replacing the one left from the view's previous
        // position.
        holder.ivImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext,"22222",Toast.LENGTH_LONG).show();
            }
        });

        return convertView;
    }

    private class viewHolder {
        private ImageView ivImageView;
    }
}

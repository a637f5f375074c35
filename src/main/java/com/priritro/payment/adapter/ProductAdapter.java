/*
 * Feeds a list of product maps to an AdapterView, showing one image per row. Each row reads its
 * "bigPic" path. The row whose index equals the focused number loads that path unchanged and gets
 * the ok drawable behind its label. Every other row loads the same path with "_onblur" put before
 * the extension, and its label has no background. Calling update moves the focus and redraws all
 * rows.
 */
package com.priritro.payment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritro.payment.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 商品列表Adapter
 */
@SuppressLint("SetJavaScriptEnabled")
public class ProductAdapter extends BaseAdapter {

    private Context context;
    private List<HashMap<String, Object>> listData;
    /**
     * Index of the row drawn as focused. It is unboxed when compared with position, so it must not
     * be null while rows are drawn.
     */
    private Integer focusedNum;

    public ProductAdapter(Context context, List<HashMap<String, Object>> listData,
                          Integer num) {
        super();
        this.context = context;
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        if (listData == null) {
            this.listData = new ArrayList<HashMap<String, Object>>();
        } else {
            this.listData = listData;
        }

        this.focusedNum = num;
    }

    public void update(int num) {
        this.focusedNum = num;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Viewholder viewholder;

        // New rows are inflated once and keep their holder in the view's tag; recycled rows take
        // the holder back and skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_phone_payment_product, null);
            viewholder = new Viewholder();

            viewholder.productImage = (ImageView) convertView.findViewById(R.id.phone_iv_item_product);

            viewholder.okTv = (TextView)convertView.findViewById(R.id.phone_iv_item_product_ok);
            convertView.setTag(viewholder);
        } else {
            viewholder = (Viewholder) convertView.getTag();
        }
        // 判断是否是获得焦点的图片的title和图片
        String picPath = listData.get(position).get("bigPic").toString();

        // Splits the path at the last dot. For "img/p1.png", fileType is "png" and f_name is
        // "img/p1", so an unfocused row loads "img/p1_onblur.png". Each item needs a non-null
        // "bigPic" because toString is called on it.
        int lastDot = picPath.lastIndexOf(".");
        String fileType = picPath.substring(lastDot + 1, picPath.length());
        String f_name = picPath.replace("." + fileType, "");
        if (focusedNum==position) {
            picPath = f_name + "." + fileType;
            viewholder.okTv.setBackgroundResource(R.drawable.ok);
        } else {
            picPath = f_name + "_onblur." + fileType;
            // Resource 0 clears the background, since a recycled row may still show the ok
            // drawable from its earlier position.
            viewholder.okTv.setBackgroundResource(0);
        }
        // 对图片进行绑定
        FinalBitmap.create(context).display(viewholder.productImage,
                picPath);
        return convertView;
    }

    private class Viewholder {
        private ImageView productImage;
        private TextView okTv;
    }
}

/*
 * Shows ResultBack entries as tiles that hold either text or a picture, chosen by each entry's
 * type. Type 2 shows the title in a TextView on one background shape. Every other type loads the
 * picture address into an ImageView through FinalBitmap, on a different shape. Row views are
 * recycled through a holder kept in the view tag.
 */
package com.priritro.appstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.pojo.ResultBack;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class TbWordSelectionOfImagesTopAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Must not be null, since getCount reads its size directly.
     */
    private List<ResultBack> resultbacklist;

    public TbWordSelectionOfImagesTopAdapter(Context mContext,List<ResultBack> resultbacklist) {
        this.mContext=mContext;
        this.resultbacklist=resultbacklist;
    }

    @Override
    public int getCount() {
        return resultbacklist.size();
    }

    @Override
    public Object getItem(int i) {
        return resultbacklist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_selectionofimages_tbword_top, viewGroup, false);
            holder.iv_item_selectionofimages_tbword_top_content= (ImageView) view.findViewById(R.id.iv_item_selectionofimages_tbword_top);
            holder.tv_item_selectionofimages_tbword_top_content = (TextView) view.findViewById(R.id.tv_item_selectionofimages_tbword_top);
            holder.iv_item_selectionofimages_tbword_top_okorerror = (ImageView) view.findViewById(R.id.iv_item_selectionofimages_tbword_top_yesorerror);
            holder.item_selectionofimages_tbword_top_bg = (RelativeLayout) view.findViewById(R.id.rl_item_selectionofimages_tbword_top_bg);
            // The holder is kept in the tag so that recycled tiles skip the four lookups above.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // Data is bound only when the list has entries.
        if (resultbacklist != null && resultbacklist.size() > 0) {
                // Both branches set the visibility of the image and the text, because a recycled
                // tile may have shown the other kind.
                if (resultbacklist.get(i).getType() == 2) {
                holder.iv_item_selectionofimages_tbword_top_content.setVisibility(View.GONE);
                holder.tv_item_selectionofimages_tbword_top_content.setVisibility(View.VISIBLE);
                // A text tile shows only the entry's title; its picture is not used.
                holder.tv_item_selectionofimages_tbword_top_content.setText(resultbacklist.get(i).getTitle());
                holder.item_selectionofimages_tbword_top_bg.setBackgroundResource(R.drawable.item_selectionofimages_tbword_top_shapetwo);
                } else {
                holder.iv_item_selectionofimages_tbword_top_content.setVisibility(View.VISIBLE);
                // FinalBitmap.create is called on every bind. It loads the entry's picture address
                // into the ImageView.
                FinalBitmap.create(mContext).display(holder.iv_item_selectionofimages_tbword_top_content, resultbacklist.get(i).getPicture());
                holder.tv_item_selectionofimages_tbword_top_content.setVisibility(View.GONE);
                holder.item_selectionofimages_tbword_top_bg.setBackgroundResource(R.drawable.item_selectionofimages_tbword_top_shape);
                }
            }
        return view;
    }

    static class ViewHolder{
        ImageView iv_item_selectionofimages_tbword_top_content,iv_item_selectionofimages_tbword_top_okorerror;
        TextView tv_item_selectionofimages_tbword_top_content;
        RelativeLayout item_selectionofimages_tbword_top_bg;
    }
}

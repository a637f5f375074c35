/*
 * Shows groups as rows with a small picture and a star rating built in code. On each bind, getView
 * loads the group picture with Glide, then clears the star container and adds starNum new
 * ImageViews, yellow for indexes below the group's kind and white for the rest. The master
 * TextView is looked up and kept in the holder but not filled here.
 */
package com.priritro.appstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priritro.appstore.R;
import com.priritro.appstore.pojo.Ztgroup;

import java.util.List;

public class SchoolOpensRightHomeAdapter extends BaseAdapter {

    private Context mContext;
    private List<Ztgroup> ztgroups;
    /**
     * Number of star views added to every row.
     */
    private Integer starNum = 5;

    public SchoolOpensRightHomeAdapter(Context mContext, List<Ztgroup> ztgroups) {
        super();
        this.mContext = mContext;
        this.ztgroups = ztgroups;
    }

    @Override
    public int getCount() {
        return ztgroups.size();
    }

    @Override
    public Object getItem(int position) {
        return ztgroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_schoolopens_right_home, null);
            holder.iv_item_schoolopens_right = (ImageView) convertView.findViewById(R.id.iv_item_schoolopens_right);
            holder.tv_item_schoolopens_right_master = (TextView) convertView.findViewById(R.id.tv_item_schoolopens_right_master);
            holder.mStarLlayout = (LinearLayout) convertView.findViewById(R.id.l_item_schoolopens_stars);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(mContext).load(ztgroups.get(position).getPicture_small()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(holder.iv_item_schoolopens_right);
        // Recycled rows already hold stars; without clearing, each rebind would append another
        // five.
        holder.mStarLlayout.removeAllViews();
        ImageView[] imageViews = new ImageView[starNum];
        for (int i =0; i<starNum; i++) {
            imageViews[i] = new ImageView(mContext);
            imageViews[i].setScaleType(ImageView.ScaleType.FIT_XY);
            // Ids differ within a row by index, but the same ids repeat in every row.
            imageViews[i].setId(1193046 + i);
            Integer width = (int) mContext.getResources().getDimension(R.dimen.w_15);
            Integer height = (int) mContext.getResources().getDimension(R.dimen.w_15);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // Each star is a w_15 square with w_2 side margins and a w_3 top margin.
            params.setMargins((int) mContext.getResources().getDimension(R.dimen.w_2),
                              (int) mContext.getResources().getDimension(R.dimen.w_3),
                              (int) mContext.getResources().getDimension(R.dimen.w_2),
                              0);
            imageViews[i].setLayoutParams(params);
            Integer type = R.drawable.star_white;
            // The kind value sets how many stars are yellow: kind 3 gives stars 0 to 2 yellow and
            // 3 to 4 white; 0 or less gives all white, 5 or more all yellow.
            if (i < ztgroups.get(position).getKind()) {
                type = R.drawable.star_yellow;
            }
            Glide.with(mContext).load(type).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(imageViews[i]);
            holder.mStarLlayout.addView(imageViews[i]);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_item_schoolopens_right;
        LinearLayout mStarLlayout;
        TextView tv_item_schoolopens_right_master;
    }
}

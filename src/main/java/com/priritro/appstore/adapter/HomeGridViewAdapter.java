/*
 * Shows a grid of CourseResultRes entries, one image per entry loaded by Glide from its
 * btn_default value, and writes each entry to the log as it is bound. A null list at construction
 * becomes an empty one, and views are reused through a HomeViewHolder tag.
 */
package com.priritro.appstore.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priritro.appstore.R;
import com.priritro.appstore.pojo.CourseResultRes;

import java.util.ArrayList;
import java.util.List;

public class HomeGridViewAdapter extends BaseAdapter {
	private List<CourseResultRes> configs;
	private Context mContext;

	public HomeGridViewAdapter(Context mContext, ArrayList<CourseResultRes> configs) {
		this.configs = configs == null ? new ArrayList<CourseResultRes>() : configs;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return configs.size();
	}

	@Override
	public Object getItem(int position) {
		return configs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new HomeViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_gridview_v2, null);
			
			viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.iv_home_fragment_item_imageview_gridview);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (HomeViewHolder) convertView.getTag();
		}
		
		Log.i("TAG","configs:"+configs.get(position).toString());
		// Both Glide caches are bypassed, so every bind loads the image again; a changed image at
		// the same address shows at once, at the cost of one load per bind.
		Glide.with(mContext).load(configs.get(position).getBtn_default()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(viewHolder.mImageView);//从网络获取图片
		
		return convertView;
	}

	private class HomeViewHolder{
		private ImageView mImageView;
	}
}

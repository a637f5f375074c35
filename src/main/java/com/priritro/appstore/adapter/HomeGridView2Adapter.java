/*
 * Shows Config pictures in a grid, one image cell per entry, loaded by Glide from each entry's
 * picture value. Each bind gives the image a fixed size from the w_186 and w_253 dimensions, a
 * null list at construction becomes an empty one, and views are reused through a HomeViewHolder
 * tag.
 */
package com.priritro.appstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priritro.appstore.R;
import com.priritro.appstore.pojo.Config;

import java.util.ArrayList;
import java.util.List;

public class HomeGridView2Adapter extends BaseAdapter {
	private List<Config> configs;
	private Context mContext;

	public HomeGridView2Adapter(Context mContext, List<Config> configs) {
		this.configs = configs == null ? new ArrayList<Config>() : configs;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_gridview, null);
			
			viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.iv_home_fragment_item_imageview_gridview);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (HomeViewHolder) convertView.getTag();
		}
		// Dimensions are read in pixels and truncated to int; new parameters are set on every
		// bind, recycled views included.
		int width = (int)mContext.getResources().getDimension(R.dimen.w_186);
		int height = (int)mContext.getResources().getDimension(R.dimen.w_253);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		viewHolder.mImageView.setLayoutParams(params );
		
		
		// Glide keeps this image in its disk and memory caches, so scrolling back to a cell reuses
		// it instead of loading it again.
		Glide.with(mContext).load(configs.get(position).getPicture()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(viewHolder.mImageView);//从网络获取图片
		
		return convertView;
	}

	private class HomeViewHolder{
		private ImageView mImageView;
	}
}

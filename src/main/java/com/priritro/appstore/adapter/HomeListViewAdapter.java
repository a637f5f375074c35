/*
 * Shows Config entries as a list of images in which one row, mSelect, is drawn taller than the
 * rest. The selected row shows the entry's picture at height h_166; other rows use height h_83 and
 * show relationalpic for three apkType values or linkrule for any other. changeSelected moves the
 * tall row and redraws the list, while images are loaded through FinalBitmap and views are reused
 * through a ListViewHolder tag.
 */
package com.priritro.appstore.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.priritro.appstore.R;
import com.priritro.appstore.pojo.Config;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class HomeListViewAdapter extends BaseAdapter {
	/**
	 * Starts at 0, so the first row is drawn as selected before any call to changeSelected.
	 */
	private int mSelect = 0;
	private List<Config> configs;
	private Context mContext;
	/**
	 * Compared with TextUtils.equals, so a null value simply selects the linkrule image for
	 * unselected rows.
	 */
	private String apkType;

	public HomeListViewAdapter(Context mContext, List<Config> configs,String apkType) {
		this.configs = configs == null ? new ArrayList<Config>() : configs;
		this.mContext = mContext;
		this.apkType = apkType;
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

	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ListViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_listview, null);
			viewHolder.ivImageView = (ImageView) convertView.findViewById(R.id.iv_home_fragment_item_imageview_list);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ListViewHolder) convertView.getTag();
		}
		FinalBitmap.create(mContext).display(viewHolder.ivImageView,  configs.get(position).getLinkrule());
		if (mSelect == position) {
			viewHolder.ivImageView.setLayoutParams(new RelativeLayout.LayoutParams((int)mContext.getResources().getDimension(R.dimen.w_286), (int)mContext.getResources().getDimension(R.dimen.h_166)));
			FinalBitmap.create(mContext).display(viewHolder.ivImageView,  configs.get(position).getPicture());
		}else {
			// Layout parameters are set in both branches because a recycled row may still carry
			// the other height.
			viewHolder.ivImageView.setLayoutParams(new RelativeLayout.LayoutParams((int)mContext.getResources().getDimension(R.dimen.w_286), (int)mContext.getResources().getDimension(R.dimen.h_83)));
			if( TextUtils.equals("v3_xcg_tbkt", apkType) ||  TextUtils.equals("v3_cz_tbkt", apkType)||  TextUtils.equals("v3_gz_tbkt", apkType)){
				FinalBitmap.create(mContext).display(viewHolder.ivImageView, configs.get(position).getRelationalpic());
			}else {
				FinalBitmap.create(mContext).display(viewHolder.ivImageView, configs.get(position).getLinkrule());
			}
		}
		
		return convertView;
	}
	
	/**
	 * Redraws only when the selection actually changes.
	 */
	public void changeSelected(int position) {
		if (position != mSelect) {
			mSelect = position;
			notifyDataSetChanged();
		}
	}

	private class ListViewHolder{
		private ImageView ivImageView;
	}
}

/*
 * Fills a list widget with course entries, each row showing a rounded cover image and the course
 * title. Rows are recycled: a new row is inflated once, its two views are looked up and kept in a
 * ViewHolder stored as the row's tag, and later reuse only rebinds data from the list.
 */
package com.priritro.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priritro.appstore.pojo.CourseResultRes;
import com.priritro.app.manager.RoundImageView;
import com.priritro.app.player.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class PlayerAdapter extends BaseAdapter{
	   private Context context;
	   private List<CourseResultRes> datas;
	   private float densityDpi=0 ;
	  public PlayerAdapter(Context context, List<CourseResultRes> datas, float densityDpi) {
		  
		  this.context=context;
		  // A null list becomes an empty one, so getCount returns 0 instead of throwing.
		  this.datas=datas==null? new ArrayList<CourseResultRes>():datas;
		  this.densityDpi=densityDpi;
	  }

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_image, null);
			holder = new ViewHolder();
			/** 初始化控件 */
			holder.mCourseImage = (RoundImageView) convertView.findViewById(R.id.iv_item_image);
			holder.mCourseName = (TextView) convertView.findViewById(R.id.tv_item_course_datails_name);
			// Converts the pixel dimension back to a density-independent size: a dimension of 33
			// px at densityDpi 240 gives 33 * 160 / 240 = 22.
			holder.mCourseName.setTextSize(context.getResources().getDimension(R.dimen.w_22)*160f/densityDpi);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CourseResultRes result =datas.get(position);
		// The HD picture is preferred; the SD one is used only when the HD URL is null or empty.
		if(!TextUtils.isEmpty(result.getPictureHd())){
			FinalBitmap.create(context).display(holder.mCourseImage, result.getPictureHd());
		}else if(!TextUtils.isEmpty(result.getPictureSd())){
			FinalBitmap.create(context).display(holder.mCourseImage, result.getPictureSd());
		}
		
		holder.mCourseName.setText(result.getTitle());
		return convertView;
	}

	private class ViewHolder {
		private RoundImageView mCourseImage;
		private TextView mCourseName;//标题
	}
}

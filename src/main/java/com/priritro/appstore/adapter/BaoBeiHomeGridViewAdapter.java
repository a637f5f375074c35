/*
 * Fills a grid of course cards from the result list of a Course. getCount and getItem read that
 * list. getView binds each card's title, play count, badge image and picture, and reuses inflated
 * cards through a ViewHolder kept in the view tag. changeSelected stores a selected position and
 * redraws the grid when that position changes.
 */
package com.priritro.appstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.pojo.Course;
import com.priritro.appstore.pojo.CourseResultRes;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class BaoBeiHomeGridViewAdapter extends BaseAdapter {

	private List<CourseResultRes> courseresultres;

	private Context mContext;

	private int selected;
	/**
	 * A null Course is replaced by a new Course, so getResultRes is called on an object rather
	 * than on null.
	 */
	public BaoBeiHomeGridViewAdapter(Context context, Course datas) {
		if (datas == null) {
			datas = new Course();
		}
		this.mContext = context;
		this.courseresultres = datas.getResultRes();
	}
	
	/**
	 * Redraws only when the position differs, so repeated calls for the same item skip
	 * notifyDataSetChanged.
	 */
	public void changeSelected(int positon) { // 刷新方法
		if (positon != selected) {
			selected = positon;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return courseresultres.size();
	}

	@Override
	public Object getItem(int position) {
		return courseresultres.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled convertView already carries its ViewHolder in its tag, so inflation and
		// findViewById run only for newly created cards.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_baobei_home_gridview, null);
			
			holder.mBigImageView = (ImageView) convertView.findViewById(R.id.iv_baobei_Item_ImageView_Course);// 显示图片
			holder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_baobei_item_course_focus);// 选中操作
			holder.mTextView_number = (TextView) convertView.findViewById(R.id.tv_baobei_item_course_datails_name);// 课程集数
			holder.mTextView_name = (TextView) convertView.findViewById(R.id.tv_baobei_Item_TextView_Name);// 课程名字
			holder.mFreeImageView = (ImageView) convertView.findViewById(R.id.iv_baobei_item_free);// 免费或者vip图片
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mTextView_name.setText(courseresultres.get(position).getTitle());
		holder.mTextView_number.setText(courseresultres.get(position).getShow_play_count()+"次");
		// An is_free value of 1 hides the badge and any other value shows it. Both branches set
		// visibility because a recycled card may still show the previous item's state.
		if(courseresultres.get(position).getIs_free()==1) {
			holder.mFreeImageView.setVisibility(View.GONE);
		}else {
			holder.mFreeImageView.setVisibility(View.VISIBLE);
		}
		
		// 显示图片
		if (!TextUtils.isEmpty(courseresultres.get(position).getPictureHd())) {
			FinalBitmap.create(mContext).display(holder.mBigImageView,
					courseresultres.get(position).getPictureHd());// Hd:高清
		} else if (!TextUtils.isEmpty(courseresultres.get(position)
				.getPictureSd())) {
			FinalBitmap.create(mContext).display(holder.mBigImageView,
					courseresultres.get(position).getPictureSd());// Sd:标清
		} else {
			holder.mBigImageView.setImageResource(R.drawable.smalzt);
		}
		
		return convertView;
	}

	static class ViewHolder{
		private ImageView mBigImageView;
		private RelativeLayout mRelativeLayout;
		private TextView mTextView_number;
		private TextView mTextView_name;
		private ImageView mFreeImageView;
	}

}

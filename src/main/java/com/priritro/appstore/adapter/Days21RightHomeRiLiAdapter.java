/*
 * Turns each list entry into a calendar-style cell and marks how far the user has got: dayNum is
 * the last reached index, and cells past it get an unfinished background with their subject row
 * hidden. A reached cell shows the group text of its entry, a highlight image when it is the
 * selected position, and six status icons picked from the entry's user logs by display order 1 to
 * 6. changeSelected moves the highlight and redraws the cells. Views are reused through a
 * ViewHolder stored as the view's tag, and nums is scratch state that getView fills and then
 * empties inside one cell.
 */
package com.priritro.appstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.pojo.CourseResultRes;
import com.priritro.appstore.pojo.Day21UserLog;
import com.priritro.appstore.pojo.ZhztList21DayLogVO;

import java.util.List;

public class Days21RightHomeRiLiAdapter extends BaseAdapter {
	
	private Context mContext;
	/**
	 * Index of the highlighted cell; it starts at 0, so the first cell is highlighted until
	 * changeSelected is called.
	 */
	private int selected;
	private List<ZhztList21DayLogVO> days21_lists;
	/**
	 * Comma-separated display orders already marked finished in the cell being bound; it is a
	 * field shared by every getView call, so it is emptied after each cell's log loop.
	 */
	private String nums = "";
	/**
	 * Unboxed in the position check of getView, so it must be non-null whenever cells are drawn.
	 */
	private Integer dayNum;

	public Days21RightHomeRiLiAdapter(Context mContext, List<ZhztList21DayLogVO> days21_lists,Integer dayNum){
		super();
		this.mContext = mContext;
		this.days21_lists = days21_lists;
		this.dayNum = dayNum;
	}
	
	/**
	 * 改变日历选项
	 * @param positon
	 */
	public void changeSelected(int positon){
		// Redraws only on a real change; calling it with the current index does nothing.
		if(positon != selected){
			selected = positon;
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return days21_lists.size();
	}

	@Override
	public Object getItem(int position) {
		return days21_lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(null==convertView){
			viewHolder = new ViewHolder();
			// Inflating against the parent without attaching gives the cell layout parameters from
			// the grid, which then attaches the view itself.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_days21_right_home_rili, parent , false);
			viewHolder.mTextView_RiLi = (TextView) convertView.findViewById(R.id.tv_day21_right_home_rili);
			viewHolder.mImageView_RiLi_bg = (ImageView) convertView.findViewById(R.id.iv_day21_right_home_rili_bg);
			viewHolder.rili_item_rlayot_bg = (RelativeLayout) convertView.findViewById(R.id.rili_item_rlayot_bg);
			viewHolder.ll_day21_right_home_rili_subject = (LinearLayout) convertView.findViewById(R.id.ll_day21_right_home_rili_subject);
			viewHolder.iv_rili_item_chinese = (ImageView) convertView.findViewById(R.id.iv_rili_item_chinese);
			viewHolder.iv_rili_item_chinese_ceshi = (ImageView) convertView.findViewById(R.id.iv_rili_item_chinese_ceshi);
			viewHolder.iv_rili_item_math = (ImageView) convertView.findViewById(R.id.iv_rili_item_math);
			viewHolder.iv_rili_item_math_ceshi = (ImageView) convertView.findViewById(R.id.iv_rili_item_math_ceshi);
			viewHolder.iv_rili_item_english = (ImageView) convertView.findViewById(R.id.iv_rili_item_english);
			viewHolder.iv_rili_item_english_ceshi = (ImageView) convertView.findViewById(R.id.iv_rili_item_english_ceshi);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Positions are compared with dayNum directly, so dayNum is the last reachable index: with
		// dayNum 4, cells 0..4 are filled and cell 5 onward get the unfinished background. A
		// reached cell gets its plain background and subject row back from a recycled view.
		if(position > dayNum){
			viewHolder.rili_item_rlayot_bg.setBackgroundResource(R.drawable.rili_item_nofinish_bg);
			viewHolder.ll_day21_right_home_rili_subject.setVisibility(View.GONE);
		}else {
			// Resource 0 removes the unfinished background that a recycled view may still carry.
			viewHolder.rili_item_rlayot_bg.setBackgroundResource(0);
			viewHolder.ll_day21_right_home_rili_subject.setVisibility(View.VISIBLE);
			// The highlight image is hidden again for every other reached cell, because a recycled
			// view may come from the selected one.
			if(selected == position){
				viewHolder.mImageView_RiLi_bg.setVisibility(View.VISIBLE);
			}else {
				viewHolder.mImageView_RiLi_bg.setVisibility(View.GONE);
			}
			
			// The entry's group data must be present here, since its text is read without a check.
			ZhztList21DayLogVO zhztList21DayLogVO = days21_lists.get(position);
			CourseResultRes courseResultRes = zhztList21DayLogVO.getGroupLists();
			viewHolder.mTextView_RiLi.setText(courseResultRes.getList_group());
			
			
			List<Day21UserLog> day21UserLogs = zhztList21DayLogVO.getUserLogLists();
			// With no logs at all, all six icons show their unfinished drawables.
			if(day21UserLogs == null || day21UserLogs.size() == 0){
				viewHolder.iv_rili_item_chinese.setImageResource(R.drawable.rili_item_chinese_nofinish);
				viewHolder.iv_rili_item_math.setImageResource(R.drawable.rili_item_math_nofinish);
				viewHolder.iv_rili_item_english.setImageResource(R.drawable.rili_item_english_nofinish);
				
				viewHolder.iv_rili_item_chinese_ceshi.setImageResource(R.drawable.rili_item_ceshi_nofinish);
				viewHolder.iv_rili_item_math_ceshi.setImageResource(R.drawable.rili_item_ceshi_nofinish);
				viewHolder.iv_rili_item_english_ceshi.setImageResource(R.drawable.rili_item_ceshi_nofinish);
			}else {
				for (Day21UserLog day21UserLog : day21UserLogs) {
					// A null entry cannot name an order, so it resets only the icons not already
					// recorded as finished earlier in this loop; entries after it can still mark
					// theirs.
					if(day21UserLog == null){
						// nums holds every order seen so far in this cell, for example "1,2,", so
						// this check skips the reset for each finished one.
						if(!nums.contains("1")){
							viewHolder.iv_rili_item_chinese.setImageResource(R.drawable.rili_item_chinese_nofinish);
						}
						if(!nums.contains("2")){
							viewHolder.iv_rili_item_math.setImageResource(R.drawable.rili_item_math_nofinish);
						}
						if(!nums.contains("3")){
							viewHolder.iv_rili_item_english.setImageResource(R.drawable.rili_item_english_nofinish);
						}
						if(!nums.contains("4")){
							viewHolder.iv_rili_item_chinese_ceshi.setImageResource(R.drawable.rili_item_ceshi_nofinish);
						}
						if(!nums.contains("5")){
							viewHolder.iv_rili_item_math_ceshi.setImageResource(R.drawable.rili_item_ceshi_nofinish);
						}
						if(!nums.contains("6")){
							viewHolder.iv_rili_item_english_ceshi.setImageResource(R.drawable.rili_item_ceshi_nofinish);
						}
					}else {
						// An entry without an order resets all six icons, including ones marked by
						// earlier entries: logs with order 1 and then a null order leave the
						// chinese icon unfinished.
						if(day21UserLog.getDisplayorder() == null){
							viewHolder.iv_rili_item_chinese.setImageResource(R.drawable.rili_item_chinese_nofinish);
							viewHolder.iv_rili_item_math.setImageResource(R.drawable.rili_item_math_nofinish);
							viewHolder.iv_rili_item_english.setImageResource(R.drawable.rili_item_english_nofinish);
							
							viewHolder.iv_rili_item_chinese_ceshi.setImageResource(R.drawable.rili_item_ceshi_nofinish);
							viewHolder.iv_rili_item_math_ceshi.setImageResource(R.drawable.rili_item_ceshi_nofinish);
							viewHolder.iv_rili_item_english_ceshi.setImageResource(R.drawable.rili_item_ceshi_nofinish);
						}else {
							// Orders 1, 2 and 3 mark the chinese, math and english icons, and 4, 5
							// and 6 their ceshi icons; any other value changes no icon but is
							// still recorded in nums.
							if(day21UserLog.getDisplayorder() == 1){
								viewHolder.iv_rili_item_chinese.setImageResource(R.drawable.rili_item_chinese_finish);
							}else if(day21UserLog.getDisplayorder() == 2){
								viewHolder.iv_rili_item_math.setImageResource(R.drawable.rili_item_math_finish);
							}else if(day21UserLog.getDisplayorder() == 3){
								viewHolder.iv_rili_item_english.setImageResource(R.drawable.rili_item_english_finish);
							}else if(day21UserLog.getDisplayorder() == 4){
								viewHolder.iv_rili_item_chinese_ceshi.setImageResource(R.drawable.rili_item_ceshi_finish);
							}else if(day21UserLog.getDisplayorder() == 5){
								viewHolder.iv_rili_item_math_ceshi.setImageResource(R.drawable.rili_item_ceshi_finish);
							}else if(day21UserLog.getDisplayorder() == 6){
								viewHolder.iv_rili_item_english_ceshi.setImageResource(R.drawable.rili_item_ceshi_finish);
							}
							nums += day21UserLog.getDisplayorder()+",";
						}
						
					}
				}
				// Emptied here so the next cell does not treat this cell's orders as finished.
				nums="";
			}
		}
		
		return convertView;
	}
	
	
	/**
	 * Holds the views found once at inflation, so later binds of a recycled view skip
	 * findViewById.
	 */
	static class ViewHolder{
		private TextView mTextView_RiLi;
		private ImageView mImageView_RiLi_bg;
		private RelativeLayout rili_item_rlayot_bg;
		private LinearLayout ll_day21_right_home_rili_subject;
		private ImageView iv_rili_item_chinese;
		private ImageView iv_rili_item_chinese_ceshi;
		private ImageView iv_rili_item_math;
		private ImageView iv_rili_item_math_ceshi;
		private ImageView iv_rili_item_english;
		private ImageView iv_rili_item_english_ceshi;
	}
	
}

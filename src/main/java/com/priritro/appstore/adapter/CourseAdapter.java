/*
 * Builds one page of a course grid with four cards per row, and turns remote-control key presses
 * at the page edges into paging requests. getView inflates a fresh card on each call, loads its
 * picture and kind name, frames it on focus and starts VideoAuthActivity on click. On page one,
 * cards in the first row send up-focus to a tab id. Every other card gets a KeyDownListener. It
 * asks the ItemKeyCourseFragmentListener for the next page on DOWN in the third row, or for the
 * previous page on UP in the first row of any later page.
 */
package com.priritro.appstore.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.VideoAuthActivity;
import com.priritro.appstore.manager.listener.ItemKeyCourseFragmentListener;
import com.priritro.appstore.pojo.Course;
import com.priritro.appstore.pojo.CourseResultRes;
import com.priritro.appstore.utils.AnimUtils;
import com.priritro.appstore.utils.GroupTabs;
import com.priritro.appstore.utils.TencentStatUtils;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class CourseAdapter extends BaseAdapter {
	private List<CourseResultRes> datas;
	private int titlePosition;
	private Course course;
	private Context context;
	/**
	 * Cards per row. The row tests in isAllPageUp and isAllPageDown are derived from this value.
	 */
	private int gridNumber = 4;
	private String gradeId, ztId, fromType, zt_type;

	// 上下键按下去的监听
	private ItemKeyCourseFragmentListener listener;

	/**
	 * Must be set before a KeyDownListener handles an edge key, because onKey calls this listener
	 * directly.
	 */
	public void setOnCourseKeyListener(
			ItemKeyCourseFragmentListener listener) {
		this.listener = listener;
	}

	public CourseAdapter(Context context, Course courses, int titlePosition, String gradeId, String ztId, String fromType, String zt_type) {
		this.context = context;
		if (courses == null) {
			courses = new Course();
		}
		this.course = courses;
		this.datas = course.getResultRes();
		this.titlePosition = titlePosition;
		this.gradeId = gradeId;
		this.ztId = ztId;
		this.fromType = fromType;
		this.zt_type = zt_type;
	}

	@Override
	public int getCount() {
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

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// No convertView reuse: each call inflates a new card and a new holder. The click, focus
		// and key listeners below are therefore bound to this position alone.
		View view = LayoutInflater.from(context).inflate(R.layout.item_course_datails, null);
		final Viewholder viewholder = new Viewholder();
		viewholder.rlItemcoursefocus = (RelativeLayout) view.findViewById(R.id.rl_item_course_focus);
		viewholder.ivItemImageViewCourse = (ImageView) view.findViewById(R.id.iv_Item_ImageView_Course);
		viewholder.tvItemTextViewName = (TextView) view.findViewById(R.id.tv_Item_TextView_Name);
		viewholder.tvItemCourseName = (TextView) view.findViewById(R.id.tv_item_course_datails_name);
		viewholder.mFocusView = view.findViewById(R.id.view_item_course_datails_focus);

		final CourseResultRes resultRes = datas.get(position);

		AnimUtils.setAnim(viewholder.rlItemcoursefocus, 1.05f);

		viewholder.mFocusView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The stat label is the kind name and the title, with an empty kind name when the
				// course has no kind. The intent then carries the source id, grade, subject, topic
				// id and zt_type.
				String kindName = resultRes.getCoursekind() != null ? resultRes.getCoursekind().getKindname() : "";
				TencentStatUtils.StatClick(context, "播放课程"
						, kindName + ":" + resultRes.getTitle());
				v.requestFocus();
				Intent intent = new Intent(context, VideoAuthActivity.class);
				intent.putExtra("course_play_video_id", resultRes.getSourceid());
				intent.putExtra("course_play_grade_id", gradeId);
				intent.putExtra("subjectId", resultRes.getSubject());
				intent.putExtra("play_video_list_course", ztId);
				intent.putExtra("zt_type", zt_type);
				context.startActivity(intent);
			}
		});

		if (!TextUtils.isEmpty(resultRes.getPictureHd())) {
			FinalBitmap.create(context).display(viewholder.ivItemImageViewCourse,
					resultRes.getPictureHd());// Hd:高清
		} else if (!TextUtils.isEmpty(resultRes.getPictureSd())) {
			FinalBitmap.create(context).display(viewholder.ivItemImageViewCourse,
					resultRes.getPictureSd());// Sd:标清
		} else {
			viewholder.ivItemImageViewCourse.setImageResource(R.drawable.smalzt);
		}
		viewholder.tvItemTextViewName.setText(resultRes.getTitle());

		if (resultRes.getCoursekind() != null && !TextUtils.isEmpty(resultRes.getCoursekind().getKindname())) {
			viewholder.tvItemCourseName.setText(resultRes.getCoursekind().getKindname());
		}
		viewholder.mFocusView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					viewholder.mFocusView.setBackgroundResource(R.drawable.kuang_course_9);
				} else {
					viewholder.mFocusView.setBackgroundResource(0);
				}
			}
		});

		// With gridNumber 4 on page 1, positions 0 to 3 send up-focus to the tab whose id is
		// titlePosition plus GroupTabs.TAB_ID. On later pages those same positions get the key
		// listener instead, which pages back on UP.
		if (position < 4 && course.getPageNo() == 1) {
			viewholder.mFocusView.setNextFocusUpId(titlePosition + GroupTabs.TAB_ID);
		} else {
			selected = position;
			viewholder.mFocusView.setOnKeyListener(new KeyDownListener(selected));
		}

		// The first card requests focus each time it is built, so focus returns to the start of
		// the grid after a rebind.
		if (position == 0) {
			viewholder.mFocusView.requestFocus();
		}

		return view;
	}

	private int selected;

	private class KeyDownListener implements View.OnKeyListener {

		/**
		 * Holds the position passed at construction. The outer selected field is overwritten by
		 * every later getView call, so this copy keeps each card's own index.
		 */
		private int selected;

		public KeyDownListener(int selected) {
			this.selected = selected;
		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean flag = false;
			// Only ACTION_DOWN is handled, so one key press makes one request. The last argument
			// is 0 for the next page and 1 for the previous page. The listener's result tells the
			// view whether the key was consumed.
			if (isAllPageDown(selected) && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
				flag = listener.setOnItemKeyListener(v, course.getNextPage(), event, selected, 0);
			} else if (isAllPageUp(selected) && keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
				flag = listener.setOnItemKeyListener(v, course.getPrePage(), event, selected, 1);
			}
			return flag;
		}
	}

	/**
	 * True when the page is not the first and selected lies in the first row, from 0 to gridNumber
	 * - 1. For example, on page 3 selected 2 gives true and selected 5 gives false.
	 */
	private boolean isAllPageUp(int selected) {
		boolean flag = false;
		if (course.getPageNo() != 1) {
			int startNumber = 0;

			for (int i = 0; i < gridNumber; i++) {
				if (selected == startNumber + i) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	/**
	 * True when selected lies in the third row, from gridNumber * 2 to gridNumber * 3 - 1, and the
	 * course reports a next page. With gridNumber 4, selected 9 matches 8 + 1, while selected 12
	 * matches nothing.
	 */
	private boolean isAllPageDown(int selected) {
		boolean flag = false;
		for (int i = 0; i < gridNumber; i++) {
			if (selected == (gridNumber * 2) + i && course.isHasNext()) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	private class Viewholder {
		private ImageView ivItemImageViewCourse;
		private TextView tvItemTextViewName;
		private TextView tvItemCourseName;
		private View mFocusView;
		private RelativeLayout rlItemcoursefocus;
	}
}

/*
 * Binds one page of exams as a focusable grid of named items, each of which opens the test screen
 * with its exam when clicked. The grid is treated as three items per row: the top row sends focus
 * up to a title view, and paging is driven by keys. A down press on the last row when the page has
 * a next one, or an up press on the top row past the first page, goes to the listener set by
 * setOnItemKeyTestListener with the value from getNextPage or getPrePage. Every key on a listening
 * item also goes to a sound helper first.
 */
package com.priritro.appstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.ProvidedClassroomActivity;
import com.priritro.appstore.activity.TestCenterActivity;
import com.priritro.appstore.manager.listener.ItemKeyCourseFragmentListener;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.pojo.Config;
import com.priritro.appstore.pojo.ExamListVo;
import com.priritro.appstore.pojo.ExamVo;
import com.priritro.appstore.utils.SoundPoolUtils;

import java.util.ArrayList;
import java.util.List;

public class MockTestAdapter extends BaseAdapter {

	private Context context;
	private ItemKeyCourseFragmentListener listener;
	private List<ExamVo> examVos;
	private Config config;
	private int titlePoint;
	private ExamListVo pageVo;
	private int listSize;
	private SoundPoolUtils soundPoolUtils;

	/**
	 * examListVo must be non-null; a null result list is replaced inside the page object itself,
	 * so later reads of it see the same empty list.
	 */
	public MockTestAdapter(Context context, ExamListVo examListVo, Config config, int position) {
		this.context = context;
		this.config = config;
		this.titlePoint = position;
		this.pageVo = examListVo;
		if (examListVo.getResult() == null) {
			examListVo.setResult(new ArrayList<ExamVo>());
		}
		this.examVos = examListVo.getResult();
		soundPoolUtils = new SoundPoolUtils();
	}

	/**
	 * 设置子项的按键监听器
	 * 
	 * @param itemKeyLogFragmentListener
	 */
	public void setOnItemKeyTestListener(ItemKeyCourseFragmentListener listener) {
		// Must be called before a paging key arrives, because onKey calls the listener without a
		// null check.
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return examVos.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; the click listener reads examVos directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mock_test, null);
			viewHolder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_mock_test_layout);
			viewHolder.mTextViewName = (TextView) convertView.findViewById(R.id.tv_mock_test_item_name);
			viewHolder.mRatingBar = (RatingBar) convertView.findViewById(R.id.rb_mock_test_item_ratingBar);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.mTextViewName.setText(examVos.get(position).getName());
		viewHolder.mRatingBar.setRating(5f);

		// A new listener per bind ties the click to this position, even on a recycled view.
		viewHolder.mRelativeLayout.setOnClickListener(new ItemClickListener(position));
		// The first three items form the top row of a three-column grid; a recycled view in a
		// lower row drops the title target.
		if (position < 3) {
			// 首行向上跳到对应的标题
			viewHolder.mRelativeLayout.setNextFocusUpId(titlePoint + ProvidedClassroomActivity.TAB_ID);
		} else {
			viewHolder.mRelativeLayout.setNextFocusUpId(View.NO_ID);
		}
		// Position 0 requests focus each time it is bound, so a redraw brings focus back to the
		// first item.
		if (position == 0) {
			viewHolder.mRelativeLayout.requestFocus();
		}
		
		// Key handling is attached only to the top row and the last four positions. isAllPageUp
		// and isAllPageDown then decide whether a key actually pages. Other positions drop a
		// recycled view's listener.
		if (position >= examVos.size() - 4 || position < 3) {
		viewHolder.mRelativeLayout.setOnKeyListener(new KeyDownListener(position));
		} else {
			viewHolder.mRelativeLayout.setOnKeyListener(null);
		}
		return convertView;
	}

	private class ItemClickListener implements View.OnClickListener {
		private int position;

		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, TestCenterActivity.class);
			intent.putExtra("exam", examVos.get(position));
			context.startActivity(intent);
			// The picture is stored only when present, so an empty one leaves the saved value
			// untouched.
			if (!TextUtils.isEmpty(config.getPicture())) {
				SharedPreferencesUtils.setParam(context, "home_to_course_backgroup", config.getPicture());
			}
		}

	}

	private boolean isAllPageUp(int selected) {
		boolean isUp =false;
		for (int i = 0; i < 3; i++) {
			// True only for indexes 0 to 2, and only when the page number is above 1.
			if (selected == i &&pageVo.getPageNo()>1) {
				isUp = true;
				break;
			}
		}
		return isUp;
	}
	
	private boolean isAllPageDown(int selected) {
		// Only the first 15 items count when finding the last row; listSize is recomputed on every
		// call.
		listSize = examVos.size() > 15 ?15:examVos.size();
		
		boolean isDown =false;
		for (int i = 0; i < 3; i++) {
			if (pageVo.isHasNext()) {
				// The last row starts at the last multiple of 3 below listSize: 15 items give
				// indexes 12 to 14, and 7 items give 6 to 8, of which only 6 exists. With no items
				// the row is -3 to -1, so nothing matches.
				if (selected == (listSize%3==0? (listSize/3-1)*3+i:listSize/3*3 +i)) {
					isDown = true;
					break;
				}
			}
		}
		return isDown;
	}

	private class KeyDownListener implements View.OnKeyListener {

		private int selected;

		public KeyDownListener(int selected) {
			this.selected = selected;
		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean onItemKey = false;
			// Every key event reaches the sound helper, before the paging checks.
			soundPoolUtils.downPlaySound(context, event, keyCode);

			// Only ACTION_DOWN pages, passing 0 for down and 1 for up; any other key returns false
			// so normal focus movement goes on.
			if (isAllPageDown(selected) && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
				onItemKey = listener.setOnItemKeyListener(v, pageVo.getNextPage(), event, selected, 0);
			} else if (isAllPageUp(selected) && keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
				onItemKey = listener.setOnItemKeyListener(v, pageVo.getPrePage(), event, selected, 1);
			}
			return onItemKey;
		}

	}

	private class ViewHolder {
		private RelativeLayout mRelativeLayout;
		private TextView mTextViewName;
		private RatingBar mRatingBar;
	}
}

/*
 * Feeds a grid of image tiles built from the configs of a ConfigResultRes, with tile size,
 * animation and target screen chosen by the kind of the parent Config con. getView fills each cell
 * through a ViewHolder, loads its picture with FinalBitmap and wires a click that starts one of
 * two activities. For D-pad paging, cells outside page 1's first row get a KeyDownListener, which
 * uses isAllPageUp and isAllPageDown to hand the previous or next page to the
 * ItemKeyCourseFragmentListener. setOnCourseKeyListener must be called before such keys arrive,
 * because onKey calls the listener directly.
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

import com.priritro.appstore.R;
import com.priritro.appstore.activity.FullMarksComposition_Activity;
import com.priritro.appstore.activity.ProvidedClassroomActivity;
import com.priritro.appstore.activity.VideoAuthActivity;
import com.priritro.appstore.manager.listener.ItemKeyCourseFragmentListener;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.manager.view.CenterImage;
import com.priritro.appstore.pojo.Config;
import com.priritro.appstore.pojo.ConfigResultRes;
import com.priritro.appstore.utils.AnimUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class PinyinAdapter extends BaseAdapter {
	private int gridNumber;
	private List<Config> configs;
	private ConfigResultRes resultRes;
	private Config con;
	private Context context;
	private Intent intent;
	private int selected;
	private int listSize;
	private int titlePosition;
	private ItemKeyCourseFragmentListener listener;

	/**
	 * A null resultRes or config list becomes an empty one, so the other methods read configs
	 * without null checks; con is used unchecked by getCount.
	 */
	public PinyinAdapter(Context context, Config con, ConfigResultRes resultRes, int titlePosition, int gridNumber) {
		super();
		this.context = context;
		if(resultRes==null){
			resultRes = new ConfigResultRes();
		}
		this.resultRes = resultRes;
		this.configs = resultRes.getConfigs();
		if(configs==null){
			configs = new ArrayList<>();
		}
		this.con = con;
		this.titlePosition = titlePosition;
		this.gridNumber = gridNumber;
	}

	public void setOnCourseKeyListener(ItemKeyCourseFragmentListener listener){
		this.listener=listener;
	}

	/**
	 * Kind "module_2X4" caps the count at 8, so 11 configs give 8 cells and 5 give 5; other kinds
	 * show every config. isAllPageDown repeats this cap so its row arithmetic matches.
	 */
	@Override
	public int getCount() {
		int length = 8;
		if (con.getKind().equals("module_2X4")) {
			length = (configs.size() <= length) ? configs.size() : length;
		}else{
			length=configs.size();
		}
		return length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_home_v2, null);
			holder.mCenterImage = (CenterImage) convertView.findViewById(R.id.ci_fragment_home_center_image);
			holder.mFreeImage = (ImageView) convertView.findViewById(R.id.ci_fragment_home_center_image_free);
			convertView.setTag(holder);
			// "module_9" sets the image to 1.1 times w_290 by h_150 with a 1.1 scale; other kinds
			// set layout params of w_400 by h_180 for "module_3X3" or w_350 by h_250, with a 1.13
			// scale.
			if ("module_9".equals(con.getKind())) {
				AnimUtils.setAnim(holder.mCenterImage, 1.1f);
				holder.mCenterImage.setTopImageId(R.drawable.kuang_course_9);
				holder.mCenterImage.setImageWH((int)(context.getResources().getDimension(R.dimen.w_290) * 1.1), (int)(context.getResources().getDimension(R.dimen.h_150) * 1.1));
				holder.mCenterImage.setmWidthMargin(10);
				holder.mCenterImage.setmHeightMargin(-2);
			}else {
				int width = (int)context.getResources().getDimension(R.dimen.w_350);
				int height = (int)context.getResources().getDimension(R.dimen.h_250);
				if ("module_3X3".equals(con.getKind())) {
					width = (int)context.getResources().getDimension(R.dimen.w_400);
					height = (int)context.getResources().getDimension(R.dimen.h_180);
				}
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
				holder.mCenterImage.setLayoutParams(params);
				AnimUtils.setAnim(holder.mCenterImage, 1.13f);
				holder.mCenterImage.setTopImageId(R.drawable.kuang_course_9);
				holder.mCenterImage.setmWidthMargin(10);
				holder.mCenterImage.setmHeightMargin(-2);
			}
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// The fallback drawable is shown first when there is no picture, and also if display
		// throws.
		if (TextUtils.isEmpty(configs.get(position).getPicture())) {
			holder.mCenterImage.setImageResource(R.drawable.pinyin);
		}
		try {
			FinalBitmap.create(context).display(holder.mCenterImage, configs.get(position).getPicture());
		} catch (Exception e) {
			holder.mCenterImage.setImageResource(R.drawable.pinyin);
		}
		// Displayorder "1" marks a free item. The badge is skipped for items whose own kind is
		// "module_3X3", and hidden again on a recycled cell.
		if (TextUtils.equals("1", configs.get(position).getDisplayorder()) && !"module_3X3".equals(configs.get(position).getKind())) {
			holder.mFreeImage.setVisibility(View.VISIBLE);
		} else {
			holder.mFreeImage.setVisibility(View.GONE);
		}
		holder.mCenterImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The saved background is con's picture, but it is only saved when the clicked
				// item has a picture of its own.
				if (!TextUtils.isEmpty(configs.get(position).getPicture())) {
					SharedPreferencesUtils.setParam(context,"home_to_course_backgroup",con.getPicture());
				}
				// Routing follows con's kind, not the item's; only the video screen gets the
				// entity id, the "zt_type" marker and isFree for displayorder "1".
				if ("module_3X3".equals(con.getKind())) {
					intent = new Intent(context, FullMarksComposition_Activity.class);
					intent.putExtra("course_play_grade_id", configs.get(position).getEntitygrade());
					intent.putExtra("play_video_list_course", configs.get(position).getLinkrule());
					context.startActivity(intent);
				} else {
					intent = new Intent(context, VideoAuthActivity.class);
					intent.putExtra("course_play_video_id", configs.get(position).getEntityId());
					intent.putExtra("course_play_grade_id", configs.get(position).getEntitygrade());
					intent.putExtra("play_video_list_course", configs.get(position).getLinkrule());
					intent.putExtra("zt_type", "zt_type");
					if (TextUtils.equals("1", configs.get(position).getDisplayorder())) {
						intent.putExtra("isFree", true);
					}
					context.startActivity(intent);
				}
			}
		});
		// On page 1 the first row moves focus up to the view with id titlePosition+2184. Every
		// other cell instead gets a key listener that can page up or down. A recycled cell drops
		// what the other kind of cell set.
		if (position < gridNumber && resultRes.getPageNo() == 1) {
			holder.mCenterImage.setNextFocusUpId(titlePosition + ProvidedClassroomActivity.TAB_ID);
			holder.mCenterImage.setOnKeyListener(null);
		} else {
			holder.mCenterImage.setNextFocusUpId(View.NO_ID);
			this.selected = position;
			holder.mCenterImage.setOnKeyListener(new KeyDownListener(selected));
		}
		// Position 0 requests focus whenever it is bound, so the first tile takes focus when the
		// grid draws it.
		if(position==0){
			holder.mCenterImage.requestFocus();
		}
		return convertView;
	}

	/**
	 * Only ACTION_DOWN of DPAD_DOWN on a last-row cell or DPAD_UP on a first-row cell goes to the
	 * listener, with direction 0 for next page and 1 for previous; its return value decides if the
	 * key is consumed, and other keys return false so normal focus moves proceed.
	 */
	private class KeyDownListener implements View.OnKeyListener {
		private int selected;

		public KeyDownListener(int selected) {
			super();
			this.selected = selected;
		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean isDeal = false;
			if(isAllPageDown(selected)&&keyCode==KeyEvent.KEYCODE_DPAD_DOWN&&event.getAction()== KeyEvent.ACTION_DOWN){
				isDeal=listener.setOnItemKeyListener(v,resultRes.getNextPage(),event,selected,0);
			}else if(isAllPageUp(selected)&&keyCode==KeyEvent.KEYCODE_DPAD_UP&&event.getAction()== KeyEvent.ACTION_DOWN){
				isDeal=listener.setOnItemKeyListener(v,resultRes.getPrePage(),event,selected,1);
			}
			return isDeal;
		}
	}
	
	private class ViewHolder {
		private CenterImage mCenterImage;
		private ImageView mFreeImage;
	}

	/**
	 * True only when selected lies in 0 to gridNumber-1 and the page number is above 1; with
	 * gridNumber 4 on page 2, selected 2 gives true and 5 gives false.
	 */
	private boolean isAllPageUp(int selected){
		boolean isUp=false;
		for (int i=0;i<gridNumber;i++){
			if(selected==i){
				if(resultRes.getPageNo()>1){
					isUp=true;
				}
				break;
			}
		}
		return isUp;
	}
	/**
	 * With a next page, matches selected against the last row's column slots. For gridNumber 4 and
	 * 8 shown, 8%4 is 0, so the row starts at (2-1)*4 = 4 and 4 to 7 match; with 10 shown it
	 * starts at 2*4 = 8, so 8 to 11 match. Without a next page it stays false.
	 */
	private boolean isAllPageDown(int selected){
		boolean isDown=false;
		listSize = configs.size();
		int length = 8;
		if (con.getKind().equals("module_2X4")) {
			listSize = (configs.size() <= length) ? configs.size() : length;
		}
		for (int i=0;i<gridNumber;i++){
			int lastPageFoucus=0;
			if(resultRes.isHasNext()){
               if(listSize%gridNumber==0){
				   lastPageFoucus=(listSize/gridNumber-1)*gridNumber+i;
			   }else{
				   lastPageFoucus=(listSize/gridNumber)*gridNumber+i;
			   }
				if (selected==lastPageFoucus){
					isDown=true;
					break;
				}
			}
		}
		return isDown;
	}
}

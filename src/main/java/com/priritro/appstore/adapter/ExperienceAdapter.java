/*
 * Shows a list of Config entries taken from a ConfigResultRes, one row per entry with its picture
 * and title. The constructor turns a missing result or a missing list into an empty list, so
 * getCount returns 0 instead of failing, and getView reuses rows through a Viewholder stored as
 * the view's tag.
 */
package com.priritro.appstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.pojo.Config;
import com.priritro.appstore.pojo.ConfigResultRes;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ExperienceAdapter extends BaseAdapter {
	
	private Context context;
	private List<Config> configs;

	public ExperienceAdapter(Context context, ConfigResultRes configResultRes) {
		this.context = context;
		
		// A null result is swapped for a new empty one so the list can still be read from it.
		if (configResultRes==null) {
			configResultRes = new ConfigResultRes();
		}
		configs = configResultRes.getConfigs();
		if (configs == null) {
			configs = new ArrayList<Config>();
		}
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewholder viewholder;
		if (convertView == null) {
			viewholder = new Viewholder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_experience, null);
			viewholder.ivItemImageViewCourse = (ImageView) convertView.findViewById(R.id.iv_Item_ImageView_Course);
			viewholder.tvItemTextViewName = (TextView) convertView.findViewById(R.id.tv_Item_TextView_Name);
			convertView.setTag(viewholder);
		}else {
			viewholder = (Viewholder) convertView.getTag();
		}
		Config config = configs.get(position);
		// A null or empty picture falls back to the bundled drawable; setting it also replaces
		// whatever image a recycled row still showed.
		if (!TextUtils.isEmpty(config.getPicture())) {
			FinalBitmap.create(context).display(viewholder.ivItemImageViewCourse, config.getPicture());
		}else {
			viewholder.ivItemImageViewCourse.setImageResource(R.drawable.pinyin);
		}
		viewholder.tvItemTextViewName.setText(config.getTitle());
		
		return convertView;
	}

	private class Viewholder{
		private ImageView ivItemImageViewCourse;
		private TextView tvItemTextViewName;
	}
}

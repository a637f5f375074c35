/*
 * Binds course cards for a list page from a Course's result list, reusing inflated cards through a
 * Viewholder kept in the view tag. The highlight follows a stored selected position rather than
 * view focus. changeSelected stores that position and triggers a redraw, and getView draws the
 * frame only on the card at that position.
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
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.pojo.Course;
import com.priritro.appstore.pojo.CourseResultRes;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * @category 列表页面适配器
 */
public class CourseAdapter_v2 extends BaseAdapter {
    private List<CourseResultRes> datas;
    /**
     * Starts at 0, so the first card is framed until changeSelected picks another position.
     */
    private int selected;
    private Context context;

    /**
     * A null Course is replaced by a new Course, so getResultRes is called on an object rather
     * than on null.
     */
    public CourseAdapter_v2(Context context, Course courses) {
        this.context = context;
        if (courses == null) {
            courses = new Course();
        }
        this.datas = courses.getResultRes();
    }

    /**
     * Redraws only when the position changes. The frame moves on the next getView pass over the
     * visible cards.
     */
    public void changeSelected(int positon) { // 刷新方法
        if (positon != selected) {
            selected = positon;
            notifyDataSetChanged();
        }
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
        // Every row reports id 0.
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder viewholder = null;
        // Inflation and view lookup run only for new cards. Recycled cards return their Viewholder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_datails_v2, null);
            viewholder = new Viewholder();
            viewholder.mLayoutBackgroup = (RelativeLayout) convertView.findViewById(R.id.rl_item_course_focus);
            viewholder.ivItemImageViewCourse = (ImageView) convertView.findViewById(R.id.iv_Item_ImageView_Course);
            viewholder.tvItemTextViewName = (TextView) convertView.findViewById(R.id.tv_Item_TextView_Name);
            viewholder.tvItemCourseName = (TextView) convertView.findViewById(R.id.tv_item_course_datails_name);
            viewholder.mFocusView = convertView.findViewById(R.id.view_item_course_datails_focus);
            convertView.setTag(viewholder);
        } else {
            viewholder = (Viewholder) convertView.getTag();
        }

        CourseResultRes resultRes = datas.get(position);

        viewholder.tvItemTextViewName.setText(resultRes.getTitle());
        // The kind name is written when present, and cleared otherwise so a recycled row does not
        // keep the previous item's text.
        if (resultRes.getCoursekind() != null && !TextUtils.isEmpty(resultRes.getCoursekind().getKindname())) {
            viewholder.tvItemCourseName.setText(resultRes.getCoursekind().getKindname());
        } else {
            viewholder.tvItemCourseName.setText("");
        }

        // Both branches set the background, so a recycled card that was framed loses its frame
        // when it shows a different position.
        if (selected == position) {
            viewholder.mFocusView.setBackgroundResource(R.drawable.kuang_course_9);
        } else {
            viewholder.mFocusView.setBackgroundResource(0);
        }

        // The HD picture is tried first, the SD picture when HD is empty, and the local
        // placeholder when both are empty.
        if (!TextUtils.isEmpty(resultRes.getPictureHd())) {
            FinalBitmap.create(context).display(viewholder.ivItemImageViewCourse, resultRes.getPictureHd());
        } else if (!TextUtils.isEmpty(resultRes.getPictureSd())) {
            FinalBitmap.create(context).display(viewholder.ivItemImageViewCourse, resultRes.getPictureSd());
        } else {
            viewholder.ivItemImageViewCourse.setImageResource(R.drawable.smalzt);
        }

        return convertView;
    }

    private class Viewholder {
        private ImageView ivItemImageViewCourse;
        private TextView tvItemTextViewName;
        private TextView tvItemCourseName;
        private View mFocusView;
        private RelativeLayout mLayoutBackgroup;
    }
}

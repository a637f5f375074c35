/*
 * Shows the CourseResultRes items of one Course as image buttons, sizing each tile by how many
 * items there are. On every bind it loads the item's HD picture with FinalBitmap, sets a selector
 * background and attaches a listener that holds the item's sourceid, zhztinfoid and grade. A click
 * starts VideoAuthActivity with those values and the course type. Upward focus from every tile
 * points at the view whose id is the given position plus GroupTabs.TAB_ID.
 */
package com.priritro.appstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.VideoAuthActivity;
import com.priritro.appstore.utils.GroupTabs;
import com.priritro.appstore.pojo.Course;
import com.priritro.appstore.pojo.CourseResultRes;

import net.tsz.afinal.FinalBitmap;

public class TermReviewCurriculumAdapter extends BaseAdapter {
    private Context mContext;
    private Course course;
    /**
     * The item count is read once in the constructor, so later changes to the course's list do not
     * change getCount. The course passed in must not be null.
     */
    private Integer numColumns;
    /**
     * Passed on unchanged as the zt_type extra on every click.
     */
    private String zt_type;//课程类型
    /**
     * Offset added to GroupTabs.TAB_ID to find the view that receives upward focus.
     */
    private int positions;//定位Item的焦点

    public TermReviewCurriculumAdapter(Context context, Course course,String zt_type,int positions) {
        this.mContext = context;
        this.course = course;
        this.numColumns = course.getResultRes().size();
        this.zt_type=zt_type;
        this.positions=positions;
    }

    @Override
    public int getCount() {

        return numColumns;
    }

    @Override
    public Object getItem(int i) {
        return course.getResultRes().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_termreview_curriculum, null);
            holder.imageView = (ImageButton) view.findViewById(R.id.iv_item_termreview_curriculum);
            // The holder in the tag lets recycled tiles skip the lookup of the button.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //设置每个item的宽高
        Integer w = (int) mContext.getResources().getDimension(R.dimen.w_140);
        Integer h = (int) mContext.getResources().getDimension(R.dimen.h_161);
        //根据item的总数来规范单个的item的长度
        if(numColumns<=3){
            w = (int) mContext.getResources().getDimension(R.dimen.w_274);
            h = (int) mContext.getResources().getDimension(R.dimen.h_154);
        }else if (numColumns==4||numColumns==5){
            w = (int) mContext.getResources().getDimension(R.dimen.w_171);
            h = (int) mContext.getResources().getDimension(R.dimen.h_161);
        }
        // Size is set on every bind, so a recycled tile takes the size for the current count.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w,h);
        holder.imageView.setLayoutParams(params);
        FinalBitmap.create(mContext).display(holder.imageView,course.getResultRes().get(i).getPictureHd());
        holder.imageView.setBackgroundResource(R.drawable.termreviewpractice_bg_shape_selector);
        // The listener captures this item's ids at bind time, so each click opens the video for
        // its own tile.
        holder.imageView.setOnClickListener(new mIVOnClickListener(course.getResultRes().get(i).getSourceid(),course.getResultRes().get(i).getZhztinfoid(),course.getResultRes().get(i).getGrade()));
        // Every tile points up to the same id, position plus TAB_ID, so pressing up from any tile
        // goes to that one view.
        holder.imageView.setNextFocusUpId(positions + GroupTabs.TAB_ID);
        return view;
    }

    private class ViewHolder {
        private ImageButton imageView;
    }

    public class mIVOnClickListener implements View.OnClickListener {

        private String sourceid;
        private String topicsId;
        private String gradeId;
        public mIVOnClickListener(String sourceid,String topicsId,String gradeId) {
            this.sourceid=sourceid;
            this.topicsId=topicsId;
            this.gradeId=gradeId;
        }

        @Override
        public void onClick(View v) {
            //跳转到视频的页面
            Intent intent = new Intent(mContext, VideoAuthActivity.class);
            // The sourceid goes as the video id, the grade as the grade id, and the zhztinfoid
            // under play_video_list_course.
            intent.putExtra("course_play_video_id",sourceid);
            intent.putExtra("course_play_grade_id",gradeId);
            intent.putExtra("play_video_list_course",topicsId);
            //当前类型
            intent.putExtra("zt_type",zt_type);
            mContext.startActivity(intent);
        }
    }

}

/*
 * Lists course entries as rows with a cover image, kind name, play count, title and a practice
 * button. getView binds each CourseResultRes through a ViewHolder and attaches two listener
 * objects, SchoolOpens_Left_Video and SchoolOpens_Left_Practice, which capture the row's ids at
 * bind time and start VideoAuthActivity or TbWord_SelectionOfImages_Activity. The zt_type passed
 * to the constructor is forwarded unchanged to the video screen for every row.
 */
package com.priritro.appstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priritro.appstore.R;
import com.priritro.appstore.activity.TbWord_SelectionOfImages_Activity;
import com.priritro.appstore.activity.VideoAuthActivity;
import com.priritro.appstore.pojo.CourseResultRes;

import java.util.List;

public class SchoolOpensLeftHomeAdapter extends BaseAdapter {
    private List<CourseResultRes> list;
    private Context mContext;
    /**
     * Reset at the start of each getView call, so it only refers to the row being bound during
     * that call.
     */
    private ViewHolder holder;
    private String zt_type;

    public SchoolOpensLeftHomeAdapter(Context mContext, List<CourseResultRes> list, String zt_type) {
        super();
        this.mContext = mContext;
        this.list = list;
        this.zt_type = zt_type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_schoolopens_left_home, null);
            holder.rl_item_schoolopens_left_bg = (RelativeLayout) convertView.findViewById(R.id.rl_item_schoolopens_left_bg);
            holder.iv_item_schoolopens_left = (ImageView) convertView.findViewById(R.id.iv_item_schoolopens_left);
            holder.tv_item_schoolopens_left_smalltitle = (TextView) convertView.findViewById(R.id.tv_item_schoolopens_left_smalltitle);
            holder.tv_item_schoolopens_left_playnumber = (TextView) convertView.findViewById(R.id.tv_item_schoolopens_left_playnumber);
            holder.tv_item_schoolopens_left_bigtitle = (TextView) convertView.findViewById(R.id.tv_item_schoolopens_left_bigtitle);
            holder.tv_item_schoolopens_left = (TextView) convertView.findViewById(R.id.tv_item_schoolopens_left);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        // Fresh listeners are made on every bind so a recycled row opens the entry now at its
        // position rather than the one it first showed; zhztinfoid is passed as the topics id.
        holder.rl_item_schoolopens_left_bg.setOnClickListener(new SchoolOpens_Left_Video(list.get(position).getSourceid(), list.get(position).getZhztinfoid(), list.get(position).getGrade()));
        holder.tv_item_schoolopens_left.setOnClickListener(new SchoolOpens_Left_Practice(list.get(position).getItem_id(), list.get(position).getItem_question_name()));
        // Glide caches every variant on disk and keeps the memory cache on, so scrolling back
        // reuses loaded covers.
        Glide.with(mContext).load(list.get(position).getPictureHd()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(holder.iv_item_schoolopens_left);
        holder.tv_item_schoolopens_left_smalltitle.setText(list.get(position).getCoursekind().getKindname());
        // The play count is shown with "次" appended, e.g. 120 becomes "120次".
        holder.tv_item_schoolopens_left_playnumber.setText(list.get(position).getShow_play_count()+"次");
        holder.tv_item_schoolopens_left_bigtitle.setText(list.get(position).getTitle());
        holder.tv_item_schoolopens_left.setText(list.get(position).getItem_name());
        // An empty item id means the entry has no question: the button gets the no-subject
        // background and stops taking clicks and focus, so its Practice listener is not reached.
        if (TextUtils.isEmpty(list.get(position).getItem_id())) {
            holder.tv_item_schoolopens_left.setBackgroundResource(R.drawable.schoolopens_item_left_tv_selector_nosubject_bg);
            holder.tv_item_schoolopens_left.setClickable(false);
            holder.tv_item_schoolopens_left.setEnabled(false);
            holder.tv_item_schoolopens_left.setFocusable(false);
            holder.tv_item_schoolopens_left.setFocusableInTouchMode(false);
        } else {
            // A recycled row that had no question gets its button back.
            holder.tv_item_schoolopens_left.setBackgroundResource(R.drawable.schoolopens_item_left_tv_selector_bg);
            holder.tv_item_schoolopens_left.setClickable(true);
            holder.tv_item_schoolopens_left.setEnabled(true);
            holder.tv_item_schoolopens_left.setFocusable(true);
        }
        return convertView;
    }

    class ViewHolder{
        RelativeLayout rl_item_schoolopens_left_bg;
        ImageView iv_item_schoolopens_left;
        TextView tv_item_schoolopens_left_smalltitle;
        TextView tv_item_schoolopens_left_playnumber;
        TextView tv_item_schoolopens_left_bigtitle;
        TextView tv_item_schoolopens_left;
    }

    /**
     * Sends the video id, grade and topics id under the same extra keys that PinyinAdapter uses
     * for VideoAuthActivity, with topicsId in "play_video_list_course".
     */
    public class SchoolOpens_Left_Video implements View.OnClickListener {
        private String sourceid;    //视频id
        private String topicsId;    //专题列表id
        private String gradeId;     //年级id

        public SchoolOpens_Left_Video(String sourceid, String topicsId, String gradeId) {
            this.sourceid = sourceid;
            this.topicsId = topicsId;
            this.gradeId = gradeId;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, VideoAuthActivity.class);
            intent.putExtra("course_play_video_id", sourceid);
            intent.putExtra("course_play_grade_id", gradeId);
            intent.putExtra("play_video_list_course", topicsId);
            intent.putExtra("zt_type", zt_type);
            mContext.startActivity(intent);
        }
    }

    /**
     * Passes the question id as "sourceid" and its title as "zhztTitle".
     */
    public class SchoolOpens_Left_Practice implements View.OnClickListener {
        private String sourceid;    //题目id
        private String title;       //题目标题

        public SchoolOpens_Left_Practice(String sourceid, String title) {
            this.sourceid = sourceid;
            this.title = title;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, TbWord_SelectionOfImages_Activity.class);
            intent.putExtra("sourceid", sourceid);
            intent.putExtra("zhztTitle", title);
            mContext.startActivity(intent);
        }
    }
}

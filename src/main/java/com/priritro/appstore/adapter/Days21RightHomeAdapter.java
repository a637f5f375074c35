/*
 * Fills rows of course buttons from a map of course lists keyed "v_t_1", "v_t_2" and so on, with
 * one key per row. Each row shows up to two image buttons loaded with Glide and picks its
 * background by row position. Focus neighbours are set toward act_days21_rili_iv,
 * fragment_days21_right_home_sign_iv and an id derived from dayNum. Each button hands its entry's
 * fields to an mIVOnClickListener. That listener opens VideoAuthActivity for "video" entries and
 * TbWord_SelectionOfImages_Activity for any other list type.
 */
package com.priritro.appstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priritro.appstore.R;
import com.priritro.appstore.activity.TbWord_SelectionOfImages_Activity;
import com.priritro.appstore.activity.VideoAuthActivity;
import com.priritro.appstore.pojo.CourseResultRes;

import java.util.List;
import java.util.Map;

public class Days21RightHomeAdapter extends BaseAdapter {

    private Context context;
    private Map<String, List<CourseResultRes>> mapLists;
    /**
     * Taken from the constructor's position argument and used only to compute the upper button's
     * up-focus id.
     */
    private Integer dayNum;
    private String zt_type;

    public Days21RightHomeAdapter(Context context, Map<String, List<CourseResultRes>> mapLists, Integer position, String zt_type) {
        this.context = context;
        this.mapLists = mapLists;
        this.dayNum = position;
        this.zt_type = zt_type;
    }

    @Override
    public int getCount() {
        // One row per map entry. getView reads keys "v_t_1" up to "v_t_" plus the map size, so the
        // keys must run from 1 to the size without gaps.
        return mapLists.size();
    }

    @Override
    public Object getItem(int position) {
        // The map is keyed "v_t_1", "v_t_2", ... as getView reads it.
        return mapLists.get("v_t_" + (position + 1));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // holder has just been set to null, so this branch runs on every call and a new row is
        // inflated and tagged each time.
        if (holder == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_days21_right_home, null);
            holder.mRlayout = (RelativeLayout) convertView.findViewById(R.id.item_fragment_days21_right_home_tv_rlayout);
            holder.mUpIB = (ImageButton) convertView.findViewById(R.id.item_fragment_days21_right_home_ib_up);
            holder.mUpIV = (ImageView) convertView.findViewById(R.id.item_fragment_days21_right_home_iv_up);
            holder.mDownIB = (ImageButton) convertView.findViewById(R.id.item_fragment_days21_right_home_ib_down);
            holder.mDownIV = (ImageView) convertView.findViewById(R.id.item_fragment_days21_right_home_iv_down);
            holder.mJiangbeiTV = (ImageView) convertView.findViewById(R.id.item_fragment_days21_right_home_tv_jiangbei);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mDownIV.setNextFocusUpId(R.id.item_fragment_days21_right_home_ib_up);
        holder.mDownIV.setNextFocusDownId(R.id.fragment_days21_right_home_sign_iv);

        // Row 1 and row 2 each get their own background, and every other row, including row 0,
        // gets the third background.
        if (position == 1) {
            holder.mRlayout.setBackgroundResource(R.drawable.days_21_right_home_xx);
        } else if (position == 2) {
            holder.mRlayout.setBackgroundResource(R.drawable.days_21_right_home_yy);
        } else {
            holder.mRlayout.setBackgroundResource(R.drawable.days_21_right_home_yw);
        }

        // Row position p reads key "v_t_" + (p + 1); for example, row 0 reads "v_t_1".
        List<CourseResultRes> lists = mapLists.get("v_t_" + (position + 1));

        for (int i = 0; i < lists.size(); i++) {

            // Entry 0 fills the upper button and every later entry fills the lower one. With three
            // or more entries, the last entry ends up on the lower button.
            if (i == 0) {
                // Glide caches the HD picture on disk and in memory, and the selector background
                // marks the focused button.
                Glide.with(context).load(lists.get(i).getPictureHd()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(holder.mUpIB);
                holder.mUpIB.setBackgroundResource(R.drawable.days21_selector_bg);
                holder.mUpIB.setNextFocusLeftId(R.id.act_days21_rili_iv);
                // Up-focus goes to an id computed from dayNum; for example, dayNum 3 gives 2460.
                holder.mUpIB.setNextFocusUpId(dayNum + 2457);


                // The listener captures this entry's id, list type, source id, title, topic id and
                // grade at bind time.
                holder.mUpIB.setOnClickListener(new mIVOnClickListener(lists.get(i).getId(), lists.get(i).getList_type(),
                        lists.get(i).getSourceid(), lists.get(i).getTitle(), lists.get(i).getZhztinfoid(), lists.get(i).getGrade()));
            } else {
                Glide.with(context).load(lists.get(i).getPictureHd()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(holder.mDownIB);
                holder.mDownIB.setBackgroundResource(R.drawable.days21_selector_bg);
                holder.mDownIB.setNextFocusLeftId(R.id.act_days21_rili_iv);
                holder.mDownIB.setNextFocusDownId(R.id.fragment_days21_right_home_sign_iv);

                holder.mDownIB.setOnClickListener(new mIVOnClickListener(lists.get(i).getId(), lists.get(i).getList_type(),
                        lists.get(i).getSourceid(), lists.get(i).getTitle(), lists.get(i).getZhztinfoid(), lists.get(i).getGrade()));
            }
        }


        // Row 2 hides mJiangbeiTV. Because each call builds a new row, every other row keeps the
        // layout's default visibility.
        if (position == 2) {
            holder.mJiangbeiTV.setVisibility(View.GONE);
        }

        return convertView;
    }

    public static class ViewHolder {
        private RelativeLayout mRlayout;
        private ImageButton mUpIB;
        private ImageView mUpIV;
        private ImageButton mDownIB;
        private ImageView mDownIV;
        private ImageView mJiangbeiTV;

    }

    public class mIVOnClickListener implements View.OnClickListener {
        private String listId;
        private String listType;
        private String sourceid;
        private String title;
        private String topicsId;
        private String gradeId;

        public mIVOnClickListener(String listId, String listType, String sourceid, String title, String topicsId, String gradeId ) {
            this.listId = listId;
            this.listType = listType;
            this.sourceid = sourceid;
            this.title = title;
            this.topicsId = topicsId;
            this.gradeId = gradeId;
        }

        @Override
        public void onClick(View v) {

            // TextUtils.equals accepts a null listType, and a null type falls through to the
            // image-selection branch.
            if (TextUtils.equals("video", listType)){   // 视频

                // Video entries carry "day21" as both fromType and orderFrom, together with the
                // list id, topic id, grade and zt_type.
                Intent intent = new Intent(context, VideoAuthActivity.class);
                intent.putExtra("course_play_video_id", sourceid);
                intent.putExtra("course_play_grade_id", gradeId);
                intent.putExtra("play_video_list_course", topicsId);
                intent.putExtra("list_id", listId);
                intent.putExtra("fromType", "day21");
                intent.putExtra("orderFrom", "day21");
                intent.putExtra("zt_type", zt_type);
                context.startActivity(intent);
            }else{
                // Any other type opens the image-selection activity with the source id, title,
                // list id and fromType "day21".
                Intent intent = new Intent(context,TbWord_SelectionOfImages_Activity.class);
                intent.putExtra("sourceid", sourceid);
                intent.putExtra("zhztTitle", title);
                intent.putExtra("list_id", listId);
                intent.putExtra("fromType", "day21");
                context.startActivity(intent);
            }

        }
    }

}

/*
 * Shows one row per ZhztListQMRes group, with one title and one image button for each entry in
 * that group's list. The constructor takes the result list once and fixes the row count from its
 * size. On each bind, getView inflates a new row or empties a recycled one, then rebuilds the
 * titles and buttons and picks a wand icon by the row's position. Each button carries that entry's
 * sourceid and title, and a click opens TbWord_SelectionOfImages_Activity with them.
 */
package com.priritro.appstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priritro.appstore.R;
import com.priritro.appstore.activity.TbWord_SelectionOfImages_Activity;
import com.priritro.appstore.manager.view.CustomGridView;
import com.priritro.appstore.pojo.CourseResultRes;
import com.priritro.appstore.pojo.ZhztListQMRes;
import com.priritro.appstore.pojo.ZhztListQMVO;

import java.util.List;

public class TermReviewPracticeAdapter extends BaseAdapter {

    private List<ZhztListQMRes> data;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Row count read once in the constructor, so later changes to the list's length do not change
     * getCount.
     */
    private Integer numColumns;

    public TermReviewPracticeAdapter(Context context, ZhztListQMVO zhztListQMVO) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        // The result list must be non-null here, because its size is read on the next line.
        this.data = zhztListQMVO.getResult();
        numColumns = data.size();
    }

    @Override
    public int getCount() {
        return numColumns;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Buttons and titles are built for each bind; a recycled view first drops the children and
        // click targets of the row it showed before.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating against the parent without attaching keeps the parent's layout params for
            // the row's root; the adapter view attaches the row itself.
            convertView = inflater.inflate(R.layout.item_termreview_practice, parent, false);
            holder.iv_magicwand_icon = (ImageView) convertView.findViewById(R.id.iv_magicwand_icon);
            holder.ll_termreview_practice = (LinearLayout) convertView.findViewById(R.id.ll_termreview_practice);
            holder.ll_termreview_practice_title = (LinearLayout) convertView.findViewById(R.id.ll_termreview_practice_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.ll_termreview_practice.removeAllViews();
            holder.ll_termreview_practice_title.removeAllViews();
        }
        // If the group, its list or an entry is null, or position is past the data, the exception
        // is dropped and the row is returned as far as it was built.
        try {
            try {
                // A group with an empty list gets no buttons, and its icon is not reloaded, so a
                // recycled row keeps the icon it showed before.
                if (data != null && data.get(position).getList().size() > 0) {
                    ZhztListQMRes zhztListQMRes = data.get(position);
                    // The arrays are made fresh for each bind and sized to the entry count, so
                    // index i matches entry i.
                    holder.ib_termreview_practice = new ImageButton[zhztListQMRes.getList().size()];
                    holder.tv_termreview_practice_title = new TextView[zhztListQMRes.getList().size()];
                    for (int i = 0; i < zhztListQMRes.getList().size(); i++) {
                        holder.tv_termreview_practice_title[i] =  (TextView) LayoutInflater.from(mContext).inflate(R.layout.text_view_termreviewpractice_title, null);
                        holder.ib_termreview_practice[i] =  (ImageButton) LayoutInflater.from(mContext).inflate(R.layout.radio_button_termreviewpractice, null);
                        // Button width depends on how many entries share the row: 1 entry gives
                        // w_250, 2 give w_120, and 3 or more give w_70 each; height stays h_80 in
                        // every case.
                        int w = (int) mContext.getResources().getDimension(R.dimen.w_70);
                        int h = (int) mContext.getResources().getDimension(R.dimen.h_80);
                        if (zhztListQMRes.getList().size() == 2) {
                            w  = (int) mContext.getResources().getDimension(R.dimen.w_120);
                            h = (int) mContext.getResources().getDimension(R.dimen.h_80);
                        } else if (zhztListQMRes.getList().size() == 1) {
                            w = (int) mContext.getResources().getDimension(R.dimen.w_250);
                            h = (int) mContext.getResources().getDimension(R.dimen.h_80);
                        }
                        // Each title gets the same width and left margin as its button, so title i
                        // lines up above button i.
                        LinearLayout.LayoutParams title_params = new LinearLayout.LayoutParams(w, h);
                        int left_title = (int) mContext.getResources().getDimension(R.dimen.w_25);
                        title_params.setMargins(left_title, 0, 0, 0);
                        holder.tv_termreview_practice_title[i].setLayoutParams(title_params);
                        holder.tv_termreview_practice_title[i].setText(zhztListQMRes.getList().get(i).getTitle());
                        holder.tv_termreview_practice_title[i].setGravity(Gravity.CENTER);
                        holder.ll_termreview_practice_title.addView(holder.tv_termreview_practice_title[i]);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
                        int left = (int) mContext.getResources().getDimension(R.dimen.w_25);
                        int top = (int) mContext.getResources().getDimension(R.dimen.h_30);
                        // Buttons also get a top margin of h_30, which puts space below the title
                        // strip.
                        params.setMargins(left, top, 0, 0);
                        holder.ib_termreview_practice[i].setLayoutParams(params);
                        holder.ib_termreview_practice[i].setImageResource(R.drawable.ceshiicon);
                        // The listener captures this entry's sourceid and title when the row is
                        // bound, so each button opens its own entry.
                        holder.ib_termreview_practice[i].setOnClickListener(new radioButton_termreview_practice(zhztListQMRes.getList().get(i).getSourceid(), zhztListQMRes.getList().get(i).getTitle()));
                        holder.ll_termreview_practice.addView(holder.ib_termreview_practice[i]);
                    }
                    // Position 1 and position 2 each have their own wand image; position 0 and
                    // every position above 2 use the default one.
                    if (position == 2){
                        // With disk and memory caching both off, Glide decodes the drawable again
                        // on every bind.
                        Glide.with(mContext).load(R.drawable.magicwand_icon_three).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.iv_magicwand_icon);
                    } else if (position == 1){
                        Glide.with(mContext).load(R.drawable.magicwand_icon_two).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.iv_magicwand_icon);
                    } else {
                        Glide.with(mContext).load(R.drawable.magicwand_icon).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.iv_magicwand_icon);
                    }
                }
            } catch (NullPointerException n) {}
        } catch (IndexOutOfBoundsException i) {}
        if (parent instanceof CustomGridView){
            if (((CustomGridView)parent).isOnMeasure){
            }
        }
        return convertView;
    }

    /**
     * Click listener for one practice button; it holds the values it needs instead of reading the
     * adapter's data at click time.
     */
    private class radioButton_termreview_practice implements View.OnClickListener{

        private String sourceid;

        private String title;

        public radioButton_termreview_practice(String sourceid, String title) {
            this.sourceid = sourceid;
            this.title = title;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, TbWord_SelectionOfImages_Activity.class);
            intent.putExtra("sourceid", sourceid);
            // The title travels under the key "zhztTitle" and the id under "sourceid"; the
            // receiving activity reads these keys.
            intent.putExtra("zhztTitle", title);
            mContext.startActivity(intent);
        }
    }

    /**
     * The containers and icon are looked up once per inflated row; the button and title arrays are
     * replaced on every bind.
     */
    static class ViewHolder {
        private LinearLayout ll_termreview_practice;
        private LinearLayout ll_termreview_practice_title;
        private ImageView iv_magicwand_icon;
        private ImageButton[] ib_termreview_practice;
        private TextView[] tv_termreview_practice_title;
    }
}

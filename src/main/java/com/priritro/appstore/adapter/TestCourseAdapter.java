/*
 * Lists exams from an ExamListVo, one row per ExamVo, showing its 1-based number, its name and,
 * once it has results, a score summary. getView reuses rows through a ViewHolder, sizes text
 * through DimenUtils, and sets new focus and click listeners on the row's two image buttons on
 * every bind. Focusing either button highlights the row background. The wrong-answer button opens
 * TbWord_SelectionOfImages_Activity with the exam's test centers only when results exist. The
 * start button always opens TestCenterActivity with the whole ExamVo.
 */
package com.priritro.appstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.TestCenterActivity;
import com.priritro.appstore.activity.TbWord_SelectionOfImages_Activity;
import com.priritro.appstore.pojo.ExamListVo;
import com.priritro.appstore.pojo.ExamVo;
import com.priritro.appstore.utils.DimenUtils;
import com.priritro.appstore.utils.GroupTabs;

import java.util.ArrayList;
import java.util.List;

public class TestCourseAdapter extends BaseAdapter {
    private Context mContext;
    private List<ExamVo> examVos;
    private int number;
    private DimenUtils dimenUtils;

    public TestCourseAdapter(Context context, ExamListVo pageVo, int number, DimenUtils dimenUtils) {
        this.mContext = context;
        // number is used only to offset the first row's up-focus target from GroupTabs.TAB_ID.
        this.number = number;
        this.dimenUtils = dimenUtils;
        this.examVos = pageVo.getResult();
        // A null result becomes an empty list, so getCount returns 0 and getView is never called.
        if (examVos == null) {
            examVos = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return examVos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // With a null root, the layout attributes on the item's root element are dropped, and
            // the adapter view supplies its defaults.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_test_course_datails_fragment, null);
            viewHolder.mTextViewNumber = (TextView) convertView.findViewById(R.id.tv_item_test_course_datails_fragment_number);
            viewHolder.mTextViewTilte = (TextView) convertView.findViewById(R.id.tv_item_test_course_datails_fragment_title);
            viewHolder.mTextViewScore = (TextView) convertView.findViewById(R.id.tv_item_test_course_datails_fragment_score);
            viewHolder.mImageViewError = (ImageView) convertView.findViewById(R.id.iv_item_test_course_datails_fragment_error);
            viewHolder.mImageViewStart = (ImageView) convertView.findViewById(R.id.iv_item_test_course_datails_fragment_start);
            viewHolder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.ll_test_course_datails_fragment_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The shown number is 1-based: position 0 displays "1".
        viewHolder.mTextViewNumber.setText((position+1) + "");
        viewHolder.mTextViewNumber.setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_30));
        viewHolder.mTextViewTilte.setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_30));
        viewHolder.mTextViewScore.setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_30));
        // first row: moving focus up goes to the view with id 2457 + number; later rows drop it
        if(position == 0){
            viewHolder.mImageViewError.setNextFocusUpId(GroupTabs.TAB_ID + number);
            viewHolder.mImageViewStart.setNextFocusUpId(GroupTabs.TAB_ID + number);
        } else {
            viewHolder.mImageViewError.setNextFocusUpId(View.NO_ID);
            viewHolder.mImageViewStart.setNextFocusUpId(View.NO_ID);
        }
        // New listeners replace the ones from whatever row this view showed before, so clicks
        // always use the current position.
        viewHolder.mImageViewError.setOnFocusChangeListener(new ImageViewFocus(viewHolder.mLinearLayout));
        viewHolder.mImageViewError.setOnClickListener(new ImageViewClick(position));
        viewHolder.mImageViewStart.setOnFocusChangeListener(new ImageViewFocus(viewHolder.mLinearLayout));
        viewHolder.mImageViewStart.setOnClickListener(new ImageViewClick(position));

        viewHolder.mTextViewTilte.setText(examVos.get(position).getName());

        // An exam counts as taken when its stat total is above 0. For example, total 10, right 7
        // and wrong 3 give "10题：7对/3错", and the start button switches to its restart background.
        if(examVos != null && examVos.size() > position && examVos.get(position).getStatResultNums() != null && examVos.get(position).getStatResultNums().getTotal() > 0) {
            viewHolder.mTextViewScore.setText(examVos.get(position).getStatResultNums().getTotal() + "题："+examVos.get(position).getStatResultNums().getRightNum()+"对/" + examVos.get(position).getStatResultNums().getWrongNum()+"错");
            viewHolder.mImageViewStart.setBackgroundResource(R.drawable.button_restart_test_course_datails_fragment);
        }else{
            // The score is cleared explicitly because a recycled view may still hold a previous
            // row's score.
            viewHolder.mTextViewScore.setText("");
            viewHolder.mImageViewStart.setBackgroundResource(R.drawable.button_start_test_course_datails_fragment);
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView mTextViewNumber;
        private TextView mTextViewTilte;
        private TextView mTextViewScore;
        private ImageView mImageViewError;
        private ImageView mImageViewStart;
        private LinearLayout mLinearLayout;
    }

    /**
     * Both buttons in a row share the same container, so whichever of them holds focus decides the
     * row background.
     */
    private class ImageViewFocus implements View.OnFocusChangeListener {
        private ViewGroup mViewGroup;

        public ImageViewFocus(LinearLayout viewGroup) {
            this.mViewGroup = viewGroup;

        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v != null && hasFocus) {
                mViewGroup.setBackgroundResource(R.drawable.item_test_course_datails_fragment_bg_true);
            } else {
                mViewGroup.setBackgroundResource(R.drawable.item_test_course_datails_fragment_bg);
            }
        }

    }

    /**
     * One listener class serves both buttons and tells them apart by view id, so its position must
     * match the row it was bound with.
     */
    private class ImageViewClick implements View.OnClickListener {
        private int position;

        public ImageViewClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.iv_item_test_course_datails_fragment_error){
                // This repeats the test from getView, so the wrong-answer screen opens only for
                // exams with results; otherwise a short toast is shown.
                if(examVos != null && examVos.size() > position && examVos.get(position).getStatResultNums() != null && examVos.get(position).getStatResultNums().getTotal() > 0) {
                    Intent intent = new Intent(mContext, TbWord_SelectionOfImages_Activity.class);
                    intent.putExtra("question", examVos.get(position).getTestCenters());
                    intent.putExtra("isFinal", true);
                    intent.putExtra("state",1);
                    mContext.startActivity(intent);
                }else{
                    Toast.makeText(mContext, "没发现错题", Toast.LENGTH_SHORT).show();
                }
            }else if (v.getId() == R.id.iv_item_test_course_datails_fragment_start){
                Intent intent = new Intent(mContext, TestCenterActivity.class);
                // The whole ExamVo goes as an extra, so it has to be a Serializable or Parcelable
                // type for this putExtra call.
                intent.putExtra("exam", examVos.get(position));
                mContext.startActivity(intent);
            }
        }
    }
}

/*
 * Shows one review topic group: a cover image, a title and description, then a course grid and a
 * self-test grid. onCreateView inflates the view once, reads the group and codes from the
 * arguments, and calls initTopicsById. That method fetches topic info on a worker thread and posts
 * the reply to the handler as what 200. The callback fills the texts and starts two more fetches,
 * "video" and "test", whose replies come back as what 201 with the list type in the message
 * bundle. Those replies are parsed and sent to the grids through runOnUiThread.
 */
package com.priritro.appstore.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.adapter.TermReviewCurriculumAdapter;
import com.priritro.appstore.adapter.TermReviewPracticeAdapter;
import com.priritro.appstore.manager.sharePer.SharedPreferencesManager;
import com.priritro.appstore.manager.view.CustomGridView;
import com.priritro.appstore.pojo.Course;
import com.priritro.appstore.pojo.CourseResultRes;
import com.priritro.appstore.pojo.Coursekind;
import com.priritro.appstore.pojo.TopicsRes;
import com.priritro.appstore.pojo.ZhztListQMRes;
import com.priritro.appstore.pojo.ZhztListQMVO;
import com.priritro.appstore.pojo.Ztgroup;
import com.priritro.sdk.manager.SJDsdkManager;
import com.open.androidtvwidget.view.GridViewTV;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TermReview_Fragment extends Fragment {
    private Activity mActivity;
    private View view;
    /**
     * Latest parsed self-test reply. It is written on the worker thread and read in the UI
     * runnable posted right after.
     */
    private ZhztListQMVO zhztListQMVO;
    private Ztgroup ztgroup;
    private int position;
    /**
     * Last raw topic-info reply. The worker in initTopicsById writes it before posting it.
     */
    private String result;
    private SharedPreferencesManager preferencesManager;
    private Course course;//课程
    private ImageView mSubjectImageView;//图标
    private TextView mTextViewTitle;//标题
    private TextView mTextViewDescribe;//描述
    private TextView mTextViewCurriculum;//课程框title
    private TextView mTextViewPractice;//自测框title
    private LinearLayout mCurriculumLlayout;//课程框
    private GridViewTV mGridViewCurriculum;//接收课程数据
    private LinearLayout mPracticeLlayout;//自测框
    private CustomGridView mGridViewPractice;//接收自测数据
    private String gradeId;
    private String apkType;
    private String channelType;
    private String zt_type;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200://获取基本信息
                    initTopicsByIdBack((String) msg.obj);
                    break;
                case 201://获取课程信息
                    String resultVideo = (String) msg.obj;
                    String listType = msg.getData().getString("listType");
                    initTopicsListsBack(resultVideo, listType);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This sits before the cached-view check, so it is rebuilt on every call. It relies on
        // mActivity having been set in onAttach.
        preferencesManager = new SharedPreferencesManager(mActivity);
        // The view is inflated and loaded only once per fragment instance. Later calls reuse it
        // and start no new fetches.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_termreview, container, false);
            mSubjectImageView = (ImageView) view.findViewById(R.id.iv_termreview_fragment_imageview);
            mTextViewTitle = (TextView) view.findViewById(R.id.tv_termreview_fragment_title);
            mTextViewDescribe = (TextView) view.findViewById(R.id.tv_termreview_fragment_describe);
            mTextViewCurriculum = (TextView) view.findViewById(R.id.tv_termreview_fragment_curriculum);
            mTextViewPractice = (TextView) view.findViewById(R.id.tv_termreview_fragment_practice);
            mCurriculumLlayout = (LinearLayout) view.findViewById(R.id.llayout_termreview_fragment_curriculum);
            mGridViewCurriculum = (GridViewTV) view.findViewById(R.id.gv_termreview_fragment_curriculum);
            mPracticeLlayout = (LinearLayout) view.findViewById(R.id.llayout_termreview_fragment_practice);
            mGridViewPractice = (CustomGridView) view.findViewById(R.id.gv_termreview_fragment_practice);
            // These keys must be put in the arguments by whoever creates the fragment. position is
            // later passed to the course adapter.
            if (getArguments() != null) {
                ztgroup = (Ztgroup) getArguments().getSerializable("ztgroup");
                position = getArguments().getInt("position");
                gradeId = getArguments().getString("gradeId");
                apkType = getArguments().getString("apk_type");
                channelType = getArguments().getString("channel_type");
                zt_type = getArguments().getString("zt_type");
            }

            // The cover is shown only for a non-empty cover URL. Otherwise the image is set to
            // GONE, so it takes no space.
            if (!TextUtils.isEmpty(ztgroup.getBook_cover())) {
                mSubjectImageView.setVisibility(View.VISIBLE);
                FinalBitmap fb = FinalBitmap.create(mActivity);
                fb.display(mSubjectImageView, ztgroup.getBook_cover());
            } else {
                mSubjectImageView.setVisibility(View.GONE);
            }

            //加载标题、描述，随后加载课程与自测列表
            initTopicsById();
        } else {
            // A reused view may still belong to the container of an earlier call. Detaching it
            // lets the caller add it again without an already-has-parent error.
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity. mActivity is used for preferences, image loading and
        // runOnUiThread.
        mActivity = (Activity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued handler messages so a pending topic-info reply is not handled after
        // destroy. It does not stop worker threads that are already running.
        handler.removeCallbacksAndMessages(null);
    }

    public void initTopicsById() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This is a blocking network call, hence the worker thread. The reply is handled
                // by case 200 on the main thread.
                result = SJDsdkManager.topics(ztgroup.getZhztinfoid(), apkType, channelType, preferencesManager.getAuthority());
                handler.obtainMessage(200, result).sendToTarget();
            }
        }).start();
    }

    public void initTopicsByIdBack(String result) {
        //解析对应的json文件
        if (!TextUtils.isEmpty(result)) {
            // This runs only for a non-empty reply. An empty one leaves the title and description
            // unset and never fetches the two lists.
            TopicsRes topics = FinalJson.changeToObject(result, TopicsRes.class);
            mTextViewTitle.setText(topics.getTitle());//标题
            mTextViewDescribe.setText(topics.getNote());//描述
            // Each load keeps its reply in its own thread, so the handler sees the right text.
            initTopicsLists("video");
            initTopicsLists("test");
        }
    }

    public void initTopicsLists(final String listType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The fetch uses the fixed arguments "1" and "12". listType is final, so each
                // thread tags its own reply with its own type.
                String result = SJDsdkManager.course(ztgroup.getZhztinfoid(), "1", "12", listType, preferencesManager.getAuthority());
                Message message = new Message();
                message.what = 201;
                message.obj = result;
                Bundle bundle = new Bundle();
                bundle.putString("listType", listType);
                message.setData(bundle);
                // dispatchMessage calls handleMessage directly on this worker thread instead of
                // queueing it. So initTopicsListsBack runs off the main thread, and
                // removeCallbacksAndMessages in onDestroy cannot cancel it.
                handler.dispatchMessage(message);
            }
        }).start();
    }

    /**
     * Routes by listType. An empty reply skips both branches, and a type other than "video" or
     * "test" is ignored.
     */
    public void initTopicsListsBack(String result, String listType) {
        if (!TextUtils.isEmpty(result))
            if (TextUtils.equals(listType, "video")) {//video
                List<CourseResultRes> resultResList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The reply is parsed twice: once as a Course for its top-level fields, and
                    // again by hand below so each result item and its nested coursekind become
                    // typed objects.
                    course = FinalJson.changeToObject(result, Course.class);

                    if (jsonObject.has("result")) {
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("result"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CourseResultRes resultRes = FinalJson.changeToObject(jsonArray.get(i).toString(), CourseResultRes.class);
                            // coursekind is attached only when the nested object exists and has
                            // "kindname". Otherwise the item keeps whatever the generic parse gave
                            // it.
                            JSONObject object = jsonArray.optJSONObject(i).optJSONObject("coursekind");
                            if (object != null && object.has("kindname")) {
                                Coursekind coursekind = FinalJson.changeToObject(object.toString(), Coursekind.class);
                                resultRes.setCoursekind(coursekind);
                            }
                            resultResList.add(resultRes);
                        }
                        // Replaces the course's result list with the hand-built one that the
                        // adapter and title read.
                        course.setResultRes(resultResList);

                        // View changes must be posted because this method runs on the worker
                        // thread.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (course != null) {
                                        Integer len = course.getResultRes().size();
                                        // The column count equals the item count except for two
                                        // items, which get three columns. For example, 1 item
                                        // gives 1 column, 2 items give 3, and 4 items give 4.
                                        if (len == 2) {
                                            len = 3;
                                        }
                                        mGridViewCurriculum.setNumColumns(len);
                                        TermReviewCurriculumAdapter adapter = new TermReviewCurriculumAdapter(mActivity, course, zt_type, position);
                                        mGridViewCurriculum.setAdapter(adapter);

                                        List<CourseResultRes> list = course.getResultRes();
                                        // The box title comes from the first item's kind. With an
                                        // empty list or a missing kind, the catch below skips the
                                        // title but keeps the columns and adapter already set.
                                        mTextViewCurriculum.setText(list.get(0).getCoursekind().getKindname());//课程框名称
                                    }
                                } catch (NullPointerException | IndexOutOfBoundsException e) {
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (TextUtils.equals(listType, "test")) {//test
                try {
                    // A parse failure ends the test branch before any UI work.
                    zhztListQMVO = FinalJson.changeToObject(result, ZhztListQMVO.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return;
                }

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (zhztListQMVO != null) {
                                // A reply without a result array throws here and is dropped.
                                Integer len = zhztListQMVO.getResult().size();
                                // With no self-test items, the practice box is not made visible.
                                // Instead, the course box is pushed down by a top margin of h_100.
                                if (len == 0) {
                                    //无自测
                                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    llp.setMargins(0, (int) mActivity.getResources().getDimension(R.dimen.h_100), 0, 0);
                                    mCurriculumLlayout.setLayoutParams(llp);
                                } else {
                                    //有自测
                                    mPracticeLlayout.setVisibility(View.VISIBLE);
                                    // The practice box is shown only when the result list has at
                                    // least one group.
                                    TermReviewPracticeAdapter adapter = new TermReviewPracticeAdapter(mActivity, zhztListQMVO);
                                    mGridViewPractice.setAdapter(adapter);

                                    // The box title comes from the first group's first item. An
                                    // empty inner list throws and is swallowed after the adapter
                                    // is already set.
                                    ZhztListQMRes zhztListQMRes = zhztListQMVO.getResult().get(0);
                                    mTextViewPractice.setText(zhztListQMRes.getList().get(0).getCoursekind().getKindname());//自测框名称
                                }
                            }
                        } catch (NullPointerException | IndexOutOfBoundsException e) {
                        }
                    }
                });
            }

    }
}

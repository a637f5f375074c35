/*
 * Shows one topic's video courses in a four-column grid and a list of mock exams, with two check
 * boxes switching between them. lazyLoad wires the views and starts two background fetches. Each
 * worker thread calls SJDsdkManager and posts the raw reply to the handler under a code: 201 for
 * courses, 301 for the exam list, 401 for one exam's item, 501 for its statistics and 601 for a
 * final refresh. The handler parses each reply, updates course or pageVo and starts the next
 * request in a chain: another course page, or an item and then a statistics lookup for each exam.
 * Clicking a course opens VideoAuthActivity.
 */
package com.priritro.appstore.activity.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.VideoAuthActivity;
import com.priritro.appstore.adapter.CourseAdapter_v2;
import com.priritro.appstore.adapter.TestCourseAdapter;
import com.priritro.appstore.manager.sharePer.SharedPreferencesManager;
import com.priritro.appstore.pojo.Course;
import com.priritro.appstore.pojo.CourseResultRes;
import com.priritro.appstore.pojo.Coursekind;
import com.priritro.appstore.pojo.ExamListVo;
import com.priritro.appstore.pojo.StatResultNum;
import com.priritro.appstore.pojo.TestCenter;
import com.priritro.appstore.pojo.Ztgroup;
import com.priritro.appstore.utils.DimenUtils;
import com.priritro.appstore.utils.GroupTabs;
import com.priritro.appstore.utils.TencentStatUtils;
import com.priritro.sdk.manager.SJDsdkManager;
import com.open.androidtvwidget.view.ListViewTV;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程 列表 界面
 */
public class CourseFragment_v2 extends BaseFragment implements View.OnClickListener,
        View.OnFocusChangeListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Passed along unchanged as the zt_type extra when a course is opened.
     */
    private String zt_type;
    private GridView mGridViewCourse; // 课程列表
    private ListViewTV mListViewTV;
    private CheckBox mCheckBoxCourse, mCheckBoxTest; // 向左向右的切换按钮
    private CourseAdapter_v2 mAdapterGrid; // 课程列表适配器
    private TestCourseAdapter mAdapterList;
    /**
     * Last parsed course page; after changeData its result list holds the courses of every page
     * loaded so far, and onItemClick indexes it by grid position.
     */
    private Course course;
    /**
     * Exam list; 401 and 501 replies write into its entries by the index carried in arg1.
     */
    private ExamListVo pageVo;

    private Ztgroup ztgroup;// 专题实体
    /**
     * Index of this fragment's tab; adding GroupTabs.TAB_ID to it gives the view id that
     * up-navigation moves to, and it is also handed to each TestCourseAdapter.
     */
    private int position;
    /**
     * Written by the course fetch thread just before posting; the handler reads the message
     * payload, not this field.
     */
    private String result;
    private String gradeId;// 年级ID

    public CourseFragment_v2() {
    }

    /**
     * The fetch threads need ztgroup and preferencesManager; with the no-arg constructor they stay
     * null, and getData then posts nothing.
     */
    public CourseFragment_v2(Ztgroup ztgroup, int position, String gradeId, SharedPreferencesManager preferencesManager, String zt_type) {
        this.ztgroup = ztgroup;
        this.position = position;
        this.gradeId = gradeId;
        this.preferencesManager = preferencesManager;
        this.zt_type = zt_type;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_course_datails_v2;
    }

    /**
     * The fetches are started last, after the adapters and listeners exist, because their replies
     * update those views.
     */
    @Override
    protected void lazyLoad(View view) {
        mGridViewCourse = (GridView) view.findViewById(R.id.gv_home_fragment_gridview_v2);
        mListViewTV = (ListViewTV) view.findViewById(R.id.lv_home_fragment_listview_v2);
        mCheckBoxCourse = (CheckBox) view.findViewById(R.id.iv__fragment_course_datails_v2_course);
        mCheckBoxTest = (CheckBox) view.findViewById(R.id.iv__fragment_course_datails_v2_test);
        //将向上焦点指向导航条上对应初始position的位置
        mGridViewCourse.setNextFocusUpId(position + GroupTabs.TAB_ID);
        mCheckBoxCourse.setNextFocusUpId(position + GroupTabs.TAB_ID);
        //监听设置
        mGridViewCourse.setOnItemClickListener(this);
        mGridViewCourse.setOnItemSelectedListener(this);
        mCheckBoxTest.setOnClickListener(this);
        mCheckBoxCourse.setOnClickListener(this);
        mCheckBoxTest.setOnFocusChangeListener(this);
        mCheckBoxCourse.setOnFocusChangeListener(this);

        //模拟考试列表适配器
        pageVo = new ExamListVo();
        // Built over an empty ExamListVo so the list has data before the 301 reply, which installs
        // a new adapter rather than updating this one.
        mAdapterList = new TestCourseAdapter(mActivity, pageVo, position, dimenUtils);
        mListViewTV.setAdapter(mAdapterList);
        mListViewTV.setItemsCanFocus(true);

        //开始进来默认，左边为选中状态，（显示课程）
        mCheckBoxCourse.setChecked(true);
        // Draws the checked course box above its sibling; onClick and onFocusChange raise
        // whichever box is acted on in the same way.
        mCheckBoxCourse.bringToFront();
        mGridViewCourse.setVisibility(View.VISIBLE);
        mListViewTV.setVisibility(View.GONE);

        //1.获取课程基础数据
        getData("1", 201);
        //2.获取模拟考试数据
        getMockTest();
    }

    /**
     * Exam list page to request; getMockTest reads it and nothing here changes it, so only page 1
     * (60 exams) is requested.
     */
    private int pageNo = 1;

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * fragment; the fetch threads only post strings, and all view and adapter changes happen here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each reply string travels in obj; where arg1 is set, it is the exam's index in
            // pageVo.
            String reply = (String) msg.obj;
            switch (msg.what) {
                case 201:
                    changeData(reply);
                    // Each page triggers a fetch of the next one until isHasNext is false, so with
                    // 60 items per page, 130 courses take three requests; every page rebuilds the
                    // grid adapter from the courses of all pages so far.
                    if (course != null && course.isHasNext()) {
                        getData(course.getNextPage() + "", 201);
                    }
                    break;
                case 301:
                    if (!TextUtils.isEmpty(reply)) {
                        // Replaces pageVo outright, so a new adapter is built over it. Then one
                        // findItemId thread starts per exam, carrying its index: three exams start
                        // threads for indices 0, 1 and 2, and each 401 reply lands on its own
                        // entry.
                        pageVo = FinalJson.changeToObject(reply, ExamListVo.class);
                        mAdapterList = new TestCourseAdapter(mActivity, pageVo, position, dimenUtils);
                        mListViewTV.setAdapter(mAdapterList);
                        if (pageVo != null) {
                            for (int i = 0;i < pageVo.getResult().size();i++) {
                                findItemId(pageVo.getResult().get(i).getId() + "",i );
                            }
                        }
                    }
                    break;
                case 401:
                    if (!TextUtils.isEmpty(reply)) {
                        try {
                            // Only the first array element is used as the exam's TestCenter, and
                            // its id drives the statistics request for the same index. An empty
                            // array gives a null object, the catch prints the failure, and that
                            // exam gets no statistics.
                            JSONArray array = new JSONArray(reply);
                            JSONObject object = array.optJSONObject(0);
                            TestCenter testCenter = FinalJson.changeToObject(object.toString(), TestCenter.class);
                            pageVo.getResult().get(msg.arg1).setTestCenters(testCenter);
                            statResult(msg.arg1,testCenter.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 501:
                    if (!TextUtils.isEmpty(reply)) {
                        StatResultNum statResultNum = FinalJson.changeToObject(reply, StatResultNum.class);
                        pageVo.getResult().get(msg.arg1).setStatResultNums(statResultNum);
                        // Replies come in any order, so each one refreshes the list.
                        mAdapterList.notifyDataSetChanged();
                    }
                    break;
                case 601:
                    // Sent by the statistics thread of the last exam index; redraws the list once
                    // more.
                    mAdapterList.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }

        // Parses one course page. An empty reply, or JSON that won't parse, leaves course and the
        // grid untouched. Without a result key, course is replaced but the grid is not rebuilt.
        // With it, page 2 holding 60 items after page 1's 60 gives a merged list of 120.
        private void changeData(String reply) {
            if (!TextUtils.isEmpty(reply)) {
                try {
                    JSONObject jsonObject = new JSONObject(reply);
                    // Kept because course is overwritten next, and the earlier pages' merged list
                    // is needed for appending.
                    Course previous = course;
                    course = FinalJson.changeToObject(reply, Course.class);
                    if (jsonObject.has("result")) {
                        // Coursekind is parsed by hand from each item and only set when it has
                        // kindname; onItemClick counts items lacking it without a kind name.
                        List<CourseResultRes> data = new ArrayList<CourseResultRes>();
                        // A later page adds its courses to those of the pages before it.
                        if (course.getPageNo() > 1 && previous != null) {
                            data.addAll(previous.getResultRes());
                        }
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("result"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each item is converted twice: once whole, then its nested coursekind
                            // object separately.
                            CourseResultRes courseResultRes = FinalJson.changeToObject(jsonArray.get(i).toString(), CourseResultRes.class);
                            JSONObject kindJson = jsonArray.optJSONObject(i).optJSONObject("coursekind");
                            if (kindJson != null && kindJson.has("kindname")) {
                                Coursekind coursekind = FinalJson.changeToObject(kindJson.toString(), Coursekind.class);
                                courseResultRes.setCoursekind(coursekind);
                            }
                            data.add(courseResultRes);
                        }
                        course.setResultRes(data);
                        //设置适配器
                        mAdapterGrid = new CourseAdapter_v2(getContext(), course);
                        // Rebuilt on every page. settleUnselected then clears the grid's selection
                        // so no cell appears selected while another view has focus.
                        mGridViewCourse.setNumColumns(4);
                        mGridViewCourse.setAdapter(mAdapterGrid);
                        settleUnselected(mGridViewCourse);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Fetches one course page of 60 items on a new thread and posts the reply under what, with
     * page as a decimal string. If ztgroup or preferencesManager is null, nothing is posted, which
     * also ends the paging chain.
     */
    private void getData(final String page, final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (ztgroup != null && preferencesManager != null) {
                    result = SJDsdkManager.course(ztgroup.getZhztinfoid(), page, "60", "video", preferencesManager.getAuthority());
                    handler.obtainMessage(what, result).sendToTarget();
                }
            }
        }).start();
    }

    private void getMockTest() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Always posts under 301, even for a null or empty reply, which the handler then
                // skips.
                String result = SJDsdkManager.findTreeListPage("273", 60, pageNo, preferencesManager.getAuthority());
                handler.obtainMessage(301, result).sendToTarget();

            }
        }).start();

    }
    /**
     * Looks up one exam's items on a new thread; i is echoed in arg1 so the handler stores the
     * result at pageVo index i.
     */
    public void findItemId(final String testCenterId, final int i) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String findItemList = SJDsdkManager.findItemList(testCenterId, preferencesManager.getAuthority());
                handler.obtainMessage(401, i, 0, findItemList).sendToTarget();
            }
        }).start();
    }

    /**
     * Fetches statistics for examId on a new thread; i is echoed in arg1 so the handler writes
     * them to the same pageVo entry that the 401 reply filled.
     */
    public void statResult(final int i, final String examId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String statResult = SJDsdkManager.statisticalResult(examId, preferencesManager.getAuthority());
                handler.obtainMessage(501, i, 0, statResult).sendToTarget();
                // Only the thread for the last exam index posts 601; each 501 also refreshes the
                // list, so results that land after it still show.
                if (pageVo.getResult().size() - 1 == i) {
                    handler.obtainMessage(601).sendToTarget();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Only switches grid and list visibility; the CheckBox's own click toggle sets its check
        // state, while onFocusChange sets both boxes explicitly.
        v.bringToFront();
        if (v.getId() == R.id.iv__fragment_course_datails_v2_course) {
            mGridViewCourse.setVisibility(View.VISIBLE);
            mListViewTV.setVisibility(View.GONE);
        } else if (v.getId() == R.id.iv__fragment_course_datails_v2_test) {
            mGridViewCourse.setVisibility(View.GONE);
            mListViewTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus alone switches the view, so moving onto a box with the remote is enough; losing
        // focus only raises the view.
        v.bringToFront();
        if (hasFocus && v.getId() == R.id.iv__fragment_course_datails_v2_course) {
            mGridViewCourse.setVisibility(View.VISIBLE);
            mListViewTV.setVisibility(View.GONE);
            mCheckBoxCourse.setChecked(true);
            mCheckBoxTest.setChecked(false);
        } else if (hasFocus && v.getId() == R.id.iv__fragment_course_datails_v2_test) {
            mGridViewCourse.setVisibility(View.GONE);
            mListViewTV.setVisibility(View.VISIBLE);
            mCheckBoxCourse.setChecked(false);
            mCheckBoxTest.setChecked(true);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (view != null) {
            // The grid can report a selection with a null view; only a real selection passes the
            // grid position to the adapter's highlight.
            mAdapterGrid.changeSelected(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position maps straight into course's merged list, because the adapter is built
        // from that list. A kind of Math and a title of Lesson 1 give the label "Math:Lesson 1"; a
        // null kind gives ":Lesson 1".
        Coursekind kind = course.getResultRes().get(position).getCoursekind();
        TencentStatUtils.StatClick(getContext(), "播放课程", (kind == null ? "" : kind.getKindname()) + ":" + course.getResultRes().get(position).getTitle());
        view.requestFocus();
        Intent intent = new Intent(mActivity, VideoAuthActivity.class);
        intent.putExtra("course_play_video_id", course.getResultRes().get(position).getSourceid());
        intent.putExtra("course_play_grade_id", gradeId);
        intent.putExtra("play_video_list_course", ztgroup.getZhztinfoid());
        intent.putExtra("orderFrom", "topicsPage");
        intent.putExtra("position", position);
        // The whole course, with every loaded page, is sent together with position, which indexes
        // its result list.
        intent.putExtra("course", course);
        intent.putExtra("zt_type", zt_type);
        mActivity.startActivity(intent);
    }

    /**
     * 设置GridView失去焦点时，item部分被选中
     */
    public void settleUnselected(View view) {
        try {
            // Uses reflection to call GridView's non-public setSelectionInt with -1 on the given
            // view; any reflective failure is printed and the selection is left as it was.
            Class<?> gridClass = Class.forName("android.widget.GridView");
            Method[] methods = gridClass.getDeclaredMethods();

            for (Method method : methods) {
                if ("setSelectionInt".equals(method.getName())) {
                    method.setAccessible(true);
                    method.invoke(view, -1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

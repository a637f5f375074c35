/*
 * Lists the courses of one Ztgroup in a TV grid, fetching them page by page on worker threads and
 * merging every page into one list. lazyLoad reads the group and the other arguments and starts
 * the first fetch. Message 201 carries each JSON reply to the handler, which rebuilds the adapter
 * and asks for the next page while the reply reports one. When the group has a cover image, the
 * image is shown and the grid drops to three columns. A click records a stat event and opens
 * VideoAuthActivity with the whole course list and the clicked index.
 */
package com.priritro.appstore.activity.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.VideoAuthActivity;
import com.priritro.appstore.adapter.CourseAdapter_v2;
import com.priritro.appstore.pojo.Course;
import com.priritro.appstore.pojo.CourseResultRes;
import com.priritro.appstore.pojo.Coursekind;
import com.priritro.appstore.pojo.Ztgroup;
import com.priritro.appstore.utils.GroupTabs;
import com.priritro.appstore.utils.TencentStatUtils;
import com.priritro.sdk.manager.SJDsdkManager;
import com.open.androidtvwidget.view.GridViewTV;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科目页Fragment
 */
public class CourseFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, View.OnFocusChangeListener {
    /**
     * Supplies the id sent with each request and passed on at click time, and the cover URL that
     * picks the grid layout.
     */
    private Ztgroup ztgroup;
    private GridViewTV mGridViewCourse;
    private ImageView mImageViewCover;
    private CourseAdapter_v2 mAdapterGrid;
    /**
     * Tab index from the arguments. It sets the up-focus target and, in onFocusChange, whether a
     * focus gain jumps to cell 0.
     */
    private int position;
    private String gradeId;
    private Course course;
    private String result;
    /**
     * True until the first 202 message runs, which limits the jump to cell 0 to early focus gains.
     */
    private boolean isInfo = true;
    private String fromType;
    private String zt_type;
    /**
     * Page asked for by the next initCourseData; reset to 1 in lazyLoad and advanced from the
     * reply's next page.
     */
    private int pageNo = 1;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String jsonResult = (String) msg.obj;
            switch (msg.what) {
                case 201:
                    changeData(jsonResult);
                    // While hasNext holds, the next page is requested and added to the grid.
                    if (course != null && course.isHasNext()) {
                        pageNo = course.getNextPage();
                        initCourseData();
                    }
                    break;

                // Moves the selection and highlight to cell 0 and clears isInfo, so later focus
                // gains no longer schedule this.
                case 202:
                    mGridViewCourse.setSelection(0);
                    mAdapterGrid.changeSelected(0);
                    isInfo = false;
                    break;
            }
        }

        // Parses one page reply into Course and CourseResultRes objects, attaches each item's
        // coursekind, picks the layout from the cover and rebinds the grid. An empty reply is
        // skipped, and a reply without "result" replaces course without touching the grid.
        private void changeData(String jsonResult) {
            if (TextUtils.isEmpty(jsonResult)) return;

            try {
                JSONObject jsonObject = new JSONObject(jsonResult);
                // Kept so that its courses can be carried into the new list before course is
                // overwritten.
                Course previous = course;
                course = FinalJson.changeToObject(jsonResult, Course.class);
                if (jsonObject.has("result")) {
                    List<CourseResultRes> resultResList = new ArrayList<>();
                    // A later page adds its courses to those of the pages before it.
                    if (course.getPageNo() > 1 && previous != null) {
                        resultResList.addAll(previous.getResultRes());
                    }
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("result"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String s = jsonArray.get(i).toString();
                        CourseResultRes resultRes = FinalJson.changeToObject(s, CourseResultRes.class);
                        // A coursekind without "kindname" is left unset; onItemClick then counts the
                        // click without a kind name.
                        JSONObject object = jsonArray.optJSONObject(i).optJSONObject("coursekind");
                        if (object != null) {
                            if (object.has("kindname")) {
                                Coursekind coursekind = FinalJson.changeToObject(object.toString(), Coursekind.class);
                                resultRes.setCoursekind(coursekind);
                            }
                        }
                        resultResList.add(resultRes);
                    }
                    course.setResultRes(resultResList);
                    mAdapterGrid = new CourseAdapter_v2(getContext(), course);
                    // With a cover the grid gets 3 columns beside the image. Without one it gets
                    // 4, and the image is set to GONE so it takes no space.
                    if (!TextUtils.isEmpty(ztgroup.getBook_cover())) {
                        mImageViewCover.setVisibility(View.VISIBLE);
                        mGridViewCourse.setNumColumns(3);
                        initImage(mImageViewCover, ztgroup.getBook_cover());

                    } else {
                        mGridViewCourse.setNumColumns(4);
                        mImageViewCover.setVisibility(View.GONE);
                    }
                    mGridViewCourse.setAdapter(mAdapterGrid);
                    mAdapterGrid.notifyDataSetChanged();
                    // The reflective call plus changeSelected(-1) leave the rebuilt grid with no
                    // highlighted cell until focus arrives.
                    settleUnselected(mGridViewCourse);
                    mAdapterGrid.changeSelected(-1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected int setContentView() {
        return R.layout.fragment_course_datails;
    }

    @Override
    protected void lazyLoad(View view) {
        mGridViewCourse = (GridViewTV) view.findViewById(R.id.gv_home_fragment_gridview);
        mImageViewCover = (ImageView) view.findViewById(R.id.iv_course_datails_fragment_imageview);
        ztgroup = (Ztgroup) getArguments().getSerializable("ztgroup");
        position = getArguments().getInt("position");
        gradeId = getArguments().getString("gradeId");
        fromType = getArguments().getString("fromType");
        zt_type = getArguments().getString("zt_type");
        // Up from the grid goes to the view whose id is position plus GroupTabs.TAB_ID.
        mGridViewCourse.setNextFocusUpId(position + GroupTabs.TAB_ID);
        mGridViewCourse.setOnItemClickListener(this);
        mGridViewCourse.setOnItemSelectedListener(this);
        mGridViewCourse.setOnFocusChangeListener(this);

        pageNo = 1;
        initCourseData();
    }

    private void initCourseData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Asks for page pageNo with size "100" of type "video" off the main thread, since the
                // SDK call blocks.
                result = SJDsdkManager.course(ztgroup.getZhztinfoid(), "" + pageNo, "100", "video", preferencesManager.getAuthority());
                // The handler gets the reply through the message; the result field is only written
                // here.
                handler.obtainMessage(201, result).sendToTarget();
            }
        }).start();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (view != null) {
            mAdapterGrid.changeSelected(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Coursekind kind = course.getResultRes().get(position).getCoursekind();
        TencentStatUtils.StatClick(getContext(), "播放课程", (kind == null ? "" : kind.getKindname()) + ":" + course.getResultRes().get(position).getTitle());
        view.requestFocus();//请求焦点 ,请求后gridview可能会滚动.
        Intent intent = new Intent(mActivity, VideoAuthActivity.class);
        // The whole course list and the clicked index are passed along with the group id and with
        // gradeId and zt_type from the arguments.
        intent.putExtra("course_play_video_id", course.getResultRes().get(position).getSourceid());
        intent.putExtra("course_play_grade_id", gradeId);
        intent.putExtra("play_video_list_course", ztgroup.getZhztinfoid());
        intent.putExtra("orderFrom", fromType + "topicsPage");
        intent.putExtra("position", position);
        intent.putExtra("course", course);
        intent.putExtra("zt_type", zt_type);
        mActivity.startActivity(intent);
    }

    /**
     * Finds GridView's setSelectionInt by reflection, makes it accessible and calls it with -1 so
     * that no cell counts as selected; any failure is printed and ignored.
     */
    public void settleUnselected(View v) {
        try {
            Class<?> gridClass = Class.forName("android.widget.GridView");
            Method[] methods = gridClass.getDeclaredMethods();

            for (Method method : methods) {
                if ("setSelectionInt".equals(method.getName())) {
                    method.setAccessible(true);
                    method.invoke(v, -1);//调用selection时传入一个错误范围（-1）以防被选中
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && isInfo) {
            if ((position < 3 && !TextUtils.isEmpty(ztgroup.getBook_cover())) || (position < 1 && TextUtils.isEmpty(ztgroup.getBook_cover()))) {
                handler.sendEmptyMessageDelayed(202, 100);
            }
        }
    }
}

/*
 * Shows the courses for one Config entry in a TV grid, loading them page by page and drawing a
 * focus frame that follows the selected cell. lazyLoad, run by BaseFragment when the page becomes
 * visible, wires the grid and frame and starts the first fetch. Each fetch runs on a worker thread
 * and posts its JSON to the handler as message 201. The handler rebuilds the adapter with all
 * courses so far and asks for the next page while the reply says there is one. Focus, selection
 * and click callbacks share mOldView so the frame animates from the last focused cell, and a click
 * opens VideoAuthActivity for that course.
 */
package com.priritro.appstore.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.VideoAuthActivity;
import com.priritro.appstore.adapter.BaoBeiHomeGridViewAdapter;
import com.priritro.appstore.pojo.Config;
import com.priritro.appstore.pojo.Course;
import com.priritro.appstore.pojo.CourseResultRes;
import com.priritro.sdk.manager.SJDsdkManager;
import com.open.androidtvwidget.bridge.EffectNoDrawBridge;
import com.open.androidtvwidget.view.GridViewTV;
import com.open.androidtvwidget.view.MainUpView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宝贝首页进入，课程
 */
public class BaoBei_Home_Fragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, View.OnFocusChangeListener{
    private GridViewTV mGridViewTV;
    private MainUpView mMainUpView;
    private EffectNoDrawBridge bridget;
    /**
     * Cell the focus frame last sat on; each setFocusView call passes it as the old view and then
     * stores the new one.
     */
    private View mOldView;
    /**
     * Lets initSelected place the frame on the first cell only once per fragment instance.
     */
    private boolean isInitLoad = true;
    private BaoBeiHomeGridViewAdapter mBaoBeiHomeGridViewAdapter;
    /**
     * Index from the arguments, used only to derive the grid's next-focus-up id.
     */
    private int position;
    /**
     * Source of the entity id sent with each course request.
     */
    private Config config;
    private List<Config> configsGridView;
    private int preIndexGrid = 0;

    /**
     * Latest parsed page; after changeData its result list holds the courses of every page read so
     * far, and onItemClick indexes into it by grid position.
     */
    private Course course;
    /**
     * Written by the worker thread in initCourseData; the handler reads the value carried in the
     * message, not this field.
     */
    private String result;
    private boolean isInfo = true;
    /**
     * Page asked for by the next initCourseData; reset to 1 in lazyLoad and advanced from the
     * reply's next page.
     */
    private int pageNo = 1;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String jsonResult = (String) msg.obj;
            switch (msg.what){
                // 201 carries the raw course JSON from initCourseData; when the reply reports
                // another page, that page is requested next.
                case 201:
                    changeData(jsonResult);
                    //是否还有下一页
                    if(course != null && course.isHasNext()){
                        pageNo = course.getNextPage();
                        initCourseData();
                    }
                    break;

                // 202 comes from onFocusChange 100 ms after a focus change and moves the selection
                // and the adapter highlight to cell 0.
                case 202:
                    mGridViewTV.setSelection(0);
                    mBaoBeiHomeGridViewAdapter.changeSelected(0);
                    isInfo = false;
                    break;

                case 106://View重新绘出来
                    // 106 comes from onResume 500 ms after resuming, so the grid has had time to
                    // create its children.
                    initSelected();
                    break;
            }
        }

        // Turns one page reply into Course objects and rebinds the grid. The reply is read twice:
        // FinalJson fills the Course fields, and the "result" array is read item by item into
        // CourseResultRes. An empty string leaves course as it was; a reply with no "result" key
        // replaces course but leaves the grid untouched.
        private void changeData(String jsonResult) {
            if(TextUtils.isEmpty(jsonResult)) return;

            try {
                JSONObject jsonObject = new JSONObject(jsonResult);
                // Kept so that its courses can be carried into the new list before course is
                // overwritten.
                Course previous = course;
                course = FinalJson.changeToObject(jsonResult, Course.class);
                if(jsonObject.has("result")) {
                    List<CourseResultRes> resultResList = new ArrayList<>();
                    // A later page adds its courses to those of the pages before it.
                    if (course.getPageNo() > 1 && previous != null) {
                        resultResList.addAll(previous.getResultRes());
                    }
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("result"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String s = jsonArray.get(i).toString();
                        CourseResultRes resultRes = FinalJson.changeToObject(s, CourseResultRes.class);
                        resultResList.add(resultRes);
                    }
                    course.setResultRes(resultResList);
                    // A fresh adapter holding the merged list is made for each page, so the grid
                    // is rebuilt from the first cell every time.
                    mBaoBeiHomeGridViewAdapter = new BaoBeiHomeGridViewAdapter(getContext(),course);
                    mGridViewTV.setAdapter(mBaoBeiHomeGridViewAdapter);
                    mBaoBeiHomeGridViewAdapter.notifyDataSetChanged();
                    // The reflective call plus changeSelected(-1) leave the rebuilt grid with no
                    // highlighted cell until focus arrives.
                    settleUnselected(mGridViewTV);
                    mBaoBeiHomeGridViewAdapter.changeSelected(-1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected int setContentView() {
        return R.layout.baobei_fragment_home;
    }

    @Override
    protected void lazyLoad(View view) {
        mGridViewTV = (GridViewTV) view.findViewById(R.id.gv_baobei_home_fragment_gridview);
        mMainUpView = (MainUpView) view.findViewById(R.id.mainUpView);
        position = getArguments().getInt("position");
        config = (Config)getArguments().getSerializable("config");
        // The up key leaves the grid for the view whose id is position plus 2457; for example,
        // position 1 gives id 2458.
        mGridViewTV.setNextFocusUpId(position + 2457);
        mGridViewTV.setOnItemClickListener(this);
        mGridViewTV.setOnItemSelectedListener(this);
        mGridViewTV.setOnFocusChangeListener(this);
        mMainUpView.setEffectBridge(new EffectNoDrawBridge());
        mMainUpView.setUpRectResource(R.drawable.focu_image);
        // The bridge is read back from the view after being set; its 200 ms value sets how long
        // the frame takes to move between cells.
        bridget = mMainUpView.getEffectBridge();
        bridget.setTranDurAnimTime(200);
        mMainUpView.bringToFront();//设置此view到最前端

        // Resetting pageNo makes each lazyLoad start again from the first page.
        pageNo = 1;
        initCourseData();
    }

    private void initCourseData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Asks for page pageNo with size "120" of type "video", on a background thread
                // because the call blocks.
                result = SJDsdkManager.course(config.getEntityId(),"" + pageNo,"120","video",preferencesManager.getAuthority());
                handler.obtainMessage(201,result).sendToTarget();
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mGridViewTV != null){
            if(isInit){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                            handler.obtainMessage(106).sendToTarget();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }



    /**
     * Places the focus frame on the grid's first child. It does nothing while the grid has no
     * children, or after it has succeeded once.
     */
    private void initSelected() {
        if (mGridViewTV.getChildCount() > 0 && isInitLoad) {
            mMainUpView.setFocusView(mGridViewTV.getChildAt(0), mOldView, 1.0f);
            mOldView = mGridViewTV.getChildAt(0);
            isInitLoad = false;
        }
    }

    /**
     * Finds GridView's setSelectionInt by reflection, makes it accessible and calls it with -1 so
     * that no cell counts as selected. Any failure to find or call it is printed and ignored,
     * leaving the selection as it was.
     */
    public void settleUnselected(View v) {
        try {
            Class<?> gridClass = Class.forName("android.widget.GridView");
            Method[] methods = gridClass.getDeclaredMethods();

            for (Method method : methods) {
                if("setSelectionInt".equals(method.getName())) {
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
        // Each focus change, gained or lost, schedules message 202 in 100 ms, so every change
        // ends by selecting cell 0.
        handler.sendEmptyMessageDelayed(202, 100);
        // On gaining focus with cells present, the frame jumps to the first cell and the selection
        // is set there, whatever cell was selected before.
        if(v != null && v instanceof GridViewTV && hasFocus){
            int index = 0;
            boolean isExist = ((GridViewTV) v).getChildCount() > 0;
            if(isExist){
                ((GridViewTV) v).getChildAt(index).bringToFront();
                mMainUpView.setFocusView(((GridViewTV) v).getChildAt(index), mOldView, 1.0f);
                ((GridViewTV) v).setSelection(index);
                mOldView = ((GridViewTV) v).getChildAt(index);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (view != null) {
            view.bringToFront();
            mMainUpView.setFocusView(view, mOldView, 1.0f);
            mOldView = view;
            preIndexGrid = position;
            mBaoBeiHomeGridViewAdapter.changeSelected(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if( view.getId() == R.id.rl_baobei_item_course_focus){
            view.requestFocus();
            mMainUpView.setFocusView(view, mOldView, 1.0f);
            view.bringToFront();
            mOldView = view;
            preIndexGrid = position;
        }
        view.requestFocus();//请求焦点 ,请求后gridview可能会滚动.
        // An is_free of 1 sends isFree as false; any other value, 0 for example, sends true.
        boolean isFree = true;
        if(course.getResultRes().get(position).getIs_free() == 1){
            isFree = false;
        }

        Intent intent = new Intent(mActivity, VideoAuthActivity.class);
        intent.putExtra("course_play_video_id", course.getResultRes().get(position).getSourceid());
        intent.putExtra("course_play_grade_id",course.getResultRes().get(position).getGrade());
        intent.putExtra("isFree",isFree);
        intent.putExtra("orderFrom","zhhktPage");
        mActivity.startActivity(intent);
    }


}

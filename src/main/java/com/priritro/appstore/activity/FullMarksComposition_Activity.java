/*
 * Loads the course list on a worker thread and parses the reply twice: once into a Course and once
 * for its result array as CourseResultRes items. On the main thread, the grid is filled from that
 * course. Clicking an item opens VideoAuthActivity with the item's source id and the grade and
 * list ids this screen received.
 */
package com.priritro.appstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.priritro.appstore.R;
import com.priritro.appstore.adapter.CourseAdapter_v2;
import com.priritro.appstore.pojo.Course;
import com.priritro.appstore.pojo.CourseResultRes;
import com.priritro.appstore.utils.JsonLists;
import com.priritro.sdk.manager.SJDsdkManager;

import net.tsz.afinal.FinalJson;

import org.json.JSONObject;

/**
 * The full-marks compositions of a grade: the course "play_video_list_course" as a grid; an item
 * plays through VideoAuthActivity.
 */
public class FullMarksComposition_Activity extends BaseActivity implements AdapterView.OnItemClickListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Course course;
    /**
     * Kept from the intent so that item clicks can pass them on.
     */
    private String gradeId;
    private String listId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_marks_composition);
        gradeId = getIntent().getStringExtra("course_play_grade_id");
        listId = getIntent().getStringExtra("play_video_list_course");
        final String session = appPreferences.getAuthority();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Course loaded = null;
                try {
                    String reply = SJDsdkManager.course(listId, "1", "60", "video", session);
                    loaded = FinalJson.changeToObject(reply, Course.class);
                    // The grid and onItemClick both read the items from the list set here.
                    loaded.setResultRes(JsonLists.of(new JSONObject(reply).getJSONArray("result"), CourseResultRes.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Course shown = loaded;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // course stays null when the load failed; then no adapter or click
                        // listener is set, so onItemClick only runs once a course is loaded.
                        course = shown;
                        if (course != null) {
                            GridView grid = (GridView) findViewById(R.id.gv_full_marks_composition);
                            grid.setAdapter(new CourseAdapter_v2(FullMarksComposition_Activity.this, course));
                            grid.setOnItemClickListener(FullMarksComposition_Activity.this);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is used directly as an index into the course's result list.
        CourseResultRes item = course.getResultRes().get(position);
        startActivity(new Intent(this, VideoAuthActivity.class)
                .putExtra("course_play_video_id", item.getSourceid())
                .putExtra("course_play_grade_id", gradeId)
                .putExtra("play_video_list_course", listId));
    }

    @Override
    protected void onDestroy() {
        // Drops a load result still queued, so nothing touches the grid after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

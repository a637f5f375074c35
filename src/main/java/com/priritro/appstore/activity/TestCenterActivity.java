/*
 * Reads the exam from the intent in onCreate and reloads its test data every time the screen
 * resumes, so returning from the test it started loads the card and score again. The worker finds
 * the test id, then fetches the answer card and the score statistics. It posts all three to show,
 * which stores the id for the start button and fills the score line and the card grid.
 */
package com.priritro.appstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.adapter.ScoreAdapter;
import com.priritro.appstore.pojo.Answer;
import com.priritro.appstore.pojo.ExamVo;
import com.priritro.appstore.pojo.StatResultNum;
import com.priritro.appstore.pojo.TestCenter;
import com.priritro.appstore.utils.JsonLists;
import com.priritro.sdk.manager.SJDsdkManager;

import net.tsz.afinal.FinalJson;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * An exam ("exam", an ExamVo): its test, the user's answer card and score so far, and a button that
 * starts the test.
 */
public class TestCenterActivity extends BaseActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExamVo exam;
    private String testId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_center);
        // The exam extra has to be present, because its name is read straight away.
        exam = (ExamVo) getIntent().getSerializableExtra("exam");
        ((TextView) findViewById(R.id.tv_test_center_title)).setText(exam.getName());
        findViewById(R.id.iv_test_center_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // testId stays null until a load has posted a test id, so until then the button
                // does nothing.
                if (testId != null) {
                    startActivity(new Intent(TestCenterActivity.this, TbWord_SelectionOfImages_Activity.class)
                            .putExtra("sourceid", testId));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        final String session = appPreferences.getAuthority();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The exam's own test centre id is used when present; otherwise the first entry of
                // the exam's item list supplies it.
                String id = exam.getTestCenters() == null ? null : exam.getTestCenters().getId();
                final List<Answer> answers = new ArrayList<Answer>();
                StatResultNum stat = null;
                try {
                    if (id == null) {
                        // An empty item list makes getString(0) throw, which leaves id null and
                        // the score showing no data.
                        id = FinalJson.changeToObject(new JSONArray(SJDsdkManager.findItemList(exam.getId(), session))
                                .getString(0), TestCenter.class).getId();
                    }
                    // If the card fetch fails, answers stays empty, and stat stays null because it
                    // is fetched afterwards.
                    answers.addAll(JsonLists.of(new JSONArray(SJDsdkManager.viewAnswerCard(id, session)), Answer.class));
                    stat = FinalJson.changeToObject(SJDsdkManager.statisticalResult(id, session), StatResultNum.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // id may be set even when the later calls failed, so the start button can still
                // open the test without a score.
                final String test = id;
                final StatResultNum result = stat;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        show(test, answers, result);
                    }
                });
            }
        }).start();
    }

    private void show(String test, List<Answer> answers, StatResultNum stat) {
        testId = test;
        TextView score = (TextView) findViewById(R.id.tv_test_center_score);
        // Without a test id or statistics, only the no-data text is shown, and the grid keeps
        // whatever adapter it had before.
        if (test == null || stat == null) {
            score.setText(R.string.no_data);
            return;
        }
        // A total of 0 means nothing has been answered: the score line is blank, and the adapter
        // is told so. For example, total 10, score 80, 8 right and 2 wrong gives a line with 80, 8
        // and 2.
        boolean answered = stat.getTotal() > 0;
        score.setText(answered ? "总得分：" + stat.getScore() + "  答对" + stat.getRightNum() + "题  答错" + stat.getWrongNum() + "题" : "");
        // The user's answers are copied in card order; a card of 3 entries gives an array of
        // length 3 and a count of 3.
        String[] given = new String[answers.size()];
        for (int i = 0; i < given.length; i++) {
            given[i] = answers.get(i).getUser_answer();
        }
        GridView card = (GridView) findViewById(R.id.gv_test_center_answers);
        card.setAdapter(new ScoreAdapter(this, answers, answers.size(), answered, given));
    }

    @Override
    protected void onDestroy() {
        // Drops a result still queued, so show never runs after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

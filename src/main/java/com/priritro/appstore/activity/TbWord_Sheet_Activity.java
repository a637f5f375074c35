/*
 * Shows the answer card for a test and, once the test is final, its total score. On creation it
 * reads the choices, final flag, session, total count and test id passed in by the question
 * screen, then fetches the card on one worker thread and, when final, the statistics on another,
 * each posting back to the handler. Confirming the submit dialog sets the flag and repeats both
 * fetches, which hides the submit button and shows the score. Clicking a grid item returns result
 * code 1 with the 1-based page and the flag, after which the caller reloads that page.
 */
package com.priritro.appstore.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.adapter.TbWordSheetAdapter;
import com.priritro.appstore.pojo.Answer;
import com.priritro.sdk.manager.SJDsdkManager;
import com.open.androidtvwidget.view.GridViewTV;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类  翻页题型答题卡
 */

public class TbWord_Sheet_Activity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener{
    /**
     * Choices recorded by the question screen, indexed by page minus one; null if the extra is
     * missing.
     */
    private String[] answers;  //答题记录
    private int totalCount;  //总题目数
    /**
     * Passed to each new adapter; when true, the statistics reply shows the score and hides the
     * submit button.
     */
    private boolean isFinal;
    private TbWordSheetAdapter adapter;

    private ImageView backButton;
    private GridViewTV sheetGrid;
    private TextView titleView;
    private TextView totalScoreView;
    private ImageView submitButton;

    private String sourceid;  //测试ID
    private String sessionId;  //授权ID
    private List<Answer> answerList;  //答案

    /**
     * Message 5 carries the answer card as a JSON array, message 6 the statistics as a JSON
     * object; they come from separate threads, so they may arrive in either order.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5: //加载答案
                    if(!TextUtils.isEmpty((String) msg.obj))
                    {
                        try {
                            // Builds a new adapter each time, so it captures the isFinal value of
                            // that moment; a parse failure leaves the grid with its previous
                            // adapter.
                            JSONArray jsonArray = new JSONArray((String) msg.obj);
                            answerList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                answerList.add(FinalJson.changeToObject(jsonObject.toString(), Answer.class));
                            }
                            adapter = new TbWordSheetAdapter(TbWord_Sheet_Activity.this,
                                    answerList, totalCount, isFinal, answers);
                            sheetGrid.setAdapter(adapter);
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }
                    }
                    break;

                case 6: //加载统计
                    if(!TextUtils.isEmpty((String) msg.obj)){
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject((String) msg.obj);
                            // The score is shown only when final; a missing score key reads as 0.
                            if (isFinal) {
                                int totalScore = jsonObject.optInt("score");
                                totalScoreView.setText("总得分：" + totalScore);
                                submitButton.setVisibility(View.GONE);
                            }
                            // If the statistics arrive before the card, adapter is still null here
                            // and the card message builds it instead.
                            if(adapter != null){
                                adapter.notifyDataSetChanged();
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheet_tbword);
        init();
    }

    /**
     * 加载答案
     */
    private void loadAnswers(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The response, possibly null, is posted as message 5; an empty one leaves the
                // grid unchanged.
                String answer = SJDsdkManager.viewAnswerCard(sourceid, sessionId);
                Log.d("Answer", String.valueOf(answer));
                handler.obtainMessage(5, answer).sendToTarget();
            }
        }).start();
    }

    /**
     * 加载统计
     */
    private void loadStatistics(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                String statistical = SJDsdkManager.statisticalResult(sourceid, sessionId);
                Log.d("statistical", String.valueOf(statistical));
                handler.obtainMessage(6, statistical).sendToTarget();
            }
        }).start();
    }

    private void init(){
        //获取参数
        answers = getIntent().getStringArrayExtra("answer");
        isFinal = getIntent().getBooleanExtra("isFinal",false);
        sessionId = getIntent().getStringExtra("JSESSIONID");
        // 0 when the extra is absent.
        totalCount = getIntent().getIntExtra("TotalCount", 0);
        sourceid = getIntent().getStringExtra("sourceid");  //获取测试ID

        sheetGrid = (GridViewTV) findViewById(R.id.gv_tbword_sheet_gridView);
        backButton = (ImageView) findViewById(R.id.iv_tbword_sheet_back);
        titleView = (TextView) findViewById(R.id.tv_tbword_sheet_title);
        totalScoreView = (TextView) findViewById(R.id.tv_tbword_sheet_totalscore);
        submitButton = (ImageView) findViewById(R.id.iv_tbword_sheet_submit);
        sheetGrid.setOnItemClickListener(this);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        loadAnswers();
        // Statistics are fetched only for a final test; otherwise the submit button stays visible.
        if (isFinal) {
            loadStatistics();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_tbword_sheet_back){
            finish();
        }else if(v.getId() == R.id.iv_tbword_sheet_submit){
            new AlertDialog.Builder(this).setTitle("提示").setMessage("是否确定提交答案").
                    setNeutralButton("确定",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only flips the local flag and fetches again; the rebuilt adapter and
                            // the score view then show the final state.
                            isFinal = true;
                            loadAnswers();
                            loadStatistics();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).create().show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("code", 1);
        intent.putExtra("isFinal", isFinal);
        // Grid positions are 0-based and pages 1-based, so position 4 sends page 5.
        intent.putExtra("position", position + 1);
        // Result code 1 with code 1 makes the caller load that page and adopt this isFinal.
        setResult(1, intent);
        finish();
    }
}

/*
 * Shows one page of a word test at a time, fetched from SJDsdkManager by test id and page number
 * on a worker thread and handed back to the UI thread through the handler. Each load parses the
 * page, restores the option already recorded for that page into selectedOption, and rebuilds the
 * container with one of two layouts chosen by the type of the first result. The arrow buttons copy
 * selectedOption into the answers array, submit it, and change pageNo; the submit reply then
 * triggers a reload of the new page. The answer-sheet screen is opened for a result and can send
 * back a page to jump to or a request to close this one.
 */
package com.priritro.appstore.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priritro.appstore.R;
import com.priritro.appstore.adapter.TbWordSelectionOfImagesTopAdapter;
import com.priritro.appstore.pojo.QuestionPage;
import com.priritro.appstore.pojo.ResultBack;
import com.priritro.appstore.pojo.TestCenter;
import com.priritro.sdk.manager.SJDsdkManager;
import com.open.androidtvwidget.bridge.EffectNoDrawBridge;
import com.open.androidtvwidget.view.GridViewTV;
import com.open.androidtvwidget.view.MainUpView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalJson;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类  词逻翻页选择题
 */

public class TbWord_SelectionOfImages_Activity extends BaseActivity implements View.OnClickListener{
    /**
     * Holds the one layout currently shown; both show methods clear it before adding their freshly
     * inflated view.
     */
    private LinearLayout container;

    private RelativeLayout selectionImageBg;
    private ImageButton selectionLeftArrow;
    private ImageButton selectionRightArrow;
    private GridViewTV selectionGrid;
    private ImageView selectionBack;
    private ImageView selectionChecksheet;
    private TextView selectionContent;
    private TextView selectionSentence;

    //查看图片成词
    private RelativeLayout lookPictureImageBg;
    private ImageButton lookPictureLeftArrow;
    private ImageButton lookPictureRightArrow;
    private GridViewTV lookPictureGrid;
    private ImageView lookPictureBack;
    private ImageView lookPictureChecksheet;
    private ImageView lookPictureImage;


    /**
     * Last parsed page; its first result's id is what submitAnswer sends, and its hasPre, hasNext
     * and totalPages values decide whether the arrows may move.
     */
    private QuestionPage questionPage;
    /**
     * Results of the last response that had a result key; handed to each new grid adapter and read
     * to pick the layout type.
     */
    private List<ResultBack> results;
    /**
     * Stays 0 in this code, so next() reads the first result's type.
     */
    private int index = 0;
    /**
     * Set to "A" to "D" from grid positions 0 to 3. Each page load resets it to the answer recorded
     * for that page (null when none), and submitAnswer turns an empty value into "N".
     */
    private String selectedOption;  //选中的选项
    /**
     * 1-based page number sent to the server; the choice for it is stored at answers[pageNo - 1].
     */
    private int pageNo = 1;  //默认显示第一页的问题
    /**
     * Sized once, to the total count of the first page that loads; slot pageNo - 1 holds the
     * option chosen on that page, or null if none.
     */
    private String[] answers; //答题卡
    /**
     * Comes back from the sheet screen; once true, the arrows and the sheet button stop writing
     * into answers.
     */
    private boolean isFinal = false;  //是否提交答案

    /**
     * Read in init from the sourceid extra, or from the TestCenter in the question extra when that
     * is absent; reused for every reload.
     */
    private String sourceid; //测试id
    private TbWordSelectionOfImagesTopAdapter adapter;

    private EffectNoDrawBridge effectBridge;
    private MainUpView mainUpView;
    /**
     * Shared by the listeners of whichever grid is shown, so the focus frame animates from the
     * last focused item to the new one.
     */
    private View previousFocusedView;

    /**
     * Runs on the thread that created the activity and closes the progress dialog for every
     * message before dispatching: 2 carries the page JSON, 3 signals that a submit has finished.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideDialog();
            switch (msg.what) {
                case 2:  //获取问题
                    handleQuestionResponse((String) msg.obj);
                    break;

                case 3: //提交答案
                    // The submit reply is ignored. For arrow clicks the click handler has already
                    // changed pageNo before this message is handled, so the reload fetches the new
                    // page; after openAnswerSheet it reloads the same page.
                    if(!TextUtils.isEmpty(sourceid))
                        loadQuestion(sourceid);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectionofimages_tbword);
        init();
    }

    /**
     * Fetches page pageNo of the given test with the stored authority on a new thread, then posts
     * the raw string, which may be null, as message 2.
     */
    private void loadQuestion(final String sourceid){
        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String page = SJDsdkManager.findQuestionPage(sourceid, pageNo +"", appPreferences.getAuthority());
                Log.d("questionPage", String.valueOf(page));
                handler.obtainMessage(2, page).sendToTarget();
            }
        }).start();
    }

    /**
     * 提交答案
     */
    private void submitAnswer(){
        // Sends selectedOption for the first result id of the current questionPage. questionPage
        // is replaced only by the reload that follows message 3, so a pageNo change made by the
        // caller afterwards does not alter which question is submitted.
        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty choice is sent as N. This leaves selectedOption as N, but the caller
                // has already written answers, and the next page load resets selectedOption from
                // answers.
                if(TextUtils.isEmpty(selectedOption)){
                    selectedOption = "N";
                }
                String reply = SJDsdkManager.submitAnswer(
                        questionPage.getResult().get(0).getId(),
                        selectedOption, appPreferences.getAuthority());
                Log.d("submit", String.valueOf(reply));
                handler.obtainMessage(3, reply).sendToTarget();
            }
        }).start();
    }

    private void init(){
        sourceid = getIntent().getStringExtra("sourceid");  //获取测试id
        if (sourceid == null && getIntent().getSerializableExtra("question") != null) {
            sourceid = ((TestCenter) getIntent().getSerializableExtra("question")).getId();
        }
        container = (LinearLayout) findViewById(R.id.ll_tbword_testquestions_bg);
        loadQuestion(sourceid);
    }

    /**
     * Parses the response twice: once whole into QuestionPage, then the result array item by item
     * into ResultBack, and that list replaces the page's result list.
     */
    private void handleQuestionResponse(String response){
        // A null or empty response is ignored, which leaves the current layout in place with the
        // dialog already closed.
        if(!TextUtils.isEmpty(response)){
            try {
                JSONObject jsonObject = new JSONObject(response);
                questionPage = FinalJson.changeToObject(response, QuestionPage.class);  //初始化question
                if (jsonObject.has("result")) {
                    results = new ArrayList<>();
                    JSONArray resultArray = new JSONArray(jsonObject.optString("result"));
                    ResultBack resultBack;
                    for (int i = 0; i < resultArray.length(); i++) {
                        resultBack = FinalJson.changeToObject(resultArray.get(i).toString(), ResultBack.class);
                        results.add(resultBack);
                    }
                    questionPage.setResult(results);
                }
                // Sized only on the first successful load, so later pages keep earlier choices; a
                // totalCount of 10 gives slots 0 to 9.
                if (answers == null) {
                    answers = new String[questionPage.getTotalCount()];
                }
                // Restores the recorded choice for this page: pageNo 3 reads answers[2], which is
                // null if that page was never answered.
                selectedOption = answers[pageNo - 1];
                // Type 2 picks the picture layout; any other type, including 1, picks the
                // image-choice layout.
                if(results.get(0).getType() == 2){
                    //查看图片选词
                    showLookPictureLayout();
                } else {
                    //选图选择
                    showSelectionLayout();
                }
            }catch (Exception e){
                // Any failure above, such as a first response with no result key leaving results
                // null or a pageNo past the array, is only printed, and no layout is built.
                e.printStackTrace();
            }
        }
    }

    /* < 按钮 */
    private void previousQuestion() {
        // With pageNo 1 the check 0 < 1 holds, so the first page shows a message and submits
        // nothing.
        if (!questionPage.isHasPre() || ((pageNo - 1) < 1)) {
            Toast.makeText(TbWord_SelectionOfImages_Activity.this, "这已经是第一题", Toast.LENGTH_LONG).show();
            return;
        }
        // The submit starts before the decrement, but message 3 is handled only after this click
        // handler returns, so the reload loads the earlier page.
        submitAnswer();
        pageNo--;
    }

    private void next() {
        // With totalPages 10, pageNo 10 would move to 11, so the last page only shows a message.
        if (!questionPage.isHasNext() || (pageNo + 1 > questionPage.getTotalPages())) {
            Toast.makeText(TbWord_SelectionOfImages_Activity.this, "这已经是最后一题", Toast.LENGTH_LONG).show();
            return;
        }
        //判断题目类型， 切换不同的UI
        if(questionPage.getResult().get(index).getType() == 2){
            //查看图片选词
            showLookPictureLayout();
        } else if(questionPage.getResult().get(index).getType() == 1){
            showSelectionLayout();
        }
        submitAnswer();
        pageNo ++;
    }

    //打开答题卡
    private void openAnswerSheet(){
       // Does nothing until the first page has loaded.
       if(questionPage != null){
           if(!isFinal && answers != null){
               // Records the current choice so the sheet sees it; skipped after the final
               // submission.
               answers[pageNo - 1] = selectedOption;
           }

           // Also submits the current choice; its message 3 reloads this same page while the sheet
           // is open.
           submitAnswer();

           Intent intent = new Intent(this, TbWord_Sheet_Activity.class);
           intent.putExtra("answer", answers);
           intent.putExtra("isFinal", isFinal);
           intent.putExtra("sourceid", sourceid);
           intent.putExtra("TotalCount", questionPage.getTotalCount());
           intent.putExtra("JSESSIONID",appPreferences.getAuthority());
           // Request code 1; the sheet's item clicks reply with result code 1 and the page to
           // show.
           startActivityForResult(intent, 1);
       }
    }

    /**
     * requestCode is not checked; only resultCode 1 is handled. Code 1 jumps to the chosen page,
     * and code -1 closes this screen as cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 1){
            // A missing code extra counts as 1.
            int code = data.getIntExtra("code", 1);
            if(code == 1){
                // The sheet sends its grid position plus one, so this is already a 1-based page
                // number.
                pageNo = data.getIntExtra("position", 0);
                // Adopting the sheet's isFinal here stops later writes into answers.
                isFinal = data.getBooleanExtra("isFinal", false);
                loadQuestion(sourceid);
            } else if (code == -1){
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    //选图选词布局
    private void showSelectionLayout() {
        // Inflates a new view on every call, so the view fields, focus frame and listeners are
        // bound afresh each time a page loads.
        container.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.tbword_selectionofimages, null);
        selectionImageBg = (RelativeLayout) view.findViewById(R.id.ll_tb_word_selectionofimages_imageview_bg);
        selectionImageBg.setBackgroundResource(R.drawable.item_selectionofimages_tbword_bottom_bg);
        selectionLeftArrow = (ImageButton) view.findViewById(R.id.ib_tb_word_selectionofimages_leftarrow);
        selectionRightArrow = (ImageButton) view.findViewById(R.id.ib_tb_word_selectionofimages_rightarrow);
        selectionGrid = (GridViewTV) view.findViewById(R.id.gv_tb_word_selectionofimages_gridView);
        selectionBack = (ImageView) view.findViewById(R.id.iv_tb_word_selectionofimages_back);
        selectionChecksheet = (ImageView) view.findViewById(R.id.iv_tb_word_selectionofimages_checksheet);
        selectionContent = (TextView) view.findViewById(R.id.tv_tb_word_selectionofimages_content);
        selectionSentence = (TextView) view.findViewById(R.id.tv_tb_word_selectionofimages_sentence);

        //焦点框移动
        mainUpView = (MainUpView) view.findViewById(R.id.mainUpView);
        // A new bridge with a 200 ms move animation drives the focus frame; bringing mainUpView to
        // the front keeps the frame drawn above the grid.
        mainUpView.setEffectBridge(new EffectNoDrawBridge());
        effectBridge = mainUpView.getEffectBridge();
        effectBridge.setTranDurAnimTime(200);
        mainUpView.setUpRectResource(R.drawable.white_light_10);
        mainUpView.setDrawUpRectPadding(new Rect(
                (int) getResources().getDimension(R.dimen.w_10),
                (int) getResources().getDimension(R.dimen.w_10),
                (int) getResources().getDimension(R.dimen.w_3),
                (int) getResources().getDimension(R.dimen.w_10)));
        mainUpView.bringToFront();

        // A new adapter over the shared results list for each page.
        adapter = new TbWordSelectionOfImagesTopAdapter(this,results);
        selectionGrid.setAdapter(adapter);
        selectionGrid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A null view leaves the frame where it is.
                if (view != null) {
                    view.bringToFront();
                    mainUpView.setFocusView(view,previousFocusedView,1.0f);
                    previousFocusedView = view;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        selectionGrid.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // When the grid itself gains focus, moves the frame to its first child and selects
                // position 0, so focus always enters at the first item; an empty grid is left as
                // it is.
                if(view!=null&&view instanceof GridViewTV){
                    if(hasFocus){
                        GridViewTV grid=(GridViewTV)view;
                        if(grid.getChildCount()>0){
                            grid.getChildAt(0).bringToFront();
                            mainUpView.setFocusView(grid.getChildAt(0),previousFocusedView,1.0f);
                            grid.setSelection(0);
                            previousFocusedView = grid.getChildAt(0);
                        }

                    }
                }
            }
        });

        selectionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0 to 3 map to options A to D; any other position leaves selectedOption
                // unchanged. The choice reaches answers only when an arrow or the sheet button is
                // pressed.
                switch (i) {
                    case 0: {
                        selectedOption = "A";  //选择A选项
                        Toast.makeText(TbWord_SelectionOfImages_Activity.this, "您选择了选项A", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 1: {
                        selectedOption = "B";  //选择B选项
                        Toast.makeText(TbWord_SelectionOfImages_Activity.this, "您选择了选项B", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 2: {
                        selectedOption = "C";  //选择C选项
                        Toast.makeText(TbWord_SelectionOfImages_Activity.this, "您选择了选项C", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 3: {
                        selectedOption = "D";  //选择D选项
                        Toast.makeText(TbWord_SelectionOfImages_Activity.this, "您选择了选项D", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }
        });

        selectionLeftArrow.setOnClickListener(this);
        selectionRightArrow.setOnClickListener(this);
        selectionBack.setOnClickListener(this);
        selectionChecksheet.setOnClickListener(this);
        container.addView(view);
    }

    //图片成词布局
    private void showLookPictureLayout(){
        // Same build steps as showSelectionLayout, with a different inflated layout and
        // background.
        container.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.tbword_lookpicture_towords, null);
        lookPictureImageBg = (RelativeLayout) view.findViewById(R.id.ll_tb_word_lookpicture_towords_imageview_bg);
        lookPictureImageBg.setBackgroundResource(R.drawable.item_selectionofimages_tbword_bottom_shape);
        lookPictureLeftArrow = (ImageButton) view.findViewById(R.id.ib_tb_word_lookpicture_towords_leftarrow);
        lookPictureRightArrow = (ImageButton) view.findViewById(R.id.ib_tb_word_lookpicture_towords_rightarrow);
        lookPictureGrid = (GridViewTV) view.findViewById(R.id.gv_tb_word_lookpicture_towords_gridView);
        lookPictureImage = (ImageView) view.findViewById(R.id.iv_tb_word_lookpicture_towords_content);
        lookPictureBack = (ImageView) view.findViewById(R.id.iv_tb_word_lookpicture_towords_back);
        lookPictureChecksheet = (ImageView) view.findViewById(R.id.iv_tb_word_lookpicture_towords_checksheet);

        //焦点框移动
        mainUpView = (MainUpView) view.findViewById(R.id.mainUpView);
        mainUpView.setEffectBridge(new EffectNoDrawBridge());
        effectBridge = mainUpView.getEffectBridge();
        effectBridge.setTranDurAnimTime(200);
        mainUpView.setUpRectResource(R.drawable.white_light_10);
        mainUpView.setDrawUpRectPadding(new Rect(
                (int) getResources().getDimension(R.dimen.w_10),
                (int) getResources().getDimension(R.dimen.w_10),
                (int) getResources().getDimension(R.dimen.w_3),
                (int) getResources().getDimension(R.dimen.w_10)));
        mainUpView.bringToFront();

        adapter = new TbWordSelectionOfImagesTopAdapter(this,results);
        lookPictureGrid.setAdapter(adapter);
        lookPictureGrid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (view != null) {
                    view.bringToFront();
                    mainUpView.setFocusView(view,previousFocusedView,1.0f);
                    previousFocusedView = view;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        lookPictureGrid.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(view!=null&&view instanceof GridViewTV){
                    if(hasFocus){
                        GridViewTV grid=(GridViewTV)view;
                        if(grid.getChildCount()>0){
                            grid.getChildAt(0).bringToFront();
                            mainUpView.setFocusView(grid.getChildAt(0),previousFocusedView,1.0f);
                            grid.setSelection(0);
                            previousFocusedView = grid.getChildAt(0);
                        }
                    }
                }
            }
        });

        lookPictureGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same A to D mapping as the other layout, writing the same selectedOption field.
                switch (i) {
                    case 0: {
                        selectedOption = "A";  //选择A选项
                        Toast.makeText(TbWord_SelectionOfImages_Activity.this, "您选择了选项A", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 1: {
                        selectedOption = "B";  //选择B选项
                        Toast.makeText(TbWord_SelectionOfImages_Activity.this, "您选择了选项B", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 2: {
                        selectedOption = "C";  //选择C选项
                        Toast.makeText(TbWord_SelectionOfImages_Activity.this, "您选择了选项C", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 3: {
                        selectedOption = "D";  //选择D选项
                        Toast.makeText(TbWord_SelectionOfImages_Activity.this, "您选择了选项D", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }
        });

        // The shown picture is a fixed drawable, not taken from the page data.
        lookPictureImage.setImageResource(R.drawable.image1);
        lookPictureLeftArrow.setOnClickListener(this);
        lookPictureRightArrow.setOnClickListener(this);
        lookPictureBack.setOnClickListener(this);
        lookPictureChecksheet.setOnClickListener(this);
        container.addView(view);
    }

    @Override
    public void onClick(View v) {
        // Both layouts' arrows act alike: store the current choice at pageNo - 1 unless final,
        // then navigate. The store comes before the page check, so a choice is kept even on the
        // first or last page.
        if(v.getId() == R.id.ib_tb_word_selectionofimages_leftarrow){
            if (!isFinal && answers != null) {
                answers[pageNo - 1] = selectedOption;
            }
            previousQuestion();
        } else if(v.getId() == R.id.ib_tb_word_selectionofimages_rightarrow){
            if (!isFinal && answers != null) {
                answers[pageNo - 1] = selectedOption;
            }
            next();
        } else if(v.getId() == R.id.ib_tb_word_lookpicture_towords_leftarrow){
            if (!isFinal && answers != null) {
                answers[pageNo - 1] = selectedOption;
            }
            previousQuestion();
        } else if(v.getId() == R.id.ib_tb_word_lookpicture_towords_rightarrow){
            if (!isFinal && answers != null) {
                answers[pageNo - 1] = selectedOption;
            }
            next();
        } else if(v.getId() == R.id.iv_tb_word_selectionofimages_checksheet){
            openAnswerSheet();
        } else if(v.getId() == R.id.iv_tb_word_lookpicture_towords_checksheet){
            openAnswerSheet();
        } else if( v.getId() == R.id.iv_tb_word_selectionofimages_back){
            // Back closes the screen without submitting the current choice.
            finish();
        } else if( v.getId() == R.id.iv_tb_word_lookpicture_towords_back){
            finish();
        }
    }
}

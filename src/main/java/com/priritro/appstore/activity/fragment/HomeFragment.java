/*
 * Shows one tab of course entries, fetched off the calling thread through the SDK config call and
 * laid out in one of two ways depending on whether a page number is set. With no page number, the
 * reply is a plain array shown as up to four large images plus a two-row grid of small ones. With
 * a page number, each reply is one page, added as a GridView to a ViewFlipper, and the next page
 * is requested right after, so pages load one after another. The flipper can then be paged by
 * adapter key events, vertical drags or clicks on numbered labels, and each path keeps indexPage,
 * the shown flipper child and the highlighted label in step.
 */
package com.priritro.appstore.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.TbWord_SelectionOfImages_Activity;
import com.priritro.appstore.activity.CourseDatailsNewActivtiy;
import com.priritro.appstore.activity.ProvidedClassroomActivity;
import com.priritro.appstore.activity.VideoAuthActivity;
import com.priritro.appstore.adapter.HomeSmallAdapter;
import com.priritro.appstore.adapter.PinyinAdapter;
import com.priritro.appstore.manager.listener.ItemKeyCourseFragmentListener;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.manager.view.CenterImage;
import com.priritro.appstore.pojo.Config;
import com.priritro.appstore.pojo.ConfigResultRes;
import com.priritro.appstore.utils.AnimUtils;
import com.priritro.appstore.utils.DimenUtils;
import com.priritro.sdk.manager.SJDsdkManager;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for page-key events from the grid adapters, for focus and clicks on the
 * page labels, and for touches on the page grids.
 */
public class HomeFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, ItemKeyCourseFragmentListener, View.OnFocusChangeListener, View.OnClickListener, View.OnTouchListener {

    /**
     * Y of the previous and current touch sample; mPosY of 0 is read as no drag in progress, and
     * touchUp sets it back to 0.
     */
    private float mCurPosY;
    private float mPosY;
    private TranslateAnimation curAnimation, nextAnimation, proAnimation, inAnimation, outAnimation;

    /**
     * Zero-based index of the flipper child on screen; every paging path changes it together with
     * showNext or showPrevious.
     */
    private int indexPage = 0;
    /**
     * Page-number labels, one per page, created once when the first paged reply arrives; label i
     * has id 1365 + i.
     */
    private TextView[] textViews;
    /**
     * One grid per page, stored at pageNo - 1; an entry stays null until its page's reply is
     * handled.
     */
    private GridView[] gridViews;
    private LinearLayout.LayoutParams params;

    /**
     * Tab index from the arguments; position + ProvidedClassroomActivity.TAB_ID is the id that
     * focus moves up to.
     */
    private int position;
    /**
     * This tab's entry: its entity id is sent with every request, and its kind picks the layout
     * and column count.
     */
    private Config config;
    /**
     * Entries of the latest reply only; each reply replaces the list.
     */
    private List<Config> configs;
    /**
     * Latest paged reply; its total page count bounds every loop over textViews and gridViews.
     */
    private ConfigResultRes resultRes;
    private LinearLayout llBigImage, llPageNO, llOdlModel, llGvImage, rlNewModel;
    private ViewFlipper vfGridViewPage;
    private GridView gvSmallImage;
    private CenterImage[] ivBigImage;
    private PinyinAdapter pinyinAdapter;
    private Intent intent;
    private HomeSmallAdapter adapter;
    /**
     * Raw reply, written by the worker thread and read back by the handler.
     */
    private String result;
    private String apkType;
    private String channelType;
    private ImageView yysdIV;

    /**
     * 当前滚动的高度
     */
    private float currentHeight = 0;
    /**
     * 页码
     */
    private String pageNo = null;

    @Override
    protected int setContentView() {
        return R.layout.fragment_home_course;
    }

    @Override
    protected void lazyLoad(View view) {
        position = getArguments().getInt("position");
        config = (Config) getArguments().getSerializable("config");
        llOdlModel = (LinearLayout) view.findViewById(R.id.ll_odl_model);
        rlNewModel = (LinearLayout) view.findViewById(R.id.ll_new_model);

        llBigImage = (LinearLayout) view.findViewById(R.id.ll_home_activity_bigImage);
        llGvImage = (LinearLayout) view.findViewById(R.id.ll_fragment_home_small_gridview);
        gvSmallImage = (GridView) view.findViewById(R.id.gv_home_activity_smallImage);
        vfGridViewPage = (ViewFlipper) view.findViewById(R.id.vf_home_fragment_viewflipper_v2);
        llPageNO = (LinearLayout) view.findViewById(R.id.ll_home_fragment_pageNo_v2);
        // A page visited again builds its pages and page numbers anew.
        vfGridViewPage.removeAllViews();
        llPageNO.removeAllViews();
        gridViews = null;
        textViews = null;
        indexPage = 0;
        vfGridViewPage.requestFocus();


        yysdIV = (ImageView) findViewById(R.id.gv_home_activity_yysd_img);

        // Empty defaults mean no type or channel; only the three listed apk types set a page
        // number, otherwise pageNo keeps its current value.
        apkType = (String) SharedPreferencesUtils.getParam(mActivity, "apk_type", "");
        channelType = (String) SharedPreferencesUtils.getParam(mActivity, "channel_type", "");
        if ("zk_yw".equals(apkType) || "pyd_v2".equals(apkType) || "xx_zw".equals(apkType)) {
            pageNo = "1";
        }
        // Picks a channel badge for any channel containing XiaoMi, or exactly DangBei or
        // DangBei_2; every other channel hides it.
        if(channelType.contains("XiaoMi")){
            yysdIV.setImageResource(R.drawable.xiaomi_yysd);
            yysdIV.setVisibility(View.VISIBLE);
        }else if(TextUtils.equals("DangBei", channelType) || TextUtils.equals("DangBei_2", channelType)){
            yysdIV.setImageResource(R.drawable.dangbei_yysd);
            yysdIV.setVisibility(View.VISIBLE);
        }else {
            yysdIV.setVisibility(View.GONE);
        }
        getData(pageNo);
    }

    /**
     * The SDK call returns its reply directly, so it runs on a new thread, and the reply is handed
     * to the handler as message 101 so that only the handler touches views.
     */
    private void getData(final String pageNo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                result = SJDsdkManager.config(config.getEntityId(), apkType, channelType, pageNo, "9", 0, preferencesManager.getAuthority());
                handler.obtainMessage(101, result).sendToTarget();
            }
        }).start();
    }

    /**
     * Runs on the looper of the thread that constructed the fragment; it parses the result field
     * rather than msg.obj, and the value of pageNo at that moment decides how the reply is read.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101: {
                    // A reply of two characters or fewer, such as an empty "[]" or "{}", counts as
                    // a failure and only shows a toast.
                    if (!TextUtils.isEmpty(result) && result.length() > 2) {
                        // No page number: the reply is a bare JSON array of entries for the
                        // unpaged layout.
                        if (TextUtils.isEmpty(pageNo)) {
                            try {
                                configs = new ArrayList<>();
                                JSONArray jsonArray = new JSONArray(result);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Config config = FinalJson.changeToObject(jsonArray.optString(i), Config.class);
                                    configs.add(config);
                                }
                                initModel_No_Page(configs);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast("获取数据失败");
                            }
                        } else {
                            // Paged: the reply is an object whose page fields fill
                            // ConfigResultRes; its result array is parsed into entries here and
                            // attached to it.
                            try {
                                resultRes = FinalJson.changeToObject(result, ConfigResultRes.class);
                                configs = new ArrayList<>();
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                if (jsonArray != null) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Config config = FinalJson.changeToObject(jsonArray.optString(i), Config.class);
                                        configs.add(config);
                                    }
                                    resultRes.setConfigs(configs);
                                    initModel_GridView(resultRes);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast("获取数据失败");
                            }
                        }
                    } else {
                        showToast("获取数据失败");
                    }
                    break;
                }
            }
        }
    };

    /**
     * 新模板
     */
    @SuppressLint("InflateParams")
    private void initModel_GridView(ConfigResultRes resultRes) {
        // Adds one page to the flipper per reply, and does nothing if the reply has no entry list
        // or no pages. The column count follows the module kind: module_9 and module_3X3 give 3,
        // module_2X4 gives 4, and any other kind gives 0.
        if (resultRes.getConfigs() != null && resultRes.getTotalPages() > 0) {
            int number = 0;
            if ("module_9".equals(config.getKind())) {
                number = 3;
            } else if ("module_2X4".equals(config.getKind())) {
                number = 4;
            } else if ("module_3X3".equals(config.getKind())) {
                number = 3;
            }
            llOdlModel.setVisibility(View.GONE);
            vfGridViewPage.requestFocus();
            // Sized once from the first reply's page count; later replies only fill their own
            // slot, so pageNo must lie between 1 and that count.
            if (gridViews == null) {
                gridViews = new GridView[resultRes.getTotalPages()];


            }
            // Pages are requested one after another, so the flipper child index matches the
            // gridViews index pageNo - 1.
            gridViews[resultRes.getPageNo() - 1] = (GridView) LayoutInflater.from(mActivity).inflate(R.layout.item_gridview_home_fragment_v2, null);
            gridViews[resultRes.getPageNo() - 1].setNumColumns(number);
            pinyinAdapter = new PinyinAdapter(mActivity, config, resultRes, position, number);
            pinyinAdapter.setOnCourseKeyListener(this);
            gridViews[resultRes.getPageNo() - 1].setAdapter(pinyinAdapter);
            gridViews[resultRes.getPageNo() - 1].setOnTouchListener(this);
            vfGridViewPage.addView(gridViews[resultRes.getPageNo() - 1]);

            // Labels are built once for all pages on the first reply, before the later pages'
            // grids exist.
            if (textViews == null) {
                DimenUtils dimenUtils = new DimenUtils(mActivity);
                textViews = new TextView[resultRes.getTotalPages()];
                for (int i = 0; i < resultRes.getTotalPages(); i++) {
                    textViews[i] = new TextView(mActivity);
                    textViews[i].setText((i + 1) + "");
                    textViews[i].setId(i + 1365);
                    textViews[i].setFocusable(true);
                    textViews[i].setOnFocusChangeListener(this);
                    textViews[i].setTextColor(Color.parseColor("#888888"));
                    textViews[i].setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_22));
                    textViews[i].setBackgroundResource(R.drawable.fragment_home_grid_view_page);
                    textViews[i].setOnClickListener(this);
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(5, 5, 5, 5);
                    textViews[i].setLayoutParams(params);
                    llPageNO.addView(textViews[i]);
                }
                // The first label gets the up-focus link to the tab bar and starts highlighted,
                // matching indexPage 0.
                textViews[0].setNextFocusUpId(position + ProvidedClassroomActivity.TAB_ID);
                textViews[0].setBackgroundResource(R.drawable.fragment_home_grid_view_page_current);

                // A single page needs no page bar.
                if (resultRes.getTotalPages() > 1) {
                    llPageNO.setVisibility(View.VISIBLE);
                } else {
                    llPageNO.setVisibility(View.GONE);
                }
            }
            // Chains the next request: with 3 total pages, page 1's reply requests page 2, page
            // 2's reply requests page 3, and page 3 reports no next page, which ends the chain.
            if (resultRes.isHasNext()) {
                pageNo = resultRes.getNextPage() + "";
                getData(pageNo);
            }
        }
    }

    /**
     * 老模板
     */
    private void initModel_No_Page(List<Config> configs) {
        // Both values default to 0 when they were never stored.
        width = (Integer) SharedPreferencesUtils.getParam(mActivity, "tv_width", 0);
        height = (Integer) SharedPreferencesUtils.getParam(mActivity, "tv_height", 0);
        // Kind module_4 shows up to four large images and hides the small grid. Module_8 and every
        // other kind show up to two large images and put the rest in the small grid, so 7 entries
        // give 2 large and 5 small.
        if (configs != null && configs.size() > 0) {
            if ("module_8".equals(config.getKind())) {
                //大图
                initBigImage(configs.size() > 2 ? 2 : configs.size());
                //小图
                initSmallImage(configs.size() > 2 ? configs.size() - 2 : 0);
                rlNewModel.setVisibility(View.GONE);
            } else if ("module_4".equals(config.getKind())) {
                //大图
                initBigImage(configs.size() > 4 ? 4 : configs.size());
                llGvImage.setVisibility(View.GONE);
                rlNewModel.setVisibility(View.GONE);
            } else {
                //大图
                initBigImage(configs.size() > 2 ? 2 : configs.size());
                //小图
                initSmallImage(configs.size() > 2 ? configs.size() - 2 : 0);
                rlNewModel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rounds half the count up to get the column number, so the small images fill two rows: 5
     * gives 3 columns, 4 gives 2, and 0 gives 0.
     */
    private void initSmallImage(int number) {
        int num;
        if (number % 2 == 1) {
            num = number / 2 + 1;
        } else {
            num = number / 2;
        }
        gvSmallImage.setNumColumns(num);
        adapter = new HomeSmallAdapter(mActivity, config, configs, position, num);
        gvSmallImage.setAdapter(adapter);
        gvSmallImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Small image i is entry i + 2, because the first two entries are shown as the
                // large images.
                start(i + 2);
            }
        });
    }

    /**
     * Rebuilds the large-image row: each image gets an equal share of the width through weight 1
     * and width 0, the id 1911 + i, and an up-focus link to the tab bar. Callers pass at most
     * configs.size(), so configs.get(i) stays in range.
     */
    private void initBigImage(int number) {
        llBigImage.removeAllViews();
        ivBigImage = new CenterImage[number];
        for (int i = 0; i < number; i++) {
            // Copies i for the click listener, which runs after the loop has ended.
            final int current = i;
            ivBigImage[i] = new CenterImage(mActivity);
            params = new LinearLayout.LayoutParams(0, (int) mActivity.getResources().getDimension(R.dimen.w_391), 1);
            params.setMargins((int) mActivity.getResources().getDimension(R.dimen.w_13), (int) mActivity.getResources().getDimension(R.dimen.w_13),
                    (int) mActivity.getResources().getDimension(R.dimen.w_13), (int) mActivity.getResources().getDimension(R.dimen.w_13));
            ivBigImage[i].setScaleType(ImageView.ScaleType.CENTER_CROP);

            ivBigImage[i].setImageWH((int) mActivity.getResources().getDimension(R.dimen.w_290), (int) mActivity.getResources().getDimension(R.dimen.h_405));
            AnimUtils.setAnim(ivBigImage[i], 1.05f);
            ivBigImage[i].setLayoutParams(params);
            ivBigImage[i].setId(i + 1911);
            ivBigImage[i].setClickable(true);
            ivBigImage[i].setFocusable(true);
            ivBigImage[i].setNextFocusUpId(position + ProvidedClassroomActivity.TAB_ID);
            ivBigImage[i].setTopImageId(R.drawable.kuang1_05);
            ivBigImage[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Focus moves to the clicked image before the next screen starts.
                    v.requestFocus();
                    start(current);
                }
            });
            initImage(ivBigImage[i], configs.get(i).getPicture());
            llBigImage.addView(ivBigImage[i]);
        }
    }

    /**
     * Entries of kind testid open the image-selection screen by source id, and any other kind
     * opens course details by entity id. Only the course path stores this tab's picture under
     * home_to_course_backgroup, and only when the picture is non-empty.
     */
    private void start(int current) {
        if ("testid".equals(configs.get(current).getKind())) {
            intent = new Intent(mActivity, TbWord_SelectionOfImages_Activity.class);
            intent.putExtra("sourceid", configs.get(current).getEntityId());
            mActivity.startActivity(intent);
        } else {
            intent = new Intent(mActivity, CourseDatailsNewActivtiy.class);
            intent.putExtra("start_activity_zt_id", configs.get(current).getEntityId());
            intent.putExtra("start_activity_zt_string", "start_activity_zt_string");
            mActivity.startActivity(intent);
            if (!TextUtils.isEmpty(config.getPicture())) {
                SharedPreferencesUtils.setParam(mActivity, "home_to_course_backgroup", config.getPicture());
            }
        }
    }

    /**
     * 课程GrideView翻页监听
     *
     * @param page     页码
     * @param position 选中条目
     * @param code     0下一页，1上一页
     */
    @Override
    public boolean setOnItemKeyListener(View view, int page, KeyEvent event, int position, int code) {
        // Called through the listener set on each page adapter; page is the 1-based page being
        // moved to. Code 0 goes forward, so page 3 slides grid index 1 out and index 2 in. Code 1
        // goes back, so page 1 slides index 1 out and index 0 in. Focus passes to the label bar
        // and then to the new page's grid, and returning true consumes the key.
        llPageNO.requestFocus();
        if (code == 0) {
            gridViews[page - 2].setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.out_view_flipper_course_up));
            gridViews[page - 1].setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.in_view_flipper_course_down));
            vfGridViewPage.showNext();
        } else if (code == 1) {
            gridViews[page - 1].setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.in_view_flipper_course_up));
            gridViews[page].setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.out_view_flipper_course_down));
            vfGridViewPage.showPrevious();
        }
        gridViews[page - 1].requestFocus();
        indexPage = page - 1;
        //高亮当前页码
        for (int i = 0; i < resultRes.getTotalPages(); i++) {
            if (i == page - 1 && textViews[i] != null) {
                textViews[i].setBackgroundResource(R.drawable.fragment_home_grid_view_page_current);
            } else {
                if (textViews[i] != null) {
                    textViews[i].setBackgroundResource(R.drawable.fragment_home_grid_view_page);
                }
            }
        }
        return true;
    }


    /**
     * 页码获取焦点监听
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A focused label shows the focus background. On losing focus it returns to the current
        // background if it belongs to the shown page, or to plain otherwise.
        if (hasFocus) {
            ((TextView) v).setBackgroundResource(R.drawable.fragment_home_grid_view_page_focus);
        } else {
            if (textViews[indexPage].getId() == v.getId()) {
                ((TextView) v).setBackgroundResource(R.drawable.fragment_home_grid_view_page_current);
            } else {
                ((TextView) v).setBackgroundResource(R.drawable.fragment_home_grid_view_page);
            }
        }

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Tracks a vertical drag on a page grid: down records the start, move drags the pages, and
        // up decides whether to flip; every event is consumed.
        switch (event.getAction()) {
            //按下
            case MotionEvent.ACTION_DOWN:
                mPosY = event.getY();
                break;
            //移动
            case MotionEvent.ACTION_MOVE:
                touchMove(event);
                break;
            //抬起
            case MotionEvent.ACTION_UP:
                touchUp(event);
                break;
        }
        return true;
    }

    /**
     * Each sample adds its delta since the last sample to currentHeight and restarts the translate
     * animations from there. On the first page the total only grows while it stays under 200, so
     * it cannot pass the flip-back threshold. Neighbour pages follow one grid height plus 100 px
     * below and above, using gridViews[0]'s height for all pages.
     */
    private void touchMove(MotionEvent event) {
        mCurPosY = event.getY();
        if (mPosY != 0) {
            if (indexPage == 0) {
                if (currentHeight + (mCurPosY - mPosY) < 200) {
                    currentHeight = currentHeight + (mCurPosY - mPosY);
                }
                curAnimation = new TranslateAnimation(0, 0, currentHeight, currentHeight + (mCurPosY - mPosY));
                curAnimation.setDuration(3000);  // 设置持续时间.
                gridViews[indexPage].startAnimation(curAnimation);  // 启动当前动画.
            } else {
                currentHeight += mCurPosY - mPosY;
                curAnimation = new TranslateAnimation(0, 0, currentHeight, currentHeight + (mCurPosY - mPosY));
                curAnimation.setDuration(3000);  // 设置持续时间.
                gridViews[indexPage].startAnimation(curAnimation);  // 启动当前动画.
            }

            if (indexPage + 1 <= resultRes.getTotalPages() - 1 && gridViews[indexPage + 1] != null) {
                nextAnimation = new TranslateAnimation(0, 0, currentHeight + 100 + gridViews[0].getHeight(), currentHeight + 100 + gridViews[0].getHeight() + (mCurPosY - mPosY));
                nextAnimation.setDuration(3000);  // 设置持续时间.
                gridViews[indexPage + 1].startAnimation(nextAnimation);  // 启动下一页动画.
            }

            if (indexPage - 1 >= 0 && gridViews[indexPage - 1] != null) {
                proAnimation = new TranslateAnimation(0, 0, currentHeight - 100 - gridViews[0].getHeight(), currentHeight + (mCurPosY - mPosY) - 100 - gridViews[0].getHeight());
                proAnimation.setDuration(3000);  // 设置持续时间.
                gridViews[indexPage - 1].startAnimation(proAnimation);  // 启动上一页动画.
            }
        }
        // The delta is measured from the last sample, so no movement is counted twice.
        mPosY = mCurPosY;
    }

    /**
     * Flips only when the drag passes 200 px: down past 200 goes to the previous page, and up past
     * -200 goes to the next one, each only if that grid exists. For example, five moves of -50
     * leave -250 and show the next page.
     */
    private void touchUp(MotionEvent event) {
        if (currentHeight > 200) {
            if (indexPage - 1 >= 0 && gridViews[indexPage - 1] != null) {
                outAnimation = new TranslateAnimation(0, 0, currentHeight, gridViews[indexPage].getHeight());
                outAnimation.setDuration(800);  // 设置持续时间.
                gridViews[indexPage].setAnimation(outAnimation);

                inAnimation = new TranslateAnimation(0, 0, currentHeight - gridViews[indexPage - 1].getHeight() - 100, 0);
                inAnimation.setDuration(800);  // 设置持续时间.
                gridViews[indexPage - 1].setAnimation(inAnimation);
                vfGridViewPage.showPrevious();
                indexPage = indexPage - 1 >= 0 ? indexPage - 1 : 0;
            }
        } else if (currentHeight < -200) {
            if (indexPage + 1 <= resultRes.getTotalPages() - 1 && gridViews[indexPage + 1] != null) {
                outAnimation = new TranslateAnimation(0, 0, currentHeight, -gridViews[indexPage].getHeight());
                outAnimation.setDuration(800);  // 设置持续时间.
                gridViews[indexPage].setAnimation(outAnimation);

                inAnimation = new TranslateAnimation(0, 0, currentHeight + 100 + gridViews[indexPage].getHeight(), 0);
                inAnimation.setDuration(800);  // 设置持续时间.
                gridViews[indexPage + 1].setAnimation(inAnimation);
                vfGridViewPage.showNext();

                indexPage = indexPage + 1 <= resultRes.getTotalPages() - 1 ? indexPage + 1 : indexPage;
            }

        }
        // Resets the drag state and shortens the last drag animations to 100 ms so that they end
        // sooner.
        currentHeight = 0;
        mPosY = 0;
        if (curAnimation != null) {
            curAnimation.setDuration(100);
        }
        if (nextAnimation != null) {
            nextAnimation.setDuration(100);
        }
        if (proAnimation != null) {
            proAnimation.setDuration(100);
        }
        // Highlights the label of the page now shown.
        for (int i = 0; i < resultRes.getTotalPages(); i++) {
            if (i == indexPage) {
                textViews[i].setBackgroundResource(R.drawable.fragment_home_grid_view_page_current);
            } else {
                if (textViews[i] != null) {
                    textViews[i].setBackgroundResource(R.drawable.fragment_home_grid_view_page);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // A click on the label of another loaded page steps the flipper one page at a time toward
        // it. The inner loop's totalPages iterations cover the longest distance of totalPages - 1
        // steps, and steps after reaching the page do nothing, so from page 0, clicking label 2
        // runs showNext twice and then idles. Other labels go plain, and the clicked label is left
        // as is when it is already current or its page is not loaded.
        for (int i = 0; i < resultRes.getTotalPages(); i++) {
            if (v.getId() == textViews[i].getId() && i != indexPage && gridViews[i] != null) {
                for (int j = 0; j < resultRes.getTotalPages(); j++) {
                    if (i < indexPage) {
                        vfGridViewPage.showPrevious();

                        gridViews[indexPage].setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.out_view_flipper_course_down));
                        gridViews[indexPage - 1].setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.in_view_flipper_course_up));
                        indexPage = indexPage - 1 >= 0 ? indexPage - 1 : 0;
                    } else if (i > indexPage) {
                        vfGridViewPage.showNext();

                        gridViews[indexPage].setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.out_view_flipper_course_up));
                        gridViews[indexPage + 1].setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.in_view_flipper_course_down));
                        indexPage = indexPage + 1 <= resultRes.getTotalPages() - 1 ? indexPage + 1 : indexPage;
                    }
                }
                indexPage = i;
                textViews[i].setBackgroundResource(R.drawable.fragment_home_grid_view_page_current);
            } else {
                if (v.getId() != textViews[i].getId()) {
                    textViews[i].setBackgroundResource(R.drawable.fragment_home_grid_view_page);
                }
            }
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Chooses the entry by the fragment's own position field, not by the selected position
        // argument; the tab's picture is saved when non-empty, as in start.
        intent = new Intent(getActivity(), VideoAuthActivity.class);
        intent.putExtra("course_play_video_id", configs.get(this.position).getEntityId());
        intent.putExtra("course_play_grade_id", configs.get(this.position).getEntitygrade());
        intent.putExtra("play_video_list_course", configs.get(this.position).getLinkrule());
        mActivity.startActivity(intent);
        if (!TextUtils.isEmpty(config.getPicture())) {
            SharedPreferencesUtils.setParam(getActivity(), "home_to_course_backgroup", config.getPicture());
        }
    }

    /**
     * Nothing happens when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}

/*
 * Shows a paged exam list as a vertical stack of grids inside a ViewFlipper, with a row of
 * numbered page buttons under it. lazyLoad resets the views and starts a background fetch of page
 * 1. The handler passes each reply to initView on the handler's thread. initView adds that page's
 * grid and, while the reply reports a next page, fetches that page, so pages load one after
 * another. Pages change through adapter key callbacks, taps on page buttons and vertical drags on
 * a grid. Each path updates indexPage, the shared index of the shown grid, and repaints the
 * buttons from it.
 */
package com.priritro.appstore.activity.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.ProvidedClassroomActivity;
import com.priritro.appstore.adapter.MockTestAdapter;
import com.priritro.appstore.manager.listener.ItemKeyCourseFragmentListener;
import com.priritro.appstore.manager.sharePer.SharedPreferencesManager;
import com.priritro.appstore.pojo.Config;
import com.priritro.appstore.pojo.ExamListVo;
import com.priritro.appstore.utils.DimenUtils;
import com.priritro.sdk.manager.SJDsdkManager;

import net.tsz.afinal.FinalJson;

public class MockTestFragment extends BaseFragment implements ItemKeyCourseFragmentListener, View.OnTouchListener, View.OnFocusChangeListener, View.OnClickListener {
    private ViewFlipper mFlipper;
    /**
     * Tab index given to the adapter; the first page button's up-focus goes to the view with id
     * position + TAB_ID.
     */
    private int position;
    private Config config;
    private LinearLayout llPageNO;
    private TextView tvHint;
    private GridView[] gridviews;
    private MockTestAdapter adapter;
    private TextView[] textViews;
    private ExamListVo pageVo;
    /**
     * Page to request next, 1-based; reset to 1 in lazyLoad and advanced from each reply's next
     * page.
     */
    private int pageNo = 1;
    private LinearLayout.LayoutParams params;
    // 定义手指开始触摸的位置
    private float mPosY;
    // 定义手指最后一次触摸的位置
    private float mCurPosY;

    private TranslateAnimation proAnimation;
    private TranslateAnimation curAnimation;
    private TranslateAnimation nextAnimation;
    private TranslateAnimation outAnimation;
    private TranslateAnimation inAnimation;
    /**
     * Vertical drag offset in pixels built up during one gesture; positive is downward. touchUp
     * compares it with ±200 and then sets it back to 0.
     */
    private float currentHeight = 0;

    /**
     * 0-based index into gridviews and textViews of the page the flipper shows.
     */
    private int indexPage;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 初始化
                    initView((String) msg.obj);
                    break;

            }
        }
    };

    public MockTestFragment() {
    }

    /**
     * preferencesManager is kept only in the field; the bundle holds position and config.
     */
    public MockTestFragment(int position, Config config, SharedPreferencesManager preferencesManager) {
        this.position = position;
        this.config = config;
        this.preferencesManager = preferencesManager;
        // Kept in the arguments too, so a fragment re-created through the no-argument constructor has them.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("config", config);
        setArguments(bundle);
    }

    private void getMockTest() {
        // The fetch asks for 15 items of page pageNo, reading pageNo when the thread runs, and
        // posts the result String with what = 1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = SJDsdkManager.findTreeListPage(config.getLinkrule(), 15, pageNo, preferencesManager.getAuthority());

                handler.obtainMessage(1, result).sendToTarget();
            }
        }).start();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_mocktest;
    }

    @Override
    protected void lazyLoad(View view) {
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            config = (Config) getArguments().getSerializable("config");
        }
        mFlipper = (ViewFlipper) view.findViewById(R.id.vf_mocktest_fragment_viewflipper);
        // Clearing the flipper, the button row and both arrays makes a repeated lazyLoad rebuild
        // from page 1 instead of appending to the earlier grids.
        mFlipper.removeAllViews();
        pageNo = 1;
        tvHint = (TextView) view.findViewById(R.id.tv_mocktest_fragment_hint);
        llPageNO = (LinearLayout) view.findViewById(R.id.ll_home_fragment_pageNo_v2);
        llPageNO.removeAllViews();
        gridviews = null;
        textViews = null;

        mFlipper.requestFocus();
        dimenUtils = new DimenUtils(mActivity);
        tvHint.setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_30));
        getMockTest();
    }

    private void initView(String result) {
        // On a null or empty result nothing is added and no further page is requested, so loading
        // stops there.
        if (!TextUtils.isEmpty(result)) {
            pageVo = FinalJson.changeToObject(result, ExamListVo.class);
            // An empty exam list has no page to show.
            if (pageVo.getTotalPages() == 0) {
                return;
            }

            // The array is sized once, from the page count of the first reply. Later pages must
            // have page numbers within that count.
            if (gridviews == null) {
                gridviews = new GridView[pageVo.getTotalPages()];
            }

            //添加当前页的列表
            gridviews[pageVo.getPageNo() - 1] = (GridView) LayoutInflater.from(mActivity).inflate(R.layout.gridview_mock_test_fragment, null);
            adapter = new MockTestAdapter(mActivity, pageVo, config, position);
            adapter.setOnItemKeyTestListener(this);
            gridviews[pageVo.getPageNo() - 1].setOnTouchListener(this);
            gridviews[pageVo.getPageNo() - 1].setAdapter(adapter);
            mFlipper.addView(gridviews[pageVo.getPageNo() - 1]);
            // The flipper keeps showing its current page while later pages are added.
            indexPage = mFlipper.getDisplayedChild();


            //设置页码
            if (textViews == null) {
                DimenUtils dimenUtils = new DimenUtils(mActivity);
                textViews = new TextView[pageVo.getTotalPages()];
                for (int i = 0; i < pageVo.getTotalPages(); i++) {
                    textViews[i] = new TextView(mActivity);
                    textViews[i].setText((i + 1) + "");
                    // Ids from 1365 upward (page 1 gets 1365) give each button a distinct id,
                    // which onClick and onFocusChange compare.
                    textViews[i].setId(i + 1365);
                    textViews[i].setFocusable(true);
                    textViews[i].setOnFocusChangeListener(this);
                    textViews[i].setTextColor(Color.parseColor("#888888"));
                    textViews[i].setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_22));
                    textViews[i].setBackgroundResource(R.drawable.fragment_home_grid_view_page);
                    textViews[i].setOnClickListener(this);
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(5, 5, 5, 5);
                    textViews[i].setLayoutParams(params);
                    llPageNO.addView(textViews[i]);
                }
                // Pressing up from the first page button moves focus to this fragment's tab.
                textViews[0].setNextFocusUpId(position + ProvidedClassroomActivity.TAB_ID);
                textViews[0].setBackgroundResource(R.drawable.fragment_home_grid_view_page_current);
                if (pageVo.getTotalPages() > 1) {
                    llPageNO.setVisibility(View.VISIBLE);
                } else {
                    llPageNO.setVisibility(View.GONE);
                }
            }

            // The next request starts only here, after the current page is shown, so requests
            // never overlap.
            if (pageVo.isHasNext()) {
                pageNo = pageVo.getNextPage();
                getMockTest();
            }
        }
    }

    @Override
    public boolean setOnItemKeyListener(View view, int page, KeyEvent event, int position, int code) {
        llPageNO.requestFocus();
        if (code == 0) {
            gridviews[page - 2].setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.out_view_flipper_course_up));
            gridviews[page - 1].setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.in_view_flipper_course_down));
            mFlipper.showNext();
        } else if (code == 1) {
            gridviews[page - 1].setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.in_view_flipper_course_up));
            gridviews[page].setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.out_view_flipper_course_down));
            mFlipper.showPrevious();
        }
        gridviews[page - 1].requestFocus();
        indexPage = page - 1;
        for (int i = 0; i < pageVo.getTotalPages(); i++) {
            // Only the button of the shown page gets the current background.
            if (i == page - 1 && textViews[i] != null) {
                textViews[i].setBackgroundResource(R.drawable.fragment_home_grid_view_page_current);
            } else if (textViews[i] != null) {
                textViews[i].setBackgroundResource(R.drawable.fragment_home_grid_view_page);
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // For a loaded page other than the current one, the flipper steps one page at a time
        // toward button i. The inner loop runs totalPages times, and the comparison is made again
        // after each step. Example: from index 0, clicking button 3 (i = 2) calls showNext twice
        // (indexPage 1, then 2), and the remaining passes do nothing.
        for (int i = 0; i < pageVo.getTotalPages(); i++) {
            if (v.getId() == textViews[i].getId() && i != indexPage && gridviews[i] != null) {
                for (int j = 0; j < pageVo.getTotalPages(); j++) {
                    if (i < indexPage) {
                        mFlipper.showPrevious();
                        gridviews[indexPage - 1].setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.in_view_flipper_course_up));
                        gridviews[indexPage].setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.out_view_flipper_course_down));
                        indexPage = indexPage - 1 >= 0 ? indexPage - 1 : 0;
                    } else if (i > indexPage) {
                        mFlipper.showNext();
                        gridviews[indexPage + 1].setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.in_view_flipper_course_down));
                        gridviews[indexPage].setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.out_view_flipper_course_up));
                        indexPage = indexPage + 1 <= pageVo.getTotalPages() - 1 ? indexPage + 1 : indexPage;
                    }
                }
                indexPage = i;
                textViews[i].setBackgroundResource(R.drawable.fragment_home_grid_view_page_current);
            } else if (v.getId() != textViews[i].getId()) {
                textViews[i].setBackgroundResource(R.drawable.fragment_home_grid_view_page);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A focused button shows the focus drawable. On losing focus it goes back to the current
        // or plain background, depending on indexPage.
        if (hasFocus) {
            ((TextView) v).setBackgroundResource(R.drawable.fragment_home_grid_view_page_focus);
        } else if (textViews[indexPage].getId() == v.getId()) {
            ((TextView) v).setBackgroundResource(R.drawable.fragment_home_grid_view_page_current);
        } else {
            ((TextView) v).setBackgroundResource(R.drawable.fragment_home_grid_view_page);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on a grid, so the grid's own touch handling does not
        // run.
        switch (event.getAction()) {
            // 手指按下屏幕时触发
            case MotionEvent.ACTION_DOWN:
                mPosY = event.getY();
                break;
            // 手指抬起屏幕触发
            case MotionEvent.ACTION_UP:
                touchUp(event);
                break;
            // 手指拖动在屏幕上触发
            case MotionEvent.ACTION_MOVE:
                touchMove(event);
                break;
        }
        return true;
    }

    //在屏幕上拖动事件
    private void touchMove(MotionEvent event) {
        // Each move adds the change since the last event to currentHeight and starts a 3000 ms
        // translate of the shown grid. The pages on either side follow, one grid height plus 100
        // px away. While mPosY is 0 (after touchUp, or a press at y = 0) the event only records
        // the position.
        mCurPosY = event.getY();
        if (mPosY != 0) {
            //第一页时限制向下拖动的距离
            if (indexPage == 0) {
                // On the first page, a move is added only while the sum stays under 200, so
                // touchUp's > 200 test cannot pass there. Example: 150 + 60 = 210, so that move is
                // dropped.
                if (currentHeight + (mCurPosY - mPosY) < 200) {
                    currentHeight += (mCurPosY - mPosY);
                }
                curAnimation = new TranslateAnimation(0, 0, currentHeight, currentHeight + (mCurPosY - mPosY));
                curAnimation.setDuration(3000);
                gridviews[indexPage].startAnimation(curAnimation);
            } else {
                currentHeight = currentHeight + (mCurPosY - mPosY);
                curAnimation = new TranslateAnimation(0, 0, currentHeight, currentHeight + (mCurPosY - mPosY));
                curAnimation.setDuration(3000);
                gridviews[indexPage].startAnimation(curAnimation);
            }
            //拖动时让下一页跟着移动
            if (indexPage + 1 <= pageVo.getTotalPages() - 1 && gridviews[indexPage + 1] != null) {
                // The height of gridviews[0] is used as the page height for both neighbours.
                nextAnimation = new TranslateAnimation(0, 0, currentHeight + 100 + gridviews[0].getHeight(), gridviews[0].getHeight() + 100 + currentHeight + (mCurPosY - mPosY));
                nextAnimation.setDuration(3000);
                gridviews[indexPage + 1].startAnimation(nextAnimation);
            }
            //拖动时让上一页跟着移动
            if (indexPage - 1 >= 0 && gridviews[indexPage - 1] != null) {
                proAnimation = new TranslateAnimation(0, 0, currentHeight - 100 - gridviews[0].getHeight(), currentHeight + (mCurPosY - mPosY) - gridviews[0].getHeight() - 100);
                proAnimation.setDuration(3000);
                gridviews[indexPage - 1].startAnimation(proAnimation);
            }

        }
        mPosY = mCurPosY;
    }

    private void touchUp(MotionEvent event) {
        // A drag past 200 px down shows the previous page, and past -200 px up shows the next one,
        // if that page is loaded. Any smaller drag leaves the page unchanged. Switches animate
        // over 800 ms.
        if (currentHeight > 200) {
            if (indexPage - 1 >= 0 && gridviews[indexPage - 1] != null) {
                outAnimation = new TranslateAnimation(0, 0, currentHeight, gridviews[indexPage].getHeight());
                outAnimation.setDuration(800);
                gridviews[indexPage].setAnimation(outAnimation);
                inAnimation = new TranslateAnimation(0, 0, currentHeight - gridviews[indexPage - 1].getHeight() - 100, 0);
                inAnimation.setDuration(800);
                gridviews[indexPage - 1].setAnimation(inAnimation);
                mFlipper.showPrevious();
                indexPage = indexPage - 1 >= 0 ? indexPage - 1 : 0;
            }
        } else if (currentHeight < -200) {
            if (indexPage + 1 <= pageVo.getTotalPages() - 1 && gridviews[indexPage + 1] != null) {
                outAnimation = new TranslateAnimation(0, 0, currentHeight, -gridviews[indexPage].getHeight());
                outAnimation.setDuration(800);
                gridviews[indexPage].setAnimation(outAnimation);
                inAnimation = new TranslateAnimation(0, 0, gridviews[indexPage].getHeight() + currentHeight + 100, 0);
                inAnimation.setDuration(800);
                gridviews[indexPage + 1].setAnimation(inAnimation);
                mFlipper.showNext();
                indexPage = indexPage + 1 <= pageVo.getTotalPages() - 1 ? indexPage + 1 : indexPage;
            }
        }
        // Clearing the gesture state lets the next drag start from zero. mPosY = 0 also makes
        // touchMove ignore moves until a new press.
        currentHeight = 0;
        mPosY = 0;
        // Changing the duration to 100 ms on the last drag animations shortens them.
        if (curAnimation != null)
            curAnimation.setDuration(100);
        if (nextAnimation != null)
            nextAnimation.setDuration(100);
        if (proAnimation != null)
            proAnimation.setDuration(100);

        // The button row is repainted from the final indexPage.
        for (int i = 0; i < pageVo.getTotalPages(); i++) {
            if (i == indexPage) {
                textViews[i].setBackgroundResource(R.drawable.fragment_home_grid_view_page_current);
            } else if (textViews[i] != null) {
                textViews[i].setBackgroundResource(R.drawable.fragment_home_grid_view_page);
            }
        }
    }
}

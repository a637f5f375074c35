/*
 * Shows course detail pages as a row of menu radio buttons over a ViewPager, one fragment per
 * menu. initData reads intent extras and the saved background URL and builds the views. With no
 * "menuId" extra it shows a single GradeFragment; otherwise it asks the presenter for menus, and
 * onMenusLoaded builds the buttons and fragments. Focus, click and page-change listeners all go
 * through selectMenuButton, which keeps the checked button, the focused button and the current
 * page on the same index. Each button shows the default, focused or current image URL of its menu.
 */
package com.priritro.appstore.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priritro.appstore.R;
import com.priritro.appstore.adapter.FragmentsAdapter;
import com.priritro.appstore.activity.fragment.GradeFragment;
import com.priritro.appstore.activity.fragment.GroupFragment;
import com.priritro.appstore.presenter.CoursePresenter;
import com.priritro.appstore.presenter.view.CourseView;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.pojo.ZhztInfoMenu;

import net.tsz.afinal.FinalBitmap;

import java.util.ArrayList;
import java.util.List;

public class CourseDatailsNewActivtiy extends BaseOneActivity implements CourseView {

    private ImageView backButton;//返回按钮
    private HorizontalScrollView titleScrollView;//标题头
    private RadioGroup menuGroup;//标题头对应的group
    private ViewPager viewPager;//滑动页面
    private FragmentsAdapter pagerAdapter;//滑动适配器
    private List<Fragment> fragments;
    private ImageView backgroundImage;

    private HorizontalScrollView scrollView;
    /**
     * Index of the button that last gained focus, -1 before any; when another button gains focus,
     * this one's image goes back to default.
     */
    private int focusedIndex = -1;

    private String backgroundUrl;
    /**
     * Runs parallel to menus and fragments: index i in each refers to the same menu.
     */
    private RadioButton menuButtons[];

    private List<ZhztInfoMenu> menus;

    private String gradeId;//年级id
    private String ztGroupId;//专题id
    private String menuId;

    private boolean loaded = false;
    private String zt_type;

    private int selectedIndex = -1;

    @Override
    public Object getPresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_datails_new;
    }

    public CoursePresenter createPresenter() {
        return new CoursePresenter(this, this);
    }

    @Override
    public void initData() {
        menus = new ArrayList<>();
        gradeId = getIntent().getStringExtra("course_play_grade_id");
        ztGroupId = getIntent().getStringExtra("start_activity_zt_id");
        menuId = getIntent().getStringExtra("start_activity_menu_id");
        // An empty string is the fallback when no background URL was saved.
        backgroundUrl = (String) SharedPreferencesUtils.getParam(this, "home_to_course_backgroup", "");
        zt_type = getIntent().getStringExtra("zt_type");
        String modsId = getIntent().getStringExtra("menuId");
        initViews();
        // Only the "menuId" extra chooses the path; the menu list comes back through
        // onMenusLoaded.
        if (TextUtils.isEmpty(modsId)) {
            setupSingleFragment();//直接设置一个fragment
        } else {
            ((CoursePresenter) presenter).loadMenus(modsId);
        }
    }

    /**
     * 初始化 title viewpager
     */
    private void setupSingleFragment() {
        GradeFragment gradeFragment = new GradeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gradeId", gradeId);
        bundle.putString("zt_type", zt_type);
        bundle.putString("ztGroupId", ztGroupId);
        // The saved "fromType" gets a suffix: a saved "home" gives "homezhztPage_v2", and nothing
        // saved gives just "zhztPage_v2".
        String fromType = (String) SharedPreferencesUtils.getParam(this, "fromType", "") + "zhztPage_v2";
        bundle.putString("fromType", fromType);
        gradeFragment.setArguments(bundle);
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.add(gradeFragment);
        pagerAdapter = new FragmentsAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        titleScrollView = (HorizontalScrollView) findViewById(R.id.hv_course_datails_activtiy_title);
        menuGroup = (RadioGroup) findViewById(R.id.rg_course_datails_course_type);
        backButton = (ImageView) findViewById(R.id.iv_zt_datails_activity_back);
        viewPager = (ViewPager) findViewById(R.id.vp_course_datails_viewpager);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backgroundImage = (ImageView) findViewById(R.id.fl_course_background_image);
        // width and height come from the base class; the image is decoded at half of each to save
        // memory.
        Glide.with(this)
                .load(backgroundUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .override(width / 2, height / 2)
                .into(backgroundImage);
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Selects the button whose index equals the page; pages past the button count select
            // nothing.
            for (int i = 0; i < menuButtons.length; i++) {
                if (position == i) {
                    selectMenuButton(menuButtons[i]);
                }
            }
        }
    }

    private class MenuFocusListener implements View.OnFocusChangeListener {

        /**
         * Index of this listener's button in menuButtons and menus.
         */
        private int number;

        public MenuFocusListener(int number) {
            this.number = number;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // The button already has focus, so the requestFocus inside selectMenuButton does
                // not fire this listener again.
                if (number < menuButtons.length) {
                    selectMenuButton(menuButtons[number]);//选中当前menu
                }
                // The old button is reset before focusedIndex moves, so exactly one button shows
                // the focused image; refocusing the same button resets it and then sets it again.
                if (focusedIndex != -1) {
                    updateMenuButtonStyle(menuButtons[focusedIndex], menus.get(focusedIndex).getMenu_default());
                }
                updateMenuButtonStyle(menuButtons[number], menus.get(number).getMenu_focused());
                focusedIndex = number;
            } else {
                // Only the last focused button switches to its current image when focus leaves,
                // such as into the page content, so the row still marks the active tab.
                if(focusedIndex == number){
                    updateMenuButtonStyle(menuButtons[number], menus.get(number).getMenu_current());
                }
            }
        }
    }

    /**
     * 初始化标题头
     */
    private void setupMenuButtons(List<ZhztInfoMenu> menus) {
        this.menus = menus;
        // The array is sized to the list, so each menu gets exactly one button.
        menuButtons = new RadioButton[menus.size()];
        for (int i = 0; i < menus.size(); i++) {
            menuButtons[i] = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radio_button_course_type, null);
            int id = 1911;//弄一个大数字
            // Ids run from 1911 upward, so selectMenuButton can match buttons by id, and the last
            // button's right-focus target is itself, keeping focus in the row.
            menuButtons[i].setId(id + i);
            if(menus.size() - 1 == i){
                menuButtons[i].setNextFocusRightId(id + i);
            }
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams((int) getResources().getDimension(R.dimen.w_130), (int) getResources().getDimension(R.dimen.h_70));
            params.setMargins((int) getResources().getDimension(R.dimen.w_10), 0, 0, 0);
            menuButtons[i].setLayoutParams(params);
            // Every button starts with its menu's default image until focus changes it.
            updateMenuButtonStyle(menuButtons[i], menus.get(i).getMenu_default());
            menuButtons[i].setOnFocusChangeListener(new MenuFocusListener(i));
            menuButtons[i].setOnClickListener(new MenuClickListener(menus.get(i), i));
            menuGroup.addView(menuButtons[i]);
        }
        // The fragments are built after all buttons exist, because setupFragments checks and
        // focuses menuButtons[0].
        setupFragments();

    }


    /**
     * 根据menus设置Fragment
     */
    private void setupFragments() {
        fragments = new ArrayList<>();
        for (int i = 0; i < menus.size(); i++) {
            // Menus whose group_type ends with "tbzw" get a GroupFragment; the rest, including an
            // empty type, get a GradeFragment with the same arguments.
            if (menus != null && menus.size() > i && !TextUtils.isEmpty(menus.get(i).getGroup_type()) && menus.get(i).getGroup_type().endsWith("tbzw")) {
                GroupFragment groupFragment = new GroupFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("zhztInfoMenus", menus.get(i));
                bundle.putInt("position", i);
                bundle.putString("gradeId", gradeId);
                bundle.putString("zt_type", zt_type);
                bundle.putString("ztGroupId", ztGroupId);
                String fromType = (String) SharedPreferencesUtils.getParam(this, "fromType", "") + "zhztPage_v2";
                bundle.putString("fromType", fromType);
                groupFragment.setArguments(bundle);
                fragments.add(groupFragment);
            } else {
                GradeFragment gradeFragment = new GradeFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("zhztInfoMenus", menus.get(i));
                bundle.putInt("position", i);
                bundle.putString("gradeId", gradeId);
                bundle.putString("zt_type", zt_type);
                bundle.putString("ztGroupId", ztGroupId);
                String fromType = (String) SharedPreferencesUtils.getParam(this, "fromType", "") + "zhztPage_v2";
                bundle.putString("fromType", fromType);
                gradeFragment.setArguments(bundle);
                fragments.add(gradeFragment);
            }
        }
        pagerAdapter = new FragmentsAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        // A limit equal to the page count keeps every page alive, so switching tabs never rebuilds
        // a fragment.
        viewPager.setOffscreenPageLimit(fragments.size());

        // Focus fires MenuFocusListener for button 0, and the explicit select then sets page 0 and
        // the checked state.
        menuButtons[0].requestFocus();
        selectMenuButton(menuButtons[0]);

    }

    /**
     * Buttons are matched by id; the match sets the pager page, gets checked and takes focus, and
     * every other button is unchecked.
     */
    private void selectMenuButton(RadioButton button) {
        for (int i = 0; i < menuButtons.length; i++) {
            if (menuButtons[i].getId() == button.getId()) {
                viewPager.setCurrentItem(i);
                menuButtons[i].setChecked(true);
                menuButtons[i].requestFocus();
            } else {
                menuButtons[i].setChecked(false);
            }
        }
    }


    @Override
    public void onMenusLoaded(List<ZhztInfoMenu> menus) {
        setupMenuButtons(menus);
    }

    /** Shows the image at url on the menu button. */
    private void updateMenuButtonStyle(RadioButton button, String url) {
        FinalBitmap.create(this).display(button, url);
    }

    /**
     * 更新按钮样式
     */
    private void highlightMenuButton(RadioButton button) {
        // Like selectMenuButton, but it also recolours text and does not move focus; a null button
        // unchecks every button.
        for (int i = 0; i < menuButtons.length; i++) {
            if (button != null && button.getId() == menuButtons[i].getId()) {
                menuButtons[i].setChecked(true);
                menuButtons[i].setTextColor(getResources().getColor(R.color.unit_name_color));
                viewPager.setCurrentItem(i);
            } else {
                menuButtons[i].setChecked(false);
                menuButtons[i].setTextColor(getResources().getColor(R.color.course_title_color));
            }
        }
    }

    private class MenuClickListener implements View.OnClickListener {

        private ZhztInfoMenu menu;
        private int position;

        public MenuClickListener(ZhztInfoMenu menu, int position) {
            super();
            this.menu = menu;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // A click takes the same path as focus, by position, so a click and a focus on the
            // same button have the same effect.
            selectMenuButton(menuButtons[position]);
        }
    }
}

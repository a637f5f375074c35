package com.priritro.appstore.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.priritro.appstore.activity.BaseActivity;
import com.priritro.appstore.adapter.FragmentsAdapter;
import com.priritro.appstore.pojo.Config;
import com.priritro.appstore.pojo.Ztgroup;

import java.util.List;

/**
 * A row of tabs over a ViewPager with one page per item (a Ztgroup, or a Config of a head menu). Tab
 * i has the view id firstId + i, the id that the pages send focus up to (TAB_ID for group tabs); its
 * images come from the item through DownloadImageTask. Focusing or clicking a tab shows its page,
 * and turning the pager checks its tab.
 */
public class GroupTabs {

    public static final int TAB_ID = 2457;

    public static void show(BaseActivity activity, RadioGroup tabs, ViewPager pager,
                            FragmentManager manager, List<Ztgroup> groups, List<Fragment> pages) {
        show(activity, tabs, pager, manager, TAB_ID, groups, pages);
    }

    public static void show(BaseActivity activity, final RadioGroup tabs, final ViewPager pager,
                            FragmentManager manager, final int firstId, List<?> items, List<Fragment> pages) {
        tabs.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            RadioButton tab = new RadioButton(activity);
            tab.setId(firstId + i);
            tab.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            tab.setTextColor(Color.WHITE);
            tab.setFocusable(true);
            tabs.addView(tab);
            DownloadImageTask images = new DownloadImageTask(activity);
            if (items.get(i) instanceof Ztgroup) {
                tab.setText(((Ztgroup) items.get(i)).getName());
                images.setZtgroup((Ztgroup) items.get(i));
            } else {
                tab.setText(((Config) items.get(i)).getTitle());
                images.setConfigData((Config) items.get(i));
            }
            images.setRediaButtonByRediaGroup(tab, tabs, i, 0);
            tab.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        pager.setCurrentItem(index);
                    }
                }
            });
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
        }
        pager.setAdapter(new FragmentsAdapter(manager, pages));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs.check(firstId + position);
            }
        });
        if (!items.isEmpty()) {
            tabs.check(firstId);
        }
    }
}

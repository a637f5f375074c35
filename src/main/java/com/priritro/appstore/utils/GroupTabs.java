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
import com.priritro.appstore.pojo.Ztgroup;

import java.util.List;

/**
 * A row of group tabs over a ViewPager with one page per group. Tab i has the view id 2457 + i, the
 * id that the pages send focus up to; its images come from the group through DownloadImageTask.
 * Focusing or clicking a tab shows its page, and turning the pager checks its tab.
 */
public class GroupTabs {

    public static final int TAB_ID = 2457;

    public static void show(BaseActivity activity, final RadioGroup tabs, final ViewPager pager,
                            FragmentManager manager, List<Ztgroup> groups, List<Fragment> pages) {
        tabs.removeAllViews();
        for (int i = 0; i < groups.size(); i++) {
            final int index = i;
            RadioButton tab = new RadioButton(activity);
            tab.setId(TAB_ID + i);
            tab.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            tab.setText(groups.get(i).getName());
            tab.setTextColor(Color.WHITE);
            tab.setFocusable(true);
            tabs.addView(tab);
            DownloadImageTask images = new DownloadImageTask(activity);
            images.setZtgroup(groups.get(i));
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
                tabs.check(TAB_ID + position);
            }
        });
        if (!groups.isEmpty()) {
            tabs.check(TAB_ID);
        }
    }
}

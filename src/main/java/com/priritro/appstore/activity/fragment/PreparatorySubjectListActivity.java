/*
 * Screen that only gives its base activity a layout resource, with empty view setup and no
 * presenter.
 */
package com.priritro.appstore.activity.fragment;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.BaseOneActivity;

/**
 * 专题列表的占位完成的activity
 */

public class PreparatorySubjectListActivity extends BaseOneActivity {



    @Override
    public int getLayoutId() {
        return R.layout.activity_preparatory_subject_lsit;
    }

    @Override
    public void initView() {
    }

    @Override
    public Object getPresenter() {
        // Null means this screen has no presenter object.
        return null;
    }
}

package com.priritro.appstore.activity;

import android.os.Bundle;

/**
 * Screen base that lays out getLayoutId(), keeps the one presenter that getPresenter() makes, then
 * runs initView() and initData().
 */
public abstract class BaseOneActivity extends BaseActivity {

    protected Object presenter;

    public abstract int getLayoutId();

    public abstract Object getPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        presenter = getPresenter();
        initView();
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }
}

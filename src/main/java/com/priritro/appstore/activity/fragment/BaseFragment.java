/*
 * Base for the lazily loaded pages. A subclass gives its layout through setContentView and its
 * loading through lazyLoad, which runs only after the view is inflated and while the user-visible
 * hint is true. onCreateView and setUserVisibleHint both call isCanLoadData, so whichever comes
 * last triggers the load, and onDestroyView clears the flags. It also keeps the attaching activity
 * and offers helpers for images, toasts and a progress dialog.
 */
package com.priritro.appstore.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priritro.appstore.R;
import com.priritro.appstore.manager.sharePer.SharedPreferencesManager;
import com.priritro.appstore.utils.DialogUtil;
import com.priritro.appstore.utils.DimenUtils;

import net.tsz.afinal.FinalBitmap;

/**
 * activity通用 Fragment
 */

public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    //防止切换的时候重复加载
    protected boolean isInit = false;
    /**
     * Set after lazyLoad runs; a later hidden hint then calls stopLoad.
     */
    protected boolean isLoad = false;
    private View view;
    private Dialog dialog;
    public int width;
    public int height;
    protected DimenUtils dimenUtils;
    protected SharedPreferencesManager preferencesManager;

    /**
     * 设置内容布局
     */
    protected abstract int setContentView();

    protected abstract void lazyLoad(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView uses mActivity, so onAttach must already have stored it.
        initView();
        view = inflater.inflate(setContentView(), container, false);
        isInit = true;
        isCanLoadData();
        return view;
    }

    private void initView() {
        dimenUtils = new DimenUtils(mActivity);
        preferencesManager = new SharedPreferencesManager(mActivity);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    public void initGlideImage(ImageView imageView , Object object){

        Glide.with(getActivity())
                .load(object)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(imageView);
    }


    /**
     * 和懒加载 脱不了关系
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();

    }

    /**
     * 数据加载 - 懒加载
     */
    private void isCanLoadData() {
        // Before onCreateView the view is null, so visibility hints that come earlier are skipped
        // here and handled when onCreateView calls this again.
        if (isInit) {
            if (getUserVisibleHint()) {
                // lazyLoad runs on every call that finds the view made and the hint true, not only
                // on the first.
                lazyLoad(view);
                isLoad = true;
            } else {
                if (isLoad) {
                    stopLoad();
                }
            }

        }
    }

    /**
     * 在这里如果destroyView， 作为关闭所有请求 【请求库各有差异，请自行处理】
     */
    protected void stopLoad() {

    }

    /**
     * return contentView
     */
    protected View getContentView() {
        return view;
    }

    /**
     * findView
     */
    protected <T extends View> T findViewById(int id) {
        // Needs onCreateView to have run. The cast is unchecked, so a wrong T fails where the
        // caller uses the result.
        return (T) getContentView().findViewById(id);
    }

    protected void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    //请求网络数据等待框
    public void showDialog(Activity activity) {
        // The dialog is built once through DialogUtil and reused by later calls.
        if (dialog == null) {
            dialog = DialogUtil.getInstace(activity).showProgressDialog(mActivity.getString(R.string.request_data), true);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    //取消请求网络数据等待框
    public void canelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void initImage(View view, String pic_url) {
        FinalBitmap fb = FinalBitmap.create(getContext());
        fb.display(view, pic_url);
    }

    public void initImage(View view, String pic_url, int imageWidth, int imageHeight) {
        FinalBitmap fb = FinalBitmap.create(getContext());
        fb.display(view, pic_url, imageWidth, imageHeight);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags means a new view loads again when it is next visible.
        isInit = false;
        isLoad = false;
    }
}

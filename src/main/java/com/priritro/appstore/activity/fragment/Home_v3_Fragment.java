/*
 * Shows one text line, "第N页", for the page number this fragment was given, and sets it in lazyLoad
 * once the layout is inflated.
 */
package com.priritro.appstore.activity.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.priritro.appstore.R;

/**
 * The number constructor also keeps the number in the arguments, so a re-created instance shows
 * the same page.
 */
@SuppressLint("ValidFragment")
public class Home_v3_Fragment extends BaseFragment {
    private int number;
    private TextView mTextView;

    @Override
    protected int setContentView() {
        return R.layout.fragment_home_v3;
    }

    @Override
    protected void lazyLoad(View view) {
        // With no arguments, such as after the no-argument constructor, number stays 0.
        if (getArguments() != null) {
            number = getArguments().getInt("number");
        }
        mTextView = (TextView) view.findViewById(R.id.textview);
        if (mTextView != null) {
            mTextView.setText("第" + number + "页");
        }
    }

    public Home_v3_Fragment() {
        super();
    }

    public Home_v3_Fragment(int number) {
        this.number = number;
        Bundle bundle = new Bundle();
        bundle.putInt("number", number);
        setArguments(bundle);
        // mTextView is assigned only in lazyLoad, so here it is still null and the text is set
        // later in lazyLoad.
        if (mTextView != null) {
            mTextView.setText("第" + number + "页");
        }
    }
}

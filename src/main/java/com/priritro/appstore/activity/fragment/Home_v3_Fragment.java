package com.priritro.appstore.activity.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.priritro.appstore.R;

/**
 * The number constructor breaks the no-argument constructor rule for fragments, so a re-created
 * instance gets number 0.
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
        mTextView = (TextView) view.findViewById(R.id.textview);
        if (mTextView != null) {
            mTextView.setText("第" + number + "页");
        }
    }

    public Home_v3_Fragment() {
        super();
    }

    /**
     * mTextView is always null during construction, so this branch never runs. The text is set in
     * lazyLoad.
     */
    public Home_v3_Fragment(int number) {
        this.number = number;
        if (mTextView != null) {
            mTextView.setText("第" + number + "页");
        }
    }
}

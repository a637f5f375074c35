/*
 * Shows a list of course results, taken from the fragment arguments, in a custom grid. lazyLoad
 * reads the "list" and "zt_type" arguments, builds the adapter from them, and registers this
 * fragment for item-selection and focus events; these handlers have empty bodies.
 */
package com.priritro.appstore.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.priritro.appstore.R;
import com.priritro.appstore.adapter.SchoolOpensLeftHomeAdapter;
import com.priritro.appstore.pojo.CourseResultRes;
import com.priritro.appstore.manager.view.CustomGridView;

import java.util.List;

public class SchoolOpens_Fragment extends BaseFragment implements AdapterView.OnItemSelectedListener, View.OnFocusChangeListener {

    private String zt_type;
    private List<CourseResultRes> list;
    private CustomGridView mGridView_schoolopens_home_fragment_left;
    private SchoolOpensLeftHomeAdapter mAdapter_SchoolOpens_left;

    @Override
    protected int setContentView() {
        return R.layout.fragment_schoolopens;
    }

    @Override
    protected void lazyLoad(View view) {
        if (getArguments() != null) {
            // The cast is unchecked: the "list" argument must hold a List of CourseResultRes.
            // Without arguments, list and zt_type stay null and are passed to the adapter as null.
            list = (List<CourseResultRes>) getArguments().getSerializable("list");
            zt_type = getArguments().getString("zt_type");
        }

        mGridView_schoolopens_home_fragment_left = (CustomGridView) view.findViewById(R.id.gv_schoolopens_home_fragment_left);
        mAdapter_SchoolOpens_left = new SchoolOpensLeftHomeAdapter(mActivity, list, zt_type);
        mGridView_schoolopens_home_fragment_left.setAdapter(mAdapter_SchoolOpens_left);
        mGridView_schoolopens_home_fragment_left.setOnItemSelectedListener(this);
        mGridView_schoolopens_home_fragment_left.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

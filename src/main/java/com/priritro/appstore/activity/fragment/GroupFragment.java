package com.priritro.appstore.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.priritro.appstore.pojo.Ztgroup;

/**
 * A composition menu page ("tbzw"): the same group tabs as GradeFragment, each over a
 * TbCompositionFragment.
 */
public class GroupFragment extends GradeFragment {

    @Override
    protected Fragment page(Ztgroup group, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ztgroup", group);
        bundle.putString("gradeId", gradeId);
        bundle.putString("fromType", fromType);
        bundle.putString("zt_type", ztType);
        TbCompositionFragment page = new TbCompositionFragment();
        page.setArguments(bundle);
        return page;
    }
}

// Stand-in for the LeTV billing SDK's coin payment page (not the real one): a zero coin balance;
// it tells the screen when it takes or leaves focus.
package com.letv.tvos.intermodal.pay.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.tvos.intermodal.R;

import org.greenrobot.eventbus.EventBus;

public class CoinFragment extends Fragment {

    public static final String TAG = "CoinFragment";

    public static CoinFragment newInstance() {
        return new CoinFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.le_fragment_coin, container, false);
        view.findViewById(R.id.le_coin_pay).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EventBus.getDefault().post(getString(hasFocus ? R.string.EVENT_BUS_COIN_FRAGMENT_FOCUSED
                        : R.string.EVENT_BUS_COIN_FRAGMENT_UNFOCUSED));
            }
        });
        return view;
    }
}

// Stand-in for the LeTV billing SDK's cash payment page (not the real one): it names the focused
// cash method and asks before a back key leaves the payment; nothing is ever paid here.
package com.letv.tvos.intermodal.pay.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.tvos.intermodal.R;
import com.letv.tvos.intermodal.pay.dialog.PayDialogs;
import com.letv.tvos.intermodal.pay.listener.OnCommonListener;
import com.letv.tvos.intermodal.pay.model.PaymentModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CashPaymentFragment extends Fragment {

    public static final String TAG = "CashPaymentFragment";
    private TextView method;

    public static CashPaymentFragment newInstance() {
        return new CashPaymentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.le_fragment_cash, container, false);
        method = (TextView) view.findViewById(R.id.le_cash_method);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onPaymentFocused(PaymentModel payment) {
        if (method != null && !"VC".equals(payment.code)) {
            method.setText(payment.name);
        }
    }

    @Subscribe
    public void onBackKey(String eventName) {
        if (getString(R.string.EVENT_BUS_BACK_PRESSED).equals(eventName)) {
            PayDialogs.showCancelDialog(getActivity(), (OnCommonListener) getActivity());
        }
    }
}

/*
 * Shows the payment methods fetched from the server as a column of focusable buttons, and shows
 * the cash or coin fragment for whichever button has focus. Both fragments are created once and
 * then only shown or hidden. The chosen PaymentModel, every key event and back presses are posted
 * on EventBus. A real back navigation happens only when a posted EVENT_BUS_SUPER_BACK_PRESSED
 * string reaches superOnBackPressed. Load failures open a retry dialog, which answers through
 * onConfirm and onCancel by request code. onCreate registers with EventBus and onDestroy
 * unregisters and releases PaySdk.
 */
package com.letv.tvos.intermodal.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.letv.core.scaleview.ScaleButton;
import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.tvos.intermodal.R;
import com.letv.tvos.intermodal.base.BaseActivity;
import com.letv.tvos.intermodal.pay.PaySdk;
import com.letv.tvos.intermodal.pay.dialog.PayDialogs;
import com.letv.tvos.intermodal.pay.util.CollectionUtils;
import com.letv.tvos.intermodal.pay.http.request.PaymentRequest;
import com.letv.tvos.intermodal.pay.http.parameter.PaymentsParameter;
import com.letv.tvos.intermodal.pay.listener.OnCommonListener;
import com.letv.tvos.intermodal.pay.model.PaymentModel;
import com.letv.tvos.intermodal.pay.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayActivity extends BaseActivity implements View.OnFocusChangeListener, OnCommonListener {

    /**
     * Last payment button that gained focus; the coin fragment's focus events use it to mark the
     * button selected or to send focus back to it.
     */
    private ScaleButton focusedPaymentButton;
    private ScaleLinearLayout paymentsLayout;

    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, PayActivity.class);
            context.startActivity(intent);
        }
    }

    private void switchPaymentFragment(PaymentModel payment) {
        if (payment != null) {
            // Posted before any visibility swap, so subscribers get the newly focused payment even
            // when the right fragment is already showing.
            EventBus.getDefault().post(payment);

            FragmentManager fm = getSupportFragmentManager();
            CashPaymentFragment cashPaymentFragment = (CashPaymentFragment) fm.findFragmentByTag(CashPaymentFragment.TAG);
            CoinFragment coinFragment = (CoinFragment) fm.findFragmentByTag(CoinFragment.TAG);

            FragmentTransaction ft = null;
            // WX, ALI and CNY share the cash fragment and VC uses the coin fragment; any other
            // code leaves visibility unchanged.
            if ("WX".equals(payment.code) || "ALI".equals(payment.code) || "CNY".equals(payment.code)) {
                // A transaction is built only when the target fragment exists and is hidden, so
                // moving between two cash buttons changes no fragment.
                if (cashPaymentFragment != null && cashPaymentFragment.isHidden()) {
                    ft = fm.beginTransaction();
                    ft.hide(coinFragment).show(cashPaymentFragment);
                }
            } else if ("VC".equals(payment.code)) {
                if (coinFragment != null && coinFragment.isHidden()) {
                    ft = fm.beginTransaction();
                    ft.hide(cashPaymentFragment).show(coinFragment);
                }
            }

            if (ft != null) {
                // Focus changes can arrive after the state is saved, where a plain commit would
                // throw IllegalStateException.
                ft.commitAllowingStateLoss();
            }
        }
    }


    private void addPaymentButtons(List<PaymentModel> payments) {
        if (!CollectionUtils.isEmpty(payments)) {
            int i = 0;
            for (PaymentModel payment : payments) {
                if (payment != null) {
                    ScaleButton paymentButton = (ScaleButton) LayoutInflater.from(this).inflate(R.layout.le_layout_payment, null);

                    int height = this.getResources().getDimensionPixelSize(R.dimen.dimen_56dp);
                    int margin = this.getResources().getDimensionPixelSize(R.dimen.dimen_18dp);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                    params.bottomMargin = margin;
                    paymentButton.setLayoutParams(params);
                    // The tag carries the model so onFocusChange can read it back from the focused
                    // view.
                    paymentButton.setTag(payment);
                    paymentButton.setText(payment.name);

                    paymentButton.setOnFocusChangeListener(this);

                    // i counts only non-null entries, so buttons keep list order ahead of any
                    // children the layout already had.
                    paymentsLayout.addView(paymentButton, i++);
                }
            }
        }

        // Focusing child 0 fires onFocusChange, which shows the first payment's fragment; when
        // nothing was added, the layout's own first child, if any, gets focus instead.
        View firstPayment = paymentsLayout.getChildAt(0);
        if (firstPayment != null) {
            firstPayment.requestFocus();
        }
    }

    private void loadPayments() {
        PaymentRequest request = new PaymentRequest(this, new com.letv.coresdk.a.d() {
            @Override
            public void callback(int statusCode, String headers, String request, Object object) {
                if (object != null) {
                    Response response = (Response) object;
                    // Only code 10000 counts as success; a null result or any other code falls
                    // through to the retry dialog.
                    if (response.getCode() == 10000) {
                        // getData is cast unchecked; a list of another element type would fail
                        // later, where a PaymentModel is read.
                        addPaymentButtons((List<PaymentModel>) response.getData());
                        return;
                    }
                }
                PayDialogs.showRetryDialog(PayActivity.this, PayActivity.this);
            }
        });
        PaymentsParameter paymentsParameter = new PaymentsParameter();
        request.request(paymentsParameter.combineBaseParams());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event is broadcast before normal dispatch, and the value from super is returned
        // unchanged.
        EventBus.getDefault().post(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen here; the string goes to the subscribers, which decide
        // whether to post the super-back event.
        EventBus.getDefault().post(getString(R.string.EVENT_BUS_BACK_PRESSED));
    }

    @Override
    public void onCancel(int requestCode) {
        switch (requestCode) {
            // Request code 1 cancelled: report code 101 to the SDK, then close.
            case 1:
                if (PaySdk.getInstance() != null) {
                    PaySdk.getInstance().onLePayFailure(101, "数据加载失败");
                }
                // 退出Activity
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfirm(int requestCode) {
        switch (requestCode) {
            // Request code 1 confirmed retries the load; code 2 confirmed reports code 102 and
            // closes.
            case 1:
                loadPayments();
                break;
            case 2:
                if (PaySdk.getInstance() != null) {
                    PaySdk.getInstance().onLePayFailure(102, "取消支付");
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.le_activity_pay);

        // Must be registered before the fragments post their focus and back events.
        EventBus.getDefault().register(this);

        paymentsLayout = (ScaleLinearLayout) findViewById(R.id.payments);

        CashPaymentFragment cashPaymentFragment = CashPaymentFragment.newInstance();
        CoinFragment coinFragment = CoinFragment.newInstance();

        // Both fragments are added hidden so switchPaymentFragment only has to swap visibility.
        // Nothing shows until a payment button gains focus. A recreated screen keeps the restored ones.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction()
                .add(R.id.frameLayout, cashPaymentFragment, CashPaymentFragment.TAG)
                .add(R.id.frameLayout, coinFragment, CoinFragment.TAG)
                .hide(cashPaymentFragment)
                .hide(coinFragment)
                .commit();

        loadPayments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PaySdk.release();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            focusedPaymentButton = (ScaleButton) view;
            // Clears the selected state that the coin fragment's focus event may have set on this
            // button.
            view.setSelected(false);
            switchPaymentFragment((PaymentModel) view.getTag());
        }
    }

    @Subscribe
    public void setPaymentFocusedOrSelected(String eventName) {
        if (getString(R.string.EVENT_BUS_COIN_FRAGMENT_FOCUSED).equals(eventName)) {
            if (focusedPaymentButton != null) {
                focusedPaymentButton.setSelected(true);
            }
        } else if (getString(R.string.EVENT_BUS_COIN_FRAGMENT_UNFOCUSED).equals(eventName)) {
            if (focusedPaymentButton != null) {
                focusedPaymentButton.requestFocus();
            }
        }
    }

    @Subscribe
    public void superOnBackPressed(String eventName) {
        if (getString(R.string.EVENT_BUS_SUPER_BACK_PRESSED).equals(eventName)) {
            super.onBackPressed();
        }
    }
}

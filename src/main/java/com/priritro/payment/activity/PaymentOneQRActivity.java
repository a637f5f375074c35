/*
 * Pays for one product by QR code. On a background thread, onCreate fetches the product list,
 * picks the card at index "number" and a product from it, creates an order, and asks for that
 * order's QR code. showOrder then runs on the main thread and either shows a failure or shows the
 * product and QR code. After that, checkState polls the order state, one new thread per round,
 * every CHECK_INTERVAL_MS. orderId and session are fields because the first thread writes them and
 * each poll reads them. A paid order sets result 1 and finishes, and onDestroy clears the
 * handler's queue.
 */
package com.priritro.payment.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.BaseActivity;
import com.priritro.appstore.utils.SystemUtils;
import com.priritro.payment.manager.payment.PaymengManager;
import com.priritro.payment.pojo.SetPriceApk;
import com.priritro.payment.pojo.SetPriceRes;
import com.priritro.payment.pojo.SetPriceResVo;

import net.tsz.afinal.FinalJson;

import org.json.JSONObject;

/**
 * Pays for the price card "number" of the user centre (for an entry with a list, its product "productId")
 * by one QR code: the order is made, its QR code shown, and its state asked every few seconds; a paid
 * order closes the screen with result 1.
 */
public class PaymentOneQRActivity extends BaseActivity {

    /**
     * The next check is posted only after the previous reply comes back, so the gap is 3 seconds
     * plus the request time.
     */
    private static final long CHECK_INTERVAL_MS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView stateView;
    private String orderId;
    private String session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_qr);
        stateView = (TextView) findViewById(R.id.tv_payment_state);
        final String apkType = getIntent().getStringExtra("apkType");
        final String channelType = getIntent().getStringExtra("channelType");
        // Index into the product reply's card list; 0, the first card, when the extra is missing.
        final int number = getIntent().getIntExtra("number", 0);
        final String gradeId = getIntent().getStringExtra("gradeId");
        final String orderFrom = getIntent().getStringExtra("orderFrom");
        final String entityId = getIntent().getStringExtra("entityId");
        final String productId = getIntent().getStringExtra("productId");
        final Integer version = Integer.parseInt(SystemUtils.getVersionCode(this));
        session = getIntent().getStringExtra("JSESSIONID");
        stateView.setText(R.string.payment_ordering);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String qr = null;
                SetPriceApk product = null;
                try {
                    SetPriceResVo products = FinalJson.changeToObject(
                            PaymengManager.findProduct(apkType, channelType, gradeId, "TV", version), SetPriceResVo.class);
                    // An index past the list's end throws, and the catch leaves qr null, so the
                    // failure text is shown.
                    SetPriceRes card = products.getResult().get(number);
                    product = card.getApk();
                    // A card without a single apk offers a list: the first item is the default,
                    // and an item whose id equals productId replaces it. For example, ids [a, b]
                    // with productId "b" give b, while no match gives a.
                    if (product == null) {
                        product = card.getLists().get(0);
                        for (SetPriceApk item : card.getLists()) {
                            if (TextUtils.equals(item.getId(), productId)) {
                                product = item;
                            }
                        }
                    }
                    // Kept in a field because each checkState round sends it when asking for the
                    // order's state.
                    orderId = new JSONObject(PaymengManager.insertorder(product.getId(), apkType, channelType, orderFrom,
                            null, entityId, session)).getString("orderid");
                    qr = new JSONObject(PaymengManager.createOneQR(orderId, apkType, channelType, session)).getString("qr_url");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into final locals so the posted runnable can read what the thread got,
                // including null after a failure.
                final String qrUrl = qr;
                final SetPriceApk ordered = product;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showOrder(ordered, qrUrl);
                    }
                });
            }
        }).start();
    }

    private void showOrder(SetPriceApk product, String qrUrl) {
        // A failure anywhere in the chain leaves qrUrl null, so the screen shows request_failed
        // and polling never starts.
        if (TextUtils.isEmpty(qrUrl)) {
            stateView.setText(R.string.request_failed);
            return;
        }
        ((TextView) findViewById(R.id.tv_payment_product)).setText(product.getName() + "  ¥" + product.getPrice());
        ((TextView) findViewById(R.id.tv_payment_qr_url)).setText(qrUrl);
        loadImage((ImageView) findViewById(R.id.iv_payment_qr), qrUrl);
        stateView.setText(R.string.payment_waiting);
        // The first state check runs 3 seconds after the QR code appears.
        handler.postDelayed(checkState, CHECK_INTERVAL_MS);
    }

    private final Runnable checkState = new Runnable() {
        @Override
        public void run() {
            // The network call runs off the main thread, and only the result is posted back to the
            // handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean paid = false;
                    try {
                        // Paid only when "state" is exactly "1". A missing state or an unparsable
                        // reply counts as unpaid, so polling goes on.
                        paid = "1".equals(new JSONObject(PaymengManager.checkOrderState(orderId, session)).optString("state"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final boolean done = paid;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (done) {
                                setResult(1);
                                finish();
                            } else {
                                // Reschedules the same runnable, which keeps the loop going until
                                // the order is paid or the screen is destroyed.
                                handler.postDelayed(checkState, CHECK_INTERVAL_MS);
                            }
                        }
                    });
                }
            }).start();
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the queued check and any result posted but not yet run.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

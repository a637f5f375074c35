/*
 * Drives the payment screen under Robolectric against the stub server that is started once for the
 * class. screen() launches PayActivity through its static start helper from a throwaway caller,
 * then builds the screen from the intent the caller recorded, so the tested instance gets the same
 * extras as a real launch. The tests check three things: fragments are not duplicated after
 * recreation, focus on the method buttons switches between the cash and coin fragments, and a
 * failed load offers a retry dialog. Cancelling that dialog finishes the screen and leaves code
 * 101 on the PaySdk singleton.
 */
package com.priritro.appstore;

import static com.priritro.appstore.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.Button;

import com.letv.tvos.intermodal.pay.PaySdk;
import com.letv.tvos.intermodal.pay.activity.CashPaymentFragment;
import com.letv.tvos.intermodal.pay.activity.CoinFragment;
import com.letv.tvos.intermodal.pay.activity.PayActivity;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * PayActivity.start needs an Activity, so a bare one is set up first. The intent it starts is
     * read back from the caller's shadow and used to build the screen under test.
     */
    private static ActivityController<PayActivity> screen() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PayActivity.start(caller);
        return Robolectric.buildActivity(PayActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
    }

    private static PayActivity open() {
        return screen().get();
    }

    @Test
    public void aRecreatedScreenKeepsOneFragmentPerMethod() {
        // recreate() destroys and rebuilds the activity. A count of exactly 2 shows the restored
        // fragments are reused rather than added a second time.
        ActivityController<PayActivity> screen = screen().recreate();
        assertEquals(2, screen.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aButtonPerMethodAndTheFocusedCodePicksTheFragment() throws Exception {
        PayActivity pay = open();
        final ViewGroup methods = (ViewGroup) pay.findViewById(R.id.payments);
        // There are three buttons but only two fragments. Focusing the second button shows the
        // cash fragment and focusing the third shows the coin fragment, so the first two methods
        // share CashPaymentFragment.
        waitFor(() -> methods.getChildCount() == 3);
        assertEquals("微信支付", ((Button) methods.getChildAt(0)).getText().toString());
        assertEquals("乐点支付", ((Button) methods.getChildAt(2)).getText().toString());
        FragmentManager fm = pay.getSupportFragmentManager();
        // Before any focus change, the cash fragment is the one showing and the coin fragment
        // stays hidden.
        waitFor(() -> !fm.findFragmentByTag(CashPaymentFragment.TAG).isHidden());
        assertTrue(fm.findFragmentByTag(CoinFragment.TAG).isHidden());

        methods.getChildAt(2).requestFocus();
        waitFor(() -> !fm.findFragmentByTag(CoinFragment.TAG).isHidden());
        assertTrue(fm.findFragmentByTag(CashPaymentFragment.TAG).isHidden());
        methods.getChildAt(1).requestFocus();
        waitFor(() -> !fm.findFragmentByTag(CashPaymentFragment.TAG).isHidden());
    }

    @Test
    public void aFailedLoadOffersRetryWhoseCancelReportsFailure101AndCloses() throws Exception {
        // This apk_type value is the setting under which the test expects the method load to fail
        // and the retry dialog to appear.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "apk_type", "no_payments");
        final PayActivity pay = open();
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
        // While the dialog is up, a failed load must not close the screen on its own.
        assertFalse(pay.isFinishing());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(pay::isFinishing);
        // failureCode is read from the singleton only after the negative button has finished the
        // screen.
        assertEquals(101, PaySdk.getInstance().failureCode);
    }
}

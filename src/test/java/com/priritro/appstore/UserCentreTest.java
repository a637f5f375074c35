/*
 * Exercises the user centre, QR payment, registration and login, card redemption and the lottery
 * screens against the stub server, plus the FinalDbUtils and LeSignUtils helpers. signIn stores a
 * session in shared preferences before a screen is built. started() waits for the next activity
 * start on the application shadow and removes it, so each call takes exactly one start. Screens
 * reached by a click are built from the captured intent so they get its extras.
 */
package com.priritro.appstore;

import static com.priritro.appstore.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.priritro.appstore.activity.ChangeCodeActivity;
import com.priritro.appstore.activity.EnglishWordUserActivity;
import com.priritro.appstore.activity.ProvidedClassroomActivity;
import com.priritro.appstore.activity.TurnDialogActivity;
import com.priritro.appstore.adapter.FragmentsAdapter;
import com.priritro.appstore.manager.sharePer.SharedPreferencesManager;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.payment.activity.PaymentOneQRActivity;
import com.priritro.payment.activity.UserLoginActivity2;
import com.priritro.payment.activity.UserRegisterActivity2;
import com.priritro.payment.manager.user.UserManager;
import com.priritro.payment.pojo.ConfigDb;
import com.priritro.payment.utils.FinalDbUtils;
import com.priritro.payment.utils.LeSignUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import ottserver.OttStubServer;

@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    private static void signIn(String session) {
        new SharedPreferencesManager(RuntimeEnvironment.getApplication()).setAuthority(session, "TV");
    }

    /**
     * peekNextStartedActivity waits without removing the intent, and getNextStartedActivity then
     * removes it, so two calls return two different starts.
     */
    private static Intent started() throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void type(View screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void theCentreShowsTheLoggedInUsersCodeAndEndDate() throws Exception {
        signIn("centre-session");
        // The session passed to login matches the one stored by signIn just before. The centre
        // then shows the code and end date the stub holds for that login.
        UserManager.login("", "xxyy_tbdc", "TV", "device", "13800000001", "13800000001", "study2026", "pad", "centre-session");
        EnglishWordUserActivity centre = Robolectric.buildActivity(EnglishWordUserActivity.class).setup().get();
        final TextView code = (TextView) centre.findViewById(R.id.tv_user_message_Id_number);
        waitFor(() -> code.getText().length() > 0);
        assertEquals("U10001", code.getText().toString());
        assertEquals("2027-06-30", ((TextView) centre.findViewById(R.id.tv_user_message_stop_date)).getText().toString());
    }

    @Test
    public void withTheXxtbktApkTypeTheRedeemCodeTabShowsAtFirstLoadAndOpensTheRedeemPage() throws Exception {
        // With apk_type "xxtbkt" the redeem tab is expected to be shown. The wait covers the tab
        // view being present only after the first load.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "apk_type", "xxtbkt");
        final EnglishWordUserActivity centre = Robolectric.buildActivity(EnglishWordUserActivity.class).setup().get();
        waitFor(() -> centre.findViewById(R.id.iv_user_fragment_2) != null);
        View tab = centre.findViewById(R.id.iv_user_fragment_2);
        assertEquals(View.VISIBLE, tab.getVisibility());
        tab.performClick();
        assertEquals(ChangeCodeActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aPriceCardOpensThePaymentThatShowsItsQrAndStaysUnpaid() throws Exception {
        signIn("buyer-session");
        EnglishWordUserActivity centre = Robolectric.buildActivity(EnglishWordUserActivity.class).setup().get();
        final GridView cards = (GridView) centre.findViewById(R.id.gvCourseDatails);
        // There are three price cards, and clicking the card at position 2 passes 2 as the
        // "number" extra to the payment screen.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 3);
        cards.performItemClick(null, 2, 2);
        Intent pay = started();
        assertEquals(PaymentOneQRActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("number", -1));

        PaymentOneQRActivity payment = Robolectric.buildActivity(PaymentOneQRActivity.class, pay).setup().get();
        final TextView qr = (TextView) payment.findViewById(R.id.tv_payment_qr_url);
        waitFor(() -> qr.getText().length() > 0);
        assertTrue(qr.getText().toString().startsWith("https://pay.example/qr/ORD"));
        assertEquals("年卡会员  ¥298", ((TextView) payment.findViewById(R.id.tv_payment_product)).getText().toString());
        // After 4000 ms the payment screen is still open and still shows the waiting text. Nothing
        // marks the order as paid, so it must stay unpaid.
        AppTestSupport.runFor(4000);
        assertFalse(payment.isFinishing());
        assertEquals("请使用手机扫码支付，支付完成前请勿离开",
                ((TextView) payment.findViewById(R.id.tv_payment_state)).getText().toString());
    }

    @Test
    public void registerThenLoginAndAWrongPasswordIsRefused() throws Exception {
        // The shared extras are copied into a new Intent for each screen by the Intent copy
        // constructor, and only the target class differs.
        Intent extras = new Intent().putExtra("apkType", "xxyy_tbdc").putExtra("channelType", "TV").putExtra("JSESSIONID", "new-user-session");
        final UserRegisterActivity2 register = Robolectric.buildActivity(UserRegisterActivity2.class,
                new Intent(extras).setClass(RuntimeEnvironment.getApplication(), UserRegisterActivity2.class)).setup().get();
        View form = register.getWindow().getDecorView();
        type(form, R.id.et_user_register_phone, "13900000002");
        register.findViewById(R.id.bt_user_register_code).performClick();
        // The stub server keeps the code it issued for each phone number. Reading it back stands
        // in for the user typing the code from an SMS.
        waitFor(() -> OttStubServer.verifyCode("13900000002") != null);
        type(form, R.id.et_user_register_code, OttStubServer.verifyCode("13900000002"));
        type(form, R.id.et_user_register_password, "secret-1");
        register.findViewById(R.id.bt_user_register_submit).performClick();
        waitFor(register::isFinishing);

        final UserLoginActivity2 login = Robolectric.buildActivity(UserLoginActivity2.class,
                new Intent(extras).setClass(RuntimeEnvironment.getApplication(), UserLoginActivity2.class)).setup().get();
        View loginForm = login.getWindow().getDecorView();
        final TextView message = (TextView) login.findViewById(R.id.tv_user_login_message);
        type(loginForm, R.id.et_user_login_phone, "13900000002");
        type(loginForm, R.id.et_user_login_password, "wrong");
        login.findViewById(R.id.bt_user_login_submit).performClick();
        waitFor(() -> message.getText().length() > 0);
        // A wrong password leaves the login screen open with an error message. The correct
        // password then finishes it, which shows registration stored "secret-1".
        assertEquals("手机号或密码错误", message.getText().toString());
        assertFalse(login.isFinishing());
        type(loginForm, R.id.et_user_login_password, "secret-1");
        login.findViewById(R.id.bt_user_login_submit).performClick();
        waitFor(login::isFinishing);
    }

    @Test
    public void onAXiaoMiChannelTheOneCardLeftOrdersItsOwnProduct() throws Exception {
        // The channel is stored twice, in the authority and in channel_type. Under it only one
        // card is listed, and that card at position 0 still orders product number 2.
        new SharedPreferencesManager(RuntimeEnvironment.getApplication()).setAuthority("xiaomi-session", "XiaoMi");
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "channel_type", "XiaoMi");
        UserManager.login("", "xxyy_tbdc", "XiaoMi", "device", "13800000001", "13800000001", "study2026", "pad", "xiaomi-session");
        EnglishWordUserActivity centre = Robolectric.buildActivity(EnglishWordUserActivity.class).setup().get();
        final GridView cards = (GridView) centre.findViewById(R.id.gvCourseDatails);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);
        cards.performItemClick(null, 0, 0);
        assertEquals(2, started().getIntExtra("number", -1));
    }

    @Test
    public void theSecondCardOfAnEntrysListOrdersTheSecondProduct() throws Exception {
        // Under the "Listed" channel there are two cards. The second one leads to a payment screen
        // whose product label is the second product.
        new SharedPreferencesManager(RuntimeEnvironment.getApplication()).setAuthority("list-session", "Listed");
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "channel_type", "Listed");
        EnglishWordUserActivity centre = Robolectric.buildActivity(EnglishWordUserActivity.class).setup().get();
        final GridView cards = (GridView) centre.findViewById(R.id.gvCourseDatails);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        cards.performItemClick(null, 1, 1);
        PaymentOneQRActivity payment = Robolectric.buildActivity(PaymentOneQRActivity.class, started()).setup().get();
        final TextView product = (TextView) payment.findViewById(R.id.tv_payment_product);
        waitFor(() -> product.getText().length() > 0);
        assertEquals("两年卡会员  ¥518", product.getText().toString());
    }

    @Test
    public void aListedCardRedeemsOnceOnly() throws Exception {
        signIn("card-session");
        // uCode is stored for the redeem request. The card and password are then submitted twice
        // with identical values.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "uCode", "D00000042");
        ChangeCodeActivity redeem = Robolectric.buildActivity(ChangeCodeActivity.class).setup().get();
        View form = redeem.getWindow().getDecorView();
        final TextView message = (TextView) redeem.findViewById(R.id.tv_change_code_message);
        type(form, R.id.et_change_code_card, "88880001");
        type(form, R.id.et_change_code_password, "123456");
        redeem.findViewById(R.id.bt_change_code_submit).performClick();
        waitFor(() -> message.getText().length() > 0);
        assertEquals("激活成功", message.getText().toString());
        // Clearing the message is what lets the next wait detect the second reply instead of the
        // first one's text.
        message.setText("");
        redeem.findViewById(R.id.bt_change_code_submit).performClick();
        waitFor(() -> message.getText().length() > 0);
        assertEquals("该卡已被激活", message.getText().toString());
    }

    @Test
    public void aDrawCountsDownTheChancesAndShowsThePrizeAfterTheSpinningDialogIsClosed() throws Exception {
        signIn("lottery-session");
        ProvidedClassroomActivity home = Robolectric.buildActivity(ProvidedClassroomActivity.class).setup().get();
        final ViewPager pager = (ViewPager) home.findViewById(R.id.vp_provided_classroom);
        waitFor(() -> pager.getAdapter() != null);
        // The lottery sits at pager index 7. Turning there makes the pager create its view, and it
        // starts with 3 chances.
        pager.setCurrentItem(7);
        final View turn = ((FragmentsAdapter) pager.getAdapter()).getItem(7).getView();
        final TextView chances = (TextView) turn.findViewById(R.id.tv_turn_lottery_num);
        waitFor(() -> "3".equals(chances.getText().toString()));

        // The pointer click starts a spinning dialog with pageType "click". The chance count drops
        // to 2 and the prize dialog appears only after that dialog is closed and taken through
        // pause, stop and destroy.
        turn.findViewById(R.id.iv_pointer_image).performClick();
        Intent spinning = started();
        assertEquals("click", spinning.getStringExtra("pageType"));
        ActivityController<TurnDialogActivity> dialog = Robolectric.buildActivity(TurnDialogActivity.class, spinning).setup();
        dialog.get().findViewById(R.id.bt_turn_dialog_close).performClick();
        dialog.pause().stop().destroy();
        waitFor(() -> "2".equals(chances.getText().toString()));
        Intent prize = started();
        assertEquals("winning", prize.getStringExtra("pageType"));
        assertEquals("3", prize.getStringExtra("prize_level"));
        TurnDialogActivity shown = Robolectric.buildActivity(TurnDialogActivity.class, prize).setup().get();
        assertEquals("恭喜您获得3等奖！", ((TextView) shown.findViewById(R.id.tv_turn_dialog_text)).getText().toString());
    }

    @Test
    public void finalDbSavesFindsAndDeletesAConfigDbRow() {
        // The table is registered through addClass before use. The rows are selected and deleted
        // with the same where clause, so the final empty result shows the delete hit the saved
        // row.
        FinalDbUtils db = FinalDbUtils.getInstace(RuntimeEnvironment.getApplication()).addClass(new ConfigDb());
        ConfigDb row = new ConfigDb();
        row.setUniqueStr("device-1");
        row.setuCode("U1");
        row.setState(2);
        row.setPlay(true);
        db.save(row);
        List<?> found = db.selectByWhere(" uniqueStr = 'device-1'");
        assertEquals(1, found.size());
        ConfigDb stored = (ConfigDb) found.get(0);
        assertEquals("U1", stored.getuCode());
        assertEquals(2, stored.getState());
        assertTrue(stored.isPlay());
        db.deleteByWhere(" uniqueStr = 'device-1'");
        assertTrue(db.selectByWhere(" uniqueStr = 'device-1'").isEmpty());
    }

    @Test
    public void leSignUtilsSignsTheParametersInKeyOrder() {
        // Insertion order b then a differs from the TreeMap's sorted a then b. Equal signatures
        // show the result does not depend on map order.
        Map<String, String> first = new LinkedHashMap<String, String>();
        first.put("b", "2");
        first.put("a", "1");
        Map<String, String> second = new TreeMap<String, String>(first);
        String sign = LeSignUtils.sign(first, "k");
        assertEquals(sign, LeSignUtils.sign(second, "k"));
        assertEquals("f8f06afa2e241a36469b9dac959b3474", sign); // MD5 of "a=1&b=2&key=k"
    }
}

/*
 * Robolectric tests of the 21-day plan tab, index 8 of ProvidedClassroomActivity's pager, against
 * the test server started once per class. open() stores a session and a user code, builds the
 * activity and waits until the tab's inner day pager has an adapter. todaysSignButton then takes
 * inner page 1 and waits for its view. The sign-in test calls open() twice, so its second check
 * runs on a new activity that loads the days again.
 */
package com.priritro.appstore;

import static com.priritro.appstore.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritro.appstore.activity.ProvidedClassroomActivity;
import com.priritro.appstore.adapter.Days21RightHomeRiLiAdapter;
import com.priritro.appstore.adapter.FragmentsAdapter;
import com.priritro.appstore.manager.sharePer.SharedPreferencesManager;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.pojo.ZhztList21DayLogVO;

import java.util.Arrays;

import net.tsz.afinal.FinalJson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Days21Test {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** The 21-day tab's view, once its days have loaded. */
    private View open() throws Exception {
        new SharedPreferencesManager(RuntimeEnvironment.getApplication()).setAuthority("day21-session", "TV");
        // The session and the user code are both stored before the activity is built, so they are
        // in place when it loads the days.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "uCode", "D21USER");
        ProvidedClassroomActivity home = Robolectric.buildActivity(ProvidedClassroomActivity.class).setup().get();
        final ViewPager tabs = (ViewPager) home.findViewById(R.id.vp_provided_classroom);
        waitFor(() -> tabs.getAdapter() != null);
        tabs.setCurrentItem(8);
        final Fragment plan = ((FragmentsAdapter) tabs.getAdapter()).getItem(8);
        // The view is checked first so that findViewById never runs on a null view.
        waitFor(() -> plan.getView() != null
                && ((ViewPager) plan.getView().findViewById(R.id.view_days21_right_home_vp)).getAdapter() != null);
        return plan.getView();
    }

    /** The sign button of today's page (day 2 in the data). */
    private static View todaysSignButton(View plan) throws Exception {
        final Fragment today = ((FragmentsAdapter) ((ViewPager) plan.findViewById(R.id.view_days21_right_home_vp)).getAdapter()).getItem(1);
        waitFor(() -> today.getView() != null);
        return today.getView().findViewById(R.id.fragment_days21_right_home_sign_iv);
    }

    @Test
    public void showsAPagePerDayAndTheSignLabel() throws Exception {
        View plan = open();
        // Three days in the data give three pager pages and three calendar rows; the pager starts
        // on today's page at index 1, and the label counts zero signed days.
        assertEquals(3, ((ViewPager) plan.findViewById(R.id.view_days21_right_home_vp)).getAdapter().getCount());
        assertEquals(3, ((ListView) plan.findViewById(R.id.act_days21_rili_iv)).getAdapter().getCount());
        assertEquals(1, ((ViewPager) plan.findViewById(R.id.view_days21_right_home_vp)).getCurrentItem());
        assertEquals("签到：0天", ((TextView) plan.findViewById(R.id.act_days21_sign_tv)).getText().toString());
    }

    @Test
    public void signingInTurnsTheButtonToDoneAndASecondLoadShowsItSigned() throws Exception {
        View plan = open();
        final View sign = todaysSignButton(plan);
        // Runs the looper once so that pending messages can set the button's state before
        // clickable is checked.
        waitFor(() -> true);
        assertTrue(sign.isClickable());
        sign.performClick();
        // Checked straight after the click with no wait, so the button and the label must change
        // within the click itself.
        assertFalse(sign.isClickable());
        assertEquals("签到：1天", ((TextView) plan.findViewById(R.id.act_days21_sign_tv)).getText().toString());

        View again = open();
        final TextView label = (TextView) again.findViewById(R.id.act_days21_sign_tv);
        // The new activity's label and button are waited for, since they reflect the reloaded data
        // only after its reply arrives.
        waitFor(() -> "签到：1天".equals(label.getText().toString()));
        final View signedAlready = todaysSignButton(again);
        waitFor(() -> !signedAlready.isClickable());
    }

    @Test
    public void aCalendarCellKeepsEveryFinishedSubjectAndARecycledCellShowsItsDay() {
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(screen);
        // The adapter is built from parsed JSON: day 0 has two finished-subject logs between null
        // entries, and day 1 is an empty ZhztList21DayLogVO.
        Days21RightHomeRiLiAdapter calendar = new Days21RightHomeRiLiAdapter(screen, Arrays.asList(
                FinalJson.changeToObject("{\"groupLists\":{\"list_group\":\"第1天\"},"
                        + "\"userLogLists\":[null,{\"displayorder\":1},{\"displayorder\":2},null]}", ZhztList21DayLogVO.class),
                new ZhztList21DayLogVO()), 0);
        View cell = calendar.getView(1, null, parent);
        // Cell 1 is made for the empty day and then reused for day 0, so the subject row and icons
        // must be set again for the filled day.
        calendar.getView(0, cell, parent);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.ll_day21_right_home_rili_subject).getVisibility());
        // The logs with displayorder 1 and 2 give the Chinese and math finished icons, while
        // English keeps its unfinished icon; the null entries must be skipped without failing.
        assertEquals(R.drawable.rili_item_chinese_finish, shadowOf(((ImageView) cell.findViewById(R.id.iv_rili_item_chinese)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.rili_item_math_finish, shadowOf(((ImageView) cell.findViewById(R.id.iv_rili_item_math)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.rili_item_english_nofinish, shadowOf(((ImageView) cell.findViewById(R.id.iv_rili_item_english)).getDrawable()).getCreatedFromResId());
    }
}

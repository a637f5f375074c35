/*
 * Robolectric tests of EnglishWord_Home_Activity against the test server started once per class,
 * with the background music registered before each test. They check the seven image buttons, how
 * the music is prepared, the toast helper, the auth call, the toast shown for too few configs, the
 * back-press confirmation and the ad popup opened on a launcher start.
 */
package com.priritro.appstore;

import static com.priritro.appstore.AppTestSupport.imageUrl;
import static com.priritro.appstore.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.priritro.appstore.activity.ActivityActivityPop;
import com.priritro.appstore.activity.EnglishWord_Home_Activity;
import com.priritro.appstore.activity.FinishActivity;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.utils.DialogUtil;
import com.priritro.sdk.manager.SJDsdkManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * MUSIC is registered as known media before each test; CDN is the prefix expected on the
     * button image urls.
     */
    private static final String MUSIC = "https://assets.example/upload/pics/ott_v2/tbdc/url/tbdc_home_bg_music.mp3";
    private static final String CDN = "https://cdn.example/upload/pics/ott_v2/tbdc/";

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * Runs before every test, so the music is known even to tests that never check it; one test
     * registers it again with a preparation delay.
     */
    @Before
    public void music() {
        AppTestSupport.knownMedia(MUSIC);
    }

    @Test
    public void showsTheSevenButtonsOfTheConfig() throws Exception {
        final EnglishWord_Home_Activity activity = Robolectric.buildActivity(EnglishWord_Home_Activity.class).setup().get();
        waitFor(() -> imageUrl(activity.findViewById(R.id.user_image)) != null);

        // The first button is focused and shows a grade1_ image whose suffix is not fixed, while
        // the others show their _d images: i = 0 checks two_image against grade2_d.png.
        assertTrue(activity.findViewById(R.id.one_image).isFocused());
        assertTrue(imageUrl(activity.findViewById(R.id.one_image)).startsWith(CDN + "grade1_"));
        int[] others = {R.id.two_image, R.id.three_image, R.id.four_image, R.id.five_image, R.id.six_image};
        for (int i = 0; i < others.length; i++) {
            assertEquals(CDN + "grade" + (i + 2) + "_d.png", imageUrl(activity.findViewById(others[i])));
        }
        assertEquals(CDN + "user_d.png", imageUrl(activity.findViewById(R.id.user_image)));
        assertEquals(View.GONE, activity.findViewById(R.id.imageview_education).getVisibility());
    }

    @Test
    public void theMusicPreparesWithoutHoldingTheScreenAndLoopsOnceReady() {
        // Registering the url again with a 1000 ms preparation delay keeps the player preparing
        // after setup() returns, which shows that setup does not wait for it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MUSIC), new ShadowMediaPlayer.MediaInfo(60000, 1000));
        MediaPlayer[] music = new MediaPlayer[1];
        // The create listener captures the player the activity makes, since the test has no other
        // handle on it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> music[0] = player);
        Robolectric.buildActivity(EnglishWord_Home_Activity.class).setup();
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(music[0]).getState());
        // Running the main looper through the delay completes preparation, after which the player
        // must be started and looping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music[0]).getState());
        assertTrue(music[0].isLooping());
    }

    @Test
    public void theToastHelperShowsItsMessage() {
        DialogUtil.toast(RuntimeEnvironment.getApplication(), "已签到");
        assertEquals("已签到", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSignInCallReachesTheAuthAddress() {
        // auth returns the raw reply text, so the whole JSON string from the server is compared.
        assertEquals("{\"code\":\"10000\"}", SJDsdkManager.auth("v2", "box-1", "TV", "xxtbkt", "TV"));
    }

    @Test
    public void fewerThanSevenConfigsShowsTheNoDataToast() throws Exception {
        // With apk_type set to few_configs, fewer than seven configs arrive, so the activity shows
        // the no-data toast and leaves two_image without an image.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "apk_type", "few_configs");
        final EnglishWord_Home_Activity activity = Robolectric.buildActivity(EnglishWord_Home_Activity.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("该页面暂时没有数据，请稍后重试!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, imageUrl(activity.findViewById(R.id.two_image)));
    }

    @Test
    public void backAsksFinishActivityWhoseConfirmAnswersOk() throws Exception {
        EnglishWord_Home_Activity activity = Robolectric.buildActivity(EnglishWord_Home_Activity.class).setup().get();
        activity.onBackPressed();
        // Back starts FinishActivity for a result with request code 1 instead of finishing
        // directly.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FinishActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(1, asked.requestCode);

        // FinishActivity is built from the captured intent, and its confirm button must set
        // RESULT_OK and finish it.
        FinishActivity finish = Robolectric.buildActivity(FinishActivity.class, asked.intent).setup().get();
        finish.findViewById(R.id.bt_finish_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(finish).getResultCode());
        assertTrue(finish.isFinishing());
    }

    @Test
    public void startedAsTheLauncherItOpensTheAdOfTheReplyWithItsPictures() throws Exception {
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "uCode", "u42");
        // The MAIN action with the LAUNCHER category marks a launcher start, which is what makes
        // the activity open the ad popup.
        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), EnglishWord_Home_Activity.class);
        final EnglishWord_Home_Activity activity = Robolectric.buildActivity(EnglishWord_Home_Activity.class, start).setup().get();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent popup = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityActivityPop.class.getName(), popup.getComponent().getClassName());
        assertEquals("https://cdn.example/upload/pics/ott_v2/ad/tbdc_ad.jpg", popup.getStringExtra("adPic"));
        assertEquals("https://cdn.example/upload/pics/ott_v2/ad/tbdc_ad_btn.png", popup.getStringExtra("btnPic"));
        assertEquals("https://cdn.example/upload/video/tbdc_ad.mp4", popup.getStringExtra("adVieo"));
        // The user code comes from the preference set at the start of the test, not from the
        // server reply.
        assertEquals("u42", popup.getStringExtra("uCode"));
    }
}

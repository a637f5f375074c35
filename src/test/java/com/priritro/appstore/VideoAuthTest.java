/*
 * Tests the video auth screen and the PlayerUtils and DateUtils helpers with Robolectric's
 * ShadowMediaPlayer. Before each test, a create listener collects the shadow of every MediaPlayer
 * made, and three addresses are registered as known media. playedSource looks only at the most
 * recently created player and reports null while that player is still IDLE, meaning no source has
 * been set. Member and non-member access to paid and free items is checked on the screen, and
 * seek-bar mapping, loading state and stopping after a failing stop() are checked on PlayerUtils
 * directly.
 */
package com.priritro.appstore;

import static com.priritro.appstore.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.priritro.app.utils.DateUtils;
import com.priritro.app.utils.PlayerUtils;
import com.priritro.appstore.activity.VideoAuthActivity;
import com.priritro.appstore.manager.sharePer.SharedPreferencesManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import ottserver.OttStubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoAuthTest {

    /**
     * The %d is filled with 1 to 3, giving the three tbkt_video addresses the stub's video ids
     * point to.
     */
    private static final String ADDRESS = "https://video.example/ott/tbkt_video_%d.mp4";
    private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Before
    public void watchPlayers() {
        // The listener adds to this test instance's list, which starts empty for each test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        for (int i = 1; i <= 3; i++) {
            AppTestSupport.knownMedia(String.format(ADDRESS, i));
        }
    }

    private VideoAuthActivity open(String session, String videoId) {
        new SharedPreferencesManager(RuntimeEnvironment.getApplication()).setAuthority(session, "TV");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VideoAuthActivity.class)
                .putExtra("course_play_video_id", videoId).putExtra("course_play_grade_id", "tbkt_g1")
                .putExtra("play_video_list_course", "tbkt_course_1");
        return Robolectric.buildActivity(VideoAuthActivity.class, start).setup().get();
    }

    private DataSource playedSource() {
        // At least one player must have been created before this is called, or get(-1) throws.
        ShadowMediaPlayer player = players.get(players.size() - 1);
        return player.getState() == ShadowMediaPlayer.State.IDLE ? null : player.getDataSource();
    }

    @Test
    public void aMemberPlaysAPaidItemFromTheData() throws Exception {
        // Marking the session as a member on the stub is what lets paid video 2 reach the player.
        OttStubServer.makeMember("member-session");
        open("member-session", "tbkt_video_2");
        waitFor(() -> playedSource() != null);
        assertEquals(DataSource.toDataSource(String.format(ADDRESS, 2)), playedSource());
    }

    @Test
    public void aNonMemberIsRefusedAPaidItemAndNothingPlays() throws Exception {
        final VideoAuthActivity activity = open("guest-session", "tbkt_video_3");
        final TextView message = (TextView) activity.findViewById(R.id.tv_video_auth_message);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("该视频需要开通会员才能观看", message.getText().toString());
        // The sleep and looper idle give any delayed playback a chance to start before the test
        // checks that nothing played.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(playedSource());
    }

    @Test
    public void aNonMemberPlaysAFreeItemChosenFromTheList() throws Exception {
        final VideoAuthActivity activity = open("guest-session-2", "tbkt_video_3");
        final android.widget.ListView list = (android.widget.ListView) activity.findViewById(R.id.lv_video_auth_course);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Position 0 is free video 1, which plays even for a guest who was refused video 3.
        list.performItemClick(null, 0, 0);
        waitFor(() -> playedSource() != null);
        assertEquals(DataSource.toDataSource(String.format(ADDRESS, 1)), playedSource());
    }

    @Test
    public void showTimeFormatsMinutesAndHours() {
        assertEquals("00:00", DateUtils.showTime(0));
        // 307999 ms is 307 whole seconds, giving 5 min 7 s as "05:07", so the milliseconds are
        // dropped rather than rounded. 7200000 ms is 2 h, which adds an hours field.
        assertEquals("05:07", DateUtils.showTime(307_999));
        assertEquals("02:00:00", DateUtils.showTime(7_200_000));
    }

    @Test
    public void theSeekBarMapsATwoHourVideoBothWays() throws Exception {
        String url = "https://video.example/two-hours.mp4";
        // The info sets a duration of 7200000 ms and a preparation delay of 0, so prepare()
        // completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(7_200_000, 0));
        // The activity is built without setup() and is used only as a context for the views.
        VideoAuthActivity activity = Robolectric.buildActivity(VideoAuthActivity.class).get();
        SeekBar bar = new SeekBar(activity);
        bar.setMax(1000);
        TextView time = new TextView(activity);
        MediaPlayer player = new MediaPlayer();
        PlayerUtils utils = new PlayerUtils(player, new SurfaceView(activity), bar, time, new TextView(activity),
                new LinearLayout(activity), new ImageView(activity));
        player.setDataSource(url);
        player.prepare();
        player.seekTo(5_400_000);
        player.start();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        utils.handleProgress.handleMessage(new android.os.Message());
        // The 5400000 ms position out of 7200000 ms is 0.75 of the video, and 0.75 of a max of
        // 1000 is 750.
        assertEquals(750, bar.getProgress());

        utils.surfaceCreated(null);
        // A user change to 250 out of 1000 maps to 1800000 ms. The time label shows "30:00" at
        // once, while the player's position changes only after the looper runs.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 250, true);
        assertEquals("30:00", time.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1_800_000, player.getCurrentPosition());
        utils.stop();
    }

    @Test
    public void playUrlReturnsWhilePreparingAndStopEndsTheTimerWhenThePlayerFails() throws Exception {
        String url = "https://video.example/slow.mp4";
        // A 2000 ms preparation delay keeps the player preparing after playUrl returns.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 2000));
        VideoAuthActivity activity = Robolectric.buildActivity(VideoAuthActivity.class).get();
        LinearLayout loading = new LinearLayout(activity);
        // stop() always throws here, so utils.stop() must clear mTimer even when the player
        // refuses to stop.
        MediaPlayer player = new MediaPlayer() {
            @Override
            public void stop() {
                throw new IllegalStateException("stop in an invalid state");
            }
        };
        PlayerUtils utils = new PlayerUtils(player, new SurfaceView(activity), new SeekBar(activity), new TextView(activity),
                new TextView(activity), loading, new ImageView(activity));
        utils.playUrl(url);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Advancing the clock by the 2000 ms delay completes preparation. Loading is then hidden
        // and the player is in STARTED.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        utils.stop();
        assertNull(utils.mTimer);
    }
}

/*
 * Plays a course video only after a membership check on a background thread. onCreate reads the
 * intent, then one worker thread asks the server about membership and loads the course list. A
 * post to the main-thread handler stores the answer in member, fills course, binds the list and
 * plays the opened video. play() lets a request through when member is true or the item is free,
 * fetches the video address on another thread and hands it to playerUtils on the main thread. The
 * list is bound in the same post that sets member, so no row click can come before the answer.
 */
package com.priritro.appstore.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.priritro.app.adapter.PlayerAdapter;
import com.priritro.app.utils.Constans;
import com.priritro.app.utils.PlayerUtils;
import com.priritro.appstore.R;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.pojo.CourseResultRes;
import com.priritro.appstore.utils.ConfigUtils;
import com.priritro.appstore.utils.SystemUtils;
import com.priritro.appstore.utils.JsonLists;
import com.priritro.payment.utils.ToolUtils;
import com.priritro.sdk.manager.SJDsdkManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a course video after the membership check: a member may play every item of the course, any
 * other user only the items that are free (is_free other than 1, or the "isFree" the caller sends
 * for the video it opens). Otherwise the screen says that membership is needed and plays nothing.
 */
public class VideoAuthActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Main-thread handler: the worker threads post their results here so that views and the player
     * are touched only on the UI thread, and onDestroy drops whatever is still queued.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Filled once in the post from onCreate; the adapter is built over this list, and find() and
     * onItemClick both read it, so a row's position is its index here.
     */
    private final List<CourseResultRes> course = new ArrayList<CourseResultRes>();
    private PlayerUtils playerUtils;
    private TextView messageView;
    private ImageView pauseView;
    private String gradeId;
    private String ztType;
    private String subjectId;
    /**
     * Stays false until the post in onCreate copies the server's answer into it.
     */
    private boolean member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_auth);
        messageView = (TextView) findViewById(R.id.tv_video_auth_message);
        pauseView = (ImageView) findViewById(R.id.iv_video_auth_pause);
        playerUtils = new PlayerUtils(new MediaPlayer(), (SurfaceView) findViewById(R.id.sv_video_auth),
                (SeekBar) findViewById(R.id.sb_video_auth), (TextView) findViewById(R.id.tv_video_auth_time),
                (TextView) findViewById(R.id.tv_video_auth_total), (LinearLayout) findViewById(R.id.ll_video_auth_loading),
                pauseView);
        // gradeId, ztType and subjectId are kept in fields because askMembership reads them later
        // on the worker thread.
        final String videoId = getIntent().getStringExtra(Constans.COURSE_PLAY_VIDEO_ID);
        final String listId = getIntent().getStringExtra(Constans.PLAY_VIDEO_LIST_COURSE);
        // Lets the caller mark the opened video as free, even when the course list says otherwise
        // or does not contain it.
        final boolean openedFree = getIntent().getBooleanExtra("isFree", false);
        gradeId = getIntent().getStringExtra(Constans.COURSE_PLAY_GRADE_ID);
        ztType = getIntent().getStringExtra("zt_type");
        subjectId = getIntent().getStringExtra("subjectId");
        // Both network calls run one after the other on this thread, and the screen is updated
        // only after both have returned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean isMember = askMembership();
                final List<CourseResultRes> items = loadCourse(listId);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        member = isMember;
                        course.addAll(items);
                        ListView list = (ListView) findViewById(R.id.lv_video_auth_course);
                        list.setAdapter(new PlayerAdapter(VideoAuthActivity.this, course,
                                (Integer) SharedPreferencesUtils.getParam(VideoAuthActivity.this, "densityDpi", 160)));
                        list.setOnItemClickListener(VideoAuthActivity.this);
                        CourseResultRes opened = find(videoId);
                        // The opened video is free if the caller said so, or if the list holds it
                        // with is_free other than 1. An id that is not in the list (opened null)
                        // counts as not free. Example: is_free 0 plays for anyone; is_free 1 for a
                        // non-member shows the membership message.
                        play(videoId, openedFree || (opened != null && opened.getIs_free() != 1));
                    }
                });
            }
        }).start();
    }

    /** The server's answer for this grade: the v2 call when a dicname is stored, as the other screens do. */
    private boolean askMembership() {
        String apkType = (String) SharedPreferencesUtils.getParam(this, ConfigUtils.APK_TYPE, "");
        String channelType = (String) SharedPreferencesUtils.getParam(this, ConfigUtils.CHANNEL_TYPE, "");
        String session = appPreferences.getAuthority();
        String result;
        // When a dicname is stored, the longer isPlay overload is used, which adds the channel
        // type, a device id and the pad/phone flag.
        if (!TextUtils.isEmpty((String) SharedPreferencesUtils.getParam(this, "dicname", ""))) {
            result = SJDsdkManager.isPlay(gradeId, channelType, apkType, ToolUtils.createUniqueID(this),
                    SystemUtils.isPadOrPhone(this), subjectId, ztType, session);
        } else {
            result = SJDsdkManager.isPlay(gradeId, apkType, subjectId, ztType, session);
        }
        try {
            // The user counts as a member only when the reply is non-empty, is not the text
            // "null", parses as JSON and has a "result" string other than "false". Example:
            // {"result":"true"} gives true. A reply without "result" makes getString throw, which
            // gives false.
            return !TextUtils.isEmpty(result) && !"null".equals(result)
                    && !TextUtils.equals("false", new JSONObject(result).getString("result"));
        } catch (Exception e) {
            return false;
        }
    }

    private List<CourseResultRes> loadCourse(String listId) {
        List<CourseResultRes> items = new ArrayList<CourseResultRes>();
        try {
            // Parses the "result" array of the course reply into items. Bad JSON or a missing
            // array leaves the list empty instead of throwing, so the screen still opens.
            items.addAll(JsonLists.of(new JSONObject(SJDsdkManager.course(listId, "1", "120", "video", appPreferences.getAuthority()))
                    .getJSONArray("result"), CourseResultRes.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    private CourseResultRes find(String videoId) {
        // Linear search by sourceid that returns the first match or null. With TextUtils.equals, a
        // null videoId matches only an item whose sourceid is also null.
        for (CourseResultRes item : course) {
            if (TextUtils.equals(videoId, item.getSourceid())) {
                return item;
            }
        }
        return null;
    }

    private void play(final String videoId, boolean free) {
        // A non-member asking for an item that is not free is stopped here, before any network
        // call, and the current player is left as it is.
        if (!member && !free) {
            messageView.setText(R.string.video_member_needed);
            messageView.setVisibility(View.VISIBLE);
            return;
        }
        messageView.setVisibility(View.GONE);
        final String session = appPreferences.getAuthority();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = null;
                try {
                    // Any failure, or a reply without "result", leaves url null, and the post
                    // below then shows the no-address message.
                    url = new JSONObject(SJDsdkManager.findVideoUrl(videoId, session)).getString("result");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String address = url;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(address)) {
                            messageView.setText(R.string.video_no_address);
                            messageView.setVisibility(View.VISIBLE);
                        } else if (playerUtils.mediaPlayer != null) {
                            // resetPlay runs only while playerUtils still has a mediaPlayer.
                            playerUtils.resetPlay(address);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes course directly, because the adapter was built over this same list.
        CourseResultRes item = course.get(position);
        play(item.getSourceid(), item.getIs_free() != 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Centre or Enter goes through playerUtils.pause(). Afterwards the pause icon shows only
        // when a player exists and is not playing.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            playerUtils.pause();
            pauseView.setVisibility(playerUtils.mediaPlayer != null && !playerUtils.mediaPlayer.isPlaying()
                    ? View.VISIBLE : View.GONE);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            playerUtils.backWard();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            playerUtils.fastWard();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Queued posts are dropped before the player is stopped, so none of them runs against the
        // stopped player.
        handler.removeCallbacksAndMessages(null);
        playerUtils.stop();
        super.onDestroy();
    }
}

/*
 * Home menu screen for picking one of six grades, with a user button, remote images and looping
 * background music streamed from a URL. initData reads launch extras and a stored user code,
 * starts preparing the music, and asks the presenter to load the config list, with or without an
 * ad. The presenter answers through onConfigLoaded, which wires the views only when at least seven
 * config entries arrive: entries 0 to 5 back the grade buttons and entry 6 the user button. Focus
 * changes swap each button between its default and focused image, and clicks open the matching
 * next screen. handleOttAd may open an ad popup, and the back key goes through a confirmation
 * screen before the process exits.
 */
package com.priritro.appstore.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.priritro.appstore.R;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.pojo.Config;
import com.priritro.appstore.pojo.OttAdApkVO;
import com.priritro.appstore.presenter.EnglishWordHomePresenter;
import com.priritro.appstore.utils.ActivityStack;

import java.util.List;

import net.tsz.afinal.FinalJson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, focus and presenter callback; the click and focus handlers only ever fire
 * after onConfigLoaded has stored a list with more than six entries, because that is the only path
 * that registers them.
 */
public class EnglishWord_Home_Activity extends BaseOneActivity implements View.OnClickListener,View.OnFocusChangeListener, EnglishWordHomePresenter.Callback{

    /**
     * These stay null until initViews runs, which happens only from onConfigLoaded.
     */
    private ImageView userImage,oneImage,twoImage,threeImage,fourImage,fiveImage,sixImage,
            lionImage,homeBgImage,educationImage,tbdcToTbktImage;

    /**
     * Index 0 to 5 feed the six grade buttons in order and index 6 the user button; null until the
     * presenter delivers it.
     */
    private List<Config> list;
    /**
     * Read from shared preferences with an empty-string default and handed to the ad popup.
     */
    private String uCode;
    /**
     * When true and no grade from 1 to 6 was passed in, initData asks the presenter for data
     * together with the ad.
     */
    private boolean endTimeFlag = true;
    private String gradePosition = "";
    /**
     * Stays -1 when no grade extra arrives; values 1 to 6 choose which grade button gets initial
     * focus.
     */
    private int gradeIndex = -1;
    /**
     * Assigned only inside the prepared callback, so a null here means the music is not ready yet
     * or was released.
     */
    private MediaPlayer mediaPlayer;
    /**
     * True between onResume and onPause, so the asynchronous prepare callback knows whether the
     * screen is in front.
     */
    private boolean resumed;

    /**
     * Each call builds a new presenter through createPresenter.
     */
    @Override
    public Object getPresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_englishword;
    }
    public EnglishWordHomePresenter createPresenter() {
        return new EnglishWordHomePresenter(this, this);
    }

    @Override
    public void initData() {
        // Registers this screen with the shared activity stack.
        ActivityStack.getInstance().addActivity(this);
        if(getIntent() != null){
            // A missing extra keeps the field's default of true, so the launcher asks for the ad.
            endTimeFlag = getIntent().getBooleanExtra("pEndTime",endTimeFlag);
            uCode = (String) SharedPreferencesUtils.getParam(this,"uCode","");
            // May be null when the extra is absent; TextUtils.isEmpty below treats null and ""
            // alike and leaves gradeIndex at -1.
            gradePosition = getIntent().getStringExtra("gradePosition");
        }
        if(!TextUtils.isEmpty(gradePosition)){
            // Expects a decimal string: "3" gives 3, which later focuses threeImage.
            gradeIndex = Integer.parseInt(gradePosition);
        }
        // Anything from 7 upward falls back to 0, which behaves like no grade: for example "9"
        // becomes 0, so the ad path is possible and oneImage takes focus.
        if(gradeIndex >= 7){
            gradeIndex = 0;
        }

        // Playback failures, such as no network or a bad source, are caught and only logged.
        // mediaPlayer stays null until the music is prepared, so the lifecycle methods skip it.
        try {
            //创建了一个mediaPlayer实例
            MediaPlayer player = new MediaPlayer();
            // The music is streamed from a fixed remote address rather than from a bundled
            // resource.
            player.setDataSource("https://assets.example/upload/pics/ott_v2/tbdc/url/tbdc_home_bg_music.mp3");
            // prepareAsync() fetches the remote stream off this thread; the music starts once it
            // is ready, if the screen is still in front.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // If the screen was destroyed while preparing, onDestroy found mediaPlayer
                    // still null and released nothing, so the prepared player is released here
                    // instead.
                    if (isDestroyed()) {
                        mp.release();
                        return;
                    }
                    mediaPlayer = mp;
                    // When the screen is paused at this moment, the music waits for the next
                    // onResume to start it.
                    if (resumed) {
                        mediaPlayer.start();
                    }
                    mediaPlayer.setLooping(true);//设置为循环播放
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A passed grade from 1 to 6 always loads without the ad; otherwise endTimeFlag decides
        // between the two presenter calls.
        if(gradeIndex >= 1){
            ((EnglishWordHomePresenter) presenter).loadHomeData();
        }else{
            if(endTimeFlag) {
                ((EnglishWordHomePresenter) presenter).loadHomeDataWithAd();
            }else {
                ((EnglishWordHomePresenter) presenter).loadHomeData();
            }
        }

    }

    /**
     * Called only from onConfigLoaded after it has checked for more than six entries, so
     * list.get(0) through list.get(6) are in range.
     */
    private void initViews() {
        userImage = (ImageView) findViewById(R.id.user_image);//用户中心
        oneImage = (ImageView) findViewById(R.id.one_image);//一年级
        twoImage = (ImageView) findViewById(R.id.two_image);//二年级
        threeImage = (ImageView) findViewById(R.id.three_image);//三年级
        fourImage = (ImageView) findViewById(R.id.four_image);//四年级
        fiveImage = (ImageView) findViewById(R.id.five_image);//五年级
        sixImage = (ImageView) findViewById(R.id.six_image);//六年级
        lionImage = (ImageView) findViewById(R.id.lion_image);//狮子
        homeBgImage = (ImageView) findViewById(R.id.iv_word_home_bg);//背景图
        educationImage = (ImageView) findViewById(R.id.imageview_education);
        tbdcToTbktImage = (ImageView) findViewById(R.id.iv_word_home_tbdc_to_tbkt_img);

        // The education button is shown only in builds whose package name contains "xxyw001".
        if(getPackageName().contains("xxyw001")){
            educationImage.setVisibility(View.VISIBLE);
        }else{
            educationImage.setVisibility(View.GONE);
        }

        userImage.setOnFocusChangeListener(this);
        userImage.setOnClickListener(this);
        oneImage.setOnFocusChangeListener(this);
        oneImage.setOnClickListener(this);
        twoImage.setOnFocusChangeListener(this);
        twoImage.setOnClickListener(this);
        threeImage.setOnFocusChangeListener(this);
        threeImage.setOnClickListener(this);
        fourImage.setOnFocusChangeListener(this);
        fourImage.setOnClickListener(this);
        fiveImage.setOnFocusChangeListener(this);
        fiveImage.setOnClickListener(this);
        sixImage.setOnFocusChangeListener(this);
        sixImage.setOnClickListener(this);
        educationImage.setOnClickListener(this);
        tbdcToTbktImage.setOnClickListener(this);
        tbdcToTbktImage.setOnFocusChangeListener(this);

        // Repeats the caller's guard; the lion, background and switch images use fixed URLs rather
        // than config data.
        if(list != null && list.size() > 6){

            loadImage(oneImage, list.get(0).getBtn_default());
            loadImage(twoImage, list.get(1).getBtn_default());
            loadImage(threeImage, list.get(2).getBtn_default());
            loadImage(fourImage, list.get(3).getBtn_default());
            loadImage(fiveImage, list.get(4).getBtn_default());
            loadImage(sixImage, list.get(5).getBtn_default());
            loadImage(userImage, list.get(6).getBtn_default());
            loadImage(lionImage, "https://assets.example/upload/pics/ott_v2/menu_bg/tbdc/lion.png");
            loadImage(homeBgImage, "https://assets.example/upload/pics/ott_v2/menu_bg/tbdc/tbdc_jh_home_bg.jpg");
            loadImage(tbdcToTbktImage, "https://assets.example/upload/pics/ott_v2/menu_bg/tbdc/tbdc_jh_home_tbkt_d.png");

        }

        // Picks the starting focus: gradeIndex 4 focuses fourImage, while -1 or 0 falls to
        // oneImage.
        if(gradeIndex >= 1){
            if(gradeIndex == 1){
                oneImage.requestFocus();
            }else if(gradeIndex == 2){
                twoImage.requestFocus();
            }else if(gradeIndex == 3){
                threeImage.requestFocus();
            }else if(gradeIndex == 4){
                fourImage.requestFocus();
            }else if(gradeIndex == 5){
                fiveImage.requestFocus();
            }else if(gradeIndex == 6){
                sixImage.requestFocus();
            }
        }else{
            oneImage.requestFocus();
        }

    }

    /**
     * Each branch swaps the same config entry between its focused and default image; list is
     * non-null here because listeners are attached only after it is set.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (v.getId() == R.id.user_image && list.size() > 6) {
            if (hasFocus) {
                //焦点
                loadImage(userImage, list.get(6).getBtn_focused());
            } else {
                //离开焦点背景
                loadImage(userImage, list.get(6).getBtn_default());
            }
        }
        if (v.getId() == R.id.one_image && list.size() > 6) {
            if (hasFocus) {
                //焦点
                loadImage(oneImage, list.get(0).getBtn_focused());
            } else {
                //离开焦点背景
                loadImage(oneImage, list.get(0).getBtn_default());
            }
        }
        if (v.getId() == R.id.two_image && list.size() > 6) {
            if (hasFocus) {
                //焦点
                loadImage(twoImage, list.get(1).getBtn_focused());
            } else {
                //离开焦点背景
                loadImage(twoImage, list.get(1).getBtn_default());
            }
        }
        if (v.getId() == R.id.three_image && list.size() > 6) {
            if (hasFocus) {
                //焦点
                loadImage(threeImage, list.get(2).getBtn_focused());
            } else {
                //离开焦点背景
                loadImage(threeImage, list.get(2).getBtn_default());
            }
        }
        if (v.getId() == R.id.four_image && list.size() > 6) {
            if (hasFocus) {
                //焦点
                loadImage(fourImage, list.get(3).getBtn_focused());
            } else {
                //离开焦点背景
                loadImage(fourImage, list.get(3).getBtn_default());
            }
        }
        if (v.getId() == R.id.five_image && list.size() > 6) {
            if (hasFocus) {
                //焦点
                loadImage(fiveImage, list.get(4).getBtn_focused());
            } else {
                //离开焦点背景
                loadImage(fiveImage, list.get(4).getBtn_default());
            }
        }
        if (v.getId() == R.id.six_image && list.size() > 6) {
            if (hasFocus) {
                //焦点
                loadImage(sixImage, list.get(5).getBtn_focused());
            } else {
                //离开焦点背景
                loadImage(sixImage, list.get(5).getBtn_default());
            }
        }
        // This button's images come from two fixed URLs, a focused and a default one, not from the
        // config list.
        if (v.getId() == R.id.iv_word_home_tbdc_to_tbkt_img) {
            if (hasFocus) {
                loadImage(tbdcToTbktImage, "https://assets.example/upload/pics/ott_v2/menu_bg/tbdc/tbdc_jh_home_tbkt_f.png");
            } else {
                loadImage(tbdcToTbktImage, "https://assets.example/upload/pics/ott_v2/menu_bg/tbdc/tbdc_jh_home_tbkt_d.png");
            }
        }

    }

    /**
     * The id checks are separate ifs, but a view has one id, so at most one branch runs per click.
     */
    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.user_image){
            // The user button opens a different screen depending on whether the package name
            // contains "xxyw001".
            if(getPackageName().contains("xxyw001")){
                Intent video = new Intent(this, UserPolymerizeActivity.class);
                startActivity(video);
            }else {
                Intent intent = new Intent(this, EnglishWordUserActivity.class);
                startActivity(intent);
            }
        }
        if(v.getId() == R.id.one_image){
            // Each grade button passes its own config entry's entityId in a Bundle to the subject
            // screen; for example the third button sends list.get(2).getEntityId().
            Bundle bundle = new Bundle();
            bundle.putString("entityId", list.get(0).getEntityId());
            Intent intent = new Intent(this, EnglishSubjectActivity.class).putExtras(bundle);
            startActivity(intent);
        }
        if(v.getId() == R.id.two_image){
            Bundle bundle = new Bundle();
            bundle.putString("entityId", list.get(1).getEntityId());
            Intent intent = new Intent(this, EnglishSubjectActivity.class).putExtras(bundle);
            startActivity(intent);
        }
        if(v.getId() == R.id.three_image){
            Bundle bundle = new Bundle();
            bundle.putString("entityId", list.get(2).getEntityId());
            Intent intent = new Intent(this, EnglishSubjectActivity.class).putExtras(bundle);
            startActivity(intent);
        }
        if(v.getId() == R.id.four_image){
            Bundle bundle = new Bundle();
            bundle.putString("entityId", list.get(3).getEntityId());
            Intent intent = new Intent(this, EnglishSubjectActivity.class).putExtras(bundle);
            startActivity(intent);
        }
        if(v.getId() == R.id.five_image){
            Bundle bundle = new Bundle();
            bundle.putString("entityId", list.get(4).getEntityId());
            Intent intent = new Intent(this, EnglishSubjectActivity.class).putExtras(bundle);
            startActivity(intent);
        }
        if(v.getId() == R.id.six_image){
            Bundle bundle = new Bundle();
            bundle.putString("entityId", list.get(5).getEntityId());
            Intent intent = new Intent(this, EnglishSubjectActivity.class).putExtras(bundle);
            startActivity(intent);
        }
        if(v.getId() == R.id.imageview_education){
            Intent intent = new Intent(this, ProvidedClassroomActivity.class);
            // Forwards the presenter's apkType and channelType values to the classroom screen.
            intent.putExtra("apkType", ((EnglishWordHomePresenter) presenter).apkType);
            intent.putExtra("channelType", ((EnglishWordHomePresenter) presenter).channelType);
            startActivity(intent);
        }
        if(v.getId() == R.id.iv_word_home_tbdc_to_tbkt_img){
            // Hands the presenter's channelType to switchToClassroom.
            switchToClassroom(((EnglishWordHomePresenter) presenter).channelType);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before starting so a prepare that completes later sees the screen as resumed.
        resumed = true;
        if(mediaPlayer != null){
            mediaPlayer.start();
        }
        String packageName = getPackageName();
        // For packages whose name contains "tbdc", the stored apk_type is rewritten to "xxyy_tbdc"
        // only when it differs.
        if(packageName.contains("tbdc")){
            String apkType= (String) SharedPreferencesUtils.getParam(EnglishWord_Home_Activity.this,"apk_type","");
            if(!TextUtils.equals("xxyy_tbdc",apkType)){
                SharedPreferencesUtils.setParam(EnglishWord_Home_Activity.this, "apk_type", "xxyy_tbdc");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so a prepare that completes while the screen is paused does not start the music.
        resumed = false;
        if(mediaPlayer != null){
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mediaPlayer != null){
            mediaPlayer.pause();
        }
    }

    /**
     * Releases the presenter, then the player if it was ready; a prepare still pending is released
     * by the prepared callback through its isDestroyed check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((EnglishWordHomePresenter) presenter).release();
        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onConfigLoaded(List<Config> configList) {
        this.list = configList;
        // At least seven entries are needed; with six or fewer a short toast appears and the views
        // are never wired, so the screen has no click or focus handling.
        if(list.size() > 6){
            initViews();//界面
        }else{
            Toast.makeText(this, "该页面暂时没有数据，请稍后重试!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handleOttAd(String msg) {
        // A null or empty message is ignored.
        if(!TextUtils.isEmpty(msg)){
            boolean flag= false;
            String adPic = null;
            String btnPic = null;
            String adVieo = null;
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(msg);
                // The popup opens only when the JSON has an "ottAdApk" key; its value is mapped to
                // OttAdApkVO, and the ad picture, button picture and video come from that object.
                if(jsonObject.has("ottAdApk")){
                    OttAdApkVO ottAd = FinalJson.changeToObject(jsonObject.getString("ottAdApk"),OttAdApkVO.class);
                    adPic = ottAd.getAd_picture();
                    btnPic = ottAd.getButton01_pic();
                    adVieo = ottAd.getAd_video();
                    flag = true;
                }

                if(flag){
                    Intent ottAd = new Intent(EnglishWord_Home_Activity.this, ActivityActivityPop.class);
                    ottAd.putExtra("adPic", adPic);//广告图片
                    ottAd.putExtra("btnPic",btnPic);//按钮图片
                    ottAd.putExtra("adVieo",adVieo);//广告视频
                    ottAd.putExtra("uCode",uCode);
                    startActivity(ottAd);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**退出框*/
    @Override
    public void onBackPressed() {
        // Back never closes this screen directly; it opens FinishActivity with request code 1 and
        // waits for its result.
        Intent finish = new Intent(this, FinishActivity.class);
        startActivityForResult(finish,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1 closes the screen and ends the whole process with
        // System.exit(1); any other result leaves the menu open.
        if (resultCode == Activity.RESULT_OK && requestCode == 1){
            finish();
            System.exit(1);
        }
    }
}

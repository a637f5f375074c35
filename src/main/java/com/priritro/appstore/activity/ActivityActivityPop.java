package com.priritro.appstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.priritro.appstore.R;

/**
 * The ad popup: shows the ad picture "adPic" with its button picture "btnPic", and plays the ad video
 * "adVieo" when one is given. The button closes the popup.
 */
public class ActivityActivityPop extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_pop);
        ImageView adPicture = (ImageView) findViewById(R.id.iv_activity_pop_picture);
        ImageView button = (ImageView) findViewById(R.id.iv_activity_pop_button);
        VideoView video = (VideoView) findViewById(R.id.vv_activity_pop_video);
        loadImage(adPicture, getIntent().getStringExtra("adPic"));
        loadImage(button, getIntent().getStringExtra("btnPic"));
        String adVideo = getIntent().getStringExtra("adVieo");
        if (!TextUtils.isEmpty(adVideo)) {
            video.setVisibility(View.VISIBLE);
            video.setVideoPath(adVideo);
            video.start();
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        button.requestFocus();
    }
}

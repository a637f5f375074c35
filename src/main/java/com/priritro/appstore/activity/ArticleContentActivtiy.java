/*
 * Loads one essay on a worker thread in two server calls. The province's first item page gives an
 * item id, and that item's article list is indexed by the passed position. The chosen essay's
 * title and content are then posted back to the main thread. The progress dialog covers the load.
 * Any failure along the way leaves the essay null, and the content view shows the no-data text
 * instead.
 */
package com.priritro.appstore.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.pojo.ArticleApkVo;
import com.priritro.appstore.pojo.ArticleVo;
import com.priritro.sdk.manager.SJDsdkManager;

import net.tsz.afinal.FinalJson;

import org.json.JSONArray;

/**
 * One model essay: the "position"-th essay of the province "addressId", under the heading
 * "year_address", over the course background.
 */
public class ArticleContentActivtiy extends BaseActivity {

    /**
     * Main-looper handler that carries the loaded essay back to the UI thread; onDestroy clears it
     * so no result is applied after the screen is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        loadImage((ImageView) findViewById(R.id.iv_article_background),
                (String) SharedPreferencesUtils.getParam(this, "home_to_course_backgroup", ""));
        ((TextView) findViewById(R.id.tv_article_heading)).setText(getIntent().getStringExtra("year_address"));
        findViewById(R.id.iv_article_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Extras and the stored session are read on the main thread before the worker starts; the
        // position defaults to 0, the first essay.
        final String addressId = getIntent().getStringExtra("addressId");
        final int position = getIntent().getIntExtra("position", 0);
        final String session = appPreferences.getAuthority();
        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArticleApkVo essay = null;
                try {
                    // Only the first item of the page is used; an empty or missing result list
                    // throws here and ends in the catch below.
                    ArticleVo items = FinalJson.changeToObject(SJDsdkManager.findItemPage(addressId, 8, 1, session), ArticleVo.class);
                    JSONArray essays = new JSONArray(SJDsdkManager.findArticle(items.getResult().get(0).getId(), session));
                    // A position past the end of the array makes getString throw, which also leads
                    // to the no-data text.
                    essay = FinalJson.changeToObject(essays.getString(position), ArticleApkVo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied to a final local so the posted runnable can read it.
                final ArticleApkVo shown = essay;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        if (shown == null) {
                            ((TextView) findViewById(R.id.tv_article_content)).setText(R.string.no_data);
                        } else {
                            ((TextView) findViewById(R.id.tv_article_title)).setText(shown.getTitle());
                            ((TextView) findViewById(R.id.tv_article_content)).setText(shown.getContent());
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

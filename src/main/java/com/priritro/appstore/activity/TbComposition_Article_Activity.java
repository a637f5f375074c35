/*
 * Fetches the composition by id on a worker thread while the progress dialog shows, then parses
 * the reply on the main thread and fills the title and content views. A reply that fails to parse
 * shows the no-data text in the content view. It shares the essay layout but leaves that layout's
 * background and heading as they are laid out.
 */
package com.priritro.appstore.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.sdk.manager.SJDsdkManager;

import org.json.JSONObject;

/**
 * Shows the composition "articleId": its title and text.
 */
public class TbComposition_Article_Activity extends BaseActivity {

    /**
     * Main-looper handler that carries the reply to the UI thread; it is cleared in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        final TextView title = (TextView) findViewById(R.id.tv_article_title);
        final TextView content = (TextView) findViewById(R.id.tv_article_content);
        findViewById(R.id.iv_article_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final String articleId = getIntent().getStringExtra("articleId");
        final String session = appPreferences.getAuthority();
        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The raw reply goes to the main thread unparsed, so a single catch there covers
                // any bad reply.
                final String reply = SJDsdkManager.findArticle(articleId, session);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject article = new JSONObject(reply);
                            // optString gives an empty string for a missing field, so a reply
                            // without a title or content still parses and leaves that view blank.
                            title.setText(article.optString("title"));
                            content.setText(article.optString("content"));
                        } catch (Exception e) {
                            content.setText(R.string.no_data);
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

/*
 * When submit is pressed, reads the card number and password and sends them to the server on a
 * worker thread, together with the stored user code and session. The reply's msg field is shown in
 * the message text on the main thread. A reply whose code is "10000" sets RESULT_OK, which the
 * calling screen receives when this one finishes. A reply that cannot be parsed shows the
 * request-failed text.
 */
package com.priritro.appstore.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.sdk.manager.SJDsdkManager;

import org.json.JSONObject;

/**
 * Redeems a study card: its number and password activate it for this user ("uCode"), and the
 * server's answer is shown.
 */
public class ChangeCodeActivity extends BaseActivity {

    /**
     * Main-looper handler that carries each reply to the UI thread; it is cleared in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_code);
        final EditText card = (EditText) findViewById(R.id.et_change_code_card);
        final EditText password = (EditText) findViewById(R.id.et_change_code_password);
        final TextView message = (TextView) findViewById(R.id.tv_change_code_message);
        findViewById(R.id.bt_change_code_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed, so surrounding spaces are not sent; empty fields are
                // sent as they are.
                final String number = card.getText().toString().trim();
                final String secret = password.getText().toString().trim();
                // uCode is an empty string when none is stored.
                final String uCode = (String) SharedPreferencesUtils.getParam(ChangeCodeActivity.this, "uCode", "");
                final String session = appPreferences.getAuthority();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Each click starts its own thread and request, so repeated clicks send
                        // repeated requests.
                        final String reply = SJDsdkManager.editCard(number, secret, uCode, session);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Parsing happens on the main thread; any failure to parse
                                    // lands in the catch and shows the failure text.
                                    JSONObject json = new JSONObject(reply);
                                    message.setText(json.optString("msg"));
                                    if ("10000".equals(json.optString("code"))) {
                                        // Only the result is recorded: the screen stays open so
                                        // the message can be read.
                                        setResult(RESULT_OK);
                                    }
                                } catch (Exception e) {
                                    message.setText(R.string.request_failed);
                                }
                            }
                        });
                    }
                }).start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops replies still queued, so none of them touches the views after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

/*
 * Signs the user in. The register button opens UserRegisterActivity2 with this screen's intent and
 * its extras. The submit button sends the phone number, password, device id and "pad"/"phone" to
 * UserManager.login on a background thread and posts the reply to the main thread. There,
 * succeeded shows the server's message and finishes the screen when the code is "10000".
 * UserRegisterActivity2 judges its replies with the same succeeded.
 */
package com.priritro.payment.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.BaseActivity;
import com.priritro.appstore.utils.SystemUtils;
import com.priritro.payment.manager.user.UserManager;
import com.priritro.payment.utils.ToolUtils;

import org.json.JSONObject;

/**
 * Signs the device's session in with a phone number and password ("apkType", "channelType",
 * "JSESSIONID"). On success it closes, and the user centre that started it reloads.
 */
public class UserLoginActivity2 extends BaseActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        final EditText phone = (EditText) findViewById(R.id.et_user_login_phone);
        final EditText password = (EditText) findViewById(R.id.et_user_login_password);
        final TextView message = (TextView) findViewById(R.id.tv_user_login_message);
        findViewById(R.id.bt_user_login_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setClass retargets this screen's own intent, so the register screen gets the
                // same apkType, channelType and JSESSIONID extras.
                startActivity(getIntent().setClass(UserLoginActivity2.this, UserRegisterActivity2.class));
            }
        });
        findViewById(R.id.bt_user_login_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is trimmed and the password is not, so spaces in a password are kept.
                final String number = phone.getText().toString().trim();
                final String secret = password.getText().toString();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The extras are read on the worker thread at request time, and the number
                        // fills two parameters.
                        final String reply = UserManager.login("", getIntent().getStringExtra("apkType"),
                                getIntent().getStringExtra("channelType"), ToolUtils.createUniqueID(UserLoginActivity2.this),
                                number, number, secret, SystemUtils.isPadOrPhone(UserLoginActivity2.this),
                                getIntent().getStringExtra("JSESSIONID"));
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (succeeded(reply, message)) {
                                    finish();
                                }
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /** Whether the server's reply says code 10000; otherwise its message (or a network note) is shown. */
    static boolean succeeded(String reply, TextView message) {
        try {
            JSONObject json = new JSONObject(reply);
            // The message is shown on success as well; when "msg" is absent, optString gives ""
            // and the text is cleared.
            message.setText(json.optString("msg"));
            // optString turns a numeric code into text too, so both {"code":"10000"} and
            // {"code":10000} count as success. A reply that fails to parse goes to the catch
            // instead.
            return "10000".equals(json.optString("code"));
        } catch (Exception e) {
            message.setText(R.string.request_failed);
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops results that were posted but not yet run, so they do not touch a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

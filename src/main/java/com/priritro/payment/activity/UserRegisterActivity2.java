/*
 * Registers an account in two requests: the code button asks UserManager.verify to send a code for
 * the phone number, and the submit button registers with the number, code, password, device id and
 * session. Both go through call(), which runs the request on a new thread and posts the reply to
 * the main thread. There the reply is judged by UserLoginActivity2.succeeded, and only a
 * successful register finishes the screen.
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
import com.priritro.payment.manager.user.UserManager;
import com.priritro.payment.utils.ToolUtils;

/**
 * Registers an account: the phone number asks for a verification code, then the code and a password
 * register it. On success it closes.
 */
public class UserRegisterActivity2 extends BaseActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A field because the runnable that call() posts writes the reply's message into it.
     */
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        final EditText phone = (EditText) findViewById(R.id.et_user_register_phone);
        final EditText code = (EditText) findViewById(R.id.et_user_register_code);
        final EditText password = (EditText) findViewById(R.id.et_user_register_password);
        message = (TextView) findViewById(R.id.tv_user_register_message);
        // Read once here and captured by both requests, while apkType and channelType are read
        // from the intent at request time.
        final String session = getIntent().getStringExtra("JSESSIONID");
        findViewById(R.id.bt_user_register_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String number = phone.getText().toString().trim();
                call(new Call() {
                    @Override
                    public String run() {
                        // The number fills two parameters, with "register" as the purpose of the
                        // code.
                        return UserManager.verify(number, "register", number, session);
                    }
                }, false);
            }
        });
        findViewById(R.id.bt_user_register_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String number = phone.getText().toString().trim();
                final String verify = code.getText().toString().trim();
                final String secret = password.getText().toString();
                call(new Call() {
                    @Override
                    public String run() {
                        return UserManager.register("", ToolUtils.createUniqueID(UserRegisterActivity2.this), number, number,
                                verify, secret, session, getIntent().getStringExtra("apkType"), getIntent().getStringExtra("channelType"));
                    }
                }, true);
            }
        });
    }

    /**
     * Lets both requests share call()'s threading and reply handling; run() is called on the
     * worker thread.
     */
    private interface Call {
        String run();
    }

    /** Runs the request off the main thread and shows its reply; a successful register closes the screen. */
    private void call(final Call call, final boolean closeOnSuccess) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String reply = call.run();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // succeeded runs first so its message is always shown; with the operands
                        // swapped, the verify reply's text would never appear.
                        if (UserLoginActivity2.succeeded(reply, message) && closeOnSuccess) {
                            finish();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Removes reply handling that was posted but has not yet run.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

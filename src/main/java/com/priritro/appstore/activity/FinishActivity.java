/*
 * Shows confirm and cancel buttons with focus starting on cancel. Both buttons close the screen,
 * and only confirm sets RESULT_OK first; otherwise the caller gets the default RESULT_CANCELED.
 */
package com.priritro.appstore.activity;

import android.os.Bundle;
import android.view.View;

import com.priritro.appstore.R;

/**
 * Asks whether to leave the app; confirming answers RESULT_OK to the screen that asked.
 */
public class FinishActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
        findViewById(R.id.bt_finish_confirm).setOnClickListener(this);
        findViewById(R.id.bt_finish_cancel).setOnClickListener(this);
        findViewById(R.id.bt_finish_cancel).requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_finish_confirm) {
            setResult(RESULT_OK);
        }
        finish();
    }
}

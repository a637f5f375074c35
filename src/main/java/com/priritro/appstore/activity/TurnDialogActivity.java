package com.priritro.appstore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritro.appstore.R;

/**
 * The lottery wheel's dialog, by "pageType": "rule" (the rules), "null_num" (no draws left),
 * "click" (a draw is spinning; the wheel closes it) and "winning" (the prize "prize_level" with its
 * picture "prize_img_url").
 */
public class TurnDialogActivity extends BaseActivity {

    /** The dialog last opened, which the wheel closes when a spin ends (finishing it again is harmless). */
    public static TurnDialogActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_turn_dialog);
        TextView text = (TextView) findViewById(R.id.tv_turn_dialog_text);
        ImageView prize = (ImageView) findViewById(R.id.iv_turn_dialog_prize);
        String pageType = getIntent().getStringExtra("pageType");
        if ("rule".equals(pageType)) {
            text.setText(R.string.turn_rule);
        } else if ("null_num".equals(pageType)) {
            text.setText(getIntent().getBooleanExtra("isFree", false) ? R.string.turn_no_draws_free : R.string.turn_no_draws);
        } else if ("click".equals(pageType)) {
            text.setText(R.string.turn_spinning);
        } else if ("winning".equals(pageType)) {
            text.setText(getString(R.string.turn_winning, getIntent().getStringExtra("prize_level")));
            prize.setVisibility(View.VISIBLE);
            loadImage(prize, getIntent().getStringExtra("prize_img_url"));
        }
        findViewById(R.id.bt_turn_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

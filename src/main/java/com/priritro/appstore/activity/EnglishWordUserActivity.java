/*
 * Hosts a single UserFragment in the centre frame, giving it position 0 and the stored session as
 * JSESSIONID. Every onActivityResult call is passed on to that fragment after the base handling.
 */
package com.priritro.appstore.activity;

import android.content.Intent;
import android.os.Bundle;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.fragment.UserFragment;

/**
 * The word module's user centre: UserFragment at position 0. Sign-in and payment results reach the page.
 */
public class EnglishWordUserActivity extends BaseActivity {

    private UserFragment page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_centre);
        page = new UserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        bundle.putString("JSESSIONID", appPreferences.getAuthority());
        page.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_user_centre, page).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // page is set in onCreate, so it exists whenever a result arrives.
        page.onActivityResult(requestCode, resultCode, data);
    }
}

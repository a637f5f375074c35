package com.priritro.appstore.activity;

/** Placeholder until its screen is written. */
public class UserPolymerizeActivity extends BaseActivity {
}

package com.priritro.appstore.activity;

/**
 * The user centre of the packages that combine modules: the same page as the word module's.
 */
public class UserPolymerizeActivity extends EnglishWordUserActivity {
}

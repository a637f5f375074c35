// Stand-in for the LeTV billing SDK's base screen (not the real one): a FragmentActivity.
package com.letv.tvos.intermodal.base;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}

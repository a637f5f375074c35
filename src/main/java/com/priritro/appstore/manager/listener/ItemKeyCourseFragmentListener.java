/*
 * Callback for a key event on a list item, given the key code, event, total item count and
 * position, returning a boolean.
 */
package com.priritro.appstore.manager.listener;

import android.view.KeyEvent;
import android.view.View;

public interface ItemKeyCourseFragmentListener {
    boolean setOnItemKeyListener(View v,int keyCode,KeyEvent event,int itemCount,int position);
}

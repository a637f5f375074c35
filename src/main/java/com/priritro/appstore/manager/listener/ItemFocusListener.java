/*
 * Callback reporting a focus event on a list item, with its view, a boolean flag and its position.
 */
package com.priritro.appstore.manager.listener;

import android.view.View;

public interface ItemFocusListener {
    void OnItemFocusListener(View v,boolean b,int position);
}

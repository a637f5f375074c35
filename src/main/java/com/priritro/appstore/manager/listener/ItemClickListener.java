/*
 * Callback reporting a click on a list item, with the clicked view and its position.
 */
package com.priritro.appstore.manager.listener;

import android.view.View;

public interface ItemClickListener {
    /**
     *  item点击事件
     */
    void OnItemClickListener(View v,int position);
}

// Stand-in for the AndroidTVWidget library's ListViewTV: a plain ListView.
package com.open.androidtvwidget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewTV extends ListView {

    public ListViewTV(Context context) {
        super(context);
    }

    public ListViewTV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

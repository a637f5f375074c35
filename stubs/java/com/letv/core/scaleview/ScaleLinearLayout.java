// Stand-in for the LeTV billing SDK's ScaleLinearLayout (not the real one): a plain LinearLayout.
package com.letv.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScaleLinearLayout extends LinearLayout {

    public ScaleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

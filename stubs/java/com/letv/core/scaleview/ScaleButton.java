// Stand-in for the LeTV billing SDK's ScaleButton (not the real one): a Button that grows a little while focused.
package com.letv.core.scaleview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

public class ScaleButton extends Button {

    public ScaleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setScaleX(focused ? 1.05f : 1f);
        setScaleY(focused ? 1.05f : 1f);
    }
}

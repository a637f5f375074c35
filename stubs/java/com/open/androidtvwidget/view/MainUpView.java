// Stand-in for the AndroidTVWidget library's MainUpView: draws a frame drawable around the focused view.
package com.open.androidtvwidget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.open.androidtvwidget.bridge.EffectNoDrawBridge;

/**
 * Lay it over the views it frames: it draws the up-rect drawable, grown by the padding, over the
 * bounds of the focused view (or of the rect given for it), and scales the focused view.
 */
public class MainUpView extends View {

    private EffectNoDrawBridge effectBridge;
    private Drawable upRect;
    private final Rect padding = new Rect();
    private View focusView;
    private Rect focusRect;

    public MainUpView(Context context) {
        super(context);
    }

    public MainUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEffectBridge(EffectNoDrawBridge bridge) {
        effectBridge = bridge;
    }

    public EffectNoDrawBridge getEffectBridge() {
        return effectBridge;
    }

    public void setUpRectResource(int resId) {
        upRect = getResources().getDrawable(resId);
        invalidate();
    }

    public void setDrawUpRectPadding(Rect rect) {
        padding.set(rect);
        invalidate();
    }

    public void setFocusView(View newView, View oldView, float scale) {
        setUnFocusView(oldView);
        focusView = newView;
        focusRect = null;
        if (newView != null) {
            newView.setScaleX(scale);
            newView.setScaleY(scale);
        }
        invalidate();
    }

    /** Frames the rect (x, y, w, h) of newView rather than its whole bounds. */
    public void setFocusView(View newView, View oldView, int x, int y, int w, int h, float scale) {
        setFocusView(newView, oldView, scale);
        focusRect = new Rect(x, y, x + w, y + h);
    }

    public void setUnFocusView(View oldView) {
        if (oldView != null) {
            oldView.setScaleX(1.0f);
            oldView.setScaleY(1.0f);
        }
        if (oldView == focusView) {
            focusView = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (upRect == null || focusView == null) {
            return;
        }
        int[] mine = new int[2];
        int[] target = new int[2];
        getLocationInWindow(mine);
        focusView.getLocationInWindow(target);
        int left = target[0] - mine[0];
        int top = target[1] - mine[1];
        Rect bounds = focusRect == null
                ? new Rect(left, top, left + focusView.getWidth(), top + focusView.getHeight())
                : new Rect(left + focusRect.left, top + focusRect.top, left + focusRect.right, top + focusRect.bottom);
        upRect.setBounds(bounds.left - padding.left, bounds.top - padding.top,
                bounds.right + padding.right, bounds.bottom + padding.bottom);
        upRect.draw(canvas);
    }
}

// Stand-in for the AndroidTVWidget library's GridViewTV: a GridView whose raised child is drawn last and keeps its place.
package com.open.androidtvwidget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GridViewTV extends GridView {

    private View raised;

    public GridViewTV(Context context) {
        super(context);
        setChildrenDrawingOrderEnabled(true);
    }

    public GridViewTV(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    /** Raising a child changes only the drawing order: every child keeps its index and its position. */
    @Override
    public void bringChildToFront(View child) {
        raised = child;
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        return drawLast(indexOfChild(raised), childCount, drawingPosition);
    }

    /** The index of the child drawn at drawingPosition when the child at index (or none, for -1) is drawn last. */
    static int drawLast(int index, int childCount, int drawingPosition) {
        if (index < 0 || drawingPosition < index) {
            return drawingPosition;
        }
        return drawingPosition == childCount - 1 ? index : drawingPosition + 1;
    }
}

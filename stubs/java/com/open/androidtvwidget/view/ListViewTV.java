// Stand-in for the AndroidTVWidget library's ListViewTV: a ListView whose raised child is drawn last and keeps its place.
package com.open.androidtvwidget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ListViewTV extends ListView {

    private View raised;

    public ListViewTV(Context context) {
        super(context);
        setChildrenDrawingOrderEnabled(true);
    }

    public ListViewTV(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    /** Raising a child changes only the drawing order, as in GridViewTV. */
    @Override
    public void bringChildToFront(View child) {
        raised = child;
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        return GridViewTV.drawLast(indexOfChild(raised), childCount, drawingPosition);
    }
}

/*
 * Clips the image to a rounded rectangle that covers the whole view. The outline provider reads
 * radius each time the outline is asked for, so setRadiusDp must invalidate the outline for a new
 * radius to apply. Until it is called the radius is 0 and the corners stay square.
 */
package com.priritro.appstore.manager.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An ImageView clipped to rounded corners of a radius given in dp.
 */
public class CustomImageView extends ImageView {

    private float radius;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setRadiusDp(int radiusDp) {
        // Converts dp to pixels, e.g. 8 dp at density 2.0 gives 16 px.
        radius = radiusDp * getResources().getDisplayMetrics().density;
        invalidateOutline();
    }
}

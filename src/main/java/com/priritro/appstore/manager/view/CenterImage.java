/*
 * Draws a picture at a size set from code and, while focused, paints an overlay drawable on top of
 * it that reaches outward by the two margins. setImageWH changes measuring and so asks for a new
 * layout. The other setters and every focus change only ask for a redraw, because onDraw reads the
 * overlay, the margins and the focus state afresh each time it runs.
 */
package com.priritro.appstore.manager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A poster image of a fixed size (setImageWH) that draws its top image, a frame, over itself while
 * it has focus; the frame reaches the margins past the picture's edges.
 */
public class CenterImage extends ImageView {

    private int imageWidth;
    private int imageHeight;
    private int mWidthMargin;
    private int mHeightMargin;
    private Drawable topImage;

    public CenterImage(Context context) {
        super(context);
        // Made focusable here because the overlay is drawn only while isFocused() is true, and
        // without focusability the view could never take focus.
        setFocusable(true);
    }

    public CenterImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    public void setImageWH(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        requestLayout();
    }

    public void setTopImageId(int drawableId) {
        // Loaded once per call; onDraw reuses this drawable and resets its bounds on every frame.
        topImage = getResources().getDrawable(drawableId);
        invalidate();
    }

    public void setmWidthMargin(int margin) {
        mWidthMargin = margin;
        invalidate();
    }

    public void setmHeightMargin(int margin) {
        mHeightMargin = margin;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The fixed size is used only when both values are positive; a zero or negative on either
        // side falls back to ImageView's own measuring. resolveSize still lets the parent's spec
        // win, e.g. 300 wide under AT_MOST 200 measures 200.
        if (imageWidth > 0 && imageHeight > 0) {
            setMeasuredDimension(resolveSize(imageWidth, widthMeasureSpec), resolveSize(imageHeight, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (topImage != null && isFocused()) {
            // Negative left and top put the overlay outside the view. With margins 10 and 8 on a
            // 200x100 view, the bounds are (-10,-8) to (210,108).
            topImage.setBounds(-mWidthMargin, -mHeightMargin, getWidth() + mWidthMargin, getHeight() + mHeightMargin);
            topImage.draw(canvas);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Redraws so the overlay appears or disappears along with focus.
        invalidate();
    }
}

/*
 * Stand-in for the chart library, which no registry here serves (see the README): only the members
 * the app calls. Style setters keep their value; what the results screen rests on is real.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.utils.MPPointF;

/**
 * A drawable drawn at the selected point, moved by its offset.
 */
public class MarkerImage {
    private final Drawable drawable;
    private MPPointF offset = new MPPointF(0, 0);

    public MarkerImage(Context context, int drawableResourceId) {
        drawable = context.getResources().getDrawable(drawableResourceId, context.getTheme());
    }

    public MPPointF getOffset() {
        return offset;
    }

    public void setOffset(MPPointF offset) {
        this.offset = offset;
    }

    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // A fixed offset here; the library shifts it to keep the image inside the chart.
        return offset;
    }

    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF at = getOffsetForDrawingAtPoint(posX, posY);
        int left = (int) (posX + at.x);
        int top = (int) (posY + at.y);
        drawable.setBounds(left, top, left + drawable.getIntrinsicWidth(), top + drawable.getIntrinsicHeight());
        drawable.draw(canvas);
    }
}

/*
 * Chart marker image that draws as MarkerImage does, but always returns its configured offset and
 * ignores the position passed in.
 */
package ru.oblazo;

import android.content.Context;
import android.graphics.Canvas;

import com.github.mikephil.charting.components.MarkerImage;
import com.github.mikephil.charting.utils.MPPointF;

public class MyMarkerImage extends MarkerImage {
    public MyMarkerImage(Context context, int drawableResourceId) {
        super(context, drawableResourceId);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        super.draw(canvas, posX, posY);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return getOffset();
    }
}

/*
 * Stand-in for the chart library, which no registry here serves (see the README): only the members
 * the app calls. Style setters keep their value; what the results screen rests on is real.
 */
package com.github.mikephil.charting.data;

/**
 * One point of the chart, with any object attached to it.
 */
public class Entry {
    private final float x;
    private final float y;
    private Object data;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

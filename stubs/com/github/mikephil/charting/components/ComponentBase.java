/*
 * Stand-in for the chart library, which no registry here serves (see the README): only the members
 * the app calls. Style setters keep their value; what the results screen rests on is real.
 */
package com.github.mikephil.charting.components;

/**
 * What every chart component has: whether it shows, and its text size and colour.
 */
public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor = 0xFF000000;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Disabling has no effect here; nothing reads it.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}

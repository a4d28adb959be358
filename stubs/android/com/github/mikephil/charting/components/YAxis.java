// Stand-in for the library MPAndroidChart (com.github.mikephil.charting), which can't be had here.
package com.github.mikephil.charting.components;

/** An axis of values; the left one at the left (the top of a horizontal bar chart), the right one opposite. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
        mSpace = 0.1f;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}

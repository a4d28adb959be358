// Stand-in for the library MPAndroidChart (com.github.mikephil.charting), which can't be had here.
package com.github.mikephil.charting.components;

/** The chart's description; this stand-in has no text to draw, so only its switch is kept. */
public class Description extends ComponentBase {
}

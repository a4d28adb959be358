// Stand-in for the EasingInterpolator library (needed at run time by ShineButton), which can't be had here.
package com.daasuu.ei;

/** The easing curves that ShineButton asks for. */
public enum Ease {
    QUART_OUT
}

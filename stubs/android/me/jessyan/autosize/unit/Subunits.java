// Stand-in for the library AndroidAutoSize (me.jessyan.autosize), which can't be had here.
package me.jessyan.autosize.unit;

/** The secondary unit that is adapted to the design size besides dp and sp. */
public enum Subunits {
    NONE, PT, IN, MM
}

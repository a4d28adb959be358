// Stand-in for the file picker library: the served build lacks members that the app calls.
package com.github.angads25.filepicker.model;

/** Picker settings. */
public class DialogProperties {
    /** 0: one file at a time; 1: several. */
    public int selection_mode = 0;
    /** File extensions shown; null or empty shows every file. */
    public String[] extensions;
    /** The top of the listing (a path or a tree URI string); nothing above it is listed. */
    public String locationRoot;
}

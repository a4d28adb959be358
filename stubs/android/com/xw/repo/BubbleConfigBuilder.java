// Stand-in for the BubbleSeekBar library, which can't be had here.
package com.xw.repo;

/** Settings for a BubbleSeekBar, applied by {@link #build}. */
public class BubbleConfigBuilder {
    private final BubbleSeekBar seekBar;
    float max;
    int sectionCount;
    boolean autoAdjustSectionMark;

    BubbleConfigBuilder(BubbleSeekBar seekBar, float max, int sectionCount, boolean autoAdjustSectionMark) {
        this.seekBar = seekBar;
        this.max = max;
        this.sectionCount = sectionCount;
        this.autoAdjustSectionMark = autoAdjustSectionMark;
    }

    public BubbleConfigBuilder max(float max) {
        this.max = max;
        return this;
    }

    /** Number of equal sections the track is marked in. */
    public BubbleConfigBuilder sectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
        return this;
    }

    /** When the user lets go, the thumb moves to the nearest section mark. */
    public BubbleConfigBuilder autoAdjustSectionMark() {
        this.autoAdjustSectionMark = true;
        return this;
    }

    public void build() {
        seekBar.config(this);
    }
}

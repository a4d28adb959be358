// Stand-in for the library AndroidAutoSize (me.jessyan.autosize), which can't be had here.
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

/**
 * The adaptation settings: the screen size, the design size (in design units) and the units that
 * follow it. One design unit is screenWidth / designWidthInDp pixels when based on width, else
 * screenHeight / designHeightInDp.
 */
public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private int mScreenWidth;
    private int mScreenHeight;
    private int mDesignWidthInDp = 360;
    private int mDesignHeightInDp = 640;
    private boolean mBaseOnWidth = true;
    private boolean mLog;
    private onAdaptListener mOnAdaptListener;
    private final UnitsManager mUnitsManager = new UnitsManager();

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        mScreenHeight = screenHeight;
    }

    public int getDesignWidthInDp() {
        return mDesignWidthInDp;
    }

    public void setDesignWidthInDp(int designWidthInDp) {
        mDesignWidthInDp = designWidthInDp;
    }

    public int getDesignHeightInDp() {
        return mDesignHeightInDp;
    }

    public boolean isBaseOnWidth() {
        return mBaseOnWidth;
    }

    public void setBaseOnWidth(boolean baseOnWidth) {
        mBaseOnWidth = baseOnWidth;
    }

    public boolean isLog() {
        return mLog;
    }

    public AutoSizeConfig setLog(boolean log) {
        mLog = log;
        return this;
    }

    public onAdaptListener getOnAdaptListener() {
        return mOnAdaptListener;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        mOnAdaptListener = listener;
        return this;
    }

    public UnitsManager getUnitsManager() {
        return mUnitsManager;
    }

    /** Pixels per design unit; 0 while the screen size is unknown. */
    float getScale() {
        return mBaseOnWidth ? (float) mScreenWidth / mDesignWidthInDp : (float) mScreenHeight / mDesignHeightInDp;
    }
}

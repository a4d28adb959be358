// Stand-in for the LargeImageView library, which can't be had here.
package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;

/** A source of an image, decoded no larger than needed to fill a given size. */
public interface BitmapDecoderFactory {
    /** The image downsampled by a power of two while it still covers the size; null if it can't be read. */
    Bitmap decode(int reqWidth, int reqHeight);
}

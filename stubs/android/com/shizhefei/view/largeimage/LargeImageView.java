// Stand-in for the LargeImageView library, which can't be had here.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

/** Shows an image, decoded at the size of the view and fitted inside it. */
public class LargeImageView extends ImageView {
    private BitmapDecoderFactory factory;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(BitmapDecoderFactory factory) {
        this.factory = factory;
        decode();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) post(this::decode);
    }

    private void decode() {
        if (factory == null || getWidth() == 0 || getHeight() == 0) return;
        Bitmap bitmap = factory.decode(getWidth(), getHeight());
        if (bitmap != null) setImageBitmap(bitmap);
    }
}

package com.awxkee.jxlcoder;

import android.graphics.Bitmap;

import java.io.Closeable;

/**
 * Stand-in for the JPEG XL coder library's animated image (the library is not on Maven Central):
 * this build has no JPEG XL decoder, so opening one fails and the callers fall back as for a file
 * they cannot read.
 */
public final class JxlAnimatedImage implements Closeable {
    public JxlAnimatedImage(byte[] bytes, PreferredColorConfig preferredColorConfig, ScaleMode scaleMode,
            JxlResizeFilter resizeFilter, JxlToneMapper toneMapper) {
        throw new UnsupportedOperationException("No JPEG XL decoder in this build");
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public int getNumberOfFrames() {
        return 0;
    }

    public Bitmap getFrame(int index, int width, int height) {
        throw new IndexOutOfBoundsException("frame " + index);
    }

    public int getFrameDuration(int index) {
        throw new IndexOutOfBoundsException("frame " + index);
    }

    @Override
    public void close() {
    }
}

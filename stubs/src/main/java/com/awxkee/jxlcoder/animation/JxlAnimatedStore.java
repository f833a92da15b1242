package com.awxkee.jxlcoder.animation;

import android.graphics.Bitmap;

import com.awxkee.jxlcoder.JxlAnimatedImage;

/**
 * Stand-in for the JPEG XL coder library's frame store of an animated image (the library is not
 * on Maven Central): it hands out the frames of its {@link JxlAnimatedImage} at the size it was
 * given. As no JPEG XL image opens in this build, no store is ever made from one.
 */
public final class JxlAnimatedStore {
    private final JxlAnimatedImage image;
    private final int width;
    private final int height;

    public JxlAnimatedStore(JxlAnimatedImage image, int width, int height) {
        this.image = image;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFramesCount() {
        return image.getNumberOfFrames();
    }

    public Bitmap getFrame(int index) {
        return image.getFrame(index, width, height);
    }

    public int getFrameDuration(int index) {
        return image.getFrameDuration(index);
    }
}

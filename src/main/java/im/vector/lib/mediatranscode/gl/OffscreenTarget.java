/*
 * Holds an RGBA texture attached as the colour buffer of a framebuffer, so a frame can be drawn
 * off screen and its pixels copied back to memory. The constructor only records the size. setup
 * needs a current GL context and must run before framebuffer is bound for drawing. readInto reads
 * whichever framebuffer is bound at that moment, and release deletes both GL objects.
 */
package im.vector.lib.mediatranscode.gl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

/** A framebuffer with an RGBA texture of [width]×[height] to draw a frame into and read it back. */
public final class OffscreenTarget {
    public final int width;
    public final int height;
    public int framebuffer;
    private int texture;

    public OffscreenTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setup() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        texture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // A null data pointer only allocates width×height texels, whose contents stay undefined
        // until something draws into them.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glGenFramebuffers(1, ids, 0);
        framebuffer = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
        // Unbinds again, so drawing goes to the default target until a caller binds framebuffer
        // itself.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /** Reads the bound framebuffer's pixels, RGBA from the bottom row up. */
    public void readInto(ByteBuffer pixels) {
        // The buffer needs width×height×4 bytes, for example 1280×720 needs 3,686,400. Rewinding
        // before and after leaves the read starting, and the caller reading, at position zero.
        pixels.rewind();
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        pixels.rewind();
    }

    public void release() {
        GLES20.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
        GLES20.glDeleteTextures(1, new int[]{texture}, 0);
    }
}

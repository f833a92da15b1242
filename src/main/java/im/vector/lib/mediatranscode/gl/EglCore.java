/*
 * Sets up EGL on the default display with an RGBA8888 config for GLES 2, and owns the context and,
 * with the pbuffer flag, a 1×1 pbuffer, until release tears it all down. Callers create a window
 * surface, make it current, draw, and call swapBuffers with a time for each frame. They free
 * window surfaces with releaseSurface before release.
 */
package im.vector.lib.mediatranscode.gl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * An EGL display and GLES 2 context for the media exports. Flags: {@link #FLAG_RECORDABLE} picks a
 * config an encoder's input surface takes, {@link #FLAG_PBUFFER} makes the context current on a 1×1
 * pbuffer at once (for drawing into an {@link OffscreenTarget}).
 */
public final class EglCore {
    public static final int FLAG_RECORDABLE = 1;
    public static final int FLAG_PBUFFER = 8;
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    public final EGLDisplay display;
    public final EGLContext context;
    public final EGLConfig config;
    private EGLSurface pbuffer = EGL14.EGL_NO_SURFACE;

    public EglCore(int flags) {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw new IllegalStateException("No EGL display");
        }
        // Without the recordable flag that slot becomes EGL_NONE, which ends the list there and
        // leaves the recordable pair out.
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT | EGL14.EGL_WINDOW_BIT,
                (flags & FLAG_RECORDABLE) != 0 ? EGL_RECORDABLE_ANDROID : EGL14.EGL_NONE, 1,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Only one config is asked for; a count of 0 means none matched.
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new IllegalStateException("No EGL config");
        }
        config = configs[0];
        // A GLES 2 context that shares nothing with other contexts.
        context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        if (context == null || context == EGL14.EGL_NO_CONTEXT) throw new IllegalStateException("No EGL context");
        if ((flags & FLAG_PBUFFER) != 0) {
            // A pbuffer lets the context be current without any window.
            pbuffer = EGL14.eglCreatePbufferSurface(display, config, new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
            makeCurrent(pbuffer);
        }
    }

    /** A window surface over [surface] (an encoder's input surface). */
    public EGLSurface createWindowSurface(Surface surface) {
        EGLSurface eglSurface = EGL14.eglCreateWindowSurface(display, config, surface, new int[]{EGL14.EGL_NONE}, 0);
        if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) throw new IllegalStateException("No EGL window surface");
        return eglSurface;
    }

    public void makeCurrent(EGLSurface surface) {
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) throw new IllegalStateException("eglMakeCurrent failed");
    }

    /** Hands the drawn frame to the surface's consumer with its time, in nanoseconds. */
    public void swapBuffers(EGLSurface surface, long presentationTimeNs) {
        // The time is set before the swap so the consumer, such as an encoder, stamps the frame
        // with it.
        EGLExt.eglPresentationTimeANDROID(display, surface, presentationTimeNs);
        EGL14.eglSwapBuffers(display, surface);
    }

    public void releaseSurface(EGLSurface surface) {
        EGL14.eglDestroySurface(display, surface);
    }

    public void release() {
        // The context is unbound first so it is not current when destroyed.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        if (pbuffer != EGL14.EGL_NO_SURFACE) EGL14.eglDestroySurface(display, pbuffer);
        EGL14.eglDestroyContext(display, context);
        EGL14.eglReleaseThread();
        EGL14.eglTerminate(display);
    }
}

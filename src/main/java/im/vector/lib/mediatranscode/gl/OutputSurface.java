/*
 * Receives decoded video frames through a SurfaceTexture on an external OES texture, and draws the
 * latest one with a shader that applies both the stream's own matrix and the export transform. The
 * constructor creates the texture, program and quad, then wraps the SurfaceTexture in the Surface
 * the decoder renders to. Frame callbacks run on one shared HandlerThread and set a flag under
 * frameLock. For each frame, awaitNewImage waits for that flag and latches the image, then
 * drawImage renders it, both on the GL thread. release frees the surface and the GL objects.
 */
package im.vector.lib.mediatranscode.gl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The surface a video decoder renders into, and the drawing of its latest frame into the current
 * GL target. [transform] (column-major 4×4) maps the target's texture coordinates to the upright
 * frame's: the turn, tilt and crop of the export. Parts of the target outside the frame are black.
 * Needs a current GL context when built.
 */
public final class OutputSurface implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * uTransform is applied to the texture coordinate first, giving its place in the upright frame
     * (vFrame). Only then does uSTMatrix map that place into the decoder's buffer layout
     * (vTexCoord).
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uSTMatrix;\n" +
            "uniform mat4 uTransform;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTexCoord;\n" +
            "varying vec2 vFrame;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "  gl_Position = aPosition;\n" +
            "  vec4 frame = uTransform * aTexCoord;\n" +
            "  vFrame = frame.xy;\n" +
            "  vTexCoord = (uSTMatrix * frame).xy;\n" +
            "}\n";
    /**
     * Fragments whose frame coordinate lies outside 0..1 are painted opaque black rather than
     * sampled, since clamp-to-edge would otherwise smear the border texels across them. For
     * example, the corners of a tilted frame's box fall outside the frame.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vFrame;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "  if (vFrame.x < 0.0 || vFrame.x > 1.0 || vFrame.y < 0.0 || vFrame.y > 1.0) {\n" +
            "    gl_FragColor = vec4(0.0, 0.0, 0.0, 1.0);\n" +
            "  } else {\n" +
            "    gl_FragColor = texture2D(sTexture, vTexCoord);\n" +
            "  }\n" +
            "}\n";
    /**
     * A triangle strip covering clip space from −1 to 1, with each vertex's position and texture
     * coordinate interleaved: 4 floats, so a 16-byte stride.
     */
    private static final float[] QUAD = {
            // x, y, u, v
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f,
    };
    /**
     * How long awaitNewImage waits for a callback before it reports that no frame came.
     */
    private static final long FRAME_TIMEOUT_MS = 2500L;
    /**
     * Shared by all instances and created lazily, under the class lock, in callbackLooper.
     */
    private static HandlerThread callbackThread;

    public final int width;
    public final int height;
    /**
     * Kept by reference, so a change to the array's contents takes effect at the next drawImage.
     */
    public final float[] transform;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;
    private final float[] stMatrix = new float[16];
    private final FloatBuffer quad;
    private final int program;
    private final int texture;
    /**
     * Guards frameAvailable between the callback thread and the thread waiting in awaitNewImage.
     */
    private final Object frameLock = new Object();
    private boolean frameAvailable;

    public OutputSurface(int width, int height, float[] transform) {
        this.width = width;
        this.height = height;
        this.transform = transform;
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        texture = ids[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        program = buildProgram();
        // A direct buffer in native byte order holding 16 floats × 4 bytes, as client-side vertex
        // arrays require.
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
        // The SurfaceTexture attaches to the texture name made above in the current context, so
        // updateTexImage must later run with that context current.
        surfaceTexture = new SurfaceTexture(texture);
        // Frames arrive on a thread of their own, so a waiting export never blocks their delivery.
        surfaceTexture.setOnFrameAvailableListener(this, new Handler(callbackLooper()));
        surface = new Surface(surfaceTexture);
    }

    /**
     * Starts the callback thread on first use; being synchronized, two surfaces built at once
     * cannot start two threads.
     */
    private static synchronized android.os.Looper callbackLooper() {
        if (callbackThread == null) {
            callbackThread = new HandlerThread("media-export-frames");
            callbackThread.start();
        }
        return callbackThread.getLooper();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        synchronized (frameLock) {
            // This is a flag, not a count. Two frames arriving before one wait leave it true once,
            // and the waiter then latches whichever image is newest.
            frameAvailable = true;
            frameLock.notifyAll();
        }
    }

    /** Waits for the frame the decoder rendered and latches it; false when none came in time. */
    public boolean awaitNewImage() throws InterruptedException {
        // The deadline is fixed up front and each wake-up recomputes what is left, so spurious
        // wake-ups cannot stretch the total wait past 2.5 s.
        long deadline = System.currentTimeMillis() + FRAME_TIMEOUT_MS;
        synchronized (frameLock) {
            while (!frameAvailable) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) return false;
                frameLock.wait(left);
            }
            // Cleared under the lock before latching, so a frame arriving during updateTexImage
            // sets it again for the next call.
            frameAvailable = false;
        }
        surfaceTexture.updateTexImage();
        return true;
    }

    /** Draws the latched frame over the whole current target. */
    public void drawImage() {
        // The stream matrix can change with each latched image, so it is read fresh on every draw,
        // after awaitNewImage.
        surfaceTexture.getTransformMatrix(stMatrix);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        quad.position(0);
        // Both attributes read the same interleaved buffer with a 16-byte stride. Moving to
        // position 2 before the second call makes texCoord start at u of the first vertex.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uSTMatrix"), 1, false, stMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTransform"), 1, false, transform, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Blocks until drawing completes, so the target holds the finished frame when the caller
        // reads it back.
        GLES20.glFinish();
    }

    public void release() {
        // The Surface goes before the SurfaceTexture it wraps. The GL deletions need the creating
        // context to be current.
        surface.release();
        surfaceTexture.release();
        GLES20.glDeleteProgram(program);
        GLES20.glDeleteTextures(1, new int[]{texture}, 0);
    }

    private static int buildProgram() {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        // On a link failure the program is deleted and its info log becomes the exception message.
        if (linked[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new IllegalStateException("Cannot link the frame program: " + log);
        }
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // Zero means compilation failed. The shader is deleted and its log is thrown, which also
        // aborts the constructor.
        if (compiled[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new IllegalStateException("Cannot compile a frame shader: " + log);
        }
        return shader;
    }
}

package im.vector.lib.mediatranscode.gl;

/**
 * The texture transform of the media exports: maps the output's texture coordinates to those of
 * the stored frame.
 */
public final class TextureTransform {
    private TextureTransform() {
    }

    /**
     * The column-major 4×4 matrix that maps texture coordinates of an export's output (v up) to
     * those of the stored frame: the frame ([width]×[height]) is turned by [rotation] + [tilt]
     * degrees clockwise into the box that holds it, and [crop] (left, top, right, bottom, fractions
     * of that box) is the part the output shows.
     */
    public static float[] textureCoords(float[] crop, int rotation, float tilt, int width, int height) {
        double radians = Math.toRadians(rotation + tilt);
        double c = Math.cos(radians);
        double s = Math.sin(radians);
        double turnedWidth = width * Math.abs(c) + height * Math.abs(s);
        double turnedHeight = width * Math.abs(s) + height * Math.abs(c);
        // Output (u, v) -> box pixels: x = (l + u (r - l)) W, y = (t + (1 - v)(b - t)) H.
        double xu = (crop[2] - crop[0]) * turnedWidth;
        double x0 = crop[0] * turnedWidth - turnedWidth / 2;
        double yv = -(crop[3] - crop[1]) * turnedHeight;
        double y0 = crop[3] * turnedHeight - turnedHeight / 2;
        // Box pixels about its centre -> frame pixels about its centre: the inverse turn.
        // fx = c x + s y, fy = -s x + c y; then u' = fx / w + 1/2, v' = 1/2 - fy / h.
        double a = c * xu / width;
        double b = s * yv / width;
        double e = (c * x0 + s * y0) / width + 0.5;
        double d = s * xu / height;
        double f = -c * yv / height;
        double g = 0.5 - (-s * x0 + c * y0) / height;
        float[] m = new float[16];
        m[0] = (float) a;
        m[1] = (float) d;
        m[4] = (float) b;
        m[5] = (float) f;
        m[10] = 1f;
        m[12] = (float) e;
        m[13] = (float) g;
        m[15] = 1f;
        return m;
    }
}

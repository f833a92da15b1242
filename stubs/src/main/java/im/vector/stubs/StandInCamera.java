/*
 * Stand-in for the device's camera that the QR code scanner reads its frames from: on this host no
 * camera exists, so the scanner gets the picture last shown to this stand-in (as ARGB pixels), or
 * none while nothing is in front of it.
 */
package im.vector.stubs;

public final class StandInCamera {
    private static volatile int[] frame;
    private static volatile int frameWidth;

    private StandInCamera() {
    }

    /** Puts a picture of [width] pixels a row, [argb] row by row, in front of the camera; null takes it away. */
    public static void show(int[] argb, int width) {
        frameWidth = width;
        frame = argb;
    }

    /** The pixels the camera sees now, row by row; null when it sees nothing. */
    public static int[] frame() {
        return frame;
    }

    public static int frameWidth() {
        return frameWidth;
    }
}

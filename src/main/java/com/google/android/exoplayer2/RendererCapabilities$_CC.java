package com.google.android.exoplayer2;

import android.graphics.Paint;

/**
 * Outlined helpers that R8 parked under this name: the string building of generated toString
 * methods, and a paint with a colour. The Dagger component's provider helpers live in
 * im.vector.app.RendererCapabilities$_CC.
 */
public final class RendererCapabilities$_CC {
    private RendererCapabilities$_CC() {
    }

    /** A generated JSON adapter's toString: the text, built with the given capacity. */
    public static String m(int capacity, String text, String expression) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(text);
        return sb.toString();
    }

    public static String m(String prefix, boolean value, String suffix) {
        return prefix + value + suffix;
    }

    public static String m(CharSequence value, String prefix, String suffix) {
        return prefix + ((Object) value) + suffix;
    }

    public static String m(String prefix, String value, String middle, String suffix, boolean last) {
        return prefix + value + middle + last + suffix;
    }

    public static String m(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder m(Object first, String prefix, String middle, Object second) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(middle);
        sb.append(second);
        return sb;
    }

    public static void m(StringBuilder sb, Object a, Object b, Object c, Object d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static Paint m(int flags, int color) {
        Paint paint = new Paint(flags);
        paint.setColor(color);
        return paint;
    }
}

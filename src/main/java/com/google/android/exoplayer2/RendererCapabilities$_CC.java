package com.google.android.exoplayer2;

import android.graphics.Paint;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider;

/**
 * Outlined helpers that R8 parked under this name: the string building of generated toString
 * methods, a paint with a colour, and the Dagger components' provider helpers.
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

    /** A provider of the singleton component that builds its binding once. */
    public static Provider m(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, int id) {
        return DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(singletonCImpl, id));
    }

    /** A provider of the home view model component's factories, built once (classId 1). */
    public static Provider m(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl component, int id) {
        return SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, component, id, 1));
    }

    /** A provider of the misc view model component's factories, built once (classId 2). */
    public static Provider m(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl component, int id) {
        return SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, component, id, 2));
    }
}

package com.google.android.exoplayer2;

/** Outlined toString helper of the generated JSON adapters. */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static String buildToString(int capacity, String text, String expression) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(text);
        return sb.toString();
    }
}

package com.vanniktech.blurhash;

import android.view.View;

import im.vector.app.core.epoxy.ClickListenerKt;

import kotlin.jvm.functions.Function1;

/**
 * Helpers that R8 parked under this name, which no jar on the class path has: the click helper of
 * the epoxy items.
 */
public final class Utils {
    private Utils() {
    }

    public static void onClick(View view, Function1 listener) {
        ClickListenerKt.onClick(view, listener);
    }
}

/*
 * Holds the current emoji compatibility typeface and pushes each change to the registered
 * listeners.
 */
package im.vector.app;

import android.graphics.Typeface;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.ExecutorsKt;

import timber.log.Timber;

public final class EmojiCompatFontProvider {
    public Typeface typeface;

    public final ArrayList listeners = new ArrayList<>();

    /**
     * Does nothing if the value is unchanged; the comparison is null-safe. A listener that throws
     * is logged, and the loop still goes on to notify the rest.
     */
    public final void setTypeface(Typeface typeface) {
        if (!Intrinsics.areEqual(typeface, this.typeface)) {
            this.typeface = typeface;
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                try {
                    ((EmojiCompatFontProvider$FontProviderListener) iterator.next()).compatibilityFontUpdate(typeface);
                } catch (Throwable throwable) {
                    Timber.Forest.e(throwable);
                }
            }
        }
    }
}

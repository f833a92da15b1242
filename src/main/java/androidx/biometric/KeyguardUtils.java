package androidx.biometric;

import android.content.Context;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import dagger.hilt.android.internal.Contexts;

/**
 * Helpers that R8 parked under this name: view bindings' child look-up and Hilt's application
 * look-up.
 */
public final class KeyguardUtils {
    private KeyguardUtils() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static android.app.Application getApplication(Context context) {
        return Contexts.getApplication(context);
    }
}

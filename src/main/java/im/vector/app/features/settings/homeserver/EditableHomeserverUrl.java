package im.vector.app.features.settings.homeserver;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mutable holder for a homeserver url while it is being edited.
 */
public final class EditableHomeserverUrl {
    /**
     * Public and mutable so the edit field's watcher can write typed text straight into it.
     */
    public String value;

    public EditableHomeserverUrl(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }
}

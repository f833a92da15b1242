/*
 * Immutable action carrying the current content JSON text; equality compares that text with
 * Objects.equals.
 */
package im.vector.app.features.devtools;

import java.util.Objects;

public final class RoomDevToolAction$UpdateContentText extends RoomDevToolAction {
    public final String contentJson;

    public RoomDevToolAction$UpdateContentText(String contentJson) {
        this.contentJson = contentJson;
    }

    @Override
    public final String toString() {
        return "UpdateContentText(contentJson=" + contentJson + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoomDevToolAction$UpdateContentText)) return false;

        return Objects.equals(contentJson, ((RoomDevToolAction$UpdateContentText) other).contentJson);
    }

    @Override
    public final int hashCode() {
        // The hash is the text's own hash, which agrees with equals for non-null text.
        return contentJson.hashCode();
    }
}

/*
 * Immutable action carrying new content text for a custom event; two actions are equal when their
 * content strings match, compared through Objects.equals, which also accepts null.
 */
package im.vector.app.features.devtools;

import java.util.Objects;

public final class RoomDevToolAction$CustomEventContentChange extends RoomDevToolAction {
    public final String content;

    public RoomDevToolAction$CustomEventContentChange(String content) {
        this.content = content;
    }

    @Override
    public final String toString() {
        return "CustomEventContentChange(content=" + content + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoomDevToolAction$CustomEventContentChange)) return false;

        return Objects.equals(content, ((RoomDevToolAction$CustomEventContentChange) other).content);
    }

    @Override
    public final int hashCode() {
        // Uses the content string's own hash, so equal actions hash alike; this needs non-null
        // content.
        return content.hashCode();
    }
}

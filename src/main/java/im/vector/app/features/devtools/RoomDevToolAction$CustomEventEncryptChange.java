/*
 * Immutable action holding the encrypt toggle for a custom event; equality compares the flag
 * directly.
 */
package im.vector.app.features.devtools;

public final class RoomDevToolAction$CustomEventEncryptChange extends RoomDevToolAction {
    public final boolean encrypt;

    public RoomDevToolAction$CustomEventEncryptChange(boolean encrypt) {
        this.encrypt = encrypt;
    }

    @Override
    public final String toString() {
        return "CustomEventEncryptChange(encrypt=" + encrypt + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoomDevToolAction$CustomEventEncryptChange)) return false;

        return encrypt == ((RoomDevToolAction$CustomEventEncryptChange) other).encrypt;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two states hash apart.
        return Boolean.hashCode(encrypt);
    }
}

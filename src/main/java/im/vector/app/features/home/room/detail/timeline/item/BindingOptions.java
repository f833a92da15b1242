/*
 * Immutable value holding one flag used when binding, with equality, hash and text derived only
 * from that flag.
 */
package im.vector.app.features.home.room.detail.timeline.item;

public final class BindingOptions {
    public final boolean canUseTextFuture;

    public BindingOptions(boolean canUseTextFuture) {
        this.canUseTextFuture = canUseTextFuture;
    }

    @Override
    public String toString() {
        return "BindingOptions(canUseTextFuture=" + this.canUseTextFuture + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BindingOptions)) {
            return false;
        }
        BindingOptions that = (BindingOptions) o;
        return this.canUseTextFuture == that.canUseTextFuture;
    }

    @Override
    public int hashCode() {
        // These are the values Boolean.hashCode gives for true and false, so equal options always
        // hash alike.
        return this.canUseTextFuture ? 1231 : 1237;
    }
}

/*
 * Adds Epoxy bookkeeping to the room notification settings footer row, whose encrypted flag,
 * clickListener and view binding come from NotificationSettingsFooterItem. It supplies the holder
 * and the change checks around binding. Its equality covers encrypted and whether a listener
 * exists, so the controller treats the footer as changed only when one of these differs.
 * withFixedId gives every instance the same string id.
 */
package im.vector.app.core.epoxy.profiles.notifications;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class NotificationSettingsFooterItem_ extends NotificationSettingsFooterItem implements GeneratedModel {
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        return new NotificationSettingsFooterItem$Holder();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NotificationSettingsFooterItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // Casting to the superclass type is enough, because encrypted and clickListener are
        // declared there.
        NotificationSettingsFooterItem that = (NotificationSettingsFooterItem_) o;
        if (encrypted != that.encrypted) {
            return false;
        }
        // Only the presence of a listener is compared, so swapping in a new listener on each
        // rebuild does not count as a change.
        return (clickListener == null)
                == (that.clickListener == null);
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final int hashCode() {
        // Example: a base hash of 0 with encrypted true and a listener set gives (0+1)*31+1 = 32;
        // with neither set it gives 0.
        return (super.hashCode() * 28629151 + (encrypted ? 1 : 0)) * 31 + (clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        onVisibilityStateChanged(visibilityState, (NotificationSettingsFooterItem$Holder) object);
    }

    @Override
    public final String toString() {
        // Only the encrypted flag is printed; the listener is left out.
        return "NotificationSettingsFooterItem_{encrypted=" + encrypted + "}" + super.toString();
    }

    @Override
    public final void unbind(Object object) {
        unbind((NotificationSettingsFooterItem$Holder) object);
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Every instance called with this gets the same id, so the footer is matched to itself across
     * controller rebuilds.
     */
    public final NotificationSettingsFooterItem_ withFixedId() {
        super.id("roomNotificationSettingsFooter");
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw null;
    }
}

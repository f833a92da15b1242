package im.vector.app.core.epoxy.profiles.notifications;

import android.view.View;

import im.vector.app.core.epoxy.ClickListenerKt;
import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.voyage.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The footer under a room's notification choices: in an encrypted room it says that mentions and
 * keywords can't be matched there; tapping it opens the notification settings ([clickListener]).
 */
@SuppressWarnings("rawtypes")
public abstract class NotificationSettingsFooterItem extends VectorEpoxyModel {
    public boolean encrypted;
    public Function1<View, Unit> clickListener;

    public NotificationSettingsFooterItem() {
        super(R.layout.item_notifications_footer);
    }

    @Override
    public void bind(VectorEpoxyHolder vectorEpoxyHolder) {
        NotificationSettingsFooterItem$Holder holder = (NotificationSettingsFooterItem$Holder) vectorEpoxyHolder;
        super.bind(holder);
        holder.getTextView().setText(encrypted
                ? R.string.room_notification_settings_footer_encrypted
                : R.string.room_notification_settings_footer);
        ClickListenerKt.onClick(holder.getTextView(), clickListener);
    }
}

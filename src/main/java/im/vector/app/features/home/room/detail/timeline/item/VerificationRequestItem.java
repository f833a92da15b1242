/*
 * bind reads the event's local age from attributes and compares it with clock to pick one of two
 * title strings, then routes taps to callback. attributes and clock must be set before bind, which
 * reads both without a null check.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import im.vector.app.features.home.room.detail.timeline.TimelineEventController;
import im.vector.lib.core.utils.timer.Clock;
import im.voyage.app.R;

/**
 * The row of an in-room key verification request: who asks, and whether it is still open (a
 * request lasts ten minutes by [clock]); a tap on it goes to the timeline's [callback].
 */
@SuppressWarnings("rawtypes")
public abstract class VerificationRequestItem extends AbsBaseMessageItem {
    /**
     * 10 × 60 × 1000 = 600,000 ms.
     */
    private static final long LIFETIME_MILLIS = 10 * 60 * 1000L;

    public AbsMessageItem$Attributes attributes;
    public Clock clock;
    public TimelineEventController.Callback callback;

    public VerificationRequestItem() {
        super(R.layout.item_timeline_event_verification_request);
    }

    public final AbsMessageItem$Attributes getAttributes() {
        return attributes;
    }

    public final Clock getClock() {
        return clock;
    }

    @Override
    public final AbsBaseMessageItem$Attributes getBaseAttributes() {
        // Returns the same object as getAttributes, seen as the base type.
        return attributes;
    }

    @Override
    public final int getViewStubId() {
        return 0;
    }

    @Override
    public void bind(AbsBaseMessageItem$Holder holder) {
        super.bind(holder);
        MessageInformationData data = attributes.informationData;
        Long sentAt = data.ageLocalTS;
        // No local age counts as open. Otherwise a request 599,999 ms old is open and one 600,000
        // ms old has expired.
        boolean open = sentAt == null || clock.epochMillis() - sentAt < LIFETIME_MILLIS;
        ((VerificationRequestItem$Holder) holder).getTitleView().setText(holder.view.getContext().getString(
                open ? R.string.timeline_verification_request : R.string.timeline_verification_request_expired, data.memberName));
        // A null callback clears any listener left from the row's last bind.
        holder.view.setOnClickListener(callback == null ? null : v -> callback.onEventCellClicked(data, v));
    }
}

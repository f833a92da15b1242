package org.gallarel.android.sdk.internal.session.room.send;

import dagger.internal.Provider;

/**
 * The sending side's providers that take no dependency, one instance for each binding, told apart
 * by classId: the cancel-send tracker, the media send order and the send outcome tracker.
 */
public final class DefaultSendServiceKt implements Provider {
    public static final DefaultSendServiceKt CANCEL_SEND_TRACKER = new DefaultSendServiceKt(0);
    public static final DefaultSendServiceKt MEDIA_SEND_ORDER = new DefaultSendServiceKt(1);
    public static final DefaultSendServiceKt SEND_OUTCOME_TRACKER = new DefaultSendServiceKt(2);

    public final int classId;

    public DefaultSendServiceKt(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object get() {
        switch (this.classId) {
            case 0:
                return new CancelSendTracker();
            case 1:
                return new MediaSendOrder();
            default:
                return new SendOutcomeTracker();
        }
    }
}

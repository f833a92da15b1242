package org.gallarel.android.sdk.internal.session.room.send;

import dagger.internal.Provider;

/**
 * The sending side's providers that take no dependency, one instance for each binding, told apart
 * by classId: the cancel-send tracker, the media send order and the send outcome tracker.
 */
public final class SendServiceProviders implements Provider {
    public static final SendServiceProviders CANCEL_SEND_TRACKER = new SendServiceProviders(0);
    public static final SendServiceProviders MEDIA_SEND_ORDER = new SendServiceProviders(1);
    public static final SendServiceProviders SEND_OUTCOME_TRACKER = new SendServiceProviders(2);

    public final int classId;

    public SendServiceProviders(int classId) {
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

package org.gallarel.android.sdk.internal.session.room.reporting;

/** The assisted factory of DefaultReportingService that the room factory holds. */
public final class DefaultReportingService_Factory_Impl {
    public final DefaultReportingService_Factory delegateFactory;

    public DefaultReportingService_Factory_Impl(DefaultReportingService_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}

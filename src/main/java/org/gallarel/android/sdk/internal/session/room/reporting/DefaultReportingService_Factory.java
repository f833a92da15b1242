package org.gallarel.android.sdk.internal.session.room.reporting;

/**
 * The per-room factory of DefaultReportingService: it holds the providers of the session-wide parts, and
 * DefaultRoomGetter builds the service of each room from them, with the room id first.
 */
public final class DefaultReportingService_Factory {
    public final javax.inject.Provider reportContentTaskProvider;
    public final javax.inject.Provider reportRoomTaskProvider;
    public final javax.inject.Provider localEchoRepositoryProvider;

    public DefaultReportingService_Factory(
            javax.inject.Provider reportContentTaskProvider,
            javax.inject.Provider reportRoomTaskProvider,
            javax.inject.Provider localEchoRepositoryProvider) {
        this.reportContentTaskProvider = reportContentTaskProvider;
        this.reportRoomTaskProvider = reportRoomTaskProvider;
        this.localEchoRepositoryProvider = localEchoRepositoryProvider;
    }
}

package org.gallarel.android.sdk.internal.session;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;
import dagger.internal.DelegateFactory;
import dagger.internal.Provider;

import java.io.File;

import kotlinx.coroutines.CoroutineDispatcher;
import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.api.session.Session;
import org.gallarel.android.sdk.internal.database.mapper.AccountDataMapper;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.di.DaggerMatrixComponent$MatrixComponentImpl;
import org.gallarel.android.sdk.internal.di.MoshiProvider;
import org.gallarel.android.sdk.internal.session.displayname.DisplayNameResolver;
import org.gallarel.android.sdk.internal.session.room.SqlRoomAvatarResolver;
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomAccountDataDataSource;
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomDisplayNameResolver;
import org.gallarel.android.sdk.internal.session.room.summary.DirectRoomsCache;
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryEventsHelper;
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater;
import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor;
import org.gallarel.android.sdk.internal.session.sync.RoomSyncEphemeralTemporaryStoreFile;
import org.gallarel.android.sdk.internal.util.time.DefaultClock;
import org.threeten.bp.Instant$1;

/**
 * Wires the session-scoped dependencies: builds the session, the temporary sync store and the
 * room summary updater from the component's providers.
 */
public final class DaggerAndroidSessionComponent$AndroidSessionComponentImpl {

  /**
   * Left non-final as a DelegateFactory so the session binding can be wired in after construction.
   * Dagger's DelegateFactory throws if get() is called before its delegate is set.
   */
  public DelegateFactory defaultSessionProvider;

  public final DaggerMatrixComponent$MatrixComponentImpl matrixComponent;

  public final Provider providesUserIdProvider;

  public final Provider providesFilesDirProvider;

  public final Provider providesSessionSqlDatabaseProvider;

  public final Provider providesSessionDbDispatcherProvider;

  public final Provider directRoomsCacheProvider;

  public final DelegateFactory roomSummaryEventDecryptorProvider;

  /**
   * Builds a new store object on every call, always over the directory the files-dir provider
   * returns.
   */
  public final RoomSyncEphemeralTemporaryStoreFile roomSyncEphemeralTemporaryStoreFile() {
    File filesDir = (File) providesFilesDirProvider.get();
    Moshi moshi = MoshiProvider.moshi;
    // Moshi comes from a static field rather than a provider, so it is passed through this check
    // before use.
    Preconditions.checkNotNullFromProvides(moshi);
    return new RoomSyncEphemeralTemporaryStoreFile(filesDir, moshi);
  }

  /**
   * Reads through the delegate factory, so this must not run before that factory's delegate has
   * been assigned.
   */
  public final Session session() {
    return (Session) defaultSessionProvider.get();
  }

  /**
   * Builds a new resolver and DisplayNameResolver on each call. Both share the one configuration
   * from the Matrix component.
   */
  public final SqlRoomDisplayNameResolver sqlRoomDisplayNameResolver() {
    MatrixConfiguration matrixConfiguration = matrixComponent.matrixConfiguration;
    return new SqlRoomDisplayNameResolver(
        matrixConfiguration,
        new DisplayNameResolver(matrixConfiguration),
        // clock implementation
        new Instant$1(27),
        (String) providesUserIdProvider.get());
  }

  /**
   * Every call builds a new updater, resolvers and account-data source. Only the provider-backed
   * parts come from their providers.
   */
  public final SqlRoomSummaryUpdater sqlRoomSummaryUpdater() {
    String userId = (String) providesUserIdProvider.get();
    SqlRoomDisplayNameResolver displayNameResolver = sqlRoomDisplayNameResolver();
    MatrixConfiguration matrixConfiguration = matrixComponent.matrixConfiguration;
    SqlRoomAvatarResolver avatarResolver =
        new SqlRoomAvatarResolver(matrixConfiguration, (String) providesUserIdProvider.get());
    SessionSqlDatabaseImpl sessionDatabase =
        (SessionSqlDatabaseImpl) providesSessionSqlDatabaseProvider.get();
    CoroutineDispatcher dbDispatcher =
        (CoroutineDispatcher) providesSessionDbDispatcherProvider.get();
    Moshi moshi = MoshiProvider.moshi;
    Preconditions.checkNotNullFromProvides(moshi);
    RoomAccountDataDataSource accountDataSource =
        new RoomAccountDataDataSource(sessionDatabase, dbDispatcher, new AccountDataMapper(moshi));
    // Arguments are positional and must keep the updater constructor's parameter order.
    return new SqlRoomSummaryUpdater(
        userId,
        displayNameResolver,
        avatarResolver,
        accountDataSource,
        (RoomSummaryEventDecryptor) roomSummaryEventDecryptorProvider.get(),
        new SqlRoomSummaryEventsHelper(
            matrixComponent.matrixConfiguration,
            matrixComponent.defaultLightweightSettingsStorage()),
        (DirectRoomsCache) directRoomsCacheProvider.get(),
        matrixComponent.defaultLightweightSettingsStorage(),
        new DefaultClock());
  }
}

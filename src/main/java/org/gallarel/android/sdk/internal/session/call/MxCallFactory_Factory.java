/*
 * Builds one of several unrelated session objects, chosen by the classId set at construction, from
 * six providers whose meaning depends on that id. Each get() reads the providers in the slot order
 * the chosen constructor expects, casts each result and returns a new object. Nothing is cached
 * here. An id with no case fails on get(), not at construction.
 */
package org.gallarel.android.sdk.internal.session.call;

import org.gallarel.android.sdk.internal.session.DefaultFileService;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;
import org.gallarel.android.sdk.internal.crypto.RoomKeyBundleReceiver;
import org.gallarel.android.sdk.internal.crypto.MegolmSessionDataImporter;
import org.gallarel.android.sdk.internal.crypto.DeviceListManager;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import dagger.internal.DoubleCheck;
import org.gallarel.android.sdk.internal.session.integrationmanager.IntegrationManager;
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource;
import org.gallarel.android.sdk.internal.session.user.accountdata.UserAccountDataDataSource;
import org.gallarel.android.sdk.internal.session.widgets.DefaultCreateWidgetTask;
import org.gallarel.android.sdk.internal.session.widgets.WidgetFactory;
import org.gallarel.android.sdk.internal.session.widgets.WidgetManager;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl;
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores;
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler;
import org.gallarel.android.sdk.internal.session.profile.DefaultGetProfileInfoTask;
import org.gallarel.android.sdk.internal.session.room.RoomAPI;
import org.gallarel.android.sdk.internal.session.room.send.queue.EventSenderProcessorCoroutine;
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultPaginationTask;
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultReanchorRejoinedRoomTask;
import org.gallarel.android.sdk.internal.session.room.timeline.FetchInvitedRoomPreviewTask;
import org.gallarel.android.sdk.internal.session.user.DefaultReportUserTask;
import org.gallarel.android.sdk.internal.session.user.DefaultSearchUserTask;
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateIgnoredUserIdsTask;
import org.gallarel.android.sdk.internal.session.user.DefaultUserService;
import org.gallarel.android.sdk.internal.session.user.UserDataSource;
import org.gallarel.android.sdk.internal.session.user.accountdata.UnIgnoredContentRecoverer;

/**
 * One factory class for the session graph's bindings that take six providers; classId picks what
 * get() builds from them.
 */
public final class MxCallFactory_Factory implements Provider {
    /**
     * Values 0 through 5 have a case in get(); any other value reaches default.
     */
    public final int classId;
    /**
     * The slots carry no type. provider1 is a String for classId 0 but a RoomAPI for 2 and 3, so
     * each id needs the same slot wired differently.
     */
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;
    public final javax.inject.Provider provider3;
    public final javax.inject.Provider provider4;
    public final javax.inject.Provider provider5;
    public final javax.inject.Provider provider6;

    /**
     * A wrong provider order still compiles. It fails only when get() casts, with a
     * ClassCastException, or passes silently when the swapped slots hold the same type.
     */
    public MxCallFactory_Factory(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3,
            javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, int classId) {
        this.classId = classId;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
    }

    @Override
    public Object get() {
        // Every provider used by the chosen case is called on each get(), so a provider that
        // builds new objects yields fresh dependencies on every call.
        switch (this.classId) {
            case 0:
                // Slots 1 and 6 are both cast to String: first the device id, then the user id. If
                // the wiring swaps them, the code still runs and builds a factory with the ids
                // reversed.
                return new MxCallFactory((String) this.provider1.get(), (LocalEchoEventFactory) this.provider2.get(),
                        (EventSenderProcessorCoroutine) this.provider3.get(), (MatrixConfiguration) this.provider4.get(),
                        (DefaultGetProfileInfoTask) this.provider5.get(), (String) this.provider6.get());
            case 1:
                // provider2 is not called here. DoubleCheck.lazy wraps it in a Lazy that calls it
                // once, on first get(), and keeps the result, so that dependency is built only if
                // the receiver uses it.
                return new RoomKeyBundleReceiver((IMXCryptoStore) this.provider1.get(), DoubleCheck.lazy(this.provider2),
                        (DeviceListManager) this.provider3.get(), (MegolmSessionDataImporter) this.provider4.get(),
                        (DefaultFileService) this.provider5.get(), (MatrixCoroutineDispatchers) this.provider6.get());
            case 2:
                // Here slot 2 is a DefaultPaginationTask, while in case 3 it is a
                // GlobalErrorHandler.
                return new FetchInvitedRoomPreviewTask((RoomAPI) this.provider1.get(), (DefaultPaginationTask) this.provider2.get(),
                        (GlobalErrorHandler) this.provider3.get(), (SessionSqlDatabaseImpl) this.provider4.get(),
                        (CoroutineDispatcher) this.provider5.get(), (SessionStores) this.provider6.get());
            case 3:
                // Compared with case 2, the pagination task is absent and every slot after the
                // RoomAPI moves up by one, with a String last.
                return new DefaultReanchorRejoinedRoomTask((RoomAPI) this.provider1.get(), (GlobalErrorHandler) this.provider2.get(),
                        (SessionSqlDatabaseImpl) this.provider3.get(), (CoroutineDispatcher) this.provider4.get(),
                        (SessionStores) this.provider5.get(), (String) this.provider6.get());
            case 4:
                return new DefaultUserService((UserDataSource) this.provider1.get(), (DefaultSearchUserTask) this.provider2.get(),
                        (DefaultUpdateIgnoredUserIdsTask) this.provider3.get(), (DefaultReportUserTask) this.provider4.get(),
                        (DefaultGetProfileInfoTask) this.provider5.get(), (UnIgnoredContentRecoverer) this.provider6.get());
            case 5:
                return new WidgetManager((IntegrationManager) this.provider1.get(), (UserAccountDataDataSource) this.provider2.get(),
                        (StateEventDataSource) this.provider3.get(), (DefaultCreateWidgetTask) this.provider4.get(), (WidgetFactory) this.provider5.get(),
                        (String) this.provider6.get());
            default:
                // The message names the bad id; for example, 7 gives "MxCallFactory_Factory has no
                // binding 7".
                throw new IllegalStateException("MxCallFactory_Factory has no binding " + this.classId);
        }
    }
}

/*
 * Abstract type of the app-wide component, with no members of its own. Its contract is the union
 * of the interfaces it extends: fragment and service component builders, the application injector,
 * and creators for the five Mavericks view-model groups. It also takes in general and avatar entry
 * points, dependencies for two push workers, and injectors for three broadcast receivers.
 */
package im.vector.app;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import im.vector.app.core.di.CreateHomeMavericksViewModelComponent;
import im.vector.app.core.di.CreateMiscMavericksViewModelComponent;
import im.vector.app.core.di.CreateRoomProfileMavericksViewModelComponent;
import im.vector.app.core.di.CreateSettingsMavericksViewModelComponent;
import im.vector.app.core.di.CreateSpacesMavericksViewModelComponent;
import im.vector.app.core.di.AvatarRendererEntryPoint;
import im.vector.app.core.di.SingletonEntryPoint;
import im.vector.app.core.pushers.FetchPendingPushWorker;
import im.vector.app.core.pushers.PushHealthCheckWorker;
import im.vector.app.core.pushers.VectorUnifiedPushMessagingReceiver_GeneratedInjector;
import im.vector.app.fdroid.receiver.OnApplicationUpgradeOrRebootReceiver_GeneratedInjector;
import im.vector.app.features.notifications.NotificationBroadcastReceiver_GeneratedInjector;

/**
 * Adding an interface here obliges any concrete implementation to supply its methods as well.
 */
public abstract class VectorApplication_HiltComponents$SingletonC
        implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent,
        VectorApplication_GeneratedInjector,
        CreateHomeMavericksViewModelComponent,
        CreateMiscMavericksViewModelComponent,
        CreateRoomProfileMavericksViewModelComponent,
        CreateSettingsMavericksViewModelComponent,
        CreateSpacesMavericksViewModelComponent,
        SingletonEntryPoint,
        AvatarRendererEntryPoint,
        FetchPendingPushWorker.Dependencies,
        PushHealthCheckWorker.Dependencies,
        VectorUnifiedPushMessagingReceiver_GeneratedInjector,
        OnApplicationUpgradeOrRebootReceiver_GeneratedInjector,
        NotificationBroadcastReceiver_GeneratedInjector {}

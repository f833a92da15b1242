/*
 * Creates RoomNotificationSettingsViewModel from a RoomNotificationSettingsViewState and the
 * Session taken from the owner's singleton component. classId only decides which SwitchingProvider
 * class owner is cast to: the fragment-level one for 0, the activity-level one for any other
 * value. The fragment-level SwitchingProvider creates this factory with classId 0 for its id 7.
 */
package im.vector.app;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.Provider;

import im.vector.app.core.di.MavericksAssistedViewModelFactory;
import im.vector.app.features.roomprofile.notifications.RoomNotificationSettingsViewModel;
import im.vector.app.features.roomprofile.notifications.RoomNotificationSettingsViewState;

public final class DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider$5
        implements MavericksAssistedViewModelFactory {
    // Selects which of the merged factory variants this instance stands for.
    public final int classId;
    /**
     * Must match classId: a fragment-level SwitchingProvider for 0 and an activity-level one
     * otherwise, or create throws ClassCastException.
     */
    public final Provider owner;

    public DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider$5(Provider owner, int classId) {
        this.classId = classId;
        this.owner = owner;
    }

    @Override
    public final MavericksViewModel create(MavericksState mavericksState) {
        switch (this.classId) {
            case 0: {
                // A state of any other type throws ClassCastException here.
                RoomNotificationSettingsViewState viewState = (RoomNotificationSettingsViewState) mavericksState;
                return new RoomNotificationSettingsViewModel(viewState,
                        DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider) this.owner).singletonCImpl));
            }
            default: {
                RoomNotificationSettingsViewState viewState = (RoomNotificationSettingsViewState) mavericksState;
                // Same construction as case 0; only the owner cast differs.
                return new RoomNotificationSettingsViewModel(viewState,
                        DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider) this.owner).singletonCImpl));
            }
        }
    }
}

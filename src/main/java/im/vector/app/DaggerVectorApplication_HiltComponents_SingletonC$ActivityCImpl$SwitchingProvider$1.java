/*
 * Creates RoomDirectoryViewModel instances for Mavericks. create casts the incoming state to
 * PublicRoomsViewState and follows owner to the activity-level SwitchingProvider and its singleton
 * component. From there it reads VectorPreferences through that component's provider and the
 * Session through its accessor. It then wraps an asset reader in an ExplicitTermFilter and passes
 * these four to the view model constructor. The two switch branches differ only in where the asset
 * reader comes from. Nothing is cached here, so each create call yields a new view model and a new
 * filter.
 */
package im.vector.app;

import android.content.Context;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;
import im.vector.app.core.di.ContextHelper;

import dagger.internal.Provider;

import im.vector.app.core.di.MavericksAssistedViewModelFactory;
import im.vector.app.features.roomdirectory.ExplicitTermFilter;
import im.vector.app.features.roomdirectory.PublicRoomsViewState;
import im.vector.app.features.roomdirectory.RoomDirectoryViewModel;
import im.vector.app.features.settings.VectorPreferences;

import org.gallarel.android.sdk.api.session.Session;

/**
 * Mavericks factory that builds a RoomDirectoryViewModel from a PublicRoomsViewState. classId
 * decides how owner is unpacked and where the asset reader comes from.
 */
public final class DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider$1
        implements MavericksAssistedViewModelFactory {
    // Selects which of the merged factory variants this instance stands for.
    public final int classId;
    /**
     * Typed as a plain Provider, but both branches of create cast it to the activity-level
     * SwitchingProvider. A different owner therefore fails with ClassCastException only when
     * create runs, not at construction.
     */
    public final Provider owner;

    /**
     * Neither argument is checked; any classId other than 0, negative values included, selects the
     * default branch.
     */
    public DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider$1(Provider owner, int classId) {
        this.classId = classId;
        this.owner = owner;
    }

    @Override
    public final MavericksViewModel create(MavericksState mavericksState) {
        switch (this.classId) {
            case 0: {
                // The state must be a PublicRoomsViewState, or this cast throws ClassCastException
                // before any dependency is fetched.
                PublicRoomsViewState viewState = (PublicRoomsViewState) mavericksState;
                DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider provider = (DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider) this.owner;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = provider.singletonCImpl;
                // Whether the same VectorPreferences object comes back on every call depends on
                // vectorPreferencesProvider, not on this class.
                VectorPreferences preferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
                Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                // In this branch the asset reader comes from the activity component's assetReader().
                ContextHelper assetReader = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) provider.activityCImpl)
                        .assetReader();
                // The filter is built around the reader chosen above, so the view model receives
                // the same filter type from both branches.
                ExplicitTermFilter filter = new ExplicitTermFilter(assetReader);
                return new RoomDirectoryViewModel(viewState, preferences, session, filter);
            }
            default: {
                PublicRoomsViewState viewState = (PublicRoomsViewState) mavericksState;
                DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider provider = (DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider) this.owner;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = provider.singletonCImpl;
                VectorPreferences preferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
                Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                // This branch needs provider.activityCImpl to be a SpacesMavericksViewModelCImpl.
                // It builds a new asset reader from the singleton context on every create call.
                Context context = ((DaggerVectorApplication_HiltComponents_SingletonC$SpacesMavericksViewModelCImpl) provider.activityCImpl).singletonCImpl
                        .context();
                ContextHelper assetReader = new ContextHelper(context);
                ExplicitTermFilter filter = new ExplicitTermFilter(assetReader);
                return new RoomDirectoryViewModel(viewState, preferences, session, filter);
            }
        }
    }
}

/*
 * Mavericks factory that needs no injected dependencies: classId 0 builds a SetLinkViewModel from
 * a SetLinkViewState, and any other value builds a QrCodeScannerViewModel from a
 * VectorDummyViewState.
 */
package im.vector.app;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import im.vector.app.core.di.MavericksAssistedViewModelFactory;
import im.vector.app.core.platform.VectorDummyViewState;
import im.vector.app.features.home.room.detail.composer.link.SetLinkViewModel;
import im.vector.app.features.home.room.detail.composer.link.SetLinkViewState;
import im.vector.app.features.qrcode.QrCodeScannerViewModel;

public final class DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$11
        implements MavericksAssistedViewModelFactory {
    // Selects which of the merged factory variants this instance stands for.
    public final int classId;

    /**
     * Only classId is stored; unlike the other factories here there is no owner, since neither
     * view model takes anything but its state.
     */
    public DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$11(
            int classId) {
        super();
        this.classId = classId;
    }

    @Override
    public final MavericksViewModel create(MavericksState mavericksState) {
        switch (this.classId) {
            case 0: {
                return new SetLinkViewModel((SetLinkViewState) mavericksState);
            }
            default: {
                // The state must be a VectorDummyViewState, otherwise the cast throws
                // ClassCastException.
                return new QrCodeScannerViewModel((VectorDummyViewState) mavericksState);
            }
        }
    }
}

@file:OptIn(InternalMavericksApi::class)

package im.vector.app.features.roomprofile.uploads.media

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import im.vector.app.features.roomprofile.uploads.RoomUploadsViewState
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

/**
 * Builds (or finds) the view model that ViewModelDelegateProvider (id 24) hands out, scoped to
 * the parent fragment (shared with its other children) and keyed by what keyFactory returns.
 */
class RoomUploadsMediaParentViewModelProvider(private final val viewModelClass: KClass<out MavericksViewModel<RoomUploadsViewState>>,
        private final val fragment: Fragment,
        private final val keyFactory: () -> String
                            ) : Lambda<MavericksViewModel<RoomUploadsViewState>>(1), Function1<MavericksStateFactory<MavericksViewModel<RoomUploadsViewState>, RoomUploadsViewState>, MavericksViewModel<RoomUploadsViewState>> {
    public override operator fun invoke(it: MavericksStateFactory<MavericksViewModel<RoomUploadsViewState>, RoomUploadsViewState>): MavericksViewModel<RoomUploadsViewState> {
      // requireActivity throws IllegalStateException before attachment, so this runs on first read only.
      return MavericksViewModelProvider.get(viewModelClass.java, RoomUploadsViewState::class.java, fragment.requireParentFragment().let { FragmentViewModelContext(it.requireActivity(), it._fragmentArgsProvider(), it) }, keyFactory(), initialStateFactory = it)
    }
}

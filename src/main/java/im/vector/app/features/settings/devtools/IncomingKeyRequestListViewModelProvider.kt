@file:OptIn(InternalMavericksApi::class)

package im.vector.app.features.settings.devtools

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

/**
 * Builds (or finds) the view model that ViewModelDelegateProvider (any other id) hands out, scoped to
 * the fragment itself and keyed by what keyFactory returns.
 */
class IncomingKeyRequestListViewModelProvider(private final val viewModelClass: KClass<out MavericksViewModel<KeyRequestListViewState>>,
        private final val fragment: Fragment,
        private final val keyFactory: () -> String
                            ) : Lambda<MavericksViewModel<KeyRequestListViewState>>(1), Function1<MavericksStateFactory<MavericksViewModel<KeyRequestListViewState>, KeyRequestListViewState>, MavericksViewModel<KeyRequestListViewState>> {
    public override operator fun invoke(it: MavericksStateFactory<MavericksViewModel<KeyRequestListViewState>, KeyRequestListViewState>): MavericksViewModel<KeyRequestListViewState> {
      // requireActivity throws IllegalStateException before attachment, so this runs on first read only.
      return MavericksViewModelProvider.get(viewModelClass.java, KeyRequestListViewState::class.java, FragmentViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider(), fragment), keyFactory(), initialStateFactory = it)
    }
}

@file:OptIn(InternalMavericksApi::class)

package im.vector.app.features.roomprofile.settings.joinrule

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import im.vector.app.features.roomprofile.settings.joinrule.advanced.RoomJoinRuleChooseRestrictedState
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

/**
 * Builds (or finds) the view model that ViewModelDelegateProvider (id 20) hands out, scoped to
 * the activity (shared by all its fragments) and keyed by what keyFactory returns.
 */
class RoomJoinRuleFragmentActivityViewModelDelegateProvider(private final val viewModelClass: KClass<out MavericksViewModel<RoomJoinRuleChooseRestrictedState>>,
        private final val fragment: Fragment,
        private final val keyFactory: () -> String
                            ) : Lambda<MavericksViewModel<RoomJoinRuleChooseRestrictedState>>(1), Function1<MavericksStateFactory<MavericksViewModel<RoomJoinRuleChooseRestrictedState>, RoomJoinRuleChooseRestrictedState>, MavericksViewModel<RoomJoinRuleChooseRestrictedState>> {
    public override operator fun invoke(it: MavericksStateFactory<MavericksViewModel<RoomJoinRuleChooseRestrictedState>, RoomJoinRuleChooseRestrictedState>): MavericksViewModel<RoomJoinRuleChooseRestrictedState> {
      // requireActivity throws IllegalStateException before attachment, so this runs on first read only.
      return MavericksViewModelProvider.get(viewModelClass.java, RoomJoinRuleChooseRestrictedState::class.java, ActivityViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider()), keyFactory(), initialStateFactory = it)
    }
}

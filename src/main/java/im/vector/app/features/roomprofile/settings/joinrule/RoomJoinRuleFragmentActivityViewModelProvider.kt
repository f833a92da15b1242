package im.vector.app.features.roomprofile.settings.joinrule

import com.airbnb.mvrx.MavericksViewModel
import im.vector.app.features.roomprofile.settings.joinrule.advanced.RoomJoinRuleChooseRestrictedState
import kotlin.reflect.KClass

/**
 * The class of the activity-wide view model that ViewModelDelegateProvider (id 20) keys and
 * builds.
 */
class RoomJoinRuleFragmentActivityViewModelProvider(val viewModelClass: KClass<out MavericksViewModel<RoomJoinRuleChooseRestrictedState>>)

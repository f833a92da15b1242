package im.vector.app.features.roomprofile.settings.joinrule.advanced

import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass

/**
 * The class of the activity-wide view model that ViewModelDelegateProvider (id 21) keys and
 * builds.
 */
class RoomJoinRuleChooseRestrictedFragmentActivityViewModelProvider(val viewModelClass: KClass<out MavericksViewModel<RoomJoinRuleChooseRestrictedState>>)

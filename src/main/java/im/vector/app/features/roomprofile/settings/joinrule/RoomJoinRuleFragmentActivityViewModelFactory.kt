package im.vector.app.features.roomprofile.settings.joinrule

import kotlin.jvm.internal.Lambda

/**
 * Key of the activity-wide view model that ViewModelDelegateProvider (id 20) asks Mavericks for:
 * the name of the class [provider] holds.
 */
class RoomJoinRuleFragmentActivityViewModelFactory(private final val provider: RoomJoinRuleFragmentActivityViewModelProvider
                  ) : Lambda<String>(0), Function0<String> {
    public override operator fun invoke(): String {
      return provider.viewModelClass.java.name
    }
}

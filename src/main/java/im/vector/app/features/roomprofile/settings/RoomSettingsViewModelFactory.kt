package im.vector.app.features.roomprofile.settings

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

/**
 * Key of the view model that ViewModelDelegateProvider (id 17) asks Mavericks for: the name of
 * its class.
 */
class RoomSettingsViewModelFactory<VM : Any>(private final val viewModelClass: KClass<VM>
                  ) : Lambda<String>(0), Function0<String> {
    public override operator fun invoke(): String {
      return viewModelClass.java.name
    }
}

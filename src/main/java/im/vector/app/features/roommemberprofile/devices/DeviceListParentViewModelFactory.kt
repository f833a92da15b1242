package im.vector.app.features.roommemberprofile.devices

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

/**
 * Key of the view model that ViewModelDelegateProvider (id 2) asks Mavericks for: the name of
 * its class.
 */
class DeviceListParentViewModelFactory<VM : Any>(private final val viewModelClass: KClass<VM>
                  ) : Lambda<String>(0), Function0<String> {
    public override operator fun invoke(): String {
      return viewModelClass.java.name
    }
}

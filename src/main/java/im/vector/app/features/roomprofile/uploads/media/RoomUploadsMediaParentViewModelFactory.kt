package im.vector.app.features.roomprofile.uploads.media

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

/**
 * Key of the view model that ViewModelDelegateProvider (id 24) asks Mavericks for: the name of
 * its class.
 */
class RoomUploadsMediaParentViewModelFactory<VM : Any>(private final val viewModelClass: KClass<VM>
                  ) : Lambda<String>(0), Function0<String> {
    public override operator fun invoke(): String {
      return viewModelClass.java.name
    }
}

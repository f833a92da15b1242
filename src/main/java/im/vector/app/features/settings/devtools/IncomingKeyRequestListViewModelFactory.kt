package im.vector.app.features.settings.devtools

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

/**
 * Key of the view model that ViewModelDelegateProvider (any other id) asks Mavericks for: the name of
 * its class.
 */
class IncomingKeyRequestListViewModelFactory<VM : Any>(private final val viewModelClass: KClass<VM>
                  ) : Lambda<String>(0), Function0<String> {
    public override operator fun invoke(): String {
      return viewModelClass.java.name
    }
}

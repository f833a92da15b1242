/*
 * Supplies a view model key on demand: invoking it returns the JVM class name of
 * keyViewModelClass.
 */
package im.vector.app.features.roommemberprofile

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

class RoomMemberProfileFragmentKeyFactory(private final val keyViewModelClass: KClass<*> 
                  ) : Lambda<String>(0), Function0<String> {
    public override operator fun invoke(): String {
      return keyViewModelClass.java.name 
    }
}

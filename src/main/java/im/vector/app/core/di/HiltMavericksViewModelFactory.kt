/*
 * Mavericks calls create with the initial state. The application is cast to Hilt's generated
 * component manager, the singleton component is asked for each view model component it can create,
 * and the factory registered for the view model class in the first of them that has one builds it.
 */
package im.vector.app.core.di

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Lets Mavericks build [viewModelClass] through the factory that one of the app's view model
 * components holds for it; the initial state is the one Mavericks derives from the arguments.
 */
class HiltMavericksViewModelFactory<VM : MavericksViewModel<S>, S : MavericksState>(
        private val viewModelClass: Class<out MavericksViewModel<S>>
) : MavericksViewModelFactory<VM, S> {

    override fun create(viewModelContext: ViewModelContext, state: S): VM {
        val component = (viewModelContext.app<android.app.Application>() as GeneratedComponentManager<*>).generatedComponent()
        // Each safe cast gives null when the singleton component lacks that creator interface, so
        // listOfNotNull keeps only the components it offers.
        val entryPoints = listOfNotNull(
                (component as? CreateHomeMavericksViewModelComponent)?.createHomeMavericksViewModelComponent(),
                (component as? CreateMiscMavericksViewModelComponent)?.createMiscMavericksViewModelComponent(),
                (component as? CreateRoomProfileMavericksViewModelComponent)?.createRoomProfileMavericksViewModelComponent(),
                (component as? CreateSettingsMavericksViewModelComponent)?.createSettingsMavericksViewModelComponent(),
                (component as? CreateSpacesMavericksViewModelComponent)?.createSpacesMavericksViewModelComponent(),
        )
        val factory = entryPoints.firstNotNullOfOrNull { it.viewModelFactories[viewModelClass] }
                ?: throw IllegalStateException("No factory for ${viewModelClass.name}")
        // The map values are star-projected, so this cast is unchecked and relies on each factory
        // being registered under the class it builds.
        @Suppress("UNCHECKED_CAST")
        return (factory as MavericksAssistedViewModelFactory<VM, S>).create(state)
    }
}

/**
 * The reified type lets callers get a factory without passing the view model class themselves.
 */
inline fun <reified VM : MavericksViewModel<S>, S : MavericksState> hiltMavericksViewModelFactory() =
        HiltMavericksViewModelFactory<VM, S>(VM::class.java)

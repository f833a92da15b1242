package im.vector.app.core.di

import com.airbnb.mvrx.MavericksViewModel

/**
 * What a view model component offers: the factory of each view model it builds, by class.
 */
interface HiltMavericksEntryPoint {
    val viewModelFactories: Map<Class<out MavericksViewModel<*>>, MavericksAssistedViewModelFactory<*, *>>
}

interface HomeHiltMavericksEntryPoint : HiltMavericksEntryPoint
interface MiscHiltMavericksEntryPoint : HiltMavericksEntryPoint
interface RoomProfileHiltMavericksEntryPoint : HiltMavericksEntryPoint
interface SettingsHiltMavericksEntryPoint : HiltMavericksEntryPoint
interface SpacesHiltMavericksEntryPoint : HiltMavericksEntryPoint

/*
 * The singleton component creates each view model component on demand.
 */
interface CreateHomeMavericksViewModelComponent {
    fun createHomeMavericksViewModelComponent(): HomeHiltMavericksEntryPoint
}

interface CreateMiscMavericksViewModelComponent {
    fun createMiscMavericksViewModelComponent(): MiscHiltMavericksEntryPoint
}

interface CreateRoomProfileMavericksViewModelComponent {
    fun createRoomProfileMavericksViewModelComponent(): RoomProfileHiltMavericksEntryPoint
}

interface CreateSettingsMavericksViewModelComponent {
    fun createSettingsMavericksViewModelComponent(): SettingsHiltMavericksEntryPoint
}

interface CreateSpacesMavericksViewModelComponent {
    fun createSpacesMavericksViewModelComponent(): SpacesHiltMavericksEntryPoint
}

package im.vector.app.core.di

/**
 * What an activity asks its component for outside member injection.
 */
interface ActivityEntryPoint {
    fun viewModelFactory(): VectorViewModelFactory
}

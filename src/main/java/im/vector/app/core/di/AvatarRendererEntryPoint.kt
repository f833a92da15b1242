package im.vector.app.core.di

import im.vector.app.features.home.AvatarRenderer

/**
 * What views that draw avatars outside injected classes (avatar preferences) ask the singleton
 * component for (the singleton component must implement it).
 */
interface AvatarRendererEntryPoint {
    fun avatarRenderer(): AvatarRenderer
}

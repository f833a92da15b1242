/*
 * Lists the objects that code built outside injection can fetch from the singleton component
 * through Hilt's entry point lookup.
 */
package im.vector.app.core.di

import im.vector.app.features.imagepack.ImagePackProvider
import im.vector.app.features.media.ImageContentRenderer
import im.vector.app.features.redaction.preservation.RedactedContentRestorer
import im.vector.app.features.settings.VectorPreferences

/**
 * What code outside the injected classes asks the singleton component for.
 */
interface SingletonEntryPoint {
    /**
     * ActiveSessionHolder is annotated as a singleton, so this returns the app-wide holder.
     */
    fun activeSessionHolder(): ActiveSessionHolder

    fun vectorPreferences(): VectorPreferences

    fun imageContentRenderer(): ImageContentRenderer

    fun redactedContentRestorer(): RedactedContentRestorer

    fun imagePackProvider(): ImagePackProvider
}

/*
 * Under the view model's account data write mutex, this reads the legacy override colors map
 * through Moshi's fromJsonValue. It sets this user's hex color, or removes the entry when hex is
 * null, and writes the map back only if that changed it. A write failure is posted as a Failure
 * view event.
 */
package im.vector.app.features.roommemberprofile

import kotlinx.coroutines.sync.withLock
import org.gallarel.android.sdk.internal.di.MoshiProvider
import timber.log.Timber

/**
 * Writes this user's legacy override color entry to im.vector.setting.override_colors: reads the
 * existing map, updates or removes this user's entry and writes it back if it changed.
 */
internal class WriteLegacyOverrideColorInnerLambda(
    private val viewModel: RoomMemberProfileViewModel,
    private val hex: String?,
) : suspend () -> Unit {
    override suspend fun invoke() {
    viewModel.accountDataWriteMutex.withLock {
            val existing = viewModel.session.accountDataService()
                .getUserAccountDataEvent("im.vector.setting.override_colors")
                ?.content
                ?.let {
                    try {
                        MoshiProvider.providesMoshi().adapter<Map<String, Any>>(Map::class.java).fromJsonValue(it)
                    } catch (e: Throwable) {
                        // When conversion fails it is logged and treated as no data, so the map
                        // starts empty.
                        Timber.e(e, "To model failed : $e")
                        null
                    }
                }
            val map: MutableMap<String, Any> = existing?.toMutableMap() ?: mutableMapOf()
            if (hex != null) {
                // put returns the previous value. If that equals hex, nothing changed and no write
                // is made.
                if (map.put(viewModel.initialState.userId, hex) == hex) return
            } else {
                // Values are non-null, so a null result means the user had no entry and there is
                // nothing to write.
                if (map.remove(viewModel.initialState.userId) == null) return
            }
            try {
                viewModel.session.accountDataService().updateUserAccountData("im.vector.setting.override_colors", map)
            } catch (failure: Throwable) {
                viewModel._viewEvents.post(RoomMemberProfileViewEvents.Failure(failure))
            }
        }
    }
}

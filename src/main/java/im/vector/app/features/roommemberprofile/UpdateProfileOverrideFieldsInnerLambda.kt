/*
 * Under the view model's account data write mutex, this reads the first profile overrides event
 * found among ProfileOverrides.ACCOUNT_DATA_TYPES and decrypts it if it is encrypted. It then
 * hands this user's entry to the caller's mutate function and writes the resulting map back under
 * every one of those types. The data stays encrypted when the existing data was encrypted, when
 * the labs preference is set (it defaults to true) or when encryption is forced. Read or write
 * failures clear the optimistic color override, then post GoBack followed by Failure.
 */
package im.vector.app.features.roommemberprofile

import kotlinx.coroutines.sync.withLock
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides

internal class UpdateProfileOverrideFieldsInnerLambda(
    private val viewModel: RoomMemberProfileViewModel,
    private val forceEncrypted: Boolean,
    private val mutate: (MutableMap<String, Any?>) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
    viewModel.accountDataWriteMutex.withLock {
            val encryptedService = viewModel.session.encryptedAccountDataService()
            // The first type, in list order, that has an event wins. If no type has an event,
            // existing is null.
            val existing = ProfileOverrides.ACCOUNT_DATA_TYPES.firstNotNullOfOrNull { type ->
                viewModel.session.accountDataService().getUserAccountDataEvent(type)?.let { type to it.content }
            }
            // The == true comparison turns a missing event into false rather than null.
            val existingIsEncrypted = existing?.second?.let { encryptedService.isEncrypted(it) } == true
            val keepEncrypted = existingIsEncrypted ||
                viewModel.vectorPreferences.defaultPrefs.getBoolean("SETTINGS_LABS_ENCRYPT_ACCOUNT_DATA", true) ||
                forceEncrypted
            // Don't mint a key unless we'll use it.
            val keyReady = (existingIsEncrypted || keepEncrypted) && encryptedService.ensureAccountDataKey()
            // The existing data is encrypted, or encryption is forced, but no key is available:
            // don't silently fall back to plaintext, queue the mutation instead.
            if ((existingIsEncrypted || forceEncrypted) && !keyReady) {
                // The mutation and flag are kept on the view model and nothing is written. GoBack
                // is posted before AccountDataKeyMissing.
                viewModel.pendingOverridesMutate = mutate
                viewModel.pendingOverridesForceEncrypted = forceEncrypted
                viewModel.matrixItemColorProvider.clearOptimisticOverride(viewModel.initialState.userId)
                viewModel._viewEvents.post(RoomMemberProfileViewEvents.GoBack)
                viewModel._viewEvents.post(RoomMemberProfileViewEvents.AccountDataKeyMissing)
                return
            }
            // With no existing event this starts from an empty map. A thrown decrypt error is
            // caught below and aborts before anything is written.
            val overridesMap = try {
                val current = existing?.let { (type, content) ->
                    val decrypted = if (existingIsEncrypted) encryptedService.decrypt(type, content) else content
                    decrypted
                } ?: emptyMap()
                current.toMutableMap()
            } catch (failure: Throwable) {
                viewModel.matrixItemColorProvider.clearOptimisticOverride(viewModel.initialState.userId)
                viewModel._viewEvents.post(RoomMemberProfileViewEvents.GoBack)
                viewModel._viewEvents.post(RoomMemberProfileViewEvents.Failure(failure))
                return
            }
            // Only entries with String keys are kept for this user.
            val userConfig = ((overridesMap[viewModel.initialState.userId] as? Map<*, *>) ?: emptyMap<Any?, Any?>())
                .entries
                .mapNotNull { (key, value) -> (key as? String)?.let { it to value } }
                .toMap()
                .toMutableMap()
            // mutate edits userConfig in place. If it clears every key, the user's entry is
            // removed from overridesMap rather than stored as an empty map.
            mutate(userConfig)
            if (userConfig.isEmpty()) {
                overridesMap.remove(viewModel.initialState.userId)
            } else {
                overridesMap[viewModel.initialState.userId] = userConfig
            }
            // Apply the updated fields for this user to the view state
            viewModel.applyProfileOverrideFieldsToState(userConfig.takeIf { it.isNotEmpty() })
            try {
                ProfileOverrides.ACCOUNT_DATA_TYPES.forEach { type ->
                    val payload: Map<String, Any?> = if (overridesMap.isNotEmpty() && keepEncrypted && keyReady) {
                        // Encryption needs a non-empty map, keepEncrypted and keyReady. For
                        // example, with plaintext existing data, the preference on, no forcing and
                        // no key, keyReady is false, so plaintext is written.
                        encryptedService.encrypt(type, overridesMap)
                    } else {
                        overridesMap
                    }
                    // The same payload is written under each type in turn. A throw partway through
                    // leaves the earlier types already updated.
                    viewModel.session.accountDataService().updateUserAccountData(type, @Suppress("UNCHECKED_CAST") (payload as Map<String, Any>))
                }
                // GoBack is posted only after every type has been written.
                viewModel._viewEvents.post(RoomMemberProfileViewEvents.GoBack)
            } catch (failure: Throwable) {
                // Strip the optimistic override, then surface the error.
                viewModel.matrixItemColorProvider.clearOptimisticOverride(viewModel.initialState.userId)
                viewModel._viewEvents.post(RoomMemberProfileViewEvents.GoBack)
                viewModel._viewEvents.post(RoomMemberProfileViewEvents.Failure(failure))
            }
        }
    }
}

/*
 * Backs a developer-tools screen that lists, edits and deletes user account data, with optional
 * encryption under an account-data key (ADK). The init block streams live account data into state,
 * and handle() turns each action into a state change or an asynchronous write whose outcome is
 * posted as a view event. The encrypted service's cached ADK is shared state: an encrypted update
 * without a key posts AdkRequired carrying the action, and a later GotAdkFromSsss stores the key
 * and replays that action. An adkGeneration counter in state is bumped whenever the key becomes
 * available, so views that show decrypted content recompute.
 */
package im.vector.app.features.settings.devtools

import com.airbnb.mvrx.MavericksViewModelFactory
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.core.di.MavericksAssistedViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import kotlinx.coroutines.launch
import okio.Buffer
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.accountdata.EncryptedAccountDataService
import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent
import org.gallarel.android.sdk.api.util.fromBase64
import org.gallarel.android.sdk.flow.flow
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.DefaultSession
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultEncryptedAccountDataService

/**
 * Many members cast session to DefaultSession and its encrypted service to
 * DefaultEncryptedAccountDataService, so any other implementation makes those calls throw
 * ClassCastException.
 */
class AccountDataViewModel @AssistedInject constructor(
    @Assisted initialState: AccountDataViewState,
    private val stringProvider: StringProvider,
    private val session: Session,
    private val matrix: Matrix,
) : VectorViewModel<AccountDataViewState, AccountDataAction, AccountDataViewEvents>(initialState) {

    /**
     * Hilt supplies the injected dependencies, and Mavericks supplies only the initial state
     * through create().
     */
    @AssistedFactory
    interface Factory : MavericksAssistedViewModelFactory<AccountDataViewModel, AccountDataViewState> {
        override fun create(initialState: AccountDataViewState): AccountDataViewModel
    }

    // Parses arbitrary JSON into Map<String, Any> for SDK transport,
    // no per-type adapter needed.
    private val contentAdapter = MoshiProvider.providesMoshi()
            .adapter<Map<String, Any>>(
                    Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            )

    /**
     * Lets Mavericks build this view model through the Hilt assisted factory above.
     */
    companion object : MavericksViewModelFactory<AccountDataViewModel, AccountDataViewState> by hiltMavericksViewModelFactory()

    init {
        // Subscribes once for the view model's lifetime with an empty type set, and execute wraps
        // each emission (loading, success, failure) into userAccountData.
        session.flow()
                .liveUserAccountData(emptySet())
                .execute { copy(userAccountData = it) }
    }

    /** True if the `adk` (account-data key) is cached locally. */
    fun adkCached(): Boolean = (session as DefaultSession)
            .encryptedAccountDataService()
            .let { it as DefaultEncryptedAccountDataService }
            .store.getString("adk", null) != null

    /**
     * Decrypt an encrypted event for in-row display, if the ADK is
     * cached. Returns null when the event isn't encrypted, when we can't
     * decrypt, or when the ADK isn't available.
     */
    fun decryptedContent(event: UserAccountDataEvent): Map<String, Any?>? {
        // The encryption check comes first, so plain events return null without consulting the key
        // store, and no decryption is tried while the ADK is missing.
        if (!isEncrypted(event) || !adkCached()) return null
        return (session as DefaultSession)
                .encryptedAccountDataService()
                .let { it as DefaultEncryptedAccountDataService }
                .decryptOrNull(event.type, event.content)
    }

    /**
     * Decides from the raw event content alone, so it needs no cached key.
     */
    fun isEncrypted(event: UserAccountDataEvent): Boolean = (session as DefaultSession)
            .encryptedAccountDataService()
            .let { it as DefaultEncryptedAccountDataService }
            .isEncrypted(event.content)

    /**
     * Draft, search and delete changes update state or the server directly; failures of the
     * coroutine branches are posted as Failure events instead of being thrown.
     */
    override fun handle(action: AccountDataAction) {
        when (action) {
            is AccountDataAction.DeleteAccountData -> {
                // Deleting writes an empty content map under the same type; the entry itself is
                // not removed.
                viewModelScope.launch {
                    try {
                        (session as DefaultSession)
                                .accountDataService()
                                .updateUserAccountData(action.type, emptyMap())
                    } catch (failure: Throwable) {
                        _viewEvents.post(AccountDataViewEvents.Failure(failure))
                    }
                }
            }
            is AccountDataAction.UpdateAccountData -> {
                viewModelScope.launch {
                    try {
                        // The lenient reader accepts relaxed JSON, and Moshi reads every number as
                        // Double, so {"n": 3} parses to 3.0 and is coerced back to 3L; a root that
                        // is not an object fails the as? cast and becomes null.
                        val parsed = contentAdapter.fromJson(JsonReader.of(Buffer().writeUtf8(action.content)).also { it.isLenient = true })
                                ?.let { coerceWholeDoublesToLongs(it) as? Map<String, Any> }
                        // Input such as the literal null, or a JSON array, reaches this branch and
                        // is reported through the catch below as a Failure.
                        if (parsed == null) {
                            throw IllegalArgumentException(stringProvider.getString(R.string.dev_tools_error_no_content))
                        }
                        val payload: Map<String, Any> = if (action.encrypt) {
                            val service = (session as DefaultSession)
                                    .encryptedAccountDataService()
                                    .let { it as DefaultEncryptedAccountDataService }
                            // Without a usable key nothing is uploaded: AdkRequired carries the
                            // whole action so the UI can fetch the key and send it back as
                            // GotAdkFromSsss.thenUpdate, and return@launch skips both the upload
                            // and the success event.
                            if (!service.ensureAccountDataKey()) {
                                _viewEvents.post(AccountDataViewEvents.AdkRequired(action))
                                return@launch
                            }
                            // The event type is passed along with the parsed map, so encryption is
                            // tied to the type it is stored under.
                            service.encrypt(action.type, parsed)
                        } else {
                            parsed
                        }
                        (session as DefaultSession)
                                .accountDataService()
                                .updateUserAccountData(action.type, payload)
                        // Posted only after updateUserAccountData returns without throwing.
                        _viewEvents.post(AccountDataViewEvents.UpdateSuccess.INSTANCE)
                    } catch (failure: Throwable) {
                        _viewEvents.post(AccountDataViewEvents.Failure(failure))
                    }
                }
            }
            is AccountDataAction.DraftTypeChange -> {
                // Only the draft's type changes; its content and encrypt flag are kept by copy.
                setState { copy(draft = draft.copy(type = action.type)) }
            }
            is AccountDataAction.DraftContentChange -> {
                // Stores the raw text without parsing it; parsing happens only when an update is
                // submitted.
                setState { copy(draft = draft.copy(content = action.content)) }
            }
            is AccountDataAction.DraftEncryptChange -> {
                // Only records the choice; it takes effect when an UpdateAccountData action
                // carries it.
                setState { copy(draft = draft.copy(encrypt = action.encrypt)) }
            }
            is AccountDataAction.UpdateSearchQuery -> {
                // Stores the query unchanged.
                setState { copy(searchQuery = action.query) }
            }
            is AccountDataAction.EnsureAdk -> {
                viewModelScope.launch {
                    val service = (session as DefaultSession)
                            .encryptedAccountDataService()
                            .let { it as DefaultEncryptedAccountDataService }
                    // The generation is bumped only when a key is obtained; a false result changes
                    // nothing and posts no event.
                    if (service.ensureAccountDataKey()) {
                        // Force decrypted-view recompute by bumping the generation
                        // counter; the data flow hasn't changed but the ADK cache has.
                        setState { copy(adkGeneration = adkGeneration + 1) }
                    }
                }
            }
            is AccountDataAction.GotAdkFromSsss -> {
                // The secret load and key storage run directly inside handle(), not in a
                // coroutine; only the replay of a pending update is launched.
                try {
                    // The cipher arrives Base64-encoded; it is decoded and streamed into
                    // loadSecureSecret with a fixed key string, and use closes the stream.
                    val secrets = action.cipher.fromBase64().inputStream().use {
                        matrix.secureStorageService().loadSecureSecret<Map<String, String>>(
                                it,
                                "SharedSecureStorageActivity",
                        )
                    }
                    // Takes the value of the first name in ADK_SECRET_NAMES that is present; a
                    // null secrets map or no match throws, which the outer catch posts as Failure.
                    val adk = EncryptedAccountDataService.ADK_SECRET_NAMES
                            .firstNotNullOfOrNull { secrets?.get(it) }
                            ?: throw IllegalStateException(stringProvider.getString(R.string.failed_to_access_secure_storage))
                    (session as DefaultSession)
                            .encryptedAccountDataService()
                            .let { it as DefaultEncryptedAccountDataService }
                            .setAccountDataKey(adk)
                    // Bump generation so views depending on the ADK recompute.
                    setState { copy(adkGeneration = adkGeneration + 1) }
                    // If we were in the middle of an edit-and-update flow, finish
                    // it now that the ADK is cached. Re-runs the encrypt branch.
                    action.thenUpdate?.let { pending ->
                        viewModelScope.launch {
                            // Repeats the UpdateAccountData steps for the pending action; if the
                            // key is still unavailable, AdkRequired is posted again with the same
                            // pending action.
                            try {
                                val parsed = contentAdapter.fromJson(JsonReader.of(Buffer().writeUtf8(pending.content)).also { it.isLenient = true })
                                        ?.let { coerceWholeDoublesToLongs(it) as? Map<String, Any> }
                                if (parsed == null) {
                                    throw IllegalArgumentException(stringProvider.getString(R.string.dev_tools_error_no_content))
                                }
                                val payload: Map<String, Any> = if (pending.encrypt) {
                                    val service = (session as DefaultSession)
                                            .encryptedAccountDataService()
                                            .let { it as DefaultEncryptedAccountDataService }
                                    if (!service.ensureAccountDataKey()) {
                                        _viewEvents.post(AccountDataViewEvents.AdkRequired(pending))
                                        return@launch
                                    }
                                    service.encrypt(pending.type, parsed)
                                } else {
                                    parsed
                                }
                                (session as DefaultSession)
                                        .accountDataService()
                                        .updateUserAccountData(pending.type, payload)
                                _viewEvents.post(AccountDataViewEvents.UpdateSuccess.INSTANCE)
                            } catch (failure: Throwable) {
                                _viewEvents.post(AccountDataViewEvents.Failure(failure))
                            }
                        }
                    }
                } catch (failure: Throwable) {
                    _viewEvents.post(AccountDataViewEvents.Failure(failure))
                }
            }
        }
    }
}

/**
 * Walks the parsed JSON tree produced by Moshi (Double for numbers, Map/List for
 * container types) and converts whole-value Doubles to Longs. Genuine floats
 * (e.g. 1.5) are kept as Double.
 */
private fun coerceWholeDoublesToLongs(value: Any?): Any? = when (value) {
    is Double -> if (
            !value.isInfinite() &&
            !value.isNaN() &&
            value % 1.0 == 0.0 &&
            value >= Long.MIN_VALUE.toDouble() &&
            value <= Long.MAX_VALUE.toDouble()
    ) {
        // A finite whole value inside the Long range becomes a Long, e.g. 42.0 gives 42L and -7.0
        // gives -7L.
        value.toLong()
    } else {
        // Fractional, NaN and infinite values stay Double, e.g. 1.5 is returned as 1.5.
        value
    }
    is Map<*, *> -> value.mapValues { coerceWholeDoublesToLongs(it.value) }
    is List<*> -> value.map { coerceWholeDoublesToLongs(it) }
    else -> value
}

/*
 * Hosts the secure storage steps: the Mavericks view model's step picks which fragment fills the
 * content area, and its one-shot events end the activity, with or without a result, or open the
 * reset sheet. Back presses go to the view model as an action instead of popping fragments.
 * Callers start it through newReadIntent or newWriteIntent, which hand Args to the view model
 * under Mavericks.KEY_ARG.
 */
package im.vector.app.features.crypto.quads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.activity.addCallback
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.airbnb.mvrx.MavericksView
import im.vector.app.features.crypto.recover.BootstrapBottomSheet
import im.vector.app.features.crypto.recover.SetupMode
import im.vector.app.features.devtools.Hilt_RoomDevToolActivity
import im.voyage.app.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.io.Serializable

/**
 * Asks for the security phrase or key of secret storage, then reads or stores secrets there; the
 * secrets read come back in the result under [EXTRA_DATA_RESULT], encrypted to the device's key
 * store under the caller's alias.
 */
class SharedSecureStorageActivity : Hilt_RoomDevToolActivity(5), MavericksView {

    /**
     * Serializable so it can travel as an intent extra; writeSecrets defaults to empty, so a read
     * intent needs none.
     */
    data class Args(
            val keyId: String?,
            val requestedSecrets: List<String>,
            val resultKeyStoreAlias: String,
            val writeSecrets: List<Pair<String, String>> = emptyList(),
    ) : Serializable

    /**
     * The viewModel() delegate builds it from the Args stored under Mavericks.KEY_ARG in the
     * intent.
     */
    private val viewModel: SharedSecureStorageViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.ssss_title)
        // An activity's view model does not call invalidate by itself, as a fragment's does.
        viewModel.onEach { invalidate() }
        // Collected in lifecycleScope, so events stop arriving once the activity is destroyed.
        viewModel.viewEvents.stream()
                .onEach { event ->
                    when (event) {
                        SharedSecureStorageViewEvent.Dismiss -> finish()
                        is SharedSecureStorageViewEvent.FinishSuccess -> {
                            // The result is set before finish, so the caller receives RESULT_OK
                            // together with the data.
                            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_DATA_RESULT, event.cypherResult))
                            finish()
                        }
                        SharedSecureStorageViewEvent.ShowResetBootstrap -> BootstrapBottomSheet.show(supportFragmentManager, SetupMode.HARD_RESET)
                        // Shown by the fragment under its field.
                        is SharedSecureStorageViewEvent.KeyInlineError -> Unit
                    }
                }
                .launchIn(lifecycleScope)
        // Registering this callback replaces the default back behavior, so a back press never
        // finishes the activity by itself; the view model's Back handling decides what happens.
        onBackPressedDispatcher.addCallback(this) { viewModel.handle(SharedSecureStorageAction.Back) }
    }

    override fun invalidate() = withState(viewModel) { state ->
        val fragmentClass: Class<out Fragment> = when (state.step) {
            SharedSecureStorageViewState.Step.EnterPassphrase -> SharedSecuredStoragePassphraseFragment::class.java
            SharedSecureStorageViewState.Step.EnterKey -> SharedSecuredStorageKeyFragment::class.java
            SharedSecureStorageViewState.Step.ResetAll -> SharedSecuredStorageResetAllFragment::class.java
        }
        // Replaces the fragment only when its class differs, so repeated state updates on the same
        // step keep the current fragment and its input; going from EnterPassphrase to EnterKey
        // swaps in the key fragment.
        if (supportFragmentManager.findFragmentById(android.R.id.content)?.javaClass != fragmentClass) {
            // No back stack entry is added, so the system never pops steps.
            supportFragmentManager.commit { replace(android.R.id.content, fragmentClass, null) }
        }
    }

    companion object {
        const val EXTRA_DATA_RESULT = "EXTRA_DATA_RESULT"
        /**
         * Used as the key store alias when a caller passes none.
         */
        const val DEFAULT_RESULT_KEYSTORE_ALIAS = "SharedSecureStorageActivity"

        fun newReadIntent(context: Context, keyId: String?, requestedSecrets: List<String>, resultKeyStoreAlias: String = DEFAULT_RESULT_KEYSTORE_ALIAS): Intent =
                Intent(context, SharedSecureStorageActivity::class.java)
                        .putExtra(Mavericks.KEY_ARG, Args(keyId, requestedSecrets, resultKeyStoreAlias))

        /**
         * A write intent requests no secrets and carries only the pairs to store.
         */
        fun newWriteIntent(context: Context, keyId: String?, writeSecrets: List<Pair<String, String>>, resultKeyStoreAlias: String = DEFAULT_RESULT_KEYSTORE_ALIAS): Intent =
                Intent(context, SharedSecureStorageActivity::class.java)
                        .putExtra(Mavericks.KEY_ARG, Args(keyId, emptyList(), resultKeyStoreAlias, writeSecrets))
    }
}

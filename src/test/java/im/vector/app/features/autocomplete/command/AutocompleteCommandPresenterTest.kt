/*
 * Tests the slash-command popup. A composer wires an EditText to AutocompleteCommandPresenter
 * through Autocomplete, which starts on '/' and replaces the query with the picked command. Typing
 * queries the presenter, whose adapter rows are checked. A bound row is clicked to pick a command.
 * A presenter created for a thread lists no room commands, and a "dev" command appears only once
 * the developer-mode preference is set in the test's own shared preferences.
 */
package im.vector.app.features.autocomplete.command

import android.content.Context
import android.widget.EditText
import android.widget.FrameLayout
import com.otaliastudios.autocomplete.Autocomplete
import com.otaliastudios.autocomplete.CharPolicy
import im.vector.app.features.autocomplete.ReplaceQueryCallback
import im.vector.app.features.settings.VectorPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Typing `/` lists the commands that start with what follows, as the timeline allows them; a pick replaces what was typed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AutocompleteCommandPresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A preferences file of the test's own, so the developer-mode flag set below is not read from
     * any other preferences file.
     */
    private val prefs = context.getSharedPreferences("autocomplete_command_test", Context.MODE_PRIVATE)
    private val preferences = VectorPreferences(context, null, null, null, prefs, null)

    private fun composer(inThread: Boolean): Pair<EditText, AutocompleteCommandPresenter> {
        val editText = EditText(context)
        val presenter = AutocompleteCommandPresenter(context, preferences, null, inThread)
        // CharPolicy('/') opens the popup when a slash is typed. ReplaceQueryCallback swaps the
        // typed query for the picked string, passed through unchanged by { it }.
        Autocomplete.on<String>(editText).with(CharPolicy('/')).with(presenter).with(ReplaceQueryCallback<String>('/') { it }).build()
        return editText to presenter
    }

    /**
     * Inserts at the cursor, as typing does, so the text watchers that drive the query run.
     */
    private fun EditText.type(text: String) = this.text.insert(selectionEnd, text)

    @Test
    fun matchingCommandsAreListedAsTheTimelineAllowsAndAPickReplacesTheQuery() {
        val (editText, presenter) = composer(inThread = false)
        // Upper-case "BA" still lists "/ban" and "/banredact", so the prefix match ignores case.
        editText.type("/BA")
        assertEquals(listOf("/ban", "/banredact"), presenter.adapter.rows.map { it.title })
        // Binds the first row, "/ban", and clicks it as a user pick would.
        val holder = presenter.adapter.onCreateViewHolder(FrameLayout(context), 0)
        presenter.adapter.onBindViewHolder(holder, 0)
        holder.itemView.performClick()
        // The typed "/BA" is replaced by the command followed by a space.
        assertEquals("/ban ", editText.text.toString())

        // Room commands are left out in a thread, dev commands outside developer mode.
        val (threadText, threadPresenter) = composer(inThread = true)
        threadText.type("/ba")
        assertEquals(emptyList<String>(), threadPresenter.adapter.rows.map { it.title })
        threadText.setText("")
        threadText.type("/dev")
        assertEquals(emptyList<String>(), threadPresenter.adapter.rows.map { it.title })
        // commit() writes synchronously, so the next keystroke's query reads developer mode as on.
        prefs.edit().putBoolean(VectorPreferences.SETTINGS_DEVELOPER_MODE_PREFERENCE_KEY, true).commit()
        // The query becomes "/devt". The same thread presenter now lists "/devtools", which was
        // hidden before the preference was set.
        threadText.type("t")
        assertEquals(listOf("/devtools"), threadPresenter.adapter.rows.map { it.title })
    }
}

/*
 * Lists the slash commands that match the text typed after the trigger. Built-in commands are
 * filtered by developer mode and by thread use. The room's bot commands are read from state, and
 * each bot command adds its name and every alias. All matches are shown as rows, and a picked
 * row's command text goes to dispatchClick.
 */
package im.vector.app.features.autocomplete.command

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.otaliastudios.autocomplete.AutocompletePresenter
import im.vector.app.features.autocomplete.AutocompleteRowAdapter
import im.vector.app.features.command.Command
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.room.Room

/**
 * The composer's `/` autocompletion: the slash commands that start with the typed query, those the
 * timeline allows (no room commands in a thread, dev commands only in developer mode), then the
 * commands that the room's bots declare (MSC4391) under their names and aliases.
 */
class AutocompleteCommandPresenter(
        context: Context,
        private val vectorPreferences: VectorPreferences,
        private val room: Room?,
        private val isInThreadTimeline: Boolean,
) : AutocompletePresenter<String>(context) {

    /**
     * Clicks go to the presenter's dispatchClick with the row's command string.
     */
    val adapter = AutocompleteRowAdapter<String> { dispatchClick(it) }

    /**
     * Each call builds a new list, but every list shares the one adapter whose rows onQuery
     * replaces.
     */
    override fun getView(): View = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = this@AutocompleteCommandPresenter.adapter
    }

    override fun onQuery(query: CharSequence?) {
        // The query arrives without the slash, so one is added in front. A null or empty query
        // gives just the slash, which every command starts with.
        val typed = "/" + query?.toString().orEmpty()
        // Drops developer commands unless developer mode is on. In a thread timeline, only
        // commands marked for threads are kept.
        val builtIn = Command.values()
                .filter { (!it.isDevCommand || vectorPreferences.developerMode()) && (it.isThreadCommand || !isInThreadTimeline) }
                .filter { it.command.startsWith(typed, ignoreCase = true) }
                .map { AutocompleteRowAdapter.Row(it.command, it.parameters, it.command) }
        // Each declared command and each of its aliases becomes its own row, prefixed with a slash
        // and with no subtitle. Duplicates across bots or with built-ins are kept.
        val declared = botCommands().flatMap { spec -> listOf(spec.command) + spec.aliases.orEmpty() }
                .map { "/$it" }
                .filter { it.startsWith(typed, ignoreCase = true) }
                .map { AutocompleteRowAdapter.Row(it, null, it) }
        // Built-in matches come first, then bot commands, each in their source order.
        adapter.rows = builtIn + declared
    }

    /** The commands the room's bots declare in its `org.matrix.msc4391.commands` state. */
    fun botCommands(): List<Msc4391CommandSpec> {
        // The state event is looked up with QueryStringValue.IsNull as the state key. With no
        // room, no such event or no clear content, there are no bot commands.
        val content = room?.stateService()?.getStateEvent(MSC4391_COMMANDS_EVENT, QueryStringValue.IsNull)?.getClearContent() ?: return emptyList()
        // Both Moshi adapters are looked up again on every call.
        val schemaAdapter = MoshiProvider.providesMoshi().adapter(Msc4391CommandParameterSchema::class.java)
        val textAdapter = MoshiProvider.providesMoshi().adapter(Msc4391ExtensibleText::class.java)
        // Entries that are not JSON objects, or that lack a string command, are dropped.
        // Non-string aliases, parameters that fail to parse and a description that fails to parse
        // are each left out without failing the whole spec.
        return (content["commands"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().mapNotNull { spec ->
            Msc4391CommandSpec(
                    spec["command"] as? String ?: return@mapNotNull null,
                    (spec["aliases"] as? List<*>)?.filterIsInstance<String>(),
                    (spec["parameters"] as? List<*>).orEmpty().mapNotNull { runCatching { schemaAdapter.fromJsonValue(it) }.getOrNull() },
                    spec["description"]?.let { runCatching { textAdapter.fromJsonValue(it) }.getOrNull() },
                    spec["tail_parameter"] as? String,
                    spec["sender"] as? String,
            )
        }
    }

    private companion object {
        const val MSC4391_COMMANDS_EVENT = "org.matrix.msc4391.commands"
    }
}

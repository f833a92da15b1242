package im.vector.app.features.home.room.detail.timeline.helper

import android.graphics.Color
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.resources.ColorProvider
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.themes.ThemeProvider
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import java.lang.ref.WeakReference
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.api.util.MatrixItem
import org.gallarel.android.sdk.api.util.Optional

/**
 * Picks the colour of a user or room name. The first colour set wins: the user's override chosen
 * here and not yet confirmed ([optimisticOverrides]), the override kept in the account's profile
 * overrides, the colour the user gave their own profile, and a colour of the palette chosen by the
 * id. Each set of the light and the dark theme is apart. Every change bumps the generation that
 * [changes] gives, and [changedProfileIdsSince] tells which users it named.
 */
class MatrixItemColorProvider @Inject constructor(
        private val colorProvider: ColorProvider,
        private val vectorPreferences: VectorPreferences,
        val themeProvider: ThemeProvider,
        private val activeSessionHolder: Provider<ActiveSessionHolder>,
) {

    /** Overrides chosen on this device before the server has them; an empty value clears the colour. */
    val optimisticOverrides: MutableMap<String, Optional<ColorPreference>> = ConcurrentHashMap()

    private val _changes = MutableStateFlow(0L)

    /** The generation of the colours; it grows by one at each change. */
    val changes: StateFlow<Long> = _changes

    /** The user ids of the recent generations, oldest first. */
    private val changeLog = ArrayDeque<Pair<Long, Set<String>>>()

    init {
        val self = WeakReference(this)
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            ProfileOverrides.changes.collect { ids -> self.get()?.notifyChanged(ids) ?: cancel() }
        }
    }

    /** The colour of [matrixItem]'s avatar placeholder, for the current theme. */
    fun getColor(matrixItem: MatrixItem): Int = Color.parseColor(colorHex(matrixItem, themeProvider.isLightTheme()))

    /** The colour of [matrixItem]'s name, for the current theme. */
    fun getNameColor(matrixItem: MatrixItem): Int = getColor(matrixItem)

    /** The colour of [matrixItem] as "#rrggbb" for a light or a dark theme. */
    fun colorHex(matrixItem: MatrixItem, lightTheme: Boolean): String {
        // An unconfirmed override hides the stored one, even when it clears the colour.
        val optimistic = optimisticOverrides[matrixItem.id]
        val override = if (optimistic != null) optimistic.getOrNull() else authoritativeOverride(matrixItem.id)
        return override?.let { if (lightTheme) it.onLight else it.onDark }
                ?: ownColorHex(matrixItem, lightTheme)
                ?: defaultColorHex(matrixItem.id, lightTheme)
    }

    /** The override of [userId] kept in the account's profile overrides. */
    fun authoritativeOverride(userId: String): ColorPreference? = ColorPreference.fromProfileFields(ProfileOverrides.fieldsFor(userId))

    /** The colour the user gave their own profile, for a light or a dark theme. */
    fun ownColorHex(matrixItem: MatrixItem, lightTheme: Boolean): String? =
            (matrixItem as? MatrixItem.UserItem)?.profileColor?.let { if (lightTheme) it.onLight else it.onDark }

    /** The palette's colour of [id]: the same id always gets the same one. */
    fun defaultColorHex(id: String, lightTheme: Boolean): String {
        val index = id.fold(0) { hash, char -> hash * 31 + char.code }.mod(LIGHT_PALETTE.size)
        return if (lightTheme) LIGHT_PALETTE[index] else DARK_PALETTE[index]
    }

    /** Drops the unconfirmed override of [userId], once the server's value is known. */
    fun clearOptimisticOverride(userId: String) {
        if (optimisticOverrides.remove(userId) != null) notifyChanged(setOf(userId))
    }

    /**
     * The users whose colour changed after [generation]; empty when that generation is too old to
     * tell, so that the caller redraws everything.
     */
    fun changedProfileIdsSince(generation: Long): Set<String> = synchronized(changeLog) {
        val oldest = changeLog.firstOrNull()?.first ?: return emptySet()
        if (generation < oldest - 1) return emptySet()
        changeLog.filter { it.first > generation }.flatMap { it.second }.toSet()
    }

    private fun notifyChanged(userIds: Set<String>) = synchronized(changeLog) {
        val generation = _changes.value + 1
        changeLog.addLast(generation to userIds)
        if (changeLog.size > LOG_SIZE) changeLog.removeFirst()
        _changes.value = generation
    }

    private companion object {
        const val LOG_SIZE = 32

        // Dark enough to read on a light background, and their lighter pairs for a dark one.
        val LIGHT_PALETTE = listOf("#0b7a5e", "#1f5fbf", "#a3367a", "#b35900", "#6a3fb5", "#00788a", "#9e2a2a", "#5b7a00")
        val DARK_PALETTE = listOf("#3fd6a8", "#6fa8ff", "#f07fc4", "#ffa24d", "#b79aff", "#4fd4e8", "#ff8080", "#b5dd4a")
    }
}

/*
 * Keeps the user's choice between name and activity ordering in private shared preferences and
 * offers it as a flow that starts from the stored value, off by default.
 */
package im.vector.app.features.home.room.list.home

import android.content.Context
import androidx.core.content.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject

/**
 * How the user lays the home room list out: sorted by name or by activity.
 */
class HomeLayoutPreferencesStore @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences("home_layout_preferences", Context.MODE_PRIVATE)

    private val isAZOrderingEnabled = MutableStateFlow(preferences.getBoolean(KEY_AZ_ORDERING, false))

    val isAZOrderingEnabledFlow: Flow<Boolean> = isAZOrderingEnabled

    /**
     * Writes the preference first, then publishes the value; setting the value already held emits
     * nothing new.
     */
    fun setAZOrderingEnabled(isEnabled: Boolean) {
        preferences.edit { putBoolean(KEY_AZ_ORDERING, isEnabled) }
        isAZOrderingEnabled.value = isEnabled
    }

    private companion object {
        const val KEY_AZ_ORDERING = "SETTINGS_HOME_ROOM_LIST_AZ_ORDERING"
    }
}

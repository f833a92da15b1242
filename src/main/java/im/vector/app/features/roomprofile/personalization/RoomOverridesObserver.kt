package im.vector.app.features.roomprofile.personalization

import im.vector.app.core.preference.VectorPreferenceCategoryWithAction
import org.gallarel.android.sdk.api.session.room.accountdata.RoomAccountDataEvent
import org.gallarel.android.sdk.api.util.MatrixItem.RoomItem

/**
 * Applies the room name and avatar overrides found in the room's account data
 * to the header preferences, and enables the action on the override category
 * when any override is set.
 */
internal class RoomOverridesObserver(private val fragment: RoomPersonalizationSettingsFragment) {

    suspend operator fun invoke(events: List<RoomAccountDataEvent>) {
        // Blank values count as unset, so the name and avatar below fall back to the room summary.
        fragment.roomOverrideName = overrideOf("name", events, RoomPersonalizationSettingsFragment.ROOM_NAME_OVERRIDE_TYPES)
        fragment.roomOverrideAvatarUrl = overrideOf("url", events, RoomPersonalizationSettingsFragment.ROOM_AVATAR_OVERRIDE_TYPES)

        val summary = fragment.room.roomSummary()
        fragment.roomAvatarPreference.also { pref ->
            val item = RoomItem(
                id = fragment.roomId,
                displayName = fragment.roomOverrideName ?: summary?.displayName,
                avatarUrl = fragment.roomOverrideAvatarUrl ?: summary?.avatarUrl,
            )
            pref.userItem = item
            // The avatar view may be null before the preference is bound. Only userItem is updated
            // then.
            pref.mAvatarView?.let { pref.avatarRenderer.render(item, it) }
        }
        fragment.roomNamePreference.also {
            it.text = fragment.roomOverrideName ?: summary?.displayName
            it.summary = fragment.roomOverrideName ?: summary?.displayName
        }
        (fragment.findPreference<VectorPreferenceCategoryWithAction>("SETTINGS_ROOM_OVERRIDE_CATEGORY_KEY"))?.also {
            // The action is enabled only while at least one override exists.
            it.isActionEnabled =
                fragment.roomOverrideName != null || fragment.roomOverrideAvatarUrl != null
            // Redraws the category so the new action state shows.
            it.notifyChanged()
        }
    }

    // First non-blank string under [key] among the events, trying [types] in order.
    private fun overrideOf(key: String, events: List<RoomAccountDataEvent>, types: List<String>): String? {
        // Earlier types win. Only the first event of each type is checked, and a non-string or
        // blank value moves on to the next type.
        return types.firstNotNullOfOrNull { t ->
            (events.firstOrNull { it.type == t }?.content?.get(key) as? String)?.takeIf { it.isNotBlank() }
        }
    }
}

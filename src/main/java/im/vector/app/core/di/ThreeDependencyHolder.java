package im.vector.app.core.di;

import android.content.Context;
import android.content.res.Resources;

import im.vector.app.core.resources.ColorProvider;
import im.vector.app.core.resources.StringProvider;
import im.vector.app.features.settings.VectorPreferences;

import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import org.gallarel.android.sdk.api.provider.RoomDisplayNameFallbackProvider;

/**
 * Holds three dependencies for app parts: the provider that the SDK asks which members to leave
 * out when it names a room after its members (built over the context, the session holder and the
 * preferences), a part of the HTML renderer and a part of the notification drawer, a lock screen
 * key migration. Each form keeps what it was built with.
 */
public final class ThreeDependencyHolder implements RoomDisplayNameFallbackProvider {
    public final Object first;
    public final Object second;
    /** The preferences' provider in the first form. */
    public final Object pending;

    public ThreeDependencyHolder(Context context, Provider activeSessionHolder, Provider vectorPreferences) {
        this.first = context;
        this.second = activeSessionHolder;
        this.pending = vectorPreferences;
    }

    public ThreeDependencyHolder(ColorProvider colorProvider, Resources resources, ActiveSessionHolder activeSessionHolder) {
        this.first = colorProvider;
        this.second = resources;
        this.pending = activeSessionHolder;
    }

    /** The lock screen's key migration from the first system key form (over the key factory, the preferences and a trace). */
    public ThreeDependencyHolder(Object keyStoreCryptoFactory, VectorPreferences vectorPreferences, Object roomOpenTrace) {
        this.first = keyStoreCryptoFactory;
        this.second = vectorPreferences;
        this.pending = roomOpenTrace;
    }

    public ThreeDependencyHolder(Object notificationBitmapLoader, StringProvider stringProvider, Object notificationUtils) {
        this.first = notificationBitmapLoader;
        this.second = stringProvider;
        this.pending = notificationUtils;
    }

    /**
     * The app leaves no member out: every member counts when a room is named after them.
     */
    @Override
    public List<String> excludedUserIds(String roomId) {
        return Collections.emptyList();
    }

    /** The preference defaults to true when it has never been stored. */
    @Override
    public boolean overridesDirectRoomDisplay() {
        return ((VectorPreferences) ((Provider) this.pending).get()).defaultPrefs.getBoolean("SETTINGS_OVERRIDE_DM_DISPLAY_KEY", true);
    }
}

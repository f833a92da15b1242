package im.vector.app.features.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import im.vector.app.core.resources.BuildMeta;
import im.vector.app.core.resources.StringProvider;
import im.vector.lib.core.utils.timer.Clock;

/**
 * The user's settings, kept in the default shared preferences. Holds the members that the callers
 * written so far use.
 */
public class VectorPreferences {

    public static final String SETTINGS_ENABLE_THIS_DEVICE_PREFERENCE_KEY = "SETTINGS_ENABLE_THIS_DEVICE_PREFERENCE_KEY";
    public static final String SETTINGS_START_ON_BOOT_PREFERENCE_KEY = "SETTINGS_START_ON_BOOT_PREFERENCE_KEY";
    public static final String SETTINGS_QUICK_REACTIONS_KEY = "SETTINGS_QUICK_REACTIONS_KEY";
    /** The quick reactions offered until the user chose their own. */
    public static final List<String> DEFAULT_QUICK_REACTIONS = Arrays.asList("👍", "👎", "😄", "🎉", "😕", "❤️", "🚀", "👀");
    public static final String SETTINGS_VPN_OFF_ACKNOWLEDGED_KEY = "SETTINGS_VPN_OFF_ACKNOWLEDGED_KEY";
    public static final String SETTINGS_VPN_EXCLUDED_SESSION_IDS_KEY = "SETTINGS_VPN_EXCLUDED_SESSION_IDS_KEY";
    public static final String SETTINGS_THREAD_MESSAGES_KEY = "SETTINGS_THREAD_MESSAGES_KEY";
    public static final String SETTINGS_COMBINED_OVERVIEW_KEY = "SETTINGS_COMBINED_OVERVIEW_KEY";
    public static final String SETTINGS_DEVELOPER_MODE_PREFERENCE_KEY = "SETTINGS_DEVELOPER_MODE_PREFERENCE_KEY";
    public static final String SETTINGS_NEW_LOGIN_ALERT_SHOWN_FOR_DEVICE_PREFIX = "SETTINGS_NEW_LOGIN_ALERT_SHOWN_FOR_DEVICE_";
    public static final String SETTINGS_UNVERIFIED_SESSIONS_ALERT_LAST_SHOWN_MILLIS_PREFIX = "SETTINGS_UNVERIFIED_SESSIONS_ALERT_LAST_SHOWN_MILLIS_";
    public static final String SETTINGS_AVATAR_SHAPE_KEY = "SETTINGS_AVATAR_SHAPE_KEY";
    public static final String SETTINGS_SECURITY_USE_PIN_CODE_FLAG = "SETTINGS_SECURITY_USE_PIN_CODE_FLAG";

    public final Context context;
    public final Clock clock;
    public final BuildMeta buildMeta;
    public final SharedPreferences defaultPrefs;
    public final StringProvider stringProvider;

    public VectorPreferences(Context context, Clock clock, BuildMeta buildMeta, Object vectorFeatures,
                             SharedPreferences defaultPrefs, StringProvider stringProvider) {
        this.context = context;
        this.clock = clock;
        this.buildMeta = buildMeta;
        this.defaultPrefs = defaultPrefs;
        this.stringProvider = stringProvider;
    }

    /**
     * Whether the user was told of the new sign-in of this device.
     */
    public boolean isNewLoginAlertShownForDevice(String deviceId) {
        return defaultPrefs.getBoolean(SETTINGS_NEW_LOGIN_ALERT_SHOWN_FOR_DEVICE_PREFIX + deviceId, false);
    }

    public void setNewLoginAlertShownForDevice(String deviceId) {
        defaultPrefs.edit().putBoolean(SETTINGS_NEW_LOGIN_ALERT_SHOWN_FOR_DEVICE_PREFIX + deviceId, true).apply();
    }

    /**
     * When the user was last told that this device has unverified sessions; 0 when never.
     */
    public long getUnverifiedSessionsAlertLastShownMillis(String deviceId) {
        return defaultPrefs.getLong(SETTINGS_UNVERIFIED_SESSIONS_ALERT_LAST_SHOWN_MILLIS_PREFIX + deviceId, 0L);
    }

    public void setUnverifiedSessionsAlertLastShownMillis(String deviceId, long lastShownMillis) {
        defaultPrefs.edit().putLong(SETTINGS_UNVERIFIED_SESSIONS_ALERT_LAST_SHOWN_MILLIS_PREFIX + deviceId, lastShownMillis).apply();
    }

    /**
     * Whether the user chose to go on without a VPN; a VPN coming back clears it.
     */
    public boolean getVpnOffAcknowledged() {
        return defaultPrefs.getBoolean(SETTINGS_VPN_OFF_ACKNOWLEDGED_KEY, false);
    }

    public void setVpnOffAcknowledged(boolean acknowledged) {
        defaultPrefs.edit().putBoolean(SETTINGS_VPN_OFF_ACKNOWLEDGED_KEY, acknowledged).apply();
    }

    /**
     * The sessions that may use the network without a VPN.
     */
    public Set<String> getVpnExcludedSessionIds() {
        return new HashSet<>(defaultPrefs.getStringSet(SETTINGS_VPN_EXCLUDED_SESSION_IDS_KEY, new HashSet<>()));
    }

    /**
     * Whether replies in threads show as threads; on unless the user turned it off.
     */
    public boolean areThreadMessagesEnabled() {
        return defaultPrefs.getBoolean(SETTINGS_THREAD_MESSAGES_KEY, true);
    }

    /**
     * Whether the tag filters offer the direct rooms as one more filter; off unless the user turned it on.
     */
    public boolean combinedOverview() {
        return defaultPrefs.getBoolean(SETTINGS_COMBINED_OVERVIEW_KEY, false);
    }

    /**
     * Whether the developer tools (dev slash commands among them) are offered; off unless the user turned it on.
     */
    public boolean developerMode() {
        return defaultPrefs.getBoolean(SETTINGS_DEVELOPER_MODE_PREFERENCE_KEY, false);
    }

    /**
     * Whether the developer mode shows its debug details on screen (the sync state among them).
     */
    public boolean developerShowDebugInfo() {
        return developerMode() && defaultPrefs.getBoolean("SETTINGS_DEVELOPER_SHOW_DEBUG_INFO_KEY", false);
    }

    /**
     * The token of the sticker bot service the pack list imports from; null while none is set.
     */
    public String telegramBotToken() {
        String token = defaultPrefs.getString("SETTINGS_TELEGRAM_BOT_TOKEN_KEY", null);
        return token == null || token.isEmpty() ? null : token;
    }

    public void setVpnExcludedSessionIds(Set<String> sessionIds) {
        defaultPrefs.edit().putStringSet(SETTINGS_VPN_EXCLUDED_SESSION_IDS_KEY, new HashSet<>(sessionIds)).apply();
    }

    /**
     * The quick reactions in the order the user set them; the defaults until the user changed them.
     * Each is an emoji or a custom emote's shortcode.
     */
    public List<String> getQuickReactions() {
        String stored = defaultPrefs.getString(SETTINGS_QUICK_REACTIONS_KEY, null);
        if (stored == null) {
            return new ArrayList<>(DEFAULT_QUICK_REACTIONS);
        }
        List<String> reactions = new ArrayList<>();
        for (String reaction : stored.split("\n")) {
            if (!reaction.isEmpty() && !reactions.contains(reaction)) {
                reactions.add(reaction);
            }
        }
        return reactions;
    }

    public void setQuickReactions(List<String> reactions) {
        defaultPrefs.edit().putString(SETTINGS_QUICK_REACTIONS_KEY, String.join("\n", reactions)).apply();
    }

    /** Whether this device shows notifications; on unless the user turned it off. */
    public boolean areNotificationEnabledForDevice() {
        return defaultPrefs.getBoolean(SETTINGS_ENABLE_THIS_DEVICE_PREFERENCE_KEY, true);
    }

    public void setNotificationEnabledForDevice(boolean enabled) {
        defaultPrefs.edit().putBoolean(SETTINGS_ENABLE_THIS_DEVICE_PREFERENCE_KEY, enabled).apply();
    }

    /** Whether the app starts with the device to listen for pushes; on unless the user turned it off. */
    public boolean autoStartOnBoot() {
        return defaultPrefs.getBoolean(SETTINGS_START_ON_BOOT_PREFERENCE_KEY, true);
    }

    public void setAutoStartOnBoot(boolean enabled) {
        defaultPrefs.edit().putBoolean(SETTINGS_START_ON_BOOT_PREFERENCE_KEY, enabled).apply();
    }

    /** The outline the avatars are drawn in; a circle until the user picked another. */
    public AvatarShape getAvatarShape() {
        String stored = defaultPrefs.getString(SETTINGS_AVATAR_SHAPE_KEY, null);
        for (AvatarShape shape : AvatarShape.values()) {
            if (shape.name().equals(stored)) {
                return shape;
            }
        }
        return AvatarShape.CIRCLE;
    }

    public void setAvatarShape(AvatarShape shape) {
        defaultPrefs.edit().putString(SETTINGS_AVATAR_SHAPE_KEY, shape.name()).apply();
    }

    /** Whether the app is locked behind the PIN code; off unless the user turned it on. */
    public boolean useFlagPinCode() {
        return defaultPrefs.getBoolean(SETTINGS_SECURITY_USE_PIN_CODE_FLAG, false);
    }
}

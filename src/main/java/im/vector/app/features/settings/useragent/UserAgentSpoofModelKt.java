/*
 * Holds the shared constants for the user-agent spoofing settings and one pure lookup,
 * providerIdFor, that turns a spoofed client, a field and an OS value into a provider id string.
 * SOFTWARE_FIELDS, ALL_SURFACES and API_ONLY are fixed sets built once when the class loads.
 * providerIdFor picks its result in a nested switch: BROWSER_VERSION and APP_VERSION also depend
 * on the client, OS_VERSION depends on the OS value, and the other listed fields map to one fixed
 * id each. Nothing here keeps mutable state.
 */
package im.vector.app.features.settings.useragent;

import im.voyage.app.R;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;

/**
 * Abstract with only static members, so it is never instantiated and serves as a holder for
 * constants and the lookup.
 */
public abstract class UserAgentSpoofModelKt {
    // Fields that carry a software version or build identifier.
    public static final Set SOFTWARE_FIELDS = ArraysKt.toSet(new UaField[]{
            UaField.APP_VERSION,
            UaField.ANDROID_VERSION,
            UaField.OS_VERSION,
            UaField.BROWSER_VERSION,
            UaField.CURL_VERSION,
            UaField.IOS_VERSION,
            UaField.ELECTRON_VERSION,
            UaField.MTXCLIENT_VERSION,
            UaField.GOMUKS_VERSION,
            UaField.MAUTRIX_VERSION,
            UaField.GO_VERSION,
            UaField.DART_VERSION,
            UaField.SDK_VERSION,
            UaField.BUILD_ID
    });

    /**
     * Built from the key "none" and a string resource, so the shown text comes from app resources,
     * not from this key.
     */
    public static final UaSuffix SUFFIX_NONE = new UaSuffix("none", R.string.settings_ua_suffix_none);

    /**
     * Both sets hold UaSurface values; API_ONLY is ALL_SURFACES without SSO_WEBVIEW.
     */
    public static final Set ALL_SURFACES = ArraysKt.toSet(new UaSurface[]{
            UaSurface.API_MEDIA,
            UaSurface.SSO_WEBVIEW
    });

    public static final Set API_ONLY = SetsKt.setOf(UaSurface.API_MEDIA);

    /** Returns the id of the version provider for the given field, or null if none applies. */
    public static final String providerIdFor(UaSpoofClient uaSpoofClient, UaField field, String osValue) {
        // Each check fails fast on a null argument, so the switch below never sees null.
        Intrinsics.checkNotNullParameter(uaSpoofClient, "<this>");
        Intrinsics.checkNotNullParameter(field, "field");
        Intrinsics.checkNotNullParameter(osValue, "osValue");
        // Fields that are not listed here, such as BUILD_ID or ELECTRON_VERSION, fall to the
        // default and give null, so a null result means "no provider" rather than an error.
        switch (field) {
            case BROWSER_VERSION:
                // Only FIREFOX and CHROME get a browser provider; any other client gives null for
                // BROWSER_VERSION.
                switch (uaSpoofClient) {
                    case FIREFOX:
                        return "firefox_version";
                    case CHROME:
                        return "chrome_version";
                    default:
                        return null;
                }
            case ANDROID_VERSION:
                return "android_version";
            case OS_VERSION:
                // osValue matters only in this case: a value that fromValue maps to MACOS gives
                // "macos_version", and every other OS gives null.
                return UaOs.Companion.fromValue(osValue) == UaOs.MACOS ? "macos_version" : null;
            case CURL_VERSION:
                return "curl_version";
            case APP_VERSION:
                // Each of these six clients has its own id; every other client gives null for
                // APP_VERSION.
                switch (uaSpoofClient) {
                    case ELEMENT_X_ANDROID:
                        return "exa_app_version";
                    case SCHILDICHAT_NEXT:
                        return "scn_app_version";
                    case ELEMENT_ANDROID_LEGACY:
                        return "legacy_app_version";
                    case ELEMENT_DESKTOP:
                        return "desktop_app_version";
                    case ELEMENT_X_IOS:
                        return "exa_ios_app_version";
                    case ELEMENT_IOS_CLASSIC:
                        return "ios_classic_app_version";
                    default:
                        return null;
                }
            // Shares "legacy_app_version" with APP_VERSION for ELEMENT_ANDROID_LEGACY, so both
            // fields read from the same provider.
            case SDK_VERSION:
                return "legacy_app_version";
            case IOS_VERSION:
                return "ios_version";
            // IOS_DEVICE gets a provider although it is not in SOFTWARE_FIELDS, so having a
            // provider id does not imply membership of that set.
            case IOS_DEVICE:
                return "ios_device";
            case MTXCLIENT_VERSION:
                return "mtxclient_version";
            case GOMUKS_VERSION:
                return "gomuks_version";
            case MAUTRIX_VERSION:
                return "mautrix_version";
            case GO_VERSION:
                return "go_version";
            case DART_VERSION:
                return "dart_version";
            default:
                return null;
        }
    }
}

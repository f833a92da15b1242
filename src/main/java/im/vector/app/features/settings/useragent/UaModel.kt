package im.vector.app.features.settings.useragent

import androidx.annotation.StringRes
import im.voyage.app.R

/** One part of a spoofed user agent that the user can set, stored under [key]. */
enum class UaField(val key: String, @StringRes val labelRes: Int) {
    APP_NAME("app_name", R.string.settings_ua_field_app_name),
    APP_VERSION("app_version", R.string.settings_ua_field_app_version),
    SDK_VERSION("sdk_version", R.string.settings_ua_field_sdk_version),
    ANDROID_VERSION("android_version", R.string.settings_ua_field_android_version),
    DEVICE("device", R.string.settings_ua_field_device),
    BUILD_ID("build_id", R.string.settings_ua_field_build_id),
    OS("os", R.string.settings_ua_field_os),
    OS_VERSION("os_version", R.string.settings_ua_field_os_version),
    BROWSER_VERSION("browser_version", R.string.settings_ua_field_browser_version),
    ELECTRON_VERSION("electron_version", R.string.settings_ua_field_electron_version),
    CURL_VERSION("curl_version", R.string.settings_ua_field_curl_version),
    IOS_VERSION("ios_version", R.string.settings_ua_field_ios_version),
    IOS_DEVICE("ios_device", R.string.settings_ua_field_ios_device),
    MTXCLIENT_VERSION("mtxclient_version", R.string.settings_ua_field_mtxclient_version),
    GOMUKS_VERSION("gomuks_version", R.string.settings_ua_field_gomuks_version),
    MAUTRIX_VERSION("mautrix_version", R.string.settings_ua_field_mautrix_version),
    GO_VERSION("go_version", R.string.settings_ua_field_go_version),
    DART_VERSION("dart_version", R.string.settings_ua_field_dart_version),
}

/** The HTTP traffic a spoofed agent can apply to. */
enum class UaSurface(val key: String, @StringRes val labelRes: Int) {
    /** The SDK's API and media requests. */
    API_MEDIA("api_media", R.string.settings_ua_surface_api_media),

    /** The single sign-on page in the web view. */
    SSO_WEBVIEW("sso_webview", R.string.settings_ua_surface_sso_webview),
}

/** The desktop systems a browser or desktop agent can claim, as [token] in its agent. */
enum class UaOs(val value: String, val token: String) {
    WINDOWS("windows", "Windows NT 10.0; Win64; x64"),
    MACOS("macos", "Macintosh; Intel Mac OS X {OS_VERSION}"),
    LINUX("linux", "X11; Linux x86_64");

    companion object {
        fun fromValue(value: String): UaOs? = entries.firstOrNull { it.value == value }
    }
}

/** A text that can end the agent; [id] is what is stored. */
data class UaSuffix(val id: String, @StringRes val labelRes: Int)

/**
 * Where a client's SDK commit is looked up: the [componentsRepo] version that [appRepo] pins at
 * [tag], whose release is tagged [releasePrefix] + that version.
 */
data class UaSdkShaChain(
        val appRepo: String,
        val tag: String,
        val componentsRepo: String,
        val releasePrefix: String,
)

/**
 * A client whose agent the app can send: [template] with a `{FIELD}` for each of its [fields]
 * and `{OS_TOKEN}` for the system of the OS field.
 */
enum class UaSpoofClient(val key: String, @StringRes val labelRes: Int, val template: String, val fields: List<UaField>) {
    FIREFOX("firefox", R.string.settings_ua_client_firefox,
            "Mozilla/5.0 ({OS_TOKEN}; rv:{BROWSER_VERSION}.0) Gecko/20100101 Firefox/{BROWSER_VERSION}.0",
            listOf(UaField.OS, UaField.OS_VERSION, UaField.BROWSER_VERSION)),
    CHROME("chrome", R.string.settings_ua_client_chrome,
            "Mozilla/5.0 ({OS_TOKEN}) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/{BROWSER_VERSION}.0.0.0 Safari/537.36",
            listOf(UaField.OS, UaField.OS_VERSION, UaField.BROWSER_VERSION)),
    ELEMENT_X_ANDROID("x_android", R.string.settings_ua_client_x_android,
            "{APP_NAME}/{APP_VERSION} ({DEVICE}; Android {ANDROID_VERSION}; {BUILD_ID}) Sdk/{SDK_VERSION}",
            listOf(UaField.APP_NAME, UaField.APP_VERSION, UaField.DEVICE, UaField.ANDROID_VERSION, UaField.BUILD_ID, UaField.SDK_VERSION)),
    SCHILDICHAT_NEXT("next_android", R.string.settings_ua_client_next_android,
            "{APP_NAME}/{APP_VERSION} ({DEVICE}; Android {ANDROID_VERSION}; {BUILD_ID}) Sdk/{SDK_VERSION}",
            listOf(UaField.APP_NAME, UaField.APP_VERSION, UaField.DEVICE, UaField.ANDROID_VERSION, UaField.BUILD_ID, UaField.SDK_VERSION)),
    ELEMENT_ANDROID_LEGACY("legacy_android", R.string.settings_ua_client_legacy_android,
            "{APP_NAME}/{APP_VERSION} (Linux; U; Android {ANDROID_VERSION}; {DEVICE}; Build/{BUILD_ID}) AndroidSdk2 {SDK_VERSION}",
            listOf(UaField.APP_NAME, UaField.APP_VERSION, UaField.ANDROID_VERSION, UaField.DEVICE, UaField.BUILD_ID, UaField.SDK_VERSION)),
    ELEMENT_DESKTOP("desktop", R.string.settings_ua_client_desktop,
            "Mozilla/5.0 ({OS_TOKEN}) AppleWebKit/537.36 (KHTML, like Gecko) {APP_NAME}/{APP_VERSION} Chrome/{BROWSER_VERSION} Electron/{ELECTRON_VERSION} Safari/537.36",
            listOf(UaField.APP_NAME, UaField.APP_VERSION, UaField.OS, UaField.OS_VERSION, UaField.ELECTRON_VERSION, UaField.BROWSER_VERSION)),
    ELEMENT_X_IOS("x_ios", R.string.settings_ua_client_x_ios,
            "{APP_NAME}/{APP_VERSION} ({IOS_DEVICE}; iOS {IOS_VERSION}) Sdk/{SDK_VERSION}",
            listOf(UaField.APP_NAME, UaField.APP_VERSION, UaField.IOS_DEVICE, UaField.IOS_VERSION, UaField.SDK_VERSION)),
    ELEMENT_IOS_CLASSIC("classic_ios", R.string.settings_ua_client_classic_ios,
            "{APP_NAME}/{APP_VERSION} ({IOS_DEVICE}; iOS {IOS_VERSION}; Scale/3.00)",
            listOf(UaField.APP_NAME, UaField.APP_VERSION, UaField.IOS_DEVICE, UaField.IOS_VERSION)),
    CURL("curl", R.string.settings_ua_client_curl,
            "curl/{CURL_VERSION}",
            listOf(UaField.CURL_VERSION)),
    MTXCLIENT("mtxclient", R.string.settings_ua_client_mtxclient,
            "mtxclient v{MTXCLIENT_VERSION}",
            listOf(UaField.MTXCLIENT_VERSION)),
    GOMUKS("gomuks", R.string.settings_ua_client_gomuks,
            "gomuks/{GOMUKS_VERSION} mautrix-go/{MAUTRIX_VERSION} go/{GO_VERSION}",
            listOf(UaField.GOMUKS_VERSION, UaField.MAUTRIX_VERSION, UaField.GO_VERSION)),
    DART("dart", R.string.settings_ua_client_dart,
            "Dart/{DART_VERSION} (dart:io)",
            listOf(UaField.DART_VERSION));

    companion object {
        fun fromKey(key: String?): UaSpoofClient? = entries.firstOrNull { it.key == key }
    }
}

/** Where the SDK commit of [appVersion] of this client is looked up; no client has such a source set. */
@Suppress("UNUSED_PARAMETER")
fun UaSpoofClient.sdkShaChain(appVersion: String): UaSdkShaChain? = null

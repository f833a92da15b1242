package im.vector.app.features.settings.useragent.data

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.OkHttpClient
import java.io.File
import javax.inject.Inject

/**
 * The user-agent data: the choices of each field that the providers download, kept as files so
 * that the newest values are known offline.
 */
class UaDataRepository @Inject constructor(
        val context: Context,
) {
    /** Reads the data sources; tests hand in their own. */
    var http = UaHttp(OkHttpClient())

    /** Where the table of Android build ids is read from; none is set by default. */
    var buildIdTableUrl: String? = null

    private val moshi = Moshi.Builder()
            .add(UaOption::class.java, UaOptionJsonAdapter(Moshi.Builder().build()))
            .add(ElectronRelease::class.java, ElectronReleaseJsonAdapter(Moshi.Builder().build()))
            .add(BuildIdRow::class.java, BuildIdRowJsonAdapter(Moshi.Builder().build()))
            .build()
    private val optionsAdapter = moshi.adapter<List<UaOption>>(Types.newParameterizedType(List::class.java, UaOption::class.java))
    private val electronAdapter = moshi.adapter<List<ElectronRelease>>(Types.newParameterizedType(List::class.java, ElectronRelease::class.java))
    private val buildIdAdapter = moshi.adapter<List<BuildIdRow>>(Types.newParameterizedType(List::class.java, BuildIdRow::class.java))

    val providers: Map<String, UaDataProvider> = listOf(
            DartVersionProvider(),
            IosDeviceProvider(),
            JsonKeyVersionProvider { UaOption(it, "Firefox $it") },
            GithubVersionProvider("curl_version", "https://api.github.com/repos/curl/curl/releases", "tag_name") {
                it.removePrefix("curl-").replace('_', '.').takeIf { v -> v.firstOrNull()?.isDigit() == true }
            },
            GithubVersionProvider("mtxclient_version", "https://api.github.com/repos/Nheko-Reborn/mtxclient/releases", "tag_name", ::plainVersion),
            GithubVersionProvider("gomuks_version", "https://api.github.com/repos/tulir/gomuks/releases", "tag_name", ::plainVersion),
            GithubVersionProvider("mautrix_version", "https://api.github.com/repos/mautrix/go/releases", "tag_name", ::plainVersion),
            GithubVersionProvider("go_version", "https://go.dev/dl/?mode=json", "version") { it.removePrefix("go").takeIf { v -> v.firstOrNull()?.isDigit() == true } },
            GithubVersionProvider("chrome_version", "https://versionhistory.googleapis.com/v1/chrome/platforms/win/channels/stable/versions", "version") {
                it.substringBefore('.')
            },
            object : UaDataProvider {
                override val id = "macos_version"
                override val primaryUrl = ""
                override suspend fun fetch(http: UaHttp) = UaMappers.MAC_NAMES.values.map { UaOption(it.toString(), it.toString()) }
            },
    ).associateBy { it.id }

    fun fileFor(id: String): File = File(File(context.filesDir, "ua_data"), "$id.json")

    private fun write(id: String, json: String) {
        fileFor(id).apply { parentFile?.mkdirs() }.writeText(json)
    }

    private fun <T> readList(id: String, parse: (String) -> List<T>?): List<T> {
        val file = fileFor(id)
        if (!file.exists()) return emptyList()
        return runCatching { parse(file.readText()) }.getOrNull().orEmpty()
    }

    /** The choices of the data set [id] as last downloaded. */
    fun cached(id: String): List<UaOption> = readList(id) { optionsAdapter.fromJson(it) }

    /**
     * Downloads the data set [id] and keeps it; an unchanged source keeps the copy it has. Nothing
     * comes back for a set that has no source.
     */
    suspend fun refresh(id: String): List<UaOption> {
        val provider = providers[id] ?: return emptyList()
        val options = try {
            provider.fetch(http)
        } catch (notModified: UaNotModified) {
            return cached(id)
        }
        if (options.isNotEmpty()) write(id, optionsAdapter.toJson(options))
        return options
    }

    fun cachedElectron(): List<ElectronRelease> = readList("electron") { electronAdapter.fromJson(it) }

    /** Downloads the stable Electron releases, newest first, with the Chrome each one ships. */
    suspend fun refreshElectron(): List<ElectronRelease> {
        val body = try {
            http.get(ELECTRON_RELEASES)
        } catch (notModified: UaNotModified) {
            return cachedElectron()
        }
        val releases = runCatching { electronAdapter.fromJson(body) }.getOrNull().orEmpty()
                .filter { '-' !in it.version }
        if (releases.isNotEmpty()) write("electron", electronAdapter.toJson(releases))
        return releases
    }

    fun cachedBuildIds(): List<BuildIdRow> = readList("buildid_table") { buildIdAdapter.fromJson(it) }

    /** Downloads the table of Android build ids from [buildIdTableUrl], if one is set. */
    suspend fun refreshBuildIds() {
        val url = buildIdTableUrl ?: return
        val body = try {
            http.get(url)
        } catch (notModified: UaNotModified) {
            return
        }
        val rows = runCatching { buildIdAdapter.fromJson(body) }.getOrNull().orEmpty()
        if (rows.isNotEmpty()) write("buildid_table", buildIdAdapter.toJson(rows))
    }

    /**
     * The commit of the [componentsRepo] release that [appRepo] pins at [tag]: the version named
     * next to the components' name in the app's version catalogue, then the commit of the release
     * tagged [releasePrefix] + that version.
     */
    suspend fun resolveSdkSha(appRepo: String, tag: String, componentsRepo: String, releasePrefix: String): String? = runCatching {
        val catalogue = http.get("https://raw.githubusercontent.com/$appRepo/$tag/gradle/libs.versions.toml")
        val name = Regex.escape(componentsRepo.substringAfter('/'))
        val version = Regex("$name[^\\n]*?\"(\\d[^\"]*)\"").find(catalogue)?.groupValues?.get(1) ?: return null
        val ref = http.get("https://api.github.com/repos/$componentsRepo/git/ref/tags/$releasePrefix$version")
        Regex("\"sha\"\\s*:\\s*\"([0-9a-f]{7,40})\"").find(ref)?.groupValues?.get(1)
    }.getOrNull()

    companion object {
        const val ELECTRON_RELEASES = "https://releases.electronjs.org/releases.json"

        private fun plainVersion(tag: String): String? = tag.removePrefix("v").takeIf { it.firstOrNull()?.isDigit() == true }
    }
}

package im.vector.app.features.settings.useragent.data

/**
 * Major-version keys from the Firefox major-release history JSON.
 * toOption builds the option for each major version.
 */
class JsonKeyVersionProvider(
        val toOption: (String) -> UaOption,
) : UaDataProvider {
    override val id = "firefox_version"
    override val primaryUrl = "https://product-details.mozilla.org/1.0/firefox_history_major_releases.json"

    /**
     * Captures only the major part of a key, e.g. "115.0.2": gives "115".
     */
    val key = Regex("\"(\\d+)\\.\\d+(?:\\.\\d+)?\"\\s*:")

    override suspend fun fetch(http: UaHttp): List<UaOption> {
        val body = http.get(primaryUrl)
        // The body lists majors oldest first: keeps the last 30, newest first; majors too large for
        // Int all map to null and collapse into one.
        return key.findAll(body).map { it.groupValues[1] }.distinct()
                .distinctBy { it.toIntOrNull() }
                .toList()
                .takeLast(30)
                .asReversed()
                .map { toOption(it) }
                .toList()
    }
}

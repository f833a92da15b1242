package im.vector.app.features.settings.useragent.data

/**
 * Generic GitHub release provider. Parses the raw JSON body with Regex for a given
 * field and maps each value through extract; null results are dropped.
 */
class GithubVersionProvider(
        override val id: String,
        val url: String,
        val jsonField: String,
        val extract: (String) -> String?,
) : UaDataProvider {
    override val primaryUrl: String
        get() = url

    override suspend fun fetch(http: UaHttp): List<UaOption> {
        val body = http.get(url)
        // jsonField enters the pattern unescaped, so it acts as regex; only string values without
        // a quote inside are captured.
        val regex = Regex("\"$jsonField\"\\s*:\\s*\"([^\"]+)\"")
        return regex.findAll(body)
                .mapNotNull { match ->
                    val raw = match.groupValues[1]
                    // A null from extract drops this match.
                    extract(raw)
                }
                .distinct()
                .map { UaOption(value = it, label = it) }
                .toList()
    }
}

package im.vector.app.features.settings.useragent.data

class DartVersionProvider : UaDataProvider {
    /** First two components of the newest Dart SDK version string, `major.minor`. */
    val version = Regex("\"version\"\\s*:\\s*\"(\\d+)\\.(\\d+)")

    override val id = "dart_version"
    override val primaryUrl = "https://storage.googleapis.com/dart-archive/channels/stable/release/latest/VERSION"

    override suspend fun fetch(http: UaHttp): List<UaOption> {
        val body = http.get(primaryUrl)
        // If the body has no version field, the result is an empty list.
        val match = version.find(body) ?: return emptyList()
        var major = match.groupValues[1].toInt()
        var minor = match.groupValues[2].toInt()
        // Walk back 20 versions; below x.0 the minor restarts at 19 for major 2, else at 9.
        val options = ArrayList<UaOption>(20)
        // Example: a latest version of 3.2 yields 3.2, 3.1, 3.0, 2.19, 2.18, … 2.3, which is 20
        // entries.
        for (i in 0 until 20) {
            val value = "$major.$minor"
            options.add(UaOption(value, "Dart $value", null))
            if (minor == 0) {
                major--
                minor = if (major == 2) 19 else 9
            } else {
                minor--
            }
        }
        return options
    }
}

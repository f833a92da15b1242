package im.vector.app.features.settings.useragent.data

/** A downloadable list of choices for one user-agent field, read from [primaryUrl]. */
interface UaDataProvider {
    val id: String
    val primaryUrl: String

    suspend fun fetch(http: UaHttp): List<UaOption>
}

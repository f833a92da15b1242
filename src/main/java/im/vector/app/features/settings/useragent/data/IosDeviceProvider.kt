package im.vector.app.features.settings.useragent.data

/**
 * iOS device entries parsed from the ipsw.me device list.
 */
class IosDeviceProvider : UaDataProvider {
    override val id = "ios_device"
    override val primaryUrl = "https://api.ipsw.me/v4/devices"

    override suspend fun fetch(http: UaHttp): List<UaOption> {
        val body = http.get(url = primaryUrl)

        // Value and label are the same string, in the order parseIosDevices returns them.
        return parseIosDevices(body)
                .map { UaOption(value = it, label = it) }
    }
}

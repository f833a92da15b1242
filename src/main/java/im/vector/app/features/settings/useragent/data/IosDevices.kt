package im.vector.app.features.settings.useragent.data

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The iPhone and iPad model identifiers (such as "iPhone15,2") of an ipsw.me device list, newest
 * model first.
 */
fun parseIosDevices(body: String): List<String> {
    val type = Types.newParameterizedType(List::class.java, IpswDevice::class.java)
    val adapter = Moshi.Builder().add(IpswDevice::class.java, IpswDeviceJsonAdapter(Moshi.Builder().build())).build()
            .adapter<List<IpswDevice>>(type)
    val devices = runCatching { adapter.fromJson(body) }.getOrNull().orEmpty()
    return devices.mapNotNull { it.identifier }
            .filter { it.startsWith("iPhone") || it.startsWith("iPad") }
            .distinct()
            .sortedWith(compareBy<String> { it.startsWith("iPad") }.thenByDescending { generation(it) })
}

/** The generation and model numbers of "iPhone15,2" as 15 * 1000 + 2. */
private fun generation(identifier: String): Int {
    val numbers = identifier.dropWhile { !it.isDigit() }.split(',').mapNotNull { it.toIntOrNull() }
    return numbers.getOrElse(0) { 0 } * 1000 + numbers.getOrElse(1) { 0 }
}

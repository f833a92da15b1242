/*
 * Reads and writes the one-key object that carries this device's signed curve25519 one-time key
 * count, for Moshi. fromJson looks for signed_curve25519 alone; toJson writes that single key
 * back.
 */
package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes [DeviceOneTimeKeysCountSyncResponse]; a key it does not know is skipped. */
class DeviceOneTimeKeysCountSyncResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceOneTimeKeysCountSyncResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("signed_curve25519")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null reads as null instead of
     * failing.
     */
    private val signedCurve25519Adapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "signedCurve25519")

    override fun toString(): String = "GeneratedJsonAdapter(DeviceOneTimeKeysCountSyncResponse)"

    override fun fromJson(reader: JsonReader): DeviceOneTimeKeysCountSyncResponse {
        var signedCurve25519: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here: a null value and an absent key both leave the count null.
                0 -> signedCurve25519 = signedCurve25519Adapter.fromJson(reader)
                -1 -> {
                    // Both the unmatched name and its value are skipped to keep the reader in
                    // step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key takes the default that the constructor gives it.
        return DeviceOneTimeKeysCountSyncResponse(
                signedCurve25519 = signedCurve25519
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceOneTimeKeysCountSyncResponse?) {
        // A null object is refused; only its count may be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signed_curve25519")
        signedCurve25519Adapter.toJson(writer, value_.signedCurve25519)
        writer.endObject()
    }
}

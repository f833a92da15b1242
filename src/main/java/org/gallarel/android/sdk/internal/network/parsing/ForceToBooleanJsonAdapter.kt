package org.gallarel.android.sdk.internal.network.parsing

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * Reads a [ForceToBoolean] field from a boolean, a number (non zero is true) or a string
 * ("true" in any case is true); writes a plain boolean.
 */
class ForceToBooleanJsonAdapter {
    @ToJson
    fun toJson(@ForceToBoolean b: Boolean): Boolean = b

    @FromJson
    @ForceToBoolean
    fun fromJson(reader: JsonReader): Boolean = when (reader.peek()) {
        JsonReader.Token.NUMBER -> reader.nextDouble() != 0.0
        JsonReader.Token.STRING -> reader.nextString().equals("true", ignoreCase = true)
        JsonReader.Token.NULL -> reader.nextNull<Any>().let { false }
        else -> reader.nextBoolean()
    }
}

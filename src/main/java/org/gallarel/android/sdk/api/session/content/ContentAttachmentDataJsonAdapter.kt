package org.gallarel.android.sdk.api.session.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentAttachmentDataJsonAdapter(moshi: Moshi) : JsonAdapter<ContentAttachmentData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("size", "duration", "date", "height", "width", "exifOrientation", "name", "queryUri", "mimeType", "type", "waveform", "keepOriginalSize", "compressionQuality", "compressionWidth", "compressionHeight")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "size")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "duration")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "exifOrientation")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "queryUri")

    private val typeAdapter: JsonAdapter<ContentAttachmentData.Type> = moshi.adapter(ContentAttachmentData.Type::class.java, emptySet(), "type")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "waveform")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "keepOriginalSize")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "compressionQuality")

    override fun toString(): String = "GeneratedJsonAdapter(ContentAttachmentData)"

    override fun fromJson(reader: JsonReader): ContentAttachmentData {
        var size = 0L
        var duration: Long? = 0
        var date = 0L
        var height: Long? = 0
        var width: Long? = 0
        var exifOrientation = 0
        var name: String? = null
        var queryUri: String? = null
        var mimeType: String? = null
        var type: ContentAttachmentData.Type? = null
        var waveform: List<Int>? = null
        var keepOriginalSize = false
        var compressionQuality: Int? = null
        var compressionWidth: Int? = null
        var compressionHeight: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                1 -> duration = nullableLongAdapter.fromJson(reader)
                2 -> date = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                3 -> height = nullableLongAdapter.fromJson(reader)
                4 -> width = nullableLongAdapter.fromJson(reader)
                5 -> exifOrientation = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exifOrientation", "exifOrientation", reader)
                6 -> name = nullableStringAdapter.fromJson(reader)
                7 -> queryUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queryUri", "queryUri", reader)
                8 -> mimeType = nullableStringAdapter.fromJson(reader)
                9 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                10 -> waveform = nullableListOfIntAdapter.fromJson(reader)
                11 -> keepOriginalSize = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keepOriginalSize", "keepOriginalSize", reader)
                12 -> compressionQuality = nullableIntAdapter.fromJson(reader)
                13 -> compressionWidth = nullableIntAdapter.fromJson(reader)
                14 -> compressionHeight = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentAttachmentData(
                size = size,
                duration = duration,
                date = date,
                height = height,
                width = width,
                exifOrientation = exifOrientation,
                name = name,
                queryUri = queryUri ?: throw Util.missingProperty("queryUri", "queryUri", reader),
                mimeType = mimeType,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                waveform = waveform,
                keepOriginalSize = keepOriginalSize,
                compressionQuality = compressionQuality,
                compressionWidth = compressionWidth,
                compressionHeight = compressionHeight,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContentAttachmentData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("size")
        longAdapter.toJson(writer, value_.size)
        writer.name("duration")
        nullableLongAdapter.toJson(writer, value_.duration)
        writer.name("date")
        longAdapter.toJson(writer, value_.date)
        writer.name("height")
        nullableLongAdapter.toJson(writer, value_.height)
        writer.name("width")
        nullableLongAdapter.toJson(writer, value_.width)
        writer.name("exifOrientation")
        intAdapter.toJson(writer, value_.exifOrientation)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("queryUri")
        stringAdapter.toJson(writer, value_.queryUri)
        writer.name("mimeType")
        nullableStringAdapter.toJson(writer, value_.mimeType)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("waveform")
        nullableListOfIntAdapter.toJson(writer, value_.waveform)
        writer.name("keepOriginalSize")
        booleanAdapter.toJson(writer, value_.keepOriginalSize)
        writer.name("compressionQuality")
        nullableIntAdapter.toJson(writer, value_.compressionQuality)
        writer.name("compressionWidth")
        nullableIntAdapter.toJson(writer, value_.compressionWidth)
        writer.name("compressionHeight")
        nullableIntAdapter.toJson(writer, value_.compressionHeight)
        writer.endObject()
    }
}

/*
 * A Moshi adapter that maps the single JSON field content_uri to ContentUploadResponse.contentUri
 * and back. It rejects a null or absent value rather than building an object with no URI.
 */
package org.gallarel.android.sdk.internal.session.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentUploadResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContentUploadResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content_uri")

    /**
     * The third argument is the property name that Moshi puts in error messages from this
     * delegate.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contentUri")

    override fun toString(): String = "GeneratedJsonAdapter(ContentUploadResponse)"

    override fun fromJson(reader: JsonReader): ContentUploadResponse {
        var contentUri: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If content_uri appears twice, the last value is kept. An explicit null throws
                // here rather than at the end.
                0 -> contentUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentUri", "content_uri", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentUploadResponse(contentUri = contentUri ?: throw Util.missingProperty("contentUri", "content_uri", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ContentUploadResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content_uri")
        stringAdapter.toJson(writer, value_.contentUri)
        writer.endObject()
    }
}

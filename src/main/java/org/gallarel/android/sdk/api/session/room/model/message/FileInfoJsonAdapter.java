/*
 * Converts FileInfo to and from a JSON object with the keys mimetype, size, thumbnail_info,
 * thumbnail_url and thumbnail_file, using nested Moshi adapters for the thumbnail and
 * encrypted-file objects. fromJson reads the keys in any order, keeps a bit mask of which
 * defaulted fields it saw, and rejects an explicit null size. When all four defaulted keys are
 * present it calls the plain constructor; otherwise it calls the reflective defaults constructor
 * cached in constructorRef. toJson writes all five keys in a fixed order and refuses a null value.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileInfo;

public final class FileInfoJsonAdapter extends JsonAdapter<FileInfo> {
    public volatile Constructor<FileInfo> constructorRef;
    /**
     * This adapter is for the primitive long type, so size always needs a real number.
     */
    public final JsonAdapter<Long> longAdapter;
    public final JsonAdapter<EncryptedFileInfo> nullableEncryptedFileInfoAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<ThumbnailInfo> nullableThumbnailInfoAdapter;
    /**
     * Built when the field is initialized rather than in the constructor. Its order must match the
     * 0 to 4 branches in fromJson.
     */
    public final JsonReader.Options options = JsonReader.Options.of("mimetype", "size", "thumbnail_info", "thumbnail_url", "thumbnail_file");

    public FileInfoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "mimeType");
        this.longAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "size");
        this.nullableThumbnailInfoAdapter = moshi.adapter(ThumbnailInfo.class, EmptySet.INSTANCE, "thumbnailInfo");
        this.nullableEncryptedFileInfoAdapter = moshi.adapter(EncryptedFileInfo.class, EmptySet.INSTANCE, "thumbnailFile");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public FileInfo fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            // Starts at 0 so the boxed value is non-null even when size is absent. In that case
            // bit 1 stays set, and the constructor's own default for size applies instead of this
            // 0.
            Long size = 0L;
            jsonReader.beginObject();
            // Only bits 1 to 4 are ever cleared. mimetype has no bit here, so bit 0 stays set
            // after every read.
            int mask = -1;
            String mimeType = null;
            ThumbnailInfo thumbnailInfo = null;
            String thumbnailUrl = null;
            EncryptedFileInfo encryptedFileInfo = null;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName == 0) {
                        // There is no mask update here: a missing mimetype simply leaves mimeType
                        // null.
                        mimeType = this.nullableStringAdapter.fromJson(jsonReader);
                    } else if (selectName == 1) {
                        size = this.longAdapter.fromJson(jsonReader);
                        if (size == null) {
                            // An explicit JSON null for size fails the whole read with a
                            // JsonDataException that names the field, instead of falling back to a
                            // default.
                            throw Util.unexpectedNull("size", "size", jsonReader);
                        }
                        mask &= -3;
                    } else if (selectName == 2) {
                        thumbnailInfo = this.nullableThumbnailInfoAdapter.fromJson(jsonReader);
                        mask &= -5;
                    } else if (selectName == 3) {
                        thumbnailUrl = this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -9;
                    } else if (selectName == 4) {
                        encryptedFileInfo = this.nullableEncryptedFileInfoAdapter.fromJson(jsonReader);
                        mask &= -17;
                    }
                } else {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Every defaulted field was present, so no defaults are needed
            if (mask == -31) {
                // All four defaulted keys present gives -1 & -3 & -5 & -9 & -17 = -31, with bit 0
                // the only low bit still set. size is unboxed here for the primitive parameter.
                return new FileInfo(mimeType, size.longValue(), thumbnailInfo, thumbnailUrl, encryptedFileInfo);
            }
            Constructor<FileInfo> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter types must match exactly: Long.TYPE for size and Integer.TYPE for
                // the mask. Otherwise getDeclaredConstructor throws NoSuchMethodException.
                Constructor<FileInfo> declaredConstructor = FileInfo.class.getDeclaredConstructor(String.class, Long.TYPE, ThumbnailInfo.class, String.class, EncryptedFileInfo.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = declaredConstructor;
                Intrinsics.checkNotNullExpressionValue(declaredConstructor, "also(...)");
                constructor = declaredConstructor;
            }
            // Example: with only mimetype and size present the mask is -3, so bits 2 to 4 make
            // thumbnailInfo, thumbnailUrl and thumbnailFile take their defaults.
            FileInfo newInstance = constructor.newInstance(mimeType, size, thumbnailInfo, thumbnailUrl, encryptedFileInfo, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, FileInfo fileInfo) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (fileInfo != null) {
            jsonWriter.beginObject();
            jsonWriter.name("mimetype");
            this.nullableStringAdapter.toJson(jsonWriter, fileInfo.getMimeType());
            jsonWriter.name("size");
            // getSize returns a primitive, so it is boxed here for the long adapter.
            this.longAdapter.toJson(jsonWriter, Long.valueOf(fileInfo.getSize()));
            jsonWriter.name("thumbnail_info");
            this.nullableThumbnailInfoAdapter.toJson(jsonWriter, fileInfo.getThumbnailInfo());
            jsonWriter.name("thumbnail_url");
            this.nullableStringAdapter.toJson(jsonWriter, fileInfo.getThumbnailUrl());
            jsonWriter.name("thumbnail_file");
            this.nullableEncryptedFileInfoAdapter.toJson(jsonWriter, fileInfo.getThumbnailFile());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(FileInfo)";
    }

    // Rethrows any throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

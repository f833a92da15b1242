/*
 * Converts SearchRequestBody to and from JSON with Moshi. fromJson walks the object, hands the
 * "search_categories" value to the nested categories adapter and skips every other key. It fails
 * if that key is absent or holds null, so a decoded body always has categories. toJson writes that
 * single key through the same nested adapter.
 */
package org.gallarel.android.sdk.internal.session.search.request;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchRequestBodyJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;

    /**
     * Obtained from Moshi once in the constructor and reused for both reading and writing.
     */
    public final JsonAdapter searchRequestCategoriesAdapter;

    public SearchRequestBodyJsonAdapter(@NotNull Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("search_categories");
        this.searchRequestCategoriesAdapter = moshi.adapter(SearchRequestCategories.class, EmptySet.INSTANCE, "searchCategories");
    }

    @NotNull
    public final SearchRequestBody fromJson(@NotNull JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        SearchRequestCategories searchCategories_ = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) continue;
                searchCategories_ = (SearchRequestCategories) this.searchRequestCategoriesAdapter.fromJson(reader);
                // An explicit JSON null is refused here with a JsonDataException naming both the
                // property and the JSON key.
                if (searchCategories_ == null) {
                    throw Util.unexpectedNull("searchCategories", "search_categories", reader);
                }
            } else {
                // Unknown keys are skipped together with their values, so they never cause a
                // failure.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Reached when the key never appeared; if the key repeats, the last value read is the one
        // kept.
        if (searchCategories_ == null) {
            throw Util.missingProperty("searchCategories", "search_categories", reader);
        }
        return new SearchRequestBody(searchCategories_);
    }

    @Override
    public final void toJson(@NotNull JsonWriter writer, @Nullable Object value_) throws java.io.IOException {
        SearchRequestBody value = (SearchRequestBody) value_;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // To write null bodies, the adapter must be wrapped with nullSafe().
        if (value == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("search_categories");
        this.searchRequestCategoriesAdapter.toJson(writer, value.searchCategories);
        writer.endObject();
    }

    public final String toString() {
        return "GeneratedJsonAdapter(SearchRequestBody)";
    }
}

/*
 * Reads and writes the top-level search response object, whose one key, search_categories, must be
 * present and non-null. Because that property has no default, fromJson uses no bit mask or
 * reflected constructor and always builds SearchResponse directly. With no reflection, there are
 * no checked exceptions to rethrow. toJson writes search_categories through the same delegate.
 */
package org.gallarel.android.sdk.internal.session.search.response;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;

/**
 * {@link JsonAdapter} for {@link SearchResponse}.
 */
public final class SearchResponseJsonAdapter extends JsonAdapter<SearchResponse> {
    public final JsonReader.Options options;

    public final JsonAdapter<SearchResponseCategories> searchResponseCategoriesAdapter;

    public SearchResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of(
                "search_categories"
        );
        this.options = of;
        JsonAdapter adapter = moshi.adapter(SearchResponseCategories.class, EmptySet.INSTANCE, "searchCategories");
        this.searchResponseCategoriesAdapter = adapter;
    }

    @Override
    public final SearchResponse fromJson(JsonReader reader) throws IOException {
        SearchResponseCategories searchResponseCategories;
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        SearchResponseCategories searchResponseCategories2 = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0 && (searchResponseCategories2 = this.searchResponseCategoriesAdapter.fromJson(reader)) == null) {
                throw Util.unexpectedNull("searchCategories", "search_categories", reader);
            }
        }
        reader.endObject();
        // Checked only after endObject, so a missing key is reported once the whole object is
        // consumed. An object holding only unknown keys also ends here.
        if (searchResponseCategories2 != null) {
            searchResponseCategories = searchResponseCategories2;
        } else {
            throw Util.missingProperty("searchCategories", "search_categories", reader);
        }
        // SearchResponse's constructor repeats the null check, which cannot fail at this point.
        return new SearchResponse(searchResponseCategories);
    }

    @Override
    public final void toJson(JsonWriter writer, SearchResponse value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("search_categories");
            this.searchResponseCategoriesAdapter.toJson(writer, value_.searchCategories);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(SearchResponse)";
    }
}

/*
 * Immutable nine-field value with structural equals, hashCode and toString, each walking the
 * fields in declaration order. Only url is dereferenced without a null check in hashCode, so it
 * must be non-null. The five other strings and the two Long fields may be null and count as 0 in
 * the hash. last_updated_timestamp is a primitive long folded in last. Because equals and hashCode
 * share every field, equal instances always produce equal hashes.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Preview_url_cache {

    public final String url;

    public final String url_from_server;

    public final String site_name;

    public final String title;

    public final String description;

    public final String mxc_url;

    public final Long image_width;

    public final Long image_height;

    public final long last_updated_timestamp;

    public Preview_url_cache(String url, String url_from_server, String site_name, String title, String description, String mxc_url, Long image_width, Long image_height, long last_updated_timestamp) {
        this.url = url;
        this.url_from_server = url_from_server;
        this.site_name = site_name;
        this.title = title;
        this.description = description;
        this.mxc_url = mxc_url;
        this.image_width = image_width;
        this.image_height = image_height;
        this.last_updated_timestamp = last_updated_timestamp;
    }

    @Override
    public final int hashCode() {
        // url is the only field hashed with no null check, so a null url throws
        // NullPointerException here.
        int hashCode = this.url.hashCode() * 31;
        String urlFromServer = this.url_from_server;
        int hashCode2 = (hashCode + (urlFromServer == null ? 0 : urlFromServer.hashCode())) * 31;
        String siteName = this.site_name;
        int hashCode3 = (hashCode2 + (siteName == null ? 0 : siteName.hashCode())) * 31;
        String title = this.title;
        int hashCode4 = (hashCode3 + (title == null ? 0 : title.hashCode())) * 31;
        String description = this.description;
        int hashCode5 = (hashCode4 + (description == null ? 0 : description.hashCode())) * 31;
        String mxcUrl = this.mxc_url;
        int hashCode6 = (hashCode5 + (mxcUrl == null ? 0 : mxcUrl.hashCode())) * 31;
        Long imageWidth = this.image_width;
        // image_width and image_height are boxed, so null and 0L both add 0 here; equals still
        // separates them.
        int hashCode7 = (hashCode6 + (imageWidth == null ? 0 : imageWidth.hashCode())) * 31;
        Long imageHeight = this.image_height;
        int hashCode8 = (hashCode7 + (imageHeight == null ? 0 : imageHeight.hashCode())) * 31;
        long lastUpdatedTimestamp = this.last_updated_timestamp;
        // Folds the timestamp by XORing its halves, with no trailing multiply. For example,
        // 4294967297 (2^32 + 1) yields 0x100000000, whose low int is 0, so it adds the same as a
        // timestamp of 0.
        return hashCode8 + ((int) (lastUpdatedTimestamp ^ (lastUpdatedTimestamp >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Preview_url_cache(url=");
        sb.append(this.url);
        sb.append(", url_from_server=");
        sb.append(this.url_from_server);
        sb.append(", site_name=");
        sb.append(this.site_name);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", mxc_url=");
        sb.append(this.mxc_url);
        sb.append(", image_width=");
        sb.append(this.image_width);
        sb.append(", image_height=");
        sb.append(this.image_height);
        sb.append(", last_updated_timestamp=");
        // append(long) writes the decimal value, and null fields above print as the text null.
        return sb.append(this.last_updated_timestamp).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Preview_url_cache)) {
            return false;
        }
        Preview_url_cache preview_url_cache = (Preview_url_cache) obj;
        // Eight fields compare null-safely by value through Intrinsics.areEqual. The primitive
        // timestamp comes last and uses ==, and the chain stops at the first mismatch.
        return Intrinsics.areEqual(this.url, preview_url_cache.url) && Intrinsics.areEqual(this.url_from_server, preview_url_cache.url_from_server) && Intrinsics.areEqual(this.site_name, preview_url_cache.site_name) && Intrinsics.areEqual(this.title, preview_url_cache.title) && Intrinsics.areEqual(this.description, preview_url_cache.description) && Intrinsics.areEqual(this.mxc_url, preview_url_cache.mxc_url) && Intrinsics.areEqual(this.image_width, preview_url_cache.image_width) && Intrinsics.areEqual(this.image_height, preview_url_cache.image_height) && this.last_updated_timestamp == preview_url_cache.last_updated_timestamp;
    }
}

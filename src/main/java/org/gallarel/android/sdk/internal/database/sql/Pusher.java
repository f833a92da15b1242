/*
 * Holds one immutable record of thirteen values, two longs (id and enabled) and eleven strings,
 * and gives it value semantics through equals, hashCode and toString, each covering every field in
 * declaration order. hashCode dereferences push_key, app_id and state_str directly, so these three
 * must be non-null. The remaining eight strings are null-tolerant: they hash to 0 when null and
 * compare equal only to another null. Because every field takes part in equality, two records that
 * differ only in a display name or language are distinct set members and map keys.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Pusher {
    public final long id;
    public final String push_key;
    public final String kind;
    public final String app_id;
    public final String app_display_name;
    public final String device_display_name;
    public final String profile_tag;
    public final String lang;
    public final String data_url;
    public final String data_format;
    public final long enabled;
    public final String device_id;
    public final String state_str;

    /**
     * Arguments are assigned in field order. With eleven adjacent String parameters, swapping two
     * of them still compiles, so callers must match this order exactly.
     */
    public Pusher(
            long id,
            String push_key,
            String kind,
            String app_id,
            String app_display_name,
            String device_display_name,
            String profile_tag,
            String lang,
            String data_url,
            String data_format,
            long enabled,
            String device_id,
            String state_str) {
        this.id = id;
        this.push_key = push_key;
        this.kind = kind;
        this.app_id = app_id;
        this.app_display_name = app_display_name;
        this.device_display_name = device_display_name;
        this.profile_tag = profile_tag;
        this.lang = lang;
        this.data_url = data_url;
        this.data_format = data_format;
        this.enabled = enabled;
        this.device_id = device_id;
        this.state_str = state_str;
    }

    @Override
    public final int hashCode() {
        // Folding thirteen fields with the factor 31 overflows int freely; the wraparound keeps
        // the result deterministic for equal field values.
        int result = Long.hashCode(id);
        result = 31 * result + push_key.hashCode();
        result = 31 * result + (kind == null ? 0 : kind.hashCode());
        result = 31 * result + app_id.hashCode();
        result = 31 * result + (app_display_name == null ? 0 : app_display_name.hashCode());
        result = 31 * result + (device_display_name == null ? 0 : device_display_name.hashCode());
        result = 31 * result + (profile_tag == null ? 0 : profile_tag.hashCode());
        result = 31 * result + (lang == null ? 0 : lang.hashCode());
        result = 31 * result + (data_url == null ? 0 : data_url.hashCode());
        result = 31 * result + (data_format == null ? 0 : data_format.hashCode());
        // enabled is hashed as a long like id, so a value of 1 adds 1 and a value of 0 adds 0 to
        // the running total.
        result = 31 * result + Long.hashCode(enabled);
        result = 31 * result + (device_id == null ? 0 : device_id.hashCode());
        result = 31 * result + state_str.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // StringBuilder.append(String) writes the text "null" for a null field, so toString never
        // throws even when the nullable strings are unset.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Pusher(id=");
        stringBuilder.append(id);
        stringBuilder.append(", push_key=");
        stringBuilder.append(push_key);
        stringBuilder.append(", kind=");
        stringBuilder.append(kind);
        stringBuilder.append(", app_id=");
        stringBuilder.append(app_id);
        stringBuilder.append(", app_display_name=");
        stringBuilder.append(app_display_name);
        stringBuilder.append(", device_display_name=");
        stringBuilder.append(device_display_name);
        stringBuilder.append(", profile_tag=");
        stringBuilder.append(profile_tag);
        stringBuilder.append(", lang=");
        stringBuilder.append(lang);
        stringBuilder.append(", data_url=");
        stringBuilder.append(data_url);
        stringBuilder.append(", data_format=");
        stringBuilder.append(data_format);
        stringBuilder.append(", enabled=");
        stringBuilder.append(enabled);
        stringBuilder.append(", device_id=");
        stringBuilder.append(device_id);
        stringBuilder.append(", state_str=");
        stringBuilder.append(state_str);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Pusher)) return false;
        Pusher pusher = (Pusher) other;
        // Intrinsics.areEqual returns true for two nulls and false when only one side is null, so
        // equals itself never throws on any string field.
        if (this.id != pusher.id) return false;
        if (!Intrinsics.areEqual(this.push_key, pusher.push_key)) return false;
        if (!Intrinsics.areEqual(this.kind, pusher.kind)) return false;
        if (!Intrinsics.areEqual(this.app_id, pusher.app_id)) return false;
        if (!Intrinsics.areEqual(this.app_display_name, pusher.app_display_name)) return false;
        if (!Intrinsics.areEqual(this.device_display_name, pusher.device_display_name)) return false;
        if (!Intrinsics.areEqual(this.profile_tag, pusher.profile_tag)) return false;
        if (!Intrinsics.areEqual(this.lang, pusher.lang)) return false;
        if (!Intrinsics.areEqual(this.data_url, pusher.data_url)) return false;
        if (!Intrinsics.areEqual(this.data_format, pusher.data_format)) return false;
        if (this.enabled != pusher.enabled) return false;
        if (!Intrinsics.areEqual(this.device_id, pusher.device_id)) return false;
        if (!Intrinsics.areEqual(this.state_str, pusher.state_str)) return false;
        return true;
    }
}

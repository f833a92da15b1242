package org.gallarel.android.sdk.internal.session.room.accountdata;

import ai.onnxruntime.MapInfo$$ExternalSyntheticOutline0;
import ai.onnxruntime.TensorInfo$$ExternalSyntheticOutline1;

import androidx.multidex.ZipUtil;

import com.google.android.exoplayer2.RendererCapabilities$_CC;

import java.util.Map;

/**
 * Value object for a room account-data update. Two instances are equal only when roomId, type and
 * content are all equal.
 */
public final class UpdateRoomAccountDataTask$Params {
    public final Map content;
    public final String roomId;
    public final String type;

    /**
     * All three arguments must be non-null. The content map is stored as given, without a copy.
     */
    public UpdateRoomAccountDataTask$Params(String roomId, String type, Map content) {
        ZipUtil.checkNotNullParameter(roomId, "roomId");
        ZipUtil.checkNotNullParameter(type, "type");
        ZipUtil.checkNotNullParameter(content, "content");
        this.roomId = roomId;
        this.type = type;
        this.content = content;
    }

    /**
     * Combines roomId, type and content with the multiplier 31. It uses the same fields as equals,
     * so equal params hash alike.
     */
    public final int hashCode() {
        return this.content.hashCode() + MapInfo$$ExternalSyntheticOutline0.m(this.roomId.hashCode() * 31, 31, this.type);
    }

    /**
     * The output includes the whole content map, so it can be long.
     */
    public final String toString() {
        return RendererCapabilities$_CC.m(TensorInfo$$ExternalSyntheticOutline1.m("Params(roomId=", this.roomId, ", type=", this.type, ", content="), this.content, ")");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateRoomAccountDataTask$Params)) {
            return false;
        }
        UpdateRoomAccountDataTask$Params params = (UpdateRoomAccountDataTask$Params) obj;
        if (!ZipUtil.areEqual(this.roomId, params.roomId) || !ZipUtil.areEqual(this.type, params.type) || !ZipUtil.areEqual(this.content, params.content)) {
            return false;
        }
        return true;
    }
}

/*
 * Immutable value holding a map of aggregated content plus two lists, one of source events and one
 * of local echoes. Both lists must be non-null and the map may be null. equals, hashCode and
 * toString all use all three fields.
 */
package org.gallarel.android.sdk.api.session.room.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class ReferencesAggregatedSummary {

    public final Map content;
    public final List sourceEvents;
    public final List localEchos;

    /**
     * Only the two lists are null-checked. A null content map is allowed and is treated as 0 in
     * hashCode.
     */
    public ReferencesAggregatedSummary(Map content, List sourceEvents, List localEchos) {
        Intrinsics.checkNotNullParameter(sourceEvents, "sourceEvents");
        Intrinsics.checkNotNullParameter(localEchos, "localEchos");
        this.content = content;
        this.sourceEvents = sourceEvents;
        this.localEchos = localEchos;
    }

    /**
     * Computes (contentHash * 31 + sourceEventsHash) * 31 + localEchosHash. For example, content
     * null, sourceEvents hash 1 and localEchos hash 2 give (0 + 1) * 31 + 2 = 33.
     */
    public final int hashCode() {
        Map content = this.content;
        return this.localEchos.hashCode()
                + ((content == null ? 0 : content.hashCode()) * 31 + this.sourceEvents.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("ReferencesAggregatedSummary(content=");
        builder.append(this.content);
        builder.append(", sourceEvents=");
        builder.append(this.sourceEvents);
        builder.append(", localEchos=");
        return builder.append(this.localEchos).append(")").toString();
    }

    /**
     * Fields are compared with null-aware equality, so two summaries with null content and equal
     * lists are equal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReferencesAggregatedSummary)) {
            return false;
        }
        ReferencesAggregatedSummary referencesAggregatedSummary = (ReferencesAggregatedSummary) other;
        if (!Intrinsics.areEqual(this.content, referencesAggregatedSummary.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceEvents, referencesAggregatedSummary.sourceEvents)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localEchos, referencesAggregatedSummary.localEchos)) {
            return false;
        }
        return true;
    }
}

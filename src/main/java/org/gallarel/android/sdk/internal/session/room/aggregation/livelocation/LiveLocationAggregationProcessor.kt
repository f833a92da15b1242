package org.gallarel.android.sdk.internal.session.room.aggregation.livelocation

/** Aggregates beacon events into their live location share; the relations processor holds it for beacon events. */
internal class LiveLocationAggregationProcessor

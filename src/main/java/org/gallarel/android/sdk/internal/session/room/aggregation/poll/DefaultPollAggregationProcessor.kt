package org.gallarel.android.sdk.internal.session.room.aggregation.poll

/** Aggregates poll responses and ends into their poll start; the relations processor holds it for poll events. */
internal class DefaultPollAggregationProcessor

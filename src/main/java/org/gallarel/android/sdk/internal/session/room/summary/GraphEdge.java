/*
 * A directed edge between two GraphNode ends, with equality and hashing defined by its endpoints
 * so that edges work as keys and set members.
 */
package org.gallarel.android.sdk.internal.session.room.summary;

import kotlin.jvm.internal.Intrinsics;

public final class GraphEdge {
    public final GraphNode source;
    public final GraphNode destination;

    public GraphEdge(GraphNode source, GraphNode destination) {
        this.source = source;
        this.destination = destination;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the source name's hash plus the destination name's hash, so the
        // edge from a to b usually hashes differently from b to a; both ends must be non-null
        // because their names are read directly.
        int sourceHash = source.name.hashCode() * 31;
        return destination.name.hashCode() + sourceHash;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GraphEdge)) {
            return false;
        }
        GraphEdge edge = (GraphEdge) other;
        // This uses GraphNode.equals, which compares names, so two edges that are equal here also
        // get equal hashes.
        if (!Intrinsics.areEqual(source, edge.source)) {
            return false;
        }
        if (!Intrinsics.areEqual(destination, edge.destination)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "GraphEdge(source=" + source + ", destination=" + destination + ")";
    }
}

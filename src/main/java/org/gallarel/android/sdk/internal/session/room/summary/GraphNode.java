/*
 * A graph vertex identified only by its name: two nodes are equal when their names are equal, and
 * the node hashes as its name.
 */
package org.gallarel.android.sdk.internal.session.room.summary;

import kotlin.jvm.internal.Intrinsics;

public final class GraphNode {
    public final String name;

    public GraphNode(String name) {
        // Rejecting a null name here lets equals and hashCode use name without further null
        // checks.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

    @Override
    public final String toString() {
        return "GraphNode(name=" + name + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GraphNode)) {
            return false;
        }
        GraphNode node = (GraphNode) other;
        if (!Intrinsics.areEqual(name, node.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return name.hashCode();
    }
}

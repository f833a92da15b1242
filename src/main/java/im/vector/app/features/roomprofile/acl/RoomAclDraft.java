/*
 * Pairs an ACL entry list with the IP-literals flag as one value whose equals, hashCode and
 * toString cover both fields.
 */
package im.vector.app.features.roomprofile.acl;

import java.util.ArrayList;

/**
 * Pure data wrapper around entries + ipLiterals value.
 */
public final class RoomAclDraft {
    public final ArrayList entries;
    public final boolean allowIpLiterals;

    public RoomAclDraft(ArrayList entries, boolean allowIpLiterals) {
        super();
        this.entries = entries;
        this.allowIpLiterals = allowIpLiterals;
    }

    public final int hashCode() {
        // Computes 31 times the list hash plus the Boolean hash of the flag. An empty list hashes
        // to 1, so an empty list with true gives 31 + 1231 = 1262.
        return this.entries.hashCode() * 31 + (this.allowIpLiterals ? 1231 : 1237);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RoomAclDraft(entries=");
        sb.append(this.entries);
        sb.append(", allowIpLiterals=");
        sb.append(this.allowIpLiterals);
        sb.append(')');
        return sb.toString();
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RoomAclDraft) {
                // Compares the lists element by element and in order through ArrayList.equals, so
                // entries must be non-null here as well as in hashCode.
                if (this.entries.equals(((RoomAclDraft) obj).entries)) {
                    if (this.allowIpLiterals == ((RoomAclDraft) obj).allowIpLiterals) {
                        return true;
                    }
                }
            }

            return false;
        }
        return true;
    }
}

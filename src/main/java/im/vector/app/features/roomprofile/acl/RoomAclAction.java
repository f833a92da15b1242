/*
 * Defines the action values for room ACL editing as final subclasses of an abstract base, each
 * immutable once built. The variants carry an entry id, a server string, an allowed flag, a search
 * query, an entry list, or nothing. Save has no fields and is shared through INSTANCE. The other
 * variants define equals, hashCode and toString over all their fields, so equal actions are
 * interchangeable in collections and comparisons. Their hashes follow the same formulas as
 * Long.hashCode and Boolean.hashCode.
 */
package im.vector.app.features.roomprofile.acl;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class RoomAclAction {

    public static final class ToggleType extends RoomAclAction {
        public final long id;

        public ToggleType(long id) {
            super();
            this.id = id;
        }

        public final int hashCode() {
            long id = this.id;
            // Folds the 64-bit id into 32 bits by XORing its high and low halves, as Long.hashCode
            // does. For example, id 0x100000002 gives 1 ^ 2 = 3.
            return (int) (id ^ (id >>> 32));
        }

        public final String toString() {
            // The %s conversion prints the boxed long in decimal, so id 42 yields
            // ToggleType(id=42).
            return String.format("ToggleType(id=%s)", id);
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof RoomAclAction.ToggleType) {
                    if (this.id == ((RoomAclAction.ToggleType) obj).id) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }
    }

    public static final class SetIpLiterals extends RoomAclAction {

        public final boolean value;

        public SetIpLiterals(boolean value) {
            super();
            this.value = value;
        }

        public final String toString() {
            return "SetIpLiterals(value=" + this.value + ")";
        }

        public final int hashCode() {
            if (this.value) {
                // 1231 and 1237 are what Boolean.hashCode returns for true and false, so this hash
                // matches a boxed Boolean.
                return 1231;
            }
            return 1237;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof RoomAclAction.SetIpLiterals) {
                    if (this.value == ((RoomAclAction.SetIpLiterals) obj).value) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }
    }

    public static final class Save extends RoomAclAction {

        /**
         * Save carries no data, so this single shared instance is used. Without an equals
         * override, Save actions match only by identity.
         */
        public static final RoomAclAction.Save INSTANCE = new RoomAclAction.Save();

    }

    public static final class Remove extends RoomAclAction {

        public final long id;

        public Remove(long id) {
            super();
            this.id = id;
        }

        public final int hashCode() {
            long id = this.id;
            // Uses the same fold as ToggleType, so a Remove and a ToggleType with one id hash
            // alike, but they never compare equal because equals also checks the class.
            return (int) (id ^ (id >>> 32));
        }

        public final String toString() {
            return String.format("Remove(id=%s)", id);
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof RoomAclAction.Remove) {
                    if (this.id == ((RoomAclAction.Remove) obj).id) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }
    }

    public static final class ReplaceOrder extends RoomAclAction {

        public final List entries;

        public ReplaceOrder(ArrayList entries) {
            super();
            // Rejects a null list up front, which hashCode relies on when it calls
            // entries.hashCode.
            Intrinsics.checkNotNullParameter(entries, "entries");
            // The list is stored as passed, not copied, so later changes to it alter this action's
            // equals and hashCode results.
            this.entries = entries;
        }

        public final String toString() {
            return "ReplaceOrder(entries=" + this.entries + ")";
        }

        public final int hashCode() {
            return this.entries.hashCode();
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof RoomAclAction.ReplaceOrder) {
                    RoomAclAction.ReplaceOrder other = (RoomAclAction.ReplaceOrder) obj;
                    if (Intrinsics.areEqual(this.entries, other.entries)) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }

    }

    public static final class Add extends RoomAclAction {

        public final boolean allowed;

        public Add(boolean allowed) {
            super();
            this.allowed = allowed;
        }

        public final String toString() {
            return "Add(allowed=" + this.allowed + ")";
        }

        public final int hashCode() {
            // Uses the same Boolean hash values as SetIpLiterals, so Add(true) and
            // SetIpLiterals(true) both hash to 1231 but differ under equals.
            if (this.allowed) {
                return 1231;
            }
            return 1237;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof RoomAclAction.Add) {
                    RoomAclAction.Add other = (RoomAclAction.Add) obj;
                    if (this.allowed == other.allowed) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }
    }

    public static final class ToggleExpanded extends RoomAclAction {

        public final boolean allowed;

        public ToggleExpanded(boolean allowed) {
            super();
            this.allowed = allowed;
        }

        public final String toString() {
            return "ToggleExpanded(allowed=" + this.allowed + ")";
        }

        public final int hashCode() {
            if (this.allowed) {
                return 1231;
            }
            return 1237;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof RoomAclAction.ToggleExpanded) {
                    RoomAclAction.ToggleExpanded other = (RoomAclAction.ToggleExpanded) obj;
                    // Only the flag is compared, so ToggleExpanded(true) equals any other
                    // ToggleExpanded(true).
                    if (this.allowed == other.allowed) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }
    }

    public static final class Search extends RoomAclAction {

        public final String query;

        public Search(String query) {
            super();
            this.query = query;
        }

        public final String toString() {
            return "Search(query=" + this.query + ")";
        }

        public final int hashCode() {
            // Needs a non-null query. Equal queries hash alike because String.hashCode depends
            // only on content.
            return this.query.hashCode();
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof RoomAclAction.Search) {
                    RoomAclAction.Search other = (RoomAclAction.Search) obj;
                    if (Intrinsics.areEqual(this.query, other.query)) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }
    }

    public static final class Update extends RoomAclAction {

        public final long id;
        public final String server;
        public final boolean allowed;

        public Update(long id, String server, boolean allowed) {
            super();
            this.id = id;
            this.server = server;
            this.allowed = allowed;
        }

        public final int hashCode() {
            long id = this.id;
            int idHash = (int) (id ^ (id >>> 32));
            // Combines the fields with the usual multiplier of 31. For id 1, a server whose hash
            // is h, and allowed true, the result is (1 * 31 + h) * 31 + 1231.
            return ((idHash * 31 + this.server.hashCode()) * 31) + (this.allowed ? 1231 : 1237);
        }

        public final String toString() {
            // Each %s renders its argument through its string form, so id 7, server a and allowed
            // false print as Update(id=7, server=a, allowed=false).
            return String.format("Update(id=%s, server=%s, allowed=%s)", id, server, allowed);
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof RoomAclAction.Update) {
                    RoomAclAction.Update other = (RoomAclAction.Update) obj;
                    // The long id is compared first and any mismatch returns false at once; server
                    // and then allowed are checked only when the ids match.
                    if (this.id != other.id) {
                        return false;
                    }

                    // server is compared with Intrinsics.areEqual, but hashCode dereferences it, so a
                    // non-null server is needed for hashing.
                    if (!Intrinsics.areEqual(this.server, other.server)) {
                        return false;
                    }

                    if (this.allowed != other.allowed) {
                        return false;
                    }

                    return true;
                }

                return false;
            }

            return true;
        }
    }
}

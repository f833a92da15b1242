/*
 * Actions the mentions screen sends to change its list: three boolean toggles (SetExcludeDms,
 * SetIncludeKeywords, SetIncludeRoomMentions) and a search-query update. Each is a small immutable
 * value class whose equals, hashCode and toString depend only on its single field, so two actions
 * of the same class holding the same value are interchangeable.
 */
package im.vector.app.features.mentions;

import kotlin.jvm.internal.Intrinsics;

public interface MentionsAction {

    public final static class SetExcludeDms implements MentionsAction {
        public final boolean exclude;

        public SetExcludeDms(boolean exclude) {
            this.exclude = exclude;
        }

        public final String toString() {
            return "SetExcludeDms(exclude=" + this.exclude + ")";
        }

        public final boolean equals(Object o) {
            if (this != o) {
                if (o instanceof SetExcludeDms) {
                    SetExcludeDms other = (SetExcludeDms)o;
                    // Equality rests only on the flag, so any two SetExcludeDms(false) instances
                    // are equal.
                    if (this.exclude == other.exclude) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public final int hashCode() {
            int hash;
            // 1231 for true and 1237 for false are the values Boolean.hashCode returns, so the
            // hash matches that of the boxed flag.
            if (this.exclude) {
                hash = 1231;
            } else {
                hash = 1237;
            }

            return hash;
        }
    }
    public final static class SetIncludeKeywords implements MentionsAction {
        public final boolean include;

        public SetIncludeKeywords(boolean include) {
            this.include = include;
        }

        public final String toString() {
            return "SetIncludeKeywords(include=" + this.include + ")";
        }

        public final boolean equals(Object o) {
            if (this != o) {
                if (o instanceof SetIncludeKeywords) {
                    SetIncludeKeywords other = (SetIncludeKeywords)o;
                    if (this.include == other.include) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public final int hashCode() {
            int hash;
            // Same 1231/1237 scheme as SetExcludeDms; SetIncludeKeywords(true) and
            // SetExcludeDms(true) hash alike but are never equal, since equals checks the class
            // with instanceof.
            if (this.include) {
                hash = 1231;
            } else {
                hash = 1237;
            }

            return hash;
        }
    }
    public final static class SetIncludeRoomMentions implements MentionsAction {
        public final boolean include;

        public SetIncludeRoomMentions(boolean include) {
            this.include = include;
        }

        public final String toString() {
            return "SetIncludeRoomMentions(include=" + this.include + ")";
        }

        public final boolean equals(Object o) {
            if (this != o) {
                if (o instanceof SetIncludeRoomMentions) {
                    SetIncludeRoomMentions other = (SetIncludeRoomMentions)o;
                    if (this.include == other.include) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public final int hashCode() {
            int hash;
            // Same boolean hash again; shared hashes across the three toggle types do no harm
            // because equals also requires the same class.
            if (this.include) {
                hash = 1231;
            } else {
                hash = 1237;
            }

            return hash;
        }
    }
    public final static class UpdateSearchQuery implements MentionsAction {
        public final String query;

        /**
         * The query is stored as given, with no trimming or case change.
         */
        public UpdateSearchQuery(String query) {
            this.query = query;
        }

        public final String toString() {
            return "UpdateSearchQuery(query=" + this.query + ")";
        }

        public final boolean equals(Object o) {
            if (this != o) {
                if (o instanceof UpdateSearchQuery) {
                    UpdateSearchQuery other = (UpdateSearchQuery)o;
                    // Queries use null-safe string equality, so differences in case or whitespace
                    // make distinct actions.
                    if (Intrinsics.areEqual(this.query, other.query)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public final int hashCode() {
            return this.query.hashCode();
        }
    }

}

/*
 * Defines the action values handed to a view model, all subclasses of one abstract base that
 * implements VectorViewModelAction. SearchWith carries a non-null search term and gives value
 * semantics over it. LoadMore and Retry carry no data and are used through their static INSTANCE
 * objects.
 */
package im.vector.app.features.home.room.detail.search;

import kotlin.jvm.internal.Intrinsics;

import im.vector.app.core.platform.VectorViewModelAction;

/**
 * The base of this screen's actions.
 */
public abstract class SearchAction implements VectorViewModelAction {

    public static final class SearchWith extends SearchAction {
        public final String searchTerm;

        /**
         * Rejects a null term with an exception, so equals and hashCode can read it unchecked.
         */
        public SearchWith(String searchTerm) {
            Intrinsics.checkNotNullParameter(searchTerm, "searchTerm");
            this.searchTerm = searchTerm;
        }

        @Override
        public final String toString() {
            return "SearchWith(searchTerm=" + this.searchTerm + ")";
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SearchWith)) {
                return false;
            }
            SearchWith searchWith = (SearchWith) obj;
            if (!Intrinsics.areEqual(this.searchTerm, searchWith.searchTerm)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.searchTerm.hashCode();
        }
    }

    /**
     * Keeps Object's identity equals, so compare it against INSTANCE.
     */
    public static final class LoadMore extends SearchAction {
        public static final LoadMore INSTANCE = new LoadMore();
    }

    public static final class Retry extends SearchAction {
        public static final Retry INSTANCE = new Retry();
    }
}

/*
 * Closed family of value actions for an account-data screen. They cover deleting an entry by type,
 * editing draft fields, committing an update, changing a search query, requesting a key
 * (EnsureAdk), and reporting a received key. GotAdkFromSsss can carry an UpdateAccountData as
 * `thenUpdate`, the same type AccountDataViewEvents.AdkRequired holds as its pending update. Each
 * class with fields defines equals and hashCode over those fields, so two actions with the same
 * contents compare equal.
 */
package im.vector.app.features.settings.devtools;

import kotlin.jvm.internal.Intrinsics;

public abstract class AccountDataAction {

    /**
     * Deletion request for one account-data type; the type is checked non-null at construction.
     */
    public static final class DeleteAccountData extends AccountDataAction {

        public final String type;

        public DeleteAccountData(String type) {
            super();
            Intrinsics.checkNotNullParameter(type, "type");
            this.type = type;
        }

        public final String toString() {
            return "DeleteAccountData(type=" + this.type + ")";
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DeleteAccountData)) {
                return false;
            }
            DeleteAccountData deleteAccountData = (DeleteAccountData) obj;
            return Intrinsics.areEqual(this.type, deleteAccountData.type);
        }

        public final int hashCode() {
            return this.type.hashCode();
        }
    }

    /**
     * Draft edit that carries new content text; equality compares only `content`.
     */
    public static final class DraftContentChange extends AccountDataAction {

        public final String content;

        public DraftContentChange(String content) {
            super();
            this.content = content;
        }

        public final String toString() {
            return "DraftContentChange(content=" + this.content + ")";
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DraftContentChange)) {
                return false;
            }
            DraftContentChange draftContentChange = (DraftContentChange) obj;
            return Intrinsics.areEqual(this.content, draftContentChange.content);
        }

        public final int hashCode() {
            return this.content.hashCode();
        }
    }

    /**
     * Draft toggle for the encrypt flag.
     */
    public static final class DraftEncryptChange extends AccountDataAction {
        public final boolean encrypt;

        public DraftEncryptChange(boolean encrypt) {
            super();
            this.encrypt = encrypt;
        }

        public final String toString() {
            return "DraftEncryptChange(encrypt=" + this.encrypt + ")";
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof DraftEncryptChange) && this.encrypt == ((DraftEncryptChange) obj).encrypt;
        }

        public final int hashCode() {
            // Same values as Boolean.hashCode: 1231 for true and 1237 for false.
            return this.encrypt ? 1231 : 1237;
        }
    }

    /**
     * Draft edit that carries a new type string; equality compares only `type`.
     */
    public static final class DraftTypeChange extends AccountDataAction {

        public final String type;

        public DraftTypeChange(String type) {
            super();
            this.type = type;
        }

        public final String toString() {
            return "DraftTypeChange(type=" + this.type + ")";
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DraftTypeChange)) {
                return false;
            }
            DraftTypeChange draftTypeChange = (DraftTypeChange) obj;
            return Intrinsics.areEqual(this.type, draftTypeChange.type);
        }

        public final int hashCode() {
            return this.type.hashCode();
        }
    }

    /**
     * Fieldless action, used only through its single shared instance, so the default identity
     * equality is enough.
     */
    public static final class EnsureAdk extends AccountDataAction {
        public static final EnsureAdk INSTANCE = new EnsureAdk();
    }

    /**
     * Carries a received cipher and, optionally, the update to perform afterwards; `thenUpdate`
     * may be null.
     */
    public static final class GotAdkFromSsss extends AccountDataAction {

        public final String cipher;
        public final UpdateAccountData thenUpdate;

        public GotAdkFromSsss(String cipher, UpdateAccountData updateAccountData) {
            super();
            this.cipher = cipher;
            this.thenUpdate = updateAccountData;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GotAdkFromSsss)) {
                return false;
            }
            GotAdkFromSsss gotAdkFromSsss = (GotAdkFromSsss) obj;
            // Two instances are equal only when their ciphers match and their follow-up updates
            // are both null or equal.
            return this.cipher.equals(gotAdkFromSsss.cipher) && Intrinsics.areEqual(this.thenUpdate, gotAdkFromSsss.thenUpdate);
        }

        public final int hashCode() {
            // Mixes the cipher hash with a fixed constant before adding the `thenUpdate` hash; a
            // null `thenUpdate` adds 0, so with cipher hash c the result is
            // ((c*31)+1601878702)*31.
            int hashCode = ((this.cipher.hashCode() * 31) + 1601878702) * 31;
            UpdateAccountData updateAccountData = this.thenUpdate;
            return hashCode + (updateAccountData == null ? 0 : updateAccountData.hashCode());
        }

        public final String toString() {
            // The alias part of the text is a fixed literal, not a field.
            return "GotAdkFromSsss(cipher=" + this.cipher + ", alias=SharedSecureStorageActivity, thenUpdate=" + this.thenUpdate + ")";
        }
    }

    /**
     * Full update request combining type, content and the encrypt flag.
     */
    public static final class UpdateAccountData extends AccountDataAction {

        public final String type;

        public final String content;

        public final boolean encrypt;

        /**
         * Parameter order is type, encrypt, content, which differs from the field order; callers
         * must pass the boolean second.
         */
        public UpdateAccountData(String type, boolean encrypt, String content) {
            super();
            Intrinsics.checkNotNullParameter(type, "type");
            this.type = type;
            this.content = content;
            this.encrypt = encrypt;
        }

        public final int hashCode() {
            // Folds type, then content, then the encrypt flag with 1231 or 1237, each step
            // multiplied by 31.
            return (((this.type.hashCode() * 31) + this.content.hashCode()) * 31) + (this.encrypt ? 1231 : 1237);
        }

        public final String toString() {
            return "UpdateAccountData(type=" + this.type + ", content=" + this.content + ", encrypt=" + this.encrypt + ")";
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UpdateAccountData)) {
                return false;
            }
            UpdateAccountData updateAccountData = (UpdateAccountData) obj;
            return Intrinsics.areEqual(this.type, updateAccountData.type) && Intrinsics.areEqual(this.content, updateAccountData.content) && this.encrypt == updateAccountData.encrypt;
        }
    }

    /**
     * New search text; equality compares only `query`.
     */
    public static final class UpdateSearchQuery extends AccountDataAction {

        public final String query;

        public UpdateSearchQuery(String query) {
            super();
            this.query = query;
        }

        public final String toString() {
            return "UpdateSearchQuery(query=" + this.query + ")";
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UpdateSearchQuery)) {
                return false;
            }
            UpdateSearchQuery updateSearchQuery = (UpdateSearchQuery) obj;
            return Intrinsics.areEqual(this.query, updateSearchQuery.query);
        }

        public final int hashCode() {
            return this.query.hashCode();
        }
    }
}

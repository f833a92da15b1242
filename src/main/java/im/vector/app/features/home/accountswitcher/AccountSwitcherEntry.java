/*
 * Immutable value record describing one signed-in account as a switcher row: session and user
 * identifiers, optional display name, home server host, whether it is the active account, avatar
 * URL and colour preference. Equality, hashing and the text form all cover the same seven fields,
 * so two entries built from identical values compare equal and hash the same.
 */
package im.vector.app.features.home.accountswitcher;

import kotlin.jvm.internal.Intrinsics;

import org.gallarel.android.sdk.api.session.profile.ColorPreference;

public final class AccountSwitcherEntry {
    public final String sessionId;
    public final String userId;
    public final String displayName;
    public final String homeServerHost;
    public final boolean isActive;
    public final String liveAvatarUrl;
    public final ColorPreference colorPreference;

    /**
     * Only userId is checked; a null userId makes the constructor throw before any field is set,
     * while the other references are stored exactly as given.
     */
    public AccountSwitcherEntry(String sessionId, String userId, String displayName, String homeServerHost, boolean isActive, String liveAvatarUrl, ColorPreference colorPreference) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.sessionId = sessionId;
        this.userId = userId;
        this.displayName = displayName;
        this.homeServerHost = homeServerHost;
        this.isActive = isActive;
        this.liveAvatarUrl = liveAvatarUrl;
        this.colorPreference = colorPreference;
    }

    /**
     * Standard 31-based polynomial over the fields in declaration order; null optional fields
     * contribute 0, and isActive contributes 1231 for true and 1237 for false, the same values
     * Boolean.hashCode uses. Any field added to equals has to be folded in here too, or equal
     * entries could hash differently.
     */
    public final int hashCode() {
        int m = (this.sessionId.hashCode() * 31 + this.userId.hashCode()) * 31;
        String displayName = this.displayName;
        int hashCode = (m + (displayName == null ? 0 : displayName.hashCode())) * 31;
        String homeServerHost = this.homeServerHost;
        int hashCode2 = (((hashCode + (homeServerHost == null ? 0 : homeServerHost.hashCode())) * 31) + (this.isActive ? 1231 : 1237)) * 31;
        String liveAvatarUrl = this.liveAvatarUrl;
        int hashCode3 = (hashCode2 + (liveAvatarUrl == null ? 0 : liveAvatarUrl.hashCode())) * 31;
        ColorPreference colorPreference = this.colorPreference;
        return hashCode3 + (colorPreference != null ? colorPreference.hashCode() : 0);
    }

    public final String toString() {
        // Output reads like AccountSwitcherEntry(sessionId=..., userId=..., ...), with null fields
        // printed as the word null by StringBuilder.append.
        StringBuilder m = new StringBuilder("AccountSwitcherEntry(sessionId=").append(this.sessionId).append(", userId=").append(this.userId).append(", displayName=");
        m.append(this.displayName).append(", homeServerHost=").append(this.homeServerHost).append(", isActive=");
        m.append(this.isActive);
        m.append(", liveAvatarUrl=");
        m.append(this.liveAvatarUrl);
        m.append(", colorPreference=");
        m.append(this.colorPreference);
        m.append(")");
        return m.toString();
    }

    /**
     * Identity short-circuits first; otherwise every field must match, the references compared
     * null-safely through Intrinsics.areEqual and isActive compared directly.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountSwitcherEntry)) {
            return false;
        }
        AccountSwitcherEntry accountSwitcherEntry = (AccountSwitcherEntry) obj;
        if (!Intrinsics.areEqual(this.sessionId, accountSwitcherEntry.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, accountSwitcherEntry.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, accountSwitcherEntry.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.homeServerHost, accountSwitcherEntry.homeServerHost) || this.isActive != accountSwitcherEntry.isActive || !Intrinsics.areEqual(this.liveAvatarUrl, accountSwitcherEntry.liveAvatarUrl) || !Intrinsics.areEqual(this.colorPreference, accountSwitcherEntry.colorPreference)) {
            return false;
        }
        return true;
    }
}

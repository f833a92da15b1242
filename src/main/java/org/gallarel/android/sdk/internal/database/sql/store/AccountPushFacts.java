package org.gallarel.android.sdk.internal.database.sql.store;

import java.util.ArrayList;

public final class AccountPushFacts {
    public final long version;
    public final boolean notificationsDisabled;
    public final ArrayList keywordRules;
    public final boolean userMentionEnabled;
    public final boolean roomMentionEnabled;

    public AccountPushFacts(long version, boolean notificationsDisabled, ArrayList keywordRules, boolean userMentionEnabled, boolean roomMentionEnabled) {
        this.version = version;
        this.notificationsDisabled = notificationsDisabled;
        this.keywordRules = keywordRules;
        this.userMentionEnabled = userMentionEnabled;
        this.roomMentionEnabled = roomMentionEnabled;
    }
}

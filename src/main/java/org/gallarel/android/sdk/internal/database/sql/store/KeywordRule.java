package org.gallarel.android.sdk.internal.database.sql.store;

import org.gallarel.android.sdk.api.session.pushrules.EventMatchCondition;

/**
 * A keyword push rule together with its match condition on the message body, built once.
 */
public final class KeywordRule {
    public final String pattern;
    public final boolean highlights;
    public final EventMatchCondition condition;

    public KeywordRule(String pattern, boolean highlights) {
        this.pattern = pattern;
        this.highlights = highlights;
        this.condition = new EventMatchCondition("content.body", pattern);
    }
}

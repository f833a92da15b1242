package org.gallarel.android.sdk.api.session.pushrules.rest;

import java.util.List;

/** The rules of one scope, by kind. Moshi reads and writes its fields by reflection. */
public final class RuleSet {
    public final List<PushRule> content;
    public final List<PushRule> override;
    public final List<PushRule> room;
    public final List<PushRule> sender;
    public final List<PushRule> underride;

    public RuleSet(List<PushRule> content, List<PushRule> override, List<PushRule> room, List<PushRule> sender, List<PushRule> underride) {
        this.content = content;
        this.override = override;
        this.room = room;
        this.sender = sender;
        this.underride = underride;
    }
}

package org.gallarel.android.sdk.api.session.pushrules.rest;

/** GET /pushrules: the user's rules, all in the global scope. */
public final class GetPushRulesResponse {
    public final RuleSet global;

    public GetPushRulesResponse(RuleSet global) {
        this.global = global;
    }
}

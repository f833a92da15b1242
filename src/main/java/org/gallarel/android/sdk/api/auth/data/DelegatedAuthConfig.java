package org.gallarel.android.sdk.api.auth.data;

/** The authentication server a homeserver delegates sign-in to, as its well-known names it. */
public final class DelegatedAuthConfig {
    public String issuer;
    public String account;
}

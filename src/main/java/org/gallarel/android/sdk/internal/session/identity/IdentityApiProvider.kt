package org.gallarel.android.sdk.internal.session.identity

/** Holds the APIs of the identity server the user has set; the identity service and its tasks share one. */
class IdentityApiProvider

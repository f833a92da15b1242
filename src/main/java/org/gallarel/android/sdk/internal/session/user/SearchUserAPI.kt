package org.gallarel.android.sdk.internal.session.user

/** The homeserver's endpoints for the user directory; each method is one endpoint a task of the SDK calls. */
interface SearchUserAPI

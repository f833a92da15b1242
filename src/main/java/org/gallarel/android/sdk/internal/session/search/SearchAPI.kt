package org.gallarel.android.sdk.internal.session.search

/** The homeserver's endpoints for server-side search; each method is one endpoint a task of the SDK calls. */
interface SearchAPI

package org.gallarel.android.sdk.internal.session.pushers

/** The homeserver's endpoints for push rules; each method is one endpoint a task of the SDK calls. */
interface PushRulesApi

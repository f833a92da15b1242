package org.gallarel.android.sdk.internal.crypto.api

/** The homeserver's endpoints for end-to-end encryption: device keys, one-time keys, to-device messages; each method is one endpoint a task of the SDK calls. */
interface CryptoApi

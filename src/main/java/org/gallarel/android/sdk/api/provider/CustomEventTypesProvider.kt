package org.gallarel.android.sdk.api.provider

/** Event types of the app's own that the SDK keeps like the standard ones. */
interface CustomEventTypesProvider

package org.gallarel.android.sdk.api.util

/**
 * Classes that R8 merged under one name; in the app's graphs it is built with no state (the
 * provider of the platform's SDK level among them).
 */
class RoomOpenTrace

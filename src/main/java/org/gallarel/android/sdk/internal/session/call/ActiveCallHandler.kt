package org.gallarel.android.sdk.internal.session.call

/**
 * Holds the session's calls while they run. This SDK places no calls (it has no media engine), so
 * there is never one; the sync thread and the call signaling are handed this holder.
 */
class ActiveCallHandler

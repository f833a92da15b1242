package org.gallarel.android.sdk.internal.session.contentscanner

/** The content scanner as the SDK ships it: switched off, so media is fetched from the homeserver itself. */
class DisabledContentScannerService

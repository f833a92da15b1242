package org.gallarel.android.sdk.api.util

import android.util.Base64

/** The bytes that this standard base64 text encodes. */
fun String.fromBase64(): ByteArray = Base64.decode(this, Base64.DEFAULT)

package org.gallarel.android.sdk.internal.util

import javax.inject.Inject

/** Names without case or accents, as the room list filter compares them. */
internal class Normalizer @Inject constructor() {
    fun normalize(input: String): String =
            java.text.Normalizer.normalize(input.lowercase(), java.text.Normalizer.Form.NFD).replace("\\p{Mn}+".toRegex(), "")
}

package org.gallarel.android.sdk.internal.session.content

import kotlin.jvm.internal.Ref

/**
 * Stores the reported hand-over flag in the shared [handedOver] ref.
 */
internal class HandedOverSetter(
    private val handedOver: Ref.BooleanRef,
) : (Boolean) -> Unit {
    override fun invoke(_handedOver: Boolean) {
        // Written through the shared ref, so the holder reads the latest flag.
        handedOver.element = _handedOver
    }
}

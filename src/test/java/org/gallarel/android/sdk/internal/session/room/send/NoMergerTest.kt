/*
 * Checks that NoMerger keeps one input whole instead of merging. It keeps the first input whose
 * OWN_WORKER_INPUT flag is the Boolean true; if no input has that flag, it keeps the first input.
 */
package org.gallarel.android.sdk.internal.session.room.send

import androidx.work.Data
import org.junit.Assert.assertEquals
import org.junit.Test

class NoMergerTest {
    /**
     * A Boolean flag is stored as a Boolean and any other value as its string, so one helper can
     * build both kinds of input.
     */
    private fun data(name: String, own: Any? = null) = Data.Builder().putString("name", name)
            .apply { if (own is Boolean) putBoolean("OWN_WORKER_INPUT", own) else if (own != null) putString("OWN_WORKER_INPUT", own.toString()) }
            .build()

    @Test
    fun theInputFlaggedAsTheWorkersOwnIsKeptWhole() {
        // Traced: previous has no flag and "flag off" is false; mine is the first true, so it wins
        // over later, which is also true.
        val merged = NoMerger().merge(listOf(data("previous"), data("flag off", false), data("mine", true), data("later", true)))

        assertEquals("mine", merged.getString("name"))
    }

    @Test
    fun withoutATrueFlagTheFirstInputIsKept() {
        val merged = NoMerger().merge(listOf(data("first", "true"), data("second", false)))

        assertEquals("first", merged.getString("name"))
    }
}

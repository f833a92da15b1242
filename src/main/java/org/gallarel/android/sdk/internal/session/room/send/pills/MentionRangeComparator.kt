package org.gallarel.android.sdk.internal.session.room.send.pills

/** Orders mention ranges in the text by where they start, then by where they end. */
class MentionRangeComparator(@JvmField val classId: Int) : Comparator<IntRange> {
    override fun compare(a: IntRange, b: IntRange) = compareValuesBy(a, b, { it.first }, { it.last })
}

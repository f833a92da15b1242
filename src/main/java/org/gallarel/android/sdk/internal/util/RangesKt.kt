/*
 * Static helpers used across the SDK: clamping numbers to ranges, scanning Markdown link
 * destinations, labels and titles, working out a room's predecessor from state events, building
 * sender and user items through ProfileOverrides, and opening assets. The three link scanners
 * share one contract: they take a start index and return an end index, -1 when the text cannot
 * form that part, or chars.length when the input runs out. `sContext` is the only shared state,
 * and it must be set before `getResourceAsStream` is called.
 */
package org.gallarel.android.sdk.internal.util

import android.content.Context

import com.squareup.moshi.internal.Util

import java.io.IOException
import java.io.InputStream

import org.commonmark.internal.util.Parsing

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.api.session.room.model.create.Predecessor
import org.gallarel.android.sdk.api.session.room.model.create.RoomCreateContent
import org.gallarel.android.sdk.api.session.room.model.create.RoomPredecessorContent
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.api.util.MatrixItem
import org.gallarel.android.sdk.internal.di.MoshiProvider

import timber.log.Timber

public object RangesKt {
    /**
     * Read only by `getResourceAsStream`. While it is null, that method throws
     * NullPointerException.
     */
    @JvmField
    var sContext: Context? = null

    /**
     * Rethrows any IOException from the Appendable as an unchecked RuntimeException, so callers
     * need not declare or catch IOException.
     */
    @JvmStatic
    public fun appendQuietly(out: Appendable, c: Char) {
        try {
            out.append(c)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Clamps to the closed range, for example (15, 0, 10) gives 10 and (-3, 0, 10) gives 0. Equal
     * bounds are allowed, but minimum above maximum throws.
     */
    @JvmStatic
    public fun coerceIn(value: Int, minimum: Int, maximum: Int): Int {
        if (minimum > maximum) {
            throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".")
        }
        return when {
            value < minimum -> minimum
            value > maximum -> maximum
            else -> value
        }
    }

    /**
     * Joins the two parts with a pipe, so ("room", "user") gives "room|user".
     */
    @Suppress("RedundantVisibilityModifier")
    @JvmStatic
    public fun createPrimaryKey(first: String, second: String): String {
        return first + "|" + second
    }

    /**
     * Opens an asset under the fixed folder prefix plus `name`. An IOException from the asset
     * manager is rethrown as a RuntimeException.
     */
    @Suppress("RedundantVisibilityModifier")
    @JvmStatic
    public fun getResourceAsStream(name: String): InputStream {
        try {
            return sContext
                ?.assets
                ?.open("org/scilab/forge/jlatexmath/$name")
                ?: throw NullPointerException("Please call `#init(Context)` method to initialize jLatexMath")
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Each profile field goes through ProfileOverrides for this userId, with the caller's value
     * passed in beside it. The avatar decryption data comes only from the overrides.
     */
    @JvmStatic
    public fun overriddenSenderInfo(userId: String, displayName: String?, forceDisplayName: Boolean, avatarUrl: String?, colorPreference: ColorPreference): SenderInfo {
        val fields = ProfileOverrides.fieldsFor(userId)
        // isUniqueDisplayName is true when the user's override fields contain a "displayname" key
        // or forceDisplayName is set. A null fields map counts as no key.
        return SenderInfo(
                userId = userId,
                displayName = ProfileOverrides.displayNameOr(userId, displayName),
                isUniqueDisplayName = fields?.containsKey("displayname") == true || forceDisplayName,
                avatarUrl = ProfileOverrides.avatarUrlOr(userId, avatarUrl),
                avatarDecryption = ProfileOverrides.avatarDecryptionFor(userId),
                colorPreference = colorPreference
        )
    }

    /**
     * Same override lookup as `overriddenSenderInfo` but builds a MatrixItem.UserItem. Display
     * name and avatar default to null when omitted.
     */
    @JvmStatic
    public fun overriddenUserItem(userId: String, displayName: String? = null, avatarUrl: String? = null): MatrixItem.UserItem =
            MatrixItem.UserItem(id = userId,
                    displayName = ProfileOverrides.displayNameOr(userId, displayName),
                    avatarUrl = ProfileOverrides.avatarUrlOr(userId, avatarUrl),
                    avatarDecryption = ProfileOverrides.avatarDecryptionFor(userId))

    /**
     * Exact, case-sensitive match: only "GET" and "HEAD" return false, so "get" returns true.
     */
    @JvmStatic
    public fun permitsRequestBody(method: String): Boolean {
        return method != "GET" && method != "HEAD"
    }

    /**
     * Lookup order: a stable-type predecessor state event, then an unstable one, then the
     * predecessor inside the create event's content. The first usable result wins.
     */
    @JvmStatic
    public fun resolve(predecessorStateEvents: List<Event>, skipCreateContent: Event?): Predecessor? {
        // The whole list is searched for the stable type before the unstable type is tried, so a
        // stable event wins wherever it sits.
        val predecessorEvent = predecessorStateEvents.find { it.type == EventType.STATE_ROOM_PREDECESSOR.stable }
                ?: predecessorStateEvents.find { it.type == EventType.STATE_ROOM_PREDECESSOR.unstable }
        if (predecessorEvent != null) {
            // An event that parses without a room id yields null here, and control falls through
            // to the create content instead of returning null.
            val predecessor = predecessorEvent.toPredecessor()
            if (predecessor != null) return predecessor
        }
        // Any Throwable from parsing is logged and treated as no create content.
        val createContent = try {
            MoshiProvider.moshi
                    .adapter<RoomCreateContent>(RoomCreateContent::class.java, Util.NO_ANNOTATIONS, null)
                    .fromJsonValue(skipCreateContent?.getClearContent())
        } catch (e: Throwable) {
            Timber.e(e, "To model failed : $e")
            null
        }
        // A create-content predecessor with a null or empty roomId is discarded.
        return createContent?.predecessor?.takeIf { !it.roomId.isNullOrEmpty() }
    }

    /**
     * Only swaps the argument order for Parsing.isEscapable.
     */
    private fun isEscapable(index: Int, chars: CharSequence) = Parsing.isEscapable(chars, index)

    /**
     * The angle form runs up to the closing '>' and returns the index after it, so "<a b>" from 0
     * returns 5. The bare form stops at a space, NUL, control character or unmatched ')', so
     * "foo(bar) x" returns 8.
     */
    @JvmStatic
    public fun scanLinkDestination(start: Int, chars: CharSequence): Int {
        var pos = start

        if (pos >= chars.length) {
            return -1
        }

        if (chars[pos] == '<') {
            pos++

            while (true) {
                if (pos >= chars.length) {
                    return -1
                }
                val c = chars[pos]
                if (c == '\n' || c == '<') {
                    return -1
                } else if (c == '>') {
                    pos++
                    break
                } else if (c == '\\') {
                    // A backslash before an escapable character skips both, so an escaped '>' or
                    // '<' does not end the destination.
                    val next = pos + 1
                    if (isEscapable(next, chars)) {
                        pos = next
                    }
                }

                pos++
            }
        } else {
            // Counts unmatched '(' seen so far. More than 32 open at once rejects the destination.
            var parens = 0
            while (pos < chars.length) {
                val c = chars[pos]
                if (c == '\u0000' || c == ' ') {
                    // An empty bare destination, where the stop character sits at start, is
                    // rejected.
                    return if (pos != start) pos else -1
                } else if (c == '\\') {
                    val next = pos + 1
                    if (isEscapable(next, chars)) {
                        pos = next
                    }
                } else if (c == '(') {
                    parens++
                    // Too deeply nested parentheses are not a destination
                    if (parens > 32) {
                        return -1
                    }
                } else if (c == ')') {
                    // An unmatched ')' ends the destination before itself, so "a)" from 0 returns
                    // 1.
                    if (parens == 0) {
                        return pos
                    }
                    parens--
                } else if (Character.isISOControl(c)) {
                    return if (pos != start) pos else -1
                }
                pos++
            }
            // Running off the end returns the length even with parentheses still open, so "(a"
            // returns 2.
            return chars.length
        }
        return pos
    }

    /**
     * Returns the index of the first unescaped ']', or -1 on an unescaped '['. For "a\]b]" from 0
     * it returns 4.
     */
    @JvmStatic
    public fun scanLinkLabelContent(start: Int, chars: CharSequence): Int {
        var pos = start
        while (pos < chars.length) {
            val c: Char = chars[pos]
            if (c == '[') {
                return -1
            } else if (c == ']') {
                return pos
            } else if (c == '\\') {
                val next = pos + 1
                if (isEscapable(next, chars)) {
                    pos = next
                }
            }
            pos++
        }
        return chars.length
    }

    /**
     * Returns the index of the first unescaped endDelimiter. When the delimiter is ')', an
     * unescaped '(' fails with -1.
     */
    @JvmStatic
    public fun scanLinkTitleContent(chars: CharSequence, start: Int, endDelimiter: Char): Int {
        var pos = start
        while (pos < chars.length) {
            val c: Char = chars[pos]
            val next = pos + 1
            if (c == '\\' && isEscapable(next, chars)) {
                // Together with the next step, this moves past both the backslash and the escaped
                // character.
                pos = next
                pos++
                continue
            } else if (c == endDelimiter) {
                return pos
            } else if (endDelimiter == ')' && c == '(') {
                return -1
            }
            pos++
        }
        return chars.length
    }

    /**
     * Wraps the element with Collections.singleton, giving a one-element set.
     */
    @Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
    @JvmStatic
    public fun <T> setOf(element: T): MutableSet<T> {
        return java.util.Collections.singleton(element)
    }

    /**
     * Keeps first and last but uses the given positive step, so (1..10).step(3) yields 1, 4, 7,
     * 10. A step of zero or less throws.
     */
    @JvmStatic
    public fun IntRange.step(step: Int): IntProgression {
        if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
        return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
    }

    /**
     * A missing key, a null value or a non-String value all give null.
     */
    @JvmStatic
    public fun string(key: String, map: Map<String, Any?>): String? = map[key] as? String

    /**
     * Needs a non-empty predecessorRoomId. An empty lastKnownEventId becomes null, and a parse
     * failure is logged and gives null.
     */
    @JvmStatic
    public fun Event.toPredecessor(): Predecessor? {
        val content = try {
            MoshiProvider.moshi
                    .adapter<RoomPredecessorContent>(RoomPredecessorContent::class.java, Util.NO_ANNOTATIONS, null)
                    .fromJsonValue(getClearContent())
        } catch (e: Throwable) {
            Timber.e(e, "To model failed : $e")
            null
        }
        if (content != null && !content.predecessorRoomId.isNullOrEmpty()) {
            return Predecessor(content.predecessorRoomId, content.lastKnownEventId?.takeIf { it.isNotEmpty() })
        }
        return null
    }

    /**
     * Turns a half-open range into a closed one, so (0, 3) gives 0..2. Int.MIN_VALUE gives an
     * empty range, because subtracting 1 from it would wrap to Int.MAX_VALUE.
     */
    @JvmStatic
    public fun until(startInclusive: Int, endExclusive: Int): IntRange {
        return if (endExclusive <= Integer.MIN_VALUE) IntRange.EMPTY else startInclusive..endExclusive - 1
    }

    /**
     * Long form of the Int clamp. Bounds are checked the same way, and equal bounds return that
     * bound.
     */
    @JvmStatic
    fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
        if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
        if (this < minimumValue) return minimumValue
        if (this > maximumValue) return maximumValue
        return this
    }

    /**
     * Float form of the clamp. A NaN receiver fails both comparisons and is returned unchanged.
     */
    @JvmStatic
    fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
        if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
        if (this < minimumValue) return minimumValue
        if (this > maximumValue) return maximumValue
        return this
    }

}

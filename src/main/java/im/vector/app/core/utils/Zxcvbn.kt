package im.vector.app.core.utils

import android.text.Editable
import android.view.View
import android.view.ViewStub
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.zxing.pdf417.decoder.ec.ModulusGF
import com.nulabinc.zxcvbn.*
import im.vector.app.core.utils.MutableDataSource
import com.nulabinc.zxcvbn.guesses.DictionaryGuess
import com.nulabinc.zxcvbn.matchers.Dictionary
import com.nulabinc.zxcvbn.matchers.Match
import com.nulabinc.zxcvbn.matchers.OmnibusMatcher
import com.otaliastudios.autocomplete.AutocompleteCallback
import im.vector.app.core.dialogs.GalleryOrCameraDialogHelper
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.core.extensions.hideKeyboard
import im.vector.app.core.resources.ColorProvider
import im.vector.app.core.di.ImageManager
import org.gallarel.android.sdk.api.session.room.timeline.TimelineSettings
import im.vector.app.features.autocomplete.emoji.AutocompleteEmojiData
import im.vector.app.features.home.avatar.effect.`AvatarFrameClock$VsyncTicker$$ExternalSyntheticLambda2`
import im.vector.app.features.home.room.detail.composer.voice.VoiceMessageRecorderView
import im.vector.app.features.home.room.detail.search.SearchAction
import im.vector.app.features.home.room.detail.search.SearchActivity
import im.vector.app.features.home.room.detail.search.SearchFragment
import im.vector.app.features.home.room.detail.timeline.TimelineEventController
import im.vector.app.features.home.room.detail.timeline.factory.NoticeItemFactory
import im.vector.app.features.home.room.detail.timeline.factory.TimelineItemFactoryParams
import im.vector.app.features.home.room.detail.timeline.item.AbsBaseMessageItem
import im.vector.app.features.home.room.detail.timeline.item.DefaultItem_
import im.vector.app.features.home.room.detail.timeline.item.NoticeItem_
import im.vector.app.features.home.room.filtered.FilteredRoomsActivity
import im.vector.app.features.home.room.list.RoomListAction
import im.vector.app.features.home.room.list.RoomListFragment
import im.vector.app.features.reactions.widget.ReactionButton
import im.voyage.app.R
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Collections
import java.util.ResourceBundle
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KProperty
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary
import org.gallarel.android.sdk.api.session.widgets.model.WidgetContent
import org.gallarel.android.sdk.internal.di.MoshiProvider
import timber.log.Timber

// classId selects the role of this instance; most members switch on it
class Zxcvbn(@JvmField var context: Any?, @JvmField val classId: Int) : MutableDataSource<Any?>,
    ViewBinding,
    AutocompleteCallback<AutocompleteEmojiData>,
    Grouping<Any?, String>,
    VoiceMessageRecorderView.Callback,
    SearchView.OnQueryTextListener,
    VectorEpoxyModel.OnVisibilityStateChangedListener,
    ReactionButton.ReactedListener {

    constructor(classId: Int) : this(initialContext(classId), classId)

    /**
     * Only a weak reference is kept, so the referent can still be collected.
     */
    constructor(referent: Any?) : this(WeakReference(referent), 8)

    override fun keyOf(element: Any?): String = (element as RoomMemberSummary).userId.substringAfter(':', "")

    @Suppress("UNCHECKED_CAST")
    override fun stream(): Flow<Any?> = context as MutableSharedFlow<Any?>

    @Suppress("UNCHECKED_CAST")
    override fun post(value: Any?) {
        (context as MutableSharedFlow<Any?>).tryEmit(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun sourceIterator(): Iterator<Any?> = (context as Iterable<Any?>).iterator()

    fun setValue(value: Any?, property: KProperty<*>) {
        // The cast runs before the old job is cancelled, so a non-Job value throws and leaves the
        // current job running; a null value cancels the current job and stores nothing.
        val job = value as Job?
        (context as Job?)?.cancel(null)
        context = job
    }

    /**
     * Each classId expects a matching context type; a mismatch throws ClassCastException.
     */
    override fun getRoot(): View = when (classId) {
        9 -> context as FragmentContainerView
        10 -> context as ConstraintLayout
        11 -> context as FrameLayout
        else -> context as WebView
    }

    /**
     * True only when context is null; a non-null context of another type throws.
     */
    fun isInvalid() = (context as MutableCreationExtras?) == null

    fun create(params: TimelineItemFactoryParams): NoticeItem_? {
        val content = params.event.root.content
        val adapter = MoshiProvider.moshi.adapter(WidgetContent::class.java)
        // Any failure to read the content as WidgetContent is logged and turned into null.
        val widgetContent = try {
            adapter.fromJsonValue(content)
        } catch (e: Throwable) {
            Timber.e(e, "To model failed : $e")
            null
        }
        // Events whose content is not widget content produce no notice item.
        if (widgetContent == null) {
            return null
        }
        return (context as NoticeItemFactory).create(params)
    }

    fun create(
        fragment: Fragment,
        aspect: GalleryOrCameraDialogHelper.Aspect = GalleryOrCameraDialogHelper.Aspect.SQUARE,
        listener: GalleryOrCameraDialogHelper.Listener? = null
    ): GalleryOrCameraDialogHelper {
        // The context must be a ColorProvider.
        return GalleryOrCameraDialogHelper(fragment, context as ColorProvider, aspect, listener)
    }

    /** classId 27: the width of the screen, in dp, from the application context it holds. */
    fun screenWidthDp(): Int = (context as ImageManager).context.resources.configuration.screenWidthDp

    /** classId 27: the density of the screen. */
    fun density(): Float = (context as ImageManager).context.resources.displayMetrics.density

    /**
     * classId 23: the settings a room's timeline opens with; read receipts are built for the main
     * timeline and for threads.
     */
    fun create(rootThreadEventId: String?): TimelineSettings = TimelineSettings(
            initialSize = 30,
            buildReadReceipts = true,
            rootThreadEventId = rootThreadEventId,
    )

    companion object {
        @JvmStatic
        fun bind(root: View): Zxcvbn {
            val requiredIds = intArrayOf(
                R.id.messageContentAudioStub,
                R.id.messageContentFileStub,
                R.id.messageContentGalleryStub,
                R.id.messageContentLiveLocationInactiveStub,
                R.id.messageContentLiveLocationStartStub,
                R.id.messageContentLiveLocationStub,
                R.id.messageContentLocationStub,
                R.id.messageContentMediaStub,
                R.id.messageContentPollStub,
                R.id.messageContentRedactedStub,
                R.id.messageContentTextStub,
                R.id.messageContentVoiceStub
            )
            // Every stub must be present; the first missing one throws with its resource name.
            for (id in requiredIds) {
                if (ViewBindings.findChildViewById<ViewStub>(root, id) == null) {
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
            }
            // classId 11 makes getRoot return the FrameLayout.
            return Zxcvbn(root as FrameLayout, 11)
        }

        private fun initialContext(classId: Int): Any? = when (classId) {
            1 -> ModulusGF.PDF417_GF
            5 -> null
            // No replay and ten buffer slots with DROP_OLDEST, so tryEmit never fails; when full
            // the oldest value is dropped, and with no subscribers the value is lost.
            6 -> MutableSharedFlow<Any?>(0, 10, BufferOverflow.DROP_OLDEST)
            7 -> AtomicBoolean(false)
            15 -> `AvatarFrameClock$VsyncTicker$$ExternalSyntheticLambda2`()
            else -> {
                // Every classId not listed gets time estimates; an IOException from loading them
                // becomes an IllegalStateException at construction.
                try {
                    TimeEstimates.build()
                } catch (e: IOException) {
                    throw IllegalStateException(e)
                }
            }
        }
    }

    /**
     * Calculates the password strength of the supplied password.
     *
     * @param password The password to be checked.
     * @return The [Strength] result, including its score and [Feedback].
     * @throws IllegalArgumentException If the password is null.
     */
    infix fun measure(password: CharSequence?): Strength {
        // The cast comes before the null check, so a context that is not a Context throws
        // ClassCastException even for a null password.
        val c = context as Context
        if (password == null) {
            throw IllegalArgumentException("Password is null.")
        }

        val userInputs: List<String> = Collections.emptyList()

        System.nanoTime()

        // Copy the configured dictionaries, add the user input dictionary and collect the ranked word lists
        val defaultDictionaryMap = LinkedHashMap(Collections.unmodifiableMap(c.dictionaryMap))
        defaultDictionaryMap.put(
            "user_inputs",
            Dictionary(
                "user_inputs", userInputs
            )
        )
        val mapRankedDictionaries = HashMap<String, Map<String, Int>>()
        // Ranked lists are keyed by dictionary name; if two dictionaries share a name, the later
        // one wins.
        for (dictionary in defaultDictionaryMap.values) {
            mapRankedDictionaries.put(
                dictionary.name,
                dictionary.rankedDictionary
            )
        }

        val matches = OmnibusMatcher(
            c,
            mapRankedDictionaries
        ).execute(password)

        // Scoring
        val scoring = Scoring(c)
        val result: Strength =
            scoring.mostGuessableMatchSequence(
                password,
                matches
            )

        System.nanoTime()

        // Crack time displays; the results are not kept
        val guesses = result.guesses
        TimeEstimates.displayTime(TimeEstimates.divide(guesses, 0.027777777777777776))
        TimeEstimates.displayTime(guesses / 10.0)
        TimeEstimates.displayTime(guesses / 10000.0)
        TimeEstimates.displayTime(guesses / 1E10)

        // Score
        var score = 4
        val delta = 5.0
        // Thresholds sit 5 above each power of ten, so 1,004 guesses still score 0 and 1,005
        // scores 1; 500,000 guesses score 1, and 1e10 + 5 or more scores 4.
        if (guesses < delta + 1e3) {
            score = 0
        } else if (guesses < delta + 1e6) {
            score = 1
        } else if (guesses < delta + 1e8) {
            score = 2
        } else if (guesses < delta + 1e10) {
            score = 3
        }
        result.score = score
        // Feedback
        val sequence = result.sequence
        val control: ResourceBundle.Control = Feedback.CONTROL
        var warning: String? = null
        val feedback: Feedback
        // With no matches the default advice is given; a score of 3 or 4 gets no warning and no
        // suggestions.
        if (sequence.size == 0) {
            feedback = Feedback(
                null, "feedback.default.suggestions.useFewWords",
                "feedback.default.suggestions.noNeedSymbols"
            )
        } else if (score > 2) {
            feedback = Feedback(null)
        } else {
            // pick the match with the largest token length; on a tie the earlier match is kept
            var longestMatch: Match = sequence[0]
            if (sequence.size > 1) {
                for (match in sequence.subList(1, sequence.size)) {
                    if (match.tokenLength() > longestMatch.tokenLength()) {
                        longestMatch = match
                    }
                }
            }
            var single = false
            // Single means the whole password is one match; several warnings below only apply
            // then.
            if (sequence.size == 1) {
                single = true
            }
            feedback = when (longestMatch.pattern) {
                Match.Pattern.Dictionary -> {
                    val dictionaryName = longestMatch.dictionaryName
                    val reversed = longestMatch.reversed
                    val l33t = longestMatch.l33t
                    if ("passwords" == dictionaryName) {
                        if (single && !l33t && !reversed) {
                            val rank = longestMatch.rank
                            // Rank 7 gives top10, rank 50 gives top100, and anything above 100
                            // gives veryCommon.
                            warning = if (rank <= 10) {
                                "feedback.dictionary.warning.passwords.top10"
                            } else if (rank <= 100) {
                                "feedback.dictionary.warning.passwords.top100"
                            } else {
                                "feedback.dictionary.warning.passwords.veryCommon"
                            }
                        } else if (longestMatch.guessesLog10 <= 4.0) {
                            warning = "feedback.dictionary.warning.passwords.similar"
                        }
                    } else if ("english_wikipedia" == dictionaryName) {
                        if (single) {
                            warning = "feedback.dictionary.warning.englishWikipedia.itself"
                        }
                    } else if (Arrays.asList("surnames", "male_names", "female_names").contains(dictionaryName)) {
                        warning = if (single) {
                            "feedback.dictionary.warning.etc.namesThemselves"
                        } else {
                            "feedback.dictionary.warning.etc.namesCommon"
                        }
                    }
                    val suggestions = ArrayList<String>()
                    suggestions.add("feedback.extra.suggestions.addAnotherWord")
                    val token = longestMatch.token
                    val lowerCaseToken = WipeableString.lowerCase(token)
                    if (DictionaryGuess.START_UPPER.matcher(token).find()) {
                        suggestions.add("feedback.dictionary.suggestions.capitalization")
                    } else if (DictionaryGuess.ALL_UPPER.matcher(token).find() && lowerCaseToken != token) {
                        suggestions.add("feedback.dictionary.suggestions.allUppercase")
                    }
                    // Reversed tokens shorter than four characters get no reversal advice.
                    if (reversed && longestMatch.tokenLength() >= 4) {
                        suggestions.add("feedback.dictionary.suggestions.reversed")
                    }
                    if (l33t) {
                        suggestions.add("feedback.dictionary.suggestions.l33t")
                    }
                    // Wiped once the case checks are done; it is not read after this point.
                    lowerCaseToken.wipe()
                    Feedback(warning, *suggestions.toTypedArray())
                }

                Match.Pattern.Spatial -> {
                    Feedback(
                        if (longestMatch.turns == 1) "feedback.spatial.warning.straightRowsOfKeys" else "feedback.spatial.warning.shortKeyboardPatterns",
                        "feedback.extra.suggestions.addAnotherWord",
                        "feedback.spatial.suggestions.UseLongerKeyboardPattern"
                    )
                }

                Match.Pattern.Repeat -> {
                    Feedback(
                        if (longestMatch.baseToken.length == 1) "feedback.repeat.warning.likeAAA" else "feedback.repeat.warning.likeABCABCABC",
                        "feedback.extra.suggestions.addAnotherWord",
                        "feedback.repeat.suggestions.avoidRepeatedWords"
                    )
                }

                Match.Pattern.Sequence -> {
                    Feedback(
                        "feedback.sequence.warning.likeABCor6543",
                        "feedback.extra.suggestions.addAnotherWord",
                        "feedback.sequence.suggestions.avoidSequences"
                    )
                }

                Match.Pattern.Regex -> {
                    Feedback(
                        if ("recent_year" == longestMatch.regexName) "feedback.regex.warning.recentYears" else warning,
                        "feedback.extra.suggestions.addAnotherWord",
                        "feedback.regex.suggestions.avoidRecentYears"
                    )
                }

                Match.Pattern.Date -> {
                    Feedback(
                        "feedback.date.warning.dates",
                        "feedback.extra.suggestions.addAnotherWord",
                        "feedback.date.suggestions.avoidDates"
                    )
                }

                else -> Feedback(null, "feedback.extra.suggestions.addAnotherWord")
            }
        }
        result.feedback = feedback
        return result
    }

    override fun onPopupItemClicked(editable: Editable, item: AutocompleteEmojiData): Boolean {
        val textEditor = context as EditText
        val currentCursorPosition = textEditor.selectionStart
        val searchKey = ":"
        val beforeCursor = editable.subSequence(0, currentCursorPosition)
        // With no ':' before the cursor the replacement starts at index 0. For "hi :smi more" with
        // the cursor after "smi", start is 3, end is the space at 7, and ":smi" is replaced.
        val startIndex = beforeCursor.lastIndexOf(searchKey).takeIf { it != -1 } ?: 0
        // The end is searched from the colon, not from the cursor, so the whole word the cursor is
        // in is replaced; with no later space it runs to the end of the text.
        val endIndex = editable.indexOf(" ", startIndex).takeIf { it != -1 }
            ?: editable.length
        when (item) {
            is AutocompleteEmojiData.Emoji -> {
                editable.delete(startIndex, endIndex)
                editable.insert(startIndex, item.emojiItem.emoji)
            }

            is AutocompleteEmojiData.Emote -> {
                editable.replace(startIndex, endIndex, ":${item.image.shortcode}:")
            }

            else -> {}
        }

        return true
    }

    override fun onQueryTextChange(newText: String) {
        when (classId) {
            20 -> {
                val searchActivity = context as SearchActivity
                searchActivity.renderSuggestions(newText)
            }

            else -> {
                val filteredRoomsActivity = context as FilteredRoomsActivity
                val fragment = filteredRoomsActivity.supportFragmentManager.findFragmentByTag("RoomListFragment")
                val fragmentRoomList = if (fragment is RoomListFragment) fragment else null
                if (fragmentRoomList != null) {
                    // The binding must still exist here; the list is scrolled to the top before
                    // the new filter is applied. If no RoomListFragment is found, nothing happens.
                    fragmentRoomList._binding!!.roomListView.scrollToPosition(0)
                    fragmentRoomList.roomListViewModel.handle(RoomListAction.FilterWith(newText))
                }
            }
        }
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        when (classId) {
            20 -> {
                val searchActivity = context as SearchActivity
                // Suggestions are cleared before the search is sent, and focus moves to the
                // coordinator layout so the search view loses it.
                searchActivity.renderSuggestions(null)
                val fragment = searchActivity.supportFragmentManager.findFragmentByTag("SearchFragment")
                val searchFragment = if (fragment is SearchFragment) fragment else null
                if (searchFragment != null) {
                    searchFragment.view?.hideKeyboard()
                    searchFragment.searchViewModel.handle(SearchAction.SearchWith(query))
                }
                searchActivity.views.searchView.clearFocus()
                searchActivity.views.coordinatorLayout.requestFocus()
                // Replace the soft input state bits (0xf) with "always hidden" (3)
                val softInputMode = searchActivity.window.attributes.softInputMode
                // Returning true tells SearchView the submit was handled; every other classId does
                // the same without doing anything.
                searchActivity.window.setSoftInputMode(softInputMode and 0xf.inv() or 3)
                return true
            }

            else -> return true
        }
    }

    /**
     * classId 24 and 25 select the item type; any other id expects a NoticeItem_. A missing
     * reaction callback makes this a no-op.
     */
    override fun onReacted(reactionButton: ReactionButton) {
        when (classId) {
            24 -> {
                val baseMessageItem = context as AbsBaseMessageItem<*>
                baseMessageItem.baseAttributes.reactionPillCallback?.onClickOnReactionPill(
                    baseMessageItem.baseAttributes.informationData, reactionButton.reactionString, true
                )
            }

            25 -> {
                val defaultItem = context as DefaultItem_
                defaultItem.attributes.reactionPillCallback?.onClickOnReactionPill(
                    defaultItem.attributes.informationData, reactionButton.reactionString, true
                )
            }

            else -> {
                val noticeItem = context as NoticeItem_
                noticeItem.attributes.reactionPillCallback?.onClickOnReactionPill(
                    noticeItem.attributes.informationData, reactionButton.reactionString, true
                )
            }
        }
    }

    /**
     * Same dispatch as onReacted, but reports the reaction as removed.
     */
    override fun onUnReacted(reactionButton: ReactionButton) {
        when (classId) {
            24 -> {
                val baseMessageItem = context as AbsBaseMessageItem<*>
                baseMessageItem.baseAttributes.reactionPillCallback?.onClickOnReactionPill(
                    baseMessageItem.baseAttributes.informationData, reactionButton.reactionString, false
                )
            }

            25 -> {
                val defaultItem = context as DefaultItem_
                defaultItem.attributes.reactionPillCallback?.onClickOnReactionPill(
                    defaultItem.attributes.informationData, reactionButton.reactionString, false
                )
            }

            else -> {
                val noticeItem = context as NoticeItem_
                noticeItem.attributes.reactionPillCallback?.onClickOnReactionPill(
                    noticeItem.attributes.informationData, reactionButton.reactionString, false
                )
            }
        }
    }

    override fun onLongClick(reactionButton: ReactionButton) {
        when (classId) {
            24 -> {
                val baseMessageItem = context as AbsBaseMessageItem<*>
                baseMessageItem.baseAttributes.reactionPillCallback?.onLongClickOnReactionPill(
                    baseMessageItem.baseAttributes.informationData, reactionButton.reactionString
                )
            }

            25 -> {
                val defaultItem = context as DefaultItem_
                defaultItem.attributes.reactionPillCallback?.onLongClickOnReactionPill(
                    defaultItem.attributes.informationData, reactionButton.reactionString
                )
            }

            else -> {
                val noticeItem = context as NoticeItem_
                noticeItem.attributes.reactionPillCallback?.onLongClickOnReactionPill(
                    noticeItem.attributes.informationData, reactionButton.reactionString
                )
            }
        }
    }

    override fun onVisibilityStateChanged(visibilityState: Int) {
        // Only state 0 reports the read marker; a null callback is ignored.
        if (visibilityState == 0) {
            val timelineEventsCallback = context as TimelineEventController.Callback?
            timelineEventsCallback?.onReadMarkerVisible()
        }
    }
}

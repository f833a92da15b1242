/*
 * Each method casts the single mutable field context to the type that method expects, so the value
 * stored there, chosen by classId or passed in, decides which methods can be called without a
 * ClassCastException. The constructor that takes only a classId fills context through
 * initialContext. bind instead checks a view tree and wraps its root, and the WeakReference
 * constructor stores a wrapped referent. The roles that use the field include a shared flow for
 * post and stream, a job slot that cancels its previous job, a view-binding root, and password
 * measuring over loaded dictionaries and keyboards. Others are emoji autocomplete, search query
 * handling, reaction pill forwarding for three timeline item types, and read-marker visibility.
 */
package im.vector.app.core.utils

import android.text.Editable
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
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
import im.vector.app.databinding.ActivitySearchBinding
import im.vector.app.core.di.ApplicationContextHolder
import org.gallarel.android.sdk.api.session.room.timeline.TimelineSettings
import im.vector.app.features.autocomplete.emoji.AutocompleteEmojiData
import im.vector.app.features.home.avatar.effect.VsyncTickerPlaceholder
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

    /**
     * Builds the starting context from classId alone; for example, classId 6 gets a fresh shared
     * flow and classId 7 an unset AtomicBoolean.
     */
    constructor(classId: Int) : this(initialContext(classId), classId)

    /**
     * context holds the WeakReference, not the referent itself, so the referent can still be
     * garbage collected; classId is fixed at 8.
     */
    constructor(referent: Any?) : this(WeakReference(referent), 8)

    override fun keyOf(element: Any?): String = (element as RoomMemberSummary).userId.substringAfter(':', "")

    /**
     * Returns the very flow held in context, so every collector shares the values passed to post;
     * it needs the shared flow that classId 6 creates.
     */
    @Suppress("UNCHECKED_CAST")
    override fun stream(): Flow<Any?> = context as MutableSharedFlow<Any?>

    /**
     * tryEmit on the classId 6 flow does not suspend. With replay 0, a value posted while nobody
     * collects is not kept, and once a slow collector has 10 values buffered the oldest is dropped
     * for the new one.
     */
    @Suppress("UNCHECKED_CAST")
    override fun post(value: Any?) {
        (context as MutableSharedFlow<Any?>).tryEmit(value)
    }

    /**
     * context must be an Iterable; each call starts a new iterator from its first element.
     */
    @Suppress("UNCHECKED_CAST")
    override fun sourceIterator(): Iterator<Any?> = (context as Iterable<Any?>).iterator()

    /**
     * The old Job is cancelled before the new one is stored, because once context is overwritten
     * nothing here can reach the old job to stop it. Passing null cancels and clears.
     */
    fun setValue(value: Any?, property: KProperty<*>) {
        val job = value as Job?
        (context as Job?)?.cancel(null)
        context = job
    }

    /**
     * classIds 9, 10 and 11 each expect a different view type, and any other classId casts context
     * to WebView. bind uses 11, so its root is the FrameLayout it checked.
     */
    override fun getRoot(): View = when (classId) {
        9 -> context as FragmentContainerView
        10 -> context as ConstraintLayout
        11 -> context as FrameLayout
        else -> context as WebView
    }

    /**
     * True only when context is null; a non-null context that is not MutableCreationExtras throws
     * at the cast instead of returning false.
     */
    fun isInvalid() = (context as MutableCreationExtras?) == null

    /**
     * The event content is parsed into WidgetContent only as a check. If parsing throws or yields
     * null, no item is built and null is returned. Otherwise building the item is left to the
     * NoticeItemFactory held in context.
     */
    fun create(params: TimelineItemFactoryParams): NoticeItem_? {
        val content = params.event.root.content
        val adapter = MoshiProvider.moshi.adapter(WidgetContent::class.java)
        // Any Throwable from the adapter is caught and logged, so malformed content gives null
        // instead of an exception.
        val widgetContent = try {
            adapter.fromJsonValue(content)
        } catch (e: Throwable) {
            Timber.e(e, "To model failed : $e")
            null
        }
        if (widgetContent == null) {
            return null
        }
        return (context as NoticeItemFactory).create(params)
    }

    /**
     * Colours for the helper come from the ColorProvider in context. Without arguments the aspect
     * is SQUARE and there is no listener.
     */
    fun create(
        fragment: Fragment,
        aspect: GalleryOrCameraDialogHelper.Aspect = GalleryOrCameraDialogHelper.Aspect.SQUARE,
        listener: GalleryOrCameraDialogHelper.Listener? = null
    ): GalleryOrCameraDialogHelper {
        return GalleryOrCameraDialogHelper(fragment, context as ColorProvider, aspect, listener)
    }

    /** classId 27: the width of the screen, in dp, from the application context it holds. */
    fun screenWidthDp(): Int = (context as ApplicationContextHolder).context.resources.configuration.screenWidthDp

    /** classId 27: the density of the screen. */
    fun density(): Float = (context as ApplicationContextHolder).context.resources.displayMetrics.density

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
            for (id in requiredIds) {
                if (ViewBindings.findChildViewById<ViewStub>(root, id) == null) {
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
            }
            // root must itself be a FrameLayout, or this cast throws even after every stub was
            // found.
            return Zxcvbn(root as FrameLayout, 11)
        }

        // classIds 1, 5, 6, 7 and 15 get fixed objects, with 5 getting null. Every other classId
        // loads the library's standard dictionaries and keyboards, which measure relies on.
        private fun initialContext(classId: Int): Any? = when (classId) {
            1 -> ModulusGF.PDF417_GF
            5 -> null
            // Replay 0, extra buffer 10, drop-oldest overflow: emitting never fails, and the
            // eleventh unconsumed value pushes out the oldest.
            6 -> MutableSharedFlow<Any?>(0, 10, BufferOverflow.DROP_OLDEST)
            7 -> AtomicBoolean(false)
            15 -> VsyncTickerPlaceholder()
            else -> {
                // associateBy keeps the last item for each name, so two dictionaries or keyboards
                // with the same name leave only one entry in the map.
                try {
                    // The library's standard context, built through its public loaders.
                    Context(
                            StandardDictionaries.loadAllDictionaries().associateBy { it.name },
                            StandardKeyboards.loadAllKeyboards().associateBy { it.name },
                    )
                } catch (e: IOException) {
                    // The checked IOException from loading becomes an IllegalStateException, so
                    // the constructor that triggered loading throws instead of returning.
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
        // The cast comes before the null check, so a wrong context throws ClassCastException even
        // for a null password. Each call builds a new measurer from the context's map values and
        // hands it the password.
        val c = context as Context
        if (password == null) {
            throw IllegalArgumentException("Password is null.")
        }

        // The measuring itself is the library's: its dictionaries and keyboards are the ones this context holds.
        return ZxcvbnBuilder().dictionaries(c.dictionaryMap.values.toList())
            .keyboards(c.keyboardMap.values.toList()).build().measure(password)
    }

    /**
     * Replaces the ':'-started token around the cursor. For "hi :smi there" with the cursor at 7,
     * the last ':' before it is at 3 and the next space from 3 is at 7, so range 3 to 7 becomes
     * the emoji, or ":shortcode:" for an emote.
     */
    override fun onPopupItemClicked(editable: Editable, item: AutocompleteEmojiData): Boolean {
        val textEditor = context as EditText
        val currentCursorPosition = textEditor.selectionStart
        val searchKey = ":"
        val beforeCursor = editable.subSequence(0, currentCursorPosition)
        // With no ':' before the cursor, the start falls back to 0, so everything from the text
        // start to the next space is replaced.
        val startIndex = beforeCursor.lastIndexOf(searchKey).takeIf { it != -1 } ?: 0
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

        // Returning true reports the click as handled for every item type, including ones that
        // change nothing.
        return true
    }

    /**
     * classId 20 refreshes suggestions on each keystroke. Other classIds expect a
     * FilteredRoomsActivity, jump the room list to the top and filter it, and do nothing if no
     * RoomListFragment is tagged.
     */
    override fun onQueryTextChange(newText: String): Boolean {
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
                    // The list is scrolled first so the filtered results show from the top. The !!
                    // throws if the fragment's binding has already been cleared.
                    fragmentRoomList._binding!!.roomListView.scrollToPosition(0)
                    fragmentRoomList.roomListViewModel.handle(RoomListAction.FilterWith(newText))
                }
            }
        }
        return true
    }

    /**
     * For classId 20 this clears suggestions by passing null, hides the keyboard, and starts the
     * search if the tagged SearchFragment exists. It then moves focus from the search view to the
     * coordinator layout. Other classIds only report the submit as handled.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        when (classId) {
            20 -> {
                val searchActivity = context as SearchActivity
                searchActivity.renderSuggestions(null)
                val fragment = searchActivity.supportFragmentManager.findFragmentByTag("SearchFragment")
                val searchFragment = if (fragment is SearchFragment) fragment else null
                if (searchFragment != null) {
                    searchFragment.view?.hideKeyboard()
                    searchFragment.searchViewModel.handle(SearchAction.SearchWith(query))
                }
                (searchActivity.views as ActivitySearchBinding).searchView.clearFocus()
                (searchActivity.views as ActivitySearchBinding).coordinatorLayout.requestFocus()
                // Replace the soft input state bits (0xf) with "always hidden" (3)
                val softInputMode = searchActivity.window.attributes.softInputMode
                // Infix and/or have equal precedence and run left to right, so this is (mode and
                // not mask) or hidden, which keeps the mode's non-state bits.
                searchActivity.window.setSoftInputMode(softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE.inv() or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                return true
            }

            else -> return true
        }
    }

    /**
     * classId 24 forwards to an AbsBaseMessageItem, 25 to a DefaultItem_, and any other to a
     * NoticeItem_. A missing reactionPillCallback makes the tap a no-op, and true marks the
     * reaction as added.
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
     * Same dispatch by classId as onReacted, but false marks the reaction as removed.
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

    /**
     * Same dispatch by classId, forwarding to the long-click callback, which takes no added or
     * removed flag.
     */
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

    /**
     * Only state 0 reaches the callback; a null context also does nothing.
     */
    override fun onVisibilityStateChanged(visibilityState: Int) {
        if (visibilityState == 0) {
            val timelineEventsCallback = context as TimelineEventController.Callback?
            timelineEventsCallback?.onReadMarkerVisible()
        }
    }
}

/*
 * One class serving several roles, selected by which constructor built it. The four-view
 * constructor holds a row's root and three slot views. The two-argument constructor drives a
 * jump-to-bottom view from a LinearLayoutManager's scroll position. The dependency constructor
 * turns a room-encryption state event into a DefaultItem_ timeline row. Each constructor fills
 * only its own role's fields and leaves the rest null, so getRoot,
 * maybeShowJumpToBottomViewVisibility and create only work on an instance built for their role.
 */
package im.vector.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.resources.StringProvider;
import im.vector.app.features.home.room.detail.timeline.MessageColorProvider;
import im.vector.app.features.home.room.detail.timeline.factory.TimelineItemFactoryParams;
import im.vector.app.features.home.room.detail.timeline.helper.AvatarSizeProvider;
import im.vector.app.features.home.room.detail.timeline.helper.MessageInformationDataFactory;
import im.vector.app.features.home.room.detail.timeline.helper.MessageItemAttributesFactory;
import im.vector.app.features.home.room.detail.timeline.item.AbsMessageItem$Attributes;
import im.vector.app.features.home.room.detail.timeline.item.DefaultItem$Attributes;
import im.vector.app.features.home.room.detail.timeline.item.DefaultItem_;
import im.vector.app.features.home.room.detail.timeline.item.MessageInformationData;
import im.voyage.app.R;

import org.gallarel.android.sdk.api.session.Session;
import org.gallarel.android.sdk.api.session.events.model.EventType;

/**
 * Classes that R8 merged into one, told apart by classId:
 * 0: the view binding of a poll option row (also held for the thread toolbars and the
 *    compression sheet, whose three views fill the option's name, border and progress slots);
 * 1: the manager of the timeline's jump-to-bottom button;
 * 15: the factory of the row of the room's encryption event.
 */
public final class ItemPollOptionBinding implements ViewBinding {
    /**
     * Fixed at 0 or 1 by the first two constructors; the third takes it from its caller.
     */
    public final int classId;

    // classId 0
    public final View rootView;
    /**
     * The slot views are declared as plain View, so any view type can fill them; code that needs a
     * subtype's methods must cast.
     */
    public final View optionNameTextView;
    public final View optionBorderImageView;
    public final View optionVoteProgress;

    // classId 1
    public final View jumpToBottomView;
    /**
     * Read afresh on every visibility check, so the decision always reflects the current scroll
     * state.
     */
    public final LinearLayoutManager layoutManager;

    // classId 15
    public final MessageItemAttributesFactory messageItemAttributesFactory;
    public final MessageColorProvider messageColorProvider;
    public final StringProvider stringProvider;
    /**
     * Called first in create; the MessageInformationData it builds is passed both to the
     * attributes factory and into the final DefaultItem$Attributes.
     */
    public final MessageInformationDataFactory informationDataFactory;
    /**
     * Supplies the left guideline value set on every item that create returns.
     */
    public final AvatarSizeProvider avatarSizeProvider;
    public final Session session;

    /**
     * Keeps the four views and nulls every field of the other roles.
     */
    public ItemPollOptionBinding(@NonNull View rootView, @NonNull View optionNameTextView,
            @NonNull View optionBorderImageView, @NonNull View optionVoteProgress) {
        this.classId = 0;
        this.rootView = rootView;
        this.optionNameTextView = optionNameTextView;
        this.optionBorderImageView = optionBorderImageView;
        this.optionVoteProgress = optionVoteProgress;
        this.jumpToBottomView = null;
        this.layoutManager = null;
        this.messageItemAttributesFactory = null;
        this.messageColorProvider = null;
        this.stringProvider = null;
        this.informationDataFactory = null;
        this.avatarSizeProvider = null;
        this.session = null;
    }

    /**
     * rootView stays null here, so getRoot returns null on an instance built this way.
     */
    public ItemPollOptionBinding(@NonNull View jumpToBottomView, @NonNull LinearLayoutManager layoutManager) {
        this.classId = 1;
        this.rootView = null;
        this.optionNameTextView = null;
        this.optionBorderImageView = null;
        this.optionVoteProgress = null;
        this.jumpToBottomView = jumpToBottomView;
        this.layoutManager = layoutManager;
        this.messageItemAttributesFactory = null;
        this.messageColorProvider = null;
        this.stringProvider = null;
        this.informationDataFactory = null;
        this.avatarSizeProvider = null;
        this.session = null;
    }

    /**
     * create does not look at classId; it only needs informationDataFactory,
     * messageItemAttributesFactory, stringProvider and avatarSizeProvider to be non-null.
     */
    public ItemPollOptionBinding(MessageItemAttributesFactory messageItemAttributesFactory,
            MessageColorProvider messageColorProvider, StringProvider stringProvider,
            MessageInformationDataFactory informationDataFactory, AvatarSizeProvider avatarSizeProvider,
            Session session, int classId) {
        this.classId = classId;
        this.rootView = null;
        this.optionNameTextView = null;
        this.optionBorderImageView = null;
        this.optionVoteProgress = null;
        this.jumpToBottomView = null;
        this.layoutManager = null;
        this.messageItemAttributesFactory = messageItemAttributesFactory;
        this.messageColorProvider = messageColorProvider;
        this.stringProvider = stringProvider;
        this.informationDataFactory = informationDataFactory;
        this.avatarSizeProvider = avatarSizeProvider;
        this.session = session;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * classId 1: the button shows once the newest row is out of sight (the list is reversed, so
     * position 0 is the newest row).
     */
    public final void maybeShowJumpToBottomViewVisibility() {
        // Example: a first visible position of 2 or more shows the view. Positions 0 and 1 hide
        // it, and so does -1, which the layout manager returns when no item is visible.
        if (layoutManager.findFirstVisibleItemPosition() > 1) {
            jumpToBottomView.setVisibility(View.VISIBLE);
        } else {
            jumpToBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * classId 15: the row saying who turned on the room's encryption; null for any other event.
     */
    public final DefaultItem_ create(TimelineItemFactoryParams params) {
        // Calling equals on the constant makes a null event type compare false, so such events
        // also return null instead of throwing.
        if (!EventType.STATE_ROOM_ENCRYPTION.equals(params.getEvent().getRoot().type)) {
            return null;
        }
        MessageInformationData informationData = informationDataFactory.create(params);
        AbsMessageItem$Attributes attributes = messageItemAttributesFactory.create(informationData, params.getCallback());
        // The sender's disambiguated display name is filled into the notice_end_to_end_enabled
        // string resource.
        String text = stringProvider.getString(R.string.notice_end_to_end_enabled,
                params.getEvent().getSenderInfo().getDisambiguatedDisplayName());
        DefaultItem_ item = new DefaultItem_();
        // Only the avatar renderer, long-click listener and reaction-pill callback are taken from
        // the generic attributes; informationData and the built text fill the remaining slots.
        item.attributes(new DefaultItem$Attributes(attributes.avatarRenderer, informationData, text,
                attributes.itemLongClickListener, attributes.reactionPillCallback));
        // A new DefaultItem_ is made on every call, with its highlight taken from params and its
        // guideline from the avatar size provider.
        item.highlighted(params.isHighlighted());
        item.leftGuideline(avatarSizeProvider.getLeftGuideline());
        return item;
    }
}

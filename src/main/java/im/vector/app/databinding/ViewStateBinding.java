/*
 * One class with two roles, chosen by constructor. The one-argument constructor makes a
 * ViewBinding that only keeps a root view. The eight-argument constructor makes a timeline factory
 * whose create hands TimelineItemFactoryParams to a NoticeItemFactory. Each constructor sets its
 * own fields and nulls the other role's, so getRoot is meaningful only after the first and create
 * only after the second.
 */
package im.vector.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.dialogs.PhotoOrVideoDialog;
import im.vector.app.core.resources.StringProvider;
import im.vector.app.features.home.room.detail.timeline.MessageColorProvider;
import im.vector.app.features.home.room.detail.timeline.factory.NoticeItemFactory;
import im.vector.app.features.home.room.detail.timeline.factory.TimelineItemFactoryParams;
import im.vector.app.features.home.room.detail.timeline.helper.AvatarSizeProvider;
import im.vector.app.features.home.room.detail.timeline.helper.MessageInformationDataFactory;
import im.vector.app.features.home.room.detail.timeline.helper.MessageItemAttributesFactory;
import im.vector.app.features.home.room.detail.timeline.item.NoticeItem_;

import org.gallarel.android.sdk.api.session.Session;

/**
 * Classes that R8 merged into one: the view binding of the room toolbar (its root), and the factory
 * of the rows that conclude a verification in the timeline.
 */
public final class ViewStateBinding implements ViewBinding {
    /**
     * Null on instances built for the factory role.
     */
    public final View rootView;

    public final MessageColorProvider messageColorProvider;
    public final MessageInformationDataFactory messageInformationDataFactory;
    public final MessageItemAttributesFactory messageItemAttributesFactory;
    public final AvatarSizeProvider avatarSizeProvider;
    public final NoticeItemFactory noticeItemFactory;
    public final PhotoOrVideoDialog userPreferencesProvider;
    public final StringProvider stringProvider;
    public final Session session;

    /**
     * No child lookups happen here; the view is stored exactly as passed in.
     */
    public ViewStateBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.messageColorProvider = null;
        this.messageInformationDataFactory = null;
        this.messageItemAttributesFactory = null;
        this.avatarSizeProvider = null;
        this.noticeItemFactory = null;
        this.userPreferencesProvider = null;
        this.stringProvider = null;
        this.session = null;
    }

    /**
     * Stores the factory dependencies; rootView stays null, so getRoot on such an instance returns
     * null.
     */
    public ViewStateBinding(MessageColorProvider messageColorProvider,
            MessageInformationDataFactory messageInformationDataFactory,
            MessageItemAttributesFactory messageItemAttributesFactory, AvatarSizeProvider avatarSizeProvider,
            NoticeItemFactory noticeItemFactory, PhotoOrVideoDialog userPreferencesProvider,
            StringProvider stringProvider, Session session) {
        this.rootView = null;
        this.messageColorProvider = messageColorProvider;
        this.messageInformationDataFactory = messageInformationDataFactory;
        this.messageItemAttributesFactory = messageItemAttributesFactory;
        this.avatarSizeProvider = avatarSizeProvider;
        this.noticeItemFactory = noticeItemFactory;
        this.userPreferencesProvider = userPreferencesProvider;
        this.stringProvider = stringProvider;
        this.session = session;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Declared @NonNull, but it returns whatever the constructor stored, which is null for the
        // factory role.
        return rootView;
    }

    /**
     * The row of a verification's conclusion, as a notice of the timeline; null when the notice
     * formatter has no sentence for it.
     */
    public final NoticeItem_ create(TimelineItemFactoryParams params) {
        // No event filtering happens here; the result, including null, comes straight from the
        // notice factory. On a root-only instance noticeItemFactory is null and this throws
        // NullPointerException.
        return noticeItemFactory.create(params);
    }
}

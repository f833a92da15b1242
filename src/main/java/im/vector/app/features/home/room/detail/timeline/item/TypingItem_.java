/*
 * An Epoxy model for the typing row. It takes at most the first four typing users and either
 * slides the typing view out when the list is empty, or resets it, fills its text and avatars, and
 * slides it in, each over 100 ms. avatarRenderer must be assigned before bind, equals, hashCode or
 * toString, because every one of them goes through getAvatarRenderer, which throws when the field
 * is unset. Equality compares the users list, while the renderer only has to be present.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.GeneratedModel;

import im.vector.app.core.resources.StringProvider;
import im.vector.app.core.ui.views.TypingMessageView;
import im.vector.app.databinding.TypingMessageLayoutBinding;
import im.vector.app.features.home.AvatarRenderer;
import im.vector.app.features.home.room.detail.timeline.tools.EventRenderingToolsKt;
import im.voyage.app.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import org.gallarel.android.sdk.api.session.room.sender.SenderInfo;

/**
 * Typing users detail.
 */
public final class TypingItem_ extends EpoxyModelWithHolder implements GeneratedModel {

    /**
     * Must be set before use; reading it through getAvatarRenderer throws
     * UninitializedPropertyAccessException while it is null.
     */
    public AvatarRenderer avatarRenderer;

    /**
     * The users.
     */
    public List users = EmptyList.INSTANCE;

    /**
     * Add this model to an {@link com.airbnb.epoxy.EpoxyController} immediately.
     * <p>
     *
     * @param controller The EpoxyController to add this model to.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * The avatar renderer.
     */
    public final AvatarRenderer getAvatarRenderer() {
        AvatarRenderer avatarRenderer = this.avatarRenderer;
        // An unset renderer fails here rather than later inside rendering.
        if (avatarRenderer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("avatarRenderer");
            throw null;
        }
        return avatarRenderer;
    }

    @Override
    public final EpoxyHolder createNewHolder(android.view.ViewParent parent) {
        return new TypingItem$TypingHolder();
    }

    /**
     * Shows up to four typing users, or hides the view when nobody is typing.
     */
    @Override
    public final void bind(Object object) {
        TypingItem$TypingHolder holder = (TypingItem$TypingHolder) object;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Keeps list order and at most four entries. For example, six users give the first four,
        // and two users give both.
        List sortedUsers = CollectionsKt.take(users, 4);
        TypingMessageView typingView = (TypingMessageView) holder.typingView$delegate.getValue(holder,
                TypingItem$TypingHolder.$$delegatedProperties[0]);
        // Cancels any running show or hide animation, so the new one starts from the view's
        // current state.
        ViewCompat.animate(typingView).cancel();

        if (sortedUsers.isEmpty()) {
            // Slides the view down by its own height while fading it out over 100 ms.
            final ViewPropertyAnimatorCompat animation = ViewCompat.animate(typingView)
                    .translationY(typingView.getHeight())
                    .alpha(0f);
            animation.setDuration(100L);
            animation.withEndAction(new TypingItemHideEndAction(typingView, 0));
            animation.start();
        } else {
            // 0 is View.VISIBLE, which brings the view back after a previous empty bind.
            typingView.setVisibility(0);
            // May have been hidden
            typingView.setTranslationY(typingView.getHeight());
            typingView.setAlpha(0f);

            AvatarRenderer avatarRenderer = getAvatarRenderer();

            TypingMessageLayoutBinding views = typingView.views;
            TextView typingUserText = views.typingUserText;
            StringProvider stringProvider = typingView.getTypingHelper().stringProvider;
            String typingText;
            if (sortedUsers.isEmpty()) {
                typingText = "";
            } else if (sortedUsers.size() == 1) {
                typingText = ((SenderInfo) sortedUsers.get(0)).getDisambiguatedDisplayName();
            } else if (sortedUsers.size() == 2) {
                typingText = stringProvider.getString(R.string.room_notification_two_users_are_typing,
                        ((SenderInfo) sortedUsers.get(0)).getDisambiguatedDisplayName(),
                        ((SenderInfo) sortedUsers.get(1)).getDisambiguatedDisplayName());
            } else {
                typingText = stringProvider.getString(R.string.room_notification_more_than_two_users_are_typing,
                        ((SenderInfo) sortedUsers.get(0)).getDisambiguatedDisplayName(),
                        ((SenderInfo) sortedUsers.get(1)).getDisambiguatedDisplayName());
            }
            typingUserText.setText(EventRenderingToolsKt.prepareForDisplay(typingText));
            // Avatars are drawn for the same capped list of at most four users.
            views.typingUserAvatars.render(sortedUsers, avatarRenderer);

            // Moves the view to its resting position and full opacity over 100 ms.
            typingView.animate().translationY(0f).alpha(1f).setDuration(100L).start();
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TypingItem_)) return false;
        if (!super.equals(o)) return false;

        TypingItem_ that = (TypingItem_) o;

        // These calls only enforce that both models have a renderer, and throw otherwise; the
        // renderer itself is not compared.
        getAvatarRenderer();
        that.getAvatarRenderer();

        if (users != null ? !users.equals(that.users) : that.users != null) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode() * 28629151;
        getAvatarRenderer();
        // The renderer adds a constant 1, because getAvatarRenderer would already have thrown if
        // it were unset.
        result = 31 * (result + 1);
        result = result + (users != null ? users.hashCode() : 0);
        return result;
    }

    @Override
    public final void handlePostBind(Object holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // The layout resource used whenever no other layout is set on the model.
        return R.layout.item_typing_users;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
    }

    @Override
    public final void unbind(Object object) {
    }

    @Override
    public final String toString() {
        // Also throws when avatarRenderer is unset, because it reads the field through the getter.
        return "TypingItem_{" +
                "avatarRenderer=" + getAvatarRenderer() +
                ", users=" + users +
                "}" + super.toString();
    }
}

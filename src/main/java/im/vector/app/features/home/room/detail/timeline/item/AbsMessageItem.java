/*
 * Fills the header of a message row after its base class has bound the reactions and row clicks.
 * The message layout in the row's information data chooses the layout resource and whether the
 * avatar, display name and timestamp show; a hidden part is set GONE. The attributes field is read
 * with no null check, so it must be set before the layout is asked for or the row is bound.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.vector.app.features.home.room.detail.timeline.style.TimelineMessageLayout;
import org.gallarel.android.sdk.api.util.MatrixItem;

/**
 * Base of the message rows: the sender's avatar and name and the time above the content, as the row's
 * layout asks; a tap on the avatar or the name goes to the avatar callback.
 */
public abstract class AbsMessageItem<H extends AbsMessageItem$Holder> extends AbsBaseMessageItem<H> {
    /**
     * Read by getDefaultLayout, bind and getBaseAttributes, so it must be set before any of them
     * runs.
     */
    public AbsMessageItem$Attributes attributes;

    public AbsMessageItem(int layoutId) {
        super(layoutId);
    }

    /**
     * Passes 0 as the layout id, so the layout is left to getDefaultLayout.
     */
    public AbsMessageItem() {
        this(0);
    }

    public final AbsMessageItem$Attributes getAttributes() {
        return attributes;
    }

    @Override
    public final AbsBaseMessageItem$Attributes getBaseAttributes() {
        return attributes;
    }

    @Override
    public int getDefaultLayout() {
        return attributes.informationData.messageLayout.getLayoutRes();
    }

    @Override
    public void bind(H holder) {
        super.bind(holder);
        MessageInformationData informationData = attributes.informationData;
        TimelineMessageLayout messageLayout = informationData.messageLayout;
        // Looked up by id with a null check, so a layout with no avatar view skips the avatar
        // part.
        ImageView avatar = holder.view.findViewById(im.voyage.app.R.id.messageAvatarImageView);
        if (avatar != null) {
            avatar.setVisibility(messageLayout.getShowAvatar() ? View.VISIBLE : View.GONE);
            if (messageLayout.getShowAvatar()) {
                // Both sides get attributes.avatarSize, so the avatar is square.
                avatar.getLayoutParams().width = attributes.avatarSize;
                avatar.getLayoutParams().height = attributes.avatarSize;
                String name = informationData.memberName != null ? informationData.memberName.toString() : null;
                // The renderer gets the sender id, the member name as a String (null when there is
                // none) and the avatar URL; the other fields and the last argument are null.
                attributes.avatarRenderer.render(new MatrixItem.UserItem(informationData.senderId, name, informationData.avatarUrl, null, null), avatar, null);
                // Without an avatar callback the listener is cleared, so a recycled view keeps no
                // click from an earlier row.
                avatar.setOnClickListener(attributes.avatarCallback == null ? null : v -> attributes.avatarCallback.onAvatarClicked(informationData));
            }
        }
        TextView memberName = holder.getMemberNameView();
        if (messageLayout.getShowDisplayName()) {
            memberName.setVisibility(View.VISIBLE);
            memberName.setText(informationData.memberName);
            // The first bind of this view saves its theme colours in a tag keyed by the name
            // view's id. Later binds without a name colour of their own restore them, since a
            // recycled view would otherwise keep the previous member's colour.
            Object defaultNameColors = memberName.getTag(im.voyage.app.R.id.messageMemberNameView);
            if (defaultNameColors == null) {
                defaultNameColors = memberName.getTextColors();
                memberName.setTag(im.voyage.app.R.id.messageMemberNameView, defaultNameColors);
            }
            // A colour of 0, the attributes' default, means none was given: the saved theme
            // colours are used. A colour such as 0xFF3366CC is applied as it is.
            if (attributes.memberNameColor != 0) {
                memberName.setTextColor(attributes.memberNameColor);
            } else {
                memberName.setTextColor((ColorStateList) defaultNameColors);
            }
            memberName.setOnClickListener(attributes.memberClickListener);
        } else {
            memberName.setVisibility(View.GONE);
            // A hidden name loses its listener too, so a recycled view does not react to taps for
            // an earlier row.
            memberName.setOnClickListener(null);
        }
        TextView time = holder.getTimeView();
        if (messageLayout.getShowTimestamp()) {
            time.setVisibility(View.VISIBLE);
            time.setText(informationData.time);
        } else {
            time.setVisibility(View.GONE);
        }
    }

    @Override
    public void unbind(H holder) {
        // Only the name's listener is cleared here; the base unbind clears the row's click and
        // long-click listeners.
        holder.getMemberNameView().setOnClickListener(null);
        super.unbind(holder);
    }
}

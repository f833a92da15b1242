/*
 * Holds the message text view and the reply preview view of a text row, each bound by id and read
 * as an AppCompatTextView. MessageTextItem.bind writes the body into the first and the quoted
 * reply into the second, and reserveFooterSpace pads the first.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import androidx.appcompat.widget.AppCompatTextView;

import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class MessageTextItem$Holder extends AbsMessageItem$Holder {
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(MessageTextItem$Holder.class, "messageView", "getMessageView()Landroidx/appcompat/widget/AppCompatTextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(MessageTextItem$Holder.class, "replyPreviewView", "getReplyPreviewView()Landroidx/appcompat/widget/AppCompatTextView;", 0))
    };

    public final ReadOnlyProperty messageView$delegate = bind(R.id.messageTextView);
    public final ReadOnlyProperty replyPreviewView$delegate = bind(R.id.messageReplyPreviewView);

    public MessageTextItem$Holder() {
        // Same stub id as MessageTextItem.getViewStubId.
        super(R.id.messageContentTextStub);
    }

    public final AppCompatTextView getMessageView() {
        return (AppCompatTextView) messageView$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final AppCompatTextView getReplyPreviewView() {
        // Reads entry 1 of $$delegatedProperties, whose order must follow the getters'.
        return (AppCompatTextView) replyPreviewView$delegate.getValue(this, $$delegatedProperties[1]);
    }
}

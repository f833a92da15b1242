package im.vector.app.features.home.room.detail.timeline.item;

import android.graphics.Typeface;
import android.text.method.MovementMethod;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import im.vector.app.features.home.room.detail.timeline.helper.ReplyPreviewRetriever;
import im.vector.app.features.home.room.detail.timeline.render.RichMessageBodyRenderer;
import im.vector.app.features.html.BodySegment;
import im.vector.app.features.html.EventHtmlRenderer;
import im.vector.app.features.html.SpanRepaintKt;
import im.vector.app.features.media.ImageContentRenderer;
import im.vector.app.features.media.MediaContentRevealManager;
import im.vector.lib.core.utils.epoxy.charsequence.EpoxyCharSequence;
import io.noties.markwon.MarkwonPlugin;

/**
 * The row of a text message (text, notice, emote): its body, already rendered with its formatting
 * and pills, in a text view whose links can be followed, under the quote of the message it replies to. A message of a
 * blocked sender shows [blockedMessage] in its place.
 */
public abstract class MessageTextItem<H extends MessageTextItem$Holder> extends AbsMessageItem<H> {
    /** The text size of a message that is only a few emojis, in sp. */
    private static final float BIG_FONT_SIZE_SP = 44f;

    public boolean searchForPills;
    public EpoxyCharSequence message;
    public BindingOptions bindingOptions;
    public boolean useBigFont;
    public Object previewUrlRetriever;
    public Object previewUrlCallback;
    public ImageContentRenderer imageContentRenderer;
    public List<MarkwonPlugin> markwonPlugins;
    public boolean noticeStyle;
    public List<BodySegment> bodySegments;
    public Object richFooter;
    public RichMessageBodyRenderer richBodyRenderer;
    public List<Object> htmlPostProcessors;
    public Object urlClickCallback;
    public EpoxyCharSequence blockedMessage;
    public BindingOptions blockedBindingOptions;
    public MediaContentRevealManager mediaRevealManager;
    public MovementMethod movementMethod;
    public ReplyPreviewRetriever replyPreviewRetriever;
    public Object inReplyToClickCallback;

    /** The link preview under the text; this build shows none, so it has nothing to let go. */
    public final PreviewUrlViewUpdater previewUrlViewUpdater = new PreviewUrlViewUpdater();

    @Override
    public final int getViewStubId() {
        return im.voyage.app.R.id.messageContentTextStub;
    }

    @Override
    public void bind(H holder) {
        super.bind(holder);
        AppCompatTextView messageView = holder.getMessageView();
        EpoxyCharSequence shown = blockedMessage != null ? blockedMessage : message;
        messageView.setText(shown != null ? shown.getCharSequence() : null);
        Object defaultTextSize = messageView.getTag(im.voyage.app.R.id.messageContentTextStub);
        if (defaultTextSize == null) {
            defaultTextSize = messageView.getTextSize();
            messageView.setTag(im.voyage.app.R.id.messageContentTextStub, defaultTextSize);
        }
        if (useBigFont) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, BIG_FONT_SIZE_SP);
        } else {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) defaultTextSize);
        }
        messageView.setTypeface(null, noticeStyle ? Typeface.ITALIC : Typeface.NORMAL);
        messageView.setMovementMethod(movementMethod);
        CharSequence replyPreview = replyPreviewRetriever != null ? replyPreviewRetriever.getReplyPreview(getAttributes().informationData.eventId) : null;
        holder.getReplyPreviewView().setText(replyPreview);
        holder.getReplyPreviewView().setVisibility(replyPreview != null ? View.VISIBLE : View.GONE);
        if (bodySegments != null && blockedMessage == null) {
            richBodyRenderer.render(bodySegments, messageView, htmlPostProcessors != null
                    ? htmlPostProcessors.toArray(new EventHtmlRenderer.PostProcessor[0]) : new EventHtmlRenderer.PostProcessor[0]);
        } else {
            RichMessageBodyRenderer.clear(messageView);
        }
        if (searchForPills) {
            SpanRepaintKt.bindPillImageSpans(messageView);
        }
        messageView.setOnClickListener(getAttributes().itemClickListener);
        messageView.setOnLongClickListener(getAttributes().itemLongClickListener);
        renderSendState(messageView, messageView, null);
    }

    @Override
    public void unbind(H holder) {
        holder.getMessageView().setOnClickListener(null);
        holder.getMessageView().setOnLongClickListener(null);
        super.unbind(holder);
    }

    /** A text flows around the footer: its last line leaves the footer's width free. */
    public static void reserveFooterSpace(MessageTextItem$Holder holder, int width, int height) {
        AppCompatTextView messageView = holder.getMessageView();
        messageView.setPaddingRelative(messageView.getPaddingStart(), messageView.getPaddingTop(), width, messageView.getPaddingBottom());
    }

    /** Lets go of the link preview of the row when it is unbound. */
    public static final class PreviewUrlViewUpdater {
        public void unbind() {
        }
    }
}

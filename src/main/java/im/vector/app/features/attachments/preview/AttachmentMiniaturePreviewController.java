/*
 * Builds one checkable thumbnail model for each attachment in the preview state and sends
 * thumbnail clicks to the fragment's view model. Each new state rebuilds every model, and the
 * thumbnail whose position equals the current attachment index is checked. When no callback is
 * set, clicks do nothing.
 */
package im.vector.app.features.attachments.preview;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.TypedEpoxyController;

import org.gallarel.android.sdk.api.session.content.ContentAttachmentData;

public final class AttachmentMiniaturePreviewController extends TypedEpoxyController<AttachmentsPreviewViewState> {

    @Nullable
    private AttachmentMiniaturePreviewController$Callback callback;

    @Override
    public void buildModels(AttachmentsPreviewViewState data) {
        int index = 0;
        for (ContentAttachmentData contentAttachmentData : data.getAttachments()) {
            // A final copy is made on each pass so each click lambda keeps its own position; for
            // example, the third thumbnail always sends 2.
            final int position = index;
            AttachmentMiniaturePreviewItem_ item = new AttachmentMiniaturePreviewItem_();
            // The id comes from the state so a thumbnail keeps its identity when the list is
            // rebuilt.
            item.id(data.stableIdOf(contentAttachmentData));
            item.attachment(contentAttachmentData);
            item.checked(data.getCurrentAttachmentIndex() == position);
            item.clickListener(v -> selectAttachment(this, position, contentAttachmentData, v));
            add(item);
            index++;
        }
    }

    /**
     * Requires the callback to be the preview fragment; the selected index becomes a
     * SetCurrentAttachment action.
     */
    private static void selectAttachment(AttachmentMiniaturePreviewController this_, int index, ContentAttachmentData contentAttachmentData,
                                         View v) {
        AttachmentMiniaturePreviewController$Callback callback = this_.callback;
        if (callback != null) {
            // The callback is implemented by the attachments preview fragment
            ((AttachmentsPreviewFragment) callback).getViewModel().handle(new AttachmentsPreviewAction.SetCurrentAttachment(index));
        }
    }

    public @Nullable
    AttachmentMiniaturePreviewController$Callback getCallback() {
        return this.callback;
    }

    public void setCallback(@Nullable
    AttachmentMiniaturePreviewController$Callback attachmentMiniaturePreviewCallback) {
        this.callback = attachmentMiniaturePreviewCallback;
    }
}

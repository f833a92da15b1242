/*
 * Epoxy model for one attachment thumbnail in the miniature strip, adding the generated plumbing
 * on top of AttachmentMiniaturePreviewItem. Each setter calls onMutation before writing, and debug
 * validation checks the state again around binding, so changes made after the model is added are
 * caught. equals and hashCode cover the attachment, the click listener and the checked flag.
 */
package im.vector.app.features.attachments.preview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import org.gallarel.android.sdk.api.session.content.ContentAttachmentData;

public final class AttachmentMiniaturePreviewItem_
        extends AttachmentMiniaturePreviewItem
        implements GeneratedModel {

    /**
     * Registers with the controller and records the state that handlePreBind and handlePostBind
     * check later.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttachmentMiniaturePreviewItem_)) return false;
        if (!super.equals(o)) return false;
        AttachmentMiniaturePreviewItem_ that = (AttachmentMiniaturePreviewItem_) o;
        // getAttachment() must not return null, here or in hashCode.
        if (getAttachment().equals(that.getAttachment())) {
            // Listeners are compared with equals, which for a lambda is identity. A model given a
            // newly created listener therefore never equals the previous one, and Epoxy binds it
            // again.
            if (clickListener == null ? that.clickListener != null : !clickListener.equals(that.clickListener)) {
                return false;
            }
            if (this.checked != that.checked) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Kept in step with equals: the base hash times 31^5, plus the attachment hash, with the
     * listener and checked then folded in using a factor of 31.
     */
    @Override
    public final int hashCode() {
        // 31^5
        int result = super.hashCode() * 28629151;
        result = result + getAttachment().hashCode();
        result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
        result = 31 * result + (checked ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "AttachmentMiniaturePreviewItem_{" + "attachment=" + getAttachment() + ", clickListener=" + clickListener + ", checked=" + checked + "}" + super.toString();
    }

    @Override
    public final void unbind(Object holder) {
        // Narrows the holder to the thumbnail holder type before calling the typed unbind.
        unbind((AttachmentMiniaturePreviewItem$Holder) holder);
    }

    @Override
    public final EpoxyModel layout(int arg0) {
        throw null;
    }

    @Override
    public final EpoxyModel id(
            CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        return new AttachmentMiniaturePreviewItem$Holder();
    }

    public final AttachmentMiniaturePreviewItem_ id(String id) {
        super.id(id);
        return this;
    }

    @Override
    public final void handlePostBind(Object holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object dataBindingHolder) {
        onVisibilityStateChanged(visibilityState, (AttachmentMiniaturePreviewItem$Holder) dataBindingHolder);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    }

    /**
     * Every setter calls onMutation first, which under debug validation rejects changes once the
     * model has been added to a controller.
     */
    public AttachmentMiniaturePreviewItem_ attachment(
            @NonNull ContentAttachmentData attachment) {
        onMutation();
        this.attachment = attachment;
        return this;
    }

    public AttachmentMiniaturePreviewItem_ clickListener(
            @Nullable View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * The controller sets this true only for the thumbnail at the current attachment index.
     */
    public AttachmentMiniaturePreviewItem_ checked(boolean checked) {
        onMutation();
        this.checked = checked;
        return this;
    }
}

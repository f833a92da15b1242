/*
 * A parcelable set of attachment edits that reports whether anything changed.
 */
package im.vector.app.features.attachments.editor;

import android.os.Parcelable;

public interface AttachmentEdits extends Parcelable {
    boolean getHasChanges();
}

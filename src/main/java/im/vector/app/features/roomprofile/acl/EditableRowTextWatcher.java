package im.vector.app.features.roomprofile.acl;

import android.text.Editable;
import android.text.TextWatcher;

import im.vector.app.features.settings.homeserver.EditableHomeserverUrl;
import im.vector.app.features.settings.homeserver.HomeserverUrlEditItem_;

import kotlin.jvm.functions.Function0;

/**
 * The text watchers of the editable list rows, one class told apart by classId. Class 1 writes a
 * homeserver URL row's text back into its {@link EditableHomeserverUrl} and reports the edit;
 * class 0 (the ACL entry's server field) comes with the ACL entry row.
 */
public final class EditableRowTextWatcher implements TextWatcher {
    public final Object target;
    public final int classId;
    public final Object owner;

    public EditableRowTextWatcher(Object target, int classId, Object owner) {
        this.target = target;
        this.classId = classId;
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (classId == 0) {
            // An ACL entry row: the edited pattern goes out with the entry's current kind.
            RoomAclEntryItem_ item = (RoomAclEntryItem_) target;
            if (item.onChanged != null) {
                item.onChanged.invoke(s.toString(), item.getEntry$im$vector$app$features$roomprofile$acl$RoomAclEntryItem().allowed);
            }
        } else if (classId == 1) {
            ((EditableHomeserverUrl) target).value = s.toString();
            Function0 onEdited = ((HomeserverUrlEditItem_) owner).onEdited;
            if (onEdited != null) {
                onEdited.invoke();
            }
        }
    }
}

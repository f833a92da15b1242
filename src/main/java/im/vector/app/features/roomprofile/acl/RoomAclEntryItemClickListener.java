package im.vector.app.features.roomprofile.acl;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * The clicks of an entry row: 0 switches the entry between allowed and denied, 1 deletes it.
 */
public final class RoomAclEntryItemClickListener implements View.OnClickListener {
    public final RoomAclEntryItem_ item;
    public final int classId;

    public RoomAclEntryItemClickListener(RoomAclEntryItem_ item, int classId) {
        this.item = item;
        this.classId = classId;
    }

    @Override
    public final void onClick(View view) {
        Function0 callback = classId == 0 ? item.onTypeChanged : item.onDelete;
        if (callback != null) {
            callback.invoke();
        }
    }
}

package im.vector.app.features.roomprofile.acl;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * The clicks of a section header: 0 adds an entry, 1 expands or collapses the section.
 */
public final class RoomAclSectionItemClickListener implements View.OnClickListener {
    public final RoomAclSectionItem_ item;
    public final int classId;

    public RoomAclSectionItemClickListener(RoomAclSectionItem_ item, int classId) {
        this.item = item;
        this.classId = classId;
    }

    @Override
    public final void onClick(View view) {
        Function0 callback = classId == 0 ? item.onAdd : item.onExpandToggle;
        if (callback != null) {
            callback.invoke();
        }
    }
}

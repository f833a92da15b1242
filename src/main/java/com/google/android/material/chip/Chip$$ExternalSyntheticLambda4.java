package com.google.android.material.chip;

import android.widget.CompoundButton;

import im.vector.app.features.roomprofile.acl.RoomAclIpLiteralsItem_;

import kotlin.jvm.functions.Function1;

/**
 * The check change of the IP literals row (id 4), handed to the row's onChanged with the new value.
 */
public final class Chip$$ExternalSyntheticLambda4 implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int classId;

    public Chip$$ExternalSyntheticLambda4(Object target, int classId) {
        this.target = target;
        this.classId = classId;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Function1 onChanged = ((RoomAclIpLiteralsItem_) target).onChanged;
        if (onChanged != null) {
            onChanged.invoke(isChecked);
        }
    }
}

package im.vector.app.core.epoxy.profiles;

import android.view.View;

/**
 * A member row that also shows whether the user is ignored and their power level's label.
 */
public abstract class ProfileMatrixItemWithPowerLevel extends ProfileMatrixItem {
    public boolean ignoredUser;
    public CharSequence powerLevelLabel;

    @Override
    public void bind(ProfileMatrixItem.Holder holder) {
        super.bind(holder);
        holder.getIgnoredUserView().setVisibility(ignoredUser ? View.VISIBLE : View.GONE);
        holder.getPowerLabel().setText(powerLevelLabel);
        holder.getPowerLabel().setVisibility(powerLevelLabel == null ? View.GONE : View.VISIBLE);
    }
}

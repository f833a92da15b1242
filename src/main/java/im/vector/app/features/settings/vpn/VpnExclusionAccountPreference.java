/*
 * Switch preference that shows an account row from a custom layout with the title kept to one
 * line. On each bind, it hands the row's avatar ImageView to the bindAvatar callback. When the
 * callback is unset or the layout has no such ImageView, the avatar is left alone.
 */
package im.vector.app.features.settings.vpn;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import androidx.preference.PreferenceViewHolder;

import im.vector.app.core.preference.VectorSwitchPreference;
import im.voyage.app.R;

import kotlin.jvm.functions.Function1;

public final class VpnExclusionAccountPreference extends VectorSwitchPreference {
    /**
     * Caller-supplied callback that receives the avatar ImageView on every bind, so a recycled row
     * is redrawn each time; null means no avatar drawing.
     */
    public Function1 bindAvatar;

    public VpnExclusionAccountPreference(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        setLayoutResource(R.layout.item_vpn_exclusion_account);
    }

    @Override // im.vector.app.core.preference.VectorPreference, androidx.preference.Preference
    public final void onBindViewHolder(PreferenceViewHolder preferenceViewHolder) {
        super.onBindViewHolder(preferenceViewHolder);
        ImageView imageView = null;
        View findViewById = preferenceViewHolder.findViewById(android.R.id.title);
        // The instanceof check tolerates a layout without a TextView title; the title is then left
        // unchanged.
        TextView textView = findViewById instanceof TextView ? (TextView) findViewById : null;
        if (textView != null) {
            textView.setSingleLine(true);
        }
        View findViewById2 = preferenceViewHolder.findViewById(R.id.vpnExclusionItemAvatar);
        if (findViewById2 instanceof ImageView) {
            imageView = (ImageView) findViewById2;
        }
        if (imageView != null) {
            Function1 function1 = this.bindAvatar;
            if (function1 != null) {
                function1.invoke(imageView);
            }
        }
    }
}

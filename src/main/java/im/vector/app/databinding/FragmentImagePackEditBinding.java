package im.vector.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import im.vector.app.core.ui.views.RoundedCornerImageView;

/**
 * Holds the views of the image pack edit screen. Each field is final, assigned once in the
 * constructor and never changed afterwards.
 */
public final class FragmentImagePackEditBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final FrameLayout imagePackAvatarContainer;
    public final ImageView imagePackAvatarDelete;
    public final RoundedCornerImageView imagePackAvatarImage;
    public final FrameLayout imagePackExportOverlay;
    public final TextView imagePackExportProgress;
    public final EpoxyRecyclerView imagePackImagesRecycler;
    public final TextInputEditText imagePackNameInput;
    public final TextInputLayout imagePackNameTil;
    public final TextView imagePackReadOnlyNotice;

    /**
     * The constructor checks nothing, so a null argument is stored as is and only fails when that
     * field is used.
     */
    public FragmentImagePackEditBinding(CoordinatorLayout rootView, FrameLayout imagePackAvatarContainer, ImageView imagePackAvatarDelete, RoundedCornerImageView imagePackAvatarImage, FrameLayout imagePackExportOverlay, TextView imagePackExportProgress, EpoxyRecyclerView imagePackImagesRecycler, TextInputEditText imagePackNameInput, TextInputLayout imagePackNameTil, TextView imagePackReadOnlyNotice) {
        this.rootView = rootView;
        this.imagePackAvatarContainer = imagePackAvatarContainer;
        this.imagePackAvatarDelete = imagePackAvatarDelete;
        this.imagePackAvatarImage = imagePackAvatarImage;
        this.imagePackExportOverlay = imagePackExportOverlay;
        this.imagePackExportProgress = imagePackExportProgress;
        this.imagePackImagesRecycler = imagePackImagesRecycler;
        this.imagePackNameInput = imagePackNameInput;
        this.imagePackNameTil = imagePackNameTil;
        this.imagePackReadOnlyNotice = imagePackReadOnlyNotice;
    }

    /**
     * Returns the CoordinatorLayout passed in as rootView, the outermost view of this screen.
     */
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}

package im.vector.app.core.epoxy.profiles;

import android.view.View;

import im.vector.app.core.epoxy.ClickListenerKt;
import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.vector.app.features.home.AvatarRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.gallarel.android.sdk.api.session.crypto.model.UserVerificationLevel;
import org.gallarel.android.sdk.api.util.MatrixItem;

/**
 * A row showing a user or a room: avatar with its trust shield, best name, and the id under it
 * when it differs; [editable] shows the row's arrow.
 */
/*
 * Raw VectorEpoxyModel: the generated models bind through bind(VectorEpoxyHolder), bind(Object)
 * and the holder's own type, as their erased form.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseProfileMatrixItem extends VectorEpoxyModel {
    public AvatarRenderer avatarRenderer;
    public MatrixItem matrixItem;
    public boolean editable = true;
    public UserVerificationLevel userVerificationLevel;
    public Function1<View, Unit> clickListener;

    public BaseProfileMatrixItem(int layoutId) {
        super(layoutId);
    }

    public final AvatarRenderer getAvatarRenderer() {
        return avatarRenderer;
    }

    public final void setAvatarRenderer(AvatarRenderer avatarRenderer) {
        this.avatarRenderer = avatarRenderer;
    }

    public final MatrixItem getMatrixItem() {
        return matrixItem;
    }

    public final void setMatrixItem(MatrixItem matrixItem) {
        this.matrixItem = matrixItem;
    }

    @Override
    public void bind(VectorEpoxyHolder holder) {
        bind((ProfileMatrixItem.Holder) holder);
    }

    public void bind(ProfileMatrixItem.Holder holder) {
        super.bind(holder);
        String bestName = matrixItem.getBestName();
        String matrixId = matrixItem.getId();
        holder.getTitleView().setText(bestName);
        holder.getSubtitleView().setText(matrixId);
        holder.getSubtitleView().setVisibility(bestName.equals(matrixId) ? View.GONE : View.VISIBLE);
        avatarRenderer.render(matrixItem, holder.getAvatarImageView(), null);
        holder.getAvatarDecorationImageView().renderUser(userVerificationLevel);
        holder.getEditableView().setVisibility(editable ? View.VISIBLE : View.GONE);
        ClickListenerKt.onClick(holder.view, clickListener);
    }
}

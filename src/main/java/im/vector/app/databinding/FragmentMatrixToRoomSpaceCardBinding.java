/*
 * Keeps direct references to the views of the fragment_matrix_to_room_space_card layout, so
 * callers reach each child without searching the view tree again. inflate builds the layout,
 * attaches it to a parent only when asked, and hands the root to bind. bind looks up each required
 * child by id in a fixed order. It either passes them all to the constructor or throws on the
 * first one not found, naming it. A returned binding therefore has every field set, and getRoot
 * yields the root RelativeLayout.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.platform.ButtonStateView;
import im.vector.app.core.ui.views.InlineCodeTextView;
import im.voyage.app.R;

/**
 * Every field is final and assigned once in the constructor, so a binding keeps pointing at the
 * same views for its whole life and does not follow views later replaced in the tree.
 */
public final class FragmentMatrixToRoomSpaceCardBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind gets it by casting its argument to
   * RelativeLayout, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * knownMember1 to knownMember5 are five separate required ImageViews, each with its own id; if
   * any one of them is absent, bind throws.
   */
  @NonNull
  public final ImageView knownMember1;

  @NonNull
  public final ImageView knownMember2;

  @NonNull
  public final ImageView knownMember3;

  @NonNull
  public final ImageView knownMember4;

  @NonNull
  public final ImageView knownMember5;

  @NonNull
  public final ImageView matrixToAccessImage;

  @NonNull
  public final TextView matrixToAccessText;

  @NonNull
  public final TextView matrixToCardAliasText;

  @NonNull
  public final ImageView matrixToCardAvatar;

  @NonNull
  public final ProgressBar matrixToCardButtonLoading;

  @NonNull
  public final ConstraintLayout matrixToCardContentVisibility;

  @NonNull
  public final InlineCodeTextView matrixToCardDescText;

  @NonNull
  public final EditText matrixToCardKnockMessage;

  @NonNull
  public final ButtonStateView matrixToCardMainButton;

  @NonNull
  public final TextView matrixToCardNameText;

  @NonNull
  public final ButtonStateView matrixToCardSecondaryButton;

  @NonNull
  public final LinearLayout matrixToMemberPills;

  @NonNull
  public final TextView peopleYouMayKnowText;

  @NonNull
  public final TextView spaceChildMemberCountText;

  public FragmentMatrixToRoomSpaceCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView knownMember1, @NonNull ImageView knownMember2,
      @NonNull ImageView knownMember3, @NonNull ImageView knownMember4,
      @NonNull ImageView knownMember5, @NonNull ImageView matrixToAccessImage,
      @NonNull TextView matrixToAccessText, @NonNull TextView matrixToCardAliasText,
      @NonNull ImageView matrixToCardAvatar, @NonNull ProgressBar matrixToCardButtonLoading,
      @NonNull ConstraintLayout matrixToCardContentVisibility,
      @NonNull InlineCodeTextView matrixToCardDescText,
      @NonNull EditText matrixToCardKnockMessage, @NonNull ButtonStateView matrixToCardMainButton,
      @NonNull TextView matrixToCardNameText,
      @NonNull ButtonStateView matrixToCardSecondaryButton,
      @NonNull LinearLayout matrixToMemberPills, @NonNull TextView peopleYouMayKnowText,
      @NonNull TextView spaceChildMemberCountText) {
    this.rootView = rootView;
    this.knownMember1 = knownMember1;
    this.knownMember2 = knownMember2;
    this.knownMember3 = knownMember3;
    this.knownMember4 = knownMember4;
    this.knownMember5 = knownMember5;
    this.matrixToAccessImage = matrixToAccessImage;
    this.matrixToAccessText = matrixToAccessText;
    this.matrixToCardAliasText = matrixToCardAliasText;
    this.matrixToCardAvatar = matrixToCardAvatar;
    this.matrixToCardButtonLoading = matrixToCardButtonLoading;
    this.matrixToCardContentVisibility = matrixToCardContentVisibility;
    this.matrixToCardDescText = matrixToCardDescText;
    this.matrixToCardKnockMessage = matrixToCardKnockMessage;
    this.matrixToCardMainButton = matrixToCardMainButton;
    this.matrixToCardNameText = matrixToCardNameText;
    this.matrixToCardSecondaryButton = matrixToCardSecondaryButton;
    this.matrixToMemberPills = matrixToMemberPills;
    this.peopleYouMayKnowText = peopleYouMayKnowText;
    this.spaceChildMemberCountText = spaceChildMemberCountText;
  }

  /**
   * Satisfies ViewBinding by handing back the stored root, the same object bind received.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The parent is given to the inflater so the root's layout parameters are built for that
   * parent's type, but false stops the inflater from attaching it. When attachToParent is true,
   * parent must be non-null, because addView is called on it without a check.
   */
  @NonNull
  public static FragmentMatrixToRoomSpaceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_matrix_to_room_space_card, parent, false);
    // Attaching here rather than through the inflater keeps root as the view passed to bind;
    // inflating with attach set to true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatrixToRoomSpaceCardBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the single error path after it,
    // skipping construction entirely.
    missingId: {
      // Worked case: if knownMember1 and knownMember2 are found but knownMember3 is not, the break
      // leaves id equal to R.id.knownMember3, and the exception message names knownMember3.
      id = R.id.knownMember1;
      // The explicit cast assumes the view under this id has this type; a different widget under
      // the id fails with ClassCastException rather than the missing-view error.
      ImageView knownMember1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (knownMember1 == null) {
        break missingId;
      }

      id = R.id.knownMember2;
      ImageView knownMember2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (knownMember2 == null) {
        break missingId;
      }

      id = R.id.knownMember3;
      ImageView knownMember3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (knownMember3 == null) {
        break missingId;
      }

      id = R.id.knownMember4;
      ImageView knownMember4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (knownMember4 == null) {
        break missingId;
      }

      id = R.id.knownMember5;
      ImageView knownMember5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (knownMember5 == null) {
        break missingId;
      }

      id = R.id.matrixToAccessImage;
      ImageView matrixToAccessImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (matrixToAccessImage == null) {
        break missingId;
      }

      id = R.id.matrixToAccessText;
      TextView matrixToAccessText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (matrixToAccessText == null) {
        break missingId;
      }

      id = R.id.matrixToCardAliasText;
      TextView matrixToCardAliasText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (matrixToCardAliasText == null) {
        break missingId;
      }

      id = R.id.matrixToCardAvatar;
      ImageView matrixToCardAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (matrixToCardAvatar == null) {
        break missingId;
      }

      id = R.id.matrixToCardButtonLoading;
      ProgressBar matrixToCardButtonLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (matrixToCardButtonLoading == null) {
        break missingId;
      }

      id = R.id.matrixToCardContentVisibility;
      ConstraintLayout matrixToCardContentVisibility = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (matrixToCardContentVisibility == null) {
        break missingId;
      }

      id = R.id.matrixToCardDescText;
      InlineCodeTextView matrixToCardDescText = (InlineCodeTextView) ViewBindings.findChildViewById(rootView, id);
      if (matrixToCardDescText == null) {
        break missingId;
      }

      id = R.id.matrixToCardKnockMessage;
      EditText matrixToCardKnockMessage = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (matrixToCardKnockMessage == null) {
        break missingId;
      }

      id = R.id.matrixToCardMainButton;
      ButtonStateView matrixToCardMainButton = (ButtonStateView) ViewBindings.findChildViewById(rootView, id);
      if (matrixToCardMainButton == null) {
        break missingId;
      }

      id = R.id.matrixToCardNameText;
      TextView matrixToCardNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (matrixToCardNameText == null) {
        break missingId;
      }

      id = R.id.matrixToCardSecondaryButton;
      ButtonStateView matrixToCardSecondaryButton = (ButtonStateView) ViewBindings.findChildViewById(rootView, id);
      if (matrixToCardSecondaryButton == null) {
        break missingId;
      }

      // The header barrier, and spaceChildMemberCountIcon further down, are checked the same way,
      // so a layout without them also makes bind throw.
      id = R.id.matrixToHeaderBarrier;
      Barrier matrixToHeaderBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (matrixToHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.matrixToMemberPills;
      LinearLayout matrixToMemberPills = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (matrixToMemberPills == null) {
        break missingId;
      }

      id = R.id.peopleYouMayKnowText;
      TextView peopleYouMayKnowText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (peopleYouMayKnowText == null) {
        break missingId;
      }

      id = R.id.spaceChildMemberCountIcon;
      ImageView spaceChildMemberCountIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (spaceChildMemberCountIcon == null) {
        break missingId;
      }

      id = R.id.spaceChildMemberCountText;
      TextView spaceChildMemberCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (spaceChildMemberCountText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so none of these arguments is null.
      return new FragmentMatrixToRoomSpaceCardBinding((RelativeLayout) rootView, knownMember1,
          knownMember2, knownMember3, knownMember4, knownMember5, matrixToAccessImage,
          matrixToAccessText, matrixToCardAliasText, matrixToCardAvatar, matrixToCardButtonLoading,
          matrixToCardContentVisibility, matrixToCardDescText, matrixToCardKnockMessage,
          matrixToCardMainButton, matrixToCardNameText, matrixToCardSecondaryButton,
          matrixToMemberPills, peopleYouMayKnowText, spaceChildMemberCountText);
    }
    // getResourceName gives the id's full name in package:type/entry form, which identifies the
    // missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing before any construction means no caller ever receives a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

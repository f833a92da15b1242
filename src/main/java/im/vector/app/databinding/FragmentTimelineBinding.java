/*
 * Binds the timeline screen's layout to typed fields, so callers reach each child view directly
 * instead of looking it up again. inflate builds the view tree from the fragment_timeline layout
 * and hands it to bind. bind looks up every required child by id in a fixed order and wraps the
 * two included sub-layouts in their own binding objects; only then does it call the constructor.
 * If any required view is absent, bind stops at the first gap and throws, so a returned binding
 * has every field filled. getRoot hands back the same root the binding was built from.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import im.vector.app.core.platform.BadgeFloatingActionButton;
import im.vector.app.core.platform.ButtonStateView;
import im.vector.app.core.ui.views.MassRedactionBannerView;
import im.vector.app.core.ui.views.NotificationAreaView;
import im.vector.app.core.ui.views.PinnedMessagesBannerView;
import im.vector.app.core.ui.views.UserIdentityWarningView;
import im.vector.app.features.location.live.LiveLocationStatusView;
import im.vector.app.features.reactions.EmojiPanelHostLayout;
import im.vector.app.features.sync.widget.SyncStateView;
import im.voyage.app.R;

public final class FragmentTimelineBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to EmojiPanelHostLayout, so the
   * layout's top element must be that type.
   */
  @NonNull
  public final EmojiPanelHostLayout rootView;

  @NonNull
  public final FrameLayout autocompleteContainer;

  @NonNull
  public final FrameLayout composerContainer;

  /**
   * Holds the ViewStub itself, a placeholder that stays empty until inflated, not the view it
   * later turns into.
   */
  @NonNull
  public final ViewStub failedMessagesWarningStub;

  /**
   * Holds a binding object built over the included view rather than the view itself; reach the
   * included root through that binding.
   */
  @NonNull
  public final ViewStateBinding includeRoomToolbar;

  /**
   * Built from the included view plus three children that are looked up inside that view, not
   * inside the fragment root.
   */
  @NonNull
  public final ItemPollOptionBinding includeThreadToolbar;

  /**
   * Like failedMessagesWarningStub, this keeps the stub reference, not the content it inflates
   * into later.
   */
  @NonNull
  public final ViewStub inviteViewStub;

  @NonNull
  public final BadgeFloatingActionButton jumpToBottomView;

  @NonNull
  public final Chip jumpToReadMarkerView;

  @NonNull
  public final LiveLocationStatusView liveLocationStatusIndicator;

  @NonNull
  public final MassRedactionBannerView massRedactionBanner;

  @NonNull
  public final NotificationAreaView notificationAreaView;

  @NonNull
  public final PinnedMessagesBannerView pinnedMessagesBanner;

  @NonNull
  public final ConstraintLayout roomNotFound;

  @NonNull
  public final TextView roomNotFoundText;

  @NonNull
  public final ButtonStateView roomPreviewDeclineButton;

  @NonNull
  public final LinearLayout roomPreviewJoinBar;

  @NonNull
  public final ButtonStateView roomPreviewJoinButton;

  @NonNull
  public final TextView roomPreviewJoinPrompt;

  @NonNull
  public final MaterialToolbar roomToolbar;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final SyncStateView syncStateView;

  @NonNull
  public final RecyclerView timelineRecyclerView;

  @NonNull
  public final LinearLayout tombstoneBanner;

  @NonNull
  public final MaterialButton tombstoneBannerJoinButton;

  @NonNull
  public final TextView tombstoneBannerText;

  @NonNull
  public final UserIdentityWarningView userIdentityWarningView;

  @NonNull
  public final FrameLayout voiceMessageRecorderContainer;

  /**
   * Stores each reference as given, with no checks. bind is the path that guarantees non-null
   * values, so a direct caller must supply valid views itself.
   */
  public FragmentTimelineBinding(@NonNull EmojiPanelHostLayout rootView,
      @NonNull FrameLayout autocompleteContainer, @NonNull FrameLayout composerContainer,
      @NonNull ViewStub failedMessagesWarningStub, @NonNull ViewStateBinding includeRoomToolbar,
      @NonNull ItemPollOptionBinding includeThreadToolbar, @NonNull ViewStub inviteViewStub,
      @NonNull BadgeFloatingActionButton jumpToBottomView, @NonNull Chip jumpToReadMarkerView,
      @NonNull LiveLocationStatusView liveLocationStatusIndicator,
      @NonNull MassRedactionBannerView massRedactionBanner,
      @NonNull NotificationAreaView notificationAreaView,
      @NonNull PinnedMessagesBannerView pinnedMessagesBanner,
      @NonNull ConstraintLayout roomNotFound, @NonNull TextView roomNotFoundText,
      @NonNull ButtonStateView roomPreviewDeclineButton,
      @NonNull LinearLayout roomPreviewJoinBar,
      @NonNull ButtonStateView roomPreviewJoinButton, @NonNull TextView roomPreviewJoinPrompt,
      @NonNull MaterialToolbar roomToolbar, @NonNull ConstraintLayout rootConstraintLayout,
      @NonNull SyncStateView syncStateView, @NonNull RecyclerView timelineRecyclerView,
      @NonNull LinearLayout tombstoneBanner, @NonNull MaterialButton tombstoneBannerJoinButton,
      @NonNull TextView tombstoneBannerText,
      @NonNull UserIdentityWarningView userIdentityWarningView,
      @NonNull FrameLayout voiceMessageRecorderContainer) {
    this.rootView = rootView;
    this.autocompleteContainer = autocompleteContainer;
    this.composerContainer = composerContainer;
    this.failedMessagesWarningStub = failedMessagesWarningStub;
    this.includeRoomToolbar = includeRoomToolbar;
    this.includeThreadToolbar = includeThreadToolbar;
    this.inviteViewStub = inviteViewStub;
    this.jumpToBottomView = jumpToBottomView;
    this.jumpToReadMarkerView = jumpToReadMarkerView;
    this.liveLocationStatusIndicator = liveLocationStatusIndicator;
    this.massRedactionBanner = massRedactionBanner;
    this.notificationAreaView = notificationAreaView;
    this.pinnedMessagesBanner = pinnedMessagesBanner;
    this.roomNotFound = roomNotFound;
    this.roomNotFoundText = roomNotFoundText;
    this.roomPreviewDeclineButton = roomPreviewDeclineButton;
    this.roomPreviewJoinBar = roomPreviewJoinBar;
    this.roomPreviewJoinButton = roomPreviewJoinButton;
    this.roomPreviewJoinPrompt = roomPreviewJoinPrompt;
    this.roomToolbar = roomToolbar;
    this.rootConstraintLayout = rootConstraintLayout;
    this.syncStateView = syncStateView;
    this.timelineRecyclerView = timelineRecyclerView;
    this.tombstoneBanner = tombstoneBanner;
    this.tombstoneBannerJoinButton = tombstoneBannerJoinButton;
    this.tombstoneBannerText = tombstoneBannerText;
    this.userIdentityWarningView = userIdentityWarningView;
    this.voiceMessageRecorderContainer = voiceMessageRecorderContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns rootView, the top of the inflated tree, for callers that need a plain View.
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root, not
    // parent, while parent still supplies layout params. bind needs that root so it can cast it.
    View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
    // Attaching by hand after inflation means the same root object reaches bind whether or not
    // attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that failed. That
    // skips the constructor and falls through to the error code after the block.
    missingId: {
      // id is reassigned before each lookup. For example, if autocompleteContainer is found but
      // composerContainer is not, id equals R.id.composerContainer at the break, and the error
      // names that id.
      id = R.id.autocompleteContainer;
      FrameLayout autocompleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteContainer == null) {
        break missingId;
      }

      id = R.id.composerContainer;
      FrameLayout composerContainer = ViewBindings.findChildViewById(rootView, id);
      if (composerContainer == null) {
        break missingId;
      }

      id = R.id.failedMessagesWarningStub;
      ViewStub failedMessagesWarningStub = ViewBindings.findChildViewById(rootView, id);
      if (failedMessagesWarningStub == null) {
        break missingId;
      }

      id = R.id.includeRoomToolbar;
      View includeRoomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeRoomToolbar == null) {
        break missingId;
      }
      // The included layout's root is found by its include id and then wrapped; this wrapper's
      // constructor takes only that one view.
      ViewStateBinding binding_includeRoomToolbar = new ViewStateBinding(includeRoomToolbar);

      id = R.id.includeThreadToolbar;
      View includeThreadToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeThreadToolbar == null) {
        break missingId;
      }
      // This lookup and the two after it search inside the included view, not rootView, so these
      // ids must exist within the included layout. A miss here is reported like any other.
      id = R.id.threadToolbarTitleView;
      View threadToolbarTitleView = ViewBindings.findChildViewById(includeThreadToolbar, id);
      if (threadToolbarTitleView == null) {
        break missingId;
      }
      id = R.id.threadToolbarAvatarImageView;
      View threadToolbarAvatarImageView = ViewBindings.findChildViewById(includeThreadToolbar, id);
      if (threadToolbarAvatarImageView == null) {
        break missingId;
      }
      id = R.id.threadToolbarRoomNameView;
      View threadToolbarRoomNameView = ViewBindings.findChildViewById(includeThreadToolbar, id);
      if (threadToolbarRoomNameView == null) {
        break missingId;
      }
      // Arguments are the include's root followed by its three children, in the order they were
      // looked up.
      ItemPollOptionBinding binding_includeThreadToolbar = new ItemPollOptionBinding(includeThreadToolbar, threadToolbarTitleView, threadToolbarAvatarImageView, threadToolbarRoomNameView);

      id = R.id.inviteViewStub;
      ViewStub inviteViewStub = ViewBindings.findChildViewById(rootView, id);
      if (inviteViewStub == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared type of the variable sets the cast. A view
      // of some other class under this id fails with ClassCastException rather than returning
      // null.
      id = R.id.jumpToBottomView;
      BadgeFloatingActionButton jumpToBottomView = ViewBindings.findChildViewById(rootView, id);
      if (jumpToBottomView == null) {
        break missingId;
      }

      id = R.id.jumpToReadMarkerView;
      Chip jumpToReadMarkerView = ViewBindings.findChildViewById(rootView, id);
      if (jumpToReadMarkerView == null) {
        break missingId;
      }

      id = R.id.liveLocationStatusIndicator;
      LiveLocationStatusView liveLocationStatusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveLocationStatusIndicator == null) {
        break missingId;
      }

      id = R.id.massRedactionBanner;
      MassRedactionBannerView massRedactionBanner = ViewBindings.findChildViewById(rootView, id);
      if (massRedactionBanner == null) {
        break missingId;
      }

      id = R.id.notificationAreaView;
      NotificationAreaView notificationAreaView = ViewBindings.findChildViewById(rootView, id);
      if (notificationAreaView == null) {
        break missingId;
      }

      id = R.id.pinnedMessagesBanner;
      PinnedMessagesBannerView pinnedMessagesBanner = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessagesBanner == null) {
        break missingId;
      }

      id = R.id.roomNotFound;
      ConstraintLayout roomNotFound = ViewBindings.findChildViewById(rootView, id);
      if (roomNotFound == null) {
        break missingId;
      }

      id = R.id.roomNotFoundText;
      TextView roomNotFoundText = ViewBindings.findChildViewById(rootView, id);
      if (roomNotFoundText == null) {
        break missingId;
      }

      id = R.id.roomPreviewDeclineButton;
      ButtonStateView roomPreviewDeclineButton = ViewBindings.findChildViewById(rootView, id);
      if (roomPreviewDeclineButton == null) {
        break missingId;
      }

      id = R.id.roomPreviewJoinBar;
      LinearLayout roomPreviewJoinBar = ViewBindings.findChildViewById(rootView, id);
      if (roomPreviewJoinBar == null) {
        break missingId;
      }

      id = R.id.roomPreviewJoinButton;
      ButtonStateView roomPreviewJoinButton = ViewBindings.findChildViewById(rootView, id);
      if (roomPreviewJoinButton == null) {
        break missingId;
      }

      id = R.id.roomPreviewJoinPrompt;
      TextView roomPreviewJoinPrompt = ViewBindings.findChildViewById(rootView, id);
      if (roomPreviewJoinPrompt == null) {
        break missingId;
      }

      id = R.id.roomToolbar;
      MaterialToolbar roomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (roomToolbar == null) {
        break missingId;
      }

      id = R.id.rootConstraintLayout;
      ConstraintLayout rootConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootConstraintLayout == null) {
        break missingId;
      }

      id = R.id.syncStateView;
      SyncStateView syncStateView = ViewBindings.findChildViewById(rootView, id);
      if (syncStateView == null) {
        break missingId;
      }

      id = R.id.timelineRecyclerView;
      RecyclerView timelineRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timelineRecyclerView == null) {
        break missingId;
      }

      id = R.id.tombstoneBanner;
      LinearLayout tombstoneBanner = ViewBindings.findChildViewById(rootView, id);
      if (tombstoneBanner == null) {
        break missingId;
      }

      id = R.id.tombstoneBannerJoinButton;
      MaterialButton tombstoneBannerJoinButton = ViewBindings.findChildViewById(rootView, id);
      if (tombstoneBannerJoinButton == null) {
        break missingId;
      }

      id = R.id.tombstoneBannerText;
      TextView tombstoneBannerText = ViewBindings.findChildViewById(rootView, id);
      if (tombstoneBannerText == null) {
        break missingId;
      }

      id = R.id.userIdentityWarningView;
      UserIdentityWarningView userIdentityWarningView = ViewBindings.findChildViewById(rootView, id);
      if (userIdentityWarningView == null) {
        break missingId;
      }

      id = R.id.voiceMessageRecorderContainer;
      FrameLayout voiceMessageRecorderContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceMessageRecorderContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is an EmojiPanelHostLayout; any other root type
      // throws ClassCastException here, after all lookups have succeeded.
      return new FragmentTimelineBinding((EmojiPanelHostLayout) rootView, autocompleteContainer,
          composerContainer, failedMessagesWarningStub, binding_includeRoomToolbar,
          binding_includeThreadToolbar, inviteViewStub, jumpToBottomView, jumpToReadMarkerView,
          liveLocationStatusIndicator, massRedactionBanner, notificationAreaView,
          pinnedMessagesBanner, roomNotFound, roomNotFoundText, roomPreviewDeclineButton,
          roomPreviewJoinBar, roomPreviewJoinButton, roomPreviewJoinPrompt, roomToolbar,
          rootConstraintLayout, syncStateView, timelineRecyclerView, tombstoneBanner,
          tombstoneBannerJoinButton, tombstoneBannerText, userIdentityWarningView,
          voiceMessageRecorderContainer);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its resource
    // name, in the package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the non-null return contract, so callers never get
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

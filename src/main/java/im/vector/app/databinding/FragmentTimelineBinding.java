package im.vector.app.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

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

/**
 * Holds direct references to the timeline screen's views, so callers need no repeated findViewById
 * lookups. Every field is final and non-null. The ViewStub fields point at stubs, not at the views
 * they inflate.
 */
public final class FragmentTimelineBinding implements ViewBinding {
  @NonNull
  public final EmojiPanelHostLayout rootView;

  @NonNull
  public final FrameLayout autocompleteContainer;

  @NonNull
  public final FrameLayout composerContainer;

  /**
   * After inflate() a ViewStub removes itself from the hierarchy, so this field and inviteViewStub
   * keep pointing at the detached stub. Keep the view that inflate() returns instead.
   */
  @NonNull
  public final ViewStub failedMessagesWarningStub;

  /**
   * includeRoomToolbar and includeThreadToolbar hold nested bindings, not views. Reach their
   * children through those objects' own fields.
   */
  @NonNull
  public final ViewStateBinding includeRoomToolbar;

  @NonNull
  public final ItemPollOptionBinding includeThreadToolbar;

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
   * Parameters follow the field order, which is alphabetical by name after rootView. Adding a view
   * means changing this signature and every call that builds the binding. Many parameters share a
   * type, such as FrameLayout, TextView or ButtonStateView, so a swapped pair still compiles.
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

  /**
   * Returns the outermost EmojiPanelHostLayout, which is the view to attach to a parent.
   * rootConstraintLayout is a separate inner view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

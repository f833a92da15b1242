package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.vector.app.features.attachments.editor.video.VideoTimelineStripView;
import im.vector.app.features.attachments.preview.WaveformScrubView;

/**
 * Holds typed references to the audio editor layout's views. The constructor only stores what it
 * is given, so each field is exactly the view passed in; nothing is looked up or checked here.
 */
public final class ActivityAudioEditorBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppBarLayout audioEditorAppBar;

  @NonNull public final ImageView audioEditorArt;

  @NonNull public final TextView audioEditorArtist;

  @NonNull public final ImageView audioEditorBackdrop;

  @NonNull public final TextView audioEditorDurationLabel;

  @NonNull public final Button audioEditorExportCancel;

  @NonNull public final LinearLayout audioEditorExportOverlay;

  @NonNull public final ProgressBar audioEditorExportProgress;

  @NonNull public final TextView audioEditorName;

  @NonNull public final FloatingActionButton audioEditorSaveButton;

  /**
   * Typed as plain View, so only View methods are available on the scrim without a cast.
   */
  @NonNull public final View audioEditorScrim;

  @NonNull public final VideoTimelineStripView audioEditorTimeline;

  @NonNull public final MaterialToolbar audioEditorToolbar;

  @NonNull public final WaveformScrubView audioEditorWaveform;

  @NonNull public final ConstraintLayout coordinatorLayout;

  public ActivityAudioEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout audioEditorAppBar, @NonNull ImageView audioEditorArt,
      @NonNull TextView audioEditorArtist, @NonNull ImageView audioEditorBackdrop,
      @NonNull TextView audioEditorDurationLabel, @NonNull Button audioEditorExportCancel,
      @NonNull LinearLayout audioEditorExportOverlay,
      @NonNull ProgressBar audioEditorExportProgress, @NonNull TextView audioEditorName,
      @NonNull FloatingActionButton audioEditorSaveButton, @NonNull View audioEditorScrim,
      @NonNull VideoTimelineStripView audioEditorTimeline,
      @NonNull MaterialToolbar audioEditorToolbar, @NonNull WaveformScrubView audioEditorWaveform,
      @NonNull ConstraintLayout coordinatorLayout) {
    this.rootView = rootView;
    this.audioEditorAppBar = audioEditorAppBar;
    this.audioEditorArt = audioEditorArt;
    this.audioEditorArtist = audioEditorArtist;
    this.audioEditorBackdrop = audioEditorBackdrop;
    this.audioEditorDurationLabel = audioEditorDurationLabel;
    this.audioEditorExportCancel = audioEditorExportCancel;
    this.audioEditorExportOverlay = audioEditorExportOverlay;
    this.audioEditorExportProgress = audioEditorExportProgress;
    this.audioEditorName = audioEditorName;
    this.audioEditorSaveButton = audioEditorSaveButton;
    this.audioEditorScrim = audioEditorScrim;
    this.audioEditorTimeline = audioEditorTimeline;
    this.audioEditorToolbar = audioEditorToolbar;
    this.audioEditorWaveform = audioEditorWaveform;
    this.coordinatorLayout = coordinatorLayout;
  }

  /**
   * Returns the same object passed as rootView. The fields stay meaningful only while that view
   * tree is in use.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

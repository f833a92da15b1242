/*
 * Holds typed references to every view the audio editor layout needs, so callers reach each one
 * through a field instead of looking it up by id. The two inflate overloads inflate
 * R.layout.activity_audio_editor and hand the result to bind. bind finds fifteen required child
 * views by id in a fixed order, casts the root to ConstraintLayout and passes everything to the
 * constructor. The first lookup that returns null ends the search, and bind throws a
 * NullPointerException that names that id, so a partly filled binding is never returned.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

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

public final class ActivityAudioEditorBinding implements ViewBinding {
  /**
   * The view returned by getRoot. bind fills it by casting the view it was given, so it is that
   * same object, not the result of a lookup.
   */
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

  @NonNull public final View audioEditorScrim;

  @NonNull public final VideoTimelineStripView audioEditorTimeline;

  @NonNull public final MaterialToolbar audioEditorToolbar;

  @NonNull public final WaveformScrubView audioEditorWaveform;

  /**
   * Looked up by id among rootView's children, so it is a view separate from rootView even though
   * both are ConstraintLayouts.
   */
  @NonNull public final ConstraintLayout coordinatorLayout;

  /**
   * Only stores the references and checks nothing itself. The argument order must match the call
   * at the end of bind, which passes only views it has already found non-null.
   */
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
   * Returns the outermost inflated view, the one to place in a window or parent, rather than any
   * of the child fields.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root gets no layout params from a parent and is
   * left unattached.
   */
  @NonNull
  public static ActivityAudioEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityAudioEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed so the inflater can build matching layout params, but attaching is left to
    // the next step. This keeps the returned view the layout's own root rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.activity_audio_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach step, so if a required view is missing, bind throws after root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree that has these ids, not only one from inflate. rootView must be a
   * ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityAudioEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before searching, so after a break out of this block id still holds the id
    // that was not found. For example, if the toolbar is absent, the checks stop with id equal to
    // R.id.audioEditorToolbar, and the waveform and coordinator lookups never run.
    missingId: {
      id = R.id.audioEditorAppBar;
      // findChildViewById returns null when no child has the id. The result takes the variable's
      // type, so a view with the right id but a different class fails with ClassCastException
      // rather than null.
      AppBarLayout audioEditorAppBar = ViewBindings.findChildViewById(rootView, id);
      if (audioEditorAppBar == null) {
        break missingId;
      }

      id = R.id.audioEditorArt;
      ImageView audioEditorArt = ViewBindings.findChildViewById(rootView, id);
      if (audioEditorArt == null) {
        break missingId;
      }

      id = R.id.audioEditorArtist;
      TextView audioEditorArtist = ViewBindings.findChildViewById(rootView, id);
      if (audioEditorArtist == null) {
        break missingId;
      }

      id = R.id.audioEditorBackdrop;
      ImageView audioEditorBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (audioEditorBackdrop == null) {
        break missingId;
      }

      id = R.id.audioEditorDurationLabel;
      TextView audioEditorDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (audioEditorDurationLabel == null) {
        break missingId;
      }

      id = R.id.audioEditorExportCancel;
      Button audioEditorExportCancel = ViewBindings.findChildViewById(rootView, id);
      if (audioEditorExportCancel == null) {
        break missingId;
      }

      id = R.id.audioEditorExportOverlay;
      LinearLayout audioEditorExportOverlay = ViewBindings.findChildViewById(rootView, id);
      if (audioEditorExportOverlay == null) {
        break missingId;
      }

      id = R.id.audioEditorExportProgress;
      ProgressBar audioEditorExportProgress = ViewBindings.findChildViewById(rootView, id);
      if (audioEditorExportProgress == null) {
        break missingId;
      }

      id = R.id.audioEditorName;
      TextView audioEditorName = ViewBindings.findChildViewById(rootView, id);
      if (audioEditorName == null) {
        break missingId;
      }

      id = R.id.audioEditorSaveButton;
      FloatingActionButton audioEditorSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (audioEditorSaveButton == null) {
        break missingId;
      }

      id = R.id.audioEditorScrim;
      View audioEditorScrim = ViewBindings.findChildViewById(rootView, id);
      if (audioEditorScrim == null) {
        break missingId;
      }

      id = R.id.audioEditorTimeline;
      VideoTimelineStripView audioEditorTimeline = ViewBindings.findChildViewById(rootView, id);
      if (audioEditorTimeline == null) {
        break missingId;
      }

      id = R.id.audioEditorToolbar;
      MaterialToolbar audioEditorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (audioEditorToolbar == null) {
        break missingId;
      }

      id = R.id.audioEditorWaveform;
      WaveformScrubView audioEditorWaveform = ViewBindings.findChildViewById(rootView, id);
      if (audioEditorWaveform == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      ConstraintLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The root is cast here, after the child
      // checks, so a missing child is reported before a wrong root type.
      return new ActivityAudioEditorBinding((ConstraintLayout) rootView, audioEditorAppBar, audioEditorArt, audioEditorArtist, audioEditorBackdrop, audioEditorDurationLabel, audioEditorExportCancel, audioEditorExportOverlay, audioEditorExportProgress, audioEditorName, audioEditorSaveButton, audioEditorScrim, audioEditorTimeline, audioEditorToolbar, audioEditorWaveform, coordinatorLayout);
    }
    // Turns the numeric id left by the failed step into its full resource name, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing catches this, so it reaches whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

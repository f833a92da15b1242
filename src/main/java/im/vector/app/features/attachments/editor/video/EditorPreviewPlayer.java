/*
 * Describes a video preview player that renders onto a Surface. It is opened with a context, uri,
 * surface, start position and listener, then driven through play, pause, seeking, speed, volume
 * and an optional playback range.
 */
package im.vector.app.features.attachments.editor.video;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

public abstract interface EditorPreviewPlayer
{
  public abstract void clearPlaybackRange();
  
  public abstract int getAudioSessionId();
  
  public abstract boolean getCoalescesSeeks();
  
  public abstract boolean getEnforcesRange();
  
  public abstract long getPositionUs();
  
  /**
   * The return type is a boxed Long, so callers must handle a null result.
   */
  public abstract Long getShownFrameUs();
  
  public abstract boolean isPlaying();
  
  public abstract void open(Context context, Uri uri, Surface surface, long positionUs, LegacyEditorPreviewPlayer listener);
  
  public abstract void pause();
  
  public abstract void play();
  
  public abstract void release();
  
  /**
   * The boolean chooses between an exact seek and a non-exact one.
   */
  public abstract void seekTo(long positionUs, boolean exact);
  
  public abstract void setPlaybackRange(long startUs, long endUs);
  
  public abstract void setSpeed(float speed, boolean preservePitch);
  
  public abstract void setVolume(float volume);
}

package org.gallarel.android.sdk.api.session.room.model.message;

/**
 * The tags of an audio file ("audio_metadata"). Moshi reads and writes its fields by reflection.
 */
public final class AudioMetadata {
    public final String title;
    public final String artist;
    public final String album;

    public AudioMetadata(String title, String artist, String album) {
        this.title = title;
        this.artist = artist;
        this.album = album;
    }
}

package im.vector.app.features.imagepack.edit;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the documents out of a picker's result.
 */
public final class PickedUris {
    private PickedUris() {
    }

    /**
     * The documents a picker returned: every item of a multiple pick, else the single data URI;
     * empty when there is none.
     */
    public static List<Uri> extractPickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}

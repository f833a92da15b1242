package im.vector.app.features.roomdirectory;

import com.vanniktech.blurhash.Utils;

public final class RoomDirectoryAction$LoadMore extends Utils {

    /**
     * Carries no data, so a single shared instance serves every request.
     */
    public static final RoomDirectoryAction$LoadMore INSTANCE = new RoomDirectoryAction$LoadMore();
}

package im.vector.app.features.devtools;

// Several parameterless menu actions share this class; each is a distinct instance compared by identity.
public final class RoomDevToolAction$MenuEdit extends RoomDevToolAction {
    public static final RoomDevToolAction$MenuEdit SEND_CUSTOM_MESSAGE = new RoomDevToolAction$MenuEdit();
    public static final RoomDevToolAction$MenuEdit SEND_CUSTOM_STATE = new RoomDevToolAction$MenuEdit();
    /**
     * INSTANCE and each named instance are separate objects, so they must be told apart by
     * field, not by class.
     */
    public static final RoomDevToolAction$MenuEdit INSTANCE = new RoomDevToolAction$MenuEdit();
    public static final RoomDevToolAction$MenuEdit BACK = new RoomDevToolAction$MenuEdit();
    public static final RoomDevToolAction$MenuEdit MENU_EDIT = new RoomDevToolAction$MenuEdit();
    public static final RoomDevToolAction$MenuEdit MENU_ITEM_SEND = new RoomDevToolAction$MenuEdit();
}

package im.vector.app.features.devtools;

// Several parameterless menu actions share this class; each is a distinct instance compared by identity.
public final class RoomDevToolAction$MenuEdit extends RoomDevToolAction {
    public static final RoomDevToolAction$MenuEdit INSTANCE$1 = new RoomDevToolAction$MenuEdit();
    public static final RoomDevToolAction$MenuEdit INSTANCE$2 = new RoomDevToolAction$MenuEdit();
    /**
     * INSTANCE and each numbered INSTANCE$n are separate objects, so they must be told apart by
     * field, not by class.
     */
    public static final RoomDevToolAction$MenuEdit INSTANCE = new RoomDevToolAction$MenuEdit();
    public static final RoomDevToolAction$MenuEdit INSTANCE$3 = new RoomDevToolAction$MenuEdit();
    public static final RoomDevToolAction$MenuEdit INSTANCE$4 = new RoomDevToolAction$MenuEdit();
    public static final RoomDevToolAction$MenuEdit INSTANCE$5 = new RoomDevToolAction$MenuEdit();
}

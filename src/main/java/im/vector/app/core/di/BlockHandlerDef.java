package im.vector.app.core.di;

/**
 * Small use cases that R8 merged under the name of a markwon class, built with no state or over
 * one or two others (the notification status, the session start's checks). Moved here from the
 * library's package; each form keeps what it was built with.
 */
public final class BlockHandlerDef {
    public final BlockHandlerDef first;
    public final BlockHandlerDef second;

    public BlockHandlerDef() {
        this(null, null);
    }

    public BlockHandlerDef(BlockHandlerDef first) {
        this(first, null);
    }

    public BlockHandlerDef(BlockHandlerDef first, BlockHandlerDef second) {
        this.first = first;
        this.second = second;
    }
}

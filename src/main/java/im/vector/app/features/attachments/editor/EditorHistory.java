package im.vector.app.features.attachments.editor;

import java.util.ArrayList;
import java.util.List;

/**
 * The undo history of an editor: the recorded states, oldest first, and which one is shown.
 *
 * symbol: the most states kept
 * children: the recorded states
 * terminalBits: the index in children of the state shown
 */
public final class EditorHistory {
    public final int symbol;
    public final List<Object> children = new ArrayList<>();
    public int terminalBits;

    public EditorHistory(int symbol) {
        this.symbol = symbol;
    }
}

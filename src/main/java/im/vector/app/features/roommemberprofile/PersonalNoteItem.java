package im.vector.app.features.roommemberprofile;

import android.text.method.MovementMethod;
import android.view.View;
import android.widget.TextView;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.vector.app.core.extensions.PersonalNoteTextWatcher;
import im.voyage.app.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * The session's user's personal note about a member: shown rendered (renderedNote, through
 * renderRichContent when given) until tapped, then edited in place. The draft, the selection and
 * whether it is being edited live with the owner (draftProvider, selectionProvider,
 * editingProvider), so that they survive the row being bound again; the owner hears of each change.
 * Raw over VectorEpoxyModel, as the generated model reads it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class PersonalNoteItem extends VectorEpoxyModel {
    public String noteSource;
    public CharSequence renderedNote;
    public Function2<TextView, CharSequence, Unit> renderRichContent;
    /** Changed by the owner to have the row bound again with the same note. */
    public long generation;
    public MovementMethod movementMethod;
    public Function0<Boolean> editingProvider;
    public Function0<String> draftProvider;
    public Function0<Pair<Integer, Integer>> selectionProvider;
    public Function2<Integer, Integer, Unit> onSelectionStashed;
    public Function1<String, Unit> onNoteChanged;
    public Function1<Boolean, Unit> onEditingChanged;
    public Function1<String, Unit> onDraftChanged;
    public Function0<Unit> onDetachedWhileEditing;

    public PersonalNoteItem() {
        super(R.layout.item_personal_note);
    }

    @Override
    public void bind(VectorEpoxyHolder vectorEpoxyHolder) {
        super.bind(vectorEpoxyHolder);
        Holder holder = (Holder) vectorEpoxyHolder;
        boolean editing = editingProvider != null && editingProvider.invoke();
        holder.getRendered().setVisibility(editing ? View.GONE : View.VISIBLE);
        holder.getEdit().setVisibility(editing ? View.VISIBLE : View.GONE);
        CharSequence rendered = renderedNote != null ? renderedNote : (noteSource != null ? noteSource : "");
        if (renderRichContent != null) {
            renderRichContent.invoke(holder.getRendered(), rendered);
        } else {
            holder.getRendered().setText(rendered);
        }
        holder.getRendered().setMovementMethod(movementMethod);
        holder.getRendered().setOnClickListener(view -> {
            if (onEditingChanged != null) onEditingChanged.invoke(true);
        });
        holder.draftListener = null;
        if (editing) {
            String draft = draftProvider != null ? draftProvider.invoke() : null;
            if (draft == null) draft = noteSource != null ? noteSource : "";
            if (!holder.getEdit().getText().toString().equals(draft)) holder.getEdit().setText(draft);
            Pair<Integer, Integer> selection = selectionProvider != null ? selectionProvider.invoke() : null;
            if (selection != null) {
                int length = holder.getEdit().length();
                holder.getEdit().setSelection(Math.max(0, Math.min(selection.getFirst(), length)), Math.max(0, Math.min(selection.getSecond(), length)));
            }
            holder.getEdit().requestFocus();
            // Back with the keyboard up ends the editing and keeps what was typed.
            holder.getEdit().setOnImeBack(() -> {
                if (onNoteChanged != null) onNoteChanged.invoke(holder.getEdit().getText().toString());
                if (onEditingChanged != null) onEditingChanged.invoke(false);
                return Unit.INSTANCE;
            });
            watchKeyboard(holder);
        }
        holder.draftListener = text -> {
            if (onDraftChanged != null) onDraftChanged.invoke(text);
            return Unit.INSTANCE;
        };
    }

    /** Tells the owner when the row leaves the window while the note is being edited. */
    private void watchKeyboard(Holder holder) {
        stopWatchingKeyboard(holder);
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                if (editingProvider != null && editingProvider.invoke() && onDetachedWhileEditing != null) {
                    onDetachedWhileEditing.invoke();
                }
            }
        };
        holder.getEdit().addOnAttachStateChangeListener(listener);
        holder.attachListener = listener;
    }

    /** Stops telling the owner of the row leaving the window (the row is unbound). */
    public static void stopWatchingKeyboard(Holder holder) {
        if (holder.attachListener != null) holder.getEdit().removeOnAttachStateChangeListener(holder.attachListener);
        holder.attachListener = null;
    }

    /**
     * The rendered note and its editor, found through their delegates on first use.
     */
    public static class Holder extends VectorEpoxyHolder {
        public static final KProperty[] $$delegatedProperties = {
                Reflection.property1(new PropertyReference1Impl(Holder.class, "rendered", "getRendered()Landroid/widget/TextView;", 0)),
                Reflection.property1(new PropertyReference1Impl(Holder.class, "edit", "getEdit()Lim/vector/app/features/roommemberprofile/PersonalNoteEditText;", 0))
        };

        public final ReadOnlyProperty rendered$delegate = bind(R.id.personalNoteRendered);
        public final ReadOnlyProperty edit$delegate = bind(R.id.personalNoteEdit);

        /** Gets each change of the typed text (see PersonalNoteTextWatcher). */
        public Function1<String, Unit> draftListener;
        View.OnAttachStateChangeListener attachListener;

        public final TextView getRendered() {
            return (TextView) rendered$delegate.getValue(this, $$delegatedProperties[0]);
        }

        public final PersonalNoteEditText getEdit() {
            return (PersonalNoteEditText) edit$delegate.getValue(this, $$delegatedProperties[1]);
        }

        @Override
        public void bindView(View itemView) {
            super.bindView(itemView);
            getEdit().addTextChangedListener(new PersonalNoteTextWatcher(this));
        }
    }
}

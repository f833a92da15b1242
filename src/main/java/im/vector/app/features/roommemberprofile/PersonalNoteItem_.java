/*
 * Epoxy model for the personal note item, adding ids, bind-time validation, holder creation,
 * unbind cleanup and equality to PersonalNoteItem. Equality and hashing decide when Epoxy rebinds:
 * note text and generation are compared by value, while providers and callbacks are compared only
 * by whether they are set. Unbind first stashes the selection if editing is active, then stops
 * keyboard watching and clears listeners, and only then hands the holder to the Holder-typed
 * unbind.
 */
package im.vector.app.features.roommemberprofile;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PersonalNoteItem_ extends PersonalNoteItem implements GeneratedModel {

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Sets the fixed id of the personal note model.
     */
    public final PersonalNoteItem_ defaultId() {
        // A constant id keeps the item's identity stable across rebuilds, so Epoxy updates the
        // existing view instead of recreating it. Only one model with this id should be added to a
        // controller.
        super.id("personal_note");
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object object, int position) {
      // Epoxy throws here if the model's hashCode differs from the one recorded when it was added,
      // which is why every compared field must stay fixed after adding.
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(Object object, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
      // Casts the untyped holder and forwards it to the Holder-typed overload.
      onVisibilityStateChanged(visibilityState, (PersonalNoteItem.Holder) object);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
      // No visibility listener to notify.
    }

    @Override
    public final EpoxyModel layout(int arg0) {
      throw null;
    }

    @Override
    public final void unbind(Object object) {
        PersonalNoteItem.Holder holder = (PersonalNoteItem.Holder) object;
        Function0 editingProvider = this.editingProvider;
        // The provider is asked at unbind time; with no provider set, the item counts as not
        // editing and no selection is stashed.
        if (editingProvider != null && (Boolean) editingProvider.invoke()) {
            // Keep the selection so that editing can resume where it stopped.
            Function2 onSelectionStashed = this.onSelectionStashed;
            if (onSelectionStashed != null) {
                // Passes start and end offsets; a cursor at offset 5 with nothing selected gives
                // (5, 5).
                onSelectionStashed.invoke(holder.getEdit().getSelectionStart(), holder.getEdit().getSelectionEnd());
            }
        }
        // Stops keyboard watching before the listeners are cleared, so teardown happens with the
        // holder still fully wired.
        PersonalNoteItem.stopWatchingKeyboard(holder);
        // Drops this model's callbacks from the holder, so a recycled view cannot call back into a
        // model that is no longer bound to it.
        holder.draftListener = null;
        holder.getEdit().setOnImeBack(null);
        holder.getRendered().setOnClickListener(null);
        holder.getRendered().setOnTouchListener(null);
        // Finishes with the Holder-typed unbind, after all of the cleanup above.
        unbind(holder);
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        return new PersonalNoteItem.Holder();
    }

    @Override
    public final void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Records the model's state on adding, which the pre-bind and post-bind checks compare
      // against.
      addWithDebugValidation(controller);
    }

    @Override
    public final String toString() {
        return "PersonalNoteItem_{"
            + "noteSource=" + noteSource
            + ", renderedNote=" + renderedNote
            + ", generation=" + generation
            + ", movementMethod=" + movementMethod
            + "}" + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PersonalNoteItem_)) return false;
        if (!super.equals(o)) return false;
        PersonalNoteItem_ that = (PersonalNoteItem_) o;
        if (noteSource != null ? !noteSource.equals(that.noteSource) : that.noteSource != null) {
          return false;
        }
        if (renderedNote != null ? !renderedNote.equals(that.renderedNote) : that.renderedNote != null) {
          return false;
        }
        // Callbacks are compared only by presence, so passing a fresh lambda on each build does
        // not by itself force a rebind.
        if ((renderRichContent == null) != (that.renderRichContent == null)) {
          return false;
        }
        // Compared by value, so changing generation marks the model as changed even when the note
        // text is identical.
        if (generation != that.generation) {
          return false;
        }
        if ((movementMethod == null) != (that.movementMethod == null)) {
          return false;
        }
        if ((editingProvider == null) != (that.editingProvider == null)) {
          return false;
        }
        if ((draftProvider == null) != (that.draftProvider == null)) {
          return false;
        }
        if ((selectionProvider == null) != (that.selectionProvider == null)) {
          return false;
        }
        if ((onSelectionStashed == null) != (that.onSelectionStashed == null)) {
          return false;
        }
        if ((onNoteChanged == null) != (that.onNoteChanged == null)) {
          return false;
        }
        if ((onEditingChanged == null) != (that.onEditingChanged == null)) {
          return false;
        }
        if ((onDraftChanged == null) != (that.onDraftChanged == null)) {
          return false;
        }
        return (onDetachedWhileEditing == null) == (that.onDetachedWhileEditing == null);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode() * 28629151;
        result = result + (noteSource != null ? noteSource.hashCode() : 0);
        result = 31 * result + (renderedNote != null ? renderedNote.hashCode() : 0);
        // Presence becomes 1 or 0, matching equals, so models that compare equal also hash
        // equally.
        result = 31 * result + (renderRichContent != null ? 1 : 0);
        // Folds the long's high and low 32 bits into one int, the same mix Long.hashCode uses.
        result = 31 * result + (int) (generation ^ (generation >>> 32));
        result = 31 * result + (movementMethod != null ? 1 : 0);
        result = 31 * result + (editingProvider != null ? 1 : 0);
        result = 31 * result + (draftProvider != null ? 1 : 0);
        result = 31 * result + (selectionProvider != null ? 1 : 0);
        result = 31 * result + (onSelectionStashed != null ? 1 : 0);
        result = 31 * result + (onNoteChanged != null ? 1 : 0);
        result = 31 * result + (onEditingChanged != null ? 1 : 0);
        result = 31 * result + (onDraftChanged != null ? 1 : 0);
        result = 31 * result + (onDetachedWhileEditing != null ? 1 : 0);
        return result;
    }
}

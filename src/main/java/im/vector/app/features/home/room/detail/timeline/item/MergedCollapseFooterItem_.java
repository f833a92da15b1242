/*
 * Describes a timeline footer row that collapses a merged group of events, as an Epoxy model built
 * on the item_timeline_event_merged_collapse_footer layout. Epoxy creates a holder through
 * createNewHolder. bind attaches a click listener to the holder's collapse view, and that listener
 * runs the optional onCollapseClicked callback. handlePreBind and handlePostBind check that the
 * model was not changed after it was added to a controller or while it was being bound. equals and
 * hashCode cover the callback, so Epoxy's diffing treats a new callback as a changed model.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.voyage.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MergedCollapseFooterItem_
        extends VectorEpoxyModel<MergedCollapseFooterItem$Holder>
        implements GeneratedModel<MergedCollapseFooterItem$Holder> {
    /**
     * Nullable callback; when it is null, taps on the collapse view do nothing. It takes part in
     * equals and hashCode, so assigning a different function object makes this model unequal to
     * its earlier copy.
     */
    public Function0<Unit> onCollapseClicked;

    public MergedCollapseFooterItem_() {
        super(R.layout.item_timeline_event_merged_collapse_footer);
    }

    @Override
    public EpoxyModel layout(int i) {
        throw null;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Adds the model through Epoxy's debug-validation path, which the later
        // validateStateHasNotChangedSinceAdded calls rely on.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public final void idFromString(String s) {
        super.id(s);
    }

    @Override
    public MergedCollapseFooterItem$Holder createNewHolder() {
        return new MergedCollapseFooterItem$Holder();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, MergedCollapseFooterItem$Holder object, int n) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n);
    }

    @Override
    public void bind(MergedCollapseFooterItem$Holder holder) {
        // The lambda reads the field when the click happens, not when bind runs, so a callback
        // assigned after binding still fires.
        holder.getCollapseView().setOnClickListener(view -> {
            if (onCollapseClicked != null) {
                onCollapseClicked.invoke();
            }
        });
    }

    @Override
    public void handlePostBind(MergedCollapseFooterItem$Holder object, int n) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MergedCollapseFooterItem$Holder holder) {
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MergedCollapseFooterItem$Holder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void unbind(MergedCollapseFooterItem$Holder holder) {
        super.unbind(holder);
    }

    public String toString() {
        return "MergedCollapseFooterItem_{}" + super.toString();
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof MergedCollapseFooterItem_)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        MergedCollapseFooterItem_ other = (MergedCollapseFooterItem_) object;
        // Null-safe comparison: two null callbacks count as equal, and otherwise the callback's
        // own equals decides.
        if (onCollapseClicked != null ? !onCollapseClicked.equals(other.onCollapseClicked) : other.onCollapseClicked != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Worked example: a parent hash of 1 with no callback gives 28629151, and overflow simply
        // wraps.
        int n = super.hashCode() * 28629151;
        return n + (onCollapseClicked != null ? onCollapseClicked.hashCode() : 0);
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }
}

/*
 * Epoxy model subclass that adds checks to the base day-separator item. It checks when the model
 * is added to a controller and before and after binding that the model has not changed since it
 * was added. It creates the view holder, and it defines equality, hashing and text from the base
 * model plus the formatted day. Visibility and unbind calls are cast to the holder type and passed
 * to the base class.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class DaySeparatorItem_ extends DaySeparatorItem
		implements GeneratedModel {
	public DaySeparatorItem_() {
		super();
	}

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// The debug validation depends on this model's hash as it is at the moment of adding, so
		// the hash fields must not change afterwards.
		this.addWithDebugValidation(controller);

	}

	@Override
	public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object dataBinding, int position) {
		DaySeparatorItem$Holder holder = (DaySeparatorItem$Holder) dataBinding;
		// Compares the current state with the state recorded when the model was added, so a change
		// made between adding and binding fails here.
		this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
				position);

	}

	@Override
	public void handlePostBind(Object dataBinding, int position) {
		DaySeparatorItem$Holder holder = (DaySeparatorItem$Holder) dataBinding;
		this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
				position);

	}

	@Override
	public EpoxyHolder createNewHolder() {
		return new DaySeparatorItem$Holder();


	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		} else if (!(other instanceof DaySeparatorItem_)) {
			return false;
		} else if (!super.equals(other)) {
			return false;
		} else {
			DaySeparatorItem_ that = (DaySeparatorItem_) other;


			// Beyond the base model's equality, only the formatted day decides equality, so two
			// separators for the same day count as the same model.
			if (!this.getFormattedDay().equals(that.getFormattedDay())) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public int hashCode() {
		// Scaling the base hash before adding the day's hash mixes both parts, so models differing
		// only in the day still hash differently in most cases.
		int result = super.hashCode() * 28629151;
		result = result + this.getFormattedDay().hashCode();
		return result;
	}

	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object dataBinding) {
		DaySeparatorItem$Holder holder = (DaySeparatorItem$Holder) dataBinding;
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState, Object dataBinding) {
		onVisibilityStateChanged(visibilityState, (DaySeparatorItem$Holder) dataBinding);
	}

	@Override
	public void unbind(Object dataBinding) {
		unbind((DaySeparatorItem$Holder) dataBinding);
	}

	@Override
	public String toString() {
		return "DaySeparatorItem_{formattedDay=" + this.getFormattedDay() + "}" + super.toString();
	}

	@Override
	public EpoxyModel layout(int layoutRes) {
		throw null;
	}

	@Override
	public EpoxyModel id(long id) {
		super.id(id);
		// Returns this model rather than the base result, so calls can be chained on this type.
		return this;
	}

	public void id$2(String key) {
		super.id(key);
	}

	@Override
	public EpoxyModel id(CharSequence key) {
		super.id(key);
		return this;
	}
}

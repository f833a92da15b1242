/*
 * Epoxy list-row model that shows one push rule: its id, an icon summing up the rule's actions,
 * and a newline-joined list of its conditions. The controller sets the id and `pushRule` before
 * adding the model. `bind` reads the rule through `getPushRule`, which throws if it was never set.
 * The untyped `bind`, `unbind` and visibility overloads cast to `PushRuleItem$Holder` and pass on
 * to the typed versions. `handlePreBind` and `handlePostBind` check that the model's state matches
 * what it was when added. `equals` and `hashCode` include the rule, so a changed rule makes
 * diffing rebind the row.
 */
package im.vector.app.features.settings.push;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.vector.app.features.notifications.NotificationAction;
import im.vector.app.features.notifications.NotificationActionKt;
import im.vector.app.features.themes.ThemeUtils;
import im.voyage.app.R;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import org.gallarel.android.sdk.api.session.pushrules.ActionKt;
import org.gallarel.android.sdk.api.session.pushrules.Condition;
import org.gallarel.android.sdk.api.session.pushrules.rest.PushCondition;
import org.gallarel.android.sdk.api.session.pushrules.rest.PushRule;

public final class PushRuleItem_ extends VectorEpoxyModel implements GeneratedModel {
    /**
     * Fills the row in three steps: title and background from the enabled flag, the action icon
     * from the parsed actions, then the condition text.
     */
    public final void bind(PushRuleItem$Holder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Context context = holder.getView().getContext();
        // Enabled rules get a transparent background (0) and the bare id. Disabled rules get the
        // theme's header colour, and their id is shown with a prefix, so rule "foo" reads
        // "[Disabled] foo".
        if (getPushRule().enabled) {
            holder.getView().setBackgroundColor(0);
            ((TextView) holder.ruleId$delegate.getValue(holder, PushRuleItem$Holder.$$delegatedProperties[0]))
                    .setText(getPushRule().ruleId);
        } else {
            holder.getView().setBackgroundColor(ThemeUtils.getColor(context, R.attr.vctr_header_background));
            ((TextView) holder.ruleId$delegate.getValue(holder, PushRuleItem$Holder.$$delegatedProperties[0]))
                    .setText("[Disabled] " + getPushRule().ruleId);
        }
        // An empty action list skips the icon choice entirely and hides the icon.
        ArrayList actions = ActionKt.getActions(getPushRule());
        // With no actions, the icon becomes INVISIBLE (4) so it keeps its space.
        if (actions.isEmpty()) {
            holder.getActionIcon().setVisibility(4);
        } else {
            // 0 is VISIBLE, so the icon reappears when a recycled holder last showed a rule with
            // no actions.
            holder.getActionIcon().setVisibility(0);
            // The actions are folded into one NotificationAction. "Noisy" needs both shouldNotify
            // and a non-blank sound name, so a sound name of "  " falls through to the silent
            // icon.
            NotificationAction action = NotificationActionKt.toNotificationAction(actions);
            if (action.shouldNotify && action.soundName != null && !StringsKt.isBlank(action.soundName)) {
                holder.getActionIcon().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_notify_noisy));
                // Each icon branch also sets a matching content description, so screen readers
                // announce the rule's effect.
                holder.getActionIcon().setContentDescription(context.getString(R.string.a11y_rule_notify_noisy));
            } else if (action.shouldNotify) {
                holder.getActionIcon().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_notify_silent));
                holder.getActionIcon().setContentDescription(context.getString(R.string.a11y_rule_notify_silent));
            } else {
                holder.getActionIcon().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_dont_notify));
                holder.getActionIcon().setContentDescription(context.getString(R.string.a11y_rule_notify_off));
            }
        }
        // Joins the condition descriptions with newlines. `i` counts the entries already appended,
        // so a separator goes only between entries: two conditions A and B give "A\nB".
        StringBuffer stringBuffer = new StringBuffer();
        int i = 0;
        Iterable conditions = getPushRule().conditions;
        // A null condition list leaves the buffer empty, which later shows "No Conditions".
        if (conditions != null) {
            for (Object obj : conditions) {
                PushCondition pushCondition = (PushCondition) obj;
                if (i > 0) {
                    stringBuffer.append("\n");
                }
                // A condition that has no executable form, or whose description is null, is listed
                // as "UNSUPPORTED" rather than skipped. This keeps one line per condition.
                Condition asExecutableCondition = pushCondition.asExecutableCondition();
                String technicalDescription = asExecutableCondition != null ? asExecutableCondition.technicalDescription() : null;
                if (technicalDescription == null) {
                    technicalDescription = "UNSUPPORTED";
                }
                stringBuffer.append(technicalDescription);
                i++;
            }
        }
        TextView textView2 = (TextView) holder.description$delegate.getValue(holder, PushRuleItem$Holder.$$delegatedProperties[1]);
        // A blank buffer covers both a null and an empty condition list.
        if (StringsKt.isBlank(stringBuffer)) {
            textView2.setText("No Conditions");
        } else {
            textView2.setText(stringBuffer);
        }
    }

    /**
     * `onMutation` runs before the assignment, so changing a model that is already added to a
     * controller is reported before the state changes.
     */
    public final PushRuleItem_ pushRule(PushRule pushRule) {
        onMutation();
        this.pushRule = pushRule;
        return this;
    }

    /**
     * Returns this concrete type, so the controller can chain calls without a cast.
     */
    public final PushRuleItem_ id(String id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        throw null;
    }

    /**
     * The layout is fixed here through the super constructor.
     */
    public PushRuleItem_() {
        super(R.layout.item_pushrule_raw);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // After the normal add, `addWithDebugValidation` records the model's state for the later
        // bind-time checks.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object holder, int i) {
        // Compares against the state recorded at add time, using the message that names the
        // add-to-bind window.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void bind(VectorEpoxyHolder vectorEpoxyHolder) {
        // The holder created by `createNewHolder` is always a `PushRuleItem$Holder`, so this cast
        // matches.
        bind((PushRuleItem$Holder) vectorEpoxyHolder);
    }

    @Override
    public final void handlePostBind(Object holder, int i) {
        // Runs after bind, to catch changes made while binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        // Each new view gets its own holder. Its views are looked up through the delegates that
        // `bind` reads.
        return new PushRuleItem$Holder();
    }

    @Override
    public final void unbind(Object holder) {
        unbind((PushRuleItem$Holder) holder);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushRuleItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PushRuleItem_ pushRuleItem_ = (PushRuleItem_) obj;
        pushRuleItem_.getClass();
        getPushRule();
        if (!getPushRule().equals(pushRuleItem_.getPushRule())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the base hash with the rule's hash, so models that are equal by `equals` hash
        // alike.
        return (super.hashCode() * 28629151) + getPushRule().hashCode();
    }

    @Override
    public final String toString() {
        // Prints the rule, then the base model's own string.
        return "PushRuleItem_{pushRule=" + getPushRule() + "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object holder) {
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object holder) {
        // Casts to the typed holder and passes the state change on.
        onVisibilityStateChanged(i, (PushRuleItem$Holder) holder);
    }

    @Override
    public final void bind(Object holder) {
        // Bridge from Epoxy's untyped bind to the typed one.
        bind((PushRuleItem$Holder) holder);
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        // Returns this model so the id call can be chained.
        super.id(charSequence);
        return this;
    }

    /**
     * Stays null until `pushRule(...)` is called. The getter below turns a null into an exception.
     */
    public PushRule pushRule;

    /**
     * Throws UninitializedPropertyAccessException naming "pushRule" when the field is null, so
     * bind fails fast on a model that was never set.
     */
    public final PushRule getPushRule() {
        PushRule pushRule = this.pushRule;
        if (pushRule != null) {
            return pushRule;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pushRule");
        return null;
    }
}

/*
 * Epoxy controller for the push rules screen. It turns a PushRulesViewState into one PushRuleItem_
 * per rule, each keyed by its rule id. For a null state it adds a single footer row with the "no
 * rules" string instead. A non-null state with an empty rule list adds no rows.
 */
package im.vector.app.features.settings.push;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.TypedEpoxyController;

import im.vector.app.core.resources.StringProvider;
import im.vector.app.core.ui.list.GenericFooterItem_;
import im.vector.lib.core.utils.epoxy.charsequence.EpoxyCharSequenceKt;
import im.voyage.app.R;

import org.gallarel.android.sdk.api.session.pushrules.rest.PushRule;

public final class PushRulesController extends TypedEpoxyController<PushRulesViewState> {
    /**
     * Supplies the footer text from string resources.
     */
    private final StringProvider stringProvider;

    public PushRulesController(StringProvider stringProvider) {
        Intrinsics.checkNotNullParameter(stringProvider, "stringProvider");
        this.stringProvider = stringProvider;
    }

    @Override
    public void buildModels(PushRulesViewState pushRulesViewState) {
        boolean hasState;
        if (pushRulesViewState != null) {
            for (PushRule pushRule : pushRulesViewState.getRules()) {
                PushRuleItem_ pushRuleItem_ = new PushRuleItem_();
                // The rule id is the row id, so rule ids must be unique for diffing. The setter's
                // mutation check runs before the field is set.
                pushRuleItem_.id(pushRule.ruleId);
                pushRuleItem_.pushRule(pushRule);
                add(pushRuleItem_);
            }
            hasState = true;
        } else {
            hasState = false;
        }
        // Only a null state reaches the footer. The fixed id "footer" keeps that row stable across
        // rebuilds.
        if (!hasState) {
            GenericFooterItem_ genericFooterItem_ = new GenericFooterItem_();
            genericFooterItem_.id("footer");
            genericFooterItem_.text(EpoxyCharSequenceKt.toEpoxyCharSequence(this.stringProvider.getString(R.string.settings_push_rules_no_rules)));
            add(genericFooterItem_);
        }
    }
}

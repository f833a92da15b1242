package im.vector.app.features.settings.useragent;

import im.vector.app.features.settings.useragent.data.UaOption;

import java.util.List;

/**
 * Picks among the user-agent options of a field.
 */
public final class UaOptions {
    private UaOptions() {
    }

    /**
     * The value of the option with the largest usage share; the first option when none has a
     * share, and null when there is no option.
     */
    public static String mostPopularValue(List<UaOption> options) {
        UaOption best = null;
        for (UaOption option : options) {
            if (best == null || (option.share != null && (best.share == null || option.share > best.share))) {
                best = option;
            }
        }
        return best == null ? null : best.value;
    }
}

/*
 * A settings fragment that gives its base class a fixed title string resource and a fixed
 * preference XML resource through two overridden getters, and binds no preferences of its own.
 */
package im.vector.app.features.settings;

public final class VectorSettingsBubbleAppearanceFragment extends Hilt_VectorSettingsBubbleAppearanceFragment {

    public final int titleRes;
    public final int preferenceXmlRes;

    /**
     * Both ids are set once here, so the getters return the same values for the fragment's whole
     * life.
     */
    public VectorSettingsBubbleAppearanceFragment() {
        titleRes = im.voyage.app.R.string.settings_sc_bubble_appearance;
        preferenceXmlRes = im.voyage.app.R.xml.vector_settings_bubble_appearance;
    }

    @Override public final int getPreferenceXmlRes() {
        return preferenceXmlRes;
    }

    @Override public final int getTitleRes() {
        return titleRes;
    }

    // No bindPref for this fragment
    @Override public final void bindPref() {
    }

}

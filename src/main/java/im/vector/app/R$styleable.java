/*
 * Attribute-ID arrays for three custom styleables, read by position when a view resolves its
 * styled attributes.
 */
package im.vector.app;

public abstract class R$styleable {
    public static final int[] ColorMatrixListPreference = {
            2130969075, 2130970105
    };

    public static final int[] ExpandableViewLayout = {
            2130968639, 2130969088, 2130969599
    };

    public static final int[] VectorPreferenceCategoryWithAction = {
            2130968590,
            2130968593
    };
}

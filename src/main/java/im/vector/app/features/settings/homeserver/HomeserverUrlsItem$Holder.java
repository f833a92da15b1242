/*
 * Holds the two views of the homeserver URL list's header, title as a TextView and refresh as an
 * ImageButton. Each is reached through a read-only property delegate that bind builds from a view
 * id.
 */
package im.vector.app.features.settings.homeserver;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.voyage.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * The header row of the homeserver URL list: its title and the refresh button.
 */
public final class HomeserverUrlsItem$Holder extends VectorEpoxyHolder {
    /**
     * The references are in field order: title first, then refresh, each naming its getter and the
     * type that getter returns.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(HomeserverUrlsItem$Holder.class, "title", "getTitle()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(HomeserverUrlsItem$Holder.class, "refresh", "getRefresh()Landroid/widget/ImageButton;", 0))
    };

    public final ReadOnlyProperty title$delegate = bind(R.id.homeserverUrlsTitle);
    public final ReadOnlyProperty refresh$delegate = bind(R.id.homeserverUrlsRefresh);
}

/*
 * Binds a location row after the message header. It sizes the map view, loads its image with Glide
 * or fills it with a theme colour, asks the pin provider for the sender's pin and sets the
 * description. The map view carries the row's click and long-click listeners, and unbind clears
 * them again.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.graphics.drawable.ColorDrawable;
import android.text.method.MovementMethod;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import im.vector.app.features.home.room.detail.timeline.helper.LocationPinProvider;
import im.vector.app.features.themes.ThemeUtils;
import im.voyage.app.R;

import org.gallarel.android.sdk.api.util.MatrixItem;

/**
 * The row of a shared location: the map image of [locationUrl] at [mapWidth] x [mapHeight] (a
 * plain placeholder when no map service is set), the sender's pin in its middle and the
 * location's [description].
 */
public abstract class AbsMessageLocationItem<H extends AbsMessageLocationItem$Holder> extends AbsMessageItem<H> {
    public MovementMethod movementMethod;
    public Object replyPreviewRetriever;
    public Object inReplyToClickCallback;
    public String locationUrl;
    public MatrixItem pinMatrixItem;
    /**
     * Pixel sizes written straight into the map view's layout params on each bind.
     */
    public int mapWidth;
    public int mapHeight;
    public LocationPinProvider locationPinProvider;
    public String description;

    @Override
    public void bind(H holder) {
        super.bind(holder);
        ImageView mapView = holder.getStaticMapImageView();
        ViewGroup.LayoutParams params = mapView.getLayoutParams();
        params.width = mapWidth;
        params.height = mapHeight;
        mapView.setLayoutParams(params);
        // With no URL, the map view shows a plain colour from the theme attribute vctr_system,
        // which also replaces any image left over from a recycled row.
        if (locationUrl != null) {
            Glide.with(mapView).load(locationUrl).into(mapView);
        } else {
            mapView.setImageDrawable(new ColorDrawable(ThemeUtils.getColor(mapView.getContext(), R.attr.vctr_system)));
        }
        ImageView pinView = holder.getStaticMapPinImageView();
        // Without a pin provider, the pin view keeps whatever drawable it had. The provider hands
        // the drawable to the callback rather than returning it, and the lambda returns Unit to
        // satisfy the Kotlin function type.
        if (locationPinProvider != null) {
            locationPinProvider.create(pinMatrixItem, drawable -> {
                pinView.setImageDrawable(drawable);
                return kotlin.Unit.INSTANCE;
            });
        }
        holder.getStaticMapDescriptionView().setText(description);
        mapView.setOnClickListener(getAttributes().itemClickListener);
        mapView.setOnLongClickListener(getAttributes().itemLongClickListener);
        // Only the map's alpha follows the send state: 0.5 while the message is still sending and
        // 1 otherwise. No text view or failure indicator is passed.
        renderSendState(mapView, null, null);
    }

    @Override
    public void unbind(H holder) {
        // The map's own listeners are cleared here; the base classes clear the row's listeners in
        // their unbind.
        holder.getStaticMapImageView().setOnClickListener(null);
        holder.getStaticMapImageView().setOnLongClickListener(null);
        super.unbind(holder);
    }
}

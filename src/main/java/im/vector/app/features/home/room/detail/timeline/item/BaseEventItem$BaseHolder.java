package im.vector.app.features.home.room.detail.timeline.item;

import android.view.View;
import android.view.ViewStub;

import im.vector.app.core.epoxy.VectorEpoxyHolder;

/**
 * Holder of an event row: the row's content comes from the stub the item names, inflated once
 * when the holder gets its view.
 */
public abstract class BaseEventItem$BaseHolder extends VectorEpoxyHolder {
    public final int stubId;

    public BaseEventItem$BaseHolder(int stubId) {
        this.stubId = stubId;
    }

    @Override
    public void bindView(View itemView) {
        super.bindView(itemView);
        View stub = itemView.findViewById(stubId);
        if (stub instanceof ViewStub) {
            ((ViewStub) stub).inflate();
        }
    }
}

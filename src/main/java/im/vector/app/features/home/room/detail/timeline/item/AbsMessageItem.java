package im.vector.app.features.home.room.detail.timeline.item;

import android.view.View;
import android.widget.TextView;

import im.vector.app.features.home.room.detail.timeline.style.TimelineMessageLayout;

/**
 * Base of the message rows: the sender's name and the time above the content, as the row's layout
 * asks.
 */
public abstract class AbsMessageItem<H extends AbsMessageItem$Holder> extends AbsBaseMessageItem<H> {
    public AbsMessageItem$Attributes attributes;

    public AbsMessageItem(int layoutId) {
        super(layoutId);
    }

    public AbsMessageItem() {
        this(0);
    }

    public final AbsMessageItem$Attributes getAttributes() {
        return attributes;
    }

    @Override
    public final AbsBaseMessageItem$Attributes getBaseAttributes() {
        return attributes;
    }

    @Override
    public int getDefaultLayout() {
        return attributes.informationData.messageLayout.getLayoutRes();
    }

    @Override
    public void bind(H holder) {
        super.bind(holder);
        MessageInformationData informationData = attributes.informationData;
        TimelineMessageLayout messageLayout = informationData.messageLayout;
        TextView memberName = holder.getMemberNameView();
        if (messageLayout.getShowDisplayName()) {
            memberName.setVisibility(View.VISIBLE);
            memberName.setText(informationData.memberName);
            if (attributes.memberNameColor != 0) {
                memberName.setTextColor(attributes.memberNameColor);
            }
            memberName.setOnClickListener(attributes.memberClickListener);
        } else {
            memberName.setVisibility(View.GONE);
            memberName.setOnClickListener(null);
        }
        TextView time = holder.getTimeView();
        if (messageLayout.getShowTimestamp()) {
            time.setVisibility(View.VISIBLE);
            time.setText(informationData.time);
        } else {
            time.setVisibility(View.GONE);
        }
    }

    @Override
    public void unbind(H holder) {
        holder.getMemberNameView().setOnClickListener(null);
        super.unbind(holder);
    }
}

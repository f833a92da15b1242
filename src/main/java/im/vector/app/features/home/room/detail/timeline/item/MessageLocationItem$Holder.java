/*
 * Holder for a location message that passes the messageContentLocationStub id to the shared
 * location holder.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import im.voyage.app.R;

public final class MessageLocationItem$Holder extends AbsMessageLocationItem$Holder {
  public MessageLocationItem$Holder() {
    super(R.id.messageContentLocationStub);
  }
}

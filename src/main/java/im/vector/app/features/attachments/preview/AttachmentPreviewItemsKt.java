/*
 * Two shared single-thread executors, one for attachment details and one for waveforms, each
 * running its tasks one at a time in submission order.
 */
package im.vector.app.features.attachments.preview;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AttachmentPreviewItemsKt {

    public static final ExecutorService detailsLoader = Executors.newSingleThreadExecutor();

    public static final ExecutorService waveformLoader = Executors.newSingleThreadExecutor();
}

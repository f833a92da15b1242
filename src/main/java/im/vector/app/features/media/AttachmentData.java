package im.vector.app.features.media;

import android.os.Parcelable;

import org.gallarel.android.sdk.api.session.crypto.attachments.ElementToDecrypt;

/**
 * Parcelable, so an attachment can be written to a Parcel and carried in an Intent or Bundle.
 */
public interface AttachmentData extends Parcelable {
    String getUrl();

    String getMimeType();

    String getFilename();

    /**
     * Whether urls other than mxc:// ones are accepted for this attachment.
     */
    boolean getAllowNonMxcUrls();

    ElementToDecrypt getElementToDecrypt();

    /**
     * Boxed Long, so the timestamp may be null.
     */
    Long getTimestampMs();

    String getSenderName();

    String getEventId();
}

/*
 * Message content that carries an attachment, exposing its URL, encrypted file info, filename and
 * MIME type.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileInfo;

public interface MessageWithAttachmentContent extends MessageContent {
    EncryptedFileInfo getEncryptedFileInfo();

    String getFilename();

    String getMimeType();

    String getUrl();
}

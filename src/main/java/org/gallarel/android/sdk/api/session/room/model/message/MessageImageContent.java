/*
 * This is image message content with public final fields. The image comes either as a plain "url"
 * or as an encrypted "file". It also carries ImageInfo, an optional caption format and HTML body,
 * mentions, a relation and replacement content. The getters expose these through
 * MessageWithAttachmentContent, so attachment code reads images and files the same way.
 */
package org.gallarel.android.sdk.api.session.room.model.message;

import com.squareup.moshi.Json;

import java.util.Map;

import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileInfo;
import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent;

/**
 * An image ("m.image"). Moshi reads and writes its fields by reflection.
 */
public final class MessageImageContent implements MessageWithAttachmentContent {
    @Json(name = "msgtype")
    public final String msgType;
    public final String body;
    /**
     * ImageInfo holds the dimensions, byte size, thumbnail, blurhash and animation flags. Its
     * width, height and size read as 0 when absent from the JSON.
     */
    public final ImageInfo info;
    public final String url;
    @Json(name = "file")
    public final EncryptedFileInfo encryptedFileInfo;
    public final String filename;
    /**
     * format and formattedBody feed getFormattedCaption. It returns the HTML only when format is
     * the Matrix HTML value and body differs from filename. For example, body "a.jpg" with
     * filename "a.jpg" yields no caption.
     */
    public final String format;
    @Json(name = "formatted_body")
    public final String formattedBody;
    @Json(name = "m.mentions")
    public final Mentions mentions;
    @Json(name = "m.relates_to")
    public final RelationDefaultContent relatesTo;
    @Json(name = "m.new_content")
    public final Map<String, Object> newContent;

    /**
     * Stores every argument as given, with no checks, so any field may be null.
     */
    public MessageImageContent(String msgType, String body, ImageInfo info, String url, EncryptedFileInfo encryptedFileInfo, String filename, String format, String formattedBody, Mentions mentions, RelationDefaultContent relatesTo, Map<String, Object> newContent) {
        this.msgType = msgType;
        this.body = body;
        this.info = info;
        this.url = url;
        this.encryptedFileInfo = encryptedFileInfo;
        this.filename = filename;
        this.format = format;
        this.formattedBody = formattedBody;
        this.mentions = mentions;
        this.relatesTo = relatesTo;
        this.newContent = newContent;
    }

    @Override
    public String getMsgType() {
        return msgType;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public RelationDefaultContent getRelatesTo() {
        return relatesTo;
    }

    /**
     * The return type is a raw Map. It holds the map read from "m.new_content", or null when that
     * key is absent.
     */
    @Override
    public Map getNewContent() {
        return newContent;
    }

    @Override
    public EncryptedFileInfo getEncryptedFileInfo() {
        return encryptedFileInfo;
    }

    @Override
    public String getFilename() {
        return filename;
    }

    @Override
    public String getMimeType() {
        // ImageInfo marks mimeType @JvmField, so here it is read as a field, unlike the getter
        // MessageFileContent uses. The result is null when info is absent.
        return info != null ? info.mimeType : null;
    }

    @Override
    public String getUrl() {
        return url;
    }
}

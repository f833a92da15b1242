/*
 * Defines the one-off view events the media attachment viewer can emit. ErrorDownloadingMedia is
 * the only subtype here; it carries the throwable from a failed download, and its equality, hash
 * and text come from that single field.
 */
package im.vector.app.features.media;

import kotlin.jvm.internal.Intrinsics;

import im.vector.app.core.platform.VectorViewEvents;

public abstract class VectorAttachmentViewerViewEvents implements VectorViewEvents {

    public final static class ErrorDownloadingMedia extends VectorAttachmentViewerViewEvents {
        public final Throwable error;

        public ErrorDownloadingMedia(Throwable error) {
            this.error = error;
        }

        public final String toString() {
            return "ErrorDownloadingMedia(error=" + this.error + ")";
        }

        /**
         * Two events are equal only when they are the same instance or carry equal throwables, and
         * Throwable keeps Object's identity equals, so separate exception objects compare unequal.
         */
        public final boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ErrorDownloadingMedia) {
                    ErrorDownloadingMedia media = (ErrorDownloadingMedia)o;
                    if (Intrinsics.areEqual(this.error, media.error)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public final int hashCode() {
            return this.error.hashCode();
        }
    }
}

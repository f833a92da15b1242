/*
 * Checked exception that only wraps the cause it is given.
 */
package im.vector.app.features.imagepack.edit;

public final class ImagePackEventTooLarge extends Exception {

    public ImagePackEventTooLarge(Throwable e) {
        super(e);
    }
}

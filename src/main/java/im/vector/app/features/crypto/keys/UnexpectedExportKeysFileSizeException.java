/*
 * Empty interface with no members, so it asks nothing of implementers.
 */
package im.vector.app.features.crypto.keys;

/**
 * Reports an exported keys file whose size does not match the expected size.
 */
public final class UnexpectedExportKeysFileSizeException extends IllegalStateException {
    public UnexpectedExportKeysFileSizeException(long expectedFileSize, long actualFileSize) {
        // The message puts the actual size first and the expected size second.
        super("Exported Keys file has unexpected file size, got: " + actualFileSize + " but expected: " +  expectedFileSize);
    }
}

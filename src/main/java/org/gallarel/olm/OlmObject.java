/*
 * Part of the olm binding over Debian's libolm (see OlmNative): the base of the olm objects that
 * live in native memory. They serialize as libolm pickles, encrypted with a random key that is
 * written beside the pickle.
 */
package org.gallarel.olm;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

abstract class OlmObject implements Serializable {
    private static final long serialVersionUID = 1L;

    transient long handle;

    abstract int kind();

    abstract void free(long handle);

    long handle() {
        if (handle == 0) {
            throw new IllegalStateException(getClass().getSimpleName() + " is released");
        }
        return handle;
    }

    public boolean isReleased() {
        return handle == 0;
    }

    public void release() {
        if (handle != 0) {
            free(handle);
            handle = 0;
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        try {
            byte[] pickled = OlmNative.pickle(kind(), handle(), key);
            out.writeObject(key);
            out.writeObject(pickled);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        byte[] key = (byte[]) in.readObject();
        byte[] pickled = (byte[]) in.readObject();
        try {
            handle = OlmNative.unpickle(kind(), key, pickled);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}

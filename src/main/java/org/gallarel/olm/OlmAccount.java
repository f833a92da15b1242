/*
 * Part of the olm binding over Debian's libolm (see OlmNative): a device's olm account, holding
 * its identity keys (curve25519 and ed25519), its one-time keys and its fallback key.
 */
package org.gallarel.olm;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OlmAccount extends OlmObject {
    private static final long serialVersionUID = 1L;

    public static final String JSON_KEY_ONE_TIME_KEY = "curve25519";
    public static final String JSON_KEY_IDENTITY_KEY = "curve25519";
    public static final String JSON_KEY_FINGER_PRINT_KEY = "ed25519";

    public OlmAccount() throws OlmException {
        handle = OlmNative.accountCreate();
    }

    @Override
    int kind() {
        return OlmNative.ACCOUNT;
    }

    @Override
    void free(long handle) {
        OlmNative.accountFree(handle);
    }

    /** The identity keys: algorithm ("curve25519", "ed25519") to base64 public key. */
    public Map<String, String> identityKeys() throws OlmException {
        return stringMap(OlmNative.accountIdentityKeys(handle()));
    }

    public long maxOneTimeKeys() {
        return OlmNative.accountMaxOneTimeKeys(handle());
    }

    public void generateOneTimeKeys(int count) throws OlmException {
        OlmNative.accountGenerateOneTimeKeys(handle(), count);
    }

    /** The unpublished one-time keys: "curve25519" to key id to base64 public key. */
    public Map<String, Map<String, String>> oneTimeKeys() throws OlmException {
        return nestedMap(OlmNative.accountOneTimeKeys(handle()));
    }

    public void markOneTimeKeysAsPublished() throws OlmException {
        OlmNative.accountMarkKeysAsPublished(handle());
    }

    /** Removes the one-time key that an inbound session was created with. */
    public void removeOneTimeKeys(OlmSession session) throws OlmException {
        OlmNative.accountRemoveOneTimeKeys(handle(), session.handle());
    }

    public void generateFallbackKey() throws OlmException {
        OlmNative.accountGenerateFallbackKey(handle());
    }

    /** The fallback key not yet published, in the form of oneTimeKeys(); empty when none. */
    public Map<String, Map<String, String>> fallbackKey() throws OlmException {
        return nestedMap(OlmNative.accountUnpublishedFallbackKey(handle()));
    }

    public void forgetFallbackKey() {
        OlmNative.accountForgetOldFallbackKey(handle());
    }

    /** The base64 ed25519 signature of message with the account's fingerprint key. */
    public String signMessage(String message) throws OlmException {
        return text(OlmNative.accountSign(handle(), utf8(message)));
    }

    static Map<String, String> stringMap(byte[] json) throws OlmException {
        try {
            return stringMap(new JSONObject(text(json)));
        } catch (JSONException e) {
            throw new OlmException(e.getMessage());
        }
    }

    private static Map<String, String> stringMap(JSONObject object) throws JSONException {
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, object.getString(key));
        }
        return map;
    }

    private static Map<String, Map<String, String>> nestedMap(byte[] json) throws OlmException {
        try {
            JSONObject object = new JSONObject(text(json));
            Map<String, Map<String, String>> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, stringMap(object.getJSONObject(key)));
            }
            return map;
        } catch (JSONException e) {
            throw new OlmException(e.getMessage());
        }
    }
}

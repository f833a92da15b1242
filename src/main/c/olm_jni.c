/*
 * Thin JNI binding of Debian's libolm (libolm-dev) for the Java classes of org.gallarel.olm.
 * Every native method of org.gallarel.olm.OlmNative is written here; the build compiles this
 * file with gcc into app/target/native/libolm-jni.so, and OlmNative loads it from the path
 * given by the system property org.gallarel.olm.lib. Objects are malloc'ed olm structures
 * handed to Java as long handles; strings travel as byte arrays; failures throw
 * org.gallarel.olm.OlmException with libolm's error text.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <sys/random.h>
#include <olm/olm.h>
#include <olm/pk.h>
#include <olm/sas.h>

#define FN(name) Java_org_gallarel_olm_OlmNative_##name
#define H(p) ((void *) (intptr_t) (p))

static void throwOlm(JNIEnv *env, const char *message) {
    jclass cls = (*env)->FindClass(env, "org/gallarel/olm/OlmException");
    if (cls != NULL) (*env)->ThrowNew(env, cls, message);
}

/* Fills buf with len random bytes; returns 0 and throws on failure. */
static int randomBytes(JNIEnv *env, uint8_t *buf, size_t len) {
    size_t done = 0;
    while (done < len) {
        ssize_t n = getrandom(buf + done, len - done, 0);
        if (n < 0) {
            throwOlm(env, "NO_RANDOM");
            return 0;
        }
        done += (size_t) n;
    }
    return 1;
}

static uint8_t *randomOf(JNIEnv *env, size_t len) {
    uint8_t *buf = malloc(len ? len : 1);
    if (!randomBytes(env, buf, len)) {
        free(buf);
        return NULL;
    }
    return buf;
}

/* Copies a Java byte array into a fresh malloc'ed buffer (olm overwrites some inputs). */
static uint8_t *bytesOf(JNIEnv *env, jbyteArray array, size_t *len) {
    *len = array ? (size_t) (*env)->GetArrayLength(env, array) : 0;
    uint8_t *buf = malloc(*len ? *len : 1);
    if (*len) (*env)->GetByteArrayRegion(env, array, 0, (jsize) *len, (jbyte *) buf);
    return buf;
}

static jbyteArray arrayOf(JNIEnv *env, const void *data, size_t len) {
    jbyteArray array = (*env)->NewByteArray(env, (jsize) len);
    (*env)->SetByteArrayRegion(env, array, 0, (jsize) len, (const jbyte *) data);
    return array;
}

/* Returns 1 when result is no error, else throws the object's last error. */
#define OK(result, lastError) ((result) != olm_error() ? 1 : (throwOlm(env, (lastError)), 0))

/* ---------------------------------------------------------------- account */

JNIEXPORT jlong JNICALL FN(accountCreate)(JNIEnv *env, jclass c) {
    OlmAccount *account = olm_account(malloc(olm_account_size()));
    size_t randomLength = olm_create_account_random_length(account);
    uint8_t *random = randomOf(env, randomLength);
    if (random == NULL) return 0;
    size_t result = olm_create_account(account, random, randomLength);
    free(random);
    if (!OK(result, olm_account_last_error(account))) return 0;
    return (jlong) (intptr_t) account;
}

JNIEXPORT void JNICALL FN(accountFree)(JNIEnv *env, jclass c, jlong h) {
    olm_clear_account(H(h));
    free(H(h));
}

JNIEXPORT jbyteArray JNICALL FN(accountIdentityKeys)(JNIEnv *env, jclass c, jlong h) {
    OlmAccount *account = H(h);
    size_t len = olm_account_identity_keys_length(account);
    uint8_t *out = malloc(len);
    size_t result = olm_account_identity_keys(account, out, len);
    jbyteArray array = OK(result, olm_account_last_error(account)) ? arrayOf(env, out, result) : NULL;
    free(out);
    return array;
}

JNIEXPORT jlong JNICALL FN(accountMaxOneTimeKeys)(JNIEnv *env, jclass c, jlong h) {
    return (jlong) olm_account_max_number_of_one_time_keys(H(h));
}

JNIEXPORT void JNICALL FN(accountGenerateOneTimeKeys)(JNIEnv *env, jclass c, jlong h, jint count) {
    OlmAccount *account = H(h);
    size_t randomLength = olm_account_generate_one_time_keys_random_length(account, (size_t) count);
    uint8_t *random = randomOf(env, randomLength);
    if (random == NULL) return;
    size_t result = olm_account_generate_one_time_keys(account, (size_t) count, random, randomLength);
    free(random);
    OK(result, olm_account_last_error(account));
}

JNIEXPORT jbyteArray JNICALL FN(accountOneTimeKeys)(JNIEnv *env, jclass c, jlong h) {
    OlmAccount *account = H(h);
    size_t len = olm_account_one_time_keys_length(account);
    uint8_t *out = malloc(len);
    size_t result = olm_account_one_time_keys(account, out, len);
    jbyteArray array = OK(result, olm_account_last_error(account)) ? arrayOf(env, out, result) : NULL;
    free(out);
    return array;
}

JNIEXPORT void JNICALL FN(accountMarkKeysAsPublished)(JNIEnv *env, jclass c, jlong h) {
    OK(olm_account_mark_keys_as_published(H(h)), olm_account_last_error(H(h)));
}

JNIEXPORT void JNICALL FN(accountRemoveOneTimeKeys)(JNIEnv *env, jclass c, jlong h, jlong session) {
    OK(olm_remove_one_time_keys(H(h), H(session)), olm_account_last_error(H(h)));
}

JNIEXPORT void JNICALL FN(accountGenerateFallbackKey)(JNIEnv *env, jclass c, jlong h) {
    OlmAccount *account = H(h);
    size_t randomLength = olm_account_generate_fallback_key_random_length(account);
    uint8_t *random = randomOf(env, randomLength);
    if (random == NULL) return;
    size_t result = olm_account_generate_fallback_key(account, random, randomLength);
    free(random);
    OK(result, olm_account_last_error(account));
}

JNIEXPORT jbyteArray JNICALL FN(accountUnpublishedFallbackKey)(JNIEnv *env, jclass c, jlong h) {
    OlmAccount *account = H(h);
    size_t len = olm_account_unpublished_fallback_key_length(account);
    uint8_t *out = malloc(len);
    size_t result = olm_account_unpublished_fallback_key(account, out, len);
    jbyteArray array = OK(result, olm_account_last_error(account)) ? arrayOf(env, out, result) : NULL;
    free(out);
    return array;
}

JNIEXPORT void JNICALL FN(accountForgetOldFallbackKey)(JNIEnv *env, jclass c, jlong h) {
    olm_account_forget_old_fallback_key(H(h));
}

JNIEXPORT jbyteArray JNICALL FN(accountSign)(JNIEnv *env, jclass c, jlong h, jbyteArray message) {
    OlmAccount *account = H(h);
    size_t messageLength;
    uint8_t *in = bytesOf(env, message, &messageLength);
    size_t len = olm_account_signature_length(account);
    uint8_t *out = malloc(len);
    size_t result = olm_account_sign(account, in, messageLength, out, len);
    jbyteArray array = OK(result, olm_account_last_error(account)) ? arrayOf(env, out, result) : NULL;
    free(in);
    free(out);
    return array;
}

/* ---------------------------------------------------------------- pickling */

/* kind: 0 account, 1 session, 2 outbound group session, 3 inbound group session */
JNIEXPORT jbyteArray JNICALL FN(pickle)(JNIEnv *env, jclass c, jint kind, jlong h, jbyteArray key) {
    size_t keyLength;
    uint8_t *k = bytesOf(env, key, &keyLength);
    size_t len, result;
    const char *error;
    uint8_t *out;
    switch (kind) {
        case 0:
            len = olm_pickle_account_length(H(h));
            out = malloc(len);
            result = olm_pickle_account(H(h), k, keyLength, out, len);
            error = olm_account_last_error(H(h));
            break;
        case 1:
            len = olm_pickle_session_length(H(h));
            out = malloc(len);
            result = olm_pickle_session(H(h), k, keyLength, out, len);
            error = olm_session_last_error(H(h));
            break;
        case 2:
            len = olm_pickle_outbound_group_session_length(H(h));
            out = malloc(len);
            result = olm_pickle_outbound_group_session(H(h), k, keyLength, out, len);
            error = olm_outbound_group_session_last_error(H(h));
            break;
        default:
            len = olm_pickle_inbound_group_session_length(H(h));
            out = malloc(len);
            result = olm_pickle_inbound_group_session(H(h), k, keyLength, out, len);
            error = olm_inbound_group_session_last_error(H(h));
            break;
    }
    jbyteArray array = OK(result, error) ? arrayOf(env, out, result) : NULL;
    free(k);
    free(out);
    return array;
}

JNIEXPORT jlong JNICALL FN(unpickle)(JNIEnv *env, jclass c, jint kind, jbyteArray key, jbyteArray pickled) {
    size_t keyLength, pickledLength, result;
    uint8_t *k = bytesOf(env, key, &keyLength);
    uint8_t *p = bytesOf(env, pickled, &pickledLength);
    void *object;
    const char *error;
    switch (kind) {
        case 0:
            object = olm_account(malloc(olm_account_size()));
            result = olm_unpickle_account(object, k, keyLength, p, pickledLength);
            error = olm_account_last_error(object);
            break;
        case 1:
            object = olm_session(malloc(olm_session_size()));
            result = olm_unpickle_session(object, k, keyLength, p, pickledLength);
            error = olm_session_last_error(object);
            break;
        case 2:
            object = olm_outbound_group_session(malloc(olm_outbound_group_session_size()));
            result = olm_unpickle_outbound_group_session(object, k, keyLength, p, pickledLength);
            error = olm_outbound_group_session_last_error(object);
            break;
        default:
            object = olm_inbound_group_session(malloc(olm_inbound_group_session_size()));
            result = olm_unpickle_inbound_group_session(object, k, keyLength, p, pickledLength);
            error = olm_inbound_group_session_last_error(object);
            break;
    }
    free(k);
    free(p);
    if (!OK(result, error)) {
        free(object);
        return 0;
    }
    return (jlong) (intptr_t) object;
}

/* ---------------------------------------------------------------- olm session */

JNIEXPORT jlong JNICALL FN(sessionCreateOutbound)(JNIEnv *env, jclass c, jlong accountHandle,
        jbyteArray identityKey, jbyteArray oneTimeKey) {
    OlmSession *session = olm_session(malloc(olm_session_size()));
    size_t idLength, otkLength;
    uint8_t *id = bytesOf(env, identityKey, &idLength);
    uint8_t *otk = bytesOf(env, oneTimeKey, &otkLength);
    size_t randomLength = olm_create_outbound_session_random_length(session);
    uint8_t *random = randomOf(env, randomLength);
    size_t result = random == NULL ? olm_error() : olm_create_outbound_session(session, H(accountHandle),
            id, idLength, otk, otkLength, random, randomLength);
    free(id);
    free(otk);
    free(random);
    if (random == NULL || !OK(result, olm_session_last_error(session))) {
        free(session);
        return 0;
    }
    return (jlong) (intptr_t) session;
}

JNIEXPORT jlong JNICALL FN(sessionCreateInbound)(JNIEnv *env, jclass c, jlong accountHandle,
        jbyteArray theirIdentityKey, jbyteArray message) {
    OlmSession *session = olm_session(malloc(olm_session_size()));
    size_t messageLength, keyLength, result;
    uint8_t *m = bytesOf(env, message, &messageLength);
    if (theirIdentityKey == NULL) {
        result = olm_create_inbound_session(session, H(accountHandle), m, messageLength);
    } else {
        uint8_t *k = bytesOf(env, theirIdentityKey, &keyLength);
        result = olm_create_inbound_session_from(session, H(accountHandle), k, keyLength, m, messageLength);
        free(k);
    }
    free(m);
    if (!OK(result, olm_session_last_error(session))) {
        free(session);
        return 0;
    }
    return (jlong) (intptr_t) session;
}

JNIEXPORT void JNICALL FN(sessionFree)(JNIEnv *env, jclass c, jlong h) {
    olm_clear_session(H(h));
    free(H(h));
}

JNIEXPORT jbyteArray JNICALL FN(sessionId)(JNIEnv *env, jclass c, jlong h) {
    size_t len = olm_session_id_length(H(h));
    uint8_t *out = malloc(len);
    size_t result = olm_session_id(H(h), out, len);
    jbyteArray array = OK(result, olm_session_last_error(H(h))) ? arrayOf(env, out, result) : NULL;
    free(out);
    return array;
}

JNIEXPORT jboolean JNICALL FN(sessionMatchesInbound)(JNIEnv *env, jclass c, jlong h,
        jbyteArray theirIdentityKey, jbyteArray message) {
    size_t messageLength, keyLength, result;
    uint8_t *m = bytesOf(env, message, &messageLength);
    if (theirIdentityKey == NULL) {
        result = olm_matches_inbound_session(H(h), m, messageLength);
    } else {
        uint8_t *k = bytesOf(env, theirIdentityKey, &keyLength);
        result = olm_matches_inbound_session_from(H(h), k, keyLength, m, messageLength);
        free(k);
    }
    free(m);
    return result == 1;
}

/* Returns the message type (0 pre-key, 1 message) in type[0] and the base64 ciphertext. */
JNIEXPORT jbyteArray JNICALL FN(sessionEncrypt)(JNIEnv *env, jclass c, jlong h, jbyteArray plaintext,
        jintArray type) {
    OlmSession *session = H(h);
    size_t plainLength;
    uint8_t *plain = bytesOf(env, plaintext, &plainLength);
    jint messageType = (jint) olm_encrypt_message_type(session);
    size_t randomLength = olm_encrypt_random_length(session);
    uint8_t *random = randomOf(env, randomLength);
    size_t len = olm_encrypt_message_length(session, plainLength);
    uint8_t *out = malloc(len);
    size_t result = random == NULL ? olm_error()
            : olm_encrypt(session, plain, plainLength, random, randomLength, out, len);
    jbyteArray array = random != NULL && OK(result, olm_session_last_error(session))
            ? arrayOf(env, out, result) : NULL;
    (*env)->SetIntArrayRegion(env, type, 0, 1, &messageType);
    free(plain);
    free(random);
    free(out);
    return array;
}

JNIEXPORT jbyteArray JNICALL FN(sessionDecrypt)(JNIEnv *env, jclass c, jlong h, jint type,
        jbyteArray message) {
    OlmSession *session = H(h);
    size_t messageLength;
    uint8_t *m = bytesOf(env, message, &messageLength);
    size_t max = olm_decrypt_max_plaintext_length(session, (size_t) type, m, messageLength);
    free(m);
    if (!OK(max, olm_session_last_error(session))) return NULL;
    m = bytesOf(env, message, &messageLength);
    uint8_t *out = malloc(max ? max : 1);
    size_t result = olm_decrypt(session, (size_t) type, m, messageLength, out, max);
    jbyteArray array = OK(result, olm_session_last_error(session)) ? arrayOf(env, out, result) : NULL;
    free(m);
    free(out);
    return array;
}

/* ---------------------------------------------------------------- megolm */

JNIEXPORT jlong JNICALL FN(outboundGroupCreate)(JNIEnv *env, jclass c) {
    OlmOutboundGroupSession *session = olm_outbound_group_session(malloc(olm_outbound_group_session_size()));
    size_t randomLength = olm_init_outbound_group_session_random_length(session);
    uint8_t *random = randomOf(env, randomLength);
    size_t result = random == NULL ? olm_error() : olm_init_outbound_group_session(session, random, randomLength);
    free(random);
    if (random == NULL || !OK(result, olm_outbound_group_session_last_error(session))) {
        free(session);
        return 0;
    }
    return (jlong) (intptr_t) session;
}

JNIEXPORT void JNICALL FN(outboundGroupFree)(JNIEnv *env, jclass c, jlong h) {
    olm_clear_outbound_group_session(H(h));
    free(H(h));
}

JNIEXPORT jbyteArray JNICALL FN(outboundGroupId)(JNIEnv *env, jclass c, jlong h) {
    size_t len = olm_outbound_group_session_id_length(H(h));
    uint8_t *out = malloc(len);
    size_t result = olm_outbound_group_session_id(H(h), out, len);
    jbyteArray array = OK(result, olm_outbound_group_session_last_error(H(h))) ? arrayOf(env, out, result) : NULL;
    free(out);
    return array;
}

JNIEXPORT jbyteArray JNICALL FN(outboundGroupKey)(JNIEnv *env, jclass c, jlong h) {
    size_t len = olm_outbound_group_session_key_length(H(h));
    uint8_t *out = malloc(len);
    size_t result = olm_outbound_group_session_key(H(h), out, len);
    jbyteArray array = OK(result, olm_outbound_group_session_last_error(H(h))) ? arrayOf(env, out, result) : NULL;
    free(out);
    return array;
}

JNIEXPORT jint JNICALL FN(outboundGroupMessageIndex)(JNIEnv *env, jclass c, jlong h) {
    return (jint) olm_outbound_group_session_message_index(H(h));
}

JNIEXPORT jbyteArray JNICALL FN(outboundGroupEncrypt)(JNIEnv *env, jclass c, jlong h, jbyteArray plaintext) {
    size_t plainLength;
    uint8_t *plain = bytesOf(env, plaintext, &plainLength);
    size_t len = olm_group_encrypt_message_length(H(h), plainLength);
    uint8_t *out = malloc(len);
    size_t result = olm_group_encrypt(H(h), plain, plainLength, out, len);
    jbyteArray array = OK(result, olm_outbound_group_session_last_error(H(h))) ? arrayOf(env, out, result) : NULL;
    free(plain);
    free(out);
    return array;
}

/* exported: 0 for a session key from the sender, 1 for an exported key (import). */
JNIEXPORT jlong JNICALL FN(inboundGroupCreate)(JNIEnv *env, jclass c, jbyteArray key, jboolean exported) {
    OlmInboundGroupSession *session = olm_inbound_group_session(malloc(olm_inbound_group_session_size()));
    size_t keyLength;
    uint8_t *k = bytesOf(env, key, &keyLength);
    size_t result = exported ? olm_import_inbound_group_session(session, k, keyLength)
            : olm_init_inbound_group_session(session, k, keyLength);
    free(k);
    if (!OK(result, olm_inbound_group_session_last_error(session))) {
        free(session);
        return 0;
    }
    return (jlong) (intptr_t) session;
}

JNIEXPORT void JNICALL FN(inboundGroupFree)(JNIEnv *env, jclass c, jlong h) {
    olm_clear_inbound_group_session(H(h));
    free(H(h));
}

JNIEXPORT jbyteArray JNICALL FN(inboundGroupId)(JNIEnv *env, jclass c, jlong h) {
    size_t len = olm_inbound_group_session_id_length(H(h));
    uint8_t *out = malloc(len);
    size_t result = olm_inbound_group_session_id(H(h), out, len);
    jbyteArray array = OK(result, olm_inbound_group_session_last_error(H(h))) ? arrayOf(env, out, result) : NULL;
    free(out);
    return array;
}

JNIEXPORT jlong JNICALL FN(inboundGroupFirstKnownIndex)(JNIEnv *env, jclass c, jlong h) {
    return (jlong) olm_inbound_group_session_first_known_index(H(h));
}

JNIEXPORT jboolean JNICALL FN(inboundGroupIsVerified)(JNIEnv *env, jclass c, jlong h) {
    return olm_inbound_group_session_is_verified(H(h)) != 0;
}

JNIEXPORT jbyteArray JNICALL FN(inboundGroupExport)(JNIEnv *env, jclass c, jlong h, jlong index) {
    size_t len = olm_export_inbound_group_session_length(H(h));
    uint8_t *out = malloc(len);
    size_t result = olm_export_inbound_group_session(H(h), out, len, (uint32_t) index);
    jbyteArray array = OK(result, olm_inbound_group_session_last_error(H(h))) ? arrayOf(env, out, result) : NULL;
    free(out);
    return array;
}

/* Returns the plaintext; index[0] receives the message index. */
JNIEXPORT jbyteArray JNICALL FN(inboundGroupDecrypt)(JNIEnv *env, jclass c, jlong h, jbyteArray message,
        jlongArray index) {
    size_t messageLength;
    uint8_t *m = bytesOf(env, message, &messageLength);
    size_t max = olm_group_decrypt_max_plaintext_length(H(h), m, messageLength);
    free(m);
    if (!OK(max, olm_inbound_group_session_last_error(H(h)))) return NULL;
    m = bytesOf(env, message, &messageLength);
    uint8_t *out = malloc(max ? max : 1);
    uint32_t messageIndex = 0;
    size_t result = olm_group_decrypt(H(h), m, messageLength, out, max, &messageIndex);
    jbyteArray array = OK(result, olm_inbound_group_session_last_error(H(h))) ? arrayOf(env, out, result) : NULL;
    jlong i = messageIndex;
    (*env)->SetLongArrayRegion(env, index, 0, 1, &i);
    free(m);
    free(out);
    return array;
}

/* ---------------------------------------------------------------- utility */

JNIEXPORT jbyteArray JNICALL FN(sha256)(JNIEnv *env, jclass c, jbyteArray input) {
    OlmUtility *utility = olm_utility(malloc(olm_utility_size()));
    size_t inLength;
    uint8_t *in = bytesOf(env, input, &inLength);
    size_t len = olm_sha256_length(utility);
    uint8_t *out = malloc(len);
    size_t result = olm_sha256(utility, in, inLength, out, len);
    jbyteArray array = OK(result, olm_utility_last_error(utility)) ? arrayOf(env, out, result) : NULL;
    olm_clear_utility(utility);
    free(utility);
    free(in);
    free(out);
    return array;
}

JNIEXPORT void JNICALL FN(ed25519Verify)(JNIEnv *env, jclass c, jbyteArray key, jbyteArray message,
        jbyteArray signature) {
    OlmUtility *utility = olm_utility(malloc(olm_utility_size()));
    size_t keyLength, messageLength, signatureLength;
    uint8_t *k = bytesOf(env, key, &keyLength);
    uint8_t *m = bytesOf(env, message, &messageLength);
    uint8_t *s = bytesOf(env, signature, &signatureLength);
    size_t result = olm_ed25519_verify(utility, k, keyLength, m, messageLength, s, signatureLength);
    OK(result, olm_utility_last_error(utility));
    olm_clear_utility(utility);
    free(utility);
    free(k);
    free(m);
    free(s);
}

/* ---------------------------------------------------------------- pk */

/* Returns {ciphertext, mac, ephemeral key}. */
JNIEXPORT jobjectArray JNICALL FN(pkEncrypt)(JNIEnv *env, jclass c, jbyteArray recipientKey, jbyteArray plaintext) {
    OlmPkEncryption *encryption = olm_pk_encryption(malloc(olm_pk_encryption_size()));
    size_t keyLength, plainLength;
    uint8_t *k = bytesOf(env, recipientKey, &keyLength);
    uint8_t *plain = bytesOf(env, plaintext, &plainLength);
    jobjectArray array = NULL;
    if (OK(olm_pk_encryption_set_recipient_key(encryption, k, keyLength), olm_pk_encryption_last_error(encryption))) {
        size_t cipherLength = olm_pk_ciphertext_length(encryption, plainLength);
        size_t macLength = olm_pk_mac_length(encryption);
        size_t ephemeralLength = olm_pk_key_length();
        size_t randomLength = olm_pk_encrypt_random_length(encryption);
        uint8_t *cipher = malloc(cipherLength), *mac = malloc(macLength), *ephemeral = malloc(ephemeralLength);
        uint8_t *random = randomOf(env, randomLength);
        if (random != NULL && OK(olm_pk_encrypt(encryption, plain, plainLength, cipher, cipherLength, mac, macLength,
                ephemeral, ephemeralLength, random, randomLength), olm_pk_encryption_last_error(encryption))) {
            array = (*env)->NewObjectArray(env, 3, (*env)->FindClass(env, "[B"), NULL);
            (*env)->SetObjectArrayElement(env, array, 0, arrayOf(env, cipher, cipherLength));
            (*env)->SetObjectArrayElement(env, array, 1, arrayOf(env, mac, macLength));
            (*env)->SetObjectArrayElement(env, array, 2, arrayOf(env, ephemeral, ephemeralLength));
        }
        free(cipher);
        free(mac);
        free(ephemeral);
        free(random);
    }
    olm_clear_pk_encryption(encryption);
    free(encryption);
    free(k);
    free(plain);
    return array;
}

/* Creates a decryption object from privateKey (or a random one when null); handle[0] receives it. */
JNIEXPORT jbyteArray JNICALL FN(pkDecryptionCreate)(JNIEnv *env, jclass c, jbyteArray privateKey, jlongArray handle) {
    OlmPkDecryption *decryption = olm_pk_decryption(malloc(olm_pk_decryption_size()));
    size_t privateLength = olm_pk_private_key_length();
    uint8_t *priv;
    if (privateKey == NULL) {
        priv = randomOf(env, privateLength);
        if (priv == NULL) return NULL;
    } else {
        priv = bytesOf(env, privateKey, &privateLength);
    }
    size_t publicLength = olm_pk_key_length();
    uint8_t *pub = malloc(publicLength);
    size_t result = olm_pk_key_from_private(decryption, pub, publicLength, priv, privateLength);
    jbyteArray array = NULL;
    if (OK(result, olm_pk_decryption_last_error(decryption))) {
        array = arrayOf(env, pub, publicLength);
        jlong h = (jlong) (intptr_t) decryption;
        (*env)->SetLongArrayRegion(env, handle, 0, 1, &h);
    } else {
        free(decryption);
    }
    free(priv);
    free(pub);
    return array;
}

JNIEXPORT void JNICALL FN(pkDecryptionFree)(JNIEnv *env, jclass c, jlong h) {
    olm_clear_pk_decryption(H(h));
    free(H(h));
}

JNIEXPORT jbyteArray JNICALL FN(pkDecryptionPrivateKey)(JNIEnv *env, jclass c, jlong h) {
    size_t len = olm_pk_private_key_length();
    uint8_t *out = malloc(len);
    size_t result = olm_pk_get_private_key(H(h), out, len);
    jbyteArray array = OK(result, olm_pk_decryption_last_error(H(h))) ? arrayOf(env, out, len) : NULL;
    free(out);
    return array;
}

JNIEXPORT jbyteArray JNICALL FN(pkDecrypt)(JNIEnv *env, jclass c, jlong h, jbyteArray ephemeralKey,
        jbyteArray mac, jbyteArray ciphertext) {
    size_t ephemeralLength, macLength, cipherLength;
    uint8_t *e = bytesOf(env, ephemeralKey, &ephemeralLength);
    uint8_t *m = bytesOf(env, mac, &macLength);
    uint8_t *cipher = bytesOf(env, ciphertext, &cipherLength);
    size_t max = olm_pk_max_plaintext_length(H(h), cipherLength);
    uint8_t *out = malloc(max ? max : 1);
    size_t result = olm_pk_decrypt(H(h), e, ephemeralLength, m, macLength, cipher, cipherLength, out, max);
    jbyteArray array = OK(result, olm_pk_decryption_last_error(H(h))) ? arrayOf(env, out, result) : NULL;
    free(e);
    free(m);
    free(cipher);
    free(out);
    return array;
}

/* Creates a signing object from a seed; handle[0] receives it; returns the public key. */
JNIEXPORT jbyteArray JNICALL FN(pkSigningCreate)(JNIEnv *env, jclass c, jbyteArray seed, jlongArray handle) {
    OlmPkSigning *signing = olm_pk_signing(malloc(olm_pk_signing_size()));
    size_t seedLength;
    uint8_t *s = bytesOf(env, seed, &seedLength);
    size_t publicLength = olm_pk_signing_public_key_length();
    uint8_t *pub = malloc(publicLength);
    size_t result = olm_pk_signing_key_from_seed(signing, pub, publicLength, s, seedLength);
    jbyteArray array = NULL;
    if (OK(result, olm_pk_signing_last_error(signing))) {
        array = arrayOf(env, pub, publicLength);
        jlong h = (jlong) (intptr_t) signing;
        (*env)->SetLongArrayRegion(env, handle, 0, 1, &h);
    } else {
        free(signing);
    }
    free(s);
    free(pub);
    return array;
}

JNIEXPORT void JNICALL FN(pkSigningFree)(JNIEnv *env, jclass c, jlong h) {
    olm_clear_pk_signing(H(h));
    free(H(h));
}

JNIEXPORT jbyteArray JNICALL FN(pkSign)(JNIEnv *env, jclass c, jlong h, jbyteArray message) {
    size_t messageLength;
    uint8_t *m = bytesOf(env, message, &messageLength);
    size_t len = olm_pk_signature_length();
    uint8_t *out = malloc(len);
    size_t result = olm_pk_sign(H(h), m, messageLength, out, len);
    jbyteArray array = OK(result, olm_pk_signing_last_error(H(h))) ? arrayOf(env, out, len) : NULL;
    free(m);
    free(out);
    return array;
}

/* ---------------------------------------------------------------- sas */

JNIEXPORT jlong JNICALL FN(sasCreate)(JNIEnv *env, jclass c) {
    OlmSAS *sas = olm_sas(malloc(olm_sas_size()));
    size_t randomLength = olm_create_sas_random_length(sas);
    uint8_t *random = randomOf(env, randomLength);
    size_t result = random == NULL ? olm_error() : olm_create_sas(sas, random, randomLength);
    free(random);
    if (random == NULL || !OK(result, olm_sas_last_error(sas))) {
        free(sas);
        return 0;
    }
    return (jlong) (intptr_t) sas;
}

JNIEXPORT void JNICALL FN(sasFree)(JNIEnv *env, jclass c, jlong h) {
    olm_clear_sas(H(h));
    free(H(h));
}

JNIEXPORT jbyteArray JNICALL FN(sasPublicKey)(JNIEnv *env, jclass c, jlong h) {
    size_t len = olm_sas_pubkey_length(H(h));
    uint8_t *out = malloc(len);
    size_t result = olm_sas_get_pubkey(H(h), out, len);
    jbyteArray array = OK(result, olm_sas_last_error(H(h))) ? arrayOf(env, out, len) : NULL;
    free(out);
    return array;
}

JNIEXPORT void JNICALL FN(sasSetTheirKey)(JNIEnv *env, jclass c, jlong h, jbyteArray key) {
    size_t keyLength;
    uint8_t *k = bytesOf(env, key, &keyLength);
    OK(olm_sas_set_their_key(H(h), k, keyLength), olm_sas_last_error(H(h)));
    free(k);
}

JNIEXPORT jbyteArray JNICALL FN(sasGenerateBytes)(JNIEnv *env, jclass c, jlong h, jbyteArray info, jint length) {
    size_t infoLength;
    uint8_t *i = bytesOf(env, info, &infoLength);
    uint8_t *out = malloc(length ? (size_t) length : 1);
    size_t result = olm_sas_generate_bytes(H(h), i, infoLength, out, (size_t) length);
    jbyteArray array = OK(result, olm_sas_last_error(H(h))) ? arrayOf(env, out, (size_t) length) : NULL;
    free(i);
    free(out);
    return array;
}

/* method: 0 the standard MAC, 1 the long-KDF MAC, 2 the fixed-base64 MAC. */
JNIEXPORT jbyteArray JNICALL FN(sasCalculateMac)(JNIEnv *env, jclass c, jlong h, jint method,
        jbyteArray input, jbyteArray info) {
    size_t inLength, infoLength, result;
    uint8_t *in = bytesOf(env, input, &inLength);
    uint8_t *i = bytesOf(env, info, &infoLength);
    size_t len = olm_sas_mac_length(H(h));
    uint8_t *out = malloc(len);
    if (method == 1) result = olm_sas_calculate_mac_long_kdf(H(h), in, inLength, i, infoLength, out, len);
    else if (method == 2) result = olm_sas_calculate_mac_fixed_base64(H(h), in, inLength, i, infoLength, out, len);
    else result = olm_sas_calculate_mac(H(h), in, inLength, i, infoLength, out, len);
    jbyteArray array = OK(result, olm_sas_last_error(H(h))) ? arrayOf(env, out, len) : NULL;
    free(in);
    free(i);
    free(out);
    return array;
}

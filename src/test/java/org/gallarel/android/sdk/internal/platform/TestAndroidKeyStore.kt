/*
 * Lets code that asks the JCA for an "AndroidKeyStore" key store, or an AES generator from that
 * provider, run on the JVM. install must run before the first such lookup. AesGenerator files each
 * key it makes in the shared secretKeys map, and Spi.getKey looks there before its own PKCS12
 * store.
 */
package org.gallarel.android.sdk.internal.platform

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.util.Date
import java.security.spec.AlgorithmParameterSpec
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Robolectric has no "AndroidKeyStore": this registers one that keeps its entries in memory, so
 * that the graph's parts that open the key store can be built in tests, with the AES keys made in it.
 */
object TestAndroidKeyStore {
    /** The AES keys [AesGenerator] made, by alias. */
    private val secretKeys = HashMap<String, Key>()

    class Spi : KeyStoreSpi() {
        // Loading with null gives an empty store, which must be loaded before any other call. The
        // JCA makes a new Spi for each KeyStore.getInstance, so entries set here are seen only
        // through the same KeyStore; only secretKeys is shared.
        private val store: KeyStore = KeyStore.getInstance("PKCS12").apply { load(null) }
        // AES keys from AesGenerator live only in secretKeys, so getKey finds them but aliases,
        // containsAlias, size and isKeyEntry, which ask only the PKCS12 store, do not.
        override fun engineGetKey(alias: String, password: CharArray?): Key? = secretKeys[alias] ?: store.getKey(alias, password)
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = store.getCertificateChain(alias)
        override fun engineGetCertificate(alias: String): Certificate? = store.getCertificate(alias)
        override fun engineGetCreationDate(alias: String): Date? = store.getCreationDate(alias)
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) = store.setKeyEntry(alias, key, password, chain)
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = store.setKeyEntry(alias, key, chain)
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = store.setCertificateEntry(alias, cert)
        override fun engineDeleteEntry(alias: String) = store.deleteEntry(alias)
        override fun engineAliases(): Enumeration<String> = store.aliases()
        override fun engineContainsAlias(alias: String): Boolean = store.containsAlias(alias)
        override fun engineSize(): Int = store.size()
        override fun engineIsKeyEntry(alias: String): Boolean = store.isKeyEntry(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = store.isCertificateEntry(alias)
        override fun engineGetCertificateAlias(cert: Certificate): String? = store.getCertificateAlias(cert)
        // Nothing is written or read, so entries last only as long as this Spi instance.
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /** Makes an AES key inside the key store, under the alias of its KeyGenParameterSpec (read by name: each sandbox has its own class). */
    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        override fun engineInit(random: SecureRandom?) = Unit
        /**
         * Without a spec the alias stays as it was (null at first), and a key made then is not
         * filed.
         */
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // A spec with no getKeystoreAlias method makes this init throw NoSuchMethodException.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
        }
        /**
         * The plain "AES" lookup goes to a provider listed before this one, since addProvider
         * appends at the end. Generating again under one alias replaces the earlier key.
         */
        override fun engineGenerateKey(): SecretKey = KeyGenerator.getInstance("AES").generateKey().also { key -> alias?.let { secretKeys[it] = key } }
    }

    fun install() {
        // Security is process-wide, so this check adds the provider once even when many tests call
        // install in one JVM.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "In-memory key store for tests") {
                init {
                    put("KeyStore.AndroidKeyStore", Spi::class.java.name)
                    put("KeyGenerator.AES", AesGenerator::class.java.name)
                }
            })
        }
    }
}

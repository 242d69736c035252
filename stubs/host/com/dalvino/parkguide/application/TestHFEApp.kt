/*
 * Registers an in-memory provider named AndroidKeyStore before the app starts. Its AES keys live
 * in one shared map for the life of the process.
 */
package com.dalvino.parkguide.application

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the device's key store under Robolectric, which has no "AndroidKeyStore": Robolectric
 * starts this Test<App> in place of HFEApp, and it registers an in-memory AndroidKeyStore (AES keys
 * only, what Prefs' EncryptedSharedPreferences asks for) before HFEApp.onCreate runs.
 */
class TestHFEApp : HFEApp() {
    override fun onCreate() {
        if (Security.getProvider(PROVIDER) == null) Security.addProvider(KeyStoreProvider())
        super.onCreate()
    }

    class KeyStoreProvider : Provider(PROVIDER, "1.0", "In-memory AES key store") {
        init {
            put("KeyStore.$PROVIDER", Store::class.java.name)
            put("KeyGenerator.AES", AesKeys::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        /**
         * Every alias reports the current time, unlike Android's key store, which reports when the
         * entry was made.
         */
        override fun engineGetCreationDate(alias: String?) = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases() = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    /** Makes a random AES key of the spec's size and keeps it in the store under the spec's alias. */
    class AesKeys : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        override fun engineGenerateKey(): SecretKey {
            val bytes = ByteArray((spec?.keySize?.takeIf { it > 0 } ?: 256) / 8).also { SecureRandom().nextBytes(it) }
            // A plain SecretKeySpec whose bytes can be read back, unlike Android's key store,
            // which keeps key material out of the app.
            return SecretKeySpec(bytes, "AES").also { key -> spec?.let { keys[it.keystoreAlias] = key } }
        }
    }

    companion object {
        const val PROVIDER = "AndroidKeyStore"
        val keys = mutableMapOf<String, SecretKey>()
    }
}

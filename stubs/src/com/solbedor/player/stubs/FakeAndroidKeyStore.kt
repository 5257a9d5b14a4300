// Stands in for the device keystore: the "AndroidKeyStore" JCA provider that MasterKey and
// EncryptedSharedPreferences (through Tink's Android keystore client) need and that Robolectric
// lacks. It offers KeyStore "AndroidKeyStore" and KeyGenerator "AES"; generated keys are real AES
// keys from the default provider, kept in memory under the KeyGenParameterSpec's alias, so the
// default AES/GCM/NoPadding Cipher works with them.
package com.solbedor.player.stubs

import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.KeyStoreSpi
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

object FakeAndroidKeyStore {

    const val PROVIDER_NAME = "AndroidKeyStore"

    private const val DEFAULT_KEY_SIZE = 256

    private class StoredKey(val key: SecretKey, val created: Date)

    // Kept across install() calls, so a key outlives the provider that generated it.
    private val keys = ConcurrentHashMap<String, StoredKey>()

    /** Registers the provider with java.security.Security, replacing any earlier one of that name. */
    fun install() {
        Security.removeProvider(PROVIDER_NAME)
        Security.addProvider(FakeProvider())
    }

    private fun entry(alias: String?): StoredKey? = alias?.let { keys[it] }

    /**
     * Services build their SPI directly, so the JCA never loads these classes by name (the
     * provider may outlive the class loader that registered it).
     */
    private class FakeProvider : Provider(
        FakeAndroidKeyStore.PROVIDER_NAME, "1.0", "In-memory stand-in for the Android keystore"
    ) {
        init {
            putService(object : Provider.Service(
                this, "KeyStore", FakeAndroidKeyStore.PROVIDER_NAME, FakeKeyStoreSpi::class.java.name,
                null, null
            ) {
                override fun newInstance(constructorParameter: Any?): Any = FakeKeyStoreSpi()
            })
            putService(object : Provider.Service(
                this, "KeyGenerator", "AES", FakeAesKeyGeneratorSpi::class.java.name, null, null
            ) {
                override fun newInstance(constructorParameter: Any?): Any = FakeAesKeyGeneratorSpi()
            })
        }
    }

    /** Holds secret keys only, as Tink and MasterKey use it; load(null) is all it needs. */
    private class FakeKeyStoreSpi : KeyStoreSpi() {
        override fun engineGetKey(alias: String?, password: CharArray?): Key? =
            FakeAndroidKeyStore.entry(alias)?.key

        override fun engineGetEntry(
            alias: String?,
            protParam: KeyStore.ProtectionParameter?
        ): KeyStore.Entry? = FakeAndroidKeyStore.entry(alias)?.let { KeyStore.SecretKeyEntry(it.key) }

        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null

        override fun engineGetCertificate(alias: String?): Certificate? = null

        override fun engineGetCreationDate(alias: String?): Date? = FakeAndroidKeyStore.entry(alias)?.created

        override fun engineSetKeyEntry(
            alias: String?,
            key: Key?,
            password: CharArray?,
            chain: Array<out Certificate>?
        ) {
            if (alias == null || key !is SecretKey) {
                throw KeyStoreException("Only secret keys can be stored")
            }
            FakeAndroidKeyStore.keys[alias] = StoredKey(key, Date())
        }

        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) {
            throw KeyStoreException("Encoded key entries are not supported")
        }

        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) {
            throw KeyStoreException("Certificate entries are not supported")
        }

        override fun engineDeleteEntry(alias: String?) {
            if (alias != null) FakeAndroidKeyStore.keys.remove(alias)
        }

        override fun engineAliases(): Enumeration<String> =
            Collections.enumeration(FakeAndroidKeyStore.keys.keys.toList())

        override fun engineContainsAlias(alias: String?): Boolean = FakeAndroidKeyStore.entry(alias) != null

        override fun engineSize(): Int = FakeAndroidKeyStore.keys.size

        override fun engineIsKeyEntry(alias: String?): Boolean = FakeAndroidKeyStore.entry(alias) != null

        override fun engineIsCertificateEntry(alias: String?): Boolean = false

        override fun engineGetCertificateAlias(cert: Certificate?): String? = null

        override fun engineStore(stream: OutputStream?, password: CharArray?) {
            throw UnsupportedOperationException("The keystore cannot be written out")
        }

        override fun engineLoad(stream: InputStream?, password: CharArray?) {}

        override fun engineLoad(param: KeyStore.LoadStoreParameter?) {}
    }

    /**
     * Needs a KeyGenParameterSpec, read reflectively (getKeystoreAlias, getKeySize) so that no
     * android class is named here.
     */
    private class FakeAesKeyGeneratorSpi : KeyGeneratorSpi() {
        private var alias: String? = null
        private var keySize = FakeAndroidKeyStore.DEFAULT_KEY_SIZE

        override fun engineInit(random: SecureRandom?) {
            throw IllegalStateException("A KeyGenParameterSpec is required")
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) {
            throw IllegalStateException("A KeyGenParameterSpec is required")
        }

        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            if (params == null) throw InvalidAlgorithmParameterException("A KeyGenParameterSpec is required")
            val specAlias = property(params, "getKeystoreAlias") as? String
            if (specAlias.isNullOrEmpty()) {
                throw InvalidAlgorithmParameterException("No keystore alias in ${params.javaClass.name}")
            }
            alias = specAlias
            keySize = (property(params, "getKeySize") as? Int)?.takeIf { it > 0 }
                ?: FakeAndroidKeyStore.DEFAULT_KEY_SIZE
        }

        override fun engineGenerateKey(): SecretKey {
            val target = alias ?: throw IllegalStateException("Not initialised with a KeyGenParameterSpec")
            val generator = defaultAesGenerator()
            generator.init(keySize)
            // This key comes from the default provider, so getEncoded returns its bytes, whereas a
            // real Android keystore key returns null there.
            val key = generator.generateKey()
            FakeAndroidKeyStore.keys[target] = StoredKey(key, Date())
            return key
        }

        private fun property(spec: AlgorithmParameterSpec, getter: String): Any? =
            runCatching { spec.javaClass.getMethod(getter).invoke(spec) }.getOrNull()

        /** The first AES key generator other than this provider's own. */
        private fun defaultAesGenerator(): KeyGenerator {
            val provider = Security.getProviders("KeyGenerator.AES")
                ?.firstOrNull { it.name != FakeAndroidKeyStore.PROVIDER_NAME }
                ?: throw NoSuchAlgorithmException("No AES key generator outside this stand-in")
            return KeyGenerator.getInstance("AES", provider)
        }
    }
}

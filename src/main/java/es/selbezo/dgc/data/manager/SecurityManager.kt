/*
 * Provides secure-storage and crypto services: key/value entries in the CDMComponents secure
 * storage, AES/CBC encryption of strings under a stored database key, hex SHA digests, a
 * passphrase-derived AES cipher whose output can go into a URL, and JSON storage of
 * DatosCertificadoModel objects in encrypted shared preferences. encryptAES256 and decryptAES256
 * read the Base64 key stored under "database_key" through getFromKeychain. decryptAES256 also uses
 * the IV that generateAndSaveIv stores under "initialization_vector" for values that carry no IV
 * of their own. Each certificate helper gets its store from
 * AeatEncryptedSharedPreferencesSingleton and, when its call throws, clears the plain
 * "Aeat_Certificados" preferences file. migrarCertificados copies entries from an older store, and
 * evaluateMigrarCertificados reports whether the plain "AeatCertificados" file still holds more
 * than two entries.
 */
package es.selbezo.dgc.data.manager

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.babel.cdm.components.common.Either
import com.babel.cdm.components.common.LoggerUtils
import com.babel.cdm.components.security.CDMComponents
import com.google.gson.Gson
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets

class SecurityManager(
    private val context: Context
): es.selbezo.dgc.domain.manager.SecurityManager {

    /**
     * Tag for the warning logs in the certificate methods; it holds the name of the implemented
     * domain interface, not of this class.
     */
    private val LOGGER_TAG = es.selbezo.dgc.domain.manager.SecurityManager::class.java.name

    /**
     * Returns the stored value for key, or an empty string when the secure storage returns an
     * error, so callers cannot tell a failed read from a stored empty value. Each outcome is
     * logged at debug level under a tag built from an anonymous object's class name and its
     * enclosing method name.
     */
    override fun getFromKeychain(key: String): String {
        val either = CDMComponents.securityUtils
            .retrieveFromSecureStorage(key)
        either.fold(
            { error ->
                CDMComponents.loggerUtils
                    .logD(
                        ("${object {}.javaClass.name} : " +
                            object {}.javaClass.enclosingMethod?.name).toString(),
                        "Error: $error"
                    )
            },
            {
                // The retrieved value is a secret and is not logged
                CDMComponents.loggerUtils
                    .logD(
                        ("${object {}.javaClass.name} : " +
                            object {}.javaClass.enclosingMethod?.name).toString(),
                        "Value retrieved"
                    )
            }
        )
        return if (either.isRight) (either as Either.Right<String>).value else ""
    }

    /**
     * Stores value under key and returns that same value on success or null on failure; on success
     * the storage's own result string is logged, not the value.
     */
    override fun saveIntoKeychain(key: String, value: String): String? {
        val either = CDMComponents.securityUtils
            .storeSecure(key, value)
        either.fold(
            { error ->
                CDMComponents.loggerUtils
                    .logD(
                        ("${object {}.javaClass.name} : " +
                            object {}.javaClass.enclosingMethod?.name).toString(),
                        "Error: $error"
                    )
            },
            { result ->
                CDMComponents.loggerUtils
                    .logD(
                        ("${object {}.javaClass.name} : " +
                            object {}.javaClass.enclosingMethod?.name).toString(),
                        result
                    )
            }
        )
        return if (!either.isRight) null else value
    }

    /**
     * Encrypts the UTF-8 bytes of value with AES/CBC under the first 32 bytes of the stored
     * database key. Each call gets its own IV, so encrypting the same text twice gives different
     * output.
     */
    override fun encryptAES256(value: String): String {
        val key = KeyGenerator.getInstance("AES")
        key.init(256)
        val secretKey = this.stringToSecretKey(getSavedDatabaseKey())
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        // No IV is given, so the provider picks a fresh random one for each value.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val cipherText1 = cipher.doFinal(value.toByteArray())
        val baos = ByteArrayOutputStream()
        val oos = ObjectOutputStream(baos)
        oos.writeObject(cipher.iv)
        oos.writeObject(cipherText1)
        // The IV and then the ciphertext are written as Java-serialised byte arrays before
        // Base64, so decryptAES256 must unwrap them with ObjectInputStream. Plain Base64 of the
        // raw cipher bytes would not be read back.
        return String(Base64.encode(baos.toByteArray(), Base64.DEFAULT))
    }

    /**
     * Reverses encryptAES256 and also accepts values that hold one serialised array. The result is
     * decoded as UTF-8, matching the bytes encryptAES256 encrypts. Exceptions from Base64
     * decoding, deserialising or the cipher reach the caller, since nothing here catches them.
     */
    override fun decryptAES256(encrypteStr: String): String {
        val decoded = Base64.decode(encrypteStr, Base64.DEFAULT)
        val bais = ByteArrayInputStream(decoded)
        val ois = ObjectInputStream(bais)

        // A value written by encryptAES256 holds its own IV before the ciphertext. One that holds
        // the ciphertext alone was encrypted with the stored IV. Both need the database key
        // unchanged since the value was encrypted.
        val first = ois.readObject() as ByteArray
        // available() counts the bytes left after the first object. More than zero means a second
        // array, the ciphertext, follows, and the first array is its IV.
        val decryptedBytes: ByteArray = if (bais.available() > 0)
            this@SecurityManager.decrypt(ois.readObject() as ByteArray, getSavedDatabaseKey(), first)
        else
            this@SecurityManager.decrypt(first, getSavedDatabaseKey())
        val decryptedstring = StringBuilder()
        decryptedstring.append(String(decryptedBytes, Charsets.UTF_8))
        return decryptedstring.toString()
    }

    /**
     * Hashes the UTF-8 bytes of value with the MessageDigest algorithm named by type and returns
     * uppercase hex, two characters per byte, so a 32-byte digest gives 64 characters. An unknown
     * algorithm name throws NoSuchAlgorithmException.
     */
    override fun applySHA(type: String, value: String): String {
        val bytes = MessageDigest
            .getInstance(type)
            .digest(value.toByteArray())
        val result = StringBuilder(bytes.size * 2)
        bytes.forEach {
            // The masks undo sign extension. Byte 0xAF becomes -81, shr 4 gives -6, and masking
            // with 0x0f keeps 10 for 'A', while the low nibble is 15 for 'F'.
            val i: Int = it.toInt()
            result.append("0123456789ABCDEF"[i shr 4 and 0x0f])
            result.append("0123456789ABCDEF"[i and 0x0f])
        }
        return result.toString()
    }

    /**
     * Stores a new IV under "initialization_vector", replacing any earlier one; databaseKey only
     * serves to initialise the cipher. Values later decrypted without their own IV use the new IV,
     * so ones encrypted under the old IV no longer decrypt to their original text.
     */
    override fun generateAndSaveIv(databaseKey: String?) {
        val key = KeyGenerator.getInstance("AES")
        key.init(256)
        val mSecretKey =  this@SecurityManager.stringToSecretKey(databaseKey ?: "")
        val mCipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        mCipher.init(Cipher.ENCRYPT_MODE, mSecretKey)
        // The cipher is initialised without an IV, so the provider picks a random 16-byte one.
        // That IV is stored and used to decrypt values that carry no IV of their own.
        this@SecurityManager.saveInitializationVector(mCipher.iv)
    }

    // HELPER FUNCTIONS
    private fun stringToSecretKey(stringKey: String): SecretKey {
        // Only the first 32 decoded bytes form the AES-256 key; a Base64 string that decodes to
        // fewer than 32 bytes makes SecretKeySpec throw IllegalArgumentException.
        val decodedKey = Base64.decode(stringKey, Base64.DEFAULT)
        return SecretKeySpec(decodedKey, 0, 32, "AES")
    }

    /**
     * Decrypts with AES/CBC under the Base64 key. When no iv is passed, the default reads the
     * stored IV from the keychain at call time, which is the path decryptAES256 takes for values
     * without their own IV.
     */
    @Throws(Throwable::class)
    private fun decrypt(dataToDecrypt: ByteArray, key: String, iv: ByteArray? = this.getSavedInitializationVector()): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        val ivParameterSpec = IvParameterSpec(iv)
        cipher.init(Cipher.DECRYPT_MODE, this.stringToSecretKey(key), ivParameterSpec)
        return cipher.doFinal(dataToDecrypt)
    }

    // SAVED VALUES
    private fun saveInitializationVector(initializationVector: ByteArray) {
        // The IV is serialised as a Java object and Base64-encoded, the same wrapping that
        // getSavedInitializationVector unwraps and that encryptAES256 applies to its output.
        val baos = ByteArrayOutputStream()
        val oos = ObjectOutputStream(baos)
        oos.writeObject(initializationVector)
        this.saveIntoKeychain("initialization_vector", String(Base64.encode(baos.toByteArray(), Base64.DEFAULT)))
    }

    /**
     * Reads back the IV written by saveInitializationVector; it throws if the stored text is not a
     * Base64 serialised byte array, since nothing here catches the error.
     */
    private fun getSavedInitializationVector(): ByteArray? {
        val decoded = Base64.decode(this.getFromKeychain("initialization_vector"), Base64.DEFAULT)
        val bais = ByteArrayInputStream(decoded)
        val ois = ObjectInputStream(bais)
        return ois.readObject() as ByteArray
    }

    private fun getSavedDatabaseKey(): String {
        return this.getFromKeychain("database_key")
    }

    /**
     * Encrypts plaintext with AES/CBC under a key derived from passphrase and hex salt, with iv
     * given as hex, then Base64-encodes the bytes. Uri.encode percent-escapes characters such as
     * '+', '/' and '=' that Base64 can produce. The same inputs always give the same output, since
     * nothing random is added.
     */
    override fun getCipher(iv: String, passphrase: String, salt: String, plaintext: String): String {
        val encryptionKey = this@SecurityManager.generateKey(passphrase, salt)
        return Uri.encode(Base64.encodeToString(
            doFinal(Cipher.ENCRYPT_MODE,encryptionKey,iv,plaintext.toByteArray()),
            64))
    }

    /**
     * iv must be 32 hex digits so that it decodes to the 16 bytes AES/CBC requires; any other
     * length makes init throw InvalidAlgorithmParameterException.
     */
    private fun doFinal(encryptMode: Int, key: SecretKey, iv: String, bytes: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        cipher.init(encryptMode, key, IvParameterSpec(hexStringToByteArray(iv)))
        return cipher.doFinal(bytes)
    }

    /**
     * PBKDF2 with HMAC-SHA1, 1000 iterations and a 128-bit output gives an AES-128 key from a hex
     * salt. The derived bytes are rewrapped as an AES SecretKeySpec so that the cipher accepts
     * them.
     */
    private fun generateKey(passphrase: String, salt: String): SecretKey {
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        LogManager().log(SecurityManager::class.java.name, "Salt es null? $salt", true, LoggerUtils.LogLevel.DEBUG)
        val keySpec = PBEKeySpec(passphrase.toCharArray(), hexStringToByteArray(salt), 1000, 128)
        val key = factory.generateSecret(keySpec)
        return SecretKeySpec(key.encoded, "AES")
    }

    /**
     * Turns each pair of hex digits into one byte, high digit first: "1f" gives (1 shl 4) + 15 =
     * 31. The string must have even length, because the last character of an odd-length string has
     * no partner and str[index + 1] throws. Character.digit ignores case.
     */
    private fun hexStringToByteArray(str: String): ByteArray {
        val hexLen = str.length
        val bytes = ByteArray(hexLen / 2)
        var index = 0
        while (index < hexLen) {
            val firstDigit = Character.digit(str[index], 16)
            val secondDigit = Character.digit(str[index + 1], 16)
            bytes[index / 2] = ((firstDigit shl 4) + secondDigit).toByte()
            index += 2
        }
        return bytes
    }

    // CERTIFICADOS
    override fun saveCertificado(key: String, value: DatosCertificadoModel): String {
        return saveValueCertificado(key, value)
    }

    override fun getCertificado(key: String): DatosCertificadoModel? {
        return getValueCertificado(key)
    }

    /**
     * Returns the raw JSON strings under their stored keys, not parsed models.
     */
    override fun getCertificados(): Map<String, String> {
        return getValueCertificados()
    }

    override fun deleteCertificado(key: String) {
        return deleteValueCertificado(key)
    }

    /**
     * Copies each entry of the old encrypted store into the current one, parsing its JSON into
     * DatosCertificadoModel and writing it back as JSON under the same key. The plain
     * "AeatCertificados" file that evaluateMigrarCertificados counts is cleared after the copy. It
     * is also cleared when anything throws, including a null current store reaching the !! below.
     */
    override fun migrarCertificados() {
        try {
            val oldAeatCertificadosPreference = AeatCertificadosEncryptedSharedPreferencesSingleton.getInstance(context)
            val newAeatCertificadosPreferences = AeatEncryptedSharedPreferencesSingleton.getInstance(context)
            val editor = newAeatCertificadosPreferences!!.edit()
            if (oldAeatCertificadosPreference != null) {
                val migrations = oldAeatCertificadosPreference.all as MutableMap<String, String?>
                for (entry in migrations.entries) {
                    val value = entry.value
                    val gson = Gson()
                    val valueModel = gson.fromJson(value, DatosCertificadoModel::class.java)
                    editor.putString(entry.key, Gson().toJson(valueModel, DatosCertificadoModel::class.java))
                    // Each apply commits the edits made so far to memory and queues the disk
                    // write, once per entry.
                    editor.apply()
                }
                borrarEncriptedSharedPreferencesForMigration()
            }
        } catch (ex:Exception) {
            borrarEncriptedSharedPreferencesForMigration()
            LogManager().log(LOGGER_TAG,"migrarCertificados exception: ${ex.printStackTrace()}",true, LoggerUtils.LogLevel.WARN)
        }
    }

    /**
     * True only when the plain "AeatCertificados" file holds more than two entries: three entries
     * give true, two give false.
     */
    override fun evaluateMigrarCertificados(): Boolean {
        val oldPrefs = context.getSharedPreferences("AeatCertificados", Context.MODE_PRIVATE)
        return oldPrefs.all.size > 2
    }

    /**
     * Returns null when the store instance is null or when reading or parsing throws; a failure
     * also clears the plain "Aeat_Certificados" preferences file.
     */
    private fun getValueCertificado(key: String): DatosCertificadoModel? {

        var valueObject: DatosCertificadoModel? = null

        try{
            val aeatCertificadosPreference = AeatEncryptedSharedPreferencesSingleton.getInstance(context)
            if (aeatCertificadosPreference != null) {
                val value = aeatCertificadosPreference.getString(key, "") ?: ""
                val gson = Gson()
                valueObject = gson.fromJson(value, DatosCertificadoModel::class.java)
            }
        } catch (ex:Exception){
            borrarEncriptedSharedPreferences()
            LogManager().log(LOGGER_TAG,"getValueCertificado exception: ${ex.printStackTrace()}",true, LoggerUtils.LogLevel.WARN)
        }

        return valueObject

    }

    /**
     * Unlike the other certificate helpers, this one rethrows after clearing and logging, so
     * callers see the exception. An unavailable store gives an empty map.
     */
    private fun getValueCertificados(): Map<String, String> {

        var all: Map<String, String> = LinkedHashMap()

        try {
            val aeatCertificadosPreference = AeatEncryptedSharedPreferencesSingleton.getInstance(context)
            if (aeatCertificadosPreference != null) {
                all = aeatCertificadosPreference.all as MutableMap<String, String>
            }
        } catch (ex:Exception){
            borrarEncriptedSharedPreferences()
            LogManager().log(LOGGER_TAG,"getValueCertificados exception: ${ex.printStackTrace()}",true, LoggerUtils.LogLevel.WARN)
            throw ex
        }

        return all
    }

    /**
     * Returns "OK" once the JSON is queued with apply, which does not confirm the disk write. It
     * returns "KO" when the store is null or anything throws, and a throw also clears the
     * "Aeat_Certificados" file.
     */
    private fun saveValueCertificado(key: String, value: DatosCertificadoModel): String {
        try {
            val aeatCertificadosPreference =
                AeatEncryptedSharedPreferencesSingleton.getInstance(context)
            if (aeatCertificadosPreference != null) {
                val editor = aeatCertificadosPreference.edit()
                editor.putString(
                    key,
                    Gson().toJson(value, DatosCertificadoModel::class.java)
                )
                editor.apply()
                return "OK"
            } else {
                return "KO"
            }

        } catch (ex:Exception) {
            borrarEncriptedSharedPreferences()
            LogManager().log(LOGGER_TAG,"saveValueCertificado exception: ${ex.printStackTrace()}",true, LoggerUtils.LogLevel.WARN)
            return "KO"
        }
    }

    /**
     * Removing an absent key changes nothing; errors are logged and swallowed after the
     * "Aeat_Certificados" file is cleared.
     */
    private fun deleteValueCertificado(key: String) {

        try {
            val aeatCertificadosPreference = AeatEncryptedSharedPreferencesSingleton.getInstance(context)
            if (aeatCertificadosPreference != null) {
                val editor = aeatCertificadosPreference.edit()
                editor.remove(key)
                editor.apply()
            }
        } catch (ex:Exception){
            borrarEncriptedSharedPreferences()
            LogManager().log(LOGGER_TAG,"deleteValueCertificado exception: ${ex.printStackTrace()}",true, LoggerUtils.LogLevel.WARN)
        }

    }

    /**
     * Clears the file named "AeatCertificados"; borrarEncriptedSharedPreferences below clears a
     * different file, "Aeat_Certificados".
     */
    private fun borrarEncriptedSharedPreferencesForMigration() {
        val prefs = context.getSharedPreferences("AeatCertificados", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * Every certificate helper calls this when its call throws, which removes all keys in that
     * file.
     */
    private fun borrarEncriptedSharedPreferences() {
        val prefs = context.getSharedPreferences("Aeat_Certificados", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.clear()
        editor.apply()
    }
}

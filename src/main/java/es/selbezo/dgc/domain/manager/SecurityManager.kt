/*
 * Contract for hashing, symmetric encryption, keychain storage and certificate storage. applySHA
 * takes the algorithm type as a string. getCipher receives its IV, passphrase and salt as
 * arguments, while the AES-256 pair takes only the text and declares checked JCA and IO failures.
 * Certificates are saved as DatosCertificadoModel but listed as a String map.
 */
package es.selbezo.dgc.domain.manager

import es.selbezo.dgc.domain.model.DatosCertificadoModel
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

interface SecurityManager {

    fun applySHA(type: String, value: String): String
    fun getCipher(iv: String, passphrase: String, salt: String, plaintext: String): String
    @Throws(
        IOException::class,
        ClassNotFoundException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encryptAES256(value: String): String
    @Throws(
        IOException::class,
        ClassNotFoundException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decryptAES256(encrypteStr: String): String
    /**
     * Takes a nullable databaseKey and returns Unit, so its effect can only come through stored
     * state.
     */
    fun generateAndSaveIv(databaseKey: String?)
    fun getFromKeychain(key: String): String
    /**
     * Returns a nullable String, unlike saveCertificado, whose result is non-null.
     */
    fun saveIntoKeychain(key: String, value: String): String?
    fun saveCertificado(key: String, value: DatosCertificadoModel): String
    /**
     * Null when no certificate is stored under the key.
     */
    fun getCertificado(key: String): DatosCertificadoModel?
    fun getCertificados(): Map<String, String>
    fun deleteCertificado(key: String)
    /**
     * Callers can test this Boolean before calling migrarCertificados; the interface itself does
     * not enforce that order.
     */
    fun evaluateMigrarCertificados(): Boolean
    fun migrarCertificados()
}

/*
 * Builds the query string that opens a logged-in browser session. It reads the device id and
 * password from the keychain and the current holder from preferences and the database, then joins
 * them with the caller's fields into a "$key:value" payload. It ciphers that payload with the
 * caller's iv, passphrase and salt and prefixes the session id. If any of those four inputs is
 * empty, the result is null.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.manager.SecurityManager
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.babel.easymvvm.core.usecase.EmaUseCase
import java.io.Serializable

class GetBrowserLoggedUrlUseCase(
    private val dbManager: DbManager,
    private val preferencesManager: PreferencesManager,
    private val securityManager: SecurityManager
) : EmaUseCase<GetBrowserLoggedUrlUseCase.Input, String>() {

    /**
     * The holder lookup and its SHA-512 reference hash run before the cipher check, so they happen
     * even when null is returned.
     */
    override suspend fun useCaseFunction(input: Input): String? {
        val idDevice = securityManager.getFromKeychain("id_device_key")
        val passwordDevice =
            securityManager.getFromKeychain("pasword_device_key")
        val currentNif = preferencesManager.getIdTitular()
        var userWithReference: UserWithReferenceModel? = null
        // An empty holder NIF, or no stored user for it, leaves userWithReference null, and then
        // the titular fields are left out.
        if (currentNif != "") {
            dbManager.getUserByNif(currentNif)?.let {
                val referenceHash = securityManager.applySHA("SHA-512", it.referencia)
                userWithReference = UserWithReferenceModel(it, referenceHash)
            }
        }
        var cipheredString: String? = null
        // The language tag is "en_GB" for "en" and otherwise the app language plus "_ES", so "ca"
        // gives "ca_ES".
        if (input.iv.isNotEmpty() && input.passphrase.isNotEmpty() && input.salt.isNotEmpty() && input.sessionId.isNotEmpty()) {
            // Payload of "$key:value" pairs that is ciphered and sent along with the session id
            var toCipher =
                "\$id_dispositivo:${idDevice}\$password_dispositivo:" +
                        "${passwordDevice}\$url_destino:${input.url}" +
                        if (preferencesManager.getLanguageApp() == "en") {
                            "\$idioma:${preferencesManager.getLanguageApp()}_GB"
                        } else {
                            "\$idioma:${preferencesManager.getLanguageApp()}_ES"
                        }
            // Optional fields are added only when non-empty, in the order nif, hashReferencia,
            // ejercicio, titular; for example, nif "X" alone appends "$nif:X" after the language
            // tag.
            if (input.nif != ""){
                toCipher += "\$nif:${input.nif}"
            }
            if (input.referencia != ""){
                // The caller's reference is put into the payload only as its SHA-512 hash.
                toCipher += "\$hashReferencia:${securityManager.applySHA("SHA-512",input.referencia)}"
            }
            if (input.ejercicio != ""){
                toCipher += "\$ejercicio:${input.ejercicio}"
            }
            userWithReference?.let {
                toCipher += "\$titular:${it.nif}" +
                        "\$hashReferenciaTitular:${it.hashReferencia}"
            }
            cipheredString = securityManager.getCipher(
                input.iv,
                input.passphrase,
                input.salt,
                toCipher
            )
            cipheredString =
                "sesion_id=${input.sessionId}&cipher=${cipheredString}"
        }
        return cipheredString
    }

    class Input(
        val url: String,
        val iv: String,
        val passphrase: String,
        val salt: String,
        val sessionId: String,
        val nif: String,
        val referencia: String,
        val ejercicio: String
    ) : Serializable
}

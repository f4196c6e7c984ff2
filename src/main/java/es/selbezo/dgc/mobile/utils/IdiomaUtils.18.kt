package es.selbezo.dgc.mobile.utils

// Localized user-facing texts by language code; unknown codes fall back to Spanish.
class IdiomaUtils {

    /**
     * Matching is an exact, case-sensitive string comparison, so "ES", "es-ES" or an empty string
     * does not hit any branch and gets the Spanish fallback. "va" and "ca" are separate codes with
     * their own branches.
     */
    fun getDeclaracionModificadaPosteriormente(idioma: String): String {
        // This when is used as a statement with no else branch. A code that matches nothing falls
        // through to the return below the block, and the function needs that final return to
        // compile.
        when(idioma){
            "ca" -> return "La declaració ha estat modificada posteriorment a l'accés per l'APP. Si us plau, feu clic a ACCEDIR per obtenir la versió actualitzada de la vostra declaració."
            "es" -> return "La declaración ha sido modificada con posterioridad al acceso por la APP. Por favor, pulse en ACCEDER para obtener la versión actualizada de su declaración."
            "gl" -> return "A declaración foi modificada tras o acceso pola APP. Faga clic en ACCESO para obter a versión actualizada da súa declaración."
            "en" ->  return "The declaration has been modified after access by the APP. Please click ACCESS to obtain the updated version of your declaration."
            "va" -> return "La declaració ha sigut modificada amb posterioritat a l'accés per l'APP. Per favor, polse a ACCEDIR per a obtindre la versió actualitzada de la seua declaració."
        }
        // This fallback repeats the "es" text word for word. Edit both together, or unknown codes
        // and "es" will show different messages.
        return "La declaración ha sido modificada con posterioridad al acceso por la APP. Por favor, pulse en ACCEDER para obtener la versión actualizada de su declaración."
    }

    fun getSeleccioneMarket(idioma: String): String {
        // Several codes share one branch here, and the fallback gives the same text, so changing
        // one of these strings leaves the others unchanged.
        when(idioma){
            "ca" -> return "Seleccioneu a quin market d'aplicacions voleu valorar o escriure una ressenya."
            "es", "gl" -> return "Seleccione en qué market de aplicaciones desea valorar o escribir una reseña."
            "en" ->  return "Seleccione en qué market de aplicaciones desea valorar o escribir una reseña."
            "va" -> return "Seleccione en qué market de aplicaciones desea valorar o escribir una reseña."
        }
        return "Seleccione en qué market de aplicaciones desea valorar o escribir una reseña."
    }

    fun getAccederMasInformacion(idioma: String): String {
        when(idioma){
            "ca" -> return "Accedir / Més informació"
            "es" -> return "Acceder / Más información"
            "gl" -> return "Acceder / Máis información"
            "en" ->  return "Access / More information"
            "va" -> return "Accedir / Més informació"
        }
        return "Acceder / Más información"
    }

    /**
     * Some languages return the label with a trailing space and some without. Callers that join it
     * to a value see that difference as it stands.
     */
    fun getEmisor(idioma: String): String {
        when(idioma){
            "ca" -> return "Emissor: "
            "es" -> return "Emisor:"
            "gl" -> return "Emisor: "
            "en" ->  return "Issuer: "
            "va" -> return "Emissor:"
        }
        return "Emisor:"
    }

    /**
     * The result is a template, not finished text. {0} is where the validity start goes and {1}
     * the end; "Valid from {0} to {1}" with the two dates filled in reads start then end.
     */
    fun getValidoDesdeHasta(idioma: String): String {
        // Every translation must keep both {0} and {1} with the same meaning. If one is dropped,
        // that date silently disappears for that language only.
        when(idioma){
            "ca" -> return "Vàlid des de {0} fins a {1}"
            "es" -> return "Válido desde {0} hasta {1}"
            "gl" -> return "Válido do {0} ao {1}"
            "en" ->  return "Valid from {0} to {1}"
            "va" -> return "Vàlid des de {0} fins a {1}"
        }
        // The fallback keeps the same {0}/{1} placeholders as the "es" branch, so callers can fill
        // it the same way for any code.
        return "Válido desde {0} hasta {1}"
    }

    fun getCertificadoElectronico(idioma: String): String {
        when(idioma){
            "ca" -> return "Certificat electrònic"
            "es", "gl" -> return "Certificado electrónico"
            "en" ->  return "Electronic certificate"
            "va" -> return "Certificat electrònic"
        }
        return "Certificado electrónico"
    }

    fun getDniElectronico(idioma: String): String {
        when(idioma){
            "ca" -> return "DNI electrònic"
            "es", "gl" -> return "DNI electrónico"
            "en" ->  return "Electronic ID"
            "va" -> return "DNI electrònic"
        }
        return "DNI electrónico"
    }

    fun getSeleccioneCertificadoAcceder(idioma: String): String {
        when(idioma){
            "ca" -> return "Seleccioni el certificat electrònic amb el qual vol accedir-hi"
            "es" -> return "Selecciona el certificado electrónico con el que deseas acceder"
            "gl" -> return "Seleccione o certificado electrónico co que desexas acceder"
            "en" ->  return "Select the electronic certificate with which you want to access"
            "va" -> return "Seleccione el certificat electrònic amb el qual vol accedir"
        }
        return "Selecciona el certificado electrónico con el que deseas acceder"
    }

    /**
     * This is the short label for the certificate password, while getContraseniaClaveCertificado
     * gives the longer instruction about the private key.
     */
    fun getContraseniaCertificado(idioma: String): String {
        when(idioma){
            "ca" -> return "Contrasenya del certificat"
            "es" -> return "Contraseña del certificado"
            "gl" -> return "Contrasinal do certificado"
            "en" ->  return "Certificate password"
            "va" -> return "Contrasenya del certificat"
        }
        return "Contraseña del certificado"
    }

    fun getContraseniaClaveCertificado(idioma: String): String {
        when(idioma){
            "ca" -> return "Escrigui la contrasenya per a la clau privada del certificat electrònic."
            "es" -> return "Escriba la contraseña para la clave privada del certificado electrónico."
            "gl" -> return "Escriba o contrasinal para a clave privada do certificado electrónico."
            "en" ->  return "Type the password for the private code of the electronic certificate."
            "va" -> return "Escriga la contrasenya per a la clau privada del certificat electrònic."
        }
        return "Escriba la contraseña para la clave privada del certificado electrónico."
    }

    fun getContrasenia(idioma: String): String {
        when(idioma){
            "ca" -> return "Contrasenya"
            "es" -> return "Contraseña"
            "gl" -> return "Contrasinal"
            "en" ->  return "Password"
            "va" -> return "Contrasenya"
        }
        return "Contraseña"
    }

    fun getInstalaCertificadoEnApp(idioma: String): String {
        when(idioma){
            "ca" -> return "Instal·li en l'APP Agencia Tributaria el certificat electrònic amb el qual vol accedir-hi"
            "es" -> return "Instala en la APP Agencia Tributaria el certificado electrónico con el que deseas acceder"
            "gl" -> return "Instala na APP Axencia Tributaria o certificado electrónico co que desexas acceder"
            "en" ->  return "Install the electronic certificate with which you wish to access on the Tax Agency APP"
            "va" -> return "Instal·le en l'APP Agència Tributària el certificat electrònic amb el qual vol accedir"
        }
        return "Instala en la APP Agencia Tributaria el certificado electrónico con el que deseas acceder"
    }

    fun getEspecifiqueArchivoInstalar(idioma: String): String {
        when(idioma){
            "ca" -> return "Especifica el fitxer que vols instal·lar"
            "es" -> return "Especifica el archivo que deseas instalar"
            "gl" -> return "Especifique o ficheiro que quere instalar"
            "en" ->  return "Specify the file you want to import."
            "va" -> return "Especifica l'arxiu que desitges instal·lar"
        }
        return "Especifica el archivo que deseas instalar"
    }

    fun getAnadirCertificado(idioma: String): String {
        when(idioma){
            "ca" -> return "Afegir certificat"
            "es" -> return "Añadir certificado"
            "gl" -> return "Engadir certificado"
            "en" ->  return "Add certificate"
            "va" -> return "Afegir certificat"
        }
        return "Añadir certificado"
    }

    /**
     * This is separate from getAnadirCertificado, so the add and install captions can be worded
     * differently per language.
     */
    fun getInstalarCertificado(idioma: String): String {
        when(idioma){
            "ca" -> return "Insta·lar certificat"
            "es", "gl" -> return "Instalar certificado"
            "en" ->  return "Install certificate"
            "va" -> return "Insta·lar certificat"
        }
        return "Instalar certificado"
    }

    /**
     * The escaped quotes in the "es" and "gl" texts produce literal double quotes around the
     * settings name in the returned string.
     */
    fun getPorSuSeguridadProteja(idioma: String): String {
        when(idioma){
            "ca" -> return "Per la seva seguretat, és necessari que protegeixi el seu dispositiu activant el bloqueig de pantalla (PIN, patró, empremta, facial, etc.). Pot fer-ho des de la configuració del dispositiu."
            "es" -> return "Por su seguridad, es necesario que proteja su dispositivo activando el bloqueo de pantalla (PIN, patrón, huella, facial, etc.). Puede hacerlo desde \"Ajustes\" de su dispositivo."
            "gl" -> return "Pola súa seguridade, é necesario que protexa o seu dispositivo activando o bloqueo de pantalla (PIN, patrón, pegada, facial, etc.). Pode facelo dende \"Axustes\" do seu dispositivo."
            "en" ->  return "For your security, you need to protect your device by activating the screen lock (PIN, pattern, fingerprint, facial recognition, etc.). You can do this from your device's Settings."
            "va" -> return "Per la seua seguretat, cal que protegisca el seu dispositiu activant el bloqueig de pantalla (PIN, patró, empremta, facial, etc.). Pot fer-ho des de la configuració del dispositiu."
        }
        return "Por su seguridad, es necesario que proteja su dispositivo activando el bloqueo de pantalla (PIN, patrón, huella, facial, etc.). Puede hacerlo desde \"Ajustes\" de su dispositivo."
    }

    fun getUtilizaTuHuella(idioma: String): String {
        when(idioma){
            "ca" -> return "Utilitza la teva petjada"
            "es", "gl" -> return "Utiliza tu huella"
            "en" ->  return "Use your fingerprint"
            "va" -> return "Utiliza tu huella"
        }
        return "Utiliza tu huella"
    }

    fun getUtilizaCredencial(idioma: String): String {
        when(idioma){
            "ca" -> return "Utilitza la teva credencial"
            "es", "gl" -> return "Utiliza tu credencial"
            "en" ->  return "Use your credential"
            "va" -> return "Utiliza tu credencial"
        }
        return "Utiliza tu credencial"
    }

    /**
     * Every branch and the fallback return the same text, so the result does not depend on idioma.
     */
    fun getError(idioma: String): String {
        when(idioma){
            "ca" -> return "Error"
            "es", "gl" -> return "Error"
            "en" ->  return "Error"
            "va" -> return "Error"
        }
        return "Error"
    }

    /**
     * The text asks the user to check the password for the chosen certificate and retry. It names
     * no other cause.
     */
    fun getProblemaVerificarPassword(idioma: String): String {
        when(idioma){
            "ca" -> return "Hi ha hagut un problema. Si us plau, verifiqui que la contrasenya que ha introduït és la correcta per a aquest certificat i torni-ho a intentar."
            "es" -> return "Ha ocurrido un problema. Por favor, verifique que la contraseña que ha introducido es la correcta para ese certificado y reinténtelo de nuevo."
            "gl" -> return "Aconteceu un problema. Por favor, verifique que o contrasinal que introduciu é a correcta para ese certificado e reinténteo de novo."
            "en" ->  return "A problem has occurred. Please verify that the password you have entered is correct for that certificate and try again."
            "va" -> return "Hi ha hagut un problema. Per favor, verifique que la contrasenya que ha introduït és la correcta per a este certificat i torne a intentar-ho."
        }
        return "Ha ocurrido un problema. Por favor, verifique que la contraseña que ha introducido es la correcta para ese certificado y reinténtelo de nuevo."
    }

    /**
     * The message asks the user to delete the stored certificate before importing it again.
     */
    fun getExisteCertificadoContinuarImpor(idioma: String): String {
        when(idioma){
            "ca" -> return "Al seu magatzem de certificats de l'APP ja hi ha aquest certificat. Si vol continuar amb la importació del certificat, elimini el certificat prèviament i torni-ho a intentar."
            "es" -> return "En su almacén de certificados de la APP ya existe este certificado. Si desea continuar con la importación del certificado, elimine el certificado previamente y vuelva a intentarlo."
            "gl" -> return "No seu almacén de certificados da APP xa existe este certificado. Se desexa continuar coa importación do certificado, elimine o certificado previamente e volva intentalo."
            "en" ->  return "This certificate already exists in your app's certificate store. If you wish to continue importing the certificate, delete the certificate beforehand and try again."
            "va" -> return "Al seu magatzem de certificats de l'APP ja hi ha este certificat. Si vol continuar amb la importació del certificat, elimine el certificat prèviament i torne a intentar-ho."
        }
        return "En su almacén de certificados de la APP ya existe este certificado. Si desea continuar con la importación del certificado, elimine el certificado previamente y vuelva a intentarlo."
    }

    /**
     * As in getValidoDesdeHasta, {0} is the validity start and {1} the end. Both placeholders must
     * stay in every translation, in that meaning.
     */
    fun getCertificadoExpired(idioma: String): String {
        when(idioma){
            "ca" -> return "El certificat electrònic que ha seleccionat ja no és vàlid. El període de validesa era des del {0} fins al {1}. Vol eliminar el certificat electrònic per a aquesta APP?"
            "es" -> return "El certificado electrónico que ha seleccionado ya no es válido. Su periodo de validez era desde {0} hasta {1}. ¿Desea eliminar el certificado electrónico para esta APP?"
            "gl" -> return "O certificado electrónico que seleccionou xa non é válido. O seu período de validez era dende {0} ata {1}. Desexa eliminar o certificado electrónico para esta APP?"
            "en" ->  return "The electronic certificate you have selected is no longer valid. Its validity period was from {0} to {1}. Do you want to remove the electronic certificate for this app?"
            "va" -> return "El certificat electrònic que ha seleccionat ja no és vàlid. El període de validesa era des del {0} fins al {1}. Vol eliminar el certificat electrònic per a esta APP?"
        }
        // The fallback keeps both placeholders and matches the "es" branch; keep the two in step
        // when editing.
        return "El certificado electrónico que ha seleccionado ya no es válido. Su periodo de validez era desde {0} hasta {1}. ¿Desea eliminar el certificado electrónico para esta APP?"
    }

}

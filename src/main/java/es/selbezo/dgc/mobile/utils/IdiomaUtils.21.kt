package es.selbezo.dgc.mobile.utils

// Localized user-facing message getters, each choosing a text by the language code passed in.
class IdiomaUtils {

    /**
     * The code is compared exactly and case-sensitively, with no trimming. Any value not listed,
     * including an empty string, "es" or an upper-case "CA", falls to the else branch. In every
     * getter except getVerDatosFiscales that branch holds the Spanish text. This getter gives the
     * singular count on its own, so callers need no number for a single retry.
     */
    fun getQuedaUnReintento(idioma: String): String {

        return when (idioma){
            "ca" -> "Queda 1 intent"
            "va" -> "Queda 1 intent"
            "gl" -> "Queda 1 intento"
            "en" -> "1 try left"
            else -> " Queda 1 intento"
        }

    }

    /**
     * This text is the opening part of a count phrase, with getReintentos as the closing part.
     * Each part carries its own spaces, so the number is placed straight between them. For
     * example, "Queden " + 3 + " reintents." gives "Queden 3 reintents." and "Leave " + 2 + "
     * retries." gives "Leave 2 retries.".
     */
    fun getQuedan(idioma: String): String {

        // "ca" and "va" are separate codes, so every getter lists both, even where the texts are
        // the same. A new language code has to be added to every getter, or it silently gets the
        // default text.
        return when (idioma){
            "ca" -> "Queden "
            "va" -> "Queden "
            "gl" -> "Saír "
            "en" -> "Leave "
            else -> " Quedan "
        }

    }

    /**
     * This is the closing part of the count phrase begun by getQuedan. Its leading space separates
     * it from the number, so callers add no spacing of their own.
     */
    fun getReintentos(idioma: String): String {

        return when (idioma){
            "ca" -> " reintents."
            "va" -> " reintents."
            "gl" -> " reintentos."
            "en" -> " retries."
            else -> " reintentos. "
        }

    }

    fun getCanErroneo(idioma: String): String {

        return when (idioma){
            "ca" -> "No s'ha pogut llegir correctament el DNIe amb el CAN proporcionat. Si us plau, torneu a introduir el CAN i torneu-ho a provar."
            "va" -> "No s'ha pogut llegir correctament el DNIe amb el CA proporcionat. Per favor, introduïsca de nou el CA i intente'l de nou."
            "gl" -> "Non se puido ler correctamente o DNIe co CAN proporcionado. Introduza de novo o CAN e ténteo de novo."
            "en" -> "The DNIe could not be read correctly with the provided CAN. Please enter the CAN again and try again."
            else -> "No se ha podido leer correctamente el DNIe con el CAN proporcionado. Por favor, introduzca de nuevo el CAN e inténtelo de nuevo."
        }

    }

    /**
     * "{0}" is returned as-is in every language. The caller has to replace it with the name to
     * show. Any substitution must keep the braces and index exactly as written here, or the name
     * will not be inserted.
     */
    fun getConsultaGestionaUsuarios(idioma: String): String {

        return when (idioma){
            "ca" -> "Consulti i gestioni quins usuaris tenen identificat {0}:"
            "va" -> "Consulte i gestione quins usuaris tenen identificat a {0}:"
            "gl" -> "Consulta e xestiona que usuarios teñen identificado a {0}:"
            "en" -> "Consult and manage which users have {0} identified"
            else -> "Consulta y gestiona qué usuarios tienen identificado a {0}:"
        }

    }

    fun getPoliticaPrivacidadYTerminosServicio(idioma: String): String {

        return when (idioma){
            "ca" -> "Política de privacitat i termes del servei"
            "va" -> "Política de privacitat i termes del servei"
            "gl" -> "Política de privacidade e termos do servizo"
            "en" -> "Privacy Policy and Terms of Service"
            else -> "Política de privacidad y términos del servicio"
        }

    }

    fun getMensajePoliticaPrivacidadYTerminosServicio(idioma: String): String {

        return when (idioma){
            "ca" -> "Quan accedeix a l'aplicació per a dispositius mòbils \"Agencia Tributaria\", manifesta que ha llegit i accepta la política de privacitat i els termes del servei."
            "va" -> "En accedir a l'aplicació per a dispositius mòbils \"Agència Tributària\", manifesta que ha llegit i accepta la política de privacitat i els termes del servei."
            "gl" -> "Ao acceder á aplicación para dispositivos móbiles \"Axencia Tributaria\", manifestas que liches e aceptas a política de privacidade e os termos do servizo."
            "en" -> "By accessing the \"Tax Agency\" mobile application, you acknowledge that you have read and agree to the privacy policy and terms of service."
            else -> "Al acceder a la aplicación para dispositivos móviles \"Agencia Tributaria\", manifiestas que has leído y aceptas la política de privacidad y los términos del servicio."
        }

    }

    fun getRegularizacionDama(idioma: String): String {

        return when (idioma){
            "ca" -> "REGULARITZACIÓ DAMA"
            "va" -> "REGULARITZACIÓ DAMA"
            "gl" -> "REGULARIZACIÓN DAMA"
            "en" -> "DAMA REGULARISATION"
            else -> "REGULARIZACIÓN DAMA"
        }

    }

    fun getDocumentoParaIngresarBancoCaja(idioma: String): String {

        return when (idioma){
            "ca" -> "Document per ingressar a Banc/Caixa"
            "va" -> "Document per ingressar a Banc/Caixa"
            "gl" -> "Documento para ingresar no Banco/Caixa"
            "en" -> "Document to enter the Bank / Box"
            else -> "Documento para ingresar en Banco/Caja"
        }

    }

    fun getRecuerdeTrasPresentarDeclaracion(idioma: String): String {

        return when (idioma){
            "ca" -> "Recordeu que després de presentar la declaració ha de fer l'ingrés anant a una entitat financera amb el document d'ingrés"
            "va" -> "Recordeu que després de presentar la declaració ha de fer l'ingrés anant a una entitat financera amb el document d'ingrés"
            "gl" -> "Lembra que despois de presentar a declaración debes facer o ingreso acudindo a unha entidade financeira co documento de ingreso"
            "en" -> "Remember that after submitting the tax return you must make the payment by going to a bank with the payment document"
            else -> "Recuerde que tras presentar la declaración deberá hacer el ingreso acudiendo a una entidad financiera con el documento de ingreso"
        }

    }

    fun getNoSeHaPodidoLeerCorrectamenteDNIe(idioma: String): String {

        return when (idioma){
            "ca" -> "No s'ha pogut llegir correctament el DNIe. Si us plau, torni-ho a intentar."
            "va" -> "No s'ha pogut llegir correctament el DNIe. Per favor, torne a intentar-ho."
            "gl" -> "Non se puido ler correctamente o DNIe. Por favor, inténteo de novo."
            "en" -> "The DNIe could not be read correctly. Please try again."
            else -> "No se ha podido leer correctamente el DNIe. Por favor, inténtelo de nuevo."
        }

    }

    fun getNfcVersionAndroidMinima(idioma: String): String {

        return when (idioma){
            "ca" -> "Per accedir per NFC utilitzant el DNI electrònic cal que el seu dispositiu mòbil tingui una versió d'Android 10 o superior. Si no pot actualitzar la seva versió, pot accedir mitjançant un certificat electrònic de programari."
            "va" -> "Per a accedir per NFC utilitzant el DNI electrònic, cal que el seu dispositiu mòbil tinga una versió d'Android 10 o superior. Si no pot actualitzar la seua versió, pot accedir mitjançant un certificat electrònic de programari."
            "gl" -> "Para acceder por NFC utilizando o DNI electrónico é necesario que o seu dispositivo móbil teña unha versión de Android 10 ou superior. Se non pode actualizar a súa versión, pode acceder mediante certificado electrónico software."
            "en" -> "To access by NFC using the electronic DNI it is necessary for your mobile device to have a version of Android 10 or higher. If you cannot update your version, you can access it through a software electronic certificate."
            else -> "Para acceder por NFC utilizando el DNI electrónico es necesario que su dispositivo móvil tenga una versión de Android 10 o superior. Si no puede actualizar su versión, puede acceder mediante certificado electrónico software."
        }

    }

    /**
     * Every branch returns the same label, so the result never depends on idioma. The when is kept
     * so the getter has the same shape as the others.
     */
    fun getDni3(idioma: String): String {

        return when (idioma){
            "ca" -> "DNI 3.0"
            "va" -> "DNI 3.0"
            "gl" -> "DNI 3.0"
            "en" -> "DNI 3.0"
            else -> "DNI 3.0"
        }

    }

    /**
     * As with getDni3, every branch returns the same text, so any idioma value gives "DNI 4.0".
     */
    fun getDni4(idioma: String): String {

        return when (idioma){
            "ca" -> "DNI 4.0"
            "va" -> "DNI 4.0"
            "gl" -> "DNI 4.0"
            "en" -> "DNI 4.0"
            else -> "DNI 4.0"
        }

    }

    fun getPuedesSolicitarExpedicion(idioma: String): String {

        return when (idioma){
            "ca" -> "Si no té un DNI electrònic, pot sol·licitar l'expedició d'un DNI nou per substituir el model de document d'identitat que mancava de certificats electrònics en una oficina d'expedició del DNI."
            "va" -> "Si no té un DNI electrònic, pot sol·licitar l'expedició d'un DNI nou per substituir el model de document d'identitat que mancava de certificats electrònics en una oficina d'expedició del DNI."
            "gl" -> "Se non tes un DNI electrónico, podes solicitar a expedición dun novo DNI para substituír o modelo de documento de identidade que carecía de certificados electrónicos nunha Oficina de Expedición do DNI."
            "en" -> "If you do not have an electronic DNI, you can apply for a new DNI to replace the identity document with no electronic certificates at a DNI Issuing Office."
            else -> "Si no tienes un DNI electrónico, puedes solicitar la expedición de un nuevo DNI para sustituir al modelo de documento de identidad que carecía de certificados electrónicos en una Oficina de Expedición del DNI."
        }

    }

    fun getDebesEstarenPosesionDnie(idioma: String): String {

        return when (idioma){
            "ca" -> "Ha de tenir un DNI 3.0 o 4.0."
            "va" -> "Ha de tindre un DNI 3.0 o 4.0."
            "gl" -> "Debes estar en posesión dun DNI 3.0 ou 4.0."
            "en" -> "You must be in possession of a 3.0 or 4.0 DNI."
            else -> "Debes estar en posesión de un DNI 3.0 o 4.0."
        }

    }

    fun getSiAgotaElNumeroDeIntentos(idioma: String): String {

        return when (idioma){
            "ca" -> "Si esgota el nombre d'intents, per restablir la contrasenya ha d'anar a una oficina d'expedició del DNI, per a la qual cosa no cal sol·licitar cita prèvia."
            "va" -> "Si esgota el nombre d'intents, per a restablir la contrasenya ha d'anar a una oficina d'expedició del DNI, per a la qual cosa no cal sol·licitar cita prèvia."
            "gl" -> "Se esgota o número de intentos, para restablecer o contrasinal deberá acudir a unha Oficina de expedición do DNI, para o que non é necesario solicitar cita previa."
            "en" -> "If you exhaust the number of attempts, to reset the password you must go to a DNI issuance Office, for which it is not necessary to request a prior appointment."
            else -> "Si agota el número de intentos, para restablecer la contraseña deberá acudir a una Oficina de expedición del DNI, para lo que no es necesario solicitar cita previa."
        }

    }

    /**
     * Unlike the other getters, the else branch returns the Catalan text. Spanish is reached only
     * through an explicit "es" branch. So an unknown or empty code shows Catalan here but Spanish
     * everywhere else. Removing the "es" branch would switch Spanish users to Catalan.
     */
    fun getVerDatosFiscales(idioma: String): String {

        return when (idioma){
            "ca" -> "Veure dades fiscals"
            "va" -> "Veure dades fiscals"
            "gl" -> "Ver datos fiscais"
            "en" -> "See tax information"
            "es" -> "Ver datos fiscales"
            else -> "Veure dades fiscals"
        }

    }

    fun getAvisosImportantes(idioma: String): String {

        return when (idioma){
            "ca" -> "Avisos importants:"
            "va" -> "Avisos importants:"
            "gl" -> "Avisos importantes:"
            "en" -> "Important notices:"
            else -> "Avisos importantes:"
        }

    }

    /**
     * Only the "en" text ends with a newline, so its layout can differ from the other languages
     * wherever this text is shown.
     */
    fun getMensajeHacerIngreso(idioma: String): String {

        return when (idioma){
            "ca" -> "Recordeu que després de presentar la declaració heu d'acudir a una entitat financera per fer l'ingrés en termini."
            "va" -> "Recordeu que després de presentar la declaració heu d'acudir a una entitat financera per fer l'ingrés en termini."
            "gl" -> "Lembra que despois de presentar a declaración debes acudir a unha entidade financeira para realizar o pagamento en prazo."
            "en" -> "Remember that after presenting the declaration you must go to a financial institution to make the payment on time.\n"
            else -> "Recuerde que tras presentar la declaración deberá acudir a una entidad financiera para hacer el ingreso en plazo."
        }

    }

}

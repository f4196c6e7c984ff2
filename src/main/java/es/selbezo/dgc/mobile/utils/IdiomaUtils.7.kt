package es.selbezo.dgc.mobile.utils

// Returns user-facing message texts for a given language code (ca, va, gl, en,
// and Spanish as the default).
class IdiomaUtils {

    /**
     * The codes are matched by exact, case-sensitive string equality. "ES", "es-ES", "ca_ES" or a
     * blank string match none of them and fall through to the Spanish else branch instead of
     * failing. The constants are private, so callers must pass the bare two-letter codes.
     */
    companion object {
        private const val IDIOMA_ESPANYOL = "es"
        private const val IDIOMA_CATALAN = "ca"
        /**
         * "va" is kept separate from "ca" on purpose. Several getters return the same text for
         * both, but others differ (getMensajeIntentarMasTarde, getMensajeOtroDispositivo,
         * getMensajeNoIdentificado), so the two keys cannot be merged into one branch.
         */
        private const val IDIOMA_CAT_VAL = "va"
        private const val IDIOMA_GALLEGO = "gl"
        private const val IDIOMA_INGLES = "en"
    }

    /**
     * Every getter has the same shape: one branch per code, plus an else branch that repeats the
     * "es" text word for word. Changing the Spanish wording therefore means editing two lines in
     * each method, or Spanish and unknown codes will start to show different text. The parameter
     * is non-null, and no input raises an error.
     */
    fun getMensajePerfiles(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Seleccioni un usuari per accedir als avisos personals"
            IDIOMA_ESPANYOL -> "Seleccione un usuario para acceder a sus avisos personales"
            IDIOMA_CAT_VAL -> "Seleccioni un usuari per accedir als avisos personals"
            IDIOMA_GALLEGO -> "Seleccione un usuario para acceder aos seus avisos persoais"
            IDIOMA_INGLES -> "Select a user to go to their personal notices"
            else -> "Seleccione un usuario para acceder a sus avisos personales"
        }

    }

    /**
     * The English text names a tax return. The Galician text uses a word for refund, while the
     * others use declaration, so the wording is not uniform across codes.
     */
    fun getMensajeOtroDispositivo(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Si voleu accedir a la vostra declaració en un altre dispositiu es recomana utilitzar aquest número de referència."
            IDIOMA_ESPANYOL -> "Si va a acceder a su declaración en otro dispositivo se recomienda utilizar este número de referencia."
            IDIOMA_CAT_VAL -> "Si accedirà a la seua declaració en un altre dispositiu es recomana utilitzar este número de referència."
            IDIOMA_GALLEGO -> "Se vas acceder á túa devolución noutro dispositivo, recoméndase utilizar este número de referencia."
            IDIOMA_INGLES -> "If you are going to access your tax return from another device, we recommend using this reference number."
            else -> "Si va a acceder a su declaración en otro dispositivo se recomienda utilizar este número de referencia."
        }
    }

    fun getMensajeIntentarMasTarde(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Revisi els ajustaments de connexió o esperi que hi hagi cobertura."
            IDIOMA_ESPANYOL -> "Revise los ajustes de conexión o espere a que haya cobertura."
            IDIOMA_CAT_VAL -> "Revise els ajusts de connexió o espere a tindre cobertura"
            IDIOMA_GALLEGO -> "Revise os axustes de conexión ou espere a que haxa cobertura."
            IDIOMA_INGLES -> "Check your connection settings or wait until you have coverage."
            else -> "Revise los ajustes de conexión o espere a que haya cobertura."
        }
    }

    /**
     * An empty DNI/NIE and a malformed one (getMensajeNifIncorrecto) get separate texts, so a
     * check can report the empty case before it validates the format.
     */
    fun getMensajeNifVacio(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "El DNI/NIE no pot estar buit"
            IDIOMA_ESPANYOL -> "El DNI/NIE no puede estar vacío"
            IDIOMA_CAT_VAL -> "El DNI/NIE no pot estar buit"
            IDIOMA_GALLEGO -> "O DNI/NIE non pode estar baleiro"
            IDIOMA_INGLES -> "DNI/NIE cannot be empty"
            else -> "El DNI/NIE no puede estar vacío"
        }
    }

    fun getMensajeNifIncorrecto(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Introdueixi un DNI/NIE vàlid"
            IDIOMA_ESPANYOL -> "Introduzca un DNI/NIE válido"
            IDIOMA_CAT_VAL -> "Introduïsca un DNI/NIE vàlid"
            IDIOMA_GALLEGO -> "Introduza un DNI/NIE válido"
            IDIOMA_INGLES -> "Enter valid Tax ID"
            else -> "Introduzca un DNI/NIE válido"
        }
    }

    fun getMensajePinVacio(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "El PIN no pot estar buit"
            IDIOMA_ESPANYOL -> "El PIN no puede estar vacío"
            IDIOMA_CAT_VAL -> "El PIN no pot estar buit"
            IDIOMA_GALLEGO -> "O PIN non pode estar baleiro"
            IDIOMA_INGLES -> "PIN cannot be empty"
            else -> "El PIN no puede estar vacío"
        }
    }

    /**
     * The empty PIN case has its own message in getMensajePinVacio. This one covers a PIN that is
     * present but has the wrong length.
     */
    fun getMensajePinIncompleto(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "El nombre de caràcters del PIN no és correcte"
            IDIOMA_ESPANYOL -> "El número de caracteres del PIN no es correcto"
            IDIOMA_CAT_VAL -> "El nombre de caràcters del PIN no és correcte"
            IDIOMA_GALLEGO -> "O número de caracteres do PIN non é correcto"
            IDIOMA_INGLES -> "Incorrect number of characters in the PIN"
            else -> "El número de caracteres del PIN no es correcto"
        }
    }

    /**
     * These texts end in a run of asterisks and carry no placeholder, so nothing in this method
     * inserts the phone digits.
     */
    fun getMensajePinSms(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Se li ha enviat un SMS amb el PIN sollicitat al número de mòbil acabat en ****"
            IDIOMA_ESPANYOL -> "Se le ha enviado un SMS con el PIN solicitado al número de móvil terminado en ****"
            IDIOMA_CAT_VAL -> "Se li ha enviat un SMS amb el PIN sollicitat al número de mòbil acabat en *****"
            IDIOMA_GALLEGO -> "Enviamos unha SMS co PIN solicitado ao número de móbil rematado en ****"
            IDIOMA_INGLES -> "An SMS has been sent you with the PIN requested to the mobile ending in ****"
            else -> "Se le ha enviado un SMS con el PIN solicitado al número de móvil terminado en ****"
        }
    }

    fun getMensajePinEnApp(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "El PIN sol·licitat està disponible en l'APP de Cl@vePIN"
            IDIOMA_ESPANYOL -> "El PIN solicitado está disponible en su APP de Cl@vePIN"
            IDIOMA_CAT_VAL -> "El PIN sol·licitat està disponible en l'APP de Cl@vePIN"
            IDIOMA_GALLEGO -> "O PIN solicitado está dispoñible na súa APP de Cl@vePIN"
            IDIOMA_INGLES -> "The PIN requested is available on your Cl@vePin APP"
            else -> "El PIN solicitado está disponible en su APP de Cl@vePIN"
        }
    }

    /**
     * The "\n\n" splits the message into two paragraphs, and the category name sits inside escaped
     * double quotes. Each language names the category in its own words, so the quoted label
     * differs by code.
     */
    fun getMensajeOpcionesAltaAvisos(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Per rebre avisos de novetats de l'Agència Tributària, pot seleccionar les categories de continguts que li interessin.\n\nLa categoria \"Anàlisi\" inclou articles i documents d'anàlisi i d'opinió, comunicats i criteris, en una varietat de temes en matèria tributària i duanera."
            IDIOMA_ESPANYOL -> "Para recibir avisos de novedades de la Agencia Tributaria, puedes seleccionar a la categoría o categorías de contenidos que sean de tu interés.\n\nLa categoría \"Análisis\" incluye artículos y documentos de análisis y opinión, comunicados y criterios, en una variedad de temas en materia tributaria y aduanera."
            IDIOMA_CAT_VAL -> "Per rebre avisos de novetats de l'Agència Tributària, pot seleccionar les categories de continguts que li interessen\n\nLa categoria \"Anàlisi\" inclou articles i documents d'anàlisi i d'opinió, comunicats i criteris, en una varietat de temes en matèria tributària i duanera."
            IDIOMA_GALLEGO -> "Para recibir avisos de novidades da Axencia Tributaria, podes seleccionar a categoría ou categorías de contidos que sexan do teu interese\n\nA categoría \"Análise\" inclúe artigos e documentos de análise e opinión, comunicados e criterios, nunha variedade de temas en materia tributaria e aduaneira."
            IDIOMA_INGLES -> "To receive news alerts from the Tax Agency, you can select the category or categories of content that you are interested in.\n\nThe \"Analysis\" category includes analysis and opinion articles and documents, press releases and criteria, on a variety of tax and customs matters."
            else -> "Para recibir avisos de novedades de la Agencia Tributaria, puedes seleccionar a la categoría o categorías de contenidos que sean de tu interés.\n\nLa categoría \"Análisis\" incluye artículos y documentos de análisis y opinión, comunicados y criterios, en una variedad de temas en materia tributaria y aduanera."
        }
    }

    /**
     * The {0} and {1} markers are not filled here. Every translation puts the error code in {0}
     * and the date in {1}, so a reworded or added language must keep both indices or those values
     * are lost from the shown message.
     */
    fun getMensajeProblemaReintentar(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Hi ha hagut un problema inesperat. Si us plau, torni a intentar-ho més tard o escrigui a helpdesk@support.example [Codi d'error: {0} Data: {1}]"
            IDIOMA_ESPANYOL -> "Hubo un problema inesperado. Por favor, inténtelo de nuevo más tarde o escriba a helpdesk@support.example [Código de error: {0} Fecha: {1}]"
            IDIOMA_CAT_VAL -> "Hi ha hagut un problema inesperat. Per favor, torne a intentar-ho més tard o escriga a helpdesk@support.example [Codi d'error: {0} Data: {1}]"
            IDIOMA_GALLEGO -> "Houbo un problema inesperado. Por favor, inténtao de novo máis tarde ou escribe a helpdesk@support.example [Código de erro: {0} Data: {1}]"
            IDIOMA_INGLES -> "There was an unexpected problem. Please try again later, or email us at helpdesk@support.example [Error code: {0} Date: {1}]"
            else -> "Hubo un problema inesperado. Por favor, inténtelo de nuevo más tarde o escriba a helpdesk@support.example [Código de error: {0} Fecha: {1}]"
        }
    }

    fun getMensajeNoIdentificado(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Per accedir a aquesta funcionalitat heu d'identificar-vos amb un usuari. Voleu iniciar sessió?"
            IDIOMA_ESPANYOL -> "Para acceder a esta funcionalidad debe estar identificado como usuario. ¿Quiere iniciar sesión?"
            IDIOMA_CAT_VAL -> "Per a accedir a aquesta funcionalitat ha d'identificar-se amb un usuari. Vol iniciar sessió?"
            IDIOMA_GALLEGO -> "Para acceder a esta funcionalidade, debe identificarse cun usuario. Quere iniciar sesión?"
            IDIOMA_INGLES -> "To access this feature, you must log in with a user. Do you want to sign in?"
            else -> "Para acceder a esta funcionalidad debe estar identificado como usuario. ¿Quiere iniciar sesión?"
        }
    }

    fun getMensajeInicioSesion(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Iniciarà sessió amb aquest usuari"
            IDIOMA_ESPANYOL -> "Va a iniciar sesión con este usuario"
            IDIOMA_CAT_VAL -> "Iniciarà sessió amb aquest usuari"
            IDIOMA_GALLEGO -> "Vai iniciar sesión con este usuario"
            IDIOMA_INGLES -> "You are going to sign in with this user"
            else -> "Va a iniciar sesión con este usuario"
        }
    }

    fun getMensajeIbanIncompleto(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "El nombre de dígits de l'IBAN no és correcte"
            IDIOMA_ESPANYOL -> "El número de dígitos del IBAN no es correcto"
            IDIOMA_CAT_VAL -> "El nombre de dígits de l'IBAN no és correcte"
            IDIOMA_GALLEGO -> "O número de díxitos do IBAN non é  correcto"
            IDIOMA_INGLES -> "Incorrect number of digits in the IBAN"
            else -> "El número de dígitos del IBAN no es correcto"
        }
    }

    /**
     * This message names the last 5 digits of the IBAN, while getMensajeIbanIncompleto speaks only
     * of a wrong digit count. The two are separate so an empty field and a short one can be
     * reported differently.
     */
    fun getMensajeIbanVacio(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Els 5 últims dígits de l'IBAN no poden estar buits"
            IDIOMA_ESPANYOL -> "Los 5 últimos dígitos del IBAN no pueden estar vacíos"
            IDIOMA_CAT_VAL -> "Els 5 últims dígits de l'IBAN no poden estar buits"
            IDIOMA_GALLEGO -> "Os 5 últimos díxitos do IBAN non poden estar baleiros"
            IDIOMA_INGLES -> "The last 5 digits of the IBAN cannot be empty"
            else -> "Los 5 últimos dígitos del IBAN no pueden estar vacíos"
        }
    }

    /**
     * The pattern means four integer digits and two decimals, for example 1234,56. Only the
     * English text shows a point as the decimal separator (0000.00). Every other language, and the
     * fallback, shows a comma.
     */
    fun getMensajeFormatoIncorrecto(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "El format de la casella no és correcte. El format correcte és 0000,00"
            IDIOMA_ESPANYOL -> "El formato de la casilla no es correcto. El formato correcto es 0000,00"
            IDIOMA_CAT_VAL -> "El format de la casella no és correcte. El format correcte és 0000,00"
            IDIOMA_GALLEGO -> "O formato do recadro non é correcto. O formato correcto é 0000,00"
            IDIOMA_INGLES -> "The box format is incorrect. The correct format is 0000.00"
            else -> "El formato de la casilla no es correcto. El formato correcto es 0000,00"
        }
    }

    fun getMensajeRecuperarActivandoEsteDispositivo(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Pot recuperar els seus usuaris i avisos activant qualsevol dispositiu mòbil i identificant amb Cl@ve PIN o amb un certificat electrònic el primer usuari."
            IDIOMA_ESPANYOL -> "Puede recuperar sus usuarios y avisos activando cualquier dispositivo móvil identificando con Cl@ve o con certificado electrónico al primer usuario."
            IDIOMA_CAT_VAL -> "Pot recuperar els seus usuaris i avisos activant qualsevol dispositiu mòbil i identificant amb Cl@ve o amb un certificat electrònic el primer usuari"
            IDIOMA_GALLEGO -> "Pode recuperar os seus usuarios e avisos ao activar calquera dispositivo móbil coa identificación Cl@ve ou con certificado electrónico ao primeiro usuario"
            IDIOMA_INGLES -> "You can retrieve your users and alerts by activating any mobile device by logging in with the Cl@ve or electronic certificate of the first user"
            else -> "Puede recuperar sus usuarios y avisos activando cualquier dispositivo móvil identificando con Cl@ve o con certificado electrónico al primer usuario."
        }
    }

    fun getMensajeRecordarRenovarNumeroDeReferenciaTitular(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Recordeu que en aquest dispositiu no podreu fer canvis sobre els usuaris ni iniciar sessió fins que no hàgiu renovat el número de referència de l'usuari del dispositiu actiu."
            IDIOMA_ESPANYOL -> "Recuerde que en este dispositivo no podrá realizar cambios sobre los usuarios ni iniciar sesión hasta que haya renovado el número de referencia del usuario del dispositivo activo."
            IDIOMA_CAT_VAL -> "Recorde que en este dispositiu no podrà fer canvis sobre els usuaris ni iniciar sessió fins que haja renovat el número de referència de l'usuari del dispositiu actiu."
            IDIOMA_GALLEGO -> "Ten en conta que neste dispositivo non poderás facer cambios de usuario nin iniciar sesión ata que renoves o número de referencia do usuario do dispositivo activo."
            IDIOMA_INGLES -> "Remember that you will not be able to make changes to the user portfolio for this holder or sign in with their users on this device until the holder's reference number has been renewed."
            else -> "Recuerde que en este dispositivo no podrá realizar cambios sobre los usuarios ni iniciar sesión hasta que haya renovado el número de referencia del usuario del dispositivo activo."
        }
    }
}

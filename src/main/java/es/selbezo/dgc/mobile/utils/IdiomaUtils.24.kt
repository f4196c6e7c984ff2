package es.selbezo.dgc.mobile.utils

// Localized interface messages and labels for a language code; unknown codes get Spanish.
class IdiomaUtils {

    /**
     * Matching is exact and case-sensitive, so "EN", "es-ES", "en-GB" or an empty string all get
     * the Spanish text from the else branch. Every method in this class matches codes the same
     * way. The "es" branch returns the same text as else, so removing it changes nothing; it stays
     * so that each supported code appears in the list.
     */
    fun getComunicarIncidencia(idioma: String): String {
        return when (idioma) {
            "en" -> "Communicate incidence"
            "ca" -> "Comunicar incidència"
            "va" -> "Comunicar incidència"

            "es" -> "Comunicar incidencia"
            "gl" -> "Comunicar incidencia"

            else -> "Comunicar incidencia"
        }
    }

    /**
     * "gl" shares the Spanish wording here, as it does in getComunicarIncidencia. A Galician-only
     * change means editing just that branch, and the "es" and else texts stay as they are.
     */
    fun getCodigoVerificacion(idioma: String): String {
        return when (idioma) {
            "en" -> "Verification code"
            "ca" -> "Codi de verificació"
            "va" -> "Codi de verificació"

            "es" -> "Código de verificación"
            "gl" -> "Código de verificación"

            else -> "Código de verificación"
        }
    }

    /**
     * Only the Galician text spells out the app name. The other codes keep "APP" in capitals, and
     * "ca", "va", "es" and else return identical text.
     */
    fun getReiniciarApp(idioma: String): String {
        return when (idioma) {
            "en" -> "Restart APP"
            "ca" -> "Reiniciar APP"
            "va" -> "Reiniciar APP"

            "es" -> "Reiniciar APP"
            "gl" -> "Reiniciar a aplicación"

            else -> "Reiniciar APP"
        }
    }

    /**
     * None of the texts names a contact channel, so the caller supplies any link or button that
     * the user needs next to this message.
     */
    fun getMensajeComunicarIncidencia(idioma: String): String {
        return when (idioma) {
            "en" -> "Please try again or contact our support so we can assist you."
            "ca" -> "Si us plau, intenteu-ho de nou o comuniqueu-ho al nostre suport per poder atendre'l."
            "va" -> "Per favor, intente'l de nou o comunique'l al nostre suport per a poder atendre-li."

            "es" -> "Por favor, inténtelo de nuevo o comuníquelo a nuestro soporte para poder atenderle."
            "gl" -> "Téntao de novo ou póñase en contacto co noso soporte para que poidamos axudarche."

            else -> "Por favor, inténtelo de nuevo o comuníquelo a nuestro soporte para poder atenderle."
        }
    }

    /**
     * "ca" keeps the name "Cl@ve Móvil", while "va" writes "Cl@ve Mòbil". The two codes have
     * separate branches, so the Catalan and Valencian texts can differ.
     */
    fun getErrorPeticionAutenticacion(idioma: String): String {
        return when (idioma) {
            "en" -> "An error has occurred. It has not been possible to continue the authentication request with Cl@ve Móvil."
            "ca" -> "S'ha produït un error. No ha estat possible continuar la petició d'autenticació amb Cl@ve Móvil."
            "va" -> "S'ha produït un error. No ha sigut possible continuar la petició d'autenticació amb Cl@ve Mòbil."

            "es" -> "Se ha producido un error. No ha sido posible continuar la petición de autenticación con Cl@ve Móvil."
            "gl" -> "Produciuse un erro. Non foi posible continuar coa solicitude de autenticación con Cl@ve Móvil."

            else -> "Se ha producido un error. No ha sido posible continuar la petición de autenticación con Cl@ve Móvil."
        }
    }

    fun getNoPuedePorFavorEspere(idioma: String): String {
        return when (idioma) {
            "en" -> "Can't you? Please wait a few seconds."
            "ca" -> "No pot? Si us plau, espereu uns segons."
            "va" -> "No pot? Per favor, espere uns segons."

            "es" -> "¿No puede? Por favor, espere unos segundos."
            "gl" -> "Non podes? Por favor, agarda uns segundos."

            else -> "¿No puede? Por favor, espere unos segundos."
        }
    }

    /**
     * The "va" text here names the app "Cl@ve", while the "ca" text uses a different spelling.
     * Both are returned as written.
     */
    fun getNoTieneActivadaAppClave(idioma: String): String {
        return when (idioma) {
            "en" -> "You have not activated the Cl@ve APP. Install the Cl@ve APP and activate with your DNI/NIE to continue."
            "ca" -> "No teniu activada l'APP Cl@veu. Instal·leu l'APP Cl@veu i activeu-vos amb el vostre DNI/NIE per continuar."
            "va" -> "No té activada l'APP Cl@ve. Instal·le l'APP Cl@ve i active's amb el seu DNI/NIE per a continuar."

            "es" -> "No tiene activada la APP Cl@ve. Instale la APP Cl@ve y actívese con su DNI/NIE para continuar."
            "gl" -> "Non activaches a APP Cl@ve. Instala a APP Cl@ve e actívaa co teu DNI/NIE para continuar."

            else -> "No tiene activada la APP Cl@ve. Instale la APP Cl@ve y actívese con su DNI/NIE para continuar."
        }
    }

    /**
     * This message and getErrorPeticionAutenticacion open with the same failure sentence in each
     * language. Editing one without the other makes the two screens word the same failure
     * differently.
     */
    fun getNoPosibleContinuarPeticionAuten(idioma: String): String {
        return when (idioma) {
            "en" -> "It has not been possible to continue the authentication request with Cl@ve Móvil. We are sorry but you do not meet the requirements to access the service. Please contact our technical assistance service."
            "ca" -> "No ha estat possible continuar la petició d'autenticació amb Cl@ve Móvil. Ho sentim però vostè no compleix els requisits per poder accedir al servei. Si us plau, poseu-vos en contacte amb el nostre servei d'assistència tècnica."
            "va" -> "No ha sigut possible continuar la petició d'autenticació amb Cl@ve Mòbil. Ho sentim però vosté no compleix els requisits per a poder accedir al servei. Per favor, pose's en contacte amb el nostre servei d'assistència tècnica."

            "es" -> "No ha sido posible continuar la petición de autenticación con Cl@ve Móvil. Lo sentimos pero usted no cumple los requisitos para poder acceder al servicio. Por favor, póngase en contacto con nuestro servicio de asistencia técnica."
            "gl" -> "Non foi posible continuar coa solicitude de autenticación con Cl@ve Móvil. Lamentamos pero non cumpre os requisitos para acceder ao servizo. Póñase en contacto co noso servizo de asistencia técnica."

            else -> "No ha sido posible continuar la petición de autenticación con Cl@ve Móvil. Lo sentimos pero usted no cumple los requisitos para poder acceder al servicio. Por favor, póngase en contacto con nuestro servicio de asistencia técnica."
        }
    }

    /**
     * The last sentence matches the closing sentence of getPeticionAutenticacionCaducada in each
     * language. Both messages point the user to a new request, so the two should be kept in step.
     */
    fun getUsuarioHaRechazadoPeticion(idioma: String): String {
        return when (idioma) {
            "en" -> "The user has rejected the authentication request with Cl@ve Móvil from the Cl@ve APP. If you wish, you can request another authentication request with Cl@ve Móvil."
            "ca" -> "L'usuari ha rebutjat la petició d'autenticació amb Cl@ve Móvil des de l'APP Cl@ve. Si ho desitja, pot sol·licitar una altra petició d'autenticació amb Cl@ve Móvil."
            "va" -> "L'usuari ha rebutjat la petició d'autenticació amb Cl@ve Mòbil des de l'APP Cl@ve. Si ho desitja, pot sol·licitar una altra petició d'autenticació amb Cl@ve Mòbil."

            "es" -> "El usuario ha rechazado la petición de autenticación con Cl@ve Móvil desde la APP Cl@ve. Si lo desea, puede solicitar otra petición de autenticación con Cl@ve Móvil."
            "gl" -> "O usuario rexeitou a solicitude de autenticación con Cl@ve Móvil desde a APP Cl@ve. Se o desexa, pode solicitar outra solicitude de autenticación con Cl@ve Móvil."

            else -> "El usuario ha rechazado la petición de autenticación con Cl@ve Móvil desde la APP Cl@ve. Si lo desea, puede solicitar otra petición de autenticación con Cl@ve Móvil."
        }
    }

    /**
     * The five-minute limit is fixed text in all six branches and is not read from any setting
     * here. If the limit changes, each string has to be edited by hand.
     */
    fun getPeticionAutenticacionCaducada(idioma: String): String {
        return when (idioma) {
            "en" -> "The authentication request with Cl@ve Móvil has expired. More than 5 minutes have elapsed since you requested it. If you wish, you can request another authentication request with Cl@ve Móvil."
            "ca" -> "La petició d'autenticació amb Cl@ve Móvil ha caducat. Han transcorregut més de 5 minuts des que la va sol·licitar. Si ho desitja, pot sol·licitar una altra petició d'autenticació amb Cl@ve Móvil."
            "va" -> "La petició d'autenticació amb Cl@ve Mòbil ha caducat. Han transcorregut més de 5 minuts des que la va sol·licitar. Si ho desitja, pot sol·licitar una altra petició d'autenticació amb Cl@ve Mòbil."

            "es" -> "La petición de autenticación con Cl@ve Móvil ha caducado. Han transcurrido más de 5 minutos desde que la solicitó. Si lo desea, puede solicitar otra petición de autenticación con Cl@ve Móvil."
            "gl" -> "A solicitude de autenticación con Cl@ve Móvil caducou. Pasaron máis de 5 minutos desde que a solicitou. Se o desexa, pode solicitar outra solicitude de autenticación con Cl@ve Móvil."

            else -> "La petición de autenticación con Cl@ve Móvil ha caducado. Han transcurrido más de 5 minutos desde que la solicitó. Si lo desea, puede solicitar otra petición de autenticación con Cl@ve Móvil."
        }
    }

    fun getServicioNivelRegistroPresencial(idioma: String): String {
        return when (idioma) {
            "en" -> "The service you are accessing requires a level of registration in Cl@ve in person or with an electronic certificate or DNIe."
            "ca" -> "El servei al qual esteu accedint requereix un nivell de registre a Cl@ve presencial o amb certificat electrònic o DNIe."
            "va" -> "El servei al qual està accedint requereix un nivell de registre en Cl@ve presencial o amb certificat electrònic o DNIe."

            "es" -> "El servicio al que está accediendo requiere un nivel de registro en Cl@ve presencial o con certificado electrónico o DNIe."
            "gl" -> "O servizo ao que accedes require un nivel de rexistro en Cl@ve presencial ou con certificado electrónico ou DNIe."

            else -> "El servicio al que está accediendo requiere un nivel de registro en Cl@ve presencial o con certificado electrónico o DNIe."
        }
    }

    /**
     * The three steps are numbered inside the string and separated by blank lines ("\n\n"). The
     * result is meant to be shown as one block, and numbering added around it would repeat the
     * digits.
     */
    fun getStepsAccederClaveMovil(idioma: String): String {
        return when (idioma) {
            "en" -> "1. On your mobile device, tap on the notice or open the Cl@ve APP.\n\n2. Confirm the authentication request.\n\n3. Do not close this screen, in a few seconds you will be automatically redirected."
            "ca" -> "1. Al dispositiu mòbil, feu clic a l'avís o obriu l'APP Cl@ve.\n\n2. Confirmeu la petició d'autenticació.\n\n3. No tanqueu aquesta pantalla, a uns segons se us redirigirà automàticament."
            "va" -> "1. En el seu dispositiu mòbil, prema en l'avís o òbriga l'APP Cl@ve.\n\n2. Confirme la petició d'autenticació.\n\n3. No tanque aquesta pantalla, en uns segons se li redirigirà automàticament."

            "es" -> "1. En su dispositivo móvil, pulse en el aviso o abra la APP Cl@ve.\n\n2. Confirme la petición de autenticación.\n\n3. No cierre esta pantalla, en unos segundos se le redirigirá automáticamente."
            "gl" -> "1. No teu dispositivo móbil, toca o aviso ou abre a APLICACIÓN Cl@ve.\n\n2. Confirme a solicitude de autenticación.\n\n3. Non peche esta pantalla, en uns segundos será redirixido automaticamente."

            else -> "1. En su dispositivo móvil, pulse en el aviso o abra la APP Cl@ve.\n\n2. Confirme la petición de autenticación.\n\n3. No cierre esta pantalla, en unos segundos se le redirigirá automáticamente."
        }
    }

    fun getParaAccederDebesIniciarSesion(idioma: String): String {
        return when (idioma) {
            "en" -> "To access you must log in with an APP user"
            "ca" -> "Per accedir-hi cal iniciar sessió amb un usuari de l'APP"
            "va" -> "Per a accedir has d'iniciar sessió amb un usuari de l'APP"

            "es" -> "Para acceder debes iniciar sesión con un usuario de la APP"
            "gl" -> "Para acceder debes iniciar sesión cun usuario da APP"

            else -> "Para acceder debes iniciar sesión con un usuario de la APP"
        }
    }

    /**
     * Every branch keeps "Cl@ve PIN" and "SMS" untranslated, and "gl" returns the same text as
     * "es".
     */
    fun getActivarConClavePinSms(idioma: String): String {
        return when (idioma) {
            "en" -> "Activate with Cl@ve PIN by SMS"
            "ca" -> "Activar amb Cl@ve PIN per SMS"
            "va" -> "Activar amb Cl@ve PIN per SMS"

            "es" -> "Activar con Cl@ve PIN por SMS"
            "gl" -> "Activar con Cl@ve PIN por SMS"

            else -> "Activar con Cl@ve PIN por SMS"
        }
    }

    /**
     * This string starts with its own "1." numbering. The three steps in
     * getAbraAppClaveRegistreseActivese carry no numbers.
     */
    fun getRegistreseEnClaveDesdeLaApp(idioma: String): String {
        return when (idioma) {
            "en" -> "1. Register in Cl@ve from the Cl@ve APP."
            "ca" -> "1. Registri's a Cl@ve des de l'APP Cl@ve."
            "va" -> "1. Registre's en Cl@ve des de l'APP Cl@ve."

            "es" -> "1. Regístrese en Cl@ve desde la APP Cl@ve."
            "gl" -> "1. Rexístrate en Cl@ve desde a APP Cl@ve."

            else -> "1. Regístrese en Cl@ve desde la APP Cl@ve."
        }
    }

    fun getInstaleAppClaveDesdeElMarket(idioma: String): String {
        return when (idioma) {
            "en" -> "Install the Cl@ve APP from the mobile application market."
            "ca" -> "Instal·leu l'APP Cl@ve des del market d'aplicacions per a dispositius mòbils."
            "va" -> "Instal·le l'APP Cl@ve des del market d'aplicacions per a dispositius mòbils."

            "es" -> "Instale la APP Cl@ve desde el market de aplicaciones para dispositivos móviles."
            "gl" -> "Instala a APP Cl@ve desde o mercado de aplicacións móbiles."

            else -> "Instale la APP Cl@ve desde el market de aplicaciones para dispositivos móviles."
        }
    }

    /**
     * The three unnumbered steps are joined by "\n\n" in every language. This keeps the line
     * layout the same whatever code is passed.
     */
    fun getAbraAppClaveRegistreseActivese(idioma: String): String {
        return when (idioma) {
            "en" -> "Open the Cl@ve APP.\n\nRegister at Cl@ve.\n\nActivate with your DNI/NIE in the Cl@ve APP."
            "ca" -> "Obriu l'APP Cl@veu.\n\nRegistri's a Cl@veu.\n\nActiveu-vos amb el vostre DNI/NIE a l'APP Cl@veu."
            "va" -> "Òbriga l'APP Cl@ve.\n\nRegistre's en Cl@ve.\n\nActive's amb el seu DNI/NIE en l'APP Cl@ve."

            "es" -> "Abra la APP Cl@ve.\n\nRegístrese en Cl@ve.\n\nActívese con su DNI/NIE en la APP Cl@ve."
            "gl" -> "Abre a APP Cl@ve.\n\nRexístrese en Cl@ve.\n\nActiva co teu DNI/NIE na APP Cl@ve."

            else -> "Abra la APP Cl@ve.\n\nRegístrese en Cl@ve.\n\nActívese con su DNI/NIE en la APP Cl@ve."
        }
    }
}

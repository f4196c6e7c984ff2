package es.selbezo.dgc.mobile.utils

/**
 * Each getter picks a text by exact, case-sensitive match on the language code. Any code not
 * listed, including "ES", "es-ES" or an empty string, falls to the else branch, which always holds
 * the Spanish text.
 */
object IdiomaUtils {

    /**
     * Shared by every when below as the Valencian branch. Changing this value changes which code
     * selects those texts in all getters at once.
     */
    const val ES_IDIOMA_VALENCIANO: String = "va"



    /**
     * Every branch, including else, returns "DNI", so the result never depends on idioma.
     */
    fun getDniSinPuntos(idioma: String): String {
        return when (idioma) {
            "en",
            "ca",
            "gl",
            "es", ES_IDIOMA_VALENCIANO -> "DNI"
            else -> "DNI"
        }
    }


    /**
     * Every branch, including else, returns "NIE", so the result never depends on idioma.
     */
    fun getNieSinPuntos(idioma: String): String {
        return when (idioma) {
            "en",
            "ca",
            "gl",
            "es", ES_IDIOMA_VALENCIANO -> "NIE"
            else -> "NIE"
        }
    }


    /* ***************************************************************************************** */
    /* ************************************ MENSAJES APP Cl@ve en Dispositivo Móvil **************************** */
    /* ***************************************************************************************** */


    fun getEsNecesarioQueActualiceAppClave(idioma: String): String {
        // {0} is left for the caller to replace with a document label such as the result of
        // getDniSinPuntos or getNieSinPuntos. It must stay in every translation, because the
        // substitution finds nothing to replace in a branch that drops it.
        return when (idioma) {
            "ca" -> "Cal que actualitzeu l'APP Cl@ve PIN a la nova versió de l'APP Cl@ve i s'activi amb el vostre {0} per poder afegir el vostre usuari amb Cl@ve Mòbil."
            "es" -> "Es necesario que actualice la APP Cl@ve PIN a la nueva versión de la APP Cl@ve y se active con su {0} para poder añadir su usuario con Cl@ve Móvil."
            "en" -> "It is necessary that you update the Cl@ve PIN APP to the new version of the Cl@ve APP and activate it with your {0} to be able to add your user with Cl@ve Móvil."
            "gl" -> "É necesario que actualices a APP Cl@ve PIN á nova versión da APP Cl@ve e a actives co teu {0} para poder engadir o teu usuario con Cl@ve Móvil."
            // The Valencian text is kept separate from the Catalan "ca" branch because the wording
            // differs (actualitze/active against actualitzeu/activi), so the two codes are not
            // aliases.
            ES_IDIOMA_VALENCIANO -> "És necessari que actualitze l'APP Cl@ve PIN a la nova versió de l'APP Cl@ve i s'active amb el seu {0} per a poder afegir el seu usuari amb Cl@ve Mòbil."
            else -> "Es necesario que actualice la APP Cl@ve PIN a la nueva versión de la APP Cl@ve y se active con su {0} para poder añadir su usuario con Cl@ve Móvil."
        }
    }


    fun getSiTieneLaAppClave(idioma: String): String {
        return when (idioma) {
            "ca" -> "Si teniu l'APP Cl@ve activa amb el vostre DNI/NIE en aquest dispositiu mòbil:"
            "es" -> "Si tiene la APP Cl@ve activa con su DNI/NIE en este dispositivo móvil:"
            "en" -> "If you have the Cl@ve APP active with your DNI/NIE on this mobile device:"
            "gl" -> "Se tes activada a APP Cl@ve co teu DNI/NIE neste dispositivo móbil:"
            ES_IDIOMA_VALENCIANO -> "Si té l'APP Cl@ve activa amb el seu DNI/NIE en este dispositiu mòbil:"
            else -> "Si tiene la APP Cl@ve activa con su DNI/NIE en este dispositivo móvil:"
        }
    }

    /**
     * The "1.", "2." and "3." prefixes are part of the text itself. Reordering the steps on screen
     * means editing every translation, not only the layout.
     */
    fun getPasoUnoAccederDirectamente(idioma: String): String {
        return when (idioma) {
            "ca" -> "1. Premeu per accedir directament amb l'APP."
            "es" -> "1. Pulse para acceder directamente con la APP."
            "en" -> "1. Press to access directly with the APP."
            "gl" -> "1. Preme para acceder directamente coa APP."
            ES_IDIOMA_VALENCIANO -> "1. Prema per a accedir directament amb l'APP."
            else -> "1. Pulse para acceder directamente con la APP."
        }
    }

    fun getPasoDosConfirmeAutenticacion(idioma: String): String {
        return when (idioma) {
            "ca" -> "2. Confirmeu la petició d'autenticació a l'APP."
            "es" -> "2. Confirme la petición de autenticación en la APP."
            "en" -> "2. Confirm the authentication request in the APP."
            "gl" -> "2. Confirme a solicitude de autenticación na APP."
            ES_IDIOMA_VALENCIANO -> "2. Confirme la petició d'autenticació en l'APP."
            else -> "2. Confirme la petición de autenticación en la APP."
        }
    }

    fun getPasoTresNoCierrePantalla(idioma: String): String {
        return when (idioma) {
            "ca" -> "3. No tanqueu aquesta pantalla, en uns segons se us redigi automàticament."
            "es" -> "3. No cierre esta pantalla, en unos segundos se le redigirá automáticamente."
            "en" -> "3. Do not close this screen, in a few seconds you will be automatically redirected."
            "gl" -> "3. Non peches esta pantalla, nuns segundos serás redirixido automaticamente."
            ES_IDIOMA_VALENCIANO -> "3. No tanque esta pantalla, en uns segons es le redigirá automàticament."
            else -> "3. No cierre esta pantalla, en unos segundos se le redigirá automáticamente."
        }
    }

    /**
     * These texts contain inline <b> tags, so they must be shown through a view that renders HTML.
     * As plain text, the tags would appear literally.
     */
    fun getSiNoPuedeAccedeConLaOpcionAnterior(idioma: String): String {
        return when (idioma) {
            "ca" -> "<b>Si no podeu accedir amb l'opció anterior,</b> també podeu continuar amb aquesta altra forma d'autenticació per Clave Móvil."
            "es" -> "<b>Si no puede acceder con la opción anterior,</b> también puede continuar con esta otra forma de autenticación por Clave Móvil."
            "en" -> "<b>If you cannot access with the previous option,</b> you can also continue with this other form of Mobile Key authentication."
            "gl" -> "<b>Se non podes acceder coa opción anterior,</b> tamén podes continuar con esta outra forma de autenticación de clave móbil."
            ES_IDIOMA_VALENCIANO -> "<b>Si no pot accedir amb l'opció anterior,</b> també pot continuar amb esta altra forma d'autenticació per Clau Mòbil."
            else -> "<b>Si no puede acceder con la opción anterior,</b> también puede continuar con esta otra forma de autenticación por Clave Móvil."
        }
    }


    /* ***************************************************************************************** */
    /* ************************************ MENSAJES GENERICOS SIN AGRUPAR **************************** */
    /* ***************************************************************************************** */

    // PIN SMS
    fun getEnviadoSmsConElPin(idioma: String): String {
        // Ends with a trailing space because the caller appends the last phone digits directly.
        // Trimming it would join the digits to the preceding word.
        return when (idioma) {
            "ca" -> "Enviat SMS amb el PIN al número de telèfon acabat a "
            "es" -> "Enviado SMS con el PIN al número de teléfono terminado en "
            "en" -> "Sent SMS with the PIN to the phone number ending in "
            "gl" -> "Enviou SMS co PIN ao número de teléfono que remata en "
            ES_IDIOMA_VALENCIANO -> "Enviat SMS amb el PIN al número de telèfon acabat en "
            else -> "Enviado SMS con el PIN al número de teléfono terminado en "
        }
    }

    // PIN SMS
    fun getEnviadoOtroSmsConElPin(idioma: String): String {
        // Same trailing-space rule as getEnviadoSmsConElPin. This variant is for a resent PIN.
        return when (idioma) {
            "ca" -> "Enviat SMS amb un altre PIN al número de telèfon acabat a "
            "es" -> "Enviado SMS con otro PIN al número de teléfono terminado en "
            "en" -> "Sent SMS with another PIN to the phone number ending in "
            "gl" -> "Enviou SMS con outro PIN ao número de teléfono que remata en "
            ES_IDIOMA_VALENCIANO -> "Enviat SMS amb un altre PIN al número de telèfon acabat en "
            else -> "Enviado SMS con otro PIN al número de teléfono terminado en "
        }
    }

    /**
     * Combines the step-3 instruction of getPasoTresNoCierrePantalla into a single sentence with a
     * bold part, so the same HTML rendering applies.
     */
    fun getTrasConfirmarLaPeticionEnAppClave(idioma: String): String {
        return when (idioma) {
            "ca" -> "Després de confirmar la petició a l'APP Cl@veu: <b>No tanqueu aquesta pantalla, en uns segons se us regirà.</b>"
            "es" -> "Tras confirmar la petición en la APP Cl@ve: <b>No cierre esta pantalla, en unos segundos se le redigirá.</b>"
            "en" -> "After confirming the request in the Cl@ve APP: <b>Do not close this screen, in a few seconds you will be redirected.</b>"
            "gl" -> "Despois de confirmar a solicitude na aplicación Cl@ve: <b>Non peches esta pantalla, en poucos segundos serás redirixido.</b>"
            ES_IDIOMA_VALENCIANO -> "Després de confirmar la petició en l'APP Cl@ve: <b>No tanque esta pantalla, en uns segons es le redigirá.</b>"
            else -> "Tras confirmar la petición en la APP Cl@ve: <b>No cierre esta pantalla, en unos segundos se le redigirá.</b>"
        }
    }

    /**
     * Same fallback rule: an unknown code gets the Spanish message.
     */
    fun getMensajeSesionCaducada(idioma: String): String {
        return when (idioma) {
            "ca" -> "Per seguretat, la sessió ha expirat després d'un temps d'inactivitat. Si us plau, torneu-ho a intentar."
            "es" -> "Por seguridad, su sesión ha expirado tras un tiempo de inactividad. Por favor, reinténtelo de nuevo."
            "en" -> "For security, your session has expired after some time of inactivity. Please try again."
            "gl" -> "Por seguridade, a túa sesión caducou despois dun tempo de inactividade. Por favor intentao de novo."
            ES_IDIOMA_VALENCIANO -> "Per seguretat, la seua sessió ha expirat després d'un temps d'inactivitat. Per favor, reintente-ho de nou."
            else -> "Por seguridad, su sesión ha expirado tras un tiempo de inactividad. Por favor, reinténtelo de nuevo."
        }
    }


    /**
     * {0} here is a number of seconds, so the caller substitutes a count, for example "30" gives
     * "en 30 segundos". getSiNoPuedeAccederClave is the same message without the countdown, for
     * when no wait remains.
     */
    fun getSiNoPuedeAccederClaveSeg(idioma: String): String {
        return when (idioma) {
            "ca" -> "<b>Si no podeu accedir amb l'APP Cl@ve,</b> en {0} segons podreu accedir amb un PIN per SMS."
            "es" -> "<b>Si no puede acceder con la APP Cl@ve,</b> en {0} segundos podrá acceder con un PIN por SMS."
            "en" -> "<b>If you cannot access with the Cl@ve APP,</b> in {0} seconds you can access with a PIN via SMS."
            "gl" -> "<b>Se non podes acceder coa APP Cl@ve,</b> en {0} segundos poderás acceder cun PIN por SMS."
            ES_IDIOMA_VALENCIANO -> "<b>Si no pot accedir amb l'APP Cl@ve,</b> en {0} segons podrà accedir amb un PIN per SMS."
            else -> "<b>Si no puede acceder con la APP Cl@ve,</b> en {0} segundos podrá acceder con un PIN por SMS."
        }
    }

    /**
     * Countdown-free counterpart of getSiNoPuedeAccederClaveSeg. The two should be kept worded
     * alike so the text does not change meaning when the timer ends.
     */
    fun getSiNoPuedeAccederClave(idioma: String): String {
        return when (idioma) {
            "ca" -> "<b>Si no podeu accedir amb l'APP Cl@ve,</b> podeu accedir amb un PIN per SMS."
            "es" -> "<b>Si no puede acceder con la APP Cl@ve,</b> puede acceder con un PIN por SMS."
            "en" -> "<b>If you cannot access with the Cl@ve APP,</b> you can access with a PIN via SMS."
            "gl" -> "<b>Se non podes acceder coa APP Cl@ve,</b> podes acceder cun PIN por SMS."
            ES_IDIOMA_VALENCIANO -> "<b>Si no pot accedir amb l'APP Cl@ve,</b> pot accedir amb un PIN per SMS."
            else -> "<b>Si no puede acceder con la APP Cl@ve,</b> puede acceder con un PIN por SMS."
        }
    }


    /**
     * {0} is the number of seconds before a new SMS may be requested. getSiNoRecibeElSms is the
     * form without a wait.
     */
    fun getSiNoRecibeElSmsSeg(idioma: String): String {
        return when (idioma) {
            "ca" -> "<b>Si no rebeu l'SMS,</b> en {0} segons el podreu tornar a sol·licitar."
            "es" -> "<b>Si no recibe el SMS,</b> en {0} segundos podrá volver a solicitarlo."
            "en" -> "<b>If you do not receive the SMS,</b> in {0} seconds you can request it again."
            "gl" -> "<b>Se non recibes a SMS,</b> en {0} segundos poderás solicitala de novo."
            ES_IDIOMA_VALENCIANO -> "<b>Si no rep el SMS,</b> en {0} segons podrà tornar a sol·licitar-lo."
            else -> "<b>Si no recibe el SMS,</b> en {0} segundos podrá volver a solicitarlo."
        }
    }


    /**
     * Countdown-free counterpart of getSiNoRecibeElSmsSeg.
     */
    fun getSiNoRecibeElSms(idioma: String): String {
        return when (idioma) {
            "ca" -> "<b>Si no rebeu l'SMS,</b> podeu tornar a sol·licitar-lo."
            "es" -> "<b>Si no recibe el SMS,</b> puede volver a solicitarlo."
            "en" -> "<b>If you do not receive the SMS,</b> you can request it again."
            "gl" -> "<b>Se non recibes a SMS,</b> podes solicitala de novo."
            ES_IDIOMA_VALENCIANO -> "<b>Si no rep el SMS,</b> pot tornar a sol·licitar-lo."
            else -> "<b>Si no recibe el SMS,</b> puede volver a solicitarlo."
        }
    }


    /**
     * Numbered "2." like getPasoDosConfirmeAutenticacion, so it serves as an alternative second
     * step rather than a further one.
     */
    fun getContinueParaAcceder(idioma: String): String {
        return when (idioma) {
            "ca" -> "2. Continueu per accedir."
            "es" -> "2. Continúe para acceder."
            "en" -> "2. Continue to login."
            "gl" -> "2. Continúe para acceder."
            ES_IDIOMA_VALENCIANO -> "2. Continue per a accedir."
            else -> "2. Continúe para acceder."
        }
    }

    /**
     * Also numbered "2.", an alternative to getContinueParaAcceder that names Cl@ve Móvil.
     */
    fun getContinueParaAccederConClaveMovil(idioma: String): String {
        return when (idioma) {
            "ca" -> "2. Continueu per accedir amb Cl@ve Móvil."
            "es" -> "2. Continúe para acceder con Cl@ve Móvil."
            "en" -> "2. Continue to access with Cl@ve Móvil."
            "gl" -> "2. Continúe para acceder con Cl@ve Móvil."
            ES_IDIOMA_VALENCIANO -> "2. Continue per a accedir amb Cl@ve Mòbil."
            else -> "2. Continúe para acceder con Cl@ve Móvil."
        }
    }

    /**
     * {0} takes the document label, as in getEsNecesarioQueActualiceAppClave.
     */
    fun getSeRecomiendaInstaleAppParaAcceder(idioma: String): String {
        return when (idioma) {
            "ca" -> "Es recomana instal·lar l'APP Cl@ve i estar activa amb la seva {0} per poder accedir a Cl@ve Móvil."
            "es" -> "Se recomienda que instale la APP Cl@ve y se active con su {0} para poder acceder con Cl@ve Móvil."
            "en" -> "It is recommended that you install the Cl@ve APP and activate with your {0} to be able to access it with Cl@ve Móvil."
            "gl" -> "Se recomenda que instale a APP Cl@ve e se active co seu {0} para poder acceder con Cl@ve Móvil."
            ES_IDIOMA_VALENCIANO -> "Es recomana que instal·le l'APP Cl@ve i s'active amb el seu {0} per a poder accedir amb Cl@ve Mòbil."
            else -> "Se recomienda que instale la APP Cl@ve y se active con su {0} para poder acceder con Cl@ve Móvil."
        }
    }

    /**
     * Short label with no placeholder or HTML, so it can be set as plain text.
     */
    fun getAccederPorSms(idioma: String): String {
        return when (idioma) {
            "ca" -> "Accedir per Sms"
            "es" -> "Acceder por Sms"
            "en" -> "Access by SMS"
            "gl" -> "Acceder por Sms"
            ES_IDIOMA_VALENCIANO -> "Accedir per Sms"
            else -> "Acceder por Sms"
        }
    }





}

package es.selbezo.dgc.mobile.utils

// Each getter returns the text for the given language code; unknown codes fall back to Spanish.
object IdiomaUtils {
    fun getMarcarTodosComoLeidos(idioma: String): String {
        // Matching is exact and case-sensitive on the whole code, so "EN" or "en-GB" gets the
        // Spanish text. The "es" branch returns the same text as else. It only lists Spanish among
        // the handled codes, and dropping it would change no output.
        return when (idioma) {
            "en" -> "Mark all as read"
            "ca" -> "Marcar-los tots com a llegits"
            "gl" -> "Marcar todos como lidos"
            "va" -> "Marcar-los tots com a llegits"
            "es" -> "Marcar todos como leídos"
            else -> "Marcar todos como leídos"
        }
    }

    /**
     * "ca" and "va" return identical text here. They stay as separate branches because some
     * getters in this object give them different wording.
     */
    fun getBorrarTodosLosAvisos(idioma: String): String {
        return when (idioma) {
            "en" -> "Delete all messages"
            "ca" -> "Esborrar tots els avisos"
            "gl" -> "Borrar todos os avisos"
            "va" -> "Esborrar tots els avisos"
            "es" -> "Borrar todos los avisos"
            else -> "Borrar todos los avisos"
        }
    }

    fun getDispositivosParaAvisosPersonales(idioma: String): String {
        return when (idioma) {
            "en" -> "Devices for personal alerts"
            "ca" -> "Dispositius per a avisos personals"
            "gl" -> "Dispositivos para avisos persoais"
            "va" -> "Dispositius per a avisos personals"
            "es" -> "Dispositivos para avisos personales"
            else -> "Dispositivos para avisos personales"
        }
    }

    fun getAreaPersonal(idioma: String): String {
        return when (idioma) {
            "en" -> "Personal area"
            "ca" -> "Àrea personal"
            "gl" -> "Área persoal"
            "va" -> "Àrea personal"
            "es" -> "Área personal"
            else -> "Área personal"
        }
    }

    /**
     * {0} is a positional placeholder filled in by the caller. Every language keeps it exactly
     * once, so the substitution works whichever code is chosen.
     */
    fun getSeHaDesconectado(idioma: String): String {
        return when (idioma) {
            "en" -> "{0} has successfully logged out"
            "ca" -> "{0} s'ha desconnectat correctament"
            "gl" -> "{0} desconectouse correctamente"
            "va" -> "{0} s'ha desconnectat correctament"
            "es" -> "{0} se ha desconectado correctamente"
            else -> "{0} se ha desconectado correctamente"
        }
    }

    /**
     * The placeholders {0}, {1} and {2} appear in the same order in every language, so the caller
     * passes the same arguments regardless of idioma. {2} always sits in parentheses right after
     * {1}, and any edit to one translation must keep all three.
     */
    fun getExisteDeclaracionPresentada(idioma: String): String {
        return when (idioma) {
            "en" -> "It has been detected that there is a return filed for Renta {0} for the taxpayer {1} ({2})."
            "ca" -> "S'ha detectat que hi ha alguna declaració de Renda {0} presentada per al declarant {1} ({2})."
            "gl" -> "Detectouse que existe algunha declaración presentada de Renda {0} para o declarante {1} ({2})."
            "va" -> "S'ha detectat que hi ha alguna declaració de Renda {0} presentada per al declarant {1} ({2})."
            "es" -> "Se ha detectado que existe alguna declaración presentada de Renta {0} para el declarante {1} ({2})."
            else -> "Se ha detectado que existe alguna declaración presentada de Renta {0} para el declarante {1} ({2})."
        }
    }

    fun getExisteDeclaracionPresentadaDeclarante(idioma: String): String {
        return when (idioma) {
            "en" -> "You can check the processing status and access the tax returns filed by the taxpayer."
            "ca" -> "Pot consultar l'estat de tramitació i accedir a les declaracions presentades del declarant."
            "gl" -> "Podes consultar o estado de tramitación e acceder ás declaracións presentadas do declarante."
            "va" -> "Pot consultar l'estat de tramitació i accedir a les declaracions presentades del declarant."
            "es" -> "Puede consultar el estado de tramitación y acceder a las declaraciones presentadas del declarante."
            else -> "Puede consultar el estado de tramitación y acceder a las declaraciones presentadas del declarante."
        }
    }

    /**
     * The uppercase is written into each string rather than applied in code. A wording or casing
     * change has to be repeated in every branch.
     */
    fun getAccederDeclaracionesnPresentadas(idioma: String): String {
        return when (idioma) {
            "en" -> "ACCESS FILED TAX RETURNS"
            "ca" -> "ACCEDIR A DECLARACIONS PRESENTADES"
            "gl" -> "ACCEDER A DECLARACIÓNS PRESENTADAS"
            "va" -> "ACCEDIR A DECLARACIONS PRESENTADES"
            "es" -> "ACCEDER A DECLARACIONES PRESENTADAS"
            else -> "ACCEDER A DECLARACIONES PRESENTADAS"
        }
    }

    /**
     * Here "ca" and "va" differ ("seva" against "seua"), so the two codes cannot share one branch.
     */
    fun getContinuarSesionTrabajo(idioma: String): String {
        return when (idioma) {
            "en" -> "You can continue to access the previously-saved work session and access the individual tax returns of the other members of your household."
            "ca" -> "Pot continuar per accedir a la sessió de treball guardada prèviament i accedir a les declaracions individuals de la resta de membres de la seva unitat familiar."
            "gl" -> "Podes continuar para acceder á sesión de traballo gardada previamente e acceder ás declaracións individuais do resto de membros da túa unidade familiar."
            "va" -> "Pot continuar per accedir a la sessió de treball guardada prèviament i accedir a les declaracions individuals de la resta de membres de la seua unitat familiar."
            "es" -> "Puede continuar para acceder a la sesión de trabajo guardada previamente y acceder a las declaraciones individuales del resto de miembros de su unidad familiar."
            else -> "Puede continuar para acceder a la sesión de trabajo guardada previamente y acceder a las declaraciones individuales del resto de miembros de su unidad familiar."
        }
    }

    fun getContinuarSesion(idioma: String): String {
        return when (idioma) {
            "en" -> "CONTINUE SESSION"
            "ca" -> "CONTINUAR SESSIÓ"
            "gl" -> "CONTINUAR SESIÓN"
            "va" -> "CONTINUAR SESSIÓ"
            "es" -> "CONTINUAR SESIÓN"
            else -> "CONTINUAR SESIÓN"
        }
    }

    fun getContinuarRentaWeb(idioma: String): String {
        return when (idioma) {
            "en" -> "You can continue in Renta WEB if you wish to rectify a filed return or file a supplementary return."
            "ca" -> "Pot continuar a Renda WEB si vol rectificar una declaració presentada o presentar una declaració complementària."
            "gl" -> "Podes continuar en Renta WEB se desexas rectificar unha declaración presentada ou presentar unha declaración complementaria."
            "va" -> "Pot continuar a Renda WEB si vol rectificar una declaració presentada o presentar una declaració complementària."
            "es" -> "Puede continuar en Renta WEB si desea rectificar una declaración presentada o presentar una declaración complementaria."
            else -> "Puede continuar en Renta WEB si desea rectificar una declaración presentada o presentar una declaración complementaria."
        }
    }

    fun getRentaWebContinuar(idioma: String): String {
        return when (idioma) {
            "en" -> "CONTINUE TO RENTA WEB"
            "ca" -> "CONTINUAR A RENDA WEB"
            "gl" -> "CONTINUAR EN RENTA WEB"
            "va" -> "CONTINUAR A RENDA WEB"
            "es" -> "CONTINUAR EN RENTA WEB"
            else -> "CONTINUAR EN RENTA WEB"
        }
    }

    /**
     * {0} and {1} keep the same order in every language, with {1} always the parenthesised value.
     */
    fun getConyugeNumeroDeReferenciaCaducadoMensaje(idioma: String): String {
        return when (idioma) {
            "en" -> "The Spouse reference number {0} ({1}) has expired."
            "ca" -> "El número de referència del cònjuge {0} ({1}) està caducat."
            "gl" -> "O número de referencia do cónxuxe {0} ({1}) caducou."
            "va" -> "El número de referència del cònjuge {0} ({1}) està caducat."
            "es" -> "El número de referencia del cónyuge {0} ({1}) está caducado."
            else -> "El número de referencia del cónyuge {0} ({1}) está caducado."
        }
    }

    /**
     * Unlike getConyugeNumeroDeReferenciaCaducadoMensaje, this text has no placeholder, so nothing
     * needs substituting before display.
     */
    fun getConyugeNumeroDeReferenciaCaducadoMensaje02(idioma: String): String {
        return when (idioma) {
            "en" -> "If you want to access the calculation of the most favourable return you can renew it."
            "ca" -> "Si vol accedir al càlcul de la declaració més favorable, la pot renovar."
            "gl" -> "Se desexas acceder ao cálculo da declaración máis favorable, podes renovala."
            "va" -> "Si vol accedir al càlcul de la declaració més favorable, la pot renovar."
            "es" -> "Si desea acceder al cálculo de la declaración más favorable puede renovarla."
            else -> "Si desea acceder al cálculo de la declaración más favorable puede renovarla."
        }
    }

    fun getConyugeSolicitarCalculoIndividual(idioma: String): String {
        return when (idioma) {
            "en" -> "If you do not want to renew it now, you can request only the calculation of the taxpayer's individual return."
            "ca" -> "Si no la vol renovar ara, pot sol·licitar únicament el càlcul de la declaració individual del declarant."
            "gl" -> "Se non desexas renovala agora, podes solicitar soamente o cálculo da declaración individual do declarante."
            "va" -> "Si no la vol renovar ara, pot sol·licitar únicament el càlcul de la declaració individual del declarant."
            "es" -> "Si no desea renovarla ahora, puede solicitar solamente el cálculo de la declaración individual del declarante."
            else -> "Si no desea renovarla ahora, puede solicitar solamente el cálculo de la declaración individual del declarante."
        }
    }

    fun getConyugeIdentificar(idioma: String): String {
        return when (idioma) {
            "en" -> "Identify spouse"
            "ca" -> "Identificar el cònjuge"
            "gl" -> "Identificar o cónxuxe"
            "va" -> "Identificar el cònjuge"
            "es" -> "Identificar al cónyuge"
            else -> "Identificar al cónyuge"
        }
    }

    /**
     * {0} follows "31/12/" in every language, so the caller supplies a year. The "en", "ca" and
     * "es" variants end with a space, while "gl" and "va" do not. Text appended directly after
     * this one is therefore spaced differently depending on idioma.
     */
    fun getConyugeCalculoFavorable(idioma: String): String {
        return when (idioma) {
            "en" -> "In order to access the calculation of the most favourable return you can identify your spouse (as of 31/12/{0}) "
            "ca" -> "Per poder accedir al càlcul de la declaració més favorable, pot identificar el seu cònjuge (el 31/12/{0}) "
            "gl" -> "Para poder acceder ao cálculo da declaración máis favorable, podes identificar o teu cónxuxe (a data 31/12/{0})"
            "va" -> "Per poder accedir al càlcul de la declaració més favorable, pot identificar el seu cònjuge (el 31/12/{0})"
            "es" -> "Para poder acceder al cálculo de la declaración más favorable puede identificar a su cónyuge (a fecha 31/12/{0}) "
            else -> "Para poder acceder al cálculo de la declaración más favorable puede identificar a su cónyuge (a fecha 31/12/{0}) "
        }
    }

    /**
     * Counterpart to getConyugeSolicitarCalculoIndividual for the case where the spouse is not yet
     * identified. It has no placeholder.
     */
    fun getConyugeCalculoIndividualDeclarante(idioma: String): String {
        return when (idioma) {
            "en" -> "If you do not want to identify them now, you can request only the calculation of the taxpayer's individual return."
            "ca" -> "Si no el vol identificar ara, pot sol·licitar únicament el càlcul de la declaració individual del declarant."
            "gl" -> "Se non desexas identificalo agora, podes solicitar soamente o cálculo da declaración individual do declarante."
            "va" -> "Si no el vol identificar ara, pot sol·licitar únicament el càlcul de la declaració individual del declarant."
            "es" -> "Si no desea identificarle ahora, puede solicitar solamente el cálculo de la declaración individual del declarante."
            else -> "Si no desea identificarle ahora, puede solicitar solamente el cálculo de la declaración individual del declarante."
        }
    }

    /**
     * Each variant contains "\n\n" between its two parts, so where line breaks are honoured the
     * warning shows as a separate paragraph. {0} is the noun for the person being identified and
     * appears once in every language. "ca" and "va" differ in wording here too.
     */
    fun getActivarDispositivoMensaje(idioma: String): String {
        return when (idioma) {
            "en" -> "In order to identify the {0} with their reference number, you must activate this device by identifying the holder user.\n\nCareful! You are going to exit the procedure. Once the device has been activated, you will have to access draft / income tax return procedure again."
            "ca" -> "Per poder identificar el {0} amb el vostre número de referència, heu d'activar aquest dispositiu identificant l'usuari titular. \n\nAtenció! Sortirà del procés de tramitació, un cop activat el dispositiu, haurà de tornar a accedir a la tramitació de l'esborrany/declaració de Renda."
            "gl" -> "Para identificar a {0} co seu número de referencia, debes activar este dispositivo identificando o usuario propietario. \n\nAtención! Sairás do proceso de tramitación, unha vez activado o dispositivo deberás acceder de novo á tramitación do borrador/Declaración da Renda."
            "va" -> "Per a poder identificar al {0} amb el seu número de referència, ha d'activar este dispositiu identificant a l'usuari titular. \n\nAtenció! Eixirà del procés de tramitació, una vegada activat el dispositiu, haurà de tornar a accedir a la tramitació de l'esborrador / declaració de Renda."
            "es" -> "Para poder identificar al {0} con su número de referencia, debe activar este dispositivo identificando al usuario titular. \n\n¡Atención! Va a salir del proceso de tramitación, una vez activado el dispositivo, deberá volver a acceder a la tramitación del borrador / declaración de Renta."
            else -> "Para poder identificar al {0} con su número de referencia, debe activar este dispositivo identificando al usuario titular. \n\n¡Atención! Va a salir del proceso de tramitación, una vez activado el dispositivo, deberá volver a acceder a la tramitación del borrador / declaración de Renta."
        }
    }

    /**
     * No placeholder. Unlike getActivarDispositivoMensaje, it names the spouse directly in the
     * text, so it does not depend on what the caller substitutes there.
     */
    fun getAddUsuarioClavePinMensaje(idioma: String): String {
        return when (idioma) {
            "en" -> "If you do not wish to activate the device, you can identify the spouse with Cl@ve PIN."
            "ca" -> "Si no vol activar el dispositiu, pot identificar el cònjuge amb Cl@ve PIN."
            "gl" -> "Se non desexas activar o dispositivo, podes identificar o cónxuxe con Cl@ve PIN."
            "va" -> "Si no vol activar el dispositiu, pot identificar el cònjuge amb Cl@ve PIN."
            "es" -> "Si no desea activar el dispositivo, puede identificar a su cónyuge con Cl@ve PIN."
            else -> "Si no desea activar el dispositivo, puede identificar a su cónyuge con Cl@ve PIN."
        }
    }

}

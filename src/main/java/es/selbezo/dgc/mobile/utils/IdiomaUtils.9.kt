package es.selbezo.dgc.mobile.utils

// Localized text lookups that pick a message by language code (ca, en, es, gl, va).
class IdiomaUtils {

    /**
     * Matching is exact and case-sensitive. "ES", "es-ES" or an empty string match no branch and
     * fall through to the Spanish text in else. Every method in this class follows this pattern,
     * so adding a language means adding a branch to each of them.
     */
    fun getPrimerPagoFraccionado(idioma: String): String =
        when (idioma) {
            "ca" -> "Primer pagament fraccionat:"
            "es" -> "Primer pago fraccionado:"
            "gl" -> "Primeiro pagamento fraccionado:"
            "en" -> "First payment by instalment:"
            "va" -> "Primer pagament fraccionat:"
            else -> "Primer pago fraccionado:"
        }

    fun getRegistrarseEnClave(idioma: String): String =
        when (idioma) {
            "ca" -> "Registrar-se a Cl@ve"
            "es" -> "Registrarse en Cl@ve"
            "gl" -> "Rexistrarse en Cl@ve"
            "en" -> "Register in Cl@ve"
            "va" -> "Registrar-se a Cl@ve"
            else -> "Registrarse en Cl@ve"
        }

    fun getRegistroSeleccionado(idioma: String): String =
        when (idioma) {
            "ca" -> "Registre seleccionat"
            "es" -> "Registro seleccionado"
            "gl" -> "Rexistro seleccionado"
            "en" -> "Record selected"
            "va" -> "Registre seleccionat"
            else -> "Registro seleccionado"
        }

    /**
     * Only "en" differs. Every other code, including unknown ones, gets "Reintentar".
     */
    fun getReintentar(idioma: String): String =
        when (idioma) {
            "ca" -> "Reintentar"
            "es" -> "Reintentar"
            "gl" -> "Reintentar"
            "en" -> "Retry"
            "va" -> "Reintentar"
            else -> "Reintentar"
        }

    fun getReenviarSms(idioma: String): String =
        when (idioma) {
            "ca" -> "REENVIAR SMS"
            "es" -> "Reenviar SMS"
            "gl" -> "Reintentar SMS"
            "en" -> "Resend SMS"
            "va" -> "REENVIAR SMS"
            else -> "Reenviar SMS"
        }

    /**
     * Only "en" differs. Every other code, including unknown ones, gets "Renovar".
     */
    fun getRenovar(idioma: String): String =
        when (idioma) {
            "ca" -> "Renovar"
            "es" -> "Renovar"
            "gl" -> "Renovar"
            "en" -> "Renew"
            "va" -> "Renovar"
            else -> "Renovar"
        }

    fun getRenovarNumeroDeReferencia(idioma: String): String =
        when (idioma) {
            "ca" -> "Renovar número de referència"
            "es" -> "Renovar número de referencia"
            "gl" -> "Renovar o número de referencia"
            "en" -> "Renew reference number"
            "va" -> "Renovar número de referència"
            else -> "Renovar número de referencia"
        }

    fun getRenovarNumeroDeReferenciaConyuge(idioma: String): String =
        when (idioma) {
            "ca" -> "Renovar número de referència del cònjuge"
            "es" -> "Renovar número de referencia del cónyuge"
            "gl" -> "Renovar o número de referencia do cónxuxe"
            "en" -> "Renew spouse reference number"
            "va" -> "Renovar número de referència del cònjuge"
            else -> "Renovar número de referencia del cónyuge"
        }

    fun getRequisitosCarteraTitular(idioma: String): String =
        when (idioma) {
            "ca" -> "Requisits per activar el dispositiu d'un usuari"
            "es" -> "Requisitos para activar el dispositivo de un usuario"
            "gl" -> "Requisitos para activar o dispositivo dun usuario"
            "en" -> "Requirements to activate a user's device"
            "va" -> "Requisits per activar el dispositiu d'un usuari"
            else -> "Requisitos para activar el dispositivo de un usuario"
        }

    fun getRatificarDomicilioFiscal(idioma: String): String =
        when (idioma) {
            "ca" -> "Ratificar el domicili fiscal"
            "es" -> "Ratificar domicilio fiscal"
            "gl" -> "Ratificar domicilio fiscal"
            "en" -> "Ratify tax address"
            "va" -> "Ratificar el domicili fiscal"
            else -> "Ratificar domicilio fiscal"
        }

    /**
     * "ca" and "va" are separate keys because their texts can differ, as here ("servei" against
     * "servici"). They also differ in getObtenerNumeroDeReferencia,
     * getPresentacionRealizadaCorrectamente and getNoObligado, so an edit to one of them should
     * not simply be copied to the other.
     */
    fun getTerminosDelServicio(idioma: String): String =
        when (idioma) {
            "ca" -> "Termes del servei"
            "es" -> "Términos del servicio"
            "gl" -> "Termos do servizo"
            "en" -> "Terms of service"
            "va" -> "Termes del servici"
            else -> "Términos del servicio"
        }

    fun getNumeroDeReferencia(idioma: String): String =
        when (idioma) {
            "ca" -> "Número de referència"
            "es" -> "Número de referencia"
            "gl" -> "Número de referencia"
            "en" -> "Reference number"
            "va" -> "Número de referència"
            else -> "Número de referencia"
        }

    fun getNumeroDeReferenciaCaducado(idioma: String): String =
        when (idioma) {
            "ca" -> "El número de referència està caducat"
            "es" -> "El número de referencia está caducado"
            "gl" -> "O número de referencia está caducado"
            "en" -> "The reference number has expired"
            "va" -> "El número de referència està caducat"
            else -> "El número de referencia está caducado"
        }

    fun getNoVolverAMostrar(idioma: String): String =
        when (idioma) {
            "ca" -> "No tornar a mostrar"
            "es" -> "No volver a mostrar"
            "gl" -> "Non volver amosar"
            "en" -> "Do not show again"
            "va" -> "No tornar a mostrar"
            else -> "No volver a mostrar"
        }

    fun getNumeroCompilacion(idioma: String): String =
        when (idioma) {
            "ca" -> "Número de compilació"
            "es" -> "Número de compilación"
            "gl" -> "Número de compilación"
            "en" -> "Compilation number"
            "va" -> "Número de compilació"
            else -> "Número de compilación"
        }

    fun getNumeroDeSoporte(idioma: String): String =
        when (idioma) {
            "ca" -> "Núm. de suport"
            "es" -> "Nº de soporte"
            "gl" -> "Núm. de soporte"
            "en" -> "Document no."
            "va" -> "Núm. de suport"
            else -> "Nº de soporte"
        }

    fun getObtenerNumeroDeReferencia(idioma: String): String =
        when (idioma) {
            "ca" -> "Obtenir número de referència"
            "es" -> "Obtener número de referencia"
            "gl" -> "Obter o número de referencia"
            "en" -> "Get reference number"
            "va" -> "Obtindre número de referència"
            else -> "Obtener número de referencia"
        }

    /**
     * Only "gl" differs ("Erro"). Every other code, including unknown ones, gets "Error".
     */
    fun getPalabraError(idioma: String): String =
        when (idioma) {
            "ca" -> "Error"
            "es" -> "Error"
            "gl" -> "Erro"
            "en" -> "Error"
            "va" -> "Error"
            else -> "Error"
        }

    /**
     * Every branch returns "PIN", so idioma has no effect on the result. The branches only keep
     * the same shape as the other lookups.
     */
    fun getPin(idioma: String): String =
        when (idioma) {
            "ca" -> "PIN"
            "es" -> "PIN"
            "gl" -> "PIN"
            "en" -> "PIN"
            "va" -> "PIN"
            else -> "PIN"
        }

    fun getPoliticaDePrivacidad(idioma: String): String =
        when (idioma) {
            "ca" -> "Política de privacitat"
            "es" -> "Política de privacidad"
            "gl" -> "Política de privacidade"
            "en" -> "Privacy policy"
            "va" -> "Política de privacitat"
            else -> "Política de privacidad"
        }

    fun getPresentacionDeclaracion(idioma: String): String =
        when (idioma) {
            "ca" -> "Presentació declaració"
            "es" -> "Presentación declaración"
            "gl" -> "Presentación declaración"
            "en" -> "Filing tax return"
            "va" -> "Presentació declaració"
            else -> "Presentación declaración"
        }

    fun getPresentacionRealizadaCorrectamente(idioma: String): String =
        when (idioma) {
            "ca" -> "Presentació realitzada correctament"
            "es" -> "Presentación realizada correctamente"
            "gl" -> "Presentación realizada correctamente"
            "en" -> "Filing completed correctly"
            "va" -> "Presentació feta correctament"
            else -> "Presentación realizada correctamente"
        }

    fun getPresentarDeclaracion(idioma: String): String =
        when (idioma) {
            "ca" -> "Presentar declaració"
            "es" -> "Presentar declaración"
            "gl" -> "Presentar declaración"
            "en" -> "File tax return"
            "va" -> "Presentar declaració"
            else -> "Presentar declaración"
        }

    fun getPresentarDeclaracionConfirmacionMsg(idioma: String): String =
        when (idioma) {
            "ca" -> "Presentarà la declaració. N'està segur?"
            "es" -> "Va a presentar la declaración, ¿está usted seguro?"
            "gl" -> "Vai presentar  a declaración, está vostede seguro?"
            "en" -> "You are going to file the tax return, are you sure?"
            "va" -> "Presentarà la declaració. N'està segur?"
            else -> "Va a presentar la declaración, ¿está usted seguro?"
        }

    /**
     * Only "gl" differs ("Non"). Every other code, including unknown ones, gets "No".
     */
    fun getNo(idioma: String): String =
        when (idioma) {
            "ca" -> "No"
            "es" -> "No"
            "gl" -> "Non"
            "en" -> "No"
            "va" -> "No"
            else -> "No"
        }

    /**
     * This method returns the {0} slot unreplaced, and every branch holds exactly one {0}, so a
     * single substitution works for every language. The \' escapes are ordinary apostrophes in a
     * Kotlin string literal.
     */
    fun getNoHaPresentadoDeclaracionEjercicio(idioma: String): String =
        when (idioma) {
            "ca" -> "No heu presentat la declaració en l\'exercici {0}."
            "es" -> "No ha presentado la declaración en el Ejercicio {0}."
            "gl" -> "Non presentou a declaración no exercicio {0}."
            "en" -> "The return for tax year {0} was not filed."
            "va" -> "No heu presentat la declaració en l\'exercici {0}."
            else -> "No ha presentado la declaración en el Ejercicio {0}."
        }

    /**
     * The "va" text adds "vostè" to the closing question, so it is not identical to the "ca" text.
     */
    fun getNoObligado(idioma: String): String =
        when (idioma) {
            "ca" -> "Li recordem que no està obligat a presentar la declaració de la renda en aquest exercici. N\'està segur?"
            "es" -> "Le recordamos que no está obligado a presentar la Declaración de la Renta en este ejercicio, ¿Está usted seguro?"
            "gl" -> "Lembrámoslle que non está obrigado a presentar a declaración da renda neste exercicio, está vostede seguro?"
            "en" -> "Please remember you are not obliged to file an Income Tax Return for this year. Are you sure?"
            "va" -> "Li recordem que no està obligat a presentar la declaració de la renda en aquest exercici. N\'està vostè segur?"
            else -> "Le recordamos que no está obligado a presentar la Declaración de la Renta en este ejercicio, ¿Está usted seguro?"
        }

}

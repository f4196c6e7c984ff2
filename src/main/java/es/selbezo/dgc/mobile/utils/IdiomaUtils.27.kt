package es.selbezo.dgc.mobile.utils

// Holds translated user-facing messages and labels, selected by language code,
// plus a set of simple language name getters.
object IdiomaUtils {


    /**
     * Every getter below matches the code exactly and case-sensitively against "ca", "es", "gl",
     * "en" and "va". Any other value, including "" or "ES", falls through to the Spanish text
     * after the when. The {0} is left in the returned text for the caller to fill in; here it is
     * the credential the user must activate with.
     */
    fun getEsNecesarioQueActualiceAppClaveParaAcceder(idioma: String): String {
        when (idioma) {
            "ca" -> return "És necessari que actualitzeu l'APP Cl@ve PIN a la nova versió de l'APP Cl@ve i us activeu amb el vostre {0} per poder accedir a Cl@ve Móvil."
            "es" -> return "Es necesario que actualice la APP Cl@ve PIN a la nueva versión de la APP Cl@ve y se active con su {0} para poder acceder con Cl@ve Móvil."
            "gl" -> return "É necesario que actualice a APP Cl@ve PIN á nova versión da APP Cl@ve e se activa co seu {0} para poder acceder a Cl@ve Móvil."
            "en" -> return "You need to update the Cl@ve PIN APP to the new version of the Cl@ve APP and activate with your {0} to be able to access with Cl@ve Mobile."
            "va" -> return "És necessari que actualitze l'APP Cl@ve PIN a la nova versió de l'APP Cl@ve i s'active amb el seu {0} per a poder accedir amb Cl@ve Mòbil."
        }
        // This fallback repeats the "es" branch word for word. If the Spanish text changes, both
        // must change, or unknown codes will show the old wording.
        return "Es necesario que actualice la APP Cl@ve PIN a la nueva versión de la APP Cl@ve y se active con su {0} para poder acceder con Cl@ve Móvil."
    }

    /**
     * A short label meant to be followed by the name of a sign-in method, so it carries no
     * trailing colon or space.
     */
    fun getIdentificateCon(idioma: String): String {
        when (idioma) {
            "ca" -> return "Identificar amb"
            "es" -> return "Identifícate con"
            "gl" -> return "Identificar con"
            "en" -> return "Sign in with"
            "va" -> return "Identifica't amb"
        }
        return "Identifícate con"
    }

    fun getParaAccederIniciarSesionConUsuarioApp(idioma: String): String {
        when (idioma) {
            "ca" -> return "Per accedir heu d'iniciar la sessió amb un usuari de l'APP."
            "es" -> return "Para acceder debes iniciar sesión con un usuario de la APP."
            "gl" -> return "Para acceder debes iniciar a sesión cun usuario da APP."
            "en" -> return "To access you must log in as an APP user."
            "va" -> return "Per a accedir has d'iniciar sessió amb un usuari de l'APP."
        }
        return "Para acceder debes iniciar sesión con un usuario de la APP."
    }

    /**
     * {0} is an error code that the caller substitutes into the square-bracketed suffix. Each
     * language keeps that placeholder inside its own "error code" wording.
     */
    fun getParaContinuarSeVaAReiniciarLaTramitacion(idioma: String): String {
        when (idioma) {
            "ca" -> return "Per continuar es reiniciarà la tramitació de l'esborrany/declaració. Si us plau, torneu-ho a provar i en cas de persistir aquest avís escriviu a helpdesk@mail.example [Codi d'error: {0}]."
            "es" -> return "Para continuar se va reiniciar la tramitación del borrador / declaración. Por favor, inténtelo de nuevo y en caso de persistir este aviso  escriba a helpdesk@mail.example [Código de error: {0}]."
            "gl" -> return "Para continuar, reiniciarase a tramitación do borrador/declaración. Téntao de novo e se este aviso persiste, escribe a help-desk@mail.example [Código de erro: {0}]."
            "en" -> return "To continue, the processing of the draft/declaration will be restarted. Please try again and if this warning persists, write to help-desk@mail.example [Error code: {0}]."
            "va" -> return "Per a continuar es va reiniciar la tramitació de l'esborrador / declaració. Per favor, intente-ho de nou i en cas de persistir este avís escriga a helpdesk@mail.example [Codi d'error: {0}]."
        }
        // Same Spanish fallback as the "es" branch, including its double space before "escriba".
        // Keep the two identical.
        return "Para continuar se va reiniciar la tramitación del borrador / declaración. Por favor, inténtelo de nuevo y en caso de persistir este aviso  escriba a helpdesk@mail.example [Código de error: {0}]."
    }

    /**
     * {0} takes the document number and sits in the middle of the sentence. The caller must
     * substitute it rather than append it.
     */
    fun getIdentificaAlDni(idioma: String): String {
        when (idioma) {
            "ca" -> return "Identifica el DNI {0} amb"
            "es" -> return "Identifica al DNI {0} con"
            "gl" -> return "Identifica o DNI {0} con"
            "en" -> return "Identify the DNI {0} with"
            "va" -> return "Identifica al DNI {0} amb"
        }
        return "Identifica al DNI {0} con"
    }

    fun getUsuarioDeLaApp(idioma: String): String {
        when (idioma) {
            "ca" -> return "Usuari de l'APP"
            "es" -> return "Usuario de la APP"
            "gl" -> return "Usuario da APP"
            "en" -> return "APP user"
            "va" -> return "Usuari de l'APP"
        }
        return "Usuario de la APP"
    }

    fun getDeclaracionFavorableConjuntaConyugePresentada(idioma: String): String {
        when (idioma) {
            "ca" -> return "La declaració més favorable és la declaració conjunta, però el seu cònjuge ja ha presentat la declaració individual."
            "es" -> return "La declaración más favorable es la declaración conjunta pero su cónyuge ya ha presentado la declaración individual."
            "gl" -> return "A declaración máis favorable é a declaración conxunta pero o seu cónxuxe xa presentou a declaración individual."
            "en" -> return "The most favorable declaration is the joint declaration but your spouse has already filed the individual declaration."
            "va" -> return "La declaració més favorable és la declaració conjunta però el seu cònjuge ja ha presentat la declaració individual."
        }
        return "La declaración más favorable es la declaración conjunta pero su cónyuge ya ha presentado la declaración individual."
    }

    fun getUsuarioDeLaAppNumeroDeReferencia(idioma: String): String {
        when (idioma) {
            "ca" -> return "Usuari de l'APP (Nombre de referència)"
            "es" -> return "Usuario de la APP (número de referencia)"
            "gl" -> return "Usuario da aplicación (número de referencia)"
            "en" -> return "APP user (reference number)"
            "va" -> return "Usuari de l'APP (Número de referència)"
        }
        return "Usuario de la APP (número de referencia)"
    }

    fun getCambiarFormaIngreso(idioma: String): String {
        when (idioma) {
            "ca" -> return "Canviar forma d'ingrés"
            "es" -> return "Cambiar forma de ingreso"
            "gl" -> return "Cambiar a forma de ingresos"
            "en" -> return "Change form of income"
            "va" -> return "Canviar forma d'ingrés"
        }
        return "Cambiar forma de ingreso"
    }

    fun getFraccionamientoEnPlazos(idioma: String): String {
        when (idioma) {
            "ca" -> return "Fraccionament en terminis"
            "es" -> return "Fraccionamiento en plazos"
            "gl" -> return "Fraccionamento en parcelas"
            "en" -> return "Fractionation into installments"
            "va" -> return "Fraccionament en terminis"
        }
        return "Fraccionamiento en plazos"
    }

    /**
     * "es", "gl" and "va" share one branch because they use the same word. Only "ca" and "en"
     * differ.
     */
    fun getSeleccione(idioma: String): String {
        when (idioma) {
            "ca" -> return "Seleccioneu"
            "es", "gl", "va" -> return "Seleccione"
            "en" -> return "Select"
        }
        return "Seleccione"
    }

    fun getPagoNoFraccionado(idioma: String): String {
        when (idioma) {
            "ca" -> return "Pagament no fraccionat"
            "es" -> return "Pago no fraccionado"
            "gl" -> return "Pago non en prazos"
            "en" -> return "Payment not in installments"
            "va" -> return "Pagament no fraccionat"
        }
        return "Pago no fraccionado"
    }

    fun getPagoFraccionado(idioma: String): String {
        when (idioma) {
            "ca" -> return "Pagament fraccionat"
            "es" -> return "Pago fraccionado"
            "gl" -> return "Pago dividido"
            "en" -> return "Split payment"
            "va" -> return "Pagament fraccionat"
        }
        return "Pago fraccionado"
    }

    fun getFormaDeIngresoParaElPrimerPlazo(idioma: String): String {
        when (idioma) {
            "ca" -> return "Forma d'ingrés pel primer termini"
            "es" -> return "Forma de ingreso para el primer plazo"
            "gl" -> return "Forma de inscrición para a primeira entrega"
            "en" -> return "Form of entry for the first installment"
            "va" -> return "Forma d'ingrés per al primer termini"
        }
        return "Forma de ingreso para el primer plazo"
    }

    fun getFormaDeIngresoParaElSegundoPlazo(idioma: String): String {
        when (idioma) {
            "ca" -> return "Forma d'ingrés pel segon termini"
            "es" -> return "Forma de ingreso para el segundo plazo"
            "gl" -> return "Forma de inscrición para o segunda entrega"
            "en" -> return "Form of entry for the second installment"
            "va" -> return "Forma d'ingrés per al segon termini"
        }
        return "Forma de ingreso para el segundo plazo"
    }

    fun getPrimerPlazo(idioma: String): String {
        when (idioma) {
            "ca" -> return "Primer termini:"
            "es" -> return "Primer plazo:"
            "gl" -> return "Primeiro prazo:"
            "en" -> return "First term:"
            "va" -> return "Primer termini:"
        }
        return "Primer plazo:"
    }

    fun getDiferencias(idioma: String): String {
        when (idioma) {
            "ca" -> return "Diferències:"
            "es" -> return "Diferencias:"
            "gl" -> return "Diferenzas:"
            "en" -> return "Differences:"
            "va" -> return "Diferències:"
        }
        return "Diferencias:"
    }

    fun getPresentarComplementaria(idioma: String): String {
        when (idioma) {
            "ca" -> return "Presentar Complementària"
            "es" -> return "Presentar Complementaria"
            "gl" -> return "Presente Complementario"
            "en" -> return "Present Complementary"
            "va" -> return "Presentar Complementària"
        }
        return "Presentar Complementaria"
    }

    fun getSegundoPlazo(idioma: String): String {
        when (idioma) {
            "ca" -> return "Segon termini:"
            "es" -> return "Segundo plazo:"
            "gl" -> return "Segundo prazo:"
            "en" -> return "Second term:"
            "va" -> return "Segon termini:"
        }
        return "Segundo plazo:"
    }

    /**
     * The 24 in every language is part of fixed text, not a value from a check. If the accepted
     * account length changes, each translation must be edited by hand.
     */
    fun getMensajeErrorCuentaEspanola(idioma: String): String {
        when (idioma) {
            "ca" -> return "El compte bancari ha de ser espanyol i contenir 24 caràcters"
            "es" -> return "La cuenta bancaria debe ser española y contener 24 caracteres"
            "gl" -> return "A conta bancaria debe ser española e conter 24 caracteres"
            "en" -> return "The bank account must be spanish and contain 24 characters"
            "va" -> return "El compte bancari ha de ser espanyola i contindre 24 caràcters"
        }
        return "La cuenta bancaria debe ser española y contener 24 caracteres"
    }

    fun getIndiqueSiDeseaSolicitarCalculoIndividual(idioma: String): String {
        when (idioma) {
            "ca" -> return "Indique si vol sol·licitar el càlcul de la declaració individual del declarant o continuar a Renda WEB."
            "es" -> return "Indique si desea solicitar el cálculo de la declaración individual del declarante o continuar en Renta WEB."
            "gl" -> return "Indica se desexas solicitar o cálculo da declaración individual do declarante ou continuar en Renta WEB."
            "en" -> return "Indicate if you want to request the calculation of the taxpayer's individual return or continue in Renta WEB."
            "va" -> return "Indique si vol sol·licitar el càlcul de la declaració individual del declarant o continuar a Renda WEB."
        }
        return "Indique si desea solicitar el cálculo de la declaración individual del declarante o continuar en Renta WEB."
    }

    /**
     * {0} is appended after the literal "ZO" prefix inside the parentheses. The prefix is the same
     * in every language, so only the number changes.
     */
    fun getNoHaSidoPosibleUnirseVideoAsistencia(idioma: String): String {
        when (idioma) {
            "ca" -> return "No ha estat possible unir-se a la videoassistència. Si us plau, torneu-ho a provar (ZO{0})"
            "es" -> return "No ha sido posible unirse a la videoasistencia. Por favor, inténtelo de nuevo (ZO{0})"
            "gl" -> return "Non foi posible unirse á asistencia de vídeo. Téntao de novo (ZO{0})"
            "en" -> return "It was not possible to join video assistance. Please try again (ZO{0})"
            "va" -> return "No ha sigut possible unir-se a la videoasistencia. Per favor, intente-ho de nou (ZO{0})"
        }
        return "No ha sido posible unirse a la videoasistencia. Por favor, inténtelo de nuevo (ZO{0})"
    }

    /**
     * Unlike the getters above, these properties take no language code and always return the same
     * text. Each language name is written in its own language so a user can recognise it whatever
     * the current setting.
     */
    val castellano: String
        get() = "Castellano"

    val catalan: String
        get() = "Català"

    val googlePlayStore: String
        get() = "Google Play Store"

    val huaweiAppGallery: String
        get() = "Huawei APP Gallery"

    val ingles: String
        get() = "English"

    /**
     * Includes the trailing ": ", so callers append the number directly without adding a
     * separator.
     */
    val dni: String
        get() = "DNI: "

    /**
     * Same form as dni: the label carries its own ": " separator.
     */
    val nie: String
        get() = "NIE: "

    val gallego: String
        get() = "Galego"

    val valenciano: String
        get() = "Valencià"
}

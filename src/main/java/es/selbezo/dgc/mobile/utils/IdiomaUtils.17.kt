package es.selbezo.dgc.mobile.utils

/**
 * Localized text lookups, chosen by language code, for tax-return menus, messages and labels.
 * Unknown language codes fall back to the Spanish text.
 */
class IdiomaUtils() {
    /**
     * Funciones Menu Renta
     */
    fun getVolverMenuRenta(idioma:String): String {
        // This starting value is also what any unknown code gets, so it must stay equal to the
        // "es" branch. If only one is changed, Spanish users and unknown codes see different text.
        // Every method in this class follows the same pattern.
        var out = "VOLVER AL MENÚ DE RENTA"
        // Matching is exact and case-sensitive, and there is no else branch. So "ES", "es-ES" or
        // an empty code leave out at its Spanish starting value rather than failing.
        when (idioma) {
            "es" -> {
                out = "VOLVER AL MENÚ DE RENTA"
            }
            "ca" -> {
                out = "TORNAR AL MENÚ DE RENDA"
            }
            "en" -> {
                out = "RETURN TO THE INCOME TAX MENU"
            }
            "va" -> {
                // "va" has its own branch even where its text equals "ca". The two can then
                // differ, as they do elsewhere, e.g. "seua" against "seva" or "este" against
                // "aquest".
                out = "TORNAR AL MENÚ DE RENDA"
            }
            "gl" -> {
                out = "VOLVER AO MENÚ DE RENTA"
            }
        }
        return out
    }
    /**
     * Funciones PRESENTAR_DECLARACION
     */
    fun getCalcularConjuntaInfoAdicionalWeb(idioma:String): String {
        // The "\n\n" leaves a blank line between the explanation and the question about what to do
        // next. Each translation keeps the same two-paragraph split.
        var out = "Para poder calcular la declaración conjunta debe aportar información adicional a través de Renta WEB.\n\nIndique si desea solicitar el cálculo de la declaración individual del declarante o continuar en Renta WEB."
        when (idioma) {
            "es" -> {
                out = "Para poder calcular la declaración conjunta debe aportar información adicional a través de Renta WEB.\n\nIndique si desea solicitar el cálculo de la declaración individual del declarante o continuar en Renta WEB."
            }
            "ca" -> {
                out = "Per poder calcular la declaració conjunta, ha d'aportar informació addicional a través de Renda WEB.\n\nIndiqui si vol sol·licitar el càlcul de la declaració individual del declarant o continuar a Renda WEB."
            }
            "en" -> {
                // "Renta WEB" stays as written in the English and Galician texts but reads "Renda
                // WEB" in "ca" and "va". Edit the service name per language, not with one search
                // and replace.
                out = "To calculate the joint tax return, you must provide additional information through Renta WEB.\n\nState whether you wish to request the calculation of the taxpayer's individual tax return or continue in Renta WEB."
            }
            "va" -> {
                out = "Per poder calcular la declaració conjunta, ha d'aportar informació addicional a través de Renda WEB.\n\nIndique si vol sol·licitar el càlcul de la declaració individual del declarant o continuar en Renda WEB.\n"
            }
            "gl" -> {
                out = "Para poder calcular a declaración conxunta, debe achegar información adicional a través de Renta WEB.\n\nIndique se desexa solicitar o cálculo da declaración individual do declarante ou continuar en Renta WEB."
            }
        }
        return out
    }
    /**
     * Each returned text still holds the literal "{0}". This function does no substitution, so
     * callers must fill it.
     */
    fun getPresentarDeclaracionInfoAdicionalWeb(idioma:String): String {
        // The text reads "ejercicio {0}", so {0} takes the fiscal year. Every translation has
        // exactly one {0}, so one substitution works for all five.
        var out = "Para poder presentar su declaración de la Renta del ejercicio {0} debe aportar información adicional a través de Renta WEB."
        when (idioma) {
            "es" -> {
                out = "Para poder presentar su declaración de la Renta del ejercicio {0} debe aportar información adicional a través de Renta WEB."
            }
            "ca" -> {
                out = "Per poder presentar la seva declaració de la renda de l'exercici {0}, ha d'aportar informació addicional a través de Renda WEB."
            }
            "en" -> {
                out = "In order to file your income tax return for the year {0} you must provide additional information through Renta WEB."
            }
            "va" -> {
                out = "Per poder presentar la seua declaració de la renda de l'exercici {0}, ha d'aportar informació addicional a través de Renda WEB."
            }
            "gl" -> {
                out = "Para poder presentar a túa declaración da Renda do exercicio {0} debes achegar información adicional a través do servizo Renta WEB."
            }
        }
        return out
    }
    /**
     * Uppercase in every language, like the other button labels here.
     */
    fun getMasFavorable(idioma:String): String {
        var out = "MÁS FAVORABLE"
        when (idioma) {
            "es" -> {
                out = "MÁS FAVORABLE"
            }
            "ca" -> {
                out = "MÉS FAVORABLE"
            }
            "en" -> {
                out = "MORE FAVOURABLE"
            }
            "va" -> {
                out = "MÉS FAVORABLE"
            }
            "gl" -> {
                out = "MÁIS FAVORABLE"
            }
        }
        return out
    }
    /**
     * Funciones PRESENTAR_DECL_CONYUGE_A_CARGO
     */
    fun getDeclarante(idioma:String): String {
        var out = "Declarante"
        when (idioma) {
            "es" -> {
                out = "Declarante"
            }
            "ca" -> {
                out = "Declarant"
            }
            "en" -> {
                out = "Filer"
            }
            "va" -> {
                out = "Declarant"
            }
            "gl" -> {
                out = "Declarante"
            }
        }
        return out
    }
    /**
     * The returned word always starts with a capital letter, for use at the start of a label or
     * heading.
     */
    fun getFirstMayusConyuge(idioma:String): String {
        var out = "Cónyuge"
        when (idioma) {
            "es" -> {
                out = "Cónyuge"
            }
            "ca" -> {
                out = "Cònjuge"
            }
            "en" -> {
                out = "Spouse"
            }
            "va" -> {
                out = "Cònjuge"
            }
            "gl" -> {
                out = "Cónxuxe"
            }
        }
        return out
    }
    /**
     * The position of the ordinal differs by language, e.g. "Hijo 1º", "1r Fill", "1st Child" and
     * "1º Fillo". So each whole label is stored instead of being built from a number. Only four
     * children have labels, from getHijoPrimero to getHijoCuarto.
     */
    fun getHijoPrimero(idioma:String): String {
        var out = "Hijo 1º"
        when (idioma) {
            "es" -> {
                out = "Hijo 1º"
            }
            "ca" -> {
                out = "1r Fill"
            }
            "en" -> {
                out = "1st Child"
            }
            "va" -> {
                out = "1r Fill"
            }
            "gl" -> {
                out = "1º Fillo"
            }
        }
        return out
    }
    fun getHijoSegundo(idioma:String): String {
        var out = "Hijo 2º"
        when (idioma) {
            "es" -> {
                out = "Hijo 2º"
            }
            "ca" -> {
                out = "2n Fill"
            }
            "en" -> {
                out = "2nd Child"
            }
            "va" -> {
                out = "2n Fill"
            }
            "gl" -> {
                out = "2º Fillo"
            }
        }
        return out
    }
    fun getHijoTercero(idioma:String): String {
        var out = "Hijo 3º"
        when (idioma) {
            "es" -> {
                out = "Hijo 3º"
            }
            "ca" -> {
                out = "3r Fill"
            }
            "en" -> {
                out = "3rd Child"
            }
            "va" -> {
                out = "3r Fill"
            }
            "gl" -> {
                out = "3º Fillo"
            }
        }
        return out
    }
    fun getHijoCuarto(idioma:String): String {
        var out = "Hijo 4º"
        when (idioma) {
            "es" -> {
                out = "Hijo 4º"
            }
            "ca" -> {
                out = "4t Fill"
            }
            "en" -> {
                out = "4th Child"
            }
            "va" -> {
                out = "4t Fill"
            }
            "gl" -> {
                out = "4º Fillo"
            }
        }
        return out
    }
    /**
     * Funciones INDICAR_NUEVA_CONTINUAR_SESION
     */
    fun getIndicarNuevaContinuarSesion(idioma:String): String {
        var out = "Indique si desea comenzar una nueva declaración que permita calcular la declaración más favorable o continuar con la sesión de trabajo guardada previamente donde solamente calculó la declaración individual."
        when (idioma) {
            "es" -> {
                out = "Indique si desea comenzar una nueva declaración que permita calcular la declaración más favorable o continuar con la sesión de trabajo guardada previamente donde solamente calculó la declaración individual."
            }
            "ca" -> {
                out = "Indiqui si vol començar una declaració nova que permeti calcular la declaració més favorable o continuar amb la sessió de treball guardada prèviament en la qual només va calcular la declaració individual."
            }
            "en" -> {
                out = "Indicate whether you want to start a new return that allows you to calculate the most favourable return or continue with the previously-saved work session where you only calculated the individual return."
            }
            "va" -> {
                out = "Indique si vol començar una declaració nova que permeta calcular la declaració més favorable o continuar amb la sessió de treball guardada prèviament en la qual només va calcular la declaració individual."
            }
            "gl" -> {
                out = "Indica se desexas comezar unha nova declaración que permita calcular a declaración máis favorable ou continuar coa sesión de traballo gardada previamente onde soamente calculou a declaración individual."
            }
        }
        return out
    }
    fun getNuevaDeclaracion(idioma:String): String {
        var out = "NUEVA DECLARACIÓN"
        when (idioma) {
            "es" -> {
                out = "NUEVA DECLARACIÓN"
            }
            "ca" -> {
                out = "NOVA DECLARACIÓ"
            }
            "en" -> {
                out = "NEW TAX RETURN"
            }
            "va" -> {
                out = "NOVA DECLARACIÓ"
            }
            "gl" -> {
                out = "NOVA DECLARACIÓN"
            }
        }
        return out
    }
    fun getDescartarCambios(idioma:String): String {
        var out = "Descartar cambios"
        when (idioma) {
            "es" -> {
                out = "Descartar cambios"
            }
            "ca" -> {
                out = "Descartar canvis"
            }
            "en" -> {
                out = "Discard changes"
            }
            "va" -> {
                out = "Descartar canvis"
            }
            "gl" -> {
                out = "Descartar os cambios"
            }
        }
        return out
    }
    /**
     * Funciones INFO_COMUNICACION_DATOS_ACTUAL
     */
    fun getMensajeVariacionDatosEjercicioActual(idioma:String): String {
        var out = "Le informamos que cualquier variación de sus datos personales en el presente ejercicio fiscal debe ser comunicada a través de Renta WEB."
        when (idioma) {
            "es" -> {
                out = "Le informamos que cualquier variación de sus datos personales en el presente ejercicio fiscal debe ser comunicada a través de Renta WEB."
            }
            "ca" -> {
                out = "L'informem que qualsevol variació de les seves dades personals en aquest exercici fiscal s'ha de comunicar a través de Renda WEB."
            }
            "en" -> {
                out = "Please note that any variation in your personal details in the current fiscal year must be notified via Renta WEB."
            }
            "va" -> {
                out = "L'informem que qualsevol variació de les seues dades personals en este exercici fiscal s'ha de comunicar a través de Renda WEB."
            }
            "gl" -> {
                out = "Informámolo de que calquera variación dos seus datos persoais no presente exercicio fiscal debe ser comunicada a través de Renta WEB."
            }
        }
        return out
    }
    fun getMensajeSinObligacionDePresentarActual(idioma:String): String {
        var out = "Según los datos que nos constan, no tiene la obligación de presentar su declaración de la Renta."
        when (idioma) {
            "es" -> {
                out = "Según los datos que nos constan, no tiene la obligación de presentar su declaración de la Renta."
            }
            "ca" -> {
                out = "Segons les dades que ens consten, no té l'obligació de presentar la declaració de la renda."
            }
            "en" -> {
                out = "According to the details in our files, you are not required to file an income tax return."
            }
            "va" -> {
                out = "Segons les dades que ens consten, no té l'obligació de presentar la declaració de la renda."
            }
            "gl" -> {
                out = "Segundo os datos que nos constan, non ten a obriga de presentar a súa declaración da Renda."
            }
        }
        return out
    }
    /**
     * This label is all uppercase in every language, like the other button-style texts such as
     * getNuevaDeclaracion and getIncluirCuentaBancaria.
     */
    fun getNoObligadoUpp(idioma:String): String {
        var out = "NO OBLIGADO"
        when (idioma) {
            "es" -> {
                out = "NO OBLIGADO"
            }
            "ca" -> {
                out = "NO OBLIGAT"
            }
            "en" -> {
                out = "NOT REQUIRED"
            }
            "va" -> {
                out = "NO OBLIGAT"
            }
            "gl" -> {
                out = "NON OBRIGADO"
            }
        }
        return out
    }
    /**
     * Funciones Modal Cambios guardados
     */

    fun getCambiosGuardados(idioma:String): String {
        var out = "Cambios guardados"
        when (idioma) {
            "es" -> {
                out = "Cambios guardados"
            }
            "ca" -> {
                out = "Canvis guardats"
            }
            "en" -> {
                out = "Saved changes"
            }
            "va" -> {
                out = "Canvis guardats"
            }
            "gl" -> {
                out = "Cambios gardados"
            }
        }
        return out
    }
    fun getSeHanGuardadoCorrectamente(idioma:String): String {
        // Two positional placeholders, {0} and then {1} in parentheses, appear in every language.
        // A single index-based substitution fills any translation. Both are returned unreplaced.
        var out = "Se han guardado correctamente los cambios en la sesión de trabajo de {0} ({1})"
        when (idioma) {
            "es" -> {
                out = "Se han guardado correctamente los cambios en la sesión de trabajo de {0} ({1})"
            }
            "ca" -> {
                out = "S'han desat correctament els canvis a la sessió de treball de {0} ({1})."
            }
            "en" -> {
                // English word order differs from Spanish here, but the indices are unchanged.
                // Placeholders may move within a sentence as long as {0} and {1} keep their
                // meaning.
                out = "The changes to the {0} ({1}) work session have been successfully saved."
            }
            "va" -> {
                out = "S'han guardat correctament els canvis en la sessió de treball de {0} ({1})"
            }
            "gl" -> {
                // The Galician text keeps both placeholders in the same order. Any new translation
                // needs both, or one caller value would be silently dropped.
                out = "Os cambios na sesión de traballo {0} ({1}) gardáronse correctamente."
            }
        }
        return out
    }
    /**
     * Funciones Incluir Cuenta Bancaria Info
     */
    fun getIncluirCuentaBancaria(idioma:String): String {
        var out = "INCLUIR CUENTA BANCARIA"
        when (idioma) {
            "es" -> {
                out = "INCLUIR CUENTA BANCARIA"
            }
            "ca" -> {
                out = "INCLOURE COMPTE BANCARI"
            }
            "en" -> {
                out = "INCLUDE BANK ACCOUNT"
            }
            "va" -> {
                out = "INCLOURE COMPTE BANCARI"
            }
            "gl" -> {
                out = "INCLUÍR CONTA BANCARIA"
            }
        }
        return out
    }
    fun getIncluirCuentaBancariaInfo(idioma:String): String {
        var out = "Para poder presentar la declaración de Renta debe incluir la cuenta bancaria y guardar los cambios."
        when (idioma) {
            "es" -> {
                out = "Para poder presentar la declaración de Renta debe incluir la cuenta bancaria y guardar los cambios."
            }
            "ca" -> {
                out = "Per poder presentar la declaració de renda, ha d'incloure el compte bancari i guardar els canvis."
            }
            "en" -> {
                out = "To file the Income Tax return, you must include the bank account and save the changes."
            }
            "va" -> {
                out = "Per poder presentar la declaració de renda, ha d'incloure el compte bancari i guardar els canvis."
            }
            "gl" -> {
                out = "Para poder presentar a declaración de Renda, debe incluír a conta bancaria e gardar os cambios."
            }
        }
        return out
    }
    fun getSesionConyugeNumeroDeReferenciaCaducado(idioma:String): String {
        // The two literals are joined with + into one string, with a blank line before the
        // instruction. The button word inside it is translated per language (ACEPTAR, ACCEPTAR,
        // ACCEPT) and should match the dialog's actual button label.
        var out = "La sesión del cónyuge ha caducado y su usuario no está identificado con un número de referencia válida en la APP.\n\n" +
                "Pulse en ACEPTAR para acceder de nuevo a la tramitación del borrador / declaración donde podrá identificar de nuevo al cónyuge."
        when (idioma) {
            "es" -> {
                out = "La sesión del cónyuge ha caducado y su usuario no está identificado con un número de referencia válida en la APP.\n\n" +
                        "Pulse en ACEPTAR para acceder de nuevo a la tramitación del borrador / declaración donde podrá identificar de nuevo al cónyuge."
            }
            "ca" -> {
                out = "La sessió del cònjuge ha caducat i el vostre usuari no està identificat amb un número de referència vàlida a l'APP.\n\n" +
                        "Feu clic a ACCEPTAR per accedir de nou a la tramitació de l'esborrany / declaració on podreu identificar de nou el cònjuge."
            }
            "en" -> {
                out = "The spouse's session has expired and the user is not identified with a valid reference number in the APP.\n\n" +
                        "Click on ACCEPT to access the draft/declaration processing again where you can identify the spouse again."
            }
            "va" -> {
                out = "La sessió del cònjuge ha caducat i el seu usuari no està identificat amb un número de referència vàlida en l'APP.\n\n" +
                        "Pulse a ACCEPTAR per a accedir de nou a la tramitació de l'esborrador / declaració on podrà identificar de nou al cònjuge."
            }
            "gl" -> {
                out = "A sesión do cónxuxe caducou e o usuario non está identificado cun número de referencia válido na APP.\n\n" +
                        "Fai clic en ACEPTAR para acceder de novo ao proceso de borrador/declaración onde poderás identificar de novo o cónxuxe."
            }
        }
        return out
    }


}

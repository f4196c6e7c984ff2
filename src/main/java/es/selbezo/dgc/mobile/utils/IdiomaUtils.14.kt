package es.selbezo.dgc.mobile.utils

// Localized text lookups, each picking a string for a language code.
class IdiomaUtils {

    /**
     * Matching is exact and case-sensitive, so "ES" or "es-ES" takes the else branch. Every lookup
     * in this class falls back to the Spanish text that way, and the class holds no state. Here
     * "gl" shares the Spanish label, since it has no branch of its own.
     */
    fun getIdentificarUsuariooClavePin(idioma: String): String =
        when(idioma){
            "es","gl" -> "IDENTIFICAR CON CL@VE PIN"
            "ca" -> "IDENTIFICAR-LO AMB CL@VE PIN"
            "va" -> "IDENTIFICAR-LO AMB CL@VE PIN"
            "en" -> "IDENTIFY WITH CL@VE PIN"
            else -> "IDENTIFICAR CON CL@VE PIN"
        }

    /**
     * "gl" shares the Spanish word here; the unmatched codes also get it through else.
     */
    fun getDeclaracion(idioma: String): String =
        when(idioma){
            "es","gl" -> "Declaración"
            "ca" -> "Declaració"
            "va" -> "Declaració"
            "en" -> "Tax return"
            else -> "Declaración"
        }


    /**
     * {0}, {1} and {2} are positional slots left for the caller to fill. A new translation must
     * keep all three indices, or a value silently drops out of the sentence.
     */
    fun getPresentadaDeclaracionDeclarante(idioma: String): String =
        when(idioma){
            "es" -> "Se ha detectado que el declarante {0} ({1}) ya ha presentado alguna declaración de Renta {2}."
            "gl" -> "Detectouse que o declarante {0} ({1}) xa presentou algunha declaración de Renda {2}."
            "ca" -> "S'ha detectat que el declarant {0} ({1}) ja ha presentat alguna declaració de Renda {2}."
            "va" -> "S'ha detectat que el declarant {0} ({1}) ja ha presentat alguna declaració de Renda {2}."
            "en" -> "It has been detected that the taxpayer {0} ({1}) has already filed a Renta {2} tax return."
            else -> "Se ha detectado que el declarante {0} ({1}) ya ha presentado alguna declaración de Renta {2}."
        }
    
    /**
     * Each text begins with a newline, so appending it to another message starts a new line
     * without adding a separator.
     */
    fun getPresentadaDeclaracionDeclaranteConsultaYAcceso(idioma: String): String =
        when(idioma){
            "es" -> "\nPuede consultar el estado de tramitación y acceder a las declaraciones presentadas del declarante."
            "gl" -> "\nPodes consultar o estado de tramitación e acceder ás declaracións presentadas do declarante."
            "ca" -> "\nPot consultar l'estat de tramitació i accedir a les declaracions presentades del declarant."
            "va" -> "\nPot consultar l'estat de tramitació i accedir a les declaracions presentades del declarant."
            "en" -> "\nYou can check the processing status and access the taxpayer's filed returns."
            else -> "\nPuede consultar el estado de tramitación y acceder a las declaraciones presentadas del declarante."
        }

    fun getTituloSESPrevio(idioma: String): String =
        when(idioma){
            "es" -> "Sesión de trabajo"
            "gl" -> "Sesión de traballo"
            "ca" -> "Sessió de treball"
            "va" -> "Sessió de treball"
            "en" -> "Work session"
            else -> "Sesión de trabajo"
        }

    fun getContinuarSesionGuardada(idioma: String): String =
        when(idioma){
            "es" -> "Puede continuar para acceder a la sesión de trabajo guardada previamente."
            "gl" -> "Podes continuar para acceder á sesión de traballo gardada previamente."
            "ca" -> "Pot continuar per accedir a la sessió de treball guardada prèviament."
            "va" -> "Pot continuar per a accedir a la sessió de treball guardada prèviament."
            "en" -> "You can continue to access the previously-saved work session."
            else -> "Puede continuar para acceder a la sesión de trabajo guardada previamente."
        }

    /**
     * Four positional slots. {0} is the day and {1} the time the session was saved, and {2} and
     * {3} identify the filer. Every language keeps all four indices, so a translation may reorder
     * the words but must keep each index with the same meaning.
     */
    fun getMensajeDetectadaSESPrevia(idioma: String): String =
        when(idioma){
            "es" -> "Se ha detectado que existe una sesión de trabajo guardada el día {0} a las {1} para el declarante {2} ({3})"
            "gl" -> "Detectouse que existe unha sesión de traballo gardada o día {0} ás {1} e para o declarante {2} ({3})"
            "ca" -> "S'ha detectat que hi ha una sessió de treball guardada el dia {0} a les {1} i per al declarant {2} ({3})"
            "va" -> "S'ha detectat que hi ha una sessió de treball guardada el dia {0} a les {1} i per al declarant {2} ({3})"
            "en" -> "It has been detected that there is a work session saved on {0} at {1} and for the taxpayer {2} ({3})"
            else -> "Se ha detectado que existe una sesión de trabajo guardada el día {0} a las {1} para el declarante {2} ({3})"
        }

    /**
     * {0} takes a relationship word placed after an article, e.g. Spanish "el {0}" becoming "el
     * cónyuge". {1} and {2} identify that person, and {3} is the year of the return.
     */
    fun getPresentadaConyugeHijo(idioma: String): String =
        when(idioma){
            "es" -> "Se ha detectado que el {0} {1} ({2}) ya ha presentado alguna declaración de Renta {3}."
            "gl" -> "Detectouse que o {0} {1} ({2}) xa presentou algunha declaración de Renda {3}."
            "ca" -> "S'ha detectat que el {0} {1} ({2}) ja ha presentat alguna declaració de Renda {3}."
            "va" -> "S'ha detectat que el {0} {1} ({2}) ja ha presentat alguna declaració de Renda {3}."
            "en" -> "It has been detected that {0} {1} ({2}) has already filed a Renta {3} tax return."
            else -> "Se ha detectado que el {0} {1} ({2}) ya ha presentado alguna declaración de Renta {3}."
        }

    /**
     * Begins with a newline like getPresentadaDeclaracionDeclaranteConsultaYAcceso, so it can be
     * appended to a message on its own line.
     */
    fun getPresentadaConyugeHijoContinuaSesion(idioma: String): String =
        when(idioma){
            "es" -> "\nPuede continuar con la sesión de trabajo del declarante guardada previamente."
            "gl" -> "\nPodes continuar coa sesión de traballo do ficheiro gardada anteriormente."
            "ca" -> "\nPodeu continuar amb la sessió de treball del declarant guardada prèviament."
            "va" -> "\nPodeu continuar amb la sessió de treball del declarant guardada prèviament."
            "en" -> "\nYou can continue with the previously saved filer work session."
            else -> "\nPuede continuar con la sesión de trabajo del declarante guardada previamente."
        }
    
    /**
     * The single {0} slot follows an article ("el", "co", "the"), so the value filled in should
     * read as a noun.
     */
    fun getConsultarEstadoTramitacionConyugeHijo(idioma: String): String = 
        when(idioma){
            "es" -> "Para consultar el estado de tramitación y acceder a las declaraciones presentadas puede iniciar sesión con el {0}."
            "gl" -> "Para consultar o estado de tramitación e acceder ás declaracións presentadas, pode iniciar sesión co {0}."
            "ca" -> "Per consultar l'estat de tramitació i accedir a les declaracions presentades, pot iniciar la sessió amb el {0}."
            "va" -> "Per a consultar l'estat de tramitació i accedir a les declaracions presentades, pot iniciar la sessió amb el {0}."
            "en" -> "To check the processing status and access the returns filed, you can log in with the {0}."
            else -> "Para consultar el estado de tramitación y acceder a las declaraciones presentadas puede iniciar sesión con el {0}."
        }

    fun getResumenDeclaraciones(idioma: String): String =
        when(idioma){
            "es" -> "Resumen de declaraciones"
            "gl"-> "Resumo de Declaracións"
            "ca" -> "Resum de declaracions"
            "va" -> "Resum de declaracions"
            "en" -> "Summary of Returns"
            else -> "Resumen de declaraciones"
        }

    /**
     * {0} is the tax year; it is the only slot.
     */
    fun getAportarInfoAdicionalRenta(idioma: String): String =
        when(idioma){
            "es" -> "Para poder presentar su declaración de la Renta del ejercicio {0} debe aportar información adicional a través de Renta WEB."
            "gl" -> "Para poder presentar a túa declaración da Renda do exercicio {0}, debes achegar información adicional a través do servizo Renta WEB."
            "ca" -> "Per poder presentar la seva declaració de la renda {0}, ha d'aportar informació addicional a través de Renda WEB"
            "va" -> "Per a poder presentar la seua declaració de la renda {0}, ha d'aportar informació addicional a través de Renda WEB"
            "en" -> "In order to file your income tax return for the year {0} you must provide additional information through Renta WEB."
            else -> "Para poder presentar su declaración de la Renta del ejercicio {0} debe aportar información adicional a través de Renta WEB."
        }

    fun getPoliticaLinguistica(idioma: String): String =
        when(idioma){
            "es" -> "Política lingüística"
            "gl" -> "Política lingüística"
            "ca" -> "Política lingüística"
            "va" -> "Política lingüística"
            "en" -> "Language policy"
            else -> "Política lingüística"
        }

    fun getMensajeSuscripcionModificada(idioma: String): String =
        when(idioma){
            "es" -> "Suscripción modificada correctamente."
            "gl" -> "Subscrición modificada correctamente."
            "ca" -> "Subscripció modificada correctament."
            "va" -> "Subscripció modificada correctament."
            "en" -> "Subscription successfully modified."
            else -> "Suscripción modificada correctamente."
        }


    /**
     * Lowercase so the word can sit mid-sentence, as in the {0} slot after "el" in
     * getPresentadaConyugeHijo.
     */
    fun getConyuge(idioma: String): String =
        when(idioma){
            "es" -> "cónyuge"
            "gl" -> "cónxuxe"
            "ca" -> "cònjuge"
            "va" -> "cònjuge"
            "en" -> "spouse"
            else -> "cónyuge"
        }

    fun getHijo(idioma: String): String =
        when(idioma){
            "es" -> "hijo"
            "gl" -> "fillo"
            "ca" -> "fill"
            "va" -> "fill"
            "en" -> "child"
            else -> "hijo"
        }

    /**
     * As in getIdentificarUsuariooClavePin, "gl" gets the Spanish label.
     */
    fun getVerNota(idioma: String): String =
        when(idioma){
            "es","gl" -> "VER NOTA"
            "ca" -> "VEURE NOTA"
            "va" -> "VEURE NOTA"
            "en" -> "SEE NOTE"
            else -> "VER NOTA"
        }

    /**
     * The pieces are joined with + into one string per language. The "\n" puts the closing
     * question on its own line. Only the {0} and {1} slots are used.
     */
    fun getSolicitarCalculoDeclaIndividual(idioma: String): String =
        when(idioma){
            "es" -> "Se ha detectado que ya se ha presentado una declaración conjunta para el declarante {0} ({1}) " +
                    "o la más favorable es la conjunta y el cónyuge ya presentó.\n"+
                    "Indique si desea solicitar el cálculo de la declaración individual del declarante o continuar en Renta WEB."
            "gl" -> "Detectouse que xa se presentou unha declaración conxunta para o declarante {0} ({1}) " +
                    ", ou a máis favorable é a conxunta e o cónxuxe xa a presentou.\n"+
                    "Indica se desexas solicitar o cálculo da declaración individual do declarante ou continuar en Renta WEB."
            "ca" -> "S'ha detectat que ja s'ha presentat una declaració de manera conjunta per al declarant {0} ({1}) " +
                    "o la més favorable és la conjunta i el cònjuge ja la va presentar.\n "+
                    "Indique si vol sol·licitar el càlcul de la declaració individual del declarant o continuar a Renda WEB."
            "va" -> "S'ha detectat que ja s'ha presentat una declaració de manera conjunta per al declarant {0} ({1}) " +
                    "o la més favorable és la conjunta i el cònjuge ja la va presentar.\n "+
                    "Indique si vol sol·licitar el càlcul de la declaració individual del declarant o continuar a Renda WEB."
            "en" -> "It has been detected that a joint return has already been filed for the taxpayer {0} ({1}) " +
                    " or the most favourable is the joint one and the spouse has already filed it.\n"+
                    "Indicate if you want to request the calculation of the taxpayer's individual return or continue in Renta WEB."
            else -> "Se ha detectado que ya se ha presentado una declaración conjunta para el declarante {0} ({1}) " +
                    "o la más favorable es la conjunta y el cónyuge ya presentó.\n"+
                    "Indique si desea solicitar el cálculo de la declaración individual del declarante o continuar en Renta WEB."
        }

    fun getSeleccioneDeclaracionTramitacion(idioma: String): String =
        when(idioma){
            "es" -> "Seleccione la declaración sobre la que desea continuar la tramitación y ver sus datos"
            "gl" -> "Seleccione a declaración sobre a que desexa continuar a tramitación e ver os seus datos"
            "ca" -> "Seleccioni la declaració de la qual vol continuar la tramitació i veure les dades"
            "va" -> "Seleccione la declaració sobre la qual vol continuar la tramitació i veure'n les dades"
            "en" -> "Select the tax return for which you want to continue processing and view its data"
            else -> "Seleccione la declaración sobre la que desea continuar la tramitación y ver sus datos"
        }

    fun getLoHareEnOtroMomento(idioma: String): String =
        when(idioma){
            "es" -> "Lo haré en otro momento"
            "gl" -> "Farei outra vez"
            "ca" -> "Ho faré en un altre moment"
            "va" -> "Ho faré en un altre moment"
            "en" -> "I'll do it another time"
            else -> "Lo haré en otro momento"
        }
}

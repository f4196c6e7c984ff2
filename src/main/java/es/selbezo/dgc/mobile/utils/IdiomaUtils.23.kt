package es.selbezo.dgc.mobile.utils

// Returns user-interface text for a given language code ("es", "en", "ca",
// "gl", "va"); any other code falls back to the Spanish text.
object IdiomaUtils {

    /**
     * Matching is exact and case-sensitive, so "ES", "es-ES" or an empty string all get the
     * Spanish text. Every getter in this object follows the same pattern.
     */
    fun getDescripcion(idioma: String): String {
        when (idioma) {
            "es" -> return "Descripción"
            "en" -> return "Description"
            "ca" -> return "Descripció"
            "gl" -> return "Descrición"
            "va" -> return "Descripció"
        }
        // This repeats the "es" literal from above. Edit both, or the fallback text and the
        // explicit Spanish text will differ.
        return "Descripción"
    }

    fun getProcedimiento(idioma: String): String {
        when (idioma) {
            "es" -> return "Procedimiento"
            "en" -> return "Procedure"
            "ca" -> return "Procediment"
            "gl" -> return "Procedemento"
            "va" -> return "Procediment"
        }
        return "Procedimiento"
    }

    fun getFecha(idioma: String): String {
        when (idioma) {
            "es" -> return "Fecha"
            "en" -> return "Date"
            "ca" -> return "Data"
            "gl" -> return "Data"
            "va" -> return "Data"
        }
        return "Fecha"
    }

    /**
     * The Spanish text quotes the label from getConforme and, in capitals, the one from
     * getFirmarDocumento. Changing those labels does not update this sentence.
     */
    fun getParaFinalizarLaFirma(idioma: String): String {
        when (idioma) {
            "es" -> return "Para finalizar la firma del documento marca \"Conforme\" y pulsa en \"FIRMAR DOCUMENTO\""
            "en" -> return "To finish signing the document, mark \"OK\" and click on \"SIGN DOCUMENT\""
            "ca" -> return "Per finalitzar la signatura del document marca \"Conforme\" i prem a \"FIRMAR DOCUMENT\""
            "gl" -> return "Para rematar de asinar o documento, marque \"Aceptar\" e prema en \"ASINAR DOCUMENTO\""
            "va" -> return "Per a finalitzar la signatura del document marca \"Conforme\" i prem a \"SIGNAR DOCUMENT\""
        }
        // This must stay identical to the "es" branch, because any unlisted code falls through to
        // it.
        return "Para finalizar la firma del documento marca \"Conforme\" y pulsa en \"FIRMAR DOCUMENTO\""
    }

    fun getConforme(idioma: String): String {
        when (idioma) {
            "es" -> return "Conforme"
            "en" -> return "According"
            "ca" -> return "Conformi"
            "gl" -> return "Conforme"
            "va" -> return "Conformi"
        }
        return "Conforme"
    }

    fun getEstado(idioma: String): String {
        when (idioma) {
            "es" -> return "Estado"
            "en" -> return "State"
            "ca" -> return "Estat"
            "gl" -> return "Estado"
            "va" -> return "Estat"
        }
        return "Estado"
    }

    fun getPendientes(idioma: String): String {
        when (idioma) {
            "es" -> return "Pendientes"
            "en" -> return "Pending"
            "ca" -> return "Arravades"
            "gl" -> return "Pendentes"
            "va" -> return "Arracades"
        }
        return "Pendientes"
    }

    fun getFirmados(idioma: String): String {
        when (idioma) {
            "es" -> return "Firmados"
            "en" -> return "Signed"
            "ca" -> return "Signats"
            "gl" -> return "Asinado"
            "va" -> return "Signats"
        }
        return "Firmados"
    }

    /**
     * This is the singular form. getDocumentosFirmados below is the plural heading, so they are
     * separate keys, not duplicates.
     */
    fun getDocumentoFirmado(idioma: String): String {
        when (idioma) {
            "es" -> return "Documento firmado"
            "en" -> return "Signed document"
            "ca" -> return "Document signat"
            "gl" -> return "Documento asinado"
            "va" -> return "Document signat"
        }
        return "Documento firmado"
    }

    /**
     * This returns the same text in every language as getDocumentosPendientesDeFirma. The two are
     * independent copies, so editing one leaves the other unchanged.
     */
    fun getDocumentosPendientesFirma(idioma: String): String {
        when (idioma) {
            "es" -> return "Documentos pendientes de firma"
            "en" -> return "Documents pending signature"
            "ca" -> return "Documents pendents de signatura"
            "gl" -> return "Documentos pendentes de sinatura"
            "va" -> return "Documents pendents de signatura"
        }
        return "Documentos pendientes de firma"
    }

    fun getAccederParaFirmar(idioma: String): String {
        when (idioma) {
            "es" -> return "Acceder para firmar"
            "en" -> return "Access to sign"
            "ca" -> return "Accedir per signar"
            "gl" -> return "Acceso á sinatura"
            "va" -> return "Accedir per a signar"
        }
        return "Acceder para firmar"
    }

    fun getFirmarDocumento(idioma: String): String {
        when (idioma) {
            "es" -> return "Firmar documento"
            "en" -> return "Sign document"
            "ca" -> return "Signar document"
            "gl" -> return "Asinar o documento"
            "va" -> return "Signar document"
        }
        return "Firmar documento"
    }

    fun getPortafirmas(idioma: String): String {
        when (idioma) {
            "es" -> return "Portafirmas"
            "en" -> return "Signature holder"
            "ca" -> return "Portafirmes"
            "gl" -> return "Portafirmas"
            "va" -> return "Portafirmes"
        }
        return "Portafirmas"
    }

    fun getNoTienesDocumentosPendintesDeFirma(idioma: String): String {
        when (idioma) {
            "es" -> return "No tienes documentos pendientes de firma"
            "en" -> return "You have no documents pending signature"
            "ca" -> return "No tens documents pendents de signatura"
            "gl" -> return "Non tes ningún documento pendente de sinatura"
            "va" -> return "No tens documents pendents de signatura"
        }
        return "No tienes documentos pendientes de firma"
    }

    fun getNoTienesDocumentosFirmados(idioma: String): String {
        when (idioma) {
            "es" -> return "No tienes documentos firmados"
            "en" -> return "You have no signed documents"
            "ca" -> return "No tens documents signats"
            "gl" -> return "Non tes documentos asinados"
            "va" -> return "No tens documents signats"
        }
        return "No tienes documentos firmados"
    }

    /**
     * See getDocumentosPendientesFirma: same strings, kept separately.
     */
    fun getDocumentosPendientesDeFirma(idioma: String): String {
        when (idioma) {
            "es" -> return "Documentos pendientes de firma"
            "en" -> return "Documents pending signature"
            "ca" -> return "Documents pendents de signatura"
            "gl" -> return "Documentos pendentes de sinatura"
            "va" -> return "Documents pendents de signatura"
        }
        return "Documentos pendientes de firma"
    }

    fun getDocumentosFirmados(idioma: String): String {
        when (idioma) {
            "es" -> return "Documentos firmados"
            "en" -> return "Signed documents"
            "ca" -> return "Documents signats"
            "gl" -> return "Documentos asinados"
            "va" -> return "Documents signats"
        }
        return "Documentos firmados"
    }

    fun getMisFirmasPendientes(idioma: String): String {
        when (idioma) {
            "es" -> return "Mis firmas pendientes"
            "en" -> return "My pending signatures"
            "ca" -> return "Les meves signatures pendents"
            "gl" -> return "As miñas sinaturas pendentes"
            "va" -> return "Les meves signatures pendents"
        }
        return "Mis firmas pendientes"
    }

    /**
     * The uppercase VER DOCUMENTO / VEURE DOCUMENT is quoted as a button label. This object does
     * not supply that label, so nothing here keeps the two in step.
     */
    fun getAntesDeFirmarDocumento(idioma: String): String {
        when (idioma) {
            "es" -> return "Por tu seguridad, antes de firmar el documento debes pulsar en VER DOCUMENTO para acceder al contenido del documento que vas a firmar."
            "en" -> return "For your security, before signing the document you must click on VIEW DOCUMENT to access the content of the document you are going to sign."
            "ca" -> return "Per la teva seguretat, abans de signar el document has de prémer a VEURE DOCUMENT per accedir al contingut del document que signaràs."
            "gl" -> return "Pola túa seguridade, antes de asinar o documento debes premer en VER DOCUMENTO para acceder ao contido do documento que vaias asinar."
            "va" -> return "Per la teva seguretat, abans de signar el document has de prémer a VEURE DOCUMENT per accedir al contingut del document que signaràs."
        }
        return "Por tu seguridad, antes de firmar el documento debes pulsar en VER DOCUMENTO para acceder al contenido del documento que vas a firmar."
    }

    /**
     * Like getParaFinalizarLaFirma, this quotes the getConforme label. In Spanish it matches
     * "Conforme" exactly.
     */
    fun getParaPoderContinuar(idioma: String): String {
        when (idioma) {
            "es" -> return "Para poder continuar con la firma del documento debes marcar \"Conforme\"."
            "en" -> return "To be able to continue signing the document, you must mark \"OK\"."
            "ca" -> return "Per poder continuar amb la signatura del document has de marcar \"Conforme\"."
            "gl" -> return "Para continuar coa sinatura do documento, debe marcar \"Aceptar\"."
            "va" -> return "Per a poder continuar amb la signatura del document has de marcar \"Conforme\"."
        }
        return "Para poder continuar con la firma del documento debes marcar \"Conforme\"."
    }

    /**
     * The "en" text drops the spouse mentioned in the other languages. Apart from that, every
     * language describes the same steps: add the user in the APP, then reopen the
     * draft/declaration.
     */
    fun getPuedesObtenerElNumeroDeReferencia(idioma: String): String {
        when (idioma) {
            "es" -> return "Puedes obtener el número de referencia del cónyuge añadiendo su usuario en la APP y volviendo a acceder a la tramitación del borrador/declaración."
            "en" -> return "You can obtain the reference number by adding their username in the APP and accessing the processing of the draft/declaration again."
            "ca" -> return "Podeu obtenir el número de referència del cònjuge afegint el vostre usuari a l'APP i tornant a accedir a la tramitació de l'esborrany/declaració."
            "gl" -> return "Podes obter o número de referencia do cónxuxe engadindo o seu nome de usuario na APP e accedendo de novo á tramitación do borrador/declaración."
            "va" -> return "Pots obtindre el número de referència del cònjuge afegint el seu usuari en l'APP i tornant a accedir a la tramitació de l'esborrador/declaració."
        }
        return "Puedes obtener el número de referencia del cónyuge añadiendo su usuario en la APP y volviendo a acceder a la tramitación del borrador/declaración."
    }

    /**
     * The "Activar" and "Añadir" variants below differ only in the verb. The dni and certificate
     * pairs are otherwise parallel, four getters in all.
     */
    fun getActivarConDniElectronico(idioma: String): String {
        when (idioma) {
            "es" -> return "Activar con dni electrónico"
            "en" -> return "Activate with electronic dni"
            "ca" -> return "Activar amb dni electrónic"
            "gl" -> return "Activar con dni electrónico"
            "va" -> return "Activar amb dni electrónic"
        }
        return "Activar con dni electrónico"
    }

    fun getAnadirConDniElectronico(idioma: String): String {
        // The double space in the "ca" and "va" strings is part of the returned text.
        when (idioma) {
            "es" -> return "Añadir con dni electrónico"
            "en" -> return "Add with electronic dni"
            "ca" -> return "Afegir  amb dni electrónic"
            "gl" -> return "Agredar con dni electrónico"
            "va" -> return "Afegir  amb dni electrónic"
        }
        return "Añadir con dni electrónico"
    }

    fun getActivarConCertificadoElectronico(idioma: String): String {
        when (idioma) {
            "es" -> return "Activar con certificado electrónico"
            "en" -> return "Activate with electronic certificate"
            "ca" -> return "Activar amb certificat electrónic"
            "gl" -> return "Activar con certificado electrónico"
            "va" -> return "Activar amb certificat electrónic"
        }
        return "Activar con certificado electrónico"
    }

    fun getAnadirConCertificadoElectronico(idioma: String): String {
        when (idioma) {
            "es" -> return "Añadir con certificado electrónico"
            "en" -> return "Add with electronic certificate"
            "ca" -> return "Afegir amb certificat electrónic"
            "gl" -> return "Agregar con certificado electrónico"
            "va" -> return "Afegir amb certificat electrónic"
        }
        return "Añadir con certificado electrónico"
    }

    /**
     * This is a generic error text with no detail. Callers get the same string whatever the
     * failure, and Spanish for unknown codes.
     */
    fun getHuboUnProblemaInesperado(idioma: String): String {
        when (idioma) {
            "es" -> return "Hubo un problema inesperado"
            "en" -> return "There was an unexpected problem"
            "ca" -> return "Hi va haver un problema inesperat"
            "gl" -> return "Houbo un problema inesperado"
            "va" -> return "Va haver-hi un problema inesperat"
        }
        return "Hubo un problema inesperado"
    }
}

package es.selbezo.dgc.mobile.utils

// Textos traduïts segons el codi d'idioma: "ca", "va", "gl" i "en"; qualsevol altre codi torna el text en espanyol.
class IdiomaUtils {

    /** Retorna el títol de número de referència caducat en l'idioma indicat.
     *
     * @param idioma Codi d'idioma.
     * @return El títol en català, valencià o anglés; en altre cas, en espanyol.
     */
    fun getTituloNumeroDeReferenciaCaducado(idioma: String): String {
        // Matching is exact and case-sensitive. "CA", "ca-ES", "es" or an empty string all fall
        // through to the Spanish else branch. "gl" has its own branch even though its text is the
        // same as the Spanish one.
        return when (idioma) {
            "ca" -> "Número de referència caducat"
            "va" -> "Número de referència caducat"
            "gl" -> "Número de referencia caducado"
            "en" -> "Expired reference number"
            else -> "Número de referencia caducado"
        }
    }

    /** Retorna el missatge de número de referència caducat en l'idioma indicat.
     *
     * @param idioma Codi d'idioma.
     * @return El missatge en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getMsgNumeroDeReferenciaCaducado(idioma: String): String {
        // Each branch holds one placeholder, {0}, mid-sentence. The capitalised button names
        // (RENOVAR, RENEW, CANCEL·LAR, CANCELAR) are written into the text here and are not taken
        // from any other method in this class.
        return when (idioma) {
            "ca" -> "El número de referència de l'usuari {0} està caducat. Feu clic a RENOVAR per obtenir un nou número de referència oa CANCEL·LAR per fer-lo en un altre moment."
            "va" -> "El número de referència de l'usuari {0} està caducat. Polse a RENOVAR per a obtindre un nou número de referència o a CANCEL·LAR per a realitzar-lo en un altre moment."
            "gl" -> "O número de referencia do usuario {0} caducou. Fai clic en RENOVE para obter un novo número de referencia ou CANCELAR para facelo máis tarde."
            "en" -> "The reference number of username {0} has expired. Click RENEW to obtain a new reference number or CANCEL to do so at another time.\n"
            else -> "El número de referencia del usuario {0} está caducado. Pulse en RENOVAR para obtener un nuevo número de referencia o en CANCELAR para realizarlo en otro momento."
        }
    }

    /** Retorna el text del botó per a confirmar la presentació en l'idioma indicat.
     *
     * @param idioma Codi d'idioma.
     * @return El text en català, valencià o anglés; en altre cas, en espanyol.
     */
    fun getSiPresentar(idioma: String): String {
        // "gl" and the default return the same string, and "ca" and "va" share another. The
        // branches are still kept separate so that one language can change without touching the
        // rest.
        return when (idioma) {
            "ca" -> "SI, LA VULL PRESENTAR"
            "va" -> "SI, LA VULL PRESENTAR"
            "gl" -> "SÍ, PRESENTAR"
            "en" -> "YES, FILE"
            else -> "SÍ, PRESENTAR"
        }
    }

    /** Retorna el text del botó per a cancel·lar la presentació en l'idioma indicat.
     *
     * @param idioma Codi d'idioma.
     * @return El text en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getNoCancelar(idioma: String): String {
        // "ca" and "va" return the same text, as do "gl" and "en" only in length. Only the default
        // branch gives the Spanish wording.
        return when (idioma) {
            "ca" -> "NO, LA VULL CANCEL·LAR"
            "va" -> "NO, LA VULL CANCEL·LAR"
            "gl" -> "NON, CANCELAR"
            "en" -> "NO, CANCEL"
            else -> "NO, CANCELAR"
        }
    }

    /** Retorna el missatge de confirmació de la presentació de la declaració en nom d'una persona.
     *
     * @param idioma Codi d'idioma.
     * @return El missatge en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getVaPresentarDeclaracionRenta(idioma: String): String {
        // Every branch carries four placeholders, {0} to {3}, in the same order, along with HTML
        // line breaks and bold tags. Callers must fill all four values and show the result in an
        // HTML-aware view; as plain text the tags would appear literally.
        return when (idioma) {
            "ca" -> "{0} ({1})<br /><br />presentarà la declaració de renda<br /><br />en nom de <b>{2} ({3})</b>, esteu segur?"
            "va" -> "{0} ({1})<br /><br />presentarà la declaració de Renda<br /><br />en nom de <b>{2} ({3})</b>, està segur?"
            "gl" -> "{0} ({1})<br /><br />vai presentar a declaración de Renda<br /><br />en nome de <b>{2} ({3})</b>, estás seguro?"
            "en" -> "{0} ({1})<br /><br />is going to file the Income Tax return<br /><br />on behalf of <b>{2} ({3})</b>, are you sure?"
            else -> "{0} ({1})<br /><br />va a presentar la declaración de Renta<br /><br />en nombre de <b>{2} ({3})</b>, ¿está seguro?"
        }
    }

    /** Retorna el missatge de confirmació de la presentació de la declaració conjunta.
     *
     * @param idioma Codi d'idioma.
     * @return El missatge en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getMensajePresentarDeclaracionConjunta(idioma: String): String {
        // This follows the single-person confirmation and adds a second bracketed pair, {4} ({5}),
        // inside the bold block. A new language must keep all six placeholders so every branch
        // takes the same arguments in the same order.
        return when (idioma) {
            "ca" -> "{0} ({1})<br /><br />està a punt de presentar la declaració de la renda<br /><br />en nom de <b>{2} ({3}) i de {4} ({5})</b>, n'està segur?"
            "va" -> "{0} ({1})<br /><br />està a punt de presentar la declaració de la Renda<br /><br />en nom de <b>{2} ({3}) i de {4} ({5})</b>, n'està segur?"
            "gl" -> "{0} ({1})<br /><br />vai presentar a declaración de Renda<br /><br />en nome de <b>{2} ({3}) e de {4} ({5})</b>, estás seguro?"
            "en" -> "{0} ({1})<br /><br />is going to file the Income Tax return<br /><br />on behalf of <b>{2} ({3}) and {4} ({5})</b>, are you sure?"
            else -> "{0} ({1})<br /><br />va a presentar la declaración de Renta<br /><br />en nombre de <b>{2} ({3}) y de {4} ({5})</b>, ¿está seguro?"
        }
    }

    /** Retorna el títol de la informació sobre el tractament de dades personals.
     *
     * @param idioma Codi d'idioma.
     * @return El títol en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getInformacionTtoDatosPersonales(idioma: String): String {
        // "ca" and "va" share one title. Each of the others has its own wording, with the Spanish
        // text as the fallback for any unlisted code.
        return when (idioma) {
            "ca" -> "Informació sobre el tractament de dades personals"
            "va" -> "Informació sobre el tractament de dades personals"
            "gl" -> "Información sobre o tratamento de datos persoais"
            "en" -> "Information about personal data processing"
            else -> "Información sobre el tratamiento de datos personales"
        }
    }

    /** Retorna el text legal sobre el tractament de dades personals.
     *
     * @param idioma Codi d'idioma.
     * @return El text en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getInformacionLegalTtoDatosPersonales(idioma: String): String {
        // Each branch is a complete legal text in its own language, and nothing is built from
        // shared parts. A change to a cited regulation, law or article range has to be made in all
        // five branches by hand.
        return when (idioma) {
            "ca" -> "D'acord amb l'Art. 13 del Reglament (UE) 2016/679 del Parlament Europeu i del Consell de 27 d'abril de 2016 i l'article 11 de la Llei Orgànica 3/2018, de 5 de desembre, de Protecció de Dades Personals i garantia dels drets digitals, s'informa que les dades personals que facilitarà seran tractades per l'Agència Estatal d'Administració Tributària amb la finalitat de l'aplicació efectiva del sistema tributari estatal i duaner. Podrà trobar més informació sobre els possibles tractaments i el procediment per exercir els drets establerts als articles 15 a 22 del reglament en el següent enllaç."
            "va" -> "D'acord amb l'Art. 13 del Reglament (UE) 2016/679 del Parlament Europeu i del Consell de 27 d'abril de 2016 i l'article 11 de la Llei Orgànica 3/2018, de 5 de desembre, de Protecció de Dades Personals i garantia dels drets digitals, s'informa que les dades personals que facilitarà seran tractades per l'Agència Estatal d'Administració Tributària amb la finalitat de l'aplicació efectiva del sistema tributari estatal i duaner. Podrà trobar més informació sobre els possibles tractaments i el procediment per a exercir els drets establits als articles 15 a 22 del reglament en el següent enllaç."
            "gl" -> "De acordo co art. 13 do Regulamento (UE) 2016/679 do Parlamento Europeo e do Consello do 27 de abril de 2016 e o artigo 11 da Lei orgánica 3/2018, do 5 de decembro, de protección de datos persoais e garantía dos dereitos dixitais, infórmase que os datos persoais."
            "en" -> "In accordance with Art. 13 of Regulation (EU) 2016/679 of the European Parliament and of the Council of 27 April 2016 and Article 11 of Organic Law 3/2018, of 5 December, on the Protection of Personal Data and guarantee of digital rights, you are informed that the personal data you are about to provide will be processed by the Tax Agency for the purpose of the effective application of the state tax and customs system. Further information on the possible processing operations and the procedure for exercising the rights laid down in Articles 15 to 22 of the regulation can be found at the following link."
            else -> "De acuerdo con el Art. 13 del Reglamento (UE) 2016/679 del Parlamento Europeo y del Consejo de 27 de abril de 2016 y el artículo 11 de la Ley Orgánica 3/2018, de 5 de diciembre, de Protección de Datos Personales y garantía de los derechos digitales, se informa que los datos personales que va a facilitar serán tratados por la Agencia Estatal de Administración Tributaria con la finalidad de la aplicación efectiva del sistema tributario estatal y aduanero. Podrá encontrar más información sobre los posibles tratamientos y el procedimiento para ejercer los derechos establecidos en los artículos 15 a 22 del reglamento en la siguiente opción"
        }
    }

    /** Retorna el missatge que demana identificar el cònjuge per a presentar la declaració conjunta.
     *
     * @param idioma Codi d'idioma.
     * @return El missatge en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getDeclaracionConjuntaIdentConyuge(idioma: String): String {
        // "ca" and "va" differ only in "Per" versus "Per a". The Galician text addresses the user
        // informally, unlike the formal Spanish default.
        return when (idioma) {
            "ca" -> "Per poder presentar la declaració de manera conjunta, ha d'identificar el cònjuge."
            "va" -> "Per a poder presentar la declaració de manera conjunta, ha d'identificar el cònjuge."
            "gl" -> "Para poder presentar a declaración conxunta, debes identificar o cónxuxe"
            "en" -> "In order to file a joint return, you must identify the spouse."
            else -> "Para poder presentar la declaración conjunta debe identificar al cónyuge"
        }
    }

    /** Retorna el missatge que demana identificar el cònjuge per a presentar la declaració individual.
     *
     * @param idioma Codi d'idioma.
     * @return El missatge en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getDeclaracionIndividualIdentConyuge(idioma: String): String {
        // Here "ca" and "va" are identical, so the Valencian text does not follow the "Per a" form
        // used by the joint and child messages.
        return when (idioma) {
            "ca" -> "Per poder presentar la declaració de manera individual, ha d'identificar el cònjuge."
            "va" -> "Per poder presentar la declaració de manera individual, ha d'identificar el cònjuge."
            "gl" -> "Para poder presentar a declaración individual, debe identificar o cónxuxe."
            "en" -> "To file the individual return, you must identify the spouse."
            else -> "Para poder presentar la declaración individual debe identificar al cónyuge"
        }
    }

    /** Retorna el missatge que demana identificar el fill per a presentar la declaració individual.
     *
     * @param idioma Codi d'idioma.
     * @return El missatge en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getDeclaracionIndividualIdentHijo(idioma: String): String {
        // This pairs with getIdentificartHijo: the message asks for the child and that method
        // gives the button label. The two should be edited together so the wording stays
        // consistent per language.
        return when (idioma) {
            "ca" -> "Per poder presentar la declaració de manera individual, ha d'identificar el fill."
            "va" -> "Per a poder presentar la declaració de manera individual, ha d'identificar el fill."
            "gl" -> "Para poder presentar a declaración individual, debes identificar o fillo."
            "en" -> "In order to file the individual return, you must identify the child."
            else -> "Para poder presentar la declaración individual debe identificar al hijo"
        }
    }

    /** Retorna el text del botó per a identificar el fill.
     *
     * @param idioma Codi d'idioma.
     * @return El text en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getIdentificartHijo(idioma: String): String {
        // The label is not upper-cased, unlike the confirmation and continue buttons in this
        // class.
        return when (idioma) {
            "ca" -> "Identificar el fill"
            "va" -> "Identificar el fill"
            "gl" -> "Identificar o fillo"
            "en" -> "Identify the child"
            else -> "Identificar al hijo"
        }
    }

    /** Retorna el text del botó per a firmar i enviar la declaració.
     *
     * @param idioma Codi d'idioma.
     * @return El text en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getFirmarEnviarDeclaracion(idioma: String): String {
        // All five branches keep the two verbs in the same order, sign then send.
        return when (idioma) {
            "ca" -> "Firmar i enviar"
            "va" -> "Firmar i enviar"
            "gl" -> "Firmar e enviar"
            "en" -> "Sign and send"
            else -> "Firmar y enviar"
        }
    }

    /** Retorna el missatge que indica que la presentació s'ha fet correctament.
     *
     * @param idioma Codi d'idioma.
     * @return El missatge en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getPresentacionRealizadaConExito(idioma: String): String {
        // "ca" and "va" share one text. "gl", "en" and the default use the possessive form ("your
        // filing").
        return when (idioma) {
            "ca" -> "La presentació s'ha fet correctament"
            "va" -> "La presentació s'ha fet correctament"
            "gl" -> "A súa presentación foi realizada con éxito"
            "en" -> "Your filing has been successful"
            else -> "Su presentación ha sido realizada con éxito"
        }
    }

    /** Retorna el missatge que explica com es pot comprovar l'autenticitat de la declaració amb el CSV.
     *
     * @param idioma Codi d'idioma.
     * @return El missatge en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getComprobarAutenticidad(idioma: String): String {
        // The single placeholder {0} comes last in every branch, right after the "(CSV)" label.
        // Callers append nothing after it themselves.
        return when (idioma) {
            "ca" -> "L'autenticitat d'aquesta declaració es pot comprovar mitjançant el codi segur de verificació (CSV) {0}"
            "va" -> "L'autenticitat d'esta declaració es pot comprovar mitjançant el codi segur de verificació (CSV) {0}"
            "gl" -> "A autenticidade desta declaración pode ser comprobada mediante o Código Seguro de Verificación (CSV) {0}"
            "en" -> "The authenticity of this tax return can be verified using the Secure Verification Code (CSV) {0} "
            else -> "La autenticidad de esta declaración puede ser comprobada mediante el Código Seguro de Verificación (CSV) {0} "
        }
    }

    /** Retorna la informació per a continuar presentant declaracions de la unitat familiar.
     *
     * @param idioma Codi d'idioma.
     * @return El missatge en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getContinuarTramitacionUdFamiliar(idioma: String): String {
        // Every branch offers two outcomes, continue or return to the Income Tax menu. That
        // matches the continue button from getContinuarTramitacion and a return option that is not
        // built here.
        return when (idioma) {
            "ca" -> "Si en la seva unitat familiar hi ha més membres que encara no han presentat la declaració, pot continuar amb la tramitació. En cas contrari, pot tornar al menú de Renda."
            "va" -> "Si en la seua unitat familiar hi ha més membres que encara no han presentat la declaració, pot continuar amb la tramitació. En cas contrari, pot tornar al menú de Renda."
            "gl" -> "Se na súa unidade familiar dispón de máis membros que non presentaron aínda a súa declaración, pode continuar coa súa tramitación. No caso contrario, pode volver ao menú de Renta."
            "en" -> "If there are more members in your family unit who have not yet filed their tax return, you can continue processing it. Otherwise, you can return to the Income Tax menu."
            else -> "Si en su unidad familiar dispone de más miembros que no han presentado aún su declaración, puede continuar con su tramitación. En caso contrario, puede volver al menú de Renta."
        }
    }

    /** Retorna el text del botó per a continuar amb la tramitació.
     *
     * @param idioma Codi d'idioma.
     * @return El text en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getContinuarTramitacion(idioma: String): String {
        // The label is upper-cased in every language, like the other confirmation buttons. The
        // Spanish default has no article before "TRAMITACIÓN", while "ca", "va" and "gl" do.
        return when (idioma) {
            "ca" -> "CONTINUAR AMB LA TRAMITACIÓ"
            "va" -> "CONTINUAR AMB LA TRAMITACIÓ"
            "gl" -> "CONTINUAR COA TRAMITACIÓN"
            "en" -> "CONTINUE WITH PROCEDURE"
            else -> "CONTINUAR CON TRAMITACIÓN"
        }
    }
}

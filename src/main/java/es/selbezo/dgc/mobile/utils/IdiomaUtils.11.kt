package es.selbezo.dgc.mobile.utils

// String lookups that pick a localized message from a language code.
class IdiomaUtils {

    /**
     * The class holds no state, so each lookup depends only on idioma. This one differs from
     * getPrevisualizarPdf only in English ("Preview PDF" against "PDF preview"). Every other code
     * gets the same text from both.
     */
    fun getVistaPreviaPdf(idioma: String): String {
        // The match is exact and case-sensitive. "EN", "en-GB", an empty string or any other
        // unlisted code falls to else and gets the Spanish text. Every lookup in this class
        // behaves this way.
        val pdfPreview = when (idioma) {
            "es" -> "Vista previa PDF"
            "va" -> "Vista prèvia PDF"
            "gl" -> "Vista previa PDF"
            "en" -> "Preview PDF"
            "ca" -> "Vista prèvia PDF"
            else -> "Vista previa PDF"
        }

        return pdfPreview
    }

    fun getPrevisualizarPdf(idioma: String): String {
        val previsualizarPdf = when (idioma) {
            "es" -> "Vista previa PDF"
            "va" -> "Vista prèvia PDF"
            "gl" -> "Vista previa PDF"
            "en" -> "PDF preview"
            "ca" -> "Vista prèvia PDF"
            else -> "Vista previa PDF"
        }

        return previsualizarPdf
    }

    fun getCerrar(idioma: String): String {
        val cerrar = when (idioma) {
            "es" -> "Cerrar"
            "va" -> "Tancar"
            "gl" -> "Pechar"
            "en" -> "Close"
            "ca" -> "Tancar"
            else -> "Cerrar"
        }

        return cerrar
    }

    fun getYaExisteNif(idioma: String): String {
        val yaExisteNif = when (idioma) {
            "es" -> "El DNI/NIE ya está identificado como usuario."
            "va" -> "El DNI/NIE ja està identificat com a usuari "
            "gl" -> "O DNI/NIE xa está identificado como usuario "
            "en" -> "Your DNI/ foreign national's identification number is now identified as a user."
            "ca" -> "El DNI/NIE ja està identificat com a usuari."
            else -> "El DNI/NIE ya está identificado como usuario."
        }

        return yaExisteNif
    }

    fun getAvisoLeido(idioma: String): String {
        val avisoLeido = when (idioma) {
            "es" -> "Aviso leído"
            "va" -> "Avís llegit"
            "gl" -> "Aviso lido"
            "en" -> "Alert read"
            "ca" -> "Avís llegit"
            else -> "Aviso leído"
        }

        return avisoLeido
    }

    fun getAvisoSeleccionado(idioma: String): String {
        val avisoSeleccionado = when (idioma) {
            "es" -> "Aviso seleccionado"
            "va" -> "Avís seleccionat"
            "gl" -> "Aviso seleccionado"
            "en" -> "Selected alert"
            "ca" -> "Avís seleccionat"
            else -> "Aviso seleccionado"
        }

        return avisoSeleccionado
    }

    fun getAvisoNoLeido(idioma: String): String {
        val avisoNoLeido = when (idioma) {
            "es" -> "Aviso no leído"
            "va" -> "Avís no llegit"
            "gl" -> "Aviso non lido"
            "en" -> "Alert not read"
            "ca" -> "Avís no llegit"
            else -> "Aviso no leído"
        }

        return avisoNoLeido
    }

    fun getMensajeUsuarioEliminadoCartera(idioma: String): String {
        // Every branch carries both {0} and {1}, so the text has the same two slots whichever
        // language is picked. A new or edited translation must keep both markers, though their
        // order in the sentence may change.
        val borradoUsuarioCartera = when (idioma) {
            "es" -> "Se ha eliminado al usuario {0} de la cartera con titular {1}"
            "va" -> "S'ha eliminat l'usuari {0} de la cartera amb titular {1}"
            "gl" -> "Eliminouse o usuario {0} da carteira con titular {1}"
            "en" -> "User {0} deleted from the user portfolio of holder {1}"
            "ca" -> "S'ha eliminat l'usuari {0} de la cartera amb titular {1}"
            else -> "Se ha eliminado al usuario {0} de la cartera con titular {1}"
        }

        return borradoUsuarioCartera
    }

    fun getNota(idioma: String): String {
        val Nota = when (idioma) {
            "es" -> "Nota"
            "va" -> "Nota"
            "gl" -> "Nota"
            "en" -> "Note"
            "ca" -> "Nota"
            else -> "Nota"
        }

        return Nota
    }

    fun getParaAccederAlPin(idioma: String): String {
        // "va" and "ca" are separate branches because their wording differs here, for example
        // "instal·le" against "instal·li". In many other lookups the two return the same text.
        val paraAccederAlPin = when (idioma) {
            "es" -> "Para recibir su PIN se recomienda que instale y active la APP Cl@ve PIN. Si no tiene la APP instalada, por favor, espere."
            "va" -> "Per rebre el seu PIN, es recomana que instal·le i active l'aplicació Cl@ve PIN. Si no té l'APP instal·lada, per favor, espere."
            "gl" -> "Para recibir o seu PIN, recoméndase que instale e active a aplicación Cl@ve PIN. Se non ten a APP instalada, por favor, espere."
            "en" -> "To streamline receiving your PIN, we recommend installing and activating the Cl@ve PIN application. If you have not installed the APP, please wait."
            "ca" -> "Per rebre el seu PIN, es recomana que instal·li i activi l'aplicació Cl@ve PIN. Si no té l'APP instal·lada, esperi si us plau."
            else -> "Para recibir su PIN se recomienda que instale y active la APP Cl@ve PIN. Si no tiene la APP instalada, por favor, espere."
        }

        return paraAccederAlPin
    }

    fun getMensajeServicioNoDisponible(idioma: String): String {
        val serviceNotAvailableMessage = when (idioma) {
            "es" -> "El servicio al que está intentando acceder no está disponible en estos momentos. Por favor, inténtelo de nuevo más tarde."
            "va" -> "El servei al qual està intentant accedir no està disponible ara. Per favor, intente-ho de nou més tard."
            "gl" -> "O servizo ao que está intentando acceder non está dispoñible neste momento. Por favor, inténteo de novo máis tarde."
            "en" -> "The service you are trying to access is not available at this time. Please try again later."
            "ca" -> "El servei a què esteu intentant accedir no està disponible en aquests moments. Si us plau, intenteu-ho més tard."
            else -> "El servicio al que está intentando acceder no está disponible en estos momentos. Por favor, inténtelo de nuevo más tarde."
        }

        return serviceNotAvailableMessage
    }

    fun getNumeroDeReferenciaUsuarioIncorrecto(idioma: String): String {
        // Only {0} appears, and it appears in every branch. A translation must keep it so the
        // user's value still has a place in the sentence.
        val numeroDeReferenciaUsuarioIncorrecto = when (idioma) {
            "es" -> "El número de referencia del usuario {0} es incorrecto. Se ha eliminado al usuario de la APP."
            "va" -> "El número de referència de l'usuari {0} és incorrecte. s'ha eliminat a l'usuari de l'APP."
            "gl" -> "O número de referencia do usuario {0} é incorrecto. O usuario foi eliminado da APP."
            "en" -> "The reference number of the user {0} is incorrect. The user has been removed from the APP."
            "ca" -> "El número de referència de l'usuari {0} és incorrecte. s'ha eliminat l'usuari de l'APP."
            else -> "El número de referencia del usuario {0} es incorrecto. Se ha eliminado al usuario de la APP."
        }

        return numeroDeReferenciaUsuarioIncorrecto
    }

    fun getNoTengoNumeroDeReferencia(idioma: String): String {
        val noTengoNumeroDeReferencia = when (idioma) {
            "es" -> "No tengo número de referencia"
            "va" -> "No tinc número de referència"
            "gl" -> "Non teño un número de referencia"
            "en" -> "I don't have a reference number"
            "ca" -> "No tinc número de referència"
            else -> "No tengo número de referencia"
        }

        return noTengoNumeroDeReferencia
    }

    fun getObtenerNumeroDeReferenciaCon(idioma: String): String {
        val obtenerNumeroDeReferenciaCon = when (idioma) {
            "es" -> "Obtener número de referencia con"
            "va" -> "Obtindre número de referència amb"
            "gl" -> "Obter o número de referencia con"
            "en" -> "Get reference number with"
            "ca" -> "Obtenir número de referència amb"
            else -> "Obtener número de referencia con"
        }

        return obtenerNumeroDeReferenciaCon
    }

    fun getConCasilla(idioma: String): String {
        val conCasilla = when (idioma) {
            "es" -> "Casilla del ejercicio"
            "va" -> "Casella de l'exercici"
            "gl" -> "Caixa de exercicios"
            "en" -> "Exercise box"
            "ca" -> "Casella de l'exercici"
            else -> "Casilla del ejercicio"
        }

        return conCasilla
    }

    fun getConClavePin(idioma: String): String {
        // Every branch is in capitals, and the "Cl@ve PIN" name stays the same across languages;
        // only the leading word is translated.
        val conClavePin = when (idioma) {
            "es" -> "CON CL@VE PIN"
            "va" -> "AMB CL@VE PIN"
            "gl" -> "CON CL@VE PIN"
            "en" -> "WITH CL@VE PIN"
            "ca" -> "AMB CL@VE PIN"
            else -> "CON CL@VE PIN"
        }

        return conClavePin
    }

    fun getAcceder(idioma: String): String {
        val acceder = when (idioma) {
            "es" -> "Acceder"
            "va" -> "Accedir"
            "gl" -> "Acceder"
            "en" -> "Access"
            "ca" -> "Accedir"
            else -> "Acceder"
        }

        return acceder
    }

    fun getContraer(idioma: String): String {
        val contraer = when (idioma) {
            "es" -> "Contraer"
            "va" -> "Reduir"
            "gl" -> "Contraer"
            "en" -> "Contract"
            "ca" -> "Reduir"
            else -> "Contraer"
        }

        return contraer
    }

    fun getExpandir(idioma: String): String {
        val expandir = when (idioma) {
            "es" -> "Expandir"
            "va" -> "Augmentar"
            "gl" -> "Expandir"
            "en" -> "Expand"
            "ca" -> "Augmentar"
            else -> "Expandir"
        }

        return expandir
    }

    fun getMensajeAccederCertificadoDniElectronico(idioma: String): String {
        // Here the "va" and "ca" wording differs as well ("Per a continuar ha d'accedir" against
        // "Per continuar heu d'accedir"). Merging the branches would change one of them.
        val mensajeAccederCertificadoDniElectronico = when (idioma) {
            "es" -> "Para continuar debe acceder con su certificado o DNI electrónico."
            "va" -> "Per a continuar ha d'accedir amb el seu certificat electrònic o DNI electrònic."
            "gl" -> "Para continuar, debe acceder co seu certificado ou DNI electrónico."
            "en" -> "To continue, you must access with an electronic certificate or DNIe."
            "ca" -> "Per continuar heu d'accedir amb el certificat electrònic o DNI electrònic."
            else -> "Para continuar debe acceder con su certificado o DNI electrónico."
        }

        return mensajeAccederCertificadoDniElectronico
    }

    fun getAccederEnNavegador(idioma: String): String {
        val accederEnNavegador = when (idioma) {
            "es" -> "Acceder en navegador"
            "va" -> "Accedir en navegador"
            "gl" -> "Acceder en navegador"
            "en" -> "Access on browser"
            "ca" -> "Accedir al navegador"
            else -> "Acceder en navegador"
        }

        return accederEnNavegador
    }

    fun getSuscribirse(idioma: String): String {
        // Case is part of the returned text. English comes back as "SUBSCRIBE" in capitals while
        // the other languages do not.
        val suscribirse = when (idioma) {
            "es" -> "Suscribirse"
            "va" -> "Subscriure's"
            "gl" -> "Subscribirse"
            "en" -> "SUBSCRIBE"
            "ca" -> "Subscriure's"
            else -> "Suscribirse"
        }

        return suscribirse
    }

    fun getMensajeSuscribir(idioma: String): String {
        val mensajeSuscribir = when (idioma) {
            "es" -> "Puede suscribirse para recibir avisos de novedades en este dispositivo"
            "va" -> "S'hi pot subscriure per rebre avisos de novetats en este dispositiu"
            "gl" -> "Podes subscribirte para recibir avisos de novidades neste dipositivo"
            "en" -> "You can subscribe to receive news alerts on this device."
            "ca" -> "S'hi pot subscriure per rebre avisos de novetats en aquest dispositiu"
            else -> "Puede suscribirse para recibir avisos de novedades en este dispositivo"
        }

        return mensajeSuscribir
    }

    fun getMensajeDesbloquearDispositivo(idioma: String): String {
        val desbloquearDisp = when (idioma) {
            "es" -> "Desbloquee su dispositivo para acceder a la APP Agencia Tributaria"
            "va" -> "Desbloquege el seu dispositiu per a accedir a l'APP Agència Tributària"
            "gl" -> "Desbloquee o seu dispositivo para acceder á APP Axencia Tributaria"
            "en" -> "Unlock your device to access the Tax Agency APP"
            "ca" -> "Desbloquegi el seu dispositiu per accedir a l'APP Agència Tributària"
            else -> "Desbloquee su dispositivo para acceder a la APP Agencia Tributaria"
        }

        return desbloquearDisp
    }

    fun getAccederConAppClave(idioma: String): String {
        val accederConAppClave = when (idioma) {
            "es" -> "Acceder con la app Cl@ve"
            "va" -> "Accedir amb l'APP Cl@ve"
            "gl" -> "Accede coa APP Cl@ve"
            "en" -> "Access with the Cl@ve APP"
            "ca" -> "Accedir amb l'APP Cl@ve"
            else -> "Acceder con la app Cl@ve"
        }

        return accederConAppClave
    }

}

package es.selbezo.dgc.mobile.utils

// Picks a localized label or message from a language code (ca, va, gl, es, en),
// falling back to Spanish.
class IdiomaUtils {

    /**
     * Returns the notice about paying on the same day when filing after the deadline. The else
     * text repeats the es text word for word. A change to the Spanish wording has to be made in
     * both branches, or unrecognised codes will keep showing the old text.
     */
    fun getMensajePagarFueraDePlazo(idioma: String): String {
        // The selector is idioma unchanged, because substring over 0 until length spans the whole
        // string and an empty code stays empty. Matching is exact and case-sensitive, so "ES",
        // "es-ES", " es" or an empty code all fall to else and get the Spanish text. Every method
        // in this class selects the same way.
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Si presenteu la declaració fora de termini haureu de pagar el mateix dia de la presentació per evitar que, a més del recàrrec per presentació fora de termini, se us exigeixi un altre recàrrec per no ingressar el mateix dia de la presentació."
            "es" -> "Si presenta la declaración fuera de plazo deberá pagar el mismo día de la presentación para evitar que, además del recargo por presentación fuera de plazo, se le exija otro recargo por no ingresar el mismo día de la presentación."
            "va" -> "Si presenteu la declaració fora de termini haureu de pagar el mateix dia de la presentació per evitar que, a més del recàrrec per presentació fora de termini, se us exigeixi un altre recàrrec per no ingressar el mateix dia de la presentació."
            "gl" -> "Se presenta a declaración fóra de prazo, deberá aboar o mesmo día de presentación para evitar que, ademais do recargo por demora, se requira outro recargo por non aboar o mesmo día de presentación."
            "en" -> "If you file the return after the deadline, you must pay the same day of filing to avoid that, in addition to the surcharge for late filing, another surcharge is required for not paying on the same day of filing."
            else -> "Si presenta la declaración fuera de plazo deberá pagar el mismo día de la presentación para evitar que, además del recargo por presentación fuera de plazo, se le exija otro recargo por no ingresar el mismo día de la presentación."
        }
    }

    /**
     * Label for the payment method. The es, gl and else branches return the same text, and ca and
     * va share another.
     */
    fun getFormaDeIngreso(idioma: String): String {
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Forma d'ingrés"
            "es" -> "Forma de ingreso"
            "va" -> "Forma d'ingrés"
            "gl" -> "Forma de ingreso"
            "en" -> "Deposit form"
            else -> "Forma de ingreso"
        }
    }

    /**
     * Label for the refund method. As elsewhere, any code outside the five listed returns the
     * Spanish label.
     */
    fun getFormaDevolucion(idioma: String): String {
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Forma de devolució"
            "es" -> "Forma de devolución"
            "va" -> "Forma de devolució"
            "gl" -> "Formulario de retorno"
            "en" -> "Return form"
            else -> "Forma de devolución"
        }
    }

    fun getResultadoCero(idioma: String): String {
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Resultat zero"
            "es" -> "Resultado cero"
            "va" -> "Resultat zero"
            "gl" -> "Resultado cero"
            "en" -> "Zero result"
            else -> "Resultado cero"
        }
    }

    fun getDomiciliacionDelImporteAIngresar(idioma: String): String {
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Domiciliació de l'import a ingressar"
            "es" -> "Domiciliación del importe a ingresar"
            "va" -> "Domiciliació de l'import a ingressar"
            "gl" -> "Domiciliación do importe a ingresat"
            "en" -> "Direct debit of the amount to be deposited"
            else -> "Domiciliación del importe a ingresar"
        }
    }

    /**
     * Label for the first installment amount. The companion label for the second installment
     * follows, and the two are selected independently.
     */
    fun getImportePrimerPlazo(idioma: String): String {
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Import del primer termini"
            "es" -> "Importe del primer plazo"
            "va" -> "Import del primer termini"
            "gl" -> "Importe da primeira cota"
            "en" -> "Amount of the first installment"
            else -> "Importe del primer plazo"
        }
    }

    fun getImporteSegundoPlazo(idioma: String): String {
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Import del segon termini"
            "es" -> "Importe del segundo plazo"
            "va" -> "Import del segon termini"
            "gl" -> "Importe da segunda entrega"
            "en" -> "Amount of the second installment"
            else -> "Importe del segundo plazo"
        }
    }

    fun getSolicitudDevolucionTransferencia(idioma: String): String {
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Sol·licitud de devolució per transferència"
            "es" -> "Solicitud de devolución por transferencia"
            "va" -> "Sol·licitud de devolució per transferència"
            "gl" -> "Solicitude de devolución por transferencia"
            "en" -> "Request for return by transfer"
            else -> "Solicitud de devolución por transferencia"
        }
    }

    fun getNegativa(idioma: String): String {
        // Only en gets a different word. The other four codes and the fallback all return the same
        // text.
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Negativa"
            "es" -> "Negativa"
            "va" -> "Negativa"
            "gl" -> "Negativa"
            "en" -> "Negative"
            else -> "Negativa"
        }
    }

    fun getPuedesAccederMedianteCertNfc(idioma: String): String {
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Pots accedir mitjançant certificat electrònic programari importat a l'APP o per NFC utilitzant el DNI electrònic"
            "es" -> "Puedes acceder mediante certificado electrónico software importado a la APP o por NFC utilizando el DNI electrónico"
            "va" -> "Puedes acceder mediante certificado electrónico software importado a la APP o por NFC utilizando el DNI electrónico"
            "gl" -> "Podes acceder mediante un software de certificado electrónico importado na APP ou mediante NFC mediante o DNI electrónico"
            "en" -> "You can access by means of an electronic certificate software imported into the APP or by NFC using the electronic DNI"
            else -> "Puedes acceder mediante certificado electrónico software importado a la APP o por NFC utilizando el DNI electrónico"
        }
    }

    /**
     * Message shown when the selected DNIe is not the active user's. The text asks the user to
     * close that user's session and read the DNIe again.
     */
    fun getDnieSeleccionadoNoUsuarioActivo(idioma: String): String {
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "El DNIe que heu seleccionat no és el de l'usuari actiu. Si voleu accedir amb aquest certificat, tanca la sessió d'aquest usuari i torna a llegir el DNIe."
            "es" -> "El DNIe que has seleccionado no es el del usuario activo. Si deseas acceder con este certificado, cierra la sesión de este usuario y vuelve a leer el DNIe."
            "va" -> "El DNIe que has seleccionat no és el de l'usuari actiu. Si desitges accedir amb aquest certificat, tanca la sessió d'aquest usuari i torna a llegir el DNIe."
            "gl" -> "O DNIe que seleccionaches non é o do usuario activo. Se queres acceder con este certificado, pecha a sesión deste usuario e volve ler o DNIe."
            "en" -> "The DNIe you have selected is not that of the active user. If you want to access with this certificate, close the session of this user and read the DNIe again."
            else -> "El DNIe que has seleccionado no es el del usuario activo. Si deseas acceder con este certificado, cierra la sesión de este usuario y vuelve a leer el DNIe."
        }
    }

    fun getVolverRealizarPasos(idioma: String): String {
        // Message asking for the DNIe to be read again over NFC. Only the es text and its fallback
        // end with a full stop.
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Per seguretat, cal tornar a llegir amb NFC el DNIe"
            "es" -> "Por seguridad, es necesario volver a leer con NFC el DNIe."
            "va" -> "Per seguretat, cal tornar a llegir amb NFC el DNIe"
            "gl" -> "Por seguridade, é necesario ler de novo o DNIe con NFC"
            "en" -> "For security, it is necessary to read the DNIe again with NFC"
            else -> "Por seguridad, es necesario volver a leer con NFC el DNIe."
        }
    }

    /**
     * Message for expired or revoked DNIe certificates. The long texts are kept inline, so a
     * wording change is made directly in each branch.
     */
    fun getCertificadosDniExpiradosOrevocados(idioma: String): String {
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Els certificats electrònics del DNIe han expirat o han estat revocats. Per procedir a la renovació haureu d'acudir a una Oficina d'expedició del DNI, per a la qual cosa no caldrà sol·licitar cita prèvia."
            "es" -> "Los certificados electrónicos del DNIe han expirado o han sido revocados. Para proceder a la renovación deberá acudir a una Oficina de expedición del DNI, para lo que no será necesario solicitar cita previa."
            "va" -> "Els certificats electrònics del DNIe han expirat o han estat revocats. Per procedir a la renovació haureu d'acudir a una Oficina d'expedició del DNI, per a la qual cosa no caldrà sol·licitar cita prèvia."
            "gl" -> "Os certificados electrónicos do DNIe caducaron ou foron revogados. Para proceder á renovación hai que acudir a unha Oficina que emitiu o DNI, para o que non será necesario solicitar cita previa."
            "en" -> "The electronic certificates of the DNIe have expired or have been revoked. To proceed with the renewal, you must go to an Office that issued the DNI, for which it will not be necessary to request an appointment."
            else -> "Los certificados electrónicos del DNIe han expirado o han sido revocados. Para proceder a la renovación deberá acudir a una Oficina de expedición del DNI, para lo que no será necesario solicitar cita previa."
        }
    }

    fun getMisDatosCensales(idioma: String): String {
        // The va and ca texts differ here, so va cannot be treated as an alias of ca across the
        // class. Each code needs its own entry when a method is added.
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Les meves dades censals"
            "es" -> "Mis datos censales"
            "va" -> "Les meues dades censals"
            "gl" -> "Os meus datos censuais"
            "en" -> "My record"
            else -> "Mis datos censales"
        }
    }

    fun getMisNotificaciones(idioma: String): String {
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Les meves notificacions"
            "es" -> "Mis notificaciones"
            "va" -> "Les meues notificacions"
            "gl" -> "As miñas notificacións"
            "en" -> "My notifications"
            else -> "Mis notificaciones"
        }
    }

    fun getGestionarMiUsuario(idioma: String): String {
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Gestionar el meu usuari"
            "es" -> "Gestionar mi usuario"
            "va" -> "Gestionar el meu usuari"
            "gl" -> "Xestionar o meu usuario"
            "en" -> "Manage my user"
            else -> "Gestionar mi usuario"
        }
    }

    fun getVaActivarDispositivo(idioma: String): String {
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Va activar el dispositiu amb el DNIe que hi ha accedit"
            "es" -> "Va a activar el dispositivo con el DNIe que ha accedido"
            "va" -> "Va activar el dispositiu amb el DNIe que hi ha accedit"
            "gl" -> "Vai activar o dispositivo co DNIe ao que accedeu"
            "en" -> "You are going to activate the device with the DNIe that you have accessed"
            else -> "Va a activar el dispositivo con el DNIe que ha accedido"
        }
    }

    fun getVaAnadirUsuario(idioma: String): String {
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Hi afegireu l'usuari del DNIe amb què heu accedit"
            "es" -> "Va a añadir el usuario del DNIe con el que ha accedido"
            "va" -> "Hi afegireu l'usuari del DNIe amb què heu accedit\n"
            "gl" -> "Vai engadir o usuario do DNIe co que accedeu"
            "en" -> "You are going to add the user of the DNIe with which you have accessed"
            else -> "Va a añadir el usuario del DNIe con el que ha accedido"
        }
    }

    fun getVerDocumento(idioma: String): String {
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Veure document"
            "es" -> "Ver documento"
            "va" -> "Veure document"
            "gl" -> "Ver documento"
            "en" -> "View document"
            else -> "Ver documento"
        }
    }

    fun getFirmante(idioma: String): String {
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Signant"
            "es" -> "Firmante"
            "va" -> "Signant"
            "gl" -> "Asinante"
            "en" -> "Signatory"
            else -> "Firmante"
        }
    }

    fun getDocumento(idioma: String): String {
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Document"
            "es" -> "Documento"
            "va" -> "Document"
            "gl" -> "Documento"
            "en" -> "Document"
            else -> "Documento"
        }
    }

    fun getCodigoSeguroVerificacion(idioma: String): String {
        // Label for the CSV field. The abbreviation inside the parentheses is the same in every
        // language.
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Codi Assegurança de Verificació (CSV)"
            "es" -> "Código Seguro de Verificación (CSV)"
            "va" -> "Codi Assegurança de Verificació (CSV)"
            "gl" -> "Código de Verificación Seguro (CSV)"
            "en" -> "Secure Verification Code (CSV)"
            else -> "Código Seguro de Verificación (CSV)"
        }
    }

    fun getHuella(idioma: String): String {
        return when (if (idioma.isNotEmpty()) idioma.substring(0 until idioma.length) else "") {
            "ca" -> "Petjada"
            "es" -> "Huella"
            "va" -> "Petjada"
            "gl" -> "Pegada dixital"
            "en" -> "Fingerprint"
            else -> "Huella"
        }
    }
}

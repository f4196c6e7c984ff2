package es.selbezo.dgc.mobile.utils

/**
 * Returns localized user-facing messages (Catalan, Galician, English, Valencian and Spanish)
 * chosen by a language code. Unknown codes fall back to Spanish.
 */
class IdiomaUtils {

    /**
     * Every lookup in this class matches the code exactly and case-sensitively, so "CA", "en-GB"
     * or an empty string gets the Spanish text from the else branch. "va" is a separate key from
     * "ca" and has its own wording, so mapping one onto the other changes the wording users see.
     * The class holds no state, so one instance can serve every caller.
     */
    fun getMensajeSeguridadHabilitarUsuario(idioma: String): String = when (idioma) {
        "ca" -> "Per seguretat, per habilitar l'usuari heu d'iniciar sessió amb l'usuari {0} del dispositiu actiu i renovar el vostre número de referència."
        "gl" -> "Pola súa seguridade, para habilitar o usuario, debe iniciar sesión co usuario {0} do dispositivo activo e renovar o seu número de referencia."
        "en" -> "For your security, to enable the username, you must log in with the username {0} on the active device and renew the reference number."
        "va" -> "Per la seua seguretat, per a habilitar l'usuari ha d'iniciar sessió amb l'usuari {0} del dispositiu actiu i renovar el seu número de referència."
        else -> "Por su seguridad, para habilitar el usuario debe iniciar sesión con el usuario {0} del dispositivo activo y renovar su número de referencia."
    }

    fun getSeleccionDeclaracionPresentada(idioma: String): String = when (idioma) {
        "ca" -> "Seleccioni la declaració de la renda presentada que vulgui consultar"
        "gl" -> "Seleccione a declaración presentada da Renda que desexa consultar"
        "en" -> "Select the income tax return you want to consult"
        "va" -> "Seleccione la declaració de la renda presentada que vulga consultar"
        else -> "Selecciona la declaración presentada de la Renta que desee consultar"
    }

    /**
     * Uses the same {0} username token as getMensajeCerrarSesionUsuario, so the login and logout
     * prompts can be filled the same way.
     */
    fun getWalletMensajeInicioSesion(idioma: String): String = when (idioma) {
        "ca" -> "Està a punt d'iniciar la sessió amb l'usuari {0}"
        "gl" -> "Vas iniciar sesión co usuario {0}"
        "en" -> "You are going to log in with the user {0}"
        "va" -> "Està a punt d'iniciar la sessió amb l'usuari {0}"
        else -> "Va a iniciar sesión con el usuario {0}"
    }

    fun getInicieSesionTitular(idioma: String): String = when (idioma) {
        "ca" -> "Per seguretat, per iniciar sessió amb aquest usuari cal que abans inicieu sessió amb l'usuari titular del dispositiu."
        "gl" -> "Por seguridade, para iniciar sesión con este usuario, primeiro debes iniciar sesión co usuario propietario do dispositivo."
        "en" -> "For security, to log in with this user you must first log in with the user who owns the device."
        "va" -> "Per seguretat, per a iniciar sessió amb este usuari és necessari que abans inicie sessió amb l'usuari titular del dispositiu."
        else -> "Por seguridad, para iniciar sesión con este usuario es necesario que antes inicie sesión con el usuario titular del dispositivo."
    }

    fun getAvisoSeguridad(idioma: String): String = when (idioma) {
        "ca" -> "Avís de seguretat"
        "gl" -> "Aviso de seguridade"
        "en" -> "Security Notice"
        "va" -> "Avís de seguretat"
        else -> "Aviso de seguridad"
    }

    fun getMensajeIdentificadoCorrectamenteUsuario(idioma: String): String = when (idioma) {
        "ca" -> "S'ha afegit l'usuari {0}"
        "gl" -> "Engadiuse o usuario {0}"
        "en" -> "The user {0} has been added."
        "va" -> "S'ha afegit l'usuari {0}"
        else -> "Se ha añadido el usuario {0}"
    }

    fun getDispositivoActivadoConNombre(idioma: String): String = when (idioma) {
        "ca" -> "S'ha activat aquest dispositiu de {0}"
        "gl" -> "Activouse este dispositivo de {0}"
        "en" -> "This device has been activated for {0}"
        "va" -> "S'ha activat este dispositiu de {0}"
        else -> "Se ha activado este dispositivo de {0}"
    }

    fun getDispositivoActivadoRecuperarUsuarios(idioma: String): String = when (idioma) {
        "ca" -> "Si tenia usuaris i avisos prèviament, s'han recuperat en aquest dispositiu."
        "gl" -> "Se tiñas usuarios e avisos previamente, recuperáronse a este dispositivo."
        "en" -> "If you had users and alerts previously, they will have been retrieved on this device."
        "va" -> "Si tenia usuaris i avisos prèviament, s'han recuperat en este dispositiu."
        else -> "Si tenía usuarios y avisos previamente, se han recuperado a este dispositivo."
    }

    fun getDispositivoActivadoOtroDispositivo(idioma: String): String = when (idioma) {
        "ca" -> "Si tenia un altre dispositiu actiu, s'ha desactivat."
        "gl" -> "Se tiñas outro dispositivo activo, desactivouse."
        "en" -> "If you had another device active, it has been deactivated."
        "va" -> "Si tenia un altre dispositiu actiu, s'ha desactivat."
        else -> "Si tenía otro dispositivo activo, se ha desactivado."
    }

    fun getMensajeCarteraMasInfo(idioma: String): String = when (idioma) {
        "ca" -> "Pot accedir a més informació sobre el dispositiu actiu i els usuaris."
        "gl" -> "Podes acceder a máis información sobre o dispositivo activo e os usuarios."
        "en" -> "You can access more information about the active device and users."
        "va" -> "Pot accedir a més informació sobre el dispositiu actiu i els usuaris."
        else -> "Puedes acceder a más información sobre el dispositivo activo y los usuarios."
    }

    /**
     * Gives the reason shown when this device is no longer the active one. Both causes named here
     * must stay consistent with getDispositivoActivadoOtroDispositivo, which tells users that
     * activating a new device deactivates the old one.
     */
    fun getMensajeMotivoErrorDispositivoNoActivo(idioma: String): String = when (idioma) {
        "ca" -> "El motiu és que ha activat un altre dispositiu mòbil o ha desactivat aquest dispositiu des de la gestió disponible a la Seu Electrònica de l'Agència Tributària."
        "gl" -> "O motivo é que activou outro dispositivo móbil ou desactivou este dispositivo dende a xestión dispoñible na Sede electrónica da Axencia Tributaria."
        "en" -> "This is because another mobile device has been activated or this device has been deactivated from the management options available on the Tax Agency e-Office."
        "va" -> "El motiu és que ha activat un altre dispositiu mòbil o ha desactivat este dispositiu des de la gestió disponible en la Seu Electrònica de l'Agència Tributària."
        else -> "El motivo es que ha activado otro dispositivo móvil o ha desactivado este dispositivo desde la gestión disponible en la Sede electrónica de la Agencia Tributaria."
    }

    fun getDesactivarDispositivoAlert(idioma: String): String = when (idioma) {
        "ca" -> "Desactivar el dispositiu?"
        "gl" -> "Desactivar dispositivo?"
        "en" -> "Deactivate device?"
        "va" -> "Desactivar el dispositiu?"
        else -> "¿Desactivar dispositivo?"
    }

    /**
     * Takes two placeholders: {0} is the user being removed and {1} is the device owner. Each
     * translation keeps both tokens with the same meaning, so callers substitute the same values
     * whatever the language.
     */
    fun getEliminarUsuarioDelTitular(idioma: String): String = when (idioma) {
        "ca" -> "Està a punt d'eliminar l'usuari {0} del dispositiu actiu de {1}."
        "gl" -> "Vas eliminar o usuario {0} do dispositivo activo de {1}."
        "en" -> "You are going to delete the user {0} from the active device of {1}."
        "va" -> "Està a punt d'eliminar l'usuari {0} del dispositiu actiu de {1}."
        else -> "Va a eliminar al usuario {0} del dispositivo activo de {1}."
    }

    /**
     * The English text puts {1} first ("{1}'s active device"), but {0} is still the user and {1}
     * the owner, as in the other languages. Every variant has an embedded newline, so the view
     * showing it must allow more than one line.
     */
    fun getUsuarioEliminadoConTitular(idioma: String): String = when (idioma) {
        "ca" -> "L'usuari {0} ha estat eliminat del dispositiu actiu de {1}.\nRecordeu que el número de referència utilitzat per a la vostra identificació o obtingut mitjançant aquesta APP segueix sent vàlid."
        "gl" -> "O usuario {0} foi eliminado do dispositivo activo de {1}.\nLembre que o número de referencia utilizado para a identificación ou obtido a través desta APP aínda é válido."
        "en" -> "User {0} has been removed from {1}'s active device.\nRemember that the reference number used for identification or obtained through this APP is still valid."
        "va" -> "L'usuari {0} ha sigut eliminat del dispositiu actiu de {1}.\nRecuerde que el número de referència utilitzat per a la seua identificació o obtingut mitjançant esta APP continua sent vàlid."
        else -> "El usuario {0} ha sido eliminado del dispositivo activo de {1}.\nRecuerde que el número de referencia utilizado para su identificación u obtenido mediante esta APP sigue siendo válido."
    }

    fun getPreguntaCerrarSesion(idioma: String): String = when (idioma) {
        "ca" -> "Vol tancar la sessió?"
        "gl" -> "Pechar sesión?"
        "en" -> "Log out?"
        "va" -> "Vol tancar la sessió?"
        else -> "¿Cerrar sesión?"
    }

    fun getMensajeCerrarSesionUsuario(idioma: String): String = when (idioma) {
        "ca" -> "Està a punt de tancar la sessió amb l'usuari {0}"
        "gl" -> "Vas pechar sesión co usuario {0}"
        "en" -> "You are going to log out with the user {0}"
        "va" -> "Està a punt de tancar la sessió amb l'usuari {0}"
        else -> "Va a cerrar sesión con el usuario {0}"
    }

    fun getMensajeObtenerFechaDNI(idioma: String): String = when (idioma) {
        "ca" -> "Com obtenir la data de validesa del vostre DNI (o la data d'expedició si és un DNI permanent)?"
        "gl" -> "Como obter a data de validez do teu DNI (ou a data de expedición se é un DNI permanente)?"
        "en" -> "How to obtain the validity date of your DNI (or the date of issue if it is a permanent DNI)?"
        "va" -> "Com obtenir la data de validesa del vostre DNI (o la data d'expedició si és un DNI permanent)?"
        else -> "¿Cómo obtener la fecha de validez de su DNI (o la fecha de expedición si es un DNI permanente)?"
    }

    /**
     * The Spanish, Catalan and English texts end on "con"/"amb"/"with", so this reads as a lead-in
     * that needs a following label to complete it. The Galician text does not end that way.
     */
    fun getIdentificate(idioma: String): String = when (idioma) {
        "ca" -> "Identifica't com a usuari titular del dispositiu mòbil amb"
        "gl" -> "Identifíquese como o usuario que posúe o dispositivo móbil"
        "en" -> "Identify yourself as the user who owns the mobile device with"
        "va" -> "Identifica't com a usuari titular del dispositiu mòbil amb"
        else -> "Identifícate como usuario titular del dispositivo móvil con"
    }

    /**
     * "Cl@ve" stays unchanged in every language; only the surrounding words are translated.
     */
    fun getClaveMovilIncluyeClavePin(idioma: String): String = when (idioma) {
        "ca" -> "Cl@ve Mòbil (inclou Cl@ve PIN)"
        "gl" -> "Cl@ve Mobile (inclúe Cl@ve PIN)"
        "en" -> "Cl@ve Mobile (includes Cl@ve PIN)"
        "va" -> "Cl@ve Mòbil (inclou Cl@ve PIN)"
        else -> "Cl@ve Móvil (incluye Cl@ve PIN)"
    }

    /**
     * Every variant asks how to obtain the NIE support number; none of them mentions a date.
     */
    fun getMensajeObtenerFechaNIE(idioma: String): String = when (idioma) {
        "ca" -> "Com obtenir el número de suport del NIE?"
        "gl" -> "Como obter o número de apoio do teu NIE?"
        "en" -> "How to obtain the support number of your NIE?"
        "va" -> "Com obtenir el número de suport del NIE?"
        else -> "¿Cómo obtener el número de soporte de su NIE?"
    }
}

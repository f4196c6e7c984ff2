package es.selbezo.dgc.mobile.utils

// Localized interface strings for a given language code; unknown codes fall back to Spanish.
object IdiomaUtils {
    /**
     * Each getter matches the code exactly and is case-sensitive. "ES", " es" or a region form
     * like "es-ES" gets none of the listed branches and takes the Spanish else text.
     */
    fun getEjerciciosDisponibles(idioma: String): String {
        // Spanish appears twice, under "es" and under else. Any change to the Spanish wording has
        // to go into both branches, or unknown codes will show the old text.
        return when (idioma) {
            "es" -> "Ejercicios disponibles para su consulta"
            "ca" -> "Exercicis disponibles per a la seva consulta"
            "va" -> "Exercicis disponibles per a la seva consulta"
            "gl" -> "Exercicios dispoñibles para a súa consulta"
            "en" -> "Years available for consultation"
            else -> "Ejercicios disponibles para su consulta"
        }
    }

    fun getEliminar(idioma: String): String {
        return when (idioma) {
            "es" -> "Eliminar"
            "ca" -> "Eliminar"
            "va" -> "Eliminar"
            "gl" -> "Eliminar"
            "en" -> "Delete"
            else -> "Eliminar"
        }
    }

    fun getEliminarAviso(idioma: String): String {
        return when (idioma) {
            "es" -> "¿Eliminar aviso?"
            "ca" -> "Eliminar l'avís?"
            "va" -> "Eliminar avís?"
            "gl" -> "Eliminar aviso?"
            "en" -> ""
            else -> "¿Eliminar aviso?"
        }
    }

    fun getEliminarAvisos(idioma: String): String {
        return when (idioma) {
            "es" -> "¿Eliminar avisos?"
            "ca" -> "Eliminar avisos?"
            "va" -> "Eliminar avisos?"
            "gl" -> "Eliminar avisos?"
            "en" -> "Delete notices?"
            else -> "¿Eliminar avisos?"
        }
    }

    fun getEliminarDispositivo(idioma: String): String {
        return when (idioma) {
            "es" -> "Eliminar dispositivo"
            "ca" -> "Eliminar el dispositiu"
            "va" -> "Eliminar dispositiu"
            "gl" -> "Eliminar dispositivo"
            "en" -> "Delete device"
            else -> "Eliminar dispositivo"
        }
    }

    fun getEliminarTitularMsg(idioma: String): String {
        // The text keeps a positional {0} that nothing here fills in. The caller has to substitute
        // it, or the braces show literally. If this goes through java.text.MessageFormat, the
        // apostrophes in the "ca" and "va" texts (s'eliminarà, d'usuaris) would be read as quote
        // marks and dropped or mis-parsed. They would need doubling first.
        return when (idioma) {
            "es" -> "Va a desactivar el dispositivo activo de {0}. \nSi desactiva este dispositivo se eliminará la información de usuarios y avisos de este dispositivo, pero podrá recuperarlos en cualquier dispositivo identificándole como primer usuario."
            "ca" -> "Està a punt de desactivar el dispositiu actiu de {0}.\nSi desactiva aquest dispositiu, s'eliminarà la informació d'usuaris i avisos d'aquest dispositiu, però la podrà recuperar en qualsevol dispositiu si l'identifica com a primer usuari."
            "va" -> "Està a punt de desactivar el dispositiu actiu de {0}.\nSi desactiva este dispositiu, s'eliminarà la informació d'usuaris i avisos d'este dispositiu, però la podrà recuperar en qualsevol dispositiu si l'identifica com a primer usuari."
            "gl" -> "Vas desactivar o dispositivo activo de {0}.\nSe desactivas este dispositivo, eliminarase a información de usuarios e avisos deste dispositivo, pero poderás recuperalos en calquera dispositivo identificándoo como primeiro usuario."
            "en" -> "You will deactivate the active device of {0}.\nDisabling this device will delete user information and alerts from this device, but you will be able to retrieve them on any device by identifying yourself as the first user."
            else -> "Va a desactivar el dispositivo activo de {0}. \nSi desactiva este dispositivo se eliminará la información de usuarios y avisos de este dispositivo, pero podrá recuperarlos en cualquier dispositivo identificándole como primer usuario."
        }
    }

    fun getEliminarUsuario(idioma: String): String {
        return when (idioma) {
            "es" -> "Eliminar usuario"
            "ca" -> "Eliminar l'usuari"
            "va" -> "Eliminar l'usuari"
            "gl" -> "Eliminar usuario"
            "en" -> "Delete user"
            else -> "Eliminar usuario"
        }
    }

    fun getEliminarUsuarioInt(idioma: String): String {
        return when (idioma) {
            "es" -> "¿Eliminar usuario?"
            "ca" -> "Eliminar l'usuari?"
            "va" -> "Eliminar usuari?"
            "gl" -> "Eliminar usuario?"
            "en" -> "Delete user?"
            else -> "¿Eliminar usuario?"
        }
    }

    fun getElimineUsuario(idioma: String): String {
        return when (idioma) {
            "es" -> "Dispositivos y usuarios que tienen identificado al usuario activo"
            "ca" -> "Dispositius i usuaris que tenen identificat l'usuari actiu"
            "va" -> "Dispositius i usuaris que tenen identificat l'usuari actiu"
            "gl" -> "Dispositivos e usuarios que identificaron o usuario activo"
            "en" -> "Devices and users that have identified the active user"
            else -> "Dispositivos y usuarios que tienen identificado al usuario activo"
        }
    }

    /**
     * This returns a fragment with no leading or trailing space. Whoever joins it to other text
     * has to supply the spacing, e.g. "Guardado" + " " + "en la carpeta".
     */
    fun getEnCarpeta(idioma: String): String {
        return when (idioma) {
            "es" -> "en la carpeta"
            "ca" -> "en la carpeta"
            "va" -> "en la carpeta"
            "gl" -> "na carpeta"
            "en" -> "in the folder"
            else -> "en la carpeta"
        }
    }

    fun getEstadoTramitacion(idioma: String): String {
        return when (idioma) {
            "es" -> "Estado de tramitación"
            "ca" -> "Estat de tramitació"
            "va" -> "Estat de la tramitació"
            "gl" -> "Estado de tramitación"
            "en" -> "Processing status"
            else -> "Estado de tramitación"
        }
    }

    fun getFechaDeNacimiento(idioma: String): String {
        return when (idioma) {
            "es" -> "Fecha de nacimiento"
            "ca" -> "Data de naixement"
            "va" -> "Data de naixement"
            "gl" -> "Data de nacemento"
            "en" -> "Date of birth"
            else -> "Fecha de nacimiento"
        }
    }

    fun getFechaDni(idioma: String): String {
        return when (idioma) {
            "es" -> "Fecha del DNI"
            "ca" -> "Data de validesa"
            "va" -> "Data de validesa"
            "gl" -> "Data de validez"
            "en" -> "DNI date"
            else -> "Fecha del DNI"
        }
    }

    fun getFechaDniNumeroSoporte(idioma: String): String {
        return when (idioma) {
            "es" -> "Fecha del DNI o Nº de soporte"
            "ca" -> "Data del DNI o núm. de suport"
            "va" -> "Data del DNI o núm. de suport"
            "gl" -> "Data do DNI ou número de soporte"
            "en" -> "DNI date or Document no."
            else -> "Fecha del DNI o Nº de soporte"
        }
    }

    fun getFicheroGuardado(idioma: String): String {
        return when (idioma) {
            "es" -> "Se ha guardado el fichero"
            "ca" -> "S'ha desat el fitxer"
            "va" -> "S'ha guardat el fitxer"
            "gl" -> "Gardouse o ficheiro"
            "en" -> "The file has been saved"
            else -> "Se ha guardado el fichero"
        }
    }

    /**
     * The trailing colon in every branch means a value is expected to follow on the same line.
     */
    fun getFinesSociales(idioma: String): String {
        return when (idioma) {
            "es" -> "Fines sociales:"
            "ca" -> "Fins socials:"
            "va" -> "Fins socials:"
            "gl" -> "Fins sociais:"
            "en" -> "Social interest:"
            else -> "Fines sociales:"
        }
    }

    fun getGestionarDispositivos(idioma: String): String {
        return when (idioma) {
            "es" -> "Gestionar dispositivos"
            "ca" -> "Gestionar dispositius"
            "va" -> "Gestionar dispositius"
            "gl" -> "Xestionar dispositivos"
            "en" -> "Manage devices"
            else -> "Gestionar dispositivos"
        }
    }

    fun getGestionarMiUsuarioWeb(idioma: String): String {
        return when (idioma) {
            "es" -> "Gestionar mi usuario (sede)"
            "ca" -> "Gestionar el meu usuari (seu)"
            "va" -> "Gestionar el meu usuari (seu)"
            "gl" -> "Xestionar o meu usuario (sede)"
            "en" -> "Manage my user (e-office)"
            else -> "Gestionar mi usuario (sede)"
        }
    }

    fun getAjustesUsuarios(idioma: String): String {
        return when (idioma) {
            "es" -> "Ajustes de usuarios"
            "ca" -> "Ajustaments d'usuaris"
            "va" -> "Ajustaments d'usuaris"
            "gl" -> "Axustes de usuarios"
            "en" -> "Ajustaments d'usuaris"
            else -> "Ajustes de usuarios"
        }
    }

    fun getAjustesAvisos(idioma: String): String {
        return when (idioma) {
            "es" -> "Ajustes de avisos"
            "ca" -> "Ajustaments d'avisos"
            "va" -> "Ajustaments d'avisos"
            "gl" -> "Axustes de avisos"
            "en" -> "Alert settings"
            else -> "Ajustes de avisos"
        }
    }

    fun getNotificacionesPush(idioma: String): String {
        return when (idioma) {
            "es" -> "Notificaciones push"
            "ca" -> "Notificacions automàtiques"
            "va" -> "Notificacions automàtiques"
            "gl" -> "Notificacións push"
            "en" -> "Push notifications"
            else -> "Notificaciones push"
        }
    }

    /**
     * Only "ca" and "va" put the app name in escaped double quotes. The other languages show it
     * bare.
     */
    fun getGestionarUsuarioNavegador(idioma: String): String {
        return when (idioma) {
            "es" -> "Gestión de usuario de la aplicación móvil Agencia Tributaria"
            "ca" -> "Gestió d'usuari de l'aplicació mòbil \"Agencia Tributaria\""
            "va" -> "Gestió d'usuari de l'aplicació mòbil \"Agencia Tributaria\""
            "gl" -> "Xestión de usuario da aplicación móbil Agencia Tributaria"
            "en" -> "Tax Agency mobile application user management"
            else -> "Gestión de usuario de la aplicación móvil Agencia Tributaria"
        }
    }

    fun getGuardar(idioma: String): String {
        return when (idioma) {
            "es" -> "Guardar cambios"
            "ca" -> "Guardar canvis"
            "va" -> "Guardar canvis"
            "gl" -> "Gardar cambios"
            "en" -> "Save changes"
            else -> "Guardar cambios"
        }
    }

    /**
     * Every branch ends in a comma, so this reads as a lead-in to whatever is shown after it.
     */
    fun getHola(idioma: String): String {
        return when (idioma) {
            "es" -> "Hola,"
            "ca" -> "Hola,"
            "va" -> "Hola,"
            "gl" -> "Ola,"
            "en" -> "Hello,"
            else -> "Hola,"
        }
    }

    fun getHoy(idioma: String): String {
        return when (idioma) {
            "es" -> "Hoy"
            "ca" -> "Avui"
            "va" -> "Hui"
            "gl" -> "Hoxe"
            "en" -> "Today"
            else -> "Hoy"
        }
    }

    /**
     * All branches return the same text. The when is kept so this getter has the same shape as the
     * others.
     */
    fun getIban(idioma: String): String {
        return when (idioma) {
            "es" -> "IBAN"
            "ca" -> "IBAN"
            "va" -> "IBAN"
            "gl" -> "IBAN"
            "en" -> "IBAN"
            else -> "IBAN"
        }
    }

    fun getIdDispositivo(idioma: String): String {
        return when (idioma) {
            "es" -> "Id dispositivo"
            "ca" -> "ID dispositiu"
            "va" -> "ID dispositiu"
            "gl" -> "Id dispositivo"
            "en" -> "Device ID"
            else -> "Id dispositivo"
        }
    }

}

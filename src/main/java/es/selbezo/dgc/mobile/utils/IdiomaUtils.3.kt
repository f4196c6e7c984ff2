package es.selbezo.dgc.mobile.utils

// Maps a language code to the display text for a given interface label, falling back
// to Spanish when the code is not one of the supported languages.
object IdiomaUtils {


    fun getAyudaNsoporte(idioma: String): String {
        return when (idioma) {
            "es" -> "Ayuda nº soporte"
            "va" -> "Ayuda nº soporte"
            "en" -> "Ayuda nº soporte"
            "gl" -> "Ayuda nº soporte"
            "ca" -> "Ayuda nº soporte"
            else -> "Ayuda nº soporte"
        }
    }
    fun getAyudaFecha(idioma: String): String {
        return when (idioma) {
            "es" -> "Ayuda fecha"
            "va" -> "Ayuda fecha"
            "en" -> "Ayuda fecha"
            "gl" -> "Ayuda fecha"
            "ca" -> "Ayuda fecha"
            else -> "Ayuda fecha"
        }
    }

    /**
     * Matching is exact and case-sensitive, so "ES", "es-ES" or an empty code falls to the else
     * branch and gets the Spanish text. The else text has to be kept equal to the "es" one. Both
     * rules hold for every method in this object.
     */
    fun getDatosFiscales(idioma: String): String {
        return when (idioma) {
            "es" -> "Datos fiscales"
            "va" -> "Dades fiscals"
            "en" -> "Tax information"
            "gl" -> "Datos fiscais"
            "ca" -> "Dades fiscals"
            else -> "Datos fiscales"
        }
    }

    fun getDeclaracionPresentada(idioma: String): String {
        return when (idioma) {
            "es" -> "Declaración presentada"
            "va" -> "Declaració presentada"
            "en" -> "Tax returns filed"
            "gl" -> "Declaración presentada"
            "ca" -> "Declaració presentada"
            else -> "Declaración presentada"
        }
    }

    fun getEjercicio(idioma: String): String {
        return when (idioma) {
            "es" -> "Ejercicio"
            "va" -> "Exercici"
            "en" -> "Year"
            "gl" -> "Exercicio"
            "ca" -> "Exercici"
            else -> "Ejercicio"
        }
    }

    /**
     * The text already ends with a colon, so a caller that appends its own gets two.
     */
    fun getDeclaracionIndividual(idioma: String): String {
        return when (idioma) {
            "es" -> "Declaración individual:"
            "va" -> "Declaració individual:"
            "en" -> "Individual tax return:"
            "gl" -> "Declaración individual:"
            "ca" -> "Declaració individual:"
            else -> "Declaración individual:"
        }
    }

    /**
     * This ends with its own colon, as the individual label does.
     */
    fun getDeclaracionConjunta(idioma: String): String {
        return when (idioma) {
            "es" -> "Declaración conjunta:"
            "va" -> "Declaració conjunta:"
            "en" -> "Joint tax return:"
            "gl" -> "Declaración conxunta:"
            "ca" -> "Declaració conjunta:"
            else -> "Declaración conjunta:"
        }
    }

    fun getDesactivarDispositivo(idioma: String): String {
        return when (idioma) {
            "es" -> "Desactivar dispositivo"
            "va" -> "Desactivar dispositiu"
            "en" -> "Disable device"
            "gl" -> "Desactivar dispositivo"
            "ca" -> "Desactivar dispositiu"
            else -> "Desactivar dispositivo"
        }
    }

    fun getEditable(idioma: String): String {
        return when (idioma) {
            "es" -> "Editable"
            "va" -> "Editable"
            "en" -> "Editable"
            "gl" -> "Editable"
            "ca" -> "Editable"
            else -> "Editable"
        }
    }

    /**
     * This ends with its own colon, so callers should not add one.
     */
    fun getCuentaBancaria(idioma: String): String {
        return when (idioma) {
            "es" -> "Cuenta bancaria:"
            "va" -> "Compte bancari:"
            "en" -> "Bank account:"
            "gl" -> "Conta bancaria:"
            "ca" -> "Compte bancari:"
            else -> "Cuenta bancaria:"
        }
    }

    fun getConfiguracionNotificacionesPush(idioma: String): String {
        return when (idioma) {
            "es" -> "Configuración de notificaciones push"
            "va" -> "Configuració de notificacions push"
            "en" -> "Push notification configuration"
            "gl" -> "Configuración de notificacións push"
            "ca" -> "Configuració de notificacions push"
            else -> "Configuración de notificaciones push"
        }
    }

    fun getAccesibilidad(idioma: String): String {
        return when (idioma) {
            "es" -> "Accesibilidad"
            "va" -> "Accessibilitat"
            "en" -> "Accessibility"
            "gl" -> "Accesibilidade"
            "ca" -> "Accessibilitat"
            else -> "Accesibilidad"
        }
    }

    fun getCondicionesYPoliticas(idioma: String): String {
        return when (idioma) {
            "es" -> "Condiciones y políticas"
            "va" -> "Condicions i polítiques"
            "en" -> "Terms and conditions"
            "gl" -> "Condicións e políticas"
            "ca" -> "Condicions i polítiques"
            else -> "Condiciones y políticas"
        }
    }

    fun getCerrarSesion(idioma: String): String {
        return when (idioma) {
            "es" -> "Cerrar sesión"
            "va" -> "Tancar sessió"
            "en" -> "Sign out"
            "gl" -> "Pechar sesión"
            "ca" -> "Tancar sessió"
            else -> "Cerrar sesión"
        }
    }


    /**
     * Only the Spanish text opens with an inverted question mark; the other languages' questions
     * begin without one.
     */
    fun getDeseaIdentificarse(idioma: String): String {
        return when (idioma) {
            "es" -> "¿Desea identificarse?"
            "va" -> "Vol identificar-se?"
            "en" -> "Do you want to log in?"
            "gl" -> "Quere identificarse?"
            "ca" -> "Vol identificar-se?"
            else -> "¿Desea identificarse?"
        }
    }

    fun getObien(idioma: String): String {
        return when (idioma) {
            "es" -> "O bien"
            "va" -> "O bé"
            "en" -> "Or"
            "gl" -> "Ou ben"
            "ca" -> "O bé"
            else -> "O bien"
        }
    }

    fun getAccederConPin(idioma: String): String {
        return when (idioma) {
            "es" -> "Acceder con PIN"
            "va" -> "Accedir amb PIN"
            "en" -> "Access with PIN"
            "gl" -> "Acceder con PIN"
            "ca" -> "Accedir amb PIN"
            else -> "Acceder con PIN"
        }
    }



    /**
     * The "va" and "ca" texts differ here ("d'este" against "d'aquest"). This is why the two codes
     * stay as separate branches throughout, even where their texts are the same.
     */
    fun getDeseaDesactivar(idioma: String): String {
        return when (idioma) {
            "es" -> "Si deseas cambiar de dispositivo activo o eliminar los usuarios y avisos de este dispositivo puedes desactivarlo."
            "va" -> "Si vol canviar de dispositiu actiu o eliminar els usuaris i avisos d'este dispositiu, el pot desactivar."
            "en" -> "If you want to change the active device or delete the users and alerts for this device, you can deactivate it."
            "gl" -> "Se desexas cambiar de dispositivo activo ou eliminar os usuarios e avisos deste dispositivo, podes desactivalo."
            "ca" -> "Si vol canviar de dispositiu actiu o eliminar els usuaris i avisos d'aquest dispositiu, el pot desactivar."
            else -> "Si deseas cambiar de dispositivo activo o eliminar los usuarios y avisos de este dispositivo puedes desactivarlo."
        }
    }
    fun getContinuar(idioma: String): String {
        return when (idioma) {
            "es" -> "Continuar"
            "va" -> "Continuar"
            "en" -> "Continue"
            "gl" -> "Continuar"
            "ca" -> "Continuar"
            else -> "Continuar"
        }
    }
    fun getConfirmacion(idioma: String): String {
        return when (idioma) {
            "es" -> "Confirmación"
            "va" -> "Confirmació"
            "en" -> "Confirmation"
            "gl" -> "Confirmación"
            "ca" -> "Confirmació"
            else -> "Confirmación"
        }
    }
    fun getDispositivo(idioma: String): String {
        return when (idioma) {
            "es" -> "Dispositivo"
            "va" -> "Dispositiu"
            "en" -> "Device"
            "gl" -> "Dispositivo"
            "ca" -> "Dispositiu"
            else -> "Dispositivo"
        }
    }
    fun getContinuarEnRentaWeb(idioma: String): String {
        return when (idioma) {
            "es" -> "Continuar en Renta Web"
            "va" -> "Continuar a Renda Web"
            "en" -> "Continue to Renta Web"
            "gl" -> "Continuar a Renda Web"
            "ca" -> "Continuar a Renda Web"
            else -> "Continuar en Renta Web"
        }
    }
    fun getDispositivoDesactivado(idioma: String): String {
        return when (idioma) {
            "es" -> "Dispositivo desactivado"
            "va" -> "Dispositiu desactivat"
            "en" -> "Device disabled"
            "gl" -> "Dispositivo desactivado"
            "ca" -> "Dispositiu desactivat"
            else -> "Dispositivo desactivado"
        }
    }
    fun getDispositivoActivado(idioma: String): String {
        return when (idioma) {
            "es" -> "Dispositivo activado"
            "va" -> "Dispositiu activat"
            "en" -> "Device enabled"
            "gl" -> "Dispositivo activado"
            "ca" -> "Dispositiu activat"
            else -> "Dispositivo activado"
        }
    }
    fun getComunidadAutonoma(idioma: String): String {
        return when (idioma) {
            "es" -> "Comunidad Autónoma"
            "va" -> "Comunitat Autònoma"
            "en" -> "Autonomous region"
            "gl" -> "Comunidade Autónoma"
            "ca" -> "Comunitat Autònoma"
            else -> "Comunidad Autónoma"
        }
    }
    fun getCasillas(idioma: String): String {
        return when (idioma) {
            "es" -> "Casillas"
            "va" -> "Caselles"
            "en" -> "Boxes"
            "gl" -> "Recadros"
            "ca" -> "Caselles"
            else -> "Casillas"
        }
    }
    /**
     * The placeholders are filled by index, not by position: the English text puts {1} before its
     * words, so {0}=12 and {1}=X give "Box 12 (X Income Tax Return)". Every translation must keep
     * both {0} and {1}, or the value meant for the missing one is dropped.
     */
    fun getCasillaDeclaracion(idioma: String): String {
        return when (idioma) {
            "es" -> "Casilla {0} (Declaración de Renta {1})"
            "va" -> "Casella {0} (Declaració de Renda {1})"
            "en" -> "Box {0} ({1} Income Tax Return)"
            "gl" -> "Recadro {0} (Declaración da Renda {1})"
            "ca" -> "Casella {0} (Declaració de Renda {1})"
            else -> "Casilla {0} (Declaración de Renta {1})"
        }
    }



}

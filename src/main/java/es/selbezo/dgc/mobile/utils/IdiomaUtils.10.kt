package es.selbezo.dgc.mobile.utils

// Localized text getters, each of which picks a string for a language code such as
// "ca", "va", "gl", "en" or "es"; any other code gets the Spanish text.
class IdiomaUtils {

    /**
     * Matching is exact and case-sensitive, so "ES", "es-ES", " ca" or an empty string all miss
     * every branch and get the Spanish text. Callers must pass the bare lowercase code.
     */
    fun getResultadoDeclaracion(idioma: String): String {

        // The "es" branch and the else branch must return the same text. Otherwise Spanish users
        // and users with unknown codes would see different labels.
        val resultadoDeclaracion = when (idioma) {
            "es" -> "Resultado de la declaración:"
            "ca" -> "Resultat de la declaració:"
            "va" -> "Resultat de la declaració:"
            "en" -> "Result of the tax return:"
            "gl" -> "Resultado da declaración:"
            else -> "Resultado de la declaración:"
        }

        return resultadoDeclaracion
    }

    /**
     * The five branches are not uniform in punctuation. Callers that add their own full stop
     * should check each language's text first.
     */
    fun getSeHaDadoDeAlta(idioma: String): String {

        val seHaDadoDeAlta = when (idioma) {
            "es" -> "Se ha dado de alta a este dispositivo en el canal de recepción de avisos a través de la aplicación móvil"
            "ca" -> "S'ha donat d'alta aquest dispositiu en el canal de recepció d'avisos a través de l'aplicació mòbil."
            "va" -> "S'ha donat d'alta aquest dispositiu en el canal de recepció d'avisos a través de l'aplicació mòbil."
            "en" -> "You have registered this device for the notice receipt channel on the mobile APP"
            "gl" -> "Deuse de alta a este dispositivo na canle de recepción de avisos a través da aplicación móbil"
            else -> "Se ha dado de alta a este dispositivo en el canal de recepción de avisos a través de la aplicación móvil"
        }

        return seHaDadoDeAlta
    }

    /**
     * This label already ends with a colon in every language, so the value should follow it
     * directly.
     */
    fun getSegundoPagoFraccionado(idioma: String): String {

        val segundoPagoFraccionado = when (idioma) {
            "es" -> "Segundo pago fraccionado:"
            "ca" -> "Segon pagament fraccionat:"
            "va" -> "Segon pagament fraccionat:"
            "en" -> "Second payment by instalment:"
            "gl" -> "Segundo pagamento fraccionado:"
            else -> "Segundo pago fraccionado:"
        }
        return segundoPagoFraccionado
    }

    fun getSeleccioneDeclaracionConsultar(idioma: String): String {

        val seleccioneDeclaracionConsultar = when (idioma) {
            "es" -> "Seleccione la declaración que desea consultar para visualizar el fichero con la declaración presentada:"
            "ca" -> "Seleccioneu la declaració que voleu consultar per visualitzar el fitxer amb la declaració presentada:"
            "va" -> "Seleccioneu la declaració que voleu consultar per visualitzar el fitxer amb la declaració presentada:"
            "en" -> "Select the tax return you wish to consult in order to view the file with the tax return filed:"
            "gl" -> "Seleccione a declaración que desexa consultar para visualizar o ficheiro coa declaración presentada:"
            else -> "Seleccione la declaración que desea consultar para visualizar el fichero con la declaración presentada:"
        }

        return seleccioneDeclaracionConsultar

    }

    fun getSi(idioma: String): String {

        val si = when (idioma) {
            "es" -> "Sí"
            "ca" -> "Sí"
            "va" -> "Sí"
            "en" -> "Yes"
            "gl" -> "Si"
            else -> "Sí"
        }

        return si

    }

    fun getSiguiente(idioma: String): String {

        val siguiente = when (idioma) {
            "es" -> "Siguiente"
            "ca" -> "Següent"
            "va" -> "Següent"
            "en" -> "Next"
            "gl" -> "Seguinte"
            else -> "Siguiente"
        }

        return siguiente
    }

    fun getSinDeclaracion(idioma: String): String {

        val sinDeclaracion = when (idioma) {
            "es" -> "Sin declaración presentada"
            "ca" -> "Sense declaració presentada"
            "va" -> "Sense declaració presentada"
            "en" -> "No tax return filed"
            "gl" -> "Sen declaración presentada"
            else -> "Sin declaración presentada"
        }

        return sinDeclaracion
    }

    fun getSistemaOperativo(idioma: String): String {

        val sistemaOperativo = when (idioma) {
            "es" -> "Sistema operativo"
            "ca" -> "Sistema operatiu"
            "va" -> "Sistema operatiu"
            "en" -> "Operating system"
            "gl" -> "Sistema operativo"
            else -> "Sistema operativo"
        }

        return sistemaOperativo
    }

    /**
     * There is no trailing space or colon in any language. Whoever appends the reference number
     * must supply the separator, e.g. "Your reference number is" + " " + "12345".
     */
    fun getSuNumeroDeReferenciaEs(idioma: String): String {

        val suNumeroDeReferenciaEs = when (idioma) {
            "es" -> "Su número de referencia es"
            "ca" -> "El seu número de referència és"
            "va" -> "El seu número de referència és"
            "en" -> "Your reference number is"
            "gl" -> "O teu número de referencia é"
            else -> "Su número de referencia es"
        }

        return suNumeroDeReferenciaEs
    }

    fun getSubtituloAjustesCartera(idioma: String): String {

        val subtituloAjustesCartera = when (idioma) {
            "es" -> "Ajustes e información sobre el dispositivo y los usuarios"
            "ca" -> "Configuració i informació sobre el dispositiu i els usuaris"
            "va" -> "Configuració i informació sobre el dispositiu i els usuaris"
            "en" -> "Settings and information about the device and users"
            "gl" -> "Configuración e información sobre o dispositivo e os usuarios"
            else -> "Ajustes e información sobre el dispositivo y los usuarios"
        }

        return subtituloAjustesCartera
    }

    /**
     * Every branch returns the same "SWIFT-BIC:". The when is kept so this getter has the same
     * shape and signature as the others, and a new language can diverge later.
     */
    fun getSwift(idioma: String): String {

        val swift = when (idioma) {
            "es" -> "SWIFT-BIC:"
            "ca" -> "SWIFT-BIC:"
            "va" -> "SWIFT-BIC:"
            "en" -> "SWIFT-BIC:"
            "gl" -> "SWIFT-BIC:"
            else -> "SWIFT-BIC:"
        }

        return swift
    }

    /**
     * Here "va" ("vol rebre") differs from "ca" ("voleu rebre"). Merging the two branches into one
     * would change the Valencian text.
     */
    fun getTiposAvisosRecibir(idioma: String): String {

        val tiposAvisosRecibir = when (idioma) {
            "es" -> "Tipos de avisos que desea recibir"
            "ca" -> "Tipus d'avisos que voleu rebre"
            "va" -> "Tipus d'avisos que vol rebre"
            "en" -> "Types of alerts you want to receive"
            "gl" -> "Tipos de avisos que desexas recibir"
            else -> "Tipos de avisos que desea recibir"
        }

        return tiposAvisosRecibir
    }

    /**
     * The returned text is "Content categories" and its translations, not the words in the
     * function name. Callers get the categories heading.
     */
    fun getTiposDeAvisos(idioma: String): String {

        val tiposDeAvisos = when (idioma) {
            "es" -> "Categorías de contenidos"
            "ca" -> "Categories de continguts"
            "va" -> "Categories de continguts"
            "en" -> "Content categories"
            "gl" -> "Categorías de contidos"
            else -> "Categorías de contenidos"
        }

        return tiposDeAvisos
    }

    /**
     * The value ends with a colon in every language, so callers should not add another.
     */
    fun getTitular2p(idioma: String): String {

        val titular2p = when (idioma) {
            "es" -> "Titular:"
            "ca" -> "Titular:"
            "va" -> "Titular:"
            "en" -> "Holder:"
            "gl" -> "Titular:"
            else -> "Titular:"
        }

        return titular2p
    }

    fun getTotalAcumulado(idioma: String): String {

        val totalAcumulado = when (idioma) {
            "es" -> "Total acumulado"
            "ca" -> "Total acumulat"
            "va" -> "Total acumulat"
            "en" -> "Accumulated total"
            "gl" -> "Total acumulado"
            else -> "Total acumulado"
        }

        return totalAcumulado
    }

    fun getTramitacionBorrador(idioma: String): String {

        val tramitacionBorrador = when (idioma) {
            "es" -> "Tramitación borrador"
            "ca" -> "Tramitació de l'esborrany"
            "va" -> "Tramitació de l'esborrany"
            "en" -> "Draft processing"
            "gl" -> "Tramitación borrador"
            else -> "Tramitación borrador"
        }

        return tramitacionBorrador
    }

    /**
     * This is only the label. It does not extract or check any IBAN digits, and the "5" is part of
     * the fixed text.
     */
    fun getUltimos5DigitosDelIban(idioma: String): String {

        val ultimos5DigitosDelIban = when (idioma) {
            "es" -> "Últimos 5 dígitos del IBAN"
            "ca" -> "Últims 5 dígits de l'IBAN"
            "va" -> "Últims 5 dígits de l'IBAN"
            "en" -> "Last 5 digits of the IBAN"
            "gl" -> "Últimos 5 díxitos do IBAN"
            else -> "Últimos 5 dígitos del IBAN"
        }

        return ultimos5DigitosDelIban
    }

    fun getUsuario(idioma: String): String {

        val usuario = when (idioma) {
            "es" -> "Usuario"
            "ca" -> "Usuari"
            "va" -> "Usuari"
            "en" -> "User"
            "gl" -> "Usuario"
            else -> "Usuario"
        }

        return usuario
    }

    fun getUsuarioActivo(idioma: String): String {

        val usuarioActivo = when (idioma) {
            "es" -> "Usuario activo"
            "ca" -> "Usuari actiu"
            "va" -> "Usuari actiu"
            "en" -> "Active user"
            "gl" -> "Usuario activo"
            else -> "Usuario activo"
        }

        return usuarioActivo
    }

    fun getUsuarioEliminado(idioma: String): String {

        val usuarioEliminado = when (idioma) {
            "es" -> "Usuario eliminado"
            "ca" -> "Usuari eliminat"
            "va" -> "Usuari eliminat"
            "en" -> "User deleted"
            "gl" -> "Usuario eliminado"
            else -> "Usuario eliminado"
        }

        return usuarioEliminado

    }

    fun getUsuarioNoActivo(idioma: String): String {

        val usuarioNoActivo = when (idioma) {
            "es" -> "Usuario no activo"
            "ca" -> "Usuari no actiu"
            "va" -> "Usuari no actiu"
            "en" -> "Inactive user"
            "gl" -> "Usuario non activo"
            else -> "Usuario no activo"
        }

        return usuarioNoActivo
    }

    /**
     * The "es" and else text is longer than the other languages' text. The Spanish string returned
     * for unknown codes is the longer one, not a translation of "Active device user".
     */
    fun getUsuarioTitular(idioma: String): String {

        val usuarioTitular = when (idioma) {
            "es" -> "Usuario titular del dispositivo móvil"
            "ca" -> "Usuari del dispositiu actiu"
            "va" -> "Usuari del dispositiu actiu"
            "en" -> "Active device user"
            "gl" -> "Usuario do dispositivo activo"
            else -> "Usuario titular del dispositivo móvil"
        }

        return usuarioTitular
    }

    fun getUsuariosEnLaApp(idioma: String): String {

        val usuariosEnLaApp = when (idioma) {
            "es" -> "Usuarios en la APP"
            "ca" -> "Usuaris en l'APP"
            "va" -> "Usuaris en l'APP"
            "en" -> "Users on the APP"
            "gl" -> "Usuarios na APP"
            else -> "Usuarios en la APP"
        }

        return usuariosEnLaApp
    }

    fun getValorarAplicacion(idioma: String): String {

        val valorarAplicacion = when (idioma) {
            "es" -> "Valorar la aplicación"
            "ca" -> "Valorar l'aplicació"
            "va" -> "Valorar l'aplicació"
            "en" -> "Rate the APP"
            "gl" -> "Valorar a aplicación"
            else -> "Valorar la aplicación"
        }

        return valorarAplicacion
    }

    /**
     * The "ca" text "Veure la declaració presentada" includes the article, while "va" does not.
     * The two branches are not interchangeable.
     */
    fun getVerDeclaracionPresentada(idioma: String): String {

        val verDeclaracionPresentada = when (idioma) {
            "es" -> "Ver declaración presentada"
            "ca" -> "Veure la declaració presentada"
            "va" -> "Veure declaració presentada"
            "en" -> "See tax return filed"
            "gl" -> "Ver declaración presentada"
            else -> "Ver declaración presentada"
        }

        return verDeclaracionPresentada
    }

    fun getVerDeclaraciones(idioma: String): String {

        val verDeclaraciones = when (idioma) {
            "es" -> "Ver declaraciones"
            "ca" -> "Veure declaracions"
            "va" -> "Veure declaracions"
            "en" -> "See tax returns"
            "gl" -> "Ver declaracións"
            else -> "Ver declaraciones"
        }

        return verDeclaraciones
    }

    fun getVersionAplicacion(idioma: String): String {

        val versionAplicacion = when (idioma) {
            "es" -> "Versión de la aplicación"
            "ca" -> "Versió de l'aplicació"
            "va" -> "Versió de l'aplicació"
            "en" -> "APP version"
            "gl" -> "Versión da aplicación"
            else -> "Versión de la aplicación"
        }

        return versionAplicacion
    }

}

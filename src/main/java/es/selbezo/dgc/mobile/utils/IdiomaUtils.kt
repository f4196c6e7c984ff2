package es.selbezo.dgc.mobile.utils

// Functions that return a UI text for a given language code, such as
// "ca", "es", "gl", "va" or "en", and fall back to Spanish otherwise.
object IdiomaUtils {

    /**
     * Matching is exact and case-sensitive, so "ES", "es-ES", "ca-ES" or an empty string all take
     * the else branch and get the Spanish text. Callers must pass a bare lowercase code.
     */
    fun getADevolver(idioma: String): String {
        // The empty start value never reaches the caller, because the else branch makes every path
        // assign a text.
        var resultado = ""

        // "va" has its own branch even where its text equals the "ca" one. When adding a string,
        // keep both branches, or "va" falls back to Spanish rather than to the Catalan wording.
        when(idioma) {
            "es" -> resultado = "A devolver"
            "ca" -> resultado = "Per retornar"
            "va" -> resultado = "Per retornar"
            "en" -> resultado = "To be returned"
            "gl" -> resultado = "A devolver"
            else -> resultado = "A devolver"
        }
        return resultado
    }

    /**
     * An unlisted code yields "A ingresar", the same text as the "es" branch.
     */
    fun getAingresar(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "A ingresar"
            "ca" -> resultado = "Per ingressar"
            "va" -> resultado = "Per ingressar"
            "en" -> resultado = "To be paid"
            "gl" -> resultado = "A ingresar"
            else -> resultado = "A ingresar"
        }
        return resultado
    }

    /**
     * In the "en" branch only the verb is translated. The words after it stay as in the Spanish
     * text.
     */
    fun getAbirRentaWeb(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Abrir Renta WEB"
            "ca" -> resultado = "Obrir Renda WEB"
            "va" -> resultado = "Obrir Renda WEB"
            "en" -> resultado = "Open Renta WEB"
            "gl" -> resultado = "Abrir Renda WEB"
            else -> resultado = "Abrir Renta WEB"
        }
        return resultado
    }

    /**
     * No branch ends with a period, so every language shows the sentence in the same form.
     */
    fun getAccedaAppClave(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Acceda a la APP Cl@ve PIN de su móvil para ver el PIN solicitado"
            "ca" -> resultado = "Accediu a l'APP Cl@ve PIN del mòbil per veure el PIN sol·licitat"
            "va" -> resultado = "Accedisca a l'APP Cl@ve PIN del seu mòbil per a veure el PIN sol·licitat"
            "en" -> resultado = "Go to the Cl@ve PIN APP on your mobile to see the requested PIN"
            "gl" -> resultado = "Acceda á APP Cl@ve PIN do seu móbil para ver o PIN solicitado"
            else -> resultado = "Acceda a la APP Cl@ve PIN de su móvil para ver el PIN solicitado"
        }
        return resultado
    }

    fun getAccesoConNumeroDeReferencia(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Acceso con número de referencia"
            "ca" -> resultado = "Accés amb número de referència"
            "va" -> resultado = "Accés amb número de referència"
            "en" -> resultado = "Access with reference number"
            "gl" -> resultado = "Acceso con número de referencia"
            else -> resultado = "Acceso con número de referencia"
        }
        return resultado
    }

    fun getAceptar(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Aceptar"
            "ca" -> resultado = "Acceptar"
            "va" -> resultado = "Acceptar"
            "en" -> resultado = "Accept"
            "gl" -> resultado = "Aceptar"
            else -> resultado = "Aceptar"
        }
        return resultado
    }

    /**
     * Here "va" differs from "ca" ("Obtindre" against "Obtenir"), one of the places where the
     * Valencian branch cannot be copied from the Catalan one.
     */
    fun getObtenerPin(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Obtener Pin"
            "ca" -> resultado = "Obtenir PIN"
            "va" -> resultado = "Obtindre PIN"
            "en" -> resultado = "Get Pin"
            "gl" -> resultado = "Obter Pin"
            else -> resultado = "Obtener Pin"
        }
        return resultado
    }

    /**
     * "ca", "va" and "gl" share one text. They are still listed one by one, so changing one of
     * them does not change the others.
     */
    fun getAcercaDe(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Acerca de"
            "ca" -> resultado = "Sobre"
            "va" -> resultado = "Sobre"
            "en" -> resultado = "About"
            "gl" -> resultado = "Sobre"
            else -> resultado = "Acerca de"
        }
        return resultado
    }

    /**
     * "va" gives "Eixir" and "ca" gives "Sortir", another case where the two branches must stay
     * separate.
     */
    fun getSalir(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Salir"
            "ca" -> resultado = "Sortir"
            "va" -> resultado = "Eixir"
            "en" -> resultado = "Exit"
            "gl" -> resultado = "Saír"
            else -> resultado = "Salir"
        }
        return resultado
    }

    fun getActivacionDelDispositivo(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Activación del dispositivo"
            "ca" -> resultado = "Activació del dispositiu"
            "va" -> resultado = "Activació del dispositiu"
            "en" -> resultado = "Device activation"
            "gl" -> resultado = "Activación do dispositivo"
            else -> resultado = "Activación del dispositivo"
        }
        return resultado
    }

    /**
     * The "va" text is a noun phrase ("Activació de dispositiu") while "ca" uses the verb. Keep it
     * as its own branch if the two are ever aligned.
     */
    fun getActivarDispositivo(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Activar dispositivo"
            "ca" -> resultado = "Activar dispositiu"
            "va" -> resultado = "Activació de dispositiu"
            "en" -> resultado = "Activate device"
            "gl" -> resultado = "Activar dispositivo"
            else -> resultado = "Activar dispositivo"
        }
        return resultado
    }

    fun getActualizar(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Actualizar"
            "ca" -> resultado = "Actualitzar"
            "va" -> resultado = "Actualitzar"
            "en" -> resultado = "Update"
            "gl" -> resultado = "Actualizar"
            else -> resultado = "Actualizar"
        }
        return resultado
    }

    fun getAgenciaTributaria(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Agencia Tributaria"
            "ca" -> resultado = "Agència Tributària"
            "va" -> resultado = "Agència Tributària"
            "en" -> resultado = "Tax Agency"
            "gl" -> resultado = "Axencia Tributaria"
            else -> resultado = "Agencia Tributaria"
        }
        return resultado
    }

    /**
     * Each of "es", "ca", "va" and "gl" has its own wording here ("Ajustes", "Ajustaments",
     * "Ajustos", "Axustes"), so none of these branches can be dropped in favour of the fallback.
     */
    fun getAjustes(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Ajustes"
            "ca" -> resultado = "Ajustaments"
            "va" -> resultado = "Ajustos"
            "en" -> resultado = "Settings"
            "gl" -> resultado = "Axustes"
            else -> resultado = "Ajustes"
        }
        return resultado
    }

    fun getAjustesAvisosNovedades(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Ajustes de avisos de novedades"
            "ca" -> resultado = "Ajustaments d'avisos de novetats"
            "va" -> resultado = "Ajustos d'avisos de novetats"
            "en" -> resultado = "News alert settings"
            "gl" -> resultado = "Axustes de avisos de novidades"
            else -> resultado = "Ajustes de avisos de novedades"
        }
        return resultado
    }

    fun getAjustesAvisosPersonales(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Ajustes de avisos personales"
            "ca" -> resultado = "Ajustaments d'avisos personals"
            "va" -> resultado = "Ajustos d'avisos personals"
            "en" -> resultado = "Personal alert settings"
            "gl" -> resultado = "Axustes de avisos persoais"
            else -> resultado = "Ajustes de avisos personales"
        }
        return resultado
    }

    /**
     * Every branch returns a user-settings label ("Ajustes de usuarios", "User settings"), so pick
     * this function by its returned text rather than by its name.
     */
    fun getAjustesCartera(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Ajustes de usuarios"
            "ca" -> resultado = "Ajustaments d'usuaris"
            "va" -> resultado = "Ajustos d'usuaris"
            "en" -> resultado = "User settings"
            "gl" -> resultado = "Axustes de usuarios"
            else -> resultado = "Ajustes de usuarios"
        }
        return resultado
    }

    /**
     * "ca" and "va" word this differently ("un altre usuari" against "un usuari nou"). Edit each
     * branch on its own.
     */
    fun getAnadirNuevoUsuario(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Añadir nuevo usuario"
            "ca" -> resultado = "Afegir un altre usuari"
            "va" -> resultado = "Afegir un usuari nou"
            "en" -> resultado = "Add new user"
            "gl" -> resultado = "Engadir novo usuario"
            else -> resultado = "Añadir nuevo usuario"
        }
        return resultado
    }

    /**
     * Every branch returns the tax allocation label. The "es", "ca", "va" and "gl" texts end in a
     * colon and the "en" text does not, so anything appended after it reads differently per
     * language.
     */
    fun getAportaciones(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Asignación tributaria:"
            "ca" -> resultado = "Assignació tributària:"
            "va" -> resultado = "Assignació tributària:"
            "en" -> resultado = "Tax allocation"
            "gl" -> resultado = "Asignación tributaria:"
            else -> resultado = "Asignación tributaria:"
        }
        return resultado
    }

    /**
     * "ca" and "va" differ here too ("Enrere" against "Arrere"), while "gl" matches "es".
     */
    fun getAtras(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Atrás"
            "ca" -> resultado = "Enrere"
            "va" -> resultado = "Arrere"
            "en" -> resultado = "Back"
            "gl" -> resultado = "Atrás"
            else -> resultado = "Atrás"
        }
        return resultado
    }

    fun getAviso(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Aviso"
            "ca" -> resultado = "Avís"
            "va" -> resultado = "Avís"
            "en" -> resultado = "Notification"
            "gl" -> resultado = "Aviso"
            else -> resultado = "Aviso"
        }
        return resultado
    }

    fun getAvisoDeNovedad(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Aviso de novedad"
            "ca" -> resultado = "Avís de novetat"
            "va" -> resultado = "Avís de novetat"
            "en" -> resultado = "News alert"
            "gl" -> resultado = "Aviso de novidade"
            else -> resultado = "Aviso de novedad"
        }
        return resultado
    }

    fun getAvisoPersonal(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Aviso personal"
            "ca" -> resultado = "Avís personal"
            "va" -> resultado = "Avís personal"
            "en" -> resultado = "Personal alert"
            "gl" -> resultado = "Aviso persoal"
            else -> resultado = "Aviso personal"
        }
        return resultado
    }

    /**
     * Only the Spanish and fallback texts open with "¿". The other languages end in "?" alone, so
     * code that trims or splits on the opening mark sees different results per language.
     */
    fun getDeseaAccederAvisoDeNovedad(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "¿Desea acceder al aviso de novedad que ha recibido?"
            "ca" -> resultado = "Vol accedir a l'avís de novetat que ha rebut?"
            "va" -> resultado = "Vol accedir a l'avís de novetat que ha rebut?"
            "en" -> resultado = "Do you want to open the news alert you have received?"
            "gl" -> resultado = "Desexas acceder ao aviso de novidade que recibes?"
            else -> resultado = "¿Desea acceder al aviso de novedad que ha recibido?"
        }
        return resultado
    }

    /**
     * The "gl" texts here and in the news-alert question use different verb tenses for "received".
     * Change each function's string separately, since none is built from another.
     */
    fun getDeseaAccederAvisoPersonal(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "¿Desea acceder al aviso personal que ha recibido?"
            "ca" -> resultado = "Vol accedir a l'avís personal que ha rebut?"
            "va" -> resultado = "Vol accedir a l'avís personal que ha rebut?"
            "en" -> resultado = "Do you want to open the personal alert you have received?"
            "gl" -> resultado = "Desexas acceder ao aviso persoal que recibiches?"
            else -> resultado = "¿Desea acceder al aviso personal que ha recibido?"
        }
        return resultado
    }

    /**
     * Only "en" differs from "es". The other branches repeat the Spanish word, so today they give
     * the same output as the else branch.
     */
    fun getAvisos(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Avisos"
            "ca" -> resultado = "Avisos"
            "va" -> resultado = "Avisos"
            "en" -> resultado = "Notices"
            "gl" -> resultado = "Avisos"
            else -> resultado = "Avisos"
        }
        return resultado
    }

    fun getAvisosNovedades(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Avisos de novedades"
            "ca" -> resultado = "Avisos de novetats"
            "va" -> resultado = "Avisos de novetats"
            "en" -> resultado = "News notices"
            "gl" -> resultado = "Avisos de novidades"
            else -> resultado = "Avisos de novedades"
        }
        return resultado
    }

    fun getAvisosPersonales(idioma: String): String {
        var resultado = ""

        when(idioma) {
            "es" -> resultado = "Avisos personales"
            "ca" -> resultado = "Avisos personals"
            "va" -> resultado = "Avisos personals"
            "en" -> resultado = "Personal notices"
            "gl" -> resultado = "Avisos persoais"
            else -> resultado = "Avisos personales"
        }
        return resultado
    }

}

package es.selbezo.dgc.commons.utils

/**
 * Input strings hold several cookies joined by ";;", and each cookie's name=value and attributes
 * are joined by ";".
 */
object CookiesUtils {

    /**
     * Método que extrae los valores con forma de clave=valor de las cookies
     * que vienen por parametro siguiendo el formato de WWW6
     */
    fun extraerValorCookiesWww6(cookies: String): String {
        var cookieFinal = ""

        // Each ";" part is kept if its text contains a name. For "JSESSIONID=a;Path=/;;pin24H=b"
        // the result is "JSESSIONID=a; pin24H=b".
        cookies.split(";;").forEach {
            it.split(";").forEach { itCookies ->
                if(itCookies.contains("pin24H") || itCookies.contains("pin24V") || itCookies.contains("pin24") || itCookies.contains("JSESSIONID")) {
                    cookieFinal += "${itCookies}; "
                }
            }
        }
        //Eliminar ultimos caracteres
        if(cookieFinal.isNotEmpty()){
            // Drops the trailing "; ". The result is "" when no part matched.
            cookieFinal = cookieFinal.dropLast(2)
        }

        return cookieFinal
    }

    /**
     * Método que extrae toda la información de las cookies que vienen
     * por parametro siguiendo el formato de WWW6
     */
    fun extraerCookiesCompletasWww6(cookies: String): String {
        var cookieFinal = ""

        cookies.split(";;").forEach {
            // The whole cookie, with its attributes, is kept and rejoined with ";;".
            if(it.contains("pin24H") || it.contains("pin24V") || it.contains("pin24") || it.contains("JSESSIONID")) {
                cookieFinal += "${it};;"
            }
        }
        //Eliminar ultimos caracteres
        if(cookieFinal.isNotEmpty()){
            cookieFinal = cookieFinal.dropLast(2)
        }

        return cookieFinal
    }

    /**
     * Método que extrae los valores con forma de clave=valor de las cookies
     * que vienen por parametro siguiendo el formato de WWW9
     */
    fun extraerValorCookiesWww9(cookies: String): String {
        var cookieFinal = ""

        cookies.split(";;").forEach {
            it.split(";").forEach { itCookies ->
                if(itCookies.contains("REFRENTA") || itCookies.contains("REFRENTAV") || itCookies.contains("JSESSIONID")) {
                    cookieFinal += "${itCookies}; "
                }
            }
        }

        //Eliminar ultimos caracteres
        if(cookieFinal.isNotEmpty()){
            cookieFinal = cookieFinal.dropLast(2)
        }

        return cookieFinal
    }

    /**
     * Método que extrae toda la información de las cookies que vienen
     * por parametro siguiendo el formato de WWW9
     */
    fun extraerCookiesCompletasWww9(cookies: String): String {
        var cookieFinal = ""

        cookies.split(";;").forEach {
            if(it.contains("REFRENTA") || it.contains("REFRENTAV") || it.contains("JSESSIONID")) {
                cookieFinal += "${it};;"
            }
        }
        //Eliminar ultimos caracteres
        if(cookieFinal.isNotEmpty()){
            cookieFinal = cookieFinal.dropLast(2)
        }

        return cookieFinal
    }

    /**
     * Método que extrae los valores con forma de clave=valor de las cookies
     * que vienen por parametro siguiendo el formato de WWW12
     */
    fun extraerValorCookiesWww12(cookies: String): String {
        var cookieFinal = ""

        cookies.split(";;").forEach {
            it.split(";").forEach { itCookies ->
                if(itCookies.contains("WWW12") || itCookies.contains("WWW12V") || itCookies.contains("JSESSIONID")) {
                    cookieFinal += "${itCookies}; "
                }
            }
        }
        //Eliminar ultimos caracteres
        if(cookieFinal.isNotEmpty()){
            cookieFinal = cookieFinal.dropLast(2)
        }

        return cookieFinal
    }

    /**
     * Método que extrae toda la información de las cookies que vienen
     * por parametro siguiendo el formato de WWW12
     */
    fun extraerCookiesCompletasWww12(cookies: String): String {
        var cookieFinal = ""

        cookies.split(";;").forEach {

            if(it.contains("WWW12") || it.contains("WWW12V") || it.contains("JSESSIONID")) {
                cookieFinal += "${it};;"
            }
        }
        //Eliminar ultimos caracteres
        if(cookieFinal.isNotEmpty()){
            cookieFinal = cookieFinal.dropLast(2)
        }

        return cookieFinal
    }

    /**
     * Método que extrae la información de la cookie "sgat_id_usr_sede"
     */
    fun extraerCookieCompletaSgatIdUsrSede(listaCookies: List<String>): String {
        var cookieId = ""
        // Returns the first element containing the name, or "" when none does.
        listaCookies.forEach { it ->
            if (it.contains("sgat_id_usr_sede")) {
                cookieId = it
                return cookieId
            }
        }
        return ""
    }

    /**
     * Método que extrae el valor de la cookie "sgat_id_usr_sede"
     */
    fun extraerValorCookieSgatIdUsrSede(cookie: String): String {
        var cookieId = ""
        // There is no early return, so the last matching part wins.
        cookie.split(";").forEach {
            if (it.contains("sgat_id_usr_sede")) {
                cookieId = it
            }
        }
        return cookieId
    }

    /**
     * Método que extrae el valor de la(s) cookie(s) "idsAdicionales"
     */
    fun extraerValorCookiesIdsAdicionales(cookies: String): String {
        var cookieFinal = ""

        cookies.split(";;").forEach { it ->
            it.split(";").forEach { itCookies ->
                if (itCookies.contains("idsadicionales", ignoreCase = true)) {
                    cookieFinal += "${itCookies}; "
                }
            }
        }

        //Eliminar ultimos caracteres
        if(cookieFinal.isNotEmpty()){
            cookieFinal = cookieFinal.dropLast(2)
        }

        return cookieFinal
    }

    /**
     * Método que extrae el valor de la(s) cookie(s) "idsAdicionalesDesafio"
     */
    fun extraerValorCookiesIdsAdicionalesDesafio(cookies: String): String {
        var cookieFinal = ""

        cookies.split(";;").forEach{
            it.split(";").forEach { itCookies ->
                if (itCookies.contains("idsAdicionalesDesafio")) {
                    // Parts are joined with ";;" here, not "; ", and dropLast(2) removes the final
                    // ";;".
                    cookieFinal += "${itCookies};;"
                }
            }
        }

        //Eliminar ultimos caracteres
        if(cookieFinal.isNotEmpty()){
            cookieFinal = cookieFinal.dropLast(2)
        }

        return cookieFinal
    }

    /**
     * Método que extrae el valor de una cookie según su nombre
     */
    fun extraerValorCookie(cookies: String, claveCookie: String): String {
        var cookieValor = ""

        cookies.split(";;").forEach {
            it.split(";").forEach { itCookies ->
                if(itCookies.contains("=")){
                    // The name is compared exactly against the text before the first "=". The
                    // result is the whole "name=value" part, and the last match wins.
                    val itCookie = itCookies.split("=")[0]
                    if(itCookie == claveCookie){
                        cookieValor = itCookies
                    }
                }
            }
        }
        return cookieValor
    }

    /**
     * Método que extrae el dominio de una cookie
     */
    fun extraerDomainCookie(cookie: String): String {
        var cookieDomain = ""

        cookie.split(";").forEach { itCookies ->
            if(itCookies.contains("=")) {
                // The match ignores case and may hit any part that contains "domain". The value is
                // the text between the first and second "=".
                if(itCookies.contains("Domain", ignoreCase = true)) {
                    cookieDomain = itCookies.split("=")[1]
                }
            }
        }

        return cookieDomain
    }

    /**
     * Método que comprueba el valor de una cookie
     */
    fun isValueNotEmpty(claveCookie: String, cookieCompleta: String): Boolean {
        var isValorVacio = false

        cookieCompleta.split(";").forEach { itCookies ->
            if (itCookies.contains("=")) {
                // The first part containing the key decides the result. It is true only when the
                // text after its first "=" is non-empty and is not two double quotes. It is false
                // when no part matches.
                if (itCookies.contains(claveCookie, ignoreCase = true)) {
                    val itValue = itCookies.split("=")
                    val value = itValue[1]
                    isValorVacio = value.isNotEmpty() && value != "\"\""
                    return isValorVacio
                }
            }
        }
        return isValorVacio
    }

    /**
     * Método que une con ";;" las cookies que no son de sesión ni de identificación
     */
    fun extraerCookiesCompletasAdicionales(listaCookies: List<String>): String {
        var listadoCookies = ""
        listaCookies.forEach {
            // Session and user-id cookies are left out. The others keep their order and are joined
            // with ";;". An empty list gives "".
            if (!it.contains("JSESSIONID") && !it.contains("aeat_id_usr_sede") && !it.contains("sgat_id_usr_sede")) {
                if(listadoCookies == "") {
                    listadoCookies = it
                } else {
                    listadoCookies += ";;${it}"
                }
            }
        }

        return listadoCookies
    }

    /**
     * Método que obtiene las cookies con la entrada
     */
    fun obtenerCookies(listaCookies: List<String>): String {
        var listadoCookies = ""
        listaCookies.forEach {
            // Builds the same result as extraerCookiesCompletasAdicionales for the same list.
            if (!it.contains("JSESSIONID") && !it.contains("aeat_id_usr_sede") && !it.contains("sgat_id_usr_sede")) {
                if(listadoCookies == "") {
                    listadoCookies = it
                } else {
                    listadoCookies += ";;${it}"
                }
            }
        }

        return listadoCookies
    }

    /**
     * Método que extrae toda la información de la cookie "appmovil"
     */
    fun extraerCookieCompletaAppMovil(cookies: String): String {
        var cookieFinal = ""

        cookies.split(";;").forEach { it ->
            if (it.contains("appmovil")) {
                cookieFinal = it
                return cookieFinal
            }
        }
        return ""
    }

    /**
     * Método que extrae el valor de la cookie "appmovil"
     */
    fun extraerValorCookieAppMovil(cookie: String): String {
        var cookieFinal = ""
        cookie.split(";").forEach {
            // Returns the first ";" part containing "appmovil", or "".
            if (it.contains("appmovil")) {
                cookieFinal = it
                return cookieFinal
            }
        }
        return ""
    }
}

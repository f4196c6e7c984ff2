package es.selbezo.dgc.mobile.utils

// Language-specific message lookups: each function picks a text for a given language code.
class IdiomaUtils {

    /**
     * The returned text keeps a literal "{0}" that the caller must replace. Every translation has
     * to contain "{0}" or the value is silently dropped for that language.
     */
    fun getDniNieNoEstaRegistradoEnClave(idioma: String): String {
        // The match is exact and case-sensitive. "es", "EN", "ca-ES", an empty string or any other
        // unlisted code all fall to the Spanish text in else. A new language therefore needs its
        // own branch in every function of this class.
        return when (idioma) {
            "ca" -> "{0} no està registrat a Cl@veu."
            "gl" -> "{0} non está rexistrado en Cl@ve."
            "va" -> "{0} no està registrat en Cl@ve."
            "en" -> "{0} is not registered in Cl@ve."
            else -> "{0} no está registrado en Cl@ve."
        }
    }

    /**
     * Returns two paragraphs separated by a blank line ("\n\n"). Each translation keeps that break
     * so the layout is the same in every language.
     */
    fun getRecomiendaRegistroClave(idioma: String): String {
        return when (idioma) {
            "ca" -> "Es recomana que es registri a Cl@ve instal·lant l'APP Cl@ve.\n\nUna vegada s'hagi registrat a Cl@ve, podrà accedir amb Cl@ve Móvil."
            "gl" -> "Recoméndase que se rexistre en Cl@ve instalando a APP Cl@ve.\n\nUnha vez rexistrado en Cl@ve, podes acceder con Cl@ve Móvil."
            "va" -> "Es recomana que es registre en Cl@ve instal·lant l'APP Cl@ve.\n\nUna vegada s'haja registrat en Cl@ve, podrà accedir amb Cl@ve Mòbil."
            "en" -> "It is recommended that you register with Cl@ve by installing the Cl@ve APP.\n\nOnce you have registered in Cl@ve, you can access with Cl@ve Móvil."
            else -> "Se recomienda que se registre en Cl@ve instalando la APP Cl@ve.\n\nUna vez se haya registrado en Cl@ve, podrá acceder con Cl@ve Móvil."
        }
    }

    fun getMarketDeAplicaciones(idioma: String): String {
        // "ca" and "va" are matched separately even where their texts are identical, so editing
        // one leaves the other unchanged.
        return when (idioma) {
            "ca" -> "Market d'aplicacions"
            "gl" -> "Mercado de aplicacións"
            "va" -> "Market d'aplicacions"
            "en" -> "Application Market"
            else -> "Market de aplicaciones"
        }
    }

    fun getSeleccioneEnQueMaketDeAplicaciones(idioma: String): String {
        return when (idioma) {
            "ca" -> "Seleccioneu en quin market d'aplicacions voleu instal·lar l'APP Cl@veu."
            "gl" -> "Selecciona en que mercado de aplicacións queres instalar a APP Cl@ve."
            "va" -> "Seleccione en quines market d'aplicacions desitja instal·lar l'APP Cl@ve."
            "en" -> "Select in which application market you want to install the Cl@ve APP."
            else -> "Seleccione en qué market de aplicaciones desea instalar la APP Cl@ve."
        }
    }

    fun getNoRegistradoEnClave(idioma: String): String {
        return when (idioma) {
            "ca" -> "No registrat a Cl@ve"
            "gl" -> "Non rexistrado en Cl@ve"
            "va" -> "No registrat en Cl@ve"
            "en" -> "Not registered in Cl@ve"
            else -> "No registrado en Cl@ve"
        }
    }

    fun getInstalarAppClave(idioma: String): String {
        return when (idioma) {
            "ca" -> "Instal·lar APP Cl@ve"
            "gl" -> "Instala a aplicación Cl@ve"
            "va" -> "Instal·lar APP Cl@ve"
            "en" -> "Install Cl@ve APP"
            else -> "Instalar APP Cl@ve"
        }
    }

    fun getClaveMovil(idioma: String): String {
        return when (idioma) {
            "ca" -> "Cl@ve Mòbil"
            "gl" -> "Cl@ve Mobile"
            "va" -> "Cl@ve Mòbil"
            "en" -> "Cl@ve Mobile"
            else -> "Cl@ve Móvil"
        }
    }

    fun getClavePin(idioma: String): String {
        // Every branch returns the same text, so the result never depends on idioma. The "es"
        // branch gives the same result as else.
        return when (idioma) {
            "ca" -> "Cl@ve Pin"
            "gl" -> "Cl@ve Pin"
            "va" -> "Cl@ve Pin"
            "en" -> "Cl@ve Pin"
            "es" -> "Cl@ve Pin"
            else -> "Cl@ve Pin"
        }
    }

    fun getActivarseEnAppClave(idioma: String): String {
        return when (idioma) {
            "ca" -> "Activar-se a APP Cl@ve"
            "gl" -> "Activa na APP Cl@ve"
            "va" -> "Activar-se en APP Cl@ve"
            "en" -> "Activate in APP Cl@ve"
            else  -> "Activarse en APP Cl@ve"
        }
    }

    /**
     * The step number "1." is part of the text itself. The matching "2." step comes from
     * getContinueParaAnadirUsuarioTitular, so renumbering means editing both functions in every
     * language.
     */
    fun getActiveseEnAppClave(idioma: String): String {
        return when (idioma) {
            "ca" -> "1. Activeu-vos a l'APP Cl@veu per accedir amb Cl@ve Móvil."
            "gl" -> "1. Activa a APP Cl@ve para acceder con Cl@ve Mobile."
            "va" -> "1. Active's en l'APP Cl@ve per a accedir amb Cl@ve Mòbil."
            "en" -> "1. Activate the Cl@ve APP to access with Cl@ve Mobile."
            else -> "1. Actívese en la APP Cl@ve para acceder con Cl@ve Móvil."
        }
    }

    fun getInstaleLaAppClave(idioma: String): String {
        return when (idioma) {
            "ca" -> "Instal·leu l'APP Cl@ve des del market d'aplicacions per a dispositius mòbils."
            "gl" -> "Instala a APP Cl@ve desde o mercado de aplicacións móbiles."
            "va" -> "Instal·le l'APP Cl@ve des del market d'aplicacions per a dispositius mòbils."
            "en" -> "Install the Cl@ve APP from the mobile application market."
            else  -> "Instale la APP Cl@ve desde el market de aplicaciones para dispositivos móviles."
        }
    }

    /**
     * Two paragraphs split by "\n\n", as in getRecomiendaRegistroClave; keep the break when
     * editing a translation.
     */
    fun getAbraAppClaveActivese(idioma: String): String {
        return when (idioma) {
            "ca" -> "Obriu l'APP Cl@veu.\n\nActiveu-vos amb el vostre DNI/NIE a l'APP Cl@veu."
            "gl" -> "Abre a APP Cl@ve.\n\nActiva co teu DNI/NIE na APP Cl@ve."
            "va" -> "Òbriga l'APP Cl@ve.\n\nActive's amb el seu DNI/NIE en l'APP Cl@ve."
            "en" -> "Open the Cl@ve APP.\n\nActivate with your DNI/NIE in the Cl@ve APP."
            else -> "Abra la APP Cl@ve.\n\nActívese con su DNI/NIE en la APP Cl@ve."
        }
    }

    /**
     * Carries the step number "2." in the text, following the "1." from getActiveseEnAppClave or
     * getActualiceEnAppClave.
     */
    fun getContinueParaAnadirUsuarioTitular(idioma: String): String {
        return when (idioma) {
            "ca" -> "2. Continueu per afegir l'usuari titular del dispositiu mòbil."
            "gl" -> "2. Continúa engadindo o usuario do dispositivo móbil."
            "va" -> "2. Continue per a afegir l'usuari titular del dispositiu mòbil."
            "en" -> "2. Continue to add the mobile device user."
            else  -> "2. Continúe para añadir el usuario titular del dispositivo móvil."
        }
    }

    fun getActivarPorSms(idioma: String): String {
        return when (idioma) {
            "ca" -> "Activar per sms"
            "gl" -> "Activar por SMS"
            "va" -> "Activar per sms"
            "en" -> "Activate by SMS"
            else -> "Activar por sms"
        }
    }

    /**
     * Same "{0}" rule as the other templates: each branch must keep it, and the caller replaces it
     * with the value to show.
     */
    fun getDniNieNoEstaActivoEnClave(idioma: String): String {
        return when (idioma) {
            "ca" -> "{0} no està actiu a l'APP Cl@ve."
            "gl" -> "{0} non está activo na APP Cl@ve."
            "va" -> "{0} no està actiu en l'APP Cl@ve."
            "en" -> "{0} is not active in the Cl@ve APP."
            else -> "{0} no está activo en la APP Cl@ve."
        }
    }

    /**
     * "{0}" sits mid-sentence here, and its position differs per language. The caller must
     * substitute by placeholder, not by concatenating text before or after.
     */
    fun getSeRecomiendaInstaleAppClave(idioma: String): String {
        return when (idioma) {
            "ca" -> "Es recomana que instal·leu l'APP Cl@ve i s'activi amb el vostre {0} per poder afegir el vostre usuari amb Cl@ve Mòbil."
            "gl" -> "Recoméndase que instale a APP Cl@ve e que a active co seu {0} para poder engadir o seu usuario con Cl@ve Móvil."
            "va" -> "Es recomana que instal·le l'APP Cl@ve i s'active amb el seu {0} per a poder afegir el seu usuari amb Cl@ve Mòbil."
            "en" -> "It is recommended that you install the Cl@ve APP and activate it with your {0} to be able to add your user with Cl@ve Móvil."
            else -> "Se recomienda que instale la APP Cl@ve y se active con su {0} para poder añadir su usuario con Cl@ve Móvil."
        }
    }

    fun getAnadirPorSms(idioma: String): String {
        return when (idioma) {
            "ca" -> "PIN per SMS"
            "gl" -> "PIN SMS"
            "va" -> "PIN per SMS"
            "en" -> "SMS PIN"
            else -> "PIN por SMS"
        }
    }

    fun getNoActivoEnAppClave(idioma: String): String {
        return when (idioma) {
            "ca" -> "No actiu a APP Cl@ve"
            "gl" -> "Non activo na aplicación Cl@ve"
            "va" -> "No actiu en APP Cl@ve"
            "en" -> "Not active in APP Cl@ve"
            else -> "No activo en APP Cl@ve"
        }
    }

    /**
     * Also carries the step number "1." in the text and pairs with the "2." from
     * getContinueParaAnadirUsuarioTitular.
     */
    fun getActualiceEnAppClave(idioma: String): String {
        return when (idioma) {
            "ca" -> "1. Actualitzeu l'APP Cl@veu PIN a la nova versió APP Cl@veu."
            "gl" -> "1. Actualiza a APP Cl@ve PIN á nova versión da APP Cl@ve."
            "va" -> "1. Actualitze l'APP Cl@ve PIN a la nova versió APP Cl@ve."
            "en" -> "1. Update the Cl@ve PIN APP to the new version of the Cl@ve APP."
            else -> "1. Actualice la APP Cl@ve PIN a la nueva versión APP Cl@ve."
        }
    }

    fun getActualiceEnAppClaveDesdeElMarket(idioma: String): String {
        return when (idioma) {
            "ca" -> "Actualitzeu l'APP Cl@ve des del market d'aplicacions per a dispositius mòbils."
            "gl" -> "Actualiza a APP Cl@ve desde o mercado de aplicacións móbiles."
            "va" -> "Actualitze l'APP Cl@ve des del market d'aplicacions per a dispositius mòbils."
            "en" -> "Update the Cl@ve APP from the mobile application market."
            else -> "Actualice la APP Cl@ve desde el market de aplicaciones para dispositivos móviles."
        }
    }

    fun getActualizarAppClave(idioma: String): String {
        return when (idioma) {
            "ca" -> "Actualitzar APP Cl@ve"
            "gl" -> "Actualiza a aplicación Cl@ve"
            "va" -> "Actualitzar APP Cl@ve"
            "en" -> "Update Cl@ve APP"
            else -> "Actualizar APP Cl@ve"
        }
    }

    fun getAbraAppClave(idioma: String): String {
        return when (idioma) {
            "ca" -> "Obriu l'APP Cl@veu."
            "gl" -> "Abre a APP Cl@ve."
            "va" -> "Òbriga l'APP Cl@ve."
            "en" -> "Open the Cl@ve APP."
            else -> "Abra la APP Cl@ve."
        }
    }

    fun getActualiceAppClave(idioma: String): String {
        return when (idioma) {
            "ca" -> "Actualitzi a APP Cl@ve"
            "gl" -> "Actualiza a APP Cl@ve"
            "va" -> "Actualitze a APP Cl@ve"
            "en" -> "Upgrade to APP Cl@ve"
            else -> "Actualice a APP Cl@ve"
        }
    }

}

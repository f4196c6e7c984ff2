package es.selbezo.dgc.mobile.utils

// Lookups that take a language code and return the matching user-interface text,
// falling back to Spanish when no translation applies.
class IdiomaUtils {
    /**
     * Matching is exact and case-sensitive: only the lowercase codes "es", "ca", "gl", "va" and
     * "en" pick a branch. Anything else, including "", "ES" or "es-ES", reaches else and gets the
     * Spanish text. Every method in this class follows that pattern, so adding a language means
     * adding a branch to each method.
     */
    fun getIdentificarAlConyuge(idioma: String): String {
        when (idioma) {
            "es" -> {
                return "Identificar al cónyuge"
            }
            "ca" -> {
                return "Identificar el cònjuge"
            }
            "gl" -> {
                return "Identificar o cónxuxe"
            }
            "va" -> {
                // Here "va" returns the same text as "ca". Several other methods give the two
                // codes different wording, so the two branches cannot be merged across the class.
                return "Identificar el cònjuge"
            }
            "en" -> {
                return "Identify spouse"
            }
            else -> {
                // This fallback repeats the "es" value word for word, so a change to the Spanish
                // wording has to be made in both places in every method.
                return "Identificar al cónyuge"
            }
        }
    }

    fun getIdentificarUsuario(idioma: String): String {
        when (idioma) {
            "es" -> {
                return "Identificar usuario"
            }
            "ca" -> {
                // The "ca", "va" and "en" values end with a space and the "es" and "gl" values do
                // not. The length of the result and any equality check on it therefore depend on
                // the language.
                return "Identificar usuari "
            }
            "gl" -> {
                return "Identificar usuario"
            }
            "va" -> {
                return "Identificar usuari "
            }
            "en" -> {
                return "Identify user "
            }
            else -> {
                return "Identificar usuario"
            }
        }
    }

    fun getIdentificarUsuarioTitular(idioma: String): String {
        when (idioma) {
            "es" -> {
                return "Identificar usuario titular"
            }
            "ca" -> {
                return "Identificar usuari titular"
            }
            "gl" -> {
                return "Identificar usuario propietario"
            }
            "va" -> {
                return "Identificar usuari titular"
            }
            "en" -> {
                return "Identify owner user"
            }
            else -> {
                return "Identificar usuario titular"
            }
        }
    }

    fun getIdentificarme(idioma: String): String {
        when (idioma) {
            "es" -> {
                return "Identificarme"
            }
            "ca" -> {
                return "Identificar-me"
            }
            "gl" -> {
                return "Identificarme"
            }
            "va" -> {
                return "Identificar-me"
            }
            "en" -> {
                return "Identify me"
            }
            else -> {
                return "Identificarme"
            }
        }
    }

    fun getIdiomaAplicacion(idioma: String): String {
        when (idioma) {
            "es" -> {
                return "Idioma de la aplicación"
            }
            "ca" -> {
                return "Idioma de l'aplicació"
            }
            "gl" -> {
                return "Idioma da aplicación"
            }
            "va" -> {
                return "Idioma de l'aplicació"
            }
            "en" -> {
                return "APP language"
            }
            else -> {
                return "Idioma de la aplicación"
            }
        }
    }

    fun getIdiomaCambiado(idioma: String): String {
        when (idioma) {
            "es" -> {
                // Every branch stops at the preposition ("a", "to") with no trailing space. Any
                // text placed after it needs its own separator.
                return "Se ha cambiado correctamente el idioma a"
            }
            "ca" -> {
                return "S'ha canviat correctament l'idioma a"
            }
            "gl" -> {
                return "Cambiouse correctamente o idioma a"
            }
            "va" -> {
                return "S'ha canviat correctament l'idioma a"
            }
            "en" -> {
                return "Language successfully changed to"
            }
            else -> {
                return "Se ha cambiado correctamente el idioma a"
            }
        }
    }

    fun getIglesiaCatolica(idioma: String): String {
        when (idioma) {
            "es" -> {
                // The colon is part of the value in every branch, so a caller showing this as a
                // label gets the colon without adding one.
                return "Iglesia Católica:"
            }
            "ca" -> {
                return "Església Catòlica:"
            }
            "gl" -> {
                return "Igrexa Católica:"
            }
            "va" -> {
                return "Església Catòlica:"
            }
            "en" -> {
                return "Catholic church:"
            }
            else -> {
                return "Iglesia Católica:"
            }
        }
    }

    fun getImportante(idioma: String): String {
        when (idioma) {
            "es" -> {
                // "ca", "va" and "en" share "IMPORTANT:", and "es", "gl" and the fallback share
                // "IMPORTANTE:". Only these two forms can come back.
                return "IMPORTANTE:"
            }
            "ca" -> {
                return "IMPORTANT:"
            }
            "gl" -> {
                return "IMPORTANTE:"
            }
            "va" -> {
                return "IMPORTANT:"
            }
            "en" -> {
                return "IMPORTANT:"
            }
            else -> {
                return "IMPORTANTE:"
            }
        }
    }

    fun getIniciarSesion(idioma: String): String {
        when (idioma) {
            "es" -> {
                return "Iniciar sesión"
            }
            "ca" -> {
                return "Iniciar sessió"
            }
            "gl" -> {
                return "Iniciar sesión"
            }
            "va" -> {
                return "Iniciar sessió"
            }
            "en" -> {
                return "Sign in"
            }
            else -> {
                return "Iniciar sesión"
            }
        }
    }

    fun getAccederConUsuario(idioma: String): String {
        when (idioma) {
            "es" -> {
                return "Acceder con usuario"
            }
            "ca" -> {
                return "Accedir amb usuari"
            }
            "gl" -> {
                return "Acceso con usuario"
            }
            "va" -> {
                return "Accedir amb usuari"
            }
            "en" -> {
                return "Access with user"
            }
            else -> {
                return "Acceder con usuario"
            }
        }
    }

    fun getIrAAjustes(idioma: String): String {
        when (idioma) {
            "es" -> {
                return "Ir a ajustes"
            }
            "ca" -> {
                // "ca" gives "ajustaments" and "va" gives "ajustos", so this is one of the methods
                // where the two codes differ.
                return "Anar a ajustaments"
            }
            "gl" -> {
                return "Ir a axustes"
            }
            "va" -> {
                return "Anar a ajustos"
            }
            "en" -> {
                return "Go to settings"
            }
            else -> {
                return "Ir a ajustes"
            }
        }
    }

    fun getIrACarteraDeUsuarios(idioma: String): String {
        when (idioma) {
            "es" -> {
                return "Ir a cartera de usuarios"
            }
            "ca" -> {
                // The "ca" value has the article "la" before "cartera" and the "va" value does
                // not. Keep the branches separate when editing.
                return "Anar a la cartera d'usuaris"
            }
            "gl" -> {
                return "Ir á carteira de usuarios"
            }
            "va" -> {
                return "Anar a cartera d'usuaris"
            }
            "en" -> {
                return "Go to User portfolio"
            }
            else -> {
                return "Ir a cartera de usuarios"
            }
        }
    }

    fun getLimitesUsuariosDispositivos(idioma: String): String {
        when (idioma) {
            "es" -> {
                return "Número máximo de usuarios y dispositivos activos de un usuario titular"
            }
            "ca" -> {
                return "Nombre màxim d'usuaris i dispositius actius d'un usuari"
            }
            "gl" -> {
                return "Número máximo de usuarios e dispositivos activos dun usuario"
            }
            "va" -> {
                return "Nombre màxim d'usuaris i dispositius actius d'un usuari"
            }
            "en" -> {
                return "Maximum number of active users and devices of a user"
            }
            else -> {
                return "Número máximo de usuarios y dispositivos activos de un usuario titular"
            }
        }
    }

    fun getLogoAgenciaTributaria(idioma: String): String {
        when (idioma) {
            "es" -> {
                return "Logo Agencia Tributaria"
            }
            "ca" -> {
                // Every language has its own form of the agency name. "va" also adds "de l'" where
                // "ca" does not.
                return "Logotip Agència Tributària"
            }
            "gl" -> {
                return "Logo Axencia Tributaria"
            }
            "va" -> {
                return "Logo de l'Agència Tributària"
            }
            "en" -> {
                return "Tax Agency Logo"
            }
            else -> {
                return "Logo Agencia Tributaria"
            }
        }
    }

    fun getLogoClave(idioma: String): String {
        when (idioma) {
            "es" -> {
                // "Clave" is left as is in every branch. Only English changes the word order,
                // putting "Logo" last.
                return "Logo Clave"
            }
            "ca" -> {
                return "Logo Clave"
            }
            "gl" -> {
                return "Logo Clave"
            }
            "va" -> {
                return "Logo Clave"
            }
            "en" -> {
                return "Clave Logo"
            }
            else -> {
                return "Logo Clave"
            }
        }
    }

    fun getMasInformacion(idioma: String): String {
        when (idioma) {
            "es" -> {
                return "Más información"
            }
            "ca" -> {
                return "Més informació"
            }
            "gl" -> {
                return "Máis información"
            }
            "va" -> {
                return "Més informació"
            }
            "en" -> {
                return "More information"
            }
            else -> {
                return "Más información"
            }
        }
    }

    fun getMensajeAjustesAvisosPersonales(idioma: String): String {
        when (idioma) {
            "es" -> {
                // Every branch has the "{0}" placeholder, wrapped in parentheses in all but "en",
                // where it stands alone. This method returns the raw pattern, so whoever shows the
                // string has to replace {0}.
                return "Dispositivos móviles donde se encuentra identificado su usuario ({0}) y donde recibirá los avisos personales"
            }
            "ca" -> {
                return "Dispositius mòbils on es troba identificat el seu usuari ({0}) i on rebrà els avisos personals"
            }
            "gl" -> {
                return "Dispositivos móbiles nos que se identifica o teu usuario ({0}) e onde recibirás avisos persoais"
            }
            "va" -> {
                return "Dispositius mòbils on es troba identificat el seu usuari ({0}) i on rebrà els avisos personals"
            }
            "en" -> {
                return "Mobile devices where your username {0} is identified and where personal notices will be received"
            }
            else -> {
                return "Dispositivos móviles donde se encuentra identificado su usuario ({0}) y donde recibirá los avisos personales"
            }
        }
    }

    fun getMensajeAportarInformacionWeb(idioma: String): String {
        when (idioma) {
            "es" -> {
                // "es" and "en" name the service "Renta Web", while "ca", "gl" and "va" use "Renda
                // Web". Each value keeps its own spelling.
                return "Para poder presentar su declaración, debe aportar información adicional a través de Renta Web."
            }
            "ca" -> {
                return "Per poder presentar la declaració, heu d'aportar informació addicional a través de Renda Web."
            }
            "gl" -> {
                return "Para poder presentar a súa declaración, debe achegar información adicional a través de Renda Web."
            }
            "va" -> {
                return "Per poder presentar la declaració, heu d'aportar informació addicional a través de Renda Web."
            }
            "en" -> {
                return "In order to file your tax return, you must provide additional information on Renta Web."
            }
            else -> {
                return "Para poder presentar su declaración, debe aportar información adicional a través de Renta Web."
            }
        }
    }

    fun getMensajeAvisoEliminadoCorrectamente(idioma: String): String {
        when (idioma) {
            "es" -> {
                return "Se ha eliminado correctamente el aviso"
            }
            "ca" -> {
                return "S'ha eliminat correctament l'avís"
            }
            "gl" -> {
                return "Eliminouse correctamente o aviso"
            }
            "va" -> {
                return "S'ha eliminat correctament l'avís"
            }
            "en" -> {
                return "The notice has been correctly deleted."
            }
            else -> {
                return "Se ha eliminado correctamente el aviso"
            }
        }
    }

    fun getMensajeAvisosEliminadosCorrectamente(idioma: String): String {
        when (idioma) {
            "es" -> {
                return "Se han eliminado correctamente los avisos"
            }
            "ca" -> {
                return "S'han eliminat correctament els avisos"
            }
            "gl" -> {
                return "Elimináronse correctamente os avisos"
            }
            "va" -> {
                return "S'han eliminat correctament els avisos"
            }
            "en" -> {
                return "The notices have been correctly deleted"
            }
            else -> {
                return "Se han eliminado correctamente los avisos"
            }
        }
    }

    fun getMensajeAvisosPendientes(idioma: String): String {
        when (idioma) {
            "es" -> {
                // The wording is plural in every branch, whatever number replaces {0}. The
                // placeholder sits in the same position in each sentence, so any language can be
                // filled in the same way.
                return "Tiene {0} avisos sin leer"
            }
            "ca" -> {
                return "Té {0} avisos sense llegir"
            }
            "gl" -> {
                return "Ten {0} avisos sen ler"
            }
            "va" -> {
                return "Té {0} avisos sense llegir"
            }
            "en" -> {
                return "You have {0} unread notices"
            }
            else -> {
                return "Tiene {0} avisos sin leer"
            }
        }
    }

    fun getMensajeCarteraActivaDispositivo(idioma: String): String {
        when (idioma) {
            "es" -> {
                return "Recuerde que sólo puede estar activo un dispositivo para un usuario."
            }
            "ca" -> {
                // "ca" opens with "Recordi" and "va" with "Recorde". This is another method where
                // the two codes return different text.
                return "Recordi que només pot estar activat un dispositiu per a un usuari."
            }
            "gl" -> {
                return "Recorde que só pode estar activo un dispositivo para un usuario."
            }
            "va" -> {
                return "Recorde que només pot estar activat un dispositiu per a un usuari."
            }
            "en" -> {
                return "Remember that only one device can be active for one username."
            }
            else -> {
                return "Recuerde que sólo puede estar activo un dispositivo para un usuario."
            }
        }
    }

    fun getMensajeCarteraLocal(idioma: String): String {
        when (idioma) {
            "es" -> {
                return "Gestionar los dispositivos móviles y las carteras de usuarios en las que se encuentra identificado el usuario."
            }
            "ca" -> {
                return "Gestionar els dispositius mòbils i les carteres d'usuaris en què es troba identificat l'usuari."
            }
            "gl" -> {
                return "Xestionar os dispositivos móbiles e as carteiras de usuarios nas que se encontra identificado o usuario."
            }
            "va" -> {
                // "va" says "en les quals" where "ca" says "en què". As elsewhere in this class,
                // the two codes are not interchangeable.
                return "Gestionar els dispositius mòbils i les carteres d'usuaris en les quals es troba identificat l'usuari."
            }
            "en" -> {
                return "Manage the mobile devices and user portfolios where the user is identified."
            }
            else -> {
                return "Gestionar los dispositivos móviles y las carteras de usuarios en las que se encuentra identificado el usuario."
            }
        }
    }

    fun getMensajeCasillaVacia(idioma: String): String {
        when (idioma) {
            "es" -> {
                return "La casilla no puede estar vacía"
            }
            "ca" -> {
                return "La casella no pot estar buida"
            }
            "gl" -> {
                return "O recadro non pode estar baleiro"
            }
            "va" -> {
                return "La casella no pot estar buida"
            }
            "en" -> {
                return "Box cannot be empty"
            }
            else -> {
                return "La casilla no puede estar vacía"
            }
        }
    }

    fun getMensajeCerrarSesion(idioma: String): String {
        when (idioma) {
            "es" -> {
                // Only the Spanish value and its fallback open with "¿". The other languages use a
                // closing question mark alone.
                return "¿Está usted seguro de que quiere cerrar la sesión?"
            }
            "ca" -> {
                return "Està segur que vol tancar la sessió?"
            }
            "gl" -> {
                return "Está vostede seguro de que quere pechar a sesión?"
            }
            "va" -> {
                return "Està segur que vol tancar la sessió?"
            }
            "en" -> {
                return "Are you sure you wish to close the session?"
            }
            else -> {
                return "¿Está usted seguro de que quiere cerrar la sesión?"
            }
        }
    }

}

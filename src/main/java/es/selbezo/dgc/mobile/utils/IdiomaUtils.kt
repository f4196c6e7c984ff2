package es.selbezo.dgc.mobile.utils

import es.selbezo.dgc.mobile.idiomas.*

// Functions that return a UI text for a given language code, such as
// "ca", "es", "gl", "va" or "en", and fall back to Spanish otherwise.
class IdiomaUtils {

    /**
     * The codes are matched by exact, case-sensitive string equality. "ES", "es-ES", "ca_ES" or a
     * blank string match none of them and fall through to the Spanish else branch instead of
     * failing. The constants are private, so callers must pass the bare two-letter codes.
     */
    companion object {
        private const val IDIOMA_ESPANYOL = "es"
        private const val IDIOMA_CATALAN = "ca"
        /**
         * "va" is kept separate from "ca" on purpose. Several getters return the same text for
         * both, but others differ (getMensajeIntentarMasTarde, getMensajeOtroDispositivo,
         * getMensajeNoIdentificado), so the two keys cannot be merged into one branch.
         */
        private const val IDIOMA_CAT_VAL = "va"
        private const val IDIOMA_GALLEGO = "gl"
        private const val IDIOMA_INGLES = "en"

        /**
         * Shared by every when below as the Valencian branch. Changing this value changes which code
         * selects those texts in all getters at once.
         */
        const val ES_IDIOMA_VALENCIANO: String = "va"
    }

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

    // Language-dependent text helpers: each function returns the localized help text or
    // label for the given language code, falling back to Spanish for any other code.
    /**
     * Returns the help text shown when a user is added. In every branch the sentence starts by
     * saying the user was added to the active device.
     */
    fun getAyudaUsuario(idioma: String): String {
        // Matching is exact and case-sensitive, so "EN", "es-ES" or an empty string all fall
        // through to the Spanish text. Every function in this class follows the same rule.
        return when (idioma) {
            "va" -> "s'ha afegit en el dispositiu actiu de l'usuari, identificant-li introduint o obtenint el número de referència en l'APP (amb casella/IBAN, amb Cl@ve Mòbil, amb Cl@ve PIN o amb certificat electrònic)."
            "ca" -> "s'ha afegit al dispositiu actiu de l'usuari, identificant-lo introduint o obtenint el número de referència a l'APP (amb casella/IBAN, amb Cl@ve Móvil, amb Cl@ve PIN o amb certificat electrònic)."
            "gl" -> "Engadiuse ao dispositivo activo do usuario, identificándoo mediante a introdución ou obtención do número de referencia na APP (con recadro/IBAN, con Cl@ve Móvil, con Cl@ve PIN ou con certificado electrónico)."
            "en" -> "It has been added to the user's active device, identifying the user by entering or obtaining the reference number in the app (with a checkbox/IBAN, with Cl@ve PIN or with an electronic certificate)."
            else -> "Se ha añadido en el dispositivo activo del usuario, identificándole introduciendo u obteniendo el número de referencia en la APP (con casilla/IBAN, con Cl@ve Móvil, con Cl@ve PIN o con certificado electrónico)."
        }
    }

    /**
     * All five texts describe one state: the session is started and the reference number is valid.
     */
    fun getAyudaUsuarioActivo(idioma: String): String {
        return when (idioma) {
            "va" -> "La seua sessió està iniciada (el seu número de referència és vàlid) i pot accedir a les gestions personalitzades en l'APP"
            "ca" -> "La vostra sessió està iniciada (el vostre número de referència és vàlid) i podeu accedir a les gestions personalitzades a l'APP"
            "gl" -> "Comeza a túa sesión (o teu número de referencia é válido) e podes acceder a trámites personalizados na APP"
            "en" -> "Your session is started (your reference number is valid) and you can access personalized procedures in the APP"
            else -> "Su sesión está iniciada (su número de referencia es válido) y puede acceder a las gestiones personalizadas en la APP"
        }
    }

    /**
     * The Spanish text lists Cl@ve Móvil as an accepted method, while the other four list only
     * Cl@ve PIN and the electronic certificate. Editing one branch does not update the others.
     */
    fun getAyudaUsuarioTitular(idioma: String): String {
        return when (idioma) {
            "va" -> "És el primer usuari que s'ha identificat al dispositiu i identifica de forma unívoca el dispositiu actiu i la relació d'usuaris i avisos de novetats i personals de cadascun. Per la seua seguretat, s'ha d'identificar amb Cl@ve PIN o amb un certificat electrònic."
            "ca" -> "És el primer usuari que s'ha identificat al dispositiu i identifica de forma unívoca el dispositiu actiu i la relació d'usuaris i avisos de novetats i personals de cada un. Per la seva seguretat, s'ha d'identificar amb Cl@ve PIN o amb un certificat electrònic."
            "gl" -> "É o primeiro usuario que se identificou no dispositivo e identifica de forma unívoca ao dispositivo activo e a relación de usuarios e avisos de novidades e persoais de cada un deles. Pola súa seguridade, require identificalo con Cl@ve PIN ou con certificado electrónico."
            "en" -> "It is the first user that has been identified in the device, unequivocally identifying the active device and the list of users and the news and personal alerts for each one of them. For your security, you need to identify yourself with Cl@ve PIN or with an electronic certificate."
            else -> "Es el primer usuario que se ha identificado en el dispositivo e identifica de forma unívoca al dispositivo y a la relación de usuarios y avisos de novedades y personales de cada uno de ellos. Por su seguridad, requiere identificarse con Cl@ve Móvil, con Cl@ve PIN o con certificado electrónico."
        }
    }

    /**
     * The limits of 20 users and 18 months are written into each of the five texts rather than
     * shared. Changing a limit means editing every branch. Each "\n" splits the text into three
     * separate paragraphs.
     */
    fun getAyudaLimitesUsuariosDispositivos(idioma: String): String {
        return when (idioma) {
            "va" -> "Només pot estar actiu un dispositiu per a un usuari. Si activa un altre dispositiu mòbil per a este usuari, es recuperaran els seus usuaris i avisos i es desactivarà el dispositiu que tenia abans.\nEl dispositiu actiu d'un usuari pot tenir identificats fins a 20 usuaris.\nEs recuperaran els avisos de novetats i personals dels últims 18 mesos."
            "ca" -> "Només pot estar actiu un dispositiu per a un usuari. Si activa un altre dispositiu mòbil per a aquest usuari, es recuperaran els seus usuaris i avisos i es desactivarà el dispositiu que tenia abans.\nEl dispositiu actiu d'un usuari pot tenir identificats fins a 20 usuaris.\nEs recuperaran els avisos de novetats i personals dels últims 18 mesos."
            "gl" -> "Só pode estar activo un dispositivo para un usuario. Se activases outro dispositivo móbil para ese usuario, recuperaranse os teus usuarios e avisos e desactivarase o dispositivo que tiveses previamente.\nO dispositivo activo dun usuario pode ter identificados ata 20 usuarios.\nRecuperaranse os avisos de novidades e persoais dos últimos 18 meses."
            "en" -> "Only one device can be active for one user. If you activate another mobile device for that user, your users and alerts will be retrieved and the device you previously had will be deactivated.\nA user's active device can have up to 20 users identified.\nNews and personal alerts for the last 18 months will be retrieved."
            else -> "Sólo puede estar activo un dispositivo para un usuario titular. Si activara otro dispositivo móvil para ese usuario, se recuperarán sus usuarios y avisos y se desactivará el dispositivo que tuviera previamente. \nEl dispositivo activo de un usuario titular puede tener identificados hasta 20 usuarios.\nSe recuperarán los avisos de novedades y personales de los últimos 18 meses."
        }
    }

    /**
     * "va" and "ca" share one string in this function. To give them different wording, split them
     * into separate branches.
     */
    fun getAyudaCarteraDeUsuarios(idioma: String): String {
        return when (idioma) {
            "va", "ca" -> "Ajuda d'usuaris"
            "gl" -> "Axuda de usuarios"
            "en" -> "User help"
            else -> "Ayuda de usuarios"
        }
    }

    /**
     * The "va" and "ca" texts differ only in the verb phrase "si s'identifica" versus "si
     * identifica". Each "\n" starts a new paragraph, as it does in the other help texts.
     */
    fun getAyudaCarteraServidoresAeat(idioma: String): String {
        return when (idioma) {
            "va" -> "Tots els usuaris i avisos estan emmagatzemats i se sincronitzen de forma segura als servidors de l'AEAT.\nSi canvia de dispositiu mòbil, podrà recuperar de manera senzilla la relació d'usuaris i avisos si s'identifica amb Cl@ve PIN o amb un certificat electrònic el primer usuari del dispositiu"
            "ca" -> "Tots els usuaris i avisos estan emmagatzemats i se sincronitzen de forma segura als servidors de l'AEAT.\nSi canvia de dispositiu mòbil, podrà recuperar de manera senzilla la relació d'usuaris i avisos si identifica amb Cl@ve PIN o amb un certificat electrònic el primer usuari del dispositiu"
            "gl" -> "Todos os usuarios e avisos están almacenados e sincronízanse de forma segura nos servidores da AEAT.\nSe cambias de dispositivo móbil, poderás recuperar de forma sinxela a relación de usuarios e avisos ao te identificares con Cl@ve PIN ou certificado electrónico ao primeiro usuario do dispositivo."
            "en" -> "All users and alerts are securely stored and synchronised on the AEAT servers.\nIf you change your mobile device, you can easily recover the list of users and alerts by identifying the first user of the device with Cl@ve PIN or with an electronic certificate."
            else -> "Todos los usuarios y avisos están almacenados y se sincronizan de forma segura en los servidores de la AEAT.\nSi cambias de dispositivo móvil, podrás recuperar de forma sencilla a la relación de usuarios y avisos identificando con Cl@ve Móvil, con Cl@ve PIN o con certificado electrónico al primer usuario titular del dispositivo móvil."
        }
    }

    /**
     * The first line is the registration requirement for the first user. After the "\n", the
     * second line explains the authentication prompt shown each time the app is opened.
     */
    fun getAyudaRequisitosCarteraServidoresAeat(idioma: String): String {
        return when (idioma) {
            "va" -> "El primer usuari que s'identifique al dispositiu ha d'estar registrat a Cl@ve o amb el certificat electrònic.\nSi el dispositiu està actiu, per la seua seguretat, en cada obertura de l'APP se sol·licitarà el factor d'autenticació de l'usuari al dispositiu (patró, PIN, empremta dactilar, reconeixement facial, etc.)."
            "ca" -> "El primer usuari que s'identifiqui al dispositiu ha d'estar registrat a Cl@ve o amb el certificat electrònic.\nSi el dispositiu està actiu, per la seva seguretat, en cada obertura de l'APP se sol·licitarà el factor d'autenticació de l'usuari al dispositiu (patró, PIN, empremta dactilar, reconeixement facial, etc.)."
            "gl" -> "O primeiro usuario que identifiques no dispositivo debe estar rexistrado en Cl@ve ou co seu certificado electrónico.\nSe o dispositivo está activo, pola túa seguridade, en cada apertura da APP solicitarase o factor de autenticación do usuario no dispositivo (padrón, PIN, pegada dactilar, recoñecemento facial etc.)."
            "en" -> "The first user you identify on the device must be registered in Cl@ve or with their electronic certificate.\nIf the device is active, for your security, each time the app is opened, the user's authentication factor on the device (pattern, PIN, fingerprint, facial recognition, etc.) will be requested."
            else -> "El primer usuario que se identifique en el dispositivo debe estar registrado en Cl@ve o con su certificado electrónico.\nSi el dispositivo está activo, por su seguridad, en cada apertura de la APP se solicitará el factor de autenticación del usuario en el dispositivo (patrón, PIN, huella dactilar, reconocimiento facial, etc.)."
        }
    }

    /**
     * "va" and "ca" share the Catalan text, while the Spanish fallback alone adds "titular".
     */
    fun getAyudaGestionarUsuarioNavegador(idioma: String): String {
        return when (idioma) {
            "va", "ca" -> "També pot gestionar el dispositiu actiu de l'usuari i la relació d'usuaris i avisos des de la Seu Electrònica de l'Agència Tributària."
            "gl" -> "Tamén podes xestionar o dispositivo activo do usuario e a relación de usuarios e avisos dende a Sede electrónica da Axencia Tributaria."
            "en" -> "You can also manage the user’s active device and the list of users and alerts from the Tax Agency E-Office."
            else -> "También puedes gestionar el dispositivo activo del usuario titular y la relación de usuarios y avisos desde la Sede electrónica de la Agencia Tributaria."
        }
    }

    /**
     * "gl" and "es" share the Spanish word, so listing them gives the same result as the else
     * branch.
     */
    fun getBuscar(idioma: String): String {
        return when (idioma) {
            "va", "ca" -> "Cercar"
            "gl", "es" -> "Buscar"
            "en" -> "Search"
            else -> "Buscar"
        }
    }

    fun getCancelar(idioma: String): String {
        return when (idioma) {
            "va", "ca" -> "Cancel·lar"
            "gl", "es" -> "Cancelar"
            "en" -> "Cancel"
            else -> "Cancelar"
        }
    }

    fun getCargandoAvisos(idioma: String): String {
        return when (idioma) {
            "va", "ca" -> "Carregant avisos..."
            "gl", "es" -> "Cargando avisos..."
            "en" -> "Loading alerts..."
            else -> "Cargando avisos..."
        }
    }

    fun getCarteraDeUsuarios(idioma: String): String {
        return when (idioma) {
            "va", "ca" -> "Cartera d'usuaris"
            "gl" -> "Carteira de usuarios"
            "en" -> "User portfolio"
            else -> "Cartera de usuarios"
        }
    }

    /**
     * Unlike most labels here, "va" and "ca" have different wording in this function. The ellipsis
     * also varies: "…" (one character) in the "ca" and Spanish texts, and "..." in "va" and "en".
     */
    fun getCargandoConfiguracion(idioma: String): String {
        return when (idioma) {
            "va" -> "Carregant la configuració..."
            "ca" -> "Carregant configuració…"
            "gl", "es" -> "Cargando configuración …"
            "en" -> "Loading configuration ..."
            else -> "Cargando configuración …"
        }
    }

    /**
     * The ellipsis is the single "…" character with a leading space, except in "en", which uses
     * "...". Any code that compares or trims these labels sees different lengths per language.
     */
    fun getCargandoCarteraDeUsuarios(idioma: String): String {
        return when (idioma) {
            "va", "ca" -> "Carregant usuaris …"
            "gl", "es" -> "Cargando usuarios …"
            "en" -> "Loading users ..."
            else -> "Cargando usuarios …"
        }
    }

    /**
     * Only the Spanish text says "titular". The other languages say just the user's active device,
     * so the two can differ on screen.
     */
    fun getCarteraTitular(idioma: String): String {
        return when (idioma) {
            "va", "ca" -> "Dispositiu actiu de l'usuari"
            "gl" -> "Dispositivo activo do usuario"
            "en" -> "Active user device"
            else -> "Dispositivo activo del usuario titular"
        }
    }

    /**
     * Each translation keeps "{0}" exactly once, and the placeholder is returned as-is. The caller
     * has to substitute the user, so any new language must keep the same token.
     */
    fun getCarteraNubeNegrita(idioma: String): String {
        return when (idioma) {
            "va" -> "Actualment este és el dispositiu actiu de {0}."
            "ca" -> "Actualment aquest és el dispositiu actiu de {0}."
            "gl" -> "Actualmente este é o dispositivo activo de {0}."
            "en" -> "This is currently the active device of {0}."
            else -> "Actualmente este es el dispositivo activo de {0}."
        }
    }

    // Maps a language code to the display text for a given interface label, falling back
    // to Spanish when the code is not one of the supported languages.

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

    // Localized interface strings for a given language code; unknown codes fall back to Spanish.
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

    // Lookups that take a language code and return the matching user-interface text,
    // falling back to Spanish when no translation applies.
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

    // IdiomaUtils holds the functions that return localized message texts
    // for a language code, choosing the text by comparing the code against each supported language.

    /**
     * Matching is exact, case-sensitive String equality, so "ES", "es-ES", "" or any unlisted code
     * falls through to else and gets the Spanish text. The else branch repeats the "es" text, so
     * the two must be edited together in every function here. The same rules hold for every other
     * function in this class.
     */
    fun getMensajeCodigoVerificacion(idioma: String): String =
            when(idioma) {
                "es" -> "El código de verificación (CSV) de la declaración que ha presentado es:"
                "ca" -> "El codi de verificació (CSV) de la declaració que ha presentat és:"
                "va" -> "El codi de verificació (CSV) de la declaració que ha presentat és:"
                "gl" -> "O código de verificación (CSV) da declaración que presentou é:"
                "en" -> "The secure verification code (CSV) for the tax return filed is: "
                else -> "El código de verificación (CSV) de la declaración que ha presentado es:"
            }

    /**
     * Static advice to check the app's notification settings. It takes no placeholders.
     */
    fun getMensajeConfiguracionNotificacionesPush(idioma: String): String =
            when(idioma) {
                "es" -> "Para poder recibir las notificaciones push con los avisos de novedades y personales en su dispositivo, compruebe los ajustes configurados para esta aplicación."
                "ca" -> "Per poder rebre les notificacions push amb els avisos de novetats i personals en el dispositiu, comprovi els ajustaments configurats per a aquesta aplicació."
                "va" -> "Per a poder rebre les notificacions push amb els avisos de novetats i personals en el seu dispositiu, comprove els ajustos configurats per a aquesta aplicació."
                "gl" -> "Para poder recibir as notificacións push cos avisos de novidades e persoais no seu dispositivo, comprobe os axustes configurados para esta aplicación."
                "en" -> "In order to receive push notifications with news and personal notices on your device, check the settings for the APP."
                else -> "Para poder recibir las notificaciones push con los avisos de novedades y personales en su dispositivo, compruebe los ajustes configurados para esta aplicación."
            }

    /**
     * Used when there is more than one return for the current year. The status has to be checked
     * on Renta Web instead.
     */
    fun getMensajeConsultarEstadoRentaWeb(idioma: String): String =
            when(idioma) {
                "es" -> "Dispone de más de una declaración en el ejercicio actual. Para la consulta del estado de tramitación debe ir a Renta Web"
                "ca" -> "Disposa de més d'una declaració en l'exercici actual. Per a la consulta de l'estat de tramitació ha d'anar a Renda Web"
                "va" -> "Té més d'una declaració en l'exercici actual. Per a la consulta de l'estat de tramitació ha d'anar a Renda Web"
                "gl" -> "Dispón de máis dunha declaración no exercicio actual. Para a consulta do estado de tramitación, debe ir a Renda Web"
                "en" -> "You have more than one tax return for the current year. To check the processing status, you must go to Renta Web."
                else -> "Dispone de más de una declaración en el ejercicio actual. Para la consulta del estado de tramitación debe ir a Renta Web"
            }

    /**
     * Supplementary returns are not filed here. This text sends the user on to Renta Web.
     */
    fun getMensajeContinuarRentaWeb(idioma: String): String =
            when(idioma) {
                "es" -> "Si desea realizar una declaración complementaria tendría que continuar en Renta Web."
                "ca" -> "Si vol fer una declaració complementària hauria de continuar a Renda Web."
                "va" -> "Si vol fer una declaració complementària hauria de continuar a Renda Web."
                "gl" -> "Se quere realizar unha declaración complementaria, tería que continuar en Renda Web."
                "en" -> "If you want to file a supplementary tax return, you would have to continue on Renta Web."
                else -> "Si desea realizar una declaración complementaria tendría que continuar en Renta Web."
            }

    /**
     * The digit count is part of the text itself. If the number of digits asked for elsewhere
     * changes, every translation here has to change with it.
     */
    fun getMensajeCuentaBancaria(idioma: String): String =
            when(idioma) {
                "es" -> "Últimos 5 dígitos de la cuenta bancaria en la que figure como titular"
                "ca" -> "Últims 5 dígits del compte bancari en què figuri com a titular"
                "va" -> "Últims 5 dígits del compte bancari en el qual figure com a titular"
                "gl" -> "Últimos 5 díxitos da conta bancaria na que figure como titular"
                "en" -> "Last 5 digits of your bank account"
                else -> "Últimos 5 dígitos de la cuenta bancaria en la que figure como titular"
            }

    /**
     * Validation message for an empty bank account field.
     */
    fun getMensajeCuentaBancariaVacia(idioma: String): String =
            when(idioma) {
                "es" -> "La cuenta bancaria no puede estar vacía"
                "ca" -> "El compte bancari no pot estar buit"
                "va" -> "El compte bancari no pot estar buit"
                "gl" -> "A conta bancaria non pode estar baleira"
                "en" -> "Bank account cannot be empty"
                else -> "La cuenta bancaria no puede estar vacía"
            }

    /**
     * The literal {0} is left in the text and is not replaced here. It stands for the tax year of
     * the listed returns ("Tax Year {0}" in English). Every branch keeps the marker, so a caller
     * that substitutes the year works whichever language is chosen.
     */
    fun getMensajeDeclaracionesPresentadas(idioma: String): String =
            when(idioma) {
                "es" -> "Estas son las declaraciones que ya ha presentado en el ejercicio {0}:"
                "ca" -> "Aquestes són les declaracions que ja ha presentat en l'exercici {0}:"
                "va" -> "Aquestes són les declaracions que ja ha presentat en l'exercici {0}:"
                "gl" -> "Estas son as declaracións que xa presentou no exercicio {0}:"
                "en" -> "The following tax returns have already been filed for Tax Year {0}:"
                else -> "Estas son las declaraciones que ya ha presentado en el ejercicio {0}:"
            }

    /**
     * Confirmation text shown before a device is disabled. It states that user and notice data on
     * the device will be deleted.
     */
    fun getMensajeDesactivarDispositivo(idioma: String): String =
            when(idioma) {
                "es" -> "Si desactiva este dispositivo, se eliminará la información de usuarios y avisos de este dispositivo, ¿está seguro?"
                "ca" -> "Si desactiveu aquest dispositiu, s'eliminarà la informació d'usuaris i avisos d'aquest dispositiu. N'esteu segur?"
                "va" -> "Si desactiva aquest dispositiu, s'eliminarà la informació d'usuaris i avisos d'aquest dispositiu, n'està segur?"
                "gl" -> "Se desactiva este dispositivo, eliminarase a información de usuarios e avisos deste dispositivo. Está seguro?"
                "en" -> "If you disable this device, user information and notices will be deleted from this device, are you sure?"
                else -> "Si desactiva este dispositivo, se eliminará la información de usuarios y avisos de este dispositivo, ¿está seguro?"
            }

    /**
     * {0} is the holder and {1} the holder's DNI/NIE, filled in by the caller because this
     * function returns the raw pattern. All five translations keep both markers in the same order,
     * so a new language must keep them too. Otherwise the two values would land in the wrong
     * places.
     */
    fun getMensajeDispositivoActivadoTitular(idioma: String): String =
            when(idioma) {
                "es" -> "Se ha activado este dispositivo con la cartera de usuarios del titular {0} (DNI/NIE {1}). Si tenía usuarios y avisos en la cartera, se han recuperado."
                "ca" -> "S'ha activat aquest dispositiu amb la cartera d'usuaris del titular {0} (DNI/NIE {1}). Si teníeu usuaris i avisos en la cartera, s'han recuperat."
                "va" -> "S'ha activat aquest dispositiu amb la cartera d'usuaris del titular {0} (DNI/NIE {1}). Si teníeu usuaris i avisos en la cartera, s'han recuperat."
                "gl" -> "Activouse este dispositivo coa carteira de usuarios do titular {0} (DNI/NIE {1}). Se tiña usuarios e avisos na carteira, recuperáronse."
                "en" -> "This device has been enabled with the user portfolio of holder {0} (DNI/NIE {1}). If you had users and notices in the portfolio, they have been recovered."
                else -> "Se ha activado este dispositivo con la cartera de usuarios del titular {0} (DNI/NIE {1}). Si tenía usuarios y avisos en la cartera, se han recuperado."
            }

    /**
     * Singular form for deleting one notice. The next function is the plural counterpart, and
     * callers pick between them.
     */
    fun getMensajeEliminarAviso(idioma: String): String =
            when(idioma) {
                "es" -> "Va a eliminar de este dispositivo el aviso."
                "ca" -> "Eliminarà d'aquest dispositiu l'avís."
                "va" -> "Eliminarà l'avís d'aquest dispositiu"
                "gl" -> "Vai eliminar deste dispositivo o aviso."
                "en" -> "You are going to delete the notice from this device."
                else -> "Va a eliminar de este dispositivo el aviso."
            }

    /**
     * Plural counterpart of the single-notice text above.
     */
    fun getMensajeEliminarAvisos(idioma: String): String =
            when(idioma) {
                "es" -> "Va a eliminar de este dispositivo los avisos."
                "ca" -> "Eliminarà d'aquest dispositiu els avisos."
                "va" -> "Eliminarà els avisos d'aquest dispositiu"
                "gl" -> "Vai eliminar deste dispositivo os avisos."
                "en" -> "You are going to delete the notices this device."
                else -> "Va a eliminar de este dispositivo los avisos."
            }

    /**
     * {0} is the user and {1} the device. Every translation puts the user before the device, so
     * the caller's argument order does not depend on the language.
     */
    fun getMensajeEliminarDispositivo(idioma: String): String =
            when(idioma) {
                "es" -> "¿Desea eliminar el usuario {0} del dispositivo {1}?"
                "ca" -> "Voleu eliminar l'usuari {0} del dispositiu {1}?"
                "va" -> "Vol eliminar l'usuari {0} del dispositiu {1}?"
                "gl" -> "Desexa eliminar o usuario {0} do dispositivo {1}?"
                "en" -> "Do you wish to delete user {0} from the device {1}?"
                else -> "¿Desea eliminar el usuario {0} del dispositivo {1}?"
            }

    fun getMensajeEliminarUsuario(idioma: String): String =
            when(idioma) {
                "es" -> "Va a eliminar de este dispositivo al usuario"
                "ca" -> "Eliminarà d'aquest dispositiu l'usuari"
                "va" -> "Eliminarà d'aquest dispositiu l'usuari"
                "gl" -> "Vai eliminar deste dispositivo ou usuario"
                "en" -> "You are going to delete user {0} from this device"
                else -> "Va a eliminar de este dispositivo al usuario"
            }

    /**
     * {0} is the user to remove and {1} the holder whose user portfolio contains them. The order
     * is the same in all branches.
     */
    fun getMensajeEliminarUsuarioDelTitular(idioma: String): String =
            when(idioma) {
                "es" -> "¿Desea eliminar el usuario {0} de la cartera de usuarios del titular {1}?"
                "ca" -> "Voleu eliminar l'usuari {0} de la cartera d'usuaris del titular {1}?"
                "va" -> "Vol eliminar l'usuari {0} de la cartera d'usuaris del titular {1}?"
                "gl" -> "Desexa eliminar o usuario {0} da carteira de usuarios do titular {1}?"
                "en" -> "Do you wish to delete user {0} from the user portfolio of holder {1}?"
                else -> "¿Desea eliminar el usuario {0} de la cartera de usuarios del titular {1}?"
            }

    /**
     * {0} and {1} appear in the same order in every branch. Any text added for a new language must
     * keep both markers and their order.
     */
    fun getMensajeErrorDispositivoNoActivo(idioma: String): String =
            when(idioma) {
                "es" -> "Este dispositivo móvil no es el activo para el usuario {0} ({1})."
                "ca" -> "Aquest dispositiu mòbil no és el que està activat per a l'usuari {0} ({1})."
                "va" -> "Este dispositiu mòbil no és el que està activat per a l'usuari {0} ({1})."
                "gl" -> "Este dispositivo móbil non é o activo para o usuario {0} ({1})."
                "en" -> "This mobile device has not been activated for user {0} ({1})."
                else -> "Este dispositivo móvil no es el activo para el usuario {0} ({1})."
            }

    /**
     * Only {0} (the user) is substituted. The upper-case words name on-screen choices, so their
     * wording has to match the button labels shown in each language.
     */
    fun getMensajeErrorNumeroDeReferenciaTitularCaducado(idioma: String): String =
            when(idioma) {
                "es" -> "El número de referencia del usuario {0} del dispositivo activo está caducado. Puede seleccionar RENOVAR para obtener un nuevo número de referencia o en LO HARÉ EN OTRO MOMENTO para seleccionar a otro usuario."
                "ca" -> "El número de referència de l'usuari {0} del dispositiu actiu està caducat. Podeu seleccionar RENOVAR per obtenir un nou número de referència o en HO FARÉ EN UN ALTRE MOMENT per seleccionar un altre usuari."
                "va" -> "El número de referència de l'usuari {0} del dispositiu actiu està caducat. Pot seleccionar RENOVAR per a obtindre un nou número de referència o en HO FARÉ EN UN ALTRE MOMENT per a seleccionar a un altre usuari."
                "gl" -> "O número de referencia do usuario {0} do dispositivo activo caducou. Podes seleccionar RENOVAR para obter un novo número de referencia ou FAREINO OUTRA VEZ para seleccionar outro usuario."
                "en" -> "Username {0} reference number on the active device has expired. You can select RENEW to obtain a new reference number or I'LL DO IT AT ANOTHER TIME to select another username"
                else -> "El número de referencia del usuario {0} del dispositivo activo está caducado. Puede seleccionar RENOVAR para obtener un nuevo número de referencia o en LO HARÉ EN OTRO MOMENTO para seleccionar a otro usuario."
            }

    /**
     * Uses the same {0} holder and {1} DNI/NIE markers as the activation message above. Keeping
     * both functions in the same positional order lets a caller pass the same two arguments to
     * either one.
     */
    fun getMensajeErrorNumeroDeReferenciaTitularErroneo(idioma: String): String =
            when(idioma) {
                "es" -> "Se ha desactivado el dispositivo para la cartera de usuarios del titular {0} (DNI/NIE {1}). El motivo es que el usuario titular tiene un número de referencia erróneo en este dispositivo."
                "ca" -> "El dispositiu per a la cartera d'usuaris del titular {0} (DNI/NIE {1}) s'ha desactivat. El motiu és que lusuari titular té un número de referència erroni en aquest dispositiu."
                "va" -> "S'ha desactivat el dispositiu per a la cartera d'usuaris del titular {0} (DNI/NIE {1}). El motiu és que l'usuari titular té un número de referència erroni en este dispositiu."
                "gl" -> "Desactivouse o dispositivo para a carteira de usuarios do titular {0} (DNI/NIE {1}). O motivo é que o usuario propietario ten o número de referencia incorrecto neste dispositivo."
                "en" -> "The device has been deactivated for the user portfolio of the holder {0} (DNI/NIE {1}). The reason is that the owner user has the wrong reference number on this device."
                else -> "Se ha desactivado el dispositivo para la cartera de usuarios del titular {0} (DNI/NIE {1}). El motivo es que el usuario titular tiene un número de referencia erróneo en este dispositivo."
            }

    /**
     * Explains which date to enter: the DNI expiry date, or the issue date when the DNI is
     * permanent.
     */
    fun getMensajeExplicacionFecha(idioma: String): String =
            when(idioma) {
                "es" -> "Fecha de Validez de su DNI (o Fecha de Expedición si es un DNI Permanente)"
                "ca" -> "Data de validesa del seu DNI (o Data d'Expedició si és un DNI permanent)"
                "va" -> "Data de validesa del DNI (o la data d'expedició si és un DNI permanent)"
                "gl" -> "Data de validez do DNI ( ou a data de expedición se é un DNI permanente)"
                "en" -> "DNI Expiry Date (or Issue Date in the case of Permanent DNIs)"
                else -> "Fecha de Validez de su DNI (o Fecha de Expedición si es un DNI Permanente)"
            }

    /**
     * Validation message for an empty date. It pairs with the empty bank account message above.
     */
    fun getMensajeFechaVacia(idioma: String): String =
            when(idioma) {
                "es" -> "La fecha no puede estar vacía"
                "ca" -> "La data no pot estar buida"
                "va" -> "La data no pot estar buida"
                "gl" -> "A data non pode estar baleira"
                "en" -> "Date cannot be empty"
                else -> "La fecha no puede estar vacía"
            }

    // Returns user-facing message texts for a given language code (ca, va, gl, en,
    // and Spanish as the default).

    /**
     * Every getter has the same shape: one branch per code, plus an else branch that repeats the
     * "es" text word for word. Changing the Spanish wording therefore means editing two lines in
     * each method, or Spanish and unknown codes will start to show different text. The parameter
     * is non-null, and no input raises an error.
     */
    fun getMensajePerfiles(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Seleccioni un usuari per accedir als avisos personals"
            IDIOMA_ESPANYOL -> "Seleccione un usuario para acceder a sus avisos personales"
            IDIOMA_CAT_VAL -> "Seleccioni un usuari per accedir als avisos personals"
            IDIOMA_GALLEGO -> "Seleccione un usuario para acceder aos seus avisos persoais"
            IDIOMA_INGLES -> "Select a user to go to their personal notices"
            else -> "Seleccione un usuario para acceder a sus avisos personales"
        }

    }

    /**
     * The English text names a tax return. The Galician text uses a word for refund, while the
     * others use declaration, so the wording is not uniform across codes.
     */
    fun getMensajeOtroDispositivo(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Si voleu accedir a la vostra declaració en un altre dispositiu es recomana utilitzar aquest número de referència."
            IDIOMA_ESPANYOL -> "Si va a acceder a su declaración en otro dispositivo se recomienda utilizar este número de referencia."
            IDIOMA_CAT_VAL -> "Si accedirà a la seua declaració en un altre dispositiu es recomana utilitzar este número de referència."
            IDIOMA_GALLEGO -> "Se vas acceder á túa devolución noutro dispositivo, recoméndase utilizar este número de referencia."
            IDIOMA_INGLES -> "If you are going to access your tax return from another device, we recommend using this reference number."
            else -> "Si va a acceder a su declaración en otro dispositivo se recomienda utilizar este número de referencia."
        }
    }

    fun getMensajeIntentarMasTarde(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Revisi els ajustaments de connexió o esperi que hi hagi cobertura."
            IDIOMA_ESPANYOL -> "Revise los ajustes de conexión o espere a que haya cobertura."
            IDIOMA_CAT_VAL -> "Revise els ajusts de connexió o espere a tindre cobertura"
            IDIOMA_GALLEGO -> "Revise os axustes de conexión ou espere a que haxa cobertura."
            IDIOMA_INGLES -> "Check your connection settings or wait until you have coverage."
            else -> "Revise los ajustes de conexión o espere a que haya cobertura."
        }
    }

    /**
     * An empty DNI/NIE and a malformed one (getMensajeNifIncorrecto) get separate texts, so a
     * check can report the empty case before it validates the format.
     */
    fun getMensajeNifVacio(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "El DNI/NIE no pot estar buit"
            IDIOMA_ESPANYOL -> "El DNI/NIE no puede estar vacío"
            IDIOMA_CAT_VAL -> "El DNI/NIE no pot estar buit"
            IDIOMA_GALLEGO -> "O DNI/NIE non pode estar baleiro"
            IDIOMA_INGLES -> "DNI/NIE cannot be empty"
            else -> "El DNI/NIE no puede estar vacío"
        }
    }

    fun getMensajeNifIncorrecto(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Introdueixi un DNI/NIE vàlid"
            IDIOMA_ESPANYOL -> "Introduzca un DNI/NIE válido"
            IDIOMA_CAT_VAL -> "Introduïsca un DNI/NIE vàlid"
            IDIOMA_GALLEGO -> "Introduza un DNI/NIE válido"
            IDIOMA_INGLES -> "Enter valid Tax ID"
            else -> "Introduzca un DNI/NIE válido"
        }
    }

    fun getMensajePinVacio(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "El PIN no pot estar buit"
            IDIOMA_ESPANYOL -> "El PIN no puede estar vacío"
            IDIOMA_CAT_VAL -> "El PIN no pot estar buit"
            IDIOMA_GALLEGO -> "O PIN non pode estar baleiro"
            IDIOMA_INGLES -> "PIN cannot be empty"
            else -> "El PIN no puede estar vacío"
        }
    }

    /**
     * The empty PIN case has its own message in getMensajePinVacio. This one covers a PIN that is
     * present but has the wrong length.
     */
    fun getMensajePinIncompleto(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "El nombre de caràcters del PIN no és correcte"
            IDIOMA_ESPANYOL -> "El número de caracteres del PIN no es correcto"
            IDIOMA_CAT_VAL -> "El nombre de caràcters del PIN no és correcte"
            IDIOMA_GALLEGO -> "O número de caracteres do PIN non é correcto"
            IDIOMA_INGLES -> "Incorrect number of characters in the PIN"
            else -> "El número de caracteres del PIN no es correcto"
        }
    }

    /**
     * These texts end in a run of asterisks and carry no placeholder, so nothing in this method
     * inserts the phone digits.
     */
    fun getMensajePinSms(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Se li ha enviat un SMS amb el PIN sollicitat al número de mòbil acabat en ****"
            IDIOMA_ESPANYOL -> "Se le ha enviado un SMS con el PIN solicitado al número de móvil terminado en ****"
            IDIOMA_CAT_VAL -> "Se li ha enviat un SMS amb el PIN sollicitat al número de mòbil acabat en *****"
            IDIOMA_GALLEGO -> "Enviamos unha SMS co PIN solicitado ao número de móbil rematado en ****"
            IDIOMA_INGLES -> "An SMS has been sent you with the PIN requested to the mobile ending in ****"
            else -> "Se le ha enviado un SMS con el PIN solicitado al número de móvil terminado en ****"
        }
    }

    fun getMensajePinEnApp(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "El PIN sol·licitat està disponible en l'APP de Cl@vePIN"
            IDIOMA_ESPANYOL -> "El PIN solicitado está disponible en su APP de Cl@vePIN"
            IDIOMA_CAT_VAL -> "El PIN sol·licitat està disponible en l'APP de Cl@vePIN"
            IDIOMA_GALLEGO -> "O PIN solicitado está dispoñible na súa APP de Cl@vePIN"
            IDIOMA_INGLES -> "The PIN requested is available on your Cl@vePin APP"
            else -> "El PIN solicitado está disponible en su APP de Cl@vePIN"
        }
    }

    /**
     * The "\n\n" splits the message into two paragraphs, and the category name sits inside escaped
     * double quotes. Each language names the category in its own words, so the quoted label
     * differs by code.
     */
    fun getMensajeOpcionesAltaAvisos(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Per rebre avisos de novetats de l'Agència Tributària, pot seleccionar les categories de continguts que li interessin.\n\nLa categoria \"Anàlisi\" inclou articles i documents d'anàlisi i d'opinió, comunicats i criteris, en una varietat de temes en matèria tributària i duanera."
            IDIOMA_ESPANYOL -> "Para recibir avisos de novedades de la Agencia Tributaria, puedes seleccionar a la categoría o categorías de contenidos que sean de tu interés.\n\nLa categoría \"Análisis\" incluye artículos y documentos de análisis y opinión, comunicados y criterios, en una variedad de temas en materia tributaria y aduanera."
            IDIOMA_CAT_VAL -> "Per rebre avisos de novetats de l'Agència Tributària, pot seleccionar les categories de continguts que li interessen\n\nLa categoria \"Anàlisi\" inclou articles i documents d'anàlisi i d'opinió, comunicats i criteris, en una varietat de temes en matèria tributària i duanera."
            IDIOMA_GALLEGO -> "Para recibir avisos de novidades da Axencia Tributaria, podes seleccionar a categoría ou categorías de contidos que sexan do teu interese\n\nA categoría \"Análise\" inclúe artigos e documentos de análise e opinión, comunicados e criterios, nunha variedade de temas en materia tributaria e aduaneira."
            IDIOMA_INGLES -> "To receive news alerts from the Tax Agency, you can select the category or categories of content that you are interested in.\n\nThe \"Analysis\" category includes analysis and opinion articles and documents, press releases and criteria, on a variety of tax and customs matters."
            else -> "Para recibir avisos de novedades de la Agencia Tributaria, puedes seleccionar a la categoría o categorías de contenidos que sean de tu interés.\n\nLa categoría \"Análisis\" incluye artículos y documentos de análisis y opinión, comunicados y criterios, en una variedad de temas en materia tributaria y aduanera."
        }
    }

    /**
     * The {0} and {1} markers are not filled here. Every translation puts the error code in {0}
     * and the date in {1}, so a reworded or added language must keep both indices or those values
     * are lost from the shown message.
     */
    fun getMensajeProblemaReintentar(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Hi ha hagut un problema inesperat. Si us plau, torni a intentar-ho més tard o escrigui a helpdesk@support.example [Codi d'error: {0} Data: {1}]"
            IDIOMA_ESPANYOL -> "Hubo un problema inesperado. Por favor, inténtelo de nuevo más tarde o escriba a helpdesk@support.example [Código de error: {0} Fecha: {1}]"
            IDIOMA_CAT_VAL -> "Hi ha hagut un problema inesperat. Per favor, torne a intentar-ho més tard o escriga a helpdesk@support.example [Codi d'error: {0} Data: {1}]"
            IDIOMA_GALLEGO -> "Houbo un problema inesperado. Por favor, inténtao de novo máis tarde ou escribe a helpdesk@support.example [Código de erro: {0} Data: {1}]"
            IDIOMA_INGLES -> "There was an unexpected problem. Please try again later, or email us at helpdesk@support.example [Error code: {0} Date: {1}]"
            else -> "Hubo un problema inesperado. Por favor, inténtelo de nuevo más tarde o escriba a helpdesk@support.example [Código de error: {0} Fecha: {1}]"
        }
    }

    fun getMensajeNoIdentificado(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Per accedir a aquesta funcionalitat heu d'identificar-vos amb un usuari. Voleu iniciar sessió?"
            IDIOMA_ESPANYOL -> "Para acceder a esta funcionalidad debe estar identificado como usuario. ¿Quiere iniciar sesión?"
            IDIOMA_CAT_VAL -> "Per a accedir a aquesta funcionalitat ha d'identificar-se amb un usuari. Vol iniciar sessió?"
            IDIOMA_GALLEGO -> "Para acceder a esta funcionalidade, debe identificarse cun usuario. Quere iniciar sesión?"
            IDIOMA_INGLES -> "To access this feature, you must log in with a user. Do you want to sign in?"
            else -> "Para acceder a esta funcionalidad debe estar identificado como usuario. ¿Quiere iniciar sesión?"
        }
    }

    fun getMensajeInicioSesion(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Iniciarà sessió amb aquest usuari"
            IDIOMA_ESPANYOL -> "Va a iniciar sesión con este usuario"
            IDIOMA_CAT_VAL -> "Iniciarà sessió amb aquest usuari"
            IDIOMA_GALLEGO -> "Vai iniciar sesión con este usuario"
            IDIOMA_INGLES -> "You are going to sign in with this user"
            else -> "Va a iniciar sesión con este usuario"
        }
    }

    fun getMensajeIbanIncompleto(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "El nombre de dígits de l'IBAN no és correcte"
            IDIOMA_ESPANYOL -> "El número de dígitos del IBAN no es correcto"
            IDIOMA_CAT_VAL -> "El nombre de dígits de l'IBAN no és correcte"
            IDIOMA_GALLEGO -> "O número de díxitos do IBAN non é  correcto"
            IDIOMA_INGLES -> "Incorrect number of digits in the IBAN"
            else -> "El número de dígitos del IBAN no es correcto"
        }
    }

    /**
     * This message names the last 5 digits of the IBAN, while getMensajeIbanIncompleto speaks only
     * of a wrong digit count. The two are separate so an empty field and a short one can be
     * reported differently.
     */
    fun getMensajeIbanVacio(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Els 5 últims dígits de l'IBAN no poden estar buits"
            IDIOMA_ESPANYOL -> "Los 5 últimos dígitos del IBAN no pueden estar vacíos"
            IDIOMA_CAT_VAL -> "Els 5 últims dígits de l'IBAN no poden estar buits"
            IDIOMA_GALLEGO -> "Os 5 últimos díxitos do IBAN non poden estar baleiros"
            IDIOMA_INGLES -> "The last 5 digits of the IBAN cannot be empty"
            else -> "Los 5 últimos dígitos del IBAN no pueden estar vacíos"
        }
    }

    /**
     * The pattern means four integer digits and two decimals, for example 1234,56. Only the
     * English text shows a point as the decimal separator (0000.00). Every other language, and the
     * fallback, shows a comma.
     */
    fun getMensajeFormatoIncorrecto(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "El format de la casella no és correcte. El format correcte és 0000,00"
            IDIOMA_ESPANYOL -> "El formato de la casilla no es correcto. El formato correcto es 0000,00"
            IDIOMA_CAT_VAL -> "El format de la casella no és correcte. El format correcte és 0000,00"
            IDIOMA_GALLEGO -> "O formato do recadro non é correcto. O formato correcto é 0000,00"
            IDIOMA_INGLES -> "The box format is incorrect. The correct format is 0000.00"
            else -> "El formato de la casilla no es correcto. El formato correcto es 0000,00"
        }
    }

    fun getMensajeRecuperarActivandoEsteDispositivo(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Pot recuperar els seus usuaris i avisos activant qualsevol dispositiu mòbil i identificant amb Cl@ve PIN o amb un certificat electrònic el primer usuari."
            IDIOMA_ESPANYOL -> "Puede recuperar sus usuarios y avisos activando cualquier dispositivo móvil identificando con Cl@ve o con certificado electrónico al primer usuario."
            IDIOMA_CAT_VAL -> "Pot recuperar els seus usuaris i avisos activant qualsevol dispositiu mòbil i identificant amb Cl@ve o amb un certificat electrònic el primer usuari"
            IDIOMA_GALLEGO -> "Pode recuperar os seus usuarios e avisos ao activar calquera dispositivo móbil coa identificación Cl@ve ou con certificado electrónico ao primeiro usuario"
            IDIOMA_INGLES -> "You can retrieve your users and alerts by activating any mobile device by logging in with the Cl@ve or electronic certificate of the first user"
            else -> "Puede recuperar sus usuarios y avisos activando cualquier dispositivo móvil identificando con Cl@ve o con certificado electrónico al primer usuario."
        }
    }

    fun getMensajeRecordarRenovarNumeroDeReferenciaTitular(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> "Recordeu que en aquest dispositiu no podreu fer canvis sobre els usuaris ni iniciar sessió fins que no hàgiu renovat el número de referència de l'usuari del dispositiu actiu."
            IDIOMA_ESPANYOL -> "Recuerde que en este dispositivo no podrá realizar cambios sobre los usuarios ni iniciar sesión hasta que haya renovado el número de referencia del usuario del dispositivo activo."
            IDIOMA_CAT_VAL -> "Recorde que en este dispositiu no podrà fer canvis sobre els usuaris ni iniciar sessió fins que haja renovat el número de referència de l'usuari del dispositiu actiu."
            IDIOMA_GALLEGO -> "Ten en conta que neste dispositivo non poderás facer cambios de usuario nin iniciar sesión ata que renoves o número de referencia do usuario do dispositivo activo."
            IDIOMA_INGLES -> "Remember that you will not be able to make changes to the user portfolio for this holder or sign in with their users on this device until the holder's reference number has been renewed."
            else -> "Recuerde que en este dispositivo no podrá realizar cambios sobre los usuarios ni iniciar sesión hasta que haya renovado el número de referencia del usuario del dispositivo activo."
        }
    }

    // Returns localized messages and labels for a language code (ca, gl, en, va, and Spanish as the default).

    fun getMensajeNumeroDeReferenciaIncompleto(idioma: String): String {
        // Matching is exact and case-sensitive, so codes such as "CA" or "es-ES" fall through to
        // the Spanish text. The same holds for every getter in this class. A new language needs a
        // branch in each getter, or that getter will show Spanish without any error.
        return when(idioma){
            "ca" -> "El nombre de caràcters del número de referència no és correcte"
            "gl" -> "O número de caracteres do número de referencia non é correcto"
            "en" -> "Incorrect number of characters in the reference number"
            "va" -> "El nombre de caràcters del número de referència no és correcte"
            else -> "El número de caracteres del número de referencia no es correcto"
        }
    }

    /**
     * Unlike getMensajeNumeroDeReferenciaIncompleto, which is about the character count, this
     * message asks for the reference again without naming a cause.
     */
    fun getMensajeNumeroDeReferenciaIncorrecto(idioma: String): String {
        return when(idioma){
            "ca" -> "Introduïu un número de referència correcte"
            "gl" -> "Introduza un número de referencia correcto"
            "en" -> "Please enter a correct reference number"
            "va" -> "Introduïsca un número de referència correcte"
            else -> "Introduzca un número de referencia correcto"
        }
    }

    /**
     * The text names the dialog buttons (RENOVAR / RENEW, CANCELAR / CANCEL), so it has to match
     * the button labels shown with it.
     */
    fun getMensajeNumeroDeReferenciaCaducado(idioma: String): String {
        return when(idioma){
            "ca" -> "El número de referència està caducat. Feu clic a RENOVAR per obtenir un nou número de referència oa CANCEL·LAR per fer-lo més endavant."
            "gl" -> "O teu número de referencia caducou. Fai clic en RENOVE para obter un novo número de referencia ou CANCELAR para facelo máis tarde."
            "en" -> "Your reference number has expired. Click on RENEW to obtain a new reference number or CANCEL to do so later."
            "va" -> "El seu número de referència està caducat. Polse a RENOVAR per a obtindre un nou número de referència o a CANCEL·LAR per a realitzar-lo més endavant."
            else -> "Su número de referencia está caducado. Pulse en RENOVAR para obtener un nuevo número de referencia o en CANCELAR para realizarlo más adelante."
        }
    }

    fun getMensajeNumeroDeReferenciaVacio(idioma: String): String {
        return when(idioma){
            "ca" -> "El número de referència no pot estar buit"
            "gl" -> "O número de referencia non pode estar baleiro"
            "en" -> "Reference number cannot be empty"
            "va" -> "El número de referència no pot estar buit"
            else -> "El número de referencia no puede estar vacío"
        }
    }
    /**
     * The text offers two actions, renewing by logging in or disabling the device. It warns that
     * disabling removes users and notices, so it should stay in step with what that action
     * actually does.
     */
    fun getMensajeNumeroDeReferenciaTitularCaducado(idioma: String): String {
        return when(idioma){
            "ca" -> "El número de referència del titular de la cartera està caducat. Podeu renovar-la iniciant sessió amb l'usuari des de la cartera d'usuaris (recomanat) o podeu desactivar el dispositiu per a aquest titular (s'eliminaran els usuaris i avisos d'aquest dispositiu)."
            "gl" -> "O número de referencia do titular da carteira caducou. Podes renovalo iniciando sesión co usuario desde a carteira de usuarios (recomendado) ou podes desactivar o dispositivo para este propietario (eliminaranse os usuarios e avisos deste dispositivo)."
            "en" -> "The holder reference number of the portfolio has expired. You can renew it by logging in with the username from the user portfolio (recommended), or you can disable the device for this holder (users and notices will be deleted from this device)."
            "va" -> "El número de referència del titular de la cartera està caducat. Pot renovar-la iniciant sessió amb l'usuari des de la cartera d'usuaris (recomanat) o pot desactivar el dispositiu per a este titular (s'eliminaran els usuaris i avisos d'este dispositiu)."
            else -> "El número de referencia del titular de la cartera está caducado. Puede renovarla iniciando sesión con el usuario desde la cartera de usuarios (recomendado) o puede desactivar el dispositivo para este titular (se eliminarán los usuarios y avisos de este dispositivo)."
        }
    }
    /**
     * {0} is filled by the caller. Every translation keeps it at the end of the sentence, so what
     * fills it must read naturally there.
     */
    fun getMensajeSinObligacionDePresentar(idioma: String): String {
        return when(idioma){
            "ca" -> "Segons les dades que ens consten, no té l'obligació de presentar la renda {0}."
            "gl" -> "Segundo os datos que nos constan, non ten a obriga de presentar a súa renda {0}."
            "en" -> "According to the details in our files, you are not required to file your Income Tax Return {0}."
            "va" -> "Segons les dades que ens consten, no té l'obligació de presentar la renda {0}."
            else -> "Según los datos que nos constan, no tiene la obligación de presentar su Renta {0}."
        }
    }
    fun getMensajeSinAvisos(idioma: String): String {
        return when(idioma){
            "ca" -> "No hi ha avisos per mostrar"
            "gl" -> "Non hai avisos que mostrar"
            "en" -> "No alerts to display"
            "va" -> "No hi ha avisos per mostrar"
            else -> "No hay avisos que mostrar"
        }
    }
    /**
     * Each translation ends with a blank line ("\n\n") to separate it from text appended after it,
     * so callers should not add their own separator.
     */
    fun getMensajeSinUsuariosIdentificados1(idioma: String): String {
        return when(idioma){
            "ca" -> "Actualment no té cap usuari identificat en aquest dispositiu.\n\n"
            "gl" -> "Actualmente, non tes ningún usuario identificado neste dispositivo.\n\n"
            "en" -> "You currently do not have any identified users on this device.\n\n"
            "va" -> "Actualment no té cap usuari identificat en este dispositiu.\n\n"
            else -> "Actualmente no tienes ningún usuario identificado en este dispositivo.\n\n"
        }
    }
    /**
     * Unlike the first part, this text has no trailing line break.
     */
    fun getMensajeSinUsuariosIdentificados2(idioma: String): String {
        return when(idioma){
            "ca" -> "Afegeixi el primer usuari amb Cl@ve PIN o amb un certificat electrònic per activar aquest dispositiu i recuperar els usuaris i avisos que tenia prèviament aquest usuari."
            "gl" -> "Engade o primeiro usuario con Cl@ve PIN ou con certificado electrónico para activar este dispositivo e recuperar os usuarios e avisos que tivese previamente este usuario."
            "en" -> "Add the first username with Cl@ve PIN or with an electronic certificate to activate this device and retrieve the usernames and alerts that this username had previously."
            "va" -> "Afegisca el primer usuari amb Cl@ve PIN o amb un certificat electrònic per activar este dispositiu i recuperar els usuaris i avisos que tenia prèviament este usuari."
            else -> "Añade el primer usuario con Cl@ve PIN o con certificado electrónico para activar este dispositivo y recuperar los usuarios y avisos que tuviera previamente este usuario."
        }
    }
    /**
     * {0} sits where each translation names a year and is filled by the caller.
     */
    fun getMensajeVariacionDatos(idioma: String): String {
        return when(idioma){
            "ca" -> "Li comuniquem que qualsevol variació de les seves dades personals l'any {0} ha de ser comunicada a través de Renda Web."
            "gl" -> "Informámolo/a de que calquera variación dos seus datos persoais no ano {0} debe ser comunicada a través de Renda Web."
            "en" -> "Please note that any variation in your personal details in {0} must be notified on Renta Web."
            "va" -> "Li comuniquem que qualsevol variació de les seves dades personals l'any {0} ha de ser comunicada a través de Renda Web."
            else -> "Le informamos que cualquier variación de sus datos personales en el año {0}, debe ser comunicada a través de Renta Web."
        }
    }
    fun getMensajeSinPerfiles(idioma: String): String {
        return when(idioma){
            "ca" -> "Afegeixi algun usuari per accedir als avisos personals"
            "gl" -> "Engada algún usuario para acceder aos seus avisos persoais"
            "en" -> "Add a user to go to their personal notices"
            "va" -> "Afija algun usuari per a accedir als seus avisos personals"
            else -> "Añada a algún usuario para acceder a sus avisos personales"
        }
    }
    /**
     * {0} is filled by the caller with the removed user, in the same position in every language.
     */
    fun getMensajeUsuarioEliminado(idioma: String): String {
        return when(idioma){
            "ca" -> "S'ha eliminat l'usuari {0} d'aquest dispositiu. Tingueu en compte que el número de referència utilitzat per a la seva identificació o obtingut mitjançant aquesta APP continua sent vàlid."
            "gl" -> "O usuario {0} foi eliminado deste dispositivo. Teña en conta que o número de referencia utilizado para a súa identificación ou obtido a través desta APP segue sendo válido."
            "en" -> "User {0} has been removed from this device. Please note that the reference number used for your identification or obtained through this APP remains valid."
            "va" -> "L'usuari {0} ha sigut eliminat d'este dispositiu. Tinga en compte que el número de referència utilitzat per a la seua identificació o obtingut mitjançant esta APP continua sent vàlid."
            else -> "El usuario {0} ha sido eliminado de este dispositivo. Tenga en cuenta que el número de referencia utilizado para su identificación u obtenido mediante esta APP sigue siendo válido."
        }
    }
    /**
     * {0} and {1} are left in the text for the caller to fill. In every translation {0} is the
     * user and {1} the device, and new translations must keep that meaning for each index.
     */
    fun getMensajeUsuarioEliminadoDispositivo(idioma: String): String {
        return when(idioma){
            "ca" -> "S'ha eliminat l'usuari {0} del dispositiu {1}"
            "gl" -> "Eliminouse o usuario {0} do dispositivo {1}"
            "en" -> "User {0} deleted from device {1}"
            "va" -> "S'ha eliminat a l'usuari {0} del dispositiu {1}"
            else -> "Se ha eliminado al usuario {0} del dispositivo {1}"
        }
    }
    fun getMensajeSinInternet(idioma: String): String {
        return when(idioma){
            "ca" -> "No té connexió a Internet"
            "gl" -> "Non ten conexión a Internet"
            "en" -> "You have no Internet connection"
            "va" -> "No té connexió a Internet"
            else -> "No tiene conexión a internet"
        }
    }
    /**
     * The count is fixed at 1 in every translation, so this text only fits a single unread notice.
     */
    fun getMensajeUnAvisoPendiente(idioma: String): String {
        return when(idioma){
            "ca" -> "Té 1 avís sense llegir"
            "gl" -> "Ten 1 aviso sen ler"
            "en" -> "You have 1 unread notice"
            "va" -> "Té 1 avís sense llegir"
            else -> "Tiene 1 aviso sin leer"
        }
    }
    /**
     * Contains a "\n" line break, so the view showing it must allow more than one line. {0} is
     * filled by the caller with the holder it refers to.
     */
    fun getMensajeWalletDispositivoDesactivado(idioma: String): String {
        return when(idioma){
            "ca" -> "S'ha desactivat el dispositiu per a la cartera d'usuaris del titular {0}.\nRecordeu que podeu tornar a recuperar aquesta informació en qualsevol dispositiu mòbil identificant l'usuari titular i activant el dispositiu."
            "gl" -> "Desactivouse o dispositivo para a carteira de usuarios do titular {0}.\nLembre que pode volver recuperar esta información en calquera  dispositivo móbil identificando o usuario titular e activando o dispositivo."
            "en" -> "The device has been disabled for the user portfolio of holder {0}.\nRemember, you can recover this information from any mobile device by identifying the holder user and enabling the device."
            "va" -> "S'ha desactivat el dispositiu per a la cartera d'usuaris del titular {0}.\nRecordeu que podeu tornar a recuperar aquesta informació en qualsevol dispositiu mòbil identificant l'usuari titular i activant el dispositiu."
            else -> "Se ha desactivado este dispositivo de {0}. \nRecuerde que puede volver a recuperar los usuarios y avisos que tuviera previamente, identificándole como primer usuario."
        }
    }
    /**
     * The English text says "Document number" where the other languages say support number
     * ("número de soporte").
     */
    fun getMensajeSoporteVacia(idioma: String): String {
        return when(idioma){
            "ca" -> "El número de suport no pot estar buit"
            "gl" -> "O número de soporte non pode estar baleiro"
            "en" -> "Document number cannot be empty"
            "va" -> "El número de suport no pot estar buit"
            else -> "El número de soporte no puede estar vacío"
        }
    }
    fun getModificarDeclaracionWeb(idioma: String): String {
        // This is a short action label rather than a sentence, so it has no placeholders.
        return when(idioma){
            "ca" -> "Modificar a Renda WEB"
            "gl" -> "Modificar na web de Renda"
            "en" -> "Amend in Renta web"
            "va" -> "Modificar a Renda WEB"
            else -> "Modificar en renta web"
        }
    }

    /**
     * Every language gets the same label, because the when has only an else branch and idioma is
     * never compared here.
     */
    fun getNif(idioma: String): String {
        return when(idioma){
            else -> "DNI/NIE"
        }
    }

    /**
     * Only ca, va and en have their own label; gl, like any other code, gets the Spanish "Código".
     */
    fun getCodigo(idioma: String): String {
        return when(idioma){
            "ca" -> "Codi"
            "va" -> "Codi"
            "en" -> "Code"
            else -> "Código"
        }
    }

    // Localized text lookups that pick a message by language code (ca, en, es, gl, va).

    /**
     * Matching is exact and case-sensitive. "ES", "es-ES" or an empty string match no branch and
     * fall through to the Spanish text in else. Every method in this class follows this pattern,
     * so adding a language means adding a branch to each of them.
     */
    fun getPrimerPagoFraccionado(idioma: String): String =
        when (idioma) {
            "ca" -> "Primer pagament fraccionat:"
            "es" -> "Primer pago fraccionado:"
            "gl" -> "Primeiro pagamento fraccionado:"
            "en" -> "First payment by instalment:"
            "va" -> "Primer pagament fraccionat:"
            else -> "Primer pago fraccionado:"
        }

    fun getRegistrarseEnClave(idioma: String): String =
        when (idioma) {
            "ca" -> "Registrar-se a Cl@ve"
            "es" -> "Registrarse en Cl@ve"
            "gl" -> "Rexistrarse en Cl@ve"
            "en" -> "Register in Cl@ve"
            "va" -> "Registrar-se a Cl@ve"
            else -> "Registrarse en Cl@ve"
        }

    fun getRegistroSeleccionado(idioma: String): String =
        when (idioma) {
            "ca" -> "Registre seleccionat"
            "es" -> "Registro seleccionado"
            "gl" -> "Rexistro seleccionado"
            "en" -> "Record selected"
            "va" -> "Registre seleccionat"
            else -> "Registro seleccionado"
        }

    /**
     * Only "en" differs. Every other code, including unknown ones, gets "Reintentar".
     */
    fun getReintentar(idioma: String): String =
        when (idioma) {
            "ca" -> "Reintentar"
            "es" -> "Reintentar"
            "gl" -> "Reintentar"
            "en" -> "Retry"
            "va" -> "Reintentar"
            else -> "Reintentar"
        }

    fun getReenviarSms(idioma: String): String =
        when (idioma) {
            "ca" -> "REENVIAR SMS"
            "es" -> "Reenviar SMS"
            "gl" -> "Reintentar SMS"
            "en" -> "Resend SMS"
            "va" -> "REENVIAR SMS"
            else -> "Reenviar SMS"
        }

    /**
     * Only "en" differs. Every other code, including unknown ones, gets "Renovar".
     */
    fun getRenovar(idioma: String): String =
        when (idioma) {
            "ca" -> "Renovar"
            "es" -> "Renovar"
            "gl" -> "Renovar"
            "en" -> "Renew"
            "va" -> "Renovar"
            else -> "Renovar"
        }

    fun getRenovarNumeroDeReferencia(idioma: String): String =
        when (idioma) {
            "ca" -> "Renovar número de referència"
            "es" -> "Renovar número de referencia"
            "gl" -> "Renovar o número de referencia"
            "en" -> "Renew reference number"
            "va" -> "Renovar número de referència"
            else -> "Renovar número de referencia"
        }

    fun getRenovarNumeroDeReferenciaConyuge(idioma: String): String =
        when (idioma) {
            "ca" -> "Renovar número de referència del cònjuge"
            "es" -> "Renovar número de referencia del cónyuge"
            "gl" -> "Renovar o número de referencia do cónxuxe"
            "en" -> "Renew spouse reference number"
            "va" -> "Renovar número de referència del cònjuge"
            else -> "Renovar número de referencia del cónyuge"
        }

    fun getRequisitosCarteraTitular(idioma: String): String =
        when (idioma) {
            "ca" -> "Requisits per activar el dispositiu d'un usuari"
            "es" -> "Requisitos para activar el dispositivo de un usuario"
            "gl" -> "Requisitos para activar o dispositivo dun usuario"
            "en" -> "Requirements to activate a user's device"
            "va" -> "Requisits per activar el dispositiu d'un usuari"
            else -> "Requisitos para activar el dispositivo de un usuario"
        }

    fun getRatificarDomicilioFiscal(idioma: String): String =
        when (idioma) {
            "ca" -> "Ratificar el domicili fiscal"
            "es" -> "Ratificar domicilio fiscal"
            "gl" -> "Ratificar domicilio fiscal"
            "en" -> "Ratify tax address"
            "va" -> "Ratificar el domicili fiscal"
            else -> "Ratificar domicilio fiscal"
        }

    /**
     * "ca" and "va" are separate keys because their texts can differ, as here ("servei" against
     * "servici"). They also differ in getObtenerNumeroDeReferencia,
     * getPresentacionRealizadaCorrectamente and getNoObligado, so an edit to one of them should
     * not simply be copied to the other.
     */
    fun getTerminosDelServicio(idioma: String): String =
        when (idioma) {
            "ca" -> "Termes del servei"
            "es" -> "Términos del servicio"
            "gl" -> "Termos do servizo"
            "en" -> "Terms of service"
            "va" -> "Termes del servici"
            else -> "Términos del servicio"
        }

    fun getNumeroDeReferencia(idioma: String): String =
        when (idioma) {
            "ca" -> "Número de referència"
            "es" -> "Número de referencia"
            "gl" -> "Número de referencia"
            "en" -> "Reference number"
            "va" -> "Número de referència"
            else -> "Número de referencia"
        }

    fun getNumeroDeReferenciaCaducado(idioma: String): String =
        when (idioma) {
            "ca" -> "El número de referència està caducat"
            "es" -> "El número de referencia está caducado"
            "gl" -> "O número de referencia está caducado"
            "en" -> "The reference number has expired"
            "va" -> "El número de referència està caducat"
            else -> "El número de referencia está caducado"
        }

    fun getNoVolverAMostrar(idioma: String): String =
        when (idioma) {
            "ca" -> "No tornar a mostrar"
            "es" -> "No volver a mostrar"
            "gl" -> "Non volver amosar"
            "en" -> "Do not show again"
            "va" -> "No tornar a mostrar"
            else -> "No volver a mostrar"
        }

    fun getNumeroCompilacion(idioma: String): String =
        when (idioma) {
            "ca" -> "Número de compilació"
            "es" -> "Número de compilación"
            "gl" -> "Número de compilación"
            "en" -> "Compilation number"
            "va" -> "Número de compilació"
            else -> "Número de compilación"
        }

    fun getNumeroDeSoporte(idioma: String): String =
        when (idioma) {
            "ca" -> "Núm. de suport"
            "es" -> "Nº de soporte"
            "gl" -> "Núm. de soporte"
            "en" -> "Document no."
            "va" -> "Núm. de suport"
            else -> "Nº de soporte"
        }

    fun getObtenerNumeroDeReferencia(idioma: String): String =
        when (idioma) {
            "ca" -> "Obtenir número de referència"
            "es" -> "Obtener número de referencia"
            "gl" -> "Obter o número de referencia"
            "en" -> "Get reference number"
            "va" -> "Obtindre número de referència"
            else -> "Obtener número de referencia"
        }

    /**
     * Only "gl" differs ("Erro"). Every other code, including unknown ones, gets "Error".
     */
    fun getPalabraError(idioma: String): String =
        when (idioma) {
            "ca" -> "Error"
            "es" -> "Error"
            "gl" -> "Erro"
            "en" -> "Error"
            "va" -> "Error"
            else -> "Error"
        }

    /**
     * Every branch returns "PIN", so idioma has no effect on the result. The branches only keep
     * the same shape as the other lookups.
     */
    fun getPin(idioma: String): String =
        when (idioma) {
            "ca" -> "PIN"
            "es" -> "PIN"
            "gl" -> "PIN"
            "en" -> "PIN"
            "va" -> "PIN"
            else -> "PIN"
        }

    fun getPoliticaDePrivacidad(idioma: String): String =
        when (idioma) {
            "ca" -> "Política de privacitat"
            "es" -> "Política de privacidad"
            "gl" -> "Política de privacidade"
            "en" -> "Privacy policy"
            "va" -> "Política de privacitat"
            else -> "Política de privacidad"
        }

    fun getPresentacionDeclaracion(idioma: String): String =
        when (idioma) {
            "ca" -> "Presentació declaració"
            "es" -> "Presentación declaración"
            "gl" -> "Presentación declaración"
            "en" -> "Filing tax return"
            "va" -> "Presentació declaració"
            else -> "Presentación declaración"
        }

    fun getPresentacionRealizadaCorrectamente(idioma: String): String =
        when (idioma) {
            "ca" -> "Presentació realitzada correctament"
            "es" -> "Presentación realizada correctamente"
            "gl" -> "Presentación realizada correctamente"
            "en" -> "Filing completed correctly"
            "va" -> "Presentació feta correctament"
            else -> "Presentación realizada correctamente"
        }

    fun getPresentarDeclaracion(idioma: String): String =
        when (idioma) {
            "ca" -> "Presentar declaració"
            "es" -> "Presentar declaración"
            "gl" -> "Presentar declaración"
            "en" -> "File tax return"
            "va" -> "Presentar declaració"
            else -> "Presentar declaración"
        }

    fun getPresentarDeclaracionConfirmacionMsg(idioma: String): String =
        when (idioma) {
            "ca" -> "Presentarà la declaració. N'està segur?"
            "es" -> "Va a presentar la declaración, ¿está usted seguro?"
            "gl" -> "Vai presentar  a declaración, está vostede seguro?"
            "en" -> "You are going to file the tax return, are you sure?"
            "va" -> "Presentarà la declaració. N'està segur?"
            else -> "Va a presentar la declaración, ¿está usted seguro?"
        }

    /**
     * Only "gl" differs ("Non"). Every other code, including unknown ones, gets "No".
     */
    fun getNo(idioma: String): String =
        when (idioma) {
            "ca" -> "No"
            "es" -> "No"
            "gl" -> "Non"
            "en" -> "No"
            "va" -> "No"
            else -> "No"
        }

    /**
     * This method returns the {0} slot unreplaced, and every branch holds exactly one {0}, so a
     * single substitution works for every language. The \' escapes are ordinary apostrophes in a
     * Kotlin string literal.
     */
    fun getNoHaPresentadoDeclaracionEjercicio(idioma: String): String =
        when (idioma) {
            "ca" -> "No heu presentat la declaració en l\'exercici {0}."
            "es" -> "No ha presentado la declaración en el Ejercicio {0}."
            "gl" -> "Non presentou a declaración no exercicio {0}."
            "en" -> "The return for tax year {0} was not filed."
            "va" -> "No heu presentat la declaració en l\'exercici {0}."
            else -> "No ha presentado la declaración en el Ejercicio {0}."
        }

    /**
     * The "va" text adds "vostè" to the closing question, so it is not identical to the "ca" text.
     */
    fun getNoObligado(idioma: String): String =
        when (idioma) {
            "ca" -> "Li recordem que no està obligat a presentar la declaració de la renda en aquest exercici. N\'està segur?"
            "es" -> "Le recordamos que no está obligado a presentar la Declaración de la Renta en este ejercicio, ¿Está usted seguro?"
            "gl" -> "Lembrámoslle que non está obrigado a presentar a declaración da renda neste exercicio, está vostede seguro?"
            "en" -> "Please remember you are not obliged to file an Income Tax Return for this year. Are you sure?"
            "va" -> "Li recordem que no està obligat a presentar la declaració de la renda en aquest exercici. N\'està vostè segur?"
            else -> "Le recordamos que no está obligado a presentar la Declaración de la Renta en este ejercicio, ¿Está usted seguro?"
        }

    // Localized text getters, each of which picks a string for a language code such as
    // "ca", "va", "gl", "en" or "es"; any other code gets the Spanish text.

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

    // String lookups that pick a localized message from a language code.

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

    // Maps a language code to localized user-interface texts. Each function picks its text by the code and falls back to Spanish.

        /**
         * The code is matched exactly and case-sensitively against "es", "en", "ca", "va" and
         * "gl". Any other value, including "ES", "es-ES" or an empty string, matches no branch and
         * falls through to the Spanish text below.
         */
        fun getVerificarCertificadoElectronico(idioma: String):String{
            // The when has no else branch, so an unmatched code reaches the return after it.
            // Adding a language means adding a branch to every function in this class, and any
            // function left without that branch shows Spanish for the new code.
            when(idioma){
                "es" ->{return "Se ha producido un error al verificar el certificado electrónico. La causa más probable es que el certificado haya caducado o haya sido revocado."}
                "en" ->{return "An error has occurred while verifying the electronic certificate. The most likely cause is that the certificate has expired or has been revoked."}
                "ca" ->{return "S'ha produït un error en verificar el certificat electrònic. La causa més probable és que el certificat hagi caducat o revocat."}
                "va" ->{return "S'ha produït un error en verificar el certificat electrònic. La causa més probable és que el certificat hagi caducat o revocat."}
                "gl" ->{return "Produciuse un erro ao verificar o certificado electrónico. A causa máis probable é que o certificado caducou ou foi revogado."}
            }
            // This is the fallback for unmatched codes. It repeats the "es" text word for word, so
            // a change to one must be copied to the other or "es" and unknown codes will show
            // different texts.
            return "Se ha producido un error al verificar el certificado electrónico. La causa más probable es que el certificado haya caducado o haya sido revocado."
        }

        fun getCalculoIndividual(idioma: String):String{
            when(idioma){
                "es" ->{return "Cálculo individual"}
                "en" ->{return "Individual calculation"}
                "ca" ->{return "Càlcul individual"}
                "va" ->{return "Càlcul individual"}
                "gl" ->{return "Cálculo individual"}
            }
            return "Cálculo individual"
        }

        fun getAnadirUsuario(idioma: String):String{
            when(idioma){
                "es" ->{return "Añadir usuario"}
                "en" ->{return "Add user"}
                "ca" ->{return "Afegir usuari"}
                "va" ->{return "Afegir usuari"}
                "gl" ->{return "Engadir Usuario"}
            }
            return "Añadir usuario"
        }

        /**
         * The year is part of each literal rather than a placeholder. Texts for another year need
         * every branch and the fallback changed, here and in the other functions whose names end
         * in 2020.
         */
        fun getRenta2020(idioma: String):String{
            when(idioma){
                "es" ->{return "Renta 2020"}
                "en" ->{return "2020 Income Tax"}
                "ca" ->{return "Renda 2020"}
                "va" ->{return "Renda 2020"}
                "gl" ->{return "Renda 2020"}
            }
            return "Renta 2020"
        }

        /**
         * As in getRenta2020, the year and the service name are fixed in all six literals. The
         * service name is localized as "Renda WEB" in "ca", "va" and "gl", but it stays "Renta
         * WEB" in "en".
         */
        fun getAportarInfoAdicionalRenta2020(idioma: String):String{
            when(idioma){
                "es" ->{return "Para poder presentar su declaración de la Renta 2020 debe aportar información adicional a través del servicio Renta WEB"}
                "en" ->{return "In order to file your 2020 Income tax return, you must provide additional information using the Renta WEB service"}
                "ca" ->{return "Per poder presentar la seva declaració de la renda 2020 ha d'aportar informació addicional a través del servei Renda WEB"}
                "va" ->{return "Per a poder presentar la seua declaració de la renda 2020 ha d'aportar informació addicional a través del servici Renda WEB"}
                "gl" ->{return "Para poder presentar a súa declaración da Renda 2020 debe achegar información adicional a través do servizo Renda WEB"}
            }
            return "Para poder presentar su declaración de la Renta 2020 debe aportar información adicional a través del servicio Renta WEB"
        }

        /**
         * {0} is a placeholder that every language keeps exactly once, so one argument fits each
         * text. For example, if {0} is replaced by "ANA" in "en", the text reads "This is the tax
         * return ANA already filed in 2020:".
         */
        fun getDeclaracionPresentadaEjercicio2020(idioma: String):String{
            when(idioma){
                "es" ->{return "Esta es la declaración que {0} ya ha presentado en el ejercicio 2020:"}
                "en" ->{return "This is the tax return {0} already filed in 2020:"}
                "ca" ->{return "Aquesta és la declaració que {0} ja ha presentat a l'exercici 2020:"}
                "va" ->{return "Esta és la declaració que {0} ja ha presentat a l'exercici 2020:"}
                "gl" ->{return "Esta é a declaración que {0} xa presentou no exercicio 2020:"}
            }
            return "Esta es la declaración que {0} ya ha presentado en el ejercicio 2020:"
        }

        /**
         * This is the plural counterpart of getDeclaracionPresentadaEjercicio2020. It also keeps a
         * single {0} in every branch and in the fallback.
         */
        fun getDeclaracionesPresentadasEjercicio2020(idioma: String):String{
            when(idioma){
                "es" ->{return "Estas son las declaraciones que {0} ya ha presentado en el ejercicio 2020:"}
                "en" ->{return "These are the tax returns {0} filed for 2020:"}
                "ca" ->{return "Aquestes són les declaracions que {0} ha presentat per a l'exercici 2020:"}
                "va" ->{return "Estes són les declaracions que {0} ha presentat per a l'exercici 2020:"}
                "gl" ->{return "Estas son as declaracións que {0} presentou para o exercicio 2020:"}
            }
            return "Estas son las declaraciones que {0} ya ha presentado en el ejercicio 2020:"
        }

        /**
         * Every text keeps the pattern "{0} ({1})" at its start, with {0} before {1}. That way the
         * same two arguments land in the same spots in all five languages and the fallback. Only
         * "en" adds a comma after the parentheses.
         */
        fun getConfirmacionDeclaracionIndividual(idioma: String):String{
            when(idioma){
                "es" ->{return "{0} ({1}) va a presentar la declaración, ¿está usted seguro?"}
                "en" ->{return "{0} ({1}), you are going to file the tax return, are you sure?"}
                "ca" ->{return "{0} ({1}) presentarà la declaració, segur que ho vol fer?"}
                "va" ->{return "{0} ({1}) presentarà la declaració, segur que ho vol fer?"}
                "gl" ->{return "{0} ({1}) vai presentar a declaración, está vostede seguro?"}
            }
            return "{0} ({1}) va a presentar la declaración, ¿está usted seguro?"
        }

        /**
         * This text has three placeholders. {0} and {1} are laid out as in
         * getConfirmacionDeclaracionIndividual, and {2} is the one on whose behalf the return is
         * also filed. All three must stay in every branch and in the fallback.
         */
        fun getConfirmacionDeclaracionConjunta(idioma: String):String{
            when(idioma){
                "es" ->{return "{0} ({1}) va a presentar la declaración en nombre propio y de {2}, ¿está usted seguro?"}
                "en" ->{return "{0} ({1}) is going to file the tax return on their own behalf and on behalf of {2}, are you sure?"}
                "ca" ->{return "{0} ({1}) presentarà la declaració en nom propi i de {2}, n'està segur?"}
                "va" ->{return "{0} ({1}) presentarà la declaració en nom propi i de {2}, n'està segur?"}
                "gl" ->{return "{0} ({1}) vai presentar a declaración en nome propio e de {2}, está vostede seguro?"}
            }
            return "{0} ({1}) va a presentar la declaración en nombre propio y de {2}, ¿está usted seguro?"
        }

        /**
         * "Cl@ve PIN" stays untranslated in every language, and each text keeps one {0} for the
         * spouse. The same holds for getPuedeIdentificarHijoAniadiendo.
         */
        fun getPuedeIdentificarConyugeAniadiendo(idioma: String):String{
            when(idioma){
                "es" ->{return "Puede identificar al cónyuge {0} añadiendo su usuario (recomendado) o con Cl@ve PIN. ¿Cómo desea identificarle?"}
                "en" ->{return "You can identify the spouse {0} by adding their user (recommended) or with Cl@ve PIN. How would you like to identify them?"}
                "ca" ->{return "Pot identificar el cònjuge {0} afegint el seu usuari (recomanat) o amb Cl@ve PIN. Com el vol identificar?"}
                "va" ->{return "Pot identificar el cònjuge {0} afegint el seu usuari (recomanat) o amb Cl@ve PIN. Com el vol identificar?"}
                "gl" ->{return "Podes identificar o cónxuxe {0} engadindo o teu usuario (recomendado) ou con Cl@ve PIN. Como desexas identificalo?"}
            }
            return "Puede identificar al cónyuge {0} añadiendo su usuario (recomendado) o con Cl@ve PIN. ¿Cómo desea identificarle?"
        }

        /**
         * This function has the same structure and placeholder rule as
         * getPuedeIdentificarConyugeAniadiendo. Only the relationship word differs, so the two
         * should be edited together.
         */
        fun getPuedeIdentificarHijoAniadiendo(idioma: String):String{
            when(idioma){
                "es" ->{return "Puede identificar al hijo {0} añadiendo su usuario (recomendado) o con Cl@ve PIN. ¿Cómo desea identificarle?"}
                "en" ->{return "You can identify the child {0} by adding their user (recommended) or with Cl@ve PIN. How would you like to identify them?"}
                "ca" ->{return "Pot identificar el fill {0} afegint el seu usuari (recomanat) o amb Cl@ve PIN. Com el vol identificar?"}
                "va" ->{return "Pot identificar el fill {0} afegint el seu usuari (recomanat) o amb Cl@ve PIN. Com el vol identificar?"}
                "gl" ->{return "Podes identificar o fillo {0} engadindo o teu usuario (recomendado) ou con Cl@ve PIN. Como desexas identificalo?"}
            }
            return "Puede identificar al hijo {0} añadiendo su usuario (recomendado) o con Cl@ve PIN. ¿Cómo desea identificarle?"
        }

        fun getExpediente(idioma: String):String{
            when(idioma){
                "es" ->{return "Expediente"}
                "en" ->{return "File"}
                "ca" ->{return "Expedient"}
                "va" ->{return "Expedient"}
                "gl" ->{return "Expediente"}
            }
            return "Expediente"
        }

        fun getOrganoGestor(idioma: String):String{
            when(idioma){
                "es" ->{return "Órgano gestor"}
                "en" ->{return "Managing body"}
                "ca" ->{return "Òrgan gestor"}
                "va" ->{return "Òrgan gestor"}
                "gl" ->{return "Órgano xestor"}
            }
            return "Órgano gestor"
        }

        /**
         * Here the "va" text differs from "ca". The two codes are separate branches even where
         * their texts are equal, so editing one never changes the other.
         */
        fun getMensajeHabilitarUsuario(idioma: String):String{
            when(idioma){
                "es" ->{return "Para habilitar el usuario, debe iniciar sesión con el titular de la cartera de usuarios y renovar su número de referencia"}
                "en" ->{return "To enable the user, you must log in with the user portfolio holder and renew the reference number"}
                "ca" ->{return "Per habilitar l'usuari, heu d'iniciar sessió amb el titular de la cartera d'usuaris i renovar-ne el número de referència"}
                "va" ->{return "Per a habilitar l'usuari, ha d'iniciar sessió amb el titular de la cartera d'usuaris i renovar el seu número de referència"}
                "gl" ->{return "Para habilitar o usuario, debes iniciar sesión co titular da carteira de usuarios e renovar o teu número de referencia"}
            }
            return "Para habilitar el usuario, debe iniciar sesión con el titular de la cartera de usuarios y renovar su número de referencia"
        }

        fun getAbrirArchivo(idioma: String):String{
            when(idioma){
                "es" ->{return "Abrir archivo"}
                "en" ->{return "Open file"}
                "ca" ->{return "Obrir fitxer"}
                "va" ->{return "Obrir fitxer"}
                "gl" ->{return "Abrir arquivo"}
            }
            return "Abrir archivo"
        }

        /**
         * The "en" text ends with a period while the others do not. Each branch is returned as
         * written, so punctuation differences reach the screen unchanged.
         */
        fun getMensajeSuscribirOtras(idioma: String):String{
            when(idioma){
                "es" ->{return "Tiene disponible otras suscripciones de avisos de novedades"}
                "en" ->{return "Other news alerts subscriptions available."}
                "ca" ->{return "Té disponibles altres subscripcions d'avisos de novetats"}
                "va" ->{return "Té disponibles altres subscripcions d'avisos de novetats"}
                "gl" ->{return "Tes dispoñibles outras subscricións de avisos de novidades"}
            }
            return "Tiene disponible otras suscripciones de avisos de novedades"
        }

        /**
         * The app name is localized per language ("Tax Agency APP", "APP Agència Tributària", "APP
         * Axencia Tributaria"). A rename needs changing in every branch and in the fallback.
         */
        fun getHastaPronto(idioma: String):String{
            when(idioma){
                "es" ->{return "¡Hasta pronto! Cuando lo desee puede volver a acceder a la APP Agencia Tributaria"}
                "en" ->{return "See you soon! You can access the Tax Agency APP again whenever you want"}
                "ca" ->{return "Fins aviat! Quan ho desitgi pot tornar a accedir a l'APP Agència Tributària"}
                "va" ->{return "Fins aviat! Quan ho desitgi pot tornar a accedir a l'APP Agència Tributària"}
                "gl" ->{return "Ata pronto! Cando o desexe pode volver acceder á APP Axencia Tributaria"}
            }
            return "¡Hasta pronto! Cuando lo desee puede volver a acceder a la APP Agencia Tributaria"
        }

        fun getGestiones(idioma: String):String{
            when(idioma){
                "es" ->{return "Gestiones"}
                "en" ->{return "Formalities"}
                "ca" ->{return "Gestions"}
                "va" ->{return "Gestions"}
                "gl" ->{return "Xestións"}
            }
            return "Gestiones"
        }

        fun getUsuarios(idioma: String):String{
            when(idioma){
                "es" ->{return "Usuarios"}
                "en" ->{return "Users"}
                "ca" ->{return "Usuaris"}
                "va" ->{return "Usuaris"}
                "gl" ->{return "Usuarios"}
            }
            return "Usuarios"
        }

        fun getInformacion(idioma: String):String{
            when(idioma){
                "es" ->{return "Información"}
                "en" ->{return "Information"}
                "ca" ->{return "Informació"}
                "va" ->{return "Informació"}
                "gl" ->{return "Información"}
            }
            return "Información"
        }

        fun getVolver(idioma: String):String{
            when(idioma){
                "es" ->{return "Volver"}
                "en" ->{return "Back"}
                "ca" ->{return "Tornar"}
                "va" ->{return "Tornar"}
                "gl" ->{return "Volver"}
            }
            return "Volver"
        }

        fun getMasOpciones(idioma: String):String{
            when(idioma){
                "es" ->{return "Más opciones"}
                "en" ->{return "More options"}
                "ca" ->{return "Més opcions"}
                "va" ->{return "Més opcions"}
                "gl" ->{return "Máis opcións"}
            }
            return "Más opciones"
        }

        fun getSuscribirseATiposDeAvisos(idioma: String):String{
            when(idioma){
                "es" ->{return "Suscribirse a tipos de avisos"}
                "en" ->{return "Subscribe to types of alerts"}
                "ca" ->{return "Subscriure's a tipus d'avisos"}
                "va" ->{return "Subscriure's a tipus d'avisos"}
                "gl" ->{return "Subscribirse a tipos de avisos"}
            }
            return "Suscribirse a tipos de avisos"
        }

    // Each getter returns the text for the given language code; unknown codes fall back to Spanish.
    fun getMarcarTodosComoLeidos(idioma: String): String {
        // Matching is exact and case-sensitive on the whole code, so "EN" or "en-GB" gets the
        // Spanish text. The "es" branch returns the same text as else. It only lists Spanish among
        // the handled codes, and dropping it would change no output.
        return when (idioma) {
            "en" -> "Mark all as read"
            "ca" -> "Marcar-los tots com a llegits"
            "gl" -> "Marcar todos como lidos"
            "va" -> "Marcar-los tots com a llegits"
            "es" -> "Marcar todos como leídos"
            else -> "Marcar todos como leídos"
        }
    }

    /**
     * "ca" and "va" return identical text here. They stay as separate branches because some
     * getters in this object give them different wording.
     */
    fun getBorrarTodosLosAvisos(idioma: String): String {
        return when (idioma) {
            "en" -> "Delete all messages"
            "ca" -> "Esborrar tots els avisos"
            "gl" -> "Borrar todos os avisos"
            "va" -> "Esborrar tots els avisos"
            "es" -> "Borrar todos los avisos"
            else -> "Borrar todos los avisos"
        }
    }

    fun getDispositivosParaAvisosPersonales(idioma: String): String {
        return when (idioma) {
            "en" -> "Devices for personal alerts"
            "ca" -> "Dispositius per a avisos personals"
            "gl" -> "Dispositivos para avisos persoais"
            "va" -> "Dispositius per a avisos personals"
            "es" -> "Dispositivos para avisos personales"
            else -> "Dispositivos para avisos personales"
        }
    }

    fun getAreaPersonal(idioma: String): String {
        return when (idioma) {
            "en" -> "Personal area"
            "ca" -> "Àrea personal"
            "gl" -> "Área persoal"
            "va" -> "Àrea personal"
            "es" -> "Área personal"
            else -> "Área personal"
        }
    }

    /**
     * {0} is a positional placeholder filled in by the caller. Every language keeps it exactly
     * once, so the substitution works whichever code is chosen.
     */
    fun getSeHaDesconectado(idioma: String): String {
        return when (idioma) {
            "en" -> "{0} has successfully logged out"
            "ca" -> "{0} s'ha desconnectat correctament"
            "gl" -> "{0} desconectouse correctamente"
            "va" -> "{0} s'ha desconnectat correctament"
            "es" -> "{0} se ha desconectado correctamente"
            else -> "{0} se ha desconectado correctamente"
        }
    }

    /**
     * The placeholders {0}, {1} and {2} appear in the same order in every language, so the caller
     * passes the same arguments regardless of idioma. {2} always sits in parentheses right after
     * {1}, and any edit to one translation must keep all three.
     */
    fun getExisteDeclaracionPresentada(idioma: String): String {
        return when (idioma) {
            "en" -> "It has been detected that there is a return filed for Renta {0} for the taxpayer {1} ({2})."
            "ca" -> "S'ha detectat que hi ha alguna declaració de Renda {0} presentada per al declarant {1} ({2})."
            "gl" -> "Detectouse que existe algunha declaración presentada de Renda {0} para o declarante {1} ({2})."
            "va" -> "S'ha detectat que hi ha alguna declaració de Renda {0} presentada per al declarant {1} ({2})."
            "es" -> "Se ha detectado que existe alguna declaración presentada de Renta {0} para el declarante {1} ({2})."
            else -> "Se ha detectado que existe alguna declaración presentada de Renta {0} para el declarante {1} ({2})."
        }
    }

    fun getExisteDeclaracionPresentadaDeclarante(idioma: String): String {
        return when (idioma) {
            "en" -> "You can check the processing status and access the tax returns filed by the taxpayer."
            "ca" -> "Pot consultar l'estat de tramitació i accedir a les declaracions presentades del declarant."
            "gl" -> "Podes consultar o estado de tramitación e acceder ás declaracións presentadas do declarante."
            "va" -> "Pot consultar l'estat de tramitació i accedir a les declaracions presentades del declarant."
            "es" -> "Puede consultar el estado de tramitación y acceder a las declaraciones presentadas del declarante."
            else -> "Puede consultar el estado de tramitación y acceder a las declaraciones presentadas del declarante."
        }
    }

    /**
     * The uppercase is written into each string rather than applied in code. A wording or casing
     * change has to be repeated in every branch.
     */
    fun getAccederDeclaracionesnPresentadas(idioma: String): String {
        return when (idioma) {
            "en" -> "ACCESS FILED TAX RETURNS"
            "ca" -> "ACCEDIR A DECLARACIONS PRESENTADES"
            "gl" -> "ACCEDER A DECLARACIÓNS PRESENTADAS"
            "va" -> "ACCEDIR A DECLARACIONS PRESENTADES"
            "es" -> "ACCEDER A DECLARACIONES PRESENTADAS"
            else -> "ACCEDER A DECLARACIONES PRESENTADAS"
        }
    }

    /**
     * Here "ca" and "va" differ ("seva" against "seua"), so the two codes cannot share one branch.
     */
    fun getContinuarSesionTrabajo(idioma: String): String {
        return when (idioma) {
            "en" -> "You can continue to access the previously-saved work session and access the individual tax returns of the other members of your household."
            "ca" -> "Pot continuar per accedir a la sessió de treball guardada prèviament i accedir a les declaracions individuals de la resta de membres de la seva unitat familiar."
            "gl" -> "Podes continuar para acceder á sesión de traballo gardada previamente e acceder ás declaracións individuais do resto de membros da túa unidade familiar."
            "va" -> "Pot continuar per accedir a la sessió de treball guardada prèviament i accedir a les declaracions individuals de la resta de membres de la seua unitat familiar."
            "es" -> "Puede continuar para acceder a la sesión de trabajo guardada previamente y acceder a las declaraciones individuales del resto de miembros de su unidad familiar."
            else -> "Puede continuar para acceder a la sesión de trabajo guardada previamente y acceder a las declaraciones individuales del resto de miembros de su unidad familiar."
        }
    }

    fun getContinuarSesion(idioma: String): String {
        return when (idioma) {
            "en" -> "CONTINUE SESSION"
            "ca" -> "CONTINUAR SESSIÓ"
            "gl" -> "CONTINUAR SESIÓN"
            "va" -> "CONTINUAR SESSIÓ"
            "es" -> "CONTINUAR SESIÓN"
            else -> "CONTINUAR SESIÓN"
        }
    }

    fun getContinuarRentaWeb(idioma: String): String {
        return when (idioma) {
            "en" -> "You can continue in Renta WEB if you wish to rectify a filed return or file a supplementary return."
            "ca" -> "Pot continuar a Renda WEB si vol rectificar una declaració presentada o presentar una declaració complementària."
            "gl" -> "Podes continuar en Renta WEB se desexas rectificar unha declaración presentada ou presentar unha declaración complementaria."
            "va" -> "Pot continuar a Renda WEB si vol rectificar una declaració presentada o presentar una declaració complementària."
            "es" -> "Puede continuar en Renta WEB si desea rectificar una declaración presentada o presentar una declaración complementaria."
            else -> "Puede continuar en Renta WEB si desea rectificar una declaración presentada o presentar una declaración complementaria."
        }
    }

    fun getRentaWebContinuar(idioma: String): String {
        return when (idioma) {
            "en" -> "CONTINUE TO RENTA WEB"
            "ca" -> "CONTINUAR A RENDA WEB"
            "gl" -> "CONTINUAR EN RENTA WEB"
            "va" -> "CONTINUAR A RENDA WEB"
            "es" -> "CONTINUAR EN RENTA WEB"
            else -> "CONTINUAR EN RENTA WEB"
        }
    }

    /**
     * {0} and {1} keep the same order in every language, with {1} always the parenthesised value.
     */
    fun getConyugeNumeroDeReferenciaCaducadoMensaje(idioma: String): String {
        return when (idioma) {
            "en" -> "The Spouse reference number {0} ({1}) has expired."
            "ca" -> "El número de referència del cònjuge {0} ({1}) està caducat."
            "gl" -> "O número de referencia do cónxuxe {0} ({1}) caducou."
            "va" -> "El número de referència del cònjuge {0} ({1}) està caducat."
            "es" -> "El número de referencia del cónyuge {0} ({1}) está caducado."
            else -> "El número de referencia del cónyuge {0} ({1}) está caducado."
        }
    }

    /**
     * Unlike getConyugeNumeroDeReferenciaCaducadoMensaje, this text has no placeholder, so nothing
     * needs substituting before display.
     */
    fun getConyugeNumeroDeReferenciaCaducadoMensaje02(idioma: String): String {
        return when (idioma) {
            "en" -> "If you want to access the calculation of the most favourable return you can renew it."
            "ca" -> "Si vol accedir al càlcul de la declaració més favorable, la pot renovar."
            "gl" -> "Se desexas acceder ao cálculo da declaración máis favorable, podes renovala."
            "va" -> "Si vol accedir al càlcul de la declaració més favorable, la pot renovar."
            "es" -> "Si desea acceder al cálculo de la declaración más favorable puede renovarla."
            else -> "Si desea acceder al cálculo de la declaración más favorable puede renovarla."
        }
    }

    fun getConyugeSolicitarCalculoIndividual(idioma: String): String {
        return when (idioma) {
            "en" -> "If you do not want to renew it now, you can request only the calculation of the taxpayer's individual return."
            "ca" -> "Si no la vol renovar ara, pot sol·licitar únicament el càlcul de la declaració individual del declarant."
            "gl" -> "Se non desexas renovala agora, podes solicitar soamente o cálculo da declaración individual do declarante."
            "va" -> "Si no la vol renovar ara, pot sol·licitar únicament el càlcul de la declaració individual del declarant."
            "es" -> "Si no desea renovarla ahora, puede solicitar solamente el cálculo de la declaración individual del declarante."
            else -> "Si no desea renovarla ahora, puede solicitar solamente el cálculo de la declaración individual del declarante."
        }
    }

    fun getConyugeIdentificar(idioma: String): String {
        return when (idioma) {
            "en" -> "Identify spouse"
            "ca" -> "Identificar el cònjuge"
            "gl" -> "Identificar o cónxuxe"
            "va" -> "Identificar el cònjuge"
            "es" -> "Identificar al cónyuge"
            else -> "Identificar al cónyuge"
        }
    }

    /**
     * {0} follows "31/12/" in every language, so the caller supplies a year. The "en", "ca" and
     * "es" variants end with a space, while "gl" and "va" do not. Text appended directly after
     * this one is therefore spaced differently depending on idioma.
     */
    fun getConyugeCalculoFavorable(idioma: String): String {
        return when (idioma) {
            "en" -> "In order to access the calculation of the most favourable return you can identify your spouse (as of 31/12/{0}) "
            "ca" -> "Per poder accedir al càlcul de la declaració més favorable, pot identificar el seu cònjuge (el 31/12/{0}) "
            "gl" -> "Para poder acceder ao cálculo da declaración máis favorable, podes identificar o teu cónxuxe (a data 31/12/{0})"
            "va" -> "Per poder accedir al càlcul de la declaració més favorable, pot identificar el seu cònjuge (el 31/12/{0})"
            "es" -> "Para poder acceder al cálculo de la declaración más favorable puede identificar a su cónyuge (a fecha 31/12/{0}) "
            else -> "Para poder acceder al cálculo de la declaración más favorable puede identificar a su cónyuge (a fecha 31/12/{0}) "
        }
    }

    /**
     * Counterpart to getConyugeSolicitarCalculoIndividual for the case where the spouse is not yet
     * identified. It has no placeholder.
     */
    fun getConyugeCalculoIndividualDeclarante(idioma: String): String {
        return when (idioma) {
            "en" -> "If you do not want to identify them now, you can request only the calculation of the taxpayer's individual return."
            "ca" -> "Si no el vol identificar ara, pot sol·licitar únicament el càlcul de la declaració individual del declarant."
            "gl" -> "Se non desexas identificalo agora, podes solicitar soamente o cálculo da declaración individual do declarante."
            "va" -> "Si no el vol identificar ara, pot sol·licitar únicament el càlcul de la declaració individual del declarant."
            "es" -> "Si no desea identificarle ahora, puede solicitar solamente el cálculo de la declaración individual del declarante."
            else -> "Si no desea identificarle ahora, puede solicitar solamente el cálculo de la declaración individual del declarante."
        }
    }

    /**
     * Each variant contains "\n\n" between its two parts, so where line breaks are honoured the
     * warning shows as a separate paragraph. {0} is the noun for the person being identified and
     * appears once in every language. "ca" and "va" differ in wording here too.
     */
    fun getActivarDispositivoMensaje(idioma: String): String {
        return when (idioma) {
            "en" -> "In order to identify the {0} with their reference number, you must activate this device by identifying the holder user.\n\nCareful! You are going to exit the procedure. Once the device has been activated, you will have to access draft / income tax return procedure again."
            "ca" -> "Per poder identificar el {0} amb el vostre número de referència, heu d'activar aquest dispositiu identificant l'usuari titular. \n\nAtenció! Sortirà del procés de tramitació, un cop activat el dispositiu, haurà de tornar a accedir a la tramitació de l'esborrany/declaració de Renda."
            "gl" -> "Para identificar a {0} co seu número de referencia, debes activar este dispositivo identificando o usuario propietario. \n\nAtención! Sairás do proceso de tramitación, unha vez activado o dispositivo deberás acceder de novo á tramitación do borrador/Declaración da Renda."
            "va" -> "Per a poder identificar al {0} amb el seu número de referència, ha d'activar este dispositiu identificant a l'usuari titular. \n\nAtenció! Eixirà del procés de tramitació, una vegada activat el dispositiu, haurà de tornar a accedir a la tramitació de l'esborrador / declaració de Renda."
            "es" -> "Para poder identificar al {0} con su número de referencia, debe activar este dispositivo identificando al usuario titular. \n\n¡Atención! Va a salir del proceso de tramitación, una vez activado el dispositivo, deberá volver a acceder a la tramitación del borrador / declaración de Renta."
            else -> "Para poder identificar al {0} con su número de referencia, debe activar este dispositivo identificando al usuario titular. \n\n¡Atención! Va a salir del proceso de tramitación, una vez activado el dispositivo, deberá volver a acceder a la tramitación del borrador / declaración de Renta."
        }
    }

    /**
     * No placeholder. Unlike getActivarDispositivoMensaje, it names the spouse directly in the
     * text, so it does not depend on what the caller substitutes there.
     */
    fun getAddUsuarioClavePinMensaje(idioma: String): String {
        return when (idioma) {
            "en" -> "If you do not wish to activate the device, you can identify the spouse with Cl@ve PIN."
            "ca" -> "Si no vol activar el dispositiu, pot identificar el cònjuge amb Cl@ve PIN."
            "gl" -> "Se non desexas activar o dispositivo, podes identificar o cónxuxe con Cl@ve PIN."
            "va" -> "Si no vol activar el dispositiu, pot identificar el cònjuge amb Cl@ve PIN."
            "es" -> "Si no desea activar el dispositivo, puede identificar a su cónyuge con Cl@ve PIN."
            else -> "Si no desea activar el dispositivo, puede identificar a su cónyuge con Cl@ve PIN."
        }
    }

    // Localized text lookups, each picking a string for a language code.

    /**
     * Matching is exact and case-sensitive, so "ES" or "es-ES" takes the else branch. Every lookup
     * in this class falls back to the Spanish text that way, and the class holds no state. Here
     * "gl" shares the Spanish label, since it has no branch of its own.
     */
    fun getIdentificarUsuariooClavePin(idioma: String): String =
        when(idioma){
            "es","gl" -> "IDENTIFICAR CON CL@VE PIN"
            "ca" -> "IDENTIFICAR-LO AMB CL@VE PIN"
            "va" -> "IDENTIFICAR-LO AMB CL@VE PIN"
            "en" -> "IDENTIFY WITH CL@VE PIN"
            else -> "IDENTIFICAR CON CL@VE PIN"
        }

    /**
     * "gl" shares the Spanish word here; the unmatched codes also get it through else.
     */
    fun getDeclaracion(idioma: String): String =
        when(idioma){
            "es","gl" -> "Declaración"
            "ca" -> "Declaració"
            "va" -> "Declaració"
            "en" -> "Tax return"
            else -> "Declaración"
        }

    /**
     * {0}, {1} and {2} are positional slots left for the caller to fill. A new translation must
     * keep all three indices, or a value silently drops out of the sentence.
     */
    fun getPresentadaDeclaracionDeclarante(idioma: String): String =
        when(idioma){
            "es" -> "Se ha detectado que el declarante {0} ({1}) ya ha presentado alguna declaración de Renta {2}."
            "gl" -> "Detectouse que o declarante {0} ({1}) xa presentou algunha declaración de Renda {2}."
            "ca" -> "S'ha detectat que el declarant {0} ({1}) ja ha presentat alguna declaració de Renda {2}."
            "va" -> "S'ha detectat que el declarant {0} ({1}) ja ha presentat alguna declaració de Renda {2}."
            "en" -> "It has been detected that the taxpayer {0} ({1}) has already filed a Renta {2} tax return."
            else -> "Se ha detectado que el declarante {0} ({1}) ya ha presentado alguna declaración de Renta {2}."
        }
    
    /**
     * Each text begins with a newline, so appending it to another message starts a new line
     * without adding a separator.
     */
    fun getPresentadaDeclaracionDeclaranteConsultaYAcceso(idioma: String): String =
        when(idioma){
            "es" -> "\nPuede consultar el estado de tramitación y acceder a las declaraciones presentadas del declarante."
            "gl" -> "\nPodes consultar o estado de tramitación e acceder ás declaracións presentadas do declarante."
            "ca" -> "\nPot consultar l'estat de tramitació i accedir a les declaracions presentades del declarant."
            "va" -> "\nPot consultar l'estat de tramitació i accedir a les declaracions presentades del declarant."
            "en" -> "\nYou can check the processing status and access the taxpayer's filed returns."
            else -> "\nPuede consultar el estado de tramitación y acceder a las declaraciones presentadas del declarante."
        }

    fun getTituloSESPrevio(idioma: String): String =
        when(idioma){
            "es" -> "Sesión de trabajo"
            "gl" -> "Sesión de traballo"
            "ca" -> "Sessió de treball"
            "va" -> "Sessió de treball"
            "en" -> "Work session"
            else -> "Sesión de trabajo"
        }

    fun getContinuarSesionGuardada(idioma: String): String =
        when(idioma){
            "es" -> "Puede continuar para acceder a la sesión de trabajo guardada previamente."
            "gl" -> "Podes continuar para acceder á sesión de traballo gardada previamente."
            "ca" -> "Pot continuar per accedir a la sessió de treball guardada prèviament."
            "va" -> "Pot continuar per a accedir a la sessió de treball guardada prèviament."
            "en" -> "You can continue to access the previously-saved work session."
            else -> "Puede continuar para acceder a la sesión de trabajo guardada previamente."
        }

    /**
     * Four positional slots. {0} is the day and {1} the time the session was saved, and {2} and
     * {3} identify the filer. Every language keeps all four indices, so a translation may reorder
     * the words but must keep each index with the same meaning.
     */
    fun getMensajeDetectadaSESPrevia(idioma: String): String =
        when(idioma){
            "es" -> "Se ha detectado que existe una sesión de trabajo guardada el día {0} a las {1} para el declarante {2} ({3})"
            "gl" -> "Detectouse que existe unha sesión de traballo gardada o día {0} ás {1} e para o declarante {2} ({3})"
            "ca" -> "S'ha detectat que hi ha una sessió de treball guardada el dia {0} a les {1} i per al declarant {2} ({3})"
            "va" -> "S'ha detectat que hi ha una sessió de treball guardada el dia {0} a les {1} i per al declarant {2} ({3})"
            "en" -> "It has been detected that there is a work session saved on {0} at {1} and for the taxpayer {2} ({3})"
            else -> "Se ha detectado que existe una sesión de trabajo guardada el día {0} a las {1} para el declarante {2} ({3})"
        }

    /**
     * {0} takes a relationship word placed after an article, e.g. Spanish "el {0}" becoming "el
     * cónyuge". {1} and {2} identify that person, and {3} is the year of the return.
     */
    fun getPresentadaConyugeHijo(idioma: String): String =
        when(idioma){
            "es" -> "Se ha detectado que el {0} {1} ({2}) ya ha presentado alguna declaración de Renta {3}."
            "gl" -> "Detectouse que o {0} {1} ({2}) xa presentou algunha declaración de Renda {3}."
            "ca" -> "S'ha detectat que el {0} {1} ({2}) ja ha presentat alguna declaració de Renda {3}."
            "va" -> "S'ha detectat que el {0} {1} ({2}) ja ha presentat alguna declaració de Renda {3}."
            "en" -> "It has been detected that {0} {1} ({2}) has already filed a Renta {3} tax return."
            else -> "Se ha detectado que el {0} {1} ({2}) ya ha presentado alguna declaración de Renta {3}."
        }

    /**
     * Begins with a newline like getPresentadaDeclaracionDeclaranteConsultaYAcceso, so it can be
     * appended to a message on its own line.
     */
    fun getPresentadaConyugeHijoContinuaSesion(idioma: String): String =
        when(idioma){
            "es" -> "\nPuede continuar con la sesión de trabajo del declarante guardada previamente."
            "gl" -> "\nPodes continuar coa sesión de traballo do ficheiro gardada anteriormente."
            "ca" -> "\nPodeu continuar amb la sessió de treball del declarant guardada prèviament."
            "va" -> "\nPodeu continuar amb la sessió de treball del declarant guardada prèviament."
            "en" -> "\nYou can continue with the previously saved filer work session."
            else -> "\nPuede continuar con la sesión de trabajo del declarante guardada previamente."
        }
    
    /**
     * The single {0} slot follows an article ("el", "co", "the"), so the value filled in should
     * read as a noun.
     */
    fun getConsultarEstadoTramitacionConyugeHijo(idioma: String): String = 
        when(idioma){
            "es" -> "Para consultar el estado de tramitación y acceder a las declaraciones presentadas puede iniciar sesión con el {0}."
            "gl" -> "Para consultar o estado de tramitación e acceder ás declaracións presentadas, pode iniciar sesión co {0}."
            "ca" -> "Per consultar l'estat de tramitació i accedir a les declaracions presentades, pot iniciar la sessió amb el {0}."
            "va" -> "Per a consultar l'estat de tramitació i accedir a les declaracions presentades, pot iniciar la sessió amb el {0}."
            "en" -> "To check the processing status and access the returns filed, you can log in with the {0}."
            else -> "Para consultar el estado de tramitación y acceder a las declaraciones presentadas puede iniciar sesión con el {0}."
        }

    fun getResumenDeclaraciones(idioma: String): String =
        when(idioma){
            "es" -> "Resumen de declaraciones"
            "gl"-> "Resumo de Declaracións"
            "ca" -> "Resum de declaracions"
            "va" -> "Resum de declaracions"
            "en" -> "Summary of Returns"
            else -> "Resumen de declaraciones"
        }

    /**
     * {0} is the tax year; it is the only slot.
     */
    fun getAportarInfoAdicionalRenta(idioma: String): String =
        when(idioma){
            "es" -> "Para poder presentar su declaración de la Renta del ejercicio {0} debe aportar información adicional a través de Renta WEB."
            "gl" -> "Para poder presentar a túa declaración da Renda do exercicio {0}, debes achegar información adicional a través do servizo Renta WEB."
            "ca" -> "Per poder presentar la seva declaració de la renda {0}, ha d'aportar informació addicional a través de Renda WEB"
            "va" -> "Per a poder presentar la seua declaració de la renda {0}, ha d'aportar informació addicional a través de Renda WEB"
            "en" -> "In order to file your income tax return for the year {0} you must provide additional information through Renta WEB."
            else -> "Para poder presentar su declaración de la Renta del ejercicio {0} debe aportar información adicional a través de Renta WEB."
        }

    fun getPoliticaLinguistica(idioma: String): String =
        when(idioma){
            "es" -> "Política lingüística"
            "gl" -> "Política lingüística"
            "ca" -> "Política lingüística"
            "va" -> "Política lingüística"
            "en" -> "Language policy"
            else -> "Política lingüística"
        }

    fun getMensajeSuscripcionModificada(idioma: String): String =
        when(idioma){
            "es" -> "Suscripción modificada correctamente."
            "gl" -> "Subscrición modificada correctamente."
            "ca" -> "Subscripció modificada correctament."
            "va" -> "Subscripció modificada correctament."
            "en" -> "Subscription successfully modified."
            else -> "Suscripción modificada correctamente."
        }

    /**
     * Lowercase so the word can sit mid-sentence, as in the {0} slot after "el" in
     * getPresentadaConyugeHijo.
     */
    fun getConyuge(idioma: String): String =
        when(idioma){
            "es" -> "cónyuge"
            "gl" -> "cónxuxe"
            "ca" -> "cònjuge"
            "va" -> "cònjuge"
            "en" -> "spouse"
            else -> "cónyuge"
        }

    fun getHijo(idioma: String): String =
        when(idioma){
            "es" -> "hijo"
            "gl" -> "fillo"
            "ca" -> "fill"
            "va" -> "fill"
            "en" -> "child"
            else -> "hijo"
        }

    /**
     * As in getIdentificarUsuariooClavePin, "gl" gets the Spanish label.
     */
    fun getVerNota(idioma: String): String =
        when(idioma){
            "es","gl" -> "VER NOTA"
            "ca" -> "VEURE NOTA"
            "va" -> "VEURE NOTA"
            "en" -> "SEE NOTE"
            else -> "VER NOTA"
        }

    /**
     * The pieces are joined with + into one string per language. The "\n" puts the closing
     * question on its own line. Only the {0} and {1} slots are used.
     */
    fun getSolicitarCalculoDeclaIndividual(idioma: String): String =
        when(idioma){
            "es" -> "Se ha detectado que ya se ha presentado una declaración conjunta para el declarante {0} ({1}) " +
                    "o la más favorable es la conjunta y el cónyuge ya presentó.\n"+
                    "Indique si desea solicitar el cálculo de la declaración individual del declarante o continuar en Renta WEB."
            "gl" -> "Detectouse que xa se presentou unha declaración conxunta para o declarante {0} ({1}) " +
                    ", ou a máis favorable é a conxunta e o cónxuxe xa a presentou.\n"+
                    "Indica se desexas solicitar o cálculo da declaración individual do declarante ou continuar en Renta WEB."
            "ca" -> "S'ha detectat que ja s'ha presentat una declaració de manera conjunta per al declarant {0} ({1}) " +
                    "o la més favorable és la conjunta i el cònjuge ja la va presentar.\n "+
                    "Indique si vol sol·licitar el càlcul de la declaració individual del declarant o continuar a Renda WEB."
            "va" -> "S'ha detectat que ja s'ha presentat una declaració de manera conjunta per al declarant {0} ({1}) " +
                    "o la més favorable és la conjunta i el cònjuge ja la va presentar.\n "+
                    "Indique si vol sol·licitar el càlcul de la declaració individual del declarant o continuar a Renda WEB."
            "en" -> "It has been detected that a joint return has already been filed for the taxpayer {0} ({1}) " +
                    " or the most favourable is the joint one and the spouse has already filed it.\n"+
                    "Indicate if you want to request the calculation of the taxpayer's individual return or continue in Renta WEB."
            else -> "Se ha detectado que ya se ha presentado una declaración conjunta para el declarante {0} ({1}) " +
                    "o la más favorable es la conjunta y el cónyuge ya presentó.\n"+
                    "Indique si desea solicitar el cálculo de la declaración individual del declarante o continuar en Renta WEB."
        }

    fun getSeleccioneDeclaracionTramitacion(idioma: String): String =
        when(idioma){
            "es" -> "Seleccione la declaración sobre la que desea continuar la tramitación y ver sus datos"
            "gl" -> "Seleccione a declaración sobre a que desexa continuar a tramitación e ver os seus datos"
            "ca" -> "Seleccioni la declaració de la qual vol continuar la tramitació i veure les dades"
            "va" -> "Seleccione la declaració sobre la qual vol continuar la tramitació i veure'n les dades"
            "en" -> "Select the tax return for which you want to continue processing and view its data"
            else -> "Seleccione la declaración sobre la que desea continuar la tramitación y ver sus datos"
        }

    fun getLoHareEnOtroMomento(idioma: String): String =
        when(idioma){
            "es" -> "Lo haré en otro momento"
            "gl" -> "Farei outra vez"
            "ca" -> "Ho faré en un altre moment"
            "va" -> "Ho faré en un altre moment"
            "en" -> "I'll do it another time"
            else -> "Lo haré en otro momento"
        }

    /**
     * Returns localized user-facing messages (Catalan, Galician, English, Valencian and Spanish)
     * chosen by a language code. Unknown codes fall back to Spanish.
     */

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

    // Textos traduïts segons el codi d'idioma: "ca", "va", "gl" i "en"; qualsevol altre codi torna el text en espanyol.

    /** Retorna el títol de número de referència caducat en l'idioma indicat.
     *
     * @param idioma Codi d'idioma.
     * @return El títol en català, valencià o anglés; en altre cas, en espanyol.
     */
    fun getTituloNumeroDeReferenciaCaducado(idioma: String): String {
        // Matching is exact and case-sensitive. "CA", "ca-ES", "es" or an empty string all fall
        // through to the Spanish else branch. "gl" has its own branch even though its text is the
        // same as the Spanish one.
        return when (idioma) {
            "ca" -> "Número de referència caducat"
            "va" -> "Número de referència caducat"
            "gl" -> "Número de referencia caducado"
            "en" -> "Expired reference number"
            else -> "Número de referencia caducado"
        }
    }

    /** Retorna el missatge de número de referència caducat en l'idioma indicat.
     *
     * @param idioma Codi d'idioma.
     * @return El missatge en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getMsgNumeroDeReferenciaCaducado(idioma: String): String {
        // Each branch holds one placeholder, {0}, mid-sentence. The capitalised button names
        // (RENOVAR, RENEW, CANCEL·LAR, CANCELAR) are written into the text here and are not taken
        // from any other method in this class.
        return when (idioma) {
            "ca" -> "El número de referència de l'usuari {0} està caducat. Feu clic a RENOVAR per obtenir un nou número de referència oa CANCEL·LAR per fer-lo en un altre moment."
            "va" -> "El número de referència de l'usuari {0} està caducat. Polse a RENOVAR per a obtindre un nou número de referència o a CANCEL·LAR per a realitzar-lo en un altre moment."
            "gl" -> "O número de referencia do usuario {0} caducou. Fai clic en RENOVE para obter un novo número de referencia ou CANCELAR para facelo máis tarde."
            "en" -> "The reference number of username {0} has expired. Click RENEW to obtain a new reference number or CANCEL to do so at another time.\n"
            else -> "El número de referencia del usuario {0} está caducado. Pulse en RENOVAR para obtener un nuevo número de referencia o en CANCELAR para realizarlo en otro momento."
        }
    }

    /** Retorna el text del botó per a confirmar la presentació en l'idioma indicat.
     *
     * @param idioma Codi d'idioma.
     * @return El text en català, valencià o anglés; en altre cas, en espanyol.
     */
    fun getSiPresentar(idioma: String): String {
        // "gl" and the default return the same string, and "ca" and "va" share another. The
        // branches are still kept separate so that one language can change without touching the
        // rest.
        return when (idioma) {
            "ca" -> "SI, LA VULL PRESENTAR"
            "va" -> "SI, LA VULL PRESENTAR"
            "gl" -> "SÍ, PRESENTAR"
            "en" -> "YES, FILE"
            else -> "SÍ, PRESENTAR"
        }
    }

    /** Retorna el text del botó per a cancel·lar la presentació en l'idioma indicat.
     *
     * @param idioma Codi d'idioma.
     * @return El text en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getNoCancelar(idioma: String): String {
        // "ca" and "va" return the same text, as do "gl" and "en" only in length. Only the default
        // branch gives the Spanish wording.
        return when (idioma) {
            "ca" -> "NO, LA VULL CANCEL·LAR"
            "va" -> "NO, LA VULL CANCEL·LAR"
            "gl" -> "NON, CANCELAR"
            "en" -> "NO, CANCEL"
            else -> "NO, CANCELAR"
        }
    }

    /** Retorna el missatge de confirmació de la presentació de la declaració en nom d'una persona.
     *
     * @param idioma Codi d'idioma.
     * @return El missatge en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getVaPresentarDeclaracionRenta(idioma: String): String {
        // Every branch carries four placeholders, {0} to {3}, in the same order, along with HTML
        // line breaks and bold tags. Callers must fill all four values and show the result in an
        // HTML-aware view; as plain text the tags would appear literally.
        return when (idioma) {
            "ca" -> "{0} ({1})<br /><br />presentarà la declaració de renda<br /><br />en nom de <b>{2} ({3})</b>, esteu segur?"
            "va" -> "{0} ({1})<br /><br />presentarà la declaració de Renda<br /><br />en nom de <b>{2} ({3})</b>, està segur?"
            "gl" -> "{0} ({1})<br /><br />vai presentar a declaración de Renda<br /><br />en nome de <b>{2} ({3})</b>, estás seguro?"
            "en" -> "{0} ({1})<br /><br />is going to file the Income Tax return<br /><br />on behalf of <b>{2} ({3})</b>, are you sure?"
            else -> "{0} ({1})<br /><br />va a presentar la declaración de Renta<br /><br />en nombre de <b>{2} ({3})</b>, ¿está seguro?"
        }
    }

    /** Retorna el missatge de confirmació de la presentació de la declaració conjunta.
     *
     * @param idioma Codi d'idioma.
     * @return El missatge en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getMensajePresentarDeclaracionConjunta(idioma: String): String {
        // This follows the single-person confirmation and adds a second bracketed pair, {4} ({5}),
        // inside the bold block. A new language must keep all six placeholders so every branch
        // takes the same arguments in the same order.
        return when (idioma) {
            "ca" -> "{0} ({1})<br /><br />està a punt de presentar la declaració de la renda<br /><br />en nom de <b>{2} ({3}) i de {4} ({5})</b>, n'està segur?"
            "va" -> "{0} ({1})<br /><br />està a punt de presentar la declaració de la Renda<br /><br />en nom de <b>{2} ({3}) i de {4} ({5})</b>, n'està segur?"
            "gl" -> "{0} ({1})<br /><br />vai presentar a declaración de Renda<br /><br />en nome de <b>{2} ({3}) e de {4} ({5})</b>, estás seguro?"
            "en" -> "{0} ({1})<br /><br />is going to file the Income Tax return<br /><br />on behalf of <b>{2} ({3}) and {4} ({5})</b>, are you sure?"
            else -> "{0} ({1})<br /><br />va a presentar la declaración de Renta<br /><br />en nombre de <b>{2} ({3}) y de {4} ({5})</b>, ¿está seguro?"
        }
    }

    /** Retorna el títol de la informació sobre el tractament de dades personals.
     *
     * @param idioma Codi d'idioma.
     * @return El títol en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getInformacionTtoDatosPersonales(idioma: String): String {
        // "ca" and "va" share one title. Each of the others has its own wording, with the Spanish
        // text as the fallback for any unlisted code.
        return when (idioma) {
            "ca" -> "Informació sobre el tractament de dades personals"
            "va" -> "Informació sobre el tractament de dades personals"
            "gl" -> "Información sobre o tratamento de datos persoais"
            "en" -> "Information about personal data processing"
            else -> "Información sobre el tratamiento de datos personales"
        }
    }

    /** Retorna el text legal sobre el tractament de dades personals.
     *
     * @param idioma Codi d'idioma.
     * @return El text en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getInformacionLegalTtoDatosPersonales(idioma: String): String {
        // Each branch is a complete legal text in its own language, and nothing is built from
        // shared parts. A change to a cited regulation, law or article range has to be made in all
        // five branches by hand.
        return when (idioma) {
            "ca" -> "D'acord amb l'Art. 13 del Reglament (UE) 2016/679 del Parlament Europeu i del Consell de 27 d'abril de 2016 i l'article 11 de la Llei Orgànica 3/2018, de 5 de desembre, de Protecció de Dades Personals i garantia dels drets digitals, s'informa que les dades personals que facilitarà seran tractades per l'Agència Estatal d'Administració Tributària amb la finalitat de l'aplicació efectiva del sistema tributari estatal i duaner. Podrà trobar més informació sobre els possibles tractaments i el procediment per exercir els drets establerts als articles 15 a 22 del reglament en el següent enllaç."
            "va" -> "D'acord amb l'Art. 13 del Reglament (UE) 2016/679 del Parlament Europeu i del Consell de 27 d'abril de 2016 i l'article 11 de la Llei Orgànica 3/2018, de 5 de desembre, de Protecció de Dades Personals i garantia dels drets digitals, s'informa que les dades personals que facilitarà seran tractades per l'Agència Estatal d'Administració Tributària amb la finalitat de l'aplicació efectiva del sistema tributari estatal i duaner. Podrà trobar més informació sobre els possibles tractaments i el procediment per a exercir els drets establits als articles 15 a 22 del reglament en el següent enllaç."
            "gl" -> "De acordo co art. 13 do Regulamento (UE) 2016/679 do Parlamento Europeo e do Consello do 27 de abril de 2016 e o artigo 11 da Lei orgánica 3/2018, do 5 de decembro, de protección de datos persoais e garantía dos dereitos dixitais, infórmase que os datos persoais."
            "en" -> "In accordance with Art. 13 of Regulation (EU) 2016/679 of the European Parliament and of the Council of 27 April 2016 and Article 11 of Organic Law 3/2018, of 5 December, on the Protection of Personal Data and guarantee of digital rights, you are informed that the personal data you are about to provide will be processed by the Tax Agency for the purpose of the effective application of the state tax and customs system. Further information on the possible processing operations and the procedure for exercising the rights laid down in Articles 15 to 22 of the regulation can be found at the following link."
            else -> "De acuerdo con el Art. 13 del Reglamento (UE) 2016/679 del Parlamento Europeo y del Consejo de 27 de abril de 2016 y el artículo 11 de la Ley Orgánica 3/2018, de 5 de diciembre, de Protección de Datos Personales y garantía de los derechos digitales, se informa que los datos personales que va a facilitar serán tratados por la Agencia Estatal de Administración Tributaria con la finalidad de la aplicación efectiva del sistema tributario estatal y aduanero. Podrá encontrar más información sobre los posibles tratamientos y el procedimiento para ejercer los derechos establecidos en los artículos 15 a 22 del reglamento en la siguiente opción"
        }
    }

    /** Retorna el missatge que demana identificar el cònjuge per a presentar la declaració conjunta.
     *
     * @param idioma Codi d'idioma.
     * @return El missatge en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getDeclaracionConjuntaIdentConyuge(idioma: String): String {
        // "ca" and "va" differ only in "Per" versus "Per a". The Galician text addresses the user
        // informally, unlike the formal Spanish default.
        return when (idioma) {
            "ca" -> "Per poder presentar la declaració de manera conjunta, ha d'identificar el cònjuge."
            "va" -> "Per a poder presentar la declaració de manera conjunta, ha d'identificar el cònjuge."
            "gl" -> "Para poder presentar a declaración conxunta, debes identificar o cónxuxe"
            "en" -> "In order to file a joint return, you must identify the spouse."
            else -> "Para poder presentar la declaración conjunta debe identificar al cónyuge"
        }
    }

    /** Retorna el missatge que demana identificar el cònjuge per a presentar la declaració individual.
     *
     * @param idioma Codi d'idioma.
     * @return El missatge en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getDeclaracionIndividualIdentConyuge(idioma: String): String {
        // Here "ca" and "va" are identical, so the Valencian text does not follow the "Per a" form
        // used by the joint and child messages.
        return when (idioma) {
            "ca" -> "Per poder presentar la declaració de manera individual, ha d'identificar el cònjuge."
            "va" -> "Per poder presentar la declaració de manera individual, ha d'identificar el cònjuge."
            "gl" -> "Para poder presentar a declaración individual, debe identificar o cónxuxe."
            "en" -> "To file the individual return, you must identify the spouse."
            else -> "Para poder presentar la declaración individual debe identificar al cónyuge"
        }
    }

    /** Retorna el missatge que demana identificar el fill per a presentar la declaració individual.
     *
     * @param idioma Codi d'idioma.
     * @return El missatge en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getDeclaracionIndividualIdentHijo(idioma: String): String {
        // This pairs with getIdentificartHijo: the message asks for the child and that method
        // gives the button label. The two should be edited together so the wording stays
        // consistent per language.
        return when (idioma) {
            "ca" -> "Per poder presentar la declaració de manera individual, ha d'identificar el fill."
            "va" -> "Per a poder presentar la declaració de manera individual, ha d'identificar el fill."
            "gl" -> "Para poder presentar a declaración individual, debes identificar o fillo."
            "en" -> "In order to file the individual return, you must identify the child."
            else -> "Para poder presentar la declaración individual debe identificar al hijo"
        }
    }

    /** Retorna el text del botó per a identificar el fill.
     *
     * @param idioma Codi d'idioma.
     * @return El text en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getIdentificartHijo(idioma: String): String {
        // The label is not upper-cased, unlike the confirmation and continue buttons in this
        // class.
        return when (idioma) {
            "ca" -> "Identificar el fill"
            "va" -> "Identificar el fill"
            "gl" -> "Identificar o fillo"
            "en" -> "Identify the child"
            else -> "Identificar al hijo"
        }
    }

    /** Retorna el text del botó per a firmar i enviar la declaració.
     *
     * @param idioma Codi d'idioma.
     * @return El text en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getFirmarEnviarDeclaracion(idioma: String): String {
        // All five branches keep the two verbs in the same order, sign then send.
        return when (idioma) {
            "ca" -> "Firmar i enviar"
            "va" -> "Firmar i enviar"
            "gl" -> "Firmar e enviar"
            "en" -> "Sign and send"
            else -> "Firmar y enviar"
        }
    }

    /** Retorna el missatge que indica que la presentació s'ha fet correctament.
     *
     * @param idioma Codi d'idioma.
     * @return El missatge en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getPresentacionRealizadaConExito(idioma: String): String {
        // "ca" and "va" share one text. "gl", "en" and the default use the possessive form ("your
        // filing").
        return when (idioma) {
            "ca" -> "La presentació s'ha fet correctament"
            "va" -> "La presentació s'ha fet correctament"
            "gl" -> "A súa presentación foi realizada con éxito"
            "en" -> "Your filing has been successful"
            else -> "Su presentación ha sido realizada con éxito"
        }
    }

    /** Retorna el missatge que explica com es pot comprovar l'autenticitat de la declaració amb el CSV.
     *
     * @param idioma Codi d'idioma.
     * @return El missatge en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getComprobarAutenticidad(idioma: String): String {
        // The single placeholder {0} comes last in every branch, right after the "(CSV)" label.
        // Callers append nothing after it themselves.
        return when (idioma) {
            "ca" -> "L'autenticitat d'aquesta declaració es pot comprovar mitjançant el codi segur de verificació (CSV) {0}"
            "va" -> "L'autenticitat d'esta declaració es pot comprovar mitjançant el codi segur de verificació (CSV) {0}"
            "gl" -> "A autenticidade desta declaración pode ser comprobada mediante o Código Seguro de Verificación (CSV) {0}"
            "en" -> "The authenticity of this tax return can be verified using the Secure Verification Code (CSV) {0} "
            else -> "La autenticidad de esta declaración puede ser comprobada mediante el Código Seguro de Verificación (CSV) {0} "
        }
    }

    /** Retorna la informació per a continuar presentant declaracions de la unitat familiar.
     *
     * @param idioma Codi d'idioma.
     * @return El missatge en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getContinuarTramitacionUdFamiliar(idioma: String): String {
        // Every branch offers two outcomes, continue or return to the Income Tax menu. That
        // matches the continue button from getContinuarTramitacion and a return option that is not
        // built here.
        return when (idioma) {
            "ca" -> "Si en la seva unitat familiar hi ha més membres que encara no han presentat la declaració, pot continuar amb la tramitació. En cas contrari, pot tornar al menú de Renda."
            "va" -> "Si en la seua unitat familiar hi ha més membres que encara no han presentat la declaració, pot continuar amb la tramitació. En cas contrari, pot tornar al menú de Renda."
            "gl" -> "Se na súa unidade familiar dispón de máis membros que non presentaron aínda a súa declaración, pode continuar coa súa tramitación. No caso contrario, pode volver ao menú de Renta."
            "en" -> "If there are more members in your family unit who have not yet filed their tax return, you can continue processing it. Otherwise, you can return to the Income Tax menu."
            else -> "Si en su unidad familiar dispone de más miembros que no han presentado aún su declaración, puede continuar con su tramitación. En caso contrario, puede volver al menú de Renta."
        }
    }

    /** Retorna el text del botó per a continuar amb la tramitació.
     *
     * @param idioma Codi d'idioma.
     * @return El text en català, valencià, gallec o anglés; en altre cas, en espanyol.
     */
    fun getContinuarTramitacion(idioma: String): String {
        // The label is upper-cased in every language, like the other confirmation buttons. The
        // Spanish default has no article before "TRAMITACIÓN", while "ca", "va" and "gl" do.
        return when (idioma) {
            "ca" -> "CONTINUAR AMB LA TRAMITACIÓ"
            "va" -> "CONTINUAR AMB LA TRAMITACIÓ"
            "gl" -> "CONTINUAR COA TRAMITACIÓN"
            "en" -> "CONTINUE WITH PROCEDURE"
            else -> "CONTINUAR CON TRAMITACIÓN"
        }
    }

    /**
     * Localized text lookups, chosen by language code, for tax-return menus, messages and labels.
     * Unknown language codes fall back to the Spanish text.
     */
    /**
     * Funciones Menu Renta
     */
    fun getVolverMenuRenta(idioma:String): String {
        // This starting value is also what any unknown code gets, so it must stay equal to the
        // "es" branch. If only one is changed, Spanish users and unknown codes see different text.
        // Every method in this class follows the same pattern.
        var out = "VOLVER AL MENÚ DE RENTA"
        // Matching is exact and case-sensitive, and there is no else branch. So "ES", "es-ES" or
        // an empty code leave out at its Spanish starting value rather than failing.
        when (idioma) {
            "es" -> {
                out = "VOLVER AL MENÚ DE RENTA"
            }
            "ca" -> {
                out = "TORNAR AL MENÚ DE RENDA"
            }
            "en" -> {
                out = "RETURN TO THE INCOME TAX MENU"
            }
            "va" -> {
                // "va" has its own branch even where its text equals "ca". The two can then
                // differ, as they do elsewhere, e.g. "seua" against "seva" or "este" against
                // "aquest".
                out = "TORNAR AL MENÚ DE RENDA"
            }
            "gl" -> {
                out = "VOLVER AO MENÚ DE RENTA"
            }
        }
        return out
    }
    /**
     * Funciones PRESENTAR_DECLARACION
     */
    fun getCalcularConjuntaInfoAdicionalWeb(idioma:String): String {
        // The "\n\n" leaves a blank line between the explanation and the question about what to do
        // next. Each translation keeps the same two-paragraph split.
        var out = "Para poder calcular la declaración conjunta debe aportar información adicional a través de Renta WEB.\n\nIndique si desea solicitar el cálculo de la declaración individual del declarante o continuar en Renta WEB."
        when (idioma) {
            "es" -> {
                out = "Para poder calcular la declaración conjunta debe aportar información adicional a través de Renta WEB.\n\nIndique si desea solicitar el cálculo de la declaración individual del declarante o continuar en Renta WEB."
            }
            "ca" -> {
                out = "Per poder calcular la declaració conjunta, ha d'aportar informació addicional a través de Renda WEB.\n\nIndiqui si vol sol·licitar el càlcul de la declaració individual del declarant o continuar a Renda WEB."
            }
            "en" -> {
                // "Renta WEB" stays as written in the English and Galician texts but reads "Renda
                // WEB" in "ca" and "va". Edit the service name per language, not with one search
                // and replace.
                out = "To calculate the joint tax return, you must provide additional information through Renta WEB.\n\nState whether you wish to request the calculation of the taxpayer's individual tax return or continue in Renta WEB."
            }
            "va" -> {
                out = "Per poder calcular la declaració conjunta, ha d'aportar informació addicional a través de Renda WEB.\n\nIndique si vol sol·licitar el càlcul de la declaració individual del declarant o continuar en Renda WEB.\n"
            }
            "gl" -> {
                out = "Para poder calcular a declaración conxunta, debe achegar información adicional a través de Renta WEB.\n\nIndique se desexa solicitar o cálculo da declaración individual do declarante ou continuar en Renta WEB."
            }
        }
        return out
    }
    /**
     * Each returned text still holds the literal "{0}". This function does no substitution, so
     * callers must fill it.
     */
    fun getPresentarDeclaracionInfoAdicionalWeb(idioma:String): String {
        // The text reads "ejercicio {0}", so {0} takes the fiscal year. Every translation has
        // exactly one {0}, so one substitution works for all five.
        var out = "Para poder presentar su declaración de la Renta del ejercicio {0} debe aportar información adicional a través de Renta WEB."
        when (idioma) {
            "es" -> {
                out = "Para poder presentar su declaración de la Renta del ejercicio {0} debe aportar información adicional a través de Renta WEB."
            }
            "ca" -> {
                out = "Per poder presentar la seva declaració de la renda de l'exercici {0}, ha d'aportar informació addicional a través de Renda WEB."
            }
            "en" -> {
                out = "In order to file your income tax return for the year {0} you must provide additional information through Renta WEB."
            }
            "va" -> {
                out = "Per poder presentar la seua declaració de la renda de l'exercici {0}, ha d'aportar informació addicional a través de Renda WEB."
            }
            "gl" -> {
                out = "Para poder presentar a túa declaración da Renda do exercicio {0} debes achegar información adicional a través do servizo Renta WEB."
            }
        }
        return out
    }
    /**
     * Uppercase in every language, like the other button labels here.
     */
    fun getMasFavorable(idioma:String): String {
        var out = "MÁS FAVORABLE"
        when (idioma) {
            "es" -> {
                out = "MÁS FAVORABLE"
            }
            "ca" -> {
                out = "MÉS FAVORABLE"
            }
            "en" -> {
                out = "MORE FAVOURABLE"
            }
            "va" -> {
                out = "MÉS FAVORABLE"
            }
            "gl" -> {
                out = "MÁIS FAVORABLE"
            }
        }
        return out
    }
    /**
     * Funciones PRESENTAR_DECL_CONYUGE_A_CARGO
     */
    fun getDeclarante(idioma:String): String {
        var out = "Declarante"
        when (idioma) {
            "es" -> {
                out = "Declarante"
            }
            "ca" -> {
                out = "Declarant"
            }
            "en" -> {
                out = "Filer"
            }
            "va" -> {
                out = "Declarant"
            }
            "gl" -> {
                out = "Declarante"
            }
        }
        return out
    }
    /**
     * The returned word always starts with a capital letter, for use at the start of a label or
     * heading.
     */
    fun getFirstMayusConyuge(idioma:String): String {
        var out = "Cónyuge"
        when (idioma) {
            "es" -> {
                out = "Cónyuge"
            }
            "ca" -> {
                out = "Cònjuge"
            }
            "en" -> {
                out = "Spouse"
            }
            "va" -> {
                out = "Cònjuge"
            }
            "gl" -> {
                out = "Cónxuxe"
            }
        }
        return out
    }
    /**
     * The position of the ordinal differs by language, e.g. "Hijo 1º", "1r Fill", "1st Child" and
     * "1º Fillo". So each whole label is stored instead of being built from a number. Only four
     * children have labels, from getHijoPrimero to getHijoCuarto.
     */
    fun getHijoPrimero(idioma:String): String {
        var out = "Hijo 1º"
        when (idioma) {
            "es" -> {
                out = "Hijo 1º"
            }
            "ca" -> {
                out = "1r Fill"
            }
            "en" -> {
                out = "1st Child"
            }
            "va" -> {
                out = "1r Fill"
            }
            "gl" -> {
                out = "1º Fillo"
            }
        }
        return out
    }
    fun getHijoSegundo(idioma:String): String {
        var out = "Hijo 2º"
        when (idioma) {
            "es" -> {
                out = "Hijo 2º"
            }
            "ca" -> {
                out = "2n Fill"
            }
            "en" -> {
                out = "2nd Child"
            }
            "va" -> {
                out = "2n Fill"
            }
            "gl" -> {
                out = "2º Fillo"
            }
        }
        return out
    }
    fun getHijoTercero(idioma:String): String {
        var out = "Hijo 3º"
        when (idioma) {
            "es" -> {
                out = "Hijo 3º"
            }
            "ca" -> {
                out = "3r Fill"
            }
            "en" -> {
                out = "3rd Child"
            }
            "va" -> {
                out = "3r Fill"
            }
            "gl" -> {
                out = "3º Fillo"
            }
        }
        return out
    }
    fun getHijoCuarto(idioma:String): String {
        var out = "Hijo 4º"
        when (idioma) {
            "es" -> {
                out = "Hijo 4º"
            }
            "ca" -> {
                out = "4t Fill"
            }
            "en" -> {
                out = "4th Child"
            }
            "va" -> {
                out = "4t Fill"
            }
            "gl" -> {
                out = "4º Fillo"
            }
        }
        return out
    }
    /**
     * Funciones INDICAR_NUEVA_CONTINUAR_SESION
     */
    fun getIndicarNuevaContinuarSesion(idioma:String): String {
        var out = "Indique si desea comenzar una nueva declaración que permita calcular la declaración más favorable o continuar con la sesión de trabajo guardada previamente donde solamente calculó la declaración individual."
        when (idioma) {
            "es" -> {
                out = "Indique si desea comenzar una nueva declaración que permita calcular la declaración más favorable o continuar con la sesión de trabajo guardada previamente donde solamente calculó la declaración individual."
            }
            "ca" -> {
                out = "Indiqui si vol començar una declaració nova que permeti calcular la declaració més favorable o continuar amb la sessió de treball guardada prèviament en la qual només va calcular la declaració individual."
            }
            "en" -> {
                out = "Indicate whether you want to start a new return that allows you to calculate the most favourable return or continue with the previously-saved work session where you only calculated the individual return."
            }
            "va" -> {
                out = "Indique si vol començar una declaració nova que permeta calcular la declaració més favorable o continuar amb la sessió de treball guardada prèviament en la qual només va calcular la declaració individual."
            }
            "gl" -> {
                out = "Indica se desexas comezar unha nova declaración que permita calcular a declaración máis favorable ou continuar coa sesión de traballo gardada previamente onde soamente calculou a declaración individual."
            }
        }
        return out
    }
    fun getNuevaDeclaracion(idioma:String): String {
        var out = "NUEVA DECLARACIÓN"
        when (idioma) {
            "es" -> {
                out = "NUEVA DECLARACIÓN"
            }
            "ca" -> {
                out = "NOVA DECLARACIÓ"
            }
            "en" -> {
                out = "NEW TAX RETURN"
            }
            "va" -> {
                out = "NOVA DECLARACIÓ"
            }
            "gl" -> {
                out = "NOVA DECLARACIÓN"
            }
        }
        return out
    }
    fun getDescartarCambios(idioma:String): String {
        var out = "Descartar cambios"
        when (idioma) {
            "es" -> {
                out = "Descartar cambios"
            }
            "ca" -> {
                out = "Descartar canvis"
            }
            "en" -> {
                out = "Discard changes"
            }
            "va" -> {
                out = "Descartar canvis"
            }
            "gl" -> {
                out = "Descartar os cambios"
            }
        }
        return out
    }
    /**
     * Funciones INFO_COMUNICACION_DATOS_ACTUAL
     */
    fun getMensajeVariacionDatosEjercicioActual(idioma:String): String {
        var out = "Le informamos que cualquier variación de sus datos personales en el presente ejercicio fiscal debe ser comunicada a través de Renta WEB."
        when (idioma) {
            "es" -> {
                out = "Le informamos que cualquier variación de sus datos personales en el presente ejercicio fiscal debe ser comunicada a través de Renta WEB."
            }
            "ca" -> {
                out = "L'informem que qualsevol variació de les seves dades personals en aquest exercici fiscal s'ha de comunicar a través de Renda WEB."
            }
            "en" -> {
                out = "Please note that any variation in your personal details in the current fiscal year must be notified via Renta WEB."
            }
            "va" -> {
                out = "L'informem que qualsevol variació de les seues dades personals en este exercici fiscal s'ha de comunicar a través de Renda WEB."
            }
            "gl" -> {
                out = "Informámolo de que calquera variación dos seus datos persoais no presente exercicio fiscal debe ser comunicada a través de Renta WEB."
            }
        }
        return out
    }
    fun getMensajeSinObligacionDePresentarActual(idioma:String): String {
        var out = "Según los datos que nos constan, no tiene la obligación de presentar su declaración de la Renta."
        when (idioma) {
            "es" -> {
                out = "Según los datos que nos constan, no tiene la obligación de presentar su declaración de la Renta."
            }
            "ca" -> {
                out = "Segons les dades que ens consten, no té l'obligació de presentar la declaració de la renda."
            }
            "en" -> {
                out = "According to the details in our files, you are not required to file an income tax return."
            }
            "va" -> {
                out = "Segons les dades que ens consten, no té l'obligació de presentar la declaració de la renda."
            }
            "gl" -> {
                out = "Segundo os datos que nos constan, non ten a obriga de presentar a súa declaración da Renda."
            }
        }
        return out
    }
    /**
     * This label is all uppercase in every language, like the other button-style texts such as
     * getNuevaDeclaracion and getIncluirCuentaBancaria.
     */
    fun getNoObligadoUpp(idioma:String): String {
        var out = "NO OBLIGADO"
        when (idioma) {
            "es" -> {
                out = "NO OBLIGADO"
            }
            "ca" -> {
                out = "NO OBLIGAT"
            }
            "en" -> {
                out = "NOT REQUIRED"
            }
            "va" -> {
                out = "NO OBLIGAT"
            }
            "gl" -> {
                out = "NON OBRIGADO"
            }
        }
        return out
    }
    /**
     * Funciones Modal Cambios guardados
     */

    fun getCambiosGuardados(idioma:String): String {
        var out = "Cambios guardados"
        when (idioma) {
            "es" -> {
                out = "Cambios guardados"
            }
            "ca" -> {
                out = "Canvis guardats"
            }
            "en" -> {
                out = "Saved changes"
            }
            "va" -> {
                out = "Canvis guardats"
            }
            "gl" -> {
                out = "Cambios gardados"
            }
        }
        return out
    }
    fun getSeHanGuardadoCorrectamente(idioma:String): String {
        // Two positional placeholders, {0} and then {1} in parentheses, appear in every language.
        // A single index-based substitution fills any translation. Both are returned unreplaced.
        var out = "Se han guardado correctamente los cambios en la sesión de trabajo de {0} ({1})"
        when (idioma) {
            "es" -> {
                out = "Se han guardado correctamente los cambios en la sesión de trabajo de {0} ({1})"
            }
            "ca" -> {
                out = "S'han desat correctament els canvis a la sessió de treball de {0} ({1})."
            }
            "en" -> {
                // English word order differs from Spanish here, but the indices are unchanged.
                // Placeholders may move within a sentence as long as {0} and {1} keep their
                // meaning.
                out = "The changes to the {0} ({1}) work session have been successfully saved."
            }
            "va" -> {
                out = "S'han guardat correctament els canvis en la sessió de treball de {0} ({1})"
            }
            "gl" -> {
                // The Galician text keeps both placeholders in the same order. Any new translation
                // needs both, or one caller value would be silently dropped.
                out = "Os cambios na sesión de traballo {0} ({1}) gardáronse correctamente."
            }
        }
        return out
    }
    /**
     * Funciones Incluir Cuenta Bancaria Info
     */
    fun getIncluirCuentaBancaria(idioma:String): String {
        var out = "INCLUIR CUENTA BANCARIA"
        when (idioma) {
            "es" -> {
                out = "INCLUIR CUENTA BANCARIA"
            }
            "ca" -> {
                out = "INCLOURE COMPTE BANCARI"
            }
            "en" -> {
                out = "INCLUDE BANK ACCOUNT"
            }
            "va" -> {
                out = "INCLOURE COMPTE BANCARI"
            }
            "gl" -> {
                out = "INCLUÍR CONTA BANCARIA"
            }
        }
        return out
    }
    fun getIncluirCuentaBancariaInfo(idioma:String): String {
        var out = "Para poder presentar la declaración de Renta debe incluir la cuenta bancaria y guardar los cambios."
        when (idioma) {
            "es" -> {
                out = "Para poder presentar la declaración de Renta debe incluir la cuenta bancaria y guardar los cambios."
            }
            "ca" -> {
                out = "Per poder presentar la declaració de renda, ha d'incloure el compte bancari i guardar els canvis."
            }
            "en" -> {
                out = "To file the Income Tax return, you must include the bank account and save the changes."
            }
            "va" -> {
                out = "Per poder presentar la declaració de renda, ha d'incloure el compte bancari i guardar els canvis."
            }
            "gl" -> {
                out = "Para poder presentar a declaración de Renda, debe incluír a conta bancaria e gardar os cambios."
            }
        }
        return out
    }
    fun getSesionConyugeNumeroDeReferenciaCaducado(idioma:String): String {
        // The two literals are joined with + into one string, with a blank line before the
        // instruction. The button word inside it is translated per language (ACEPTAR, ACCEPTAR,
        // ACCEPT) and should match the dialog's actual button label.
        var out = "La sesión del cónyuge ha caducado y su usuario no está identificado con un número de referencia válida en la APP.\n\n" +
                "Pulse en ACEPTAR para acceder de nuevo a la tramitación del borrador / declaración donde podrá identificar de nuevo al cónyuge."
        when (idioma) {
            "es" -> {
                out = "La sesión del cónyuge ha caducado y su usuario no está identificado con un número de referencia válida en la APP.\n\n" +
                        "Pulse en ACEPTAR para acceder de nuevo a la tramitación del borrador / declaración donde podrá identificar de nuevo al cónyuge."
            }
            "ca" -> {
                out = "La sessió del cònjuge ha caducat i el vostre usuari no està identificat amb un número de referència vàlida a l'APP.\n\n" +
                        "Feu clic a ACCEPTAR per accedir de nou a la tramitació de l'esborrany / declaració on podreu identificar de nou el cònjuge."
            }
            "en" -> {
                out = "The spouse's session has expired and the user is not identified with a valid reference number in the APP.\n\n" +
                        "Click on ACCEPT to access the draft/declaration processing again where you can identify the spouse again."
            }
            "va" -> {
                out = "La sessió del cònjuge ha caducat i el seu usuari no està identificat amb un número de referència vàlida en l'APP.\n\n" +
                        "Pulse a ACCEPTAR per a accedir de nou a la tramitació de l'esborrador / declaració on podrà identificar de nou al cònjuge."
            }
            "gl" -> {
                out = "A sesión do cónxuxe caducou e o usuario non está identificado cun número de referencia válido na APP.\n\n" +
                        "Fai clic en ACEPTAR para acceder de novo ao proceso de borrador/declaración onde poderás identificar de novo o cónxuxe."
            }
        }
        return out
    }

    // Localized user-facing texts by language code; unknown codes fall back to Spanish.

    /**
     * Matching is an exact, case-sensitive string comparison, so "ES", "es-ES" or an empty string
     * does not hit any branch and gets the Spanish fallback. "va" and "ca" are separate codes with
     * their own branches.
     */
    fun getDeclaracionModificadaPosteriormente(idioma: String): String {
        // This when is used as a statement with no else branch. A code that matches nothing falls
        // through to the return below the block, and the function needs that final return to
        // compile.
        when(idioma){
            "ca" -> return "La declaració ha estat modificada posteriorment a l'accés per l'APP. Si us plau, feu clic a ACCEDIR per obtenir la versió actualitzada de la vostra declaració."
            "es" -> return "La declaración ha sido modificada con posterioridad al acceso por la APP. Por favor, pulse en ACCEDER para obtener la versión actualizada de su declaración."
            "gl" -> return "A declaración foi modificada tras o acceso pola APP. Faga clic en ACCESO para obter a versión actualizada da súa declaración."
            "en" ->  return "The declaration has been modified after access by the APP. Please click ACCESS to obtain the updated version of your declaration."
            "va" -> return "La declaració ha sigut modificada amb posterioritat a l'accés per l'APP. Per favor, polse a ACCEDIR per a obtindre la versió actualitzada de la seua declaració."
        }
        // This fallback repeats the "es" text word for word. Edit both together, or unknown codes
        // and "es" will show different messages.
        return "La declaración ha sido modificada con posterioridad al acceso por la APP. Por favor, pulse en ACCEDER para obtener la versión actualizada de su declaración."
    }

    fun getSeleccioneMarket(idioma: String): String {
        // Several codes share one branch here, and the fallback gives the same text, so changing
        // one of these strings leaves the others unchanged.
        when(idioma){
            "ca" -> return "Seleccioneu a quin market d'aplicacions voleu valorar o escriure una ressenya."
            "es", "gl" -> return "Seleccione en qué market de aplicaciones desea valorar o escribir una reseña."
            "en" ->  return "Seleccione en qué market de aplicaciones desea valorar o escribir una reseña."
            "va" -> return "Seleccione en qué market de aplicaciones desea valorar o escribir una reseña."
        }
        return "Seleccione en qué market de aplicaciones desea valorar o escribir una reseña."
    }

    fun getAccederMasInformacion(idioma: String): String {
        when(idioma){
            "ca" -> return "Accedir / Més informació"
            "es" -> return "Acceder / Más información"
            "gl" -> return "Acceder / Máis información"
            "en" ->  return "Access / More information"
            "va" -> return "Accedir / Més informació"
        }
        return "Acceder / Más información"
    }

    /**
     * Some languages return the label with a trailing space and some without. Callers that join it
     * to a value see that difference as it stands.
     */
    fun getEmisor(idioma: String): String {
        when(idioma){
            "ca" -> return "Emissor: "
            "es" -> return "Emisor:"
            "gl" -> return "Emisor: "
            "en" ->  return "Issuer: "
            "va" -> return "Emissor:"
        }
        return "Emisor:"
    }

    /**
     * The result is a template, not finished text. {0} is where the validity start goes and {1}
     * the end; "Valid from {0} to {1}" with the two dates filled in reads start then end.
     */
    fun getValidoDesdeHasta(idioma: String): String {
        // Every translation must keep both {0} and {1} with the same meaning. If one is dropped,
        // that date silently disappears for that language only.
        when(idioma){
            "ca" -> return "Vàlid des de {0} fins a {1}"
            "es" -> return "Válido desde {0} hasta {1}"
            "gl" -> return "Válido do {0} ao {1}"
            "en" ->  return "Valid from {0} to {1}"
            "va" -> return "Vàlid des de {0} fins a {1}"
        }
        // The fallback keeps the same {0}/{1} placeholders as the "es" branch, so callers can fill
        // it the same way for any code.
        return "Válido desde {0} hasta {1}"
    }

    fun getCertificadoElectronico(idioma: String): String {
        when(idioma){
            "ca" -> return "Certificat electrònic"
            "es", "gl" -> return "Certificado electrónico"
            "en" ->  return "Electronic certificate"
            "va" -> return "Certificat electrònic"
        }
        return "Certificado electrónico"
    }

    fun getDniElectronico(idioma: String): String {
        when(idioma){
            "ca" -> return "DNI electrònic"
            "es", "gl" -> return "DNI electrónico"
            "en" ->  return "Electronic ID"
            "va" -> return "DNI electrònic"
        }
        return "DNI electrónico"
    }

    fun getSeleccioneCertificadoAcceder(idioma: String): String {
        when(idioma){
            "ca" -> return "Seleccioni el certificat electrònic amb el qual vol accedir-hi"
            "es" -> return "Selecciona el certificado electrónico con el que deseas acceder"
            "gl" -> return "Seleccione o certificado electrónico co que desexas acceder"
            "en" ->  return "Select the electronic certificate with which you want to access"
            "va" -> return "Seleccione el certificat electrònic amb el qual vol accedir"
        }
        return "Selecciona el certificado electrónico con el que deseas acceder"
    }

    /**
     * This is the short label for the certificate password, while getContraseniaClaveCertificado
     * gives the longer instruction about the private key.
     */
    fun getContraseniaCertificado(idioma: String): String {
        when(idioma){
            "ca" -> return "Contrasenya del certificat"
            "es" -> return "Contraseña del certificado"
            "gl" -> return "Contrasinal do certificado"
            "en" ->  return "Certificate password"
            "va" -> return "Contrasenya del certificat"
        }
        return "Contraseña del certificado"
    }

    fun getContraseniaClaveCertificado(idioma: String): String {
        when(idioma){
            "ca" -> return "Escrigui la contrasenya per a la clau privada del certificat electrònic."
            "es" -> return "Escriba la contraseña para la clave privada del certificado electrónico."
            "gl" -> return "Escriba o contrasinal para a clave privada do certificado electrónico."
            "en" ->  return "Type the password for the private code of the electronic certificate."
            "va" -> return "Escriga la contrasenya per a la clau privada del certificat electrònic."
        }
        return "Escriba la contraseña para la clave privada del certificado electrónico."
    }

    fun getContrasenia(idioma: String): String {
        when(idioma){
            "ca" -> return "Contrasenya"
            "es" -> return "Contraseña"
            "gl" -> return "Contrasinal"
            "en" ->  return "Password"
            "va" -> return "Contrasenya"
        }
        return "Contraseña"
    }

    fun getInstalaCertificadoEnApp(idioma: String): String {
        when(idioma){
            "ca" -> return "Instal·li en l'APP Agencia Tributaria el certificat electrònic amb el qual vol accedir-hi"
            "es" -> return "Instala en la APP Agencia Tributaria el certificado electrónico con el que deseas acceder"
            "gl" -> return "Instala na APP Axencia Tributaria o certificado electrónico co que desexas acceder"
            "en" ->  return "Install the electronic certificate with which you wish to access on the Tax Agency APP"
            "va" -> return "Instal·le en l'APP Agència Tributària el certificat electrònic amb el qual vol accedir"
        }
        return "Instala en la APP Agencia Tributaria el certificado electrónico con el que deseas acceder"
    }

    fun getEspecifiqueArchivoInstalar(idioma: String): String {
        when(idioma){
            "ca" -> return "Especifica el fitxer que vols instal·lar"
            "es" -> return "Especifica el archivo que deseas instalar"
            "gl" -> return "Especifique o ficheiro que quere instalar"
            "en" ->  return "Specify the file you want to import."
            "va" -> return "Especifica l'arxiu que desitges instal·lar"
        }
        return "Especifica el archivo que deseas instalar"
    }

    fun getAnadirCertificado(idioma: String): String {
        when(idioma){
            "ca" -> return "Afegir certificat"
            "es" -> return "Añadir certificado"
            "gl" -> return "Engadir certificado"
            "en" ->  return "Add certificate"
            "va" -> return "Afegir certificat"
        }
        return "Añadir certificado"
    }

    /**
     * This is separate from getAnadirCertificado, so the add and install captions can be worded
     * differently per language.
     */
    fun getInstalarCertificado(idioma: String): String {
        when(idioma){
            "ca" -> return "Insta·lar certificat"
            "es", "gl" -> return "Instalar certificado"
            "en" ->  return "Install certificate"
            "va" -> return "Insta·lar certificat"
        }
        return "Instalar certificado"
    }

    /**
     * The escaped quotes in the "es" and "gl" texts produce literal double quotes around the
     * settings name in the returned string.
     */
    fun getPorSuSeguridadProteja(idioma: String): String {
        when(idioma){
            "ca" -> return "Per la seva seguretat, és necessari que protegeixi el seu dispositiu activant el bloqueig de pantalla (PIN, patró, empremta, facial, etc.). Pot fer-ho des de la configuració del dispositiu."
            "es" -> return "Por su seguridad, es necesario que proteja su dispositivo activando el bloqueo de pantalla (PIN, patrón, huella, facial, etc.). Puede hacerlo desde \"Ajustes\" de su dispositivo."
            "gl" -> return "Pola súa seguridade, é necesario que protexa o seu dispositivo activando o bloqueo de pantalla (PIN, patrón, pegada, facial, etc.). Pode facelo dende \"Axustes\" do seu dispositivo."
            "en" ->  return "For your security, you need to protect your device by activating the screen lock (PIN, pattern, fingerprint, facial recognition, etc.). You can do this from your device's Settings."
            "va" -> return "Per la seua seguretat, cal que protegisca el seu dispositiu activant el bloqueig de pantalla (PIN, patró, empremta, facial, etc.). Pot fer-ho des de la configuració del dispositiu."
        }
        return "Por su seguridad, es necesario que proteja su dispositivo activando el bloqueo de pantalla (PIN, patrón, huella, facial, etc.). Puede hacerlo desde \"Ajustes\" de su dispositivo."
    }

    fun getUtilizaTuHuella(idioma: String): String {
        when(idioma){
            "ca" -> return "Utilitza la teva petjada"
            "es", "gl" -> return "Utiliza tu huella"
            "en" ->  return "Use your fingerprint"
            "va" -> return "Utiliza tu huella"
        }
        return "Utiliza tu huella"
    }

    fun getUtilizaCredencial(idioma: String): String {
        when(idioma){
            "ca" -> return "Utilitza la teva credencial"
            "es", "gl" -> return "Utiliza tu credencial"
            "en" ->  return "Use your credential"
            "va" -> return "Utiliza tu credencial"
        }
        return "Utiliza tu credencial"
    }

    /**
     * Every branch and the fallback return the same text, so the result does not depend on idioma.
     */
    fun getError(idioma: String): String {
        when(idioma){
            "ca" -> return "Error"
            "es", "gl" -> return "Error"
            "en" ->  return "Error"
            "va" -> return "Error"
        }
        return "Error"
    }

    /**
     * The text asks the user to check the password for the chosen certificate and retry. It names
     * no other cause.
     */
    fun getProblemaVerificarPassword(idioma: String): String {
        when(idioma){
            "ca" -> return "Hi ha hagut un problema. Si us plau, verifiqui que la contrasenya que ha introduït és la correcta per a aquest certificat i torni-ho a intentar."
            "es" -> return "Ha ocurrido un problema. Por favor, verifique que la contraseña que ha introducido es la correcta para ese certificado y reinténtelo de nuevo."
            "gl" -> return "Aconteceu un problema. Por favor, verifique que o contrasinal que introduciu é a correcta para ese certificado e reinténteo de novo."
            "en" ->  return "A problem has occurred. Please verify that the password you have entered is correct for that certificate and try again."
            "va" -> return "Hi ha hagut un problema. Per favor, verifique que la contrasenya que ha introduït és la correcta per a este certificat i torne a intentar-ho."
        }
        return "Ha ocurrido un problema. Por favor, verifique que la contraseña que ha introducido es la correcta para ese certificado y reinténtelo de nuevo."
    }

    /**
     * The message asks the user to delete the stored certificate before importing it again.
     */
    fun getExisteCertificadoContinuarImpor(idioma: String): String {
        when(idioma){
            "ca" -> return "Al seu magatzem de certificats de l'APP ja hi ha aquest certificat. Si vol continuar amb la importació del certificat, elimini el certificat prèviament i torni-ho a intentar."
            "es" -> return "En su almacén de certificados de la APP ya existe este certificado. Si desea continuar con la importación del certificado, elimine el certificado previamente y vuelva a intentarlo."
            "gl" -> return "No seu almacén de certificados da APP xa existe este certificado. Se desexa continuar coa importación do certificado, elimine o certificado previamente e volva intentalo."
            "en" ->  return "This certificate already exists in your app's certificate store. If you wish to continue importing the certificate, delete the certificate beforehand and try again."
            "va" -> return "Al seu magatzem de certificats de l'APP ja hi ha este certificat. Si vol continuar amb la importació del certificat, elimine el certificat prèviament i torne a intentar-ho."
        }
        return "En su almacén de certificados de la APP ya existe este certificado. Si desea continuar con la importación del certificado, elimine el certificado previamente y vuelva a intentarlo."
    }

    /**
     * As in getValidoDesdeHasta, {0} is the validity start and {1} the end. Both placeholders must
     * stay in every translation, in that meaning.
     */
    fun getCertificadoExpired(idioma: String): String {
        when(idioma){
            "ca" -> return "El certificat electrònic que ha seleccionat ja no és vàlid. El període de validesa era des del {0} fins al {1}. Vol eliminar el certificat electrònic per a aquesta APP?"
            "es" -> return "El certificado electrónico que ha seleccionado ya no es válido. Su periodo de validez era desde {0} hasta {1}. ¿Desea eliminar el certificado electrónico para esta APP?"
            "gl" -> return "O certificado electrónico que seleccionou xa non é válido. O seu período de validez era dende {0} ata {1}. Desexa eliminar o certificado electrónico para esta APP?"
            "en" ->  return "The electronic certificate you have selected is no longer valid. Its validity period was from {0} to {1}. Do you want to remove the electronic certificate for this app?"
            "va" -> return "El certificat electrònic que ha seleccionat ja no és vàlid. El període de validesa era des del {0} fins al {1}. Vol eliminar el certificat electrònic per a esta APP?"
        }
        // The fallback keeps both placeholders and matches the "es" branch; keep the two in step
        // when editing.
        return "El certificado electrónico que ha seleccionado ya no es válido. Su periodo de validez era desde {0} hasta {1}. ¿Desea eliminar el certificado electrónico para esta APP?"
    }

    // Picks a localized text for a language code (ca, en, es, gl, va), with Spanish as the fallback.

/**
 * Under "va" this returns the same Spanish text as "es", not a Valencian one. Only "ca", "en" and
 * "gl" get their own wording.
 */
fun getFicheroNoPuedeImportarse(idioma: String): String {
    // The match is exact and case-sensitive, so "ES", "es-ES", "ca_ES" and the empty string all
    // fall to the else branch and get the Spanish text. Pass the bare lowercase two-letter code.
    return when (idioma) {
        "ca" -> { "El fitxer seleccionat no es pot importar. Si us plau, seleccioneu un certificat .pfx o .p12." }
        "va" -> { "El fichero seleccionado no puede importarse. Por favor, seleccione un certificado .pfx o .p12." }
        "es" -> { "El fichero seleccionado no puede importarse. Por favor, seleccione un certificado .pfx o .p12." }
        "en" -> { "The selected file cannot be imported. Please select a .pfx or .p12 certificate." }
        "gl" -> { "Non se pode importar o ficheiro seleccionado. Seleccione un certificado .pfx ou .p12." }
        else -> "El fichero seleccionado no puede importarse. Por favor, seleccione un certificado .pfx o .p12."
    }
}

/**
 * The else branch repeats the "es" string, so unknown codes and "es" show the same text. When the
 * "es" wording changes, the else branch has to change with it, or the two will differ. The same
 * holds for every function in this object.
 */
fun getMisCertificadosElectronicos(idioma: String): String {
    return when (idioma) {
        "ca" -> { "Els meus certificats electrònics" }
        "va" -> { "Els meus certificats electrònics" }
        "es" -> { "Mis certificados electrónicos" }
        "en" -> { "My electronic certificates" }
        "gl" -> { "Os meus certificados electrónicos" }
        else -> "Mis certificados electrónicos"
    }
}

/**
 * Here "ca" writes "Agencia Tributaria" without accents, while "va" writes "Agència Tributària".
 * The same split appears in the other texts that name the app.
 */
fun getInstalaUnCertificadoElectronico(idioma: String): String {
    return when (idioma) {
        "ca" -> { "Instal·li en l'APP Agencia Tributaria un certificat electrònic" }
        "va" -> { "Instal·le en l'APP Agència Tributària el certificat electrònic" }
        "es" -> { "Instala en la APP Agencia Tributaria un certificado electrónico" }
        "en" -> { "Install an electronic certificate in the Tax Agency APP" }
        "gl" -> { "Instala na APP Axencia Tributaria un certificado electrónico" }
        else -> "Instala en la APP Agencia Tributaria un certificado electrónico"
    }
}

fun getCertificadosElectronicosInstalados(idioma: String): String {
    return when (idioma) {
        "ca" -> { "Certificats electrònics instal·lats en l'APP Agencia Tributaria" }
        "va" -> { "Certificats electrònics instal·lats en l'APP Agència Tributària" }
        "es" -> { "Certificados electrónicos instalados en la APP Agencia Tributaria" }
        "en" -> { "Electronic certificates installed on the Tax Agency APP" }
        "gl" -> { "Certificados electrónicos instalados na APP Axencia Tributaria" }
        else -> "Certificados electrónicos instalados en la APP Agencia Tributaria"
    }
}

/**
 * This differs from getCertificadoNoCoicideUsuarioActivo. It refers to the session user and asks
 * to disconnect the session, where the other refers to the active user and asks to close that
 * user's session.
 */
fun getCertificadoNoCoicideUsuarioSesion(idioma: String): String {
    return when (idioma) {
        "ca" -> { "El certificat que ha seleccionat no és el de l'usuari de la sessió. Si vol accedir-hi amb aquest certificat, desconnecti la sessió de l'usuari i torni a seleccionar aquest certificat." }
        "va" -> { "El certificat que ha seleccionat no és el de l'usuari de la sessió. Si vol accedir-hi amb este certificat, desconnecte la sessió de l'usuari i torne a seleccionar este certificat." }
        "es" -> { "El certificado que has seleccionado no es el del usuario de la sesión. Si deseas acceder con este certificado, desconecta la sesión del usuario y vuelve a seleccionar este certificado." }
        "en" -> { "The certificate that you have selected is not that of the session user. If you want to access with this certificate, log off from the user session and select this certificate again." }
        "gl" -> { "O certificado que seleccionaches non é o do usuario da sesión. Se desexas acceder con este certificado, desconecta a sesión do usuario e volve seleccionar este certificado." }
        else -> "El certificado que has seleccionado no es el del usuario de la sesión. Si deseas acceder con este certificado, desconecta la sesión del usuario y vuelve a seleccionar este certificado."
    }
}

/**
 * As in the other functions, a code outside ca, va, es, en and gl falls back to the Spanish text
 * rather than failing. The idioma parameter is a non-null String, so null cannot be passed from
 * Kotlin.
 */
fun getCertificadoNoCoicideUsuarioActivo(idioma: String): String {
    return when (idioma) {
        "ca" -> { "El certificat que ha seleccionat no és el de l'usuari actiu. Si vol accedir-hi amb aquest certificat, tanqui la sessió d'aquest usuari i torni a seleccionar aquest certificat." }
        "va" -> { "El certificat que ha seleccionat no és el de l'usuari actiu. Si vol accedir-hi amb este certificat, tanque la sessió d'este usuari i torne a seleccionar este certificat." }
        "es" -> { "El certificado que has seleccionado no es el del usuario activo. Si deseas acceder con este certificado, cierra la sesión de este usuario y vuelve a seleccionar este certificado." }
        "en" -> { "The certificate that you have selected is not that of the active user. If you want to access with this certificate, close the session of this user and select this certificate again." }
        "gl" -> { "O certificado que seleccionaches non é o do usuario activo. Se desexas acceder con este certificado, pecha a sesión deste usuario e volve seleccionar este certificado." }
        else -> "El certificado que has seleccionado no es el del usuario activo. Si deseas acceder con este certificado, cierra la sesión de este usuario y vuelve a seleccionar este certificado."
    }
}

fun getTodasLasNovedades(idioma: String): String {
    return when (idioma) {
        "ca" -> { "Totes les novetats" }
        "va" -> { "Totes les novetats" }
        "es" -> { "Todas las novedades" }
        "en" -> { "All the latest news" }
        "gl" -> { "Todas as novidades" }
        else -> "Todas las novedades"
    }
}

/**
 * The "es" and else texts capitalise "Novedades", while the other languages use lower case for the
 * second word.
 */
fun  getOtrasNovedades(idioma: String): String {
    return when (idioma) {
        "ca" -> { "Altres novetats" }
        "va" -> { "Altres novetats" }
        "es" -> { "Otras Novedades" }
        "en" -> { "Other news" }
        "gl" -> { "Outras novidades" }
        else -> "Otras Novedades"
    }
}

/**
 * Under "va" this returns the Spanish text, the same as "es". The other codes each have their own
 * wording.
 */
fun getNoExisteAvisoCategoria(idioma: String): String {
    return when (idioma) {
        "ca" -> { "No hi ha cap avís a l'aplicació per a aquesta categoria" }
        "va" -> { "No existe ningún aviso en la aplicación para esa categoría" }
        "es" -> { "No existe ningún aviso en la aplicación para esa categoría" }
        "en" -> { "There is no notice in the application for that category" }
        "gl" -> { "Non hai ningún aviso na solicitude para esa categoría" }
        else -> "No existe ningún aviso en la aplicación para esa categoría"
    }
}

fun getCertificadoInstaladoCorrectamente(idioma: String): String {
    return when (idioma) {
        "ca" -> { "El certificat electrònic s'ha instal·lat correctament en l'APP Agencia Tributaria" }
        "va" -> { "El certificat electrònic s'ha instal·lat correctament en l'APP Agència Tributària" }
        "es" -> { "El certificado electrónico se ha instalado correctamente en la APP Agencia Tributaria" }
        "en" -> { "The electronic certificate has been correctly installed on the Tax Agency APP" }
        "gl" -> { "O certificado electrónico instalouse correctamente na APP Axencia Tributaria" }
        else -> "El certificado electrónico se ha instalado correctamente en la APP Agencia Tributaria"
    }
}

fun getSeHaProducidoErrorInstalarCertificado(idioma: String): String {
    return when (idioma) {
        "ca" -> { "S'ha produït un error en instal·lar certificat. El certificat no s'ha instal·lat" }
        "va" -> { "S'ha produït un error en instal·lar certificat. El certificat no s'ha instal·lat" }
        "es" -> { "Se ha producido un error al instalar certificado. El certificado no se ha instalado" }
        "en" -> { "An error occurred while installing certificate. The certificate has not been installed" }
        "gl" -> { "Produciuse un erro ao instalar o certificado. Non se instalou o certificado" }
        else -> "Se ha producido un error al instalar certificado. El certificado no se ha instalado"
    }
}

/**
 * Under "gl" this returns the same string as "es". Under "va" it returns the same string as "ca".
 */
fun getFechaHora(idioma: String): String {
    return when (idioma) {
        "ca" -> { "Calendari, data i hora oficial" }
        "va" -> { "Calendari, data i hora oficial" }
        "es" -> { "Calendario, fecha y hora oficial" }
        "en" -> { "Official calendar, date and time" }
        "gl" -> { "Calendario, fecha y hora oficial" }
        else -> "Calendario, fecha y hora oficial"
    }
}

/**
 * These headings are all upper case in every language. Under "gl" this returns the same text as
 * "es".
 */
fun getCertificadoSoftware(idioma: String): String {
    return when (idioma) {
        "ca" -> { "CERTIFICAT PROGRAMARI" }
        "va" -> { "CERTIFICAT PROGRAMARI" }
        "es" -> { "CERTIFICADO SOFTWARE" }
        "en" -> { "SOFTWARE CERTIFICATE" }
        "gl" -> { "CERTIFICADO SOFTWARE" }
        else -> "CERTIFICADO SOFTWARE"
    }
}

/**
 * Every code except "en" returns "NFC DEL DNIe", and "en" drops the "DEL".
 */
fun getNfcDniE(idioma: String): String {
    return when (idioma) {
        "ca" -> { "NFC DEL DNIe" }
        "va" -> { "NFC DEL DNIe" }
        "es" -> { "NFC DEL DNIe" }
        "en" -> { "NFC DNIe" }
        "gl" -> { "NFC DEL DNIe" }
        else -> "NFC DEL DNIe"
    }
}

fun getAccesoConNfc(idioma: String): String {
    return when (idioma) {
        "ca" -> { "Accés amb NFC" }
        "va" -> { "Accés amb NFC" }
        "es" -> { "Acceso con NFC" }
        "en" -> { "Access with NFC" }
        "gl" -> { "Acceso con NFC" }
        else -> "Acceso con NFC"
    }
}

/**
 * The "es" and else texts end in the single ellipsis character "…", while the other languages use
 * three full stops. This matters if the text is compared or measured by length.
 */
fun getAntesDeEmpezarConElAcceso(idioma: String): String {
    return when (idioma) {
        "ca" -> { "Abans de començar amb l'accés amb DNI electrònic..." }
        "va" -> { "Abans de començar amb l'accés amb DNI electrònic..." }
        "es" -> { "Antes de empezar con el acceso con DNI electrónico…" }
        "en" -> { "Before starting with electronic DNI access..." }
        "gl" -> { "Antes de empezar co acceso con DNI electrónico..." }
        else -> "Antes de empezar con el acceso con DNI electrónico…"
    }
}

/**
 * The "PASO 1", "PASO 2" and "PASO 3" numbers are part of the text in every language. Reordering
 * or adding a step means editing the number inside each string of getPasoUnoActivaNfc,
 * getPasoDosNumeroCan and getPasoTresPegaElDni.
 */
fun getPasoUnoActivaNfc(idioma: String): String {
    return when (idioma) {
        "ca" -> { "PAS 1. ACTIVI NFC" }
        "va" -> { "PAS 1. ACTIVA NFC" }
        "es" -> { "PASO 1. ACTIVA NFC" }
        "en" -> { "STEP 1. ACTIVATE NFC" }
        "gl" -> { "PASO 1. ACTIVA NFC" }
        else -> "PASO 1. ACTIVA NFC"
    }
}

fun getActivaTecnologiaNfc(idioma: String): String {
    return when (idioma) {
        "ca" -> { "Activi la tecnologia NFC al dispositiu mòbil. Normalment la trobarà a ajustaments." }
        "va" -> { "Active la tecnologia NFC al dispositiu mòbil. Normalment la trobarà a la configuració." }
        "es" -> { "Activa la tecnología NFC en tu dispositivo móvil. Normalmente la encontrarás en ajustes." }
        "en" -> { "Activate NFC technology on your mobile device. You will usually find it in the settings." }
        "gl" -> { "Activa a tecnoloxía NFC no teu dispositivo móbil. Normalmente atoparala en axustes." }
        else -> "Activa la tecnología NFC en tu dispositivo móvil. Normalmente la encontrarás en ajustes."
    }
}

fun getPasoDosNumeroCan(idioma: String): String {
    return when (idioma) {
        "ca" -> { "PAS 2. NÚMERO CAN" }
        "va" -> { "PAS 2. NÚMERO CAN" }
        "es" -> { "PASO 2. NÚMERO CAN" }
        "en" -> { "STEP 2. CAN NUMBER" }
        "gl" -> { "PASO 2. NÚMERO CAN" }
        else -> "PASO 2. NÚMERO CAN"
    }
}

/**
 * This is the body text under getPasoDosNumeroCan. It names the CAN in every language, so it
 * should stay consistent with that heading.
 */
fun getTrasEmpezarElProceso(idioma: String): String {
    return when (idioma) {
        "ca" -> { "Després de començar el procés, se li demanarà el CAN (número d'accés a la targeta). Es troba a la part inferior dreta de l'anvers del DNIe." }
        "va" -> { "Després de començar el procés, se li demanarà el CAN (número d'accés a la targeta). Està a la part inferior dreta de l'anvers del DNIe." }
        "es" -> { "Tras empezar el proceso, se te pedirá el CAN (número de acceso a la tarjeta). Se encuentra en la esquina inferior derecha del frontal del DNIe." }
        "en" -> { "After starting the process, you will be asked for the CAN (card access number). It can be found in the lower right corner of the front of the DNIe." }
        "gl" -> { "Tras empezar o proceso, pediráseche o CAN (número de acceso á tarxeta). Encóntrase na esquina inferior dereita do frontal do DNIe." }
        else -> "Tras empezar el proceso, se te pedirá el CAN (número de acceso a la tarjeta). Se encuentra en la esquina inferior derecha del frontal del DNIe."
    }
}

fun getPasoTresPegaElDni(idioma: String): String {
    return when (idioma) {
        "ca" -> { "PAS 3. ENGANXI EL DNI AL MÒBIL" }
        "va" -> { "PAS 3. ENGANXE EL DNI AL MÒBIL" }
        "es" -> { "PASO 3. PEGA EL DNI A TU MÓVIL" }
        "en" -> { "STEP 3. ATTACH THE DNI TO YOUR MOBILE" }
        "gl" -> { "PASO 3. PEGA O DNI AO TEU MÓBIL" }
        else -> "PASO 3. PEGA EL DNI A TU MÓVIL"
    }
}

    /**
     * Holds no state and returns a fixed string for each language code. Matching is exact and
     * case-sensitive, so a code like "CA" or "en-GB" does not match any branch and gets the Spanish
     * text from the else branch. A new language needs a branch in every method. Any method without
     * that branch silently shows Spanish for it.
     */

    fun getMantenPegadoDniTodoElProceso(idioma: String): String {
        // The codes "ca" and "va" are separate branches with their own wording. Passing one never
        // returns the other's text.
        return when (idioma) {
            "ca" -> "Mantingui enganxat el DNI durant tot el procés, inclòs el pas d'introduir la seva contrasenya, fins que s'indiqui el resultat del procés."
            "en" -> "Keep the DNI attached during the whole process, including the step of entering your password, until the result of the process is shown."
            "va" -> "Mantinga enganxat el DNI durant tot el procés, inclòs el pas d'introduir la seua contrasenya, fins que s'indique el resultat del procés."
            "gl" -> "Mantén pegado o DNI durante todo o proceso, incluíndo o paso de introducir o teu contrasinal, ata que se indique o resultado do proceso."
            else ->  "Manten pegado el DNI durante todo el proceso, incluyendo el paso de introducir tu contraseña, hasta que se indique el resultado del proceso."
        }
    }

    /**
     * The step number is part of each translation. Renumbering the flow means editing all five
     * strings here.
     */
    fun getPasoCuatroIntroduceContrasenia(idioma: String): String {
        return when (idioma) {
            "ca" -> "PAS 4. INTRODUEIXI LA CONTRASENYA"
            "en" -> "STEP 4. ENTER YOUR PASSWORD"
            "va" -> "PAS 4. INTRODUÏSCA LA CONTRASENYA"
            "gl" -> "PASO 4. INTRODUCE O TEU CONTRASINAL"
            else ->  "PASO 4. INTRODUCE TU CONTRASEÑA"
        }
    }

    fun getSeTePediraIntroducirContrasenia(idioma: String): String {
        return when (idioma) {
            "ca" -> "Se li demanarà que introdueixi la contrasenya del certificat del DNIe per completar l'accés."
            "en" -> "You will be asked to enter the DNIe certificate password to complete access."
            "va" -> "Se li demanarà que introduïsca la contrasenya del certificat del DNIe per a completar l'accés."
            "gl" -> "Pediráseche que introduzas o contrasinal do certificado do DNIe para completar o acceso."
            else ->  "Se te pedirá que introduzcas la contraseña del certificado del DNIe para completar el acceso."
        }
    }

    fun getTengoUnDnie(idioma: String): String {
        return when (idioma) {
            "ca" -> "Tinc un DNIe?"
            "en" -> "DO I HAVE A DNIe?"
            "va" -> "TINC UN DNIe?"
            "gl" -> "TEÑO UN DNIe?"
            else ->  "¿TENGO UN DNIe?"
        }
    }

    fun getDispositivoSinNfc(idioma: String): String {
        return when (idioma) {
            "ca" -> "Dispositiu sense NFC"
            "en" -> "Device without NFC"
            "va" -> "Dispositiu sense NFC"
            "gl" -> "Dispositivo sen NFC"
            else ->  "Dispositivo sin NFC"
        }
    }

    /**
     * This is the body text shown with the title from getDispositivoSinNfc. Both methods cover the
     * same five codes, so title and body stay in the same language.
     */
    fun getDispositivoNoDisdponeNfc(idioma: String): String {
        return when (idioma) {
            "ca" -> "El dispositiu mòbil no disposa de tecnologia NFC per accedir al DNIe. Pot intentar-ho en un altre dispositiu mòbil o accedir-hi amb un certificat electrònic programari."
            "en" -> "The mobile device does not have NFC technology to access the DNIe. You can try it on another mobile device or log in with electronic certificate software."
            "va" -> "El dispositiu mòbil no disposa de tecnologia NFC per a accedir al DNIe. Ho pot intenter en un altre dispositiu mòbil o amb certificat electrònic prgramari."
            "gl" -> "O dispositivo móbil non dispón de tecnoloxía NFC para acceder ao DNIe. Podes intentalo noutro dispositivo móbil ou acceder con certificado electrónico software."
            else ->  "El dispositivo móvil no dispone de tecnología NFC para acceder al DNIe. Puedes intentarlo en otro dispositivo móvil o acceder con certificado electrónico software."
        }
    }

    fun getActivaNfc(idioma: String): String {
        // There is no "gl" branch, so "gl" falls through to the Spanish else text. The longer
        // getHabilitaNfc message does have Galician, so the two can appear in different languages.
        return when (idioma) {
            "ca" -> "Activi NFC"
            "en" -> "Activate NFC"
            "va" -> "Active NFC"
            else ->  "Activa NFC"
        }
    }

    fun getHabilitaNfc(idioma: String): String {
        return when (idioma) {
            "ca" -> "Si us plau, habiliti la tecnologia NFC al dispositiu mòbil i torni-ho a intentar. Generalment es troba en els ajustaments del dispositiu mòbil."
            "en" -> "Please enable NFC technology on the mobile device and try again. It is usually found in the settings of your mobile device."
            "va" -> "Per favor, habilite la tecnologia NFC en el dispositiu mòbil i torne a intentar-ho. Generalment, es troba en la configuració del dispositiu mòbil."
            "gl" -> "Por favor, habilita a tecnoloxía NFC no dispositivo móbil e volve intentalo. Xeralmente, encóntrase nos axustes do seu dispositivo móbil."
            else ->  "Por favor, habilita la tecnología NFC en el dispositivo móvil y vuelve a intentarlo. Generalmente se encuentra en los ajustes de su dispositivo móvil."
        }
    }

    fun getIntroduceElCan(idioma: String): String {
        return when (idioma) {
            "ca" -> "Introduir CAN"
            "en" -> "Enter CAN"
            "va" -> "Introduir CAN"
            "gl" -> "Introducir CAN"
            else ->  "Introducir CAN"
        }
    }

    fun getIntroduceElCanNumeroAcceso(idioma: String): String {
        // The "6 digits" is only wording in the message. Nothing in this class checks the length
        // of a CAN.
        return when (idioma) {
            "ca" -> "Introdueixi el CAN (número d'accés a la targeta) que es troba a la part inferior dreta de l'anvers del DNIe i, generalment, té 6 dígits."
            "en" -> "Enter the CAN (card access number) which is located in the lower right corner of the front of the DNIe and is usually 6 digits long."
            "va" -> "Introduïsca el CAN (número d'accés a la targeta) que es troba a la part inferior dreta del frontal del DNIe i, generalment, té 6 dígits."
            "gl" -> "Introduce o CAN (número de acceso á tarxeta) que se encontra na esquina inferior dereita do frontal do DNIe e, xeralmente, ten 6 díxitos."
            else ->  "Introduce el CAN (número de acceso a la tarjeta) que se encuentra en la esquina inferior derecha del frontal del DNIe y, generalmente, tiene 6 dígitos."
        }
    }

    fun getCan(idioma: String): String {
        // Every branch returns the same text. They are kept separate so a language can get its own
        // label without changing the others.
        return when (idioma) {
            "ca" -> "CAN"
            "en" -> "CAN"
            "va" -> "CAN"
            "gl" -> "CAN"
            else ->  "CAN"
        }
    }

    /**
     * Only supplies the message. This class performs no emptiness check on the CAN itself.
     */
    fun getCanNoPuedeEstarVacio(idioma: String): String {
        return when (idioma) {
            "ca" -> "El CAN no pot estar buit"
            "en" -> "The CAN cannot be empty"
            "va" -> "El CAN no pot estar buit"
            "gl" -> "O CAN non pode estar baleiro"
            else ->  "El CAN no puede estar vacío"
        }
    }

    fun getLeerDnie(idioma: String): String {
        return when (idioma) {
            "ca" -> "Llegir DNIe"
            "en" -> "Read ID"
            "va" -> "Llegir DNIe"
            "gl" -> "Ler ID"
            else ->  "Leer DNIe"
        }
    }

    fun getAcercaElDniElectronico(idioma: String): String {
        return when (idioma) {
            "ca" -> "Apropi el DNI electrònic al dispositiu mòbil per iniciar la lectura i no el retiri fins que no s'hagi completat el procés."
            "en" -> "Bring the electronic DNI closer to the mobile device to start reading it and do not remove it until the process has been completed."
            "va" -> "Acoste el DNI electrònic al dispositiu mòbil per iniciar la lectura i no el retire fins que no s'haja completat el procés."
            "gl" -> "Achega o DNI electrónico ao dispositivo móbil para iniciar a lectura e non o retires mentres non se complete o proceso."
            else ->  "Acerca el DNI electrónico al dispositivo móvil para iniciar la lectura y no lo retires mientras no se haya completado el proceso."
        }
    }

    fun getRecomendableColocarDnie(idioma: String): String {
        return when (idioma) {
            "ca" -> "És recomanable col·locar el DNIe en una superfície fixa, posar-hi el mòbil a sobre i moure'l lentament fins que li indiqui que està llegint el DNIe. A partir d'aquest moment no s'ha de moure el dispositiu."
            "en" -> "It is advisable to place the DNIe on a fixed surface with the mobile phone resting on it, moving it slowly until it indicates that it is reading the DNIe. From that moment on, the device must not be moved."
            "va" -> "És recomanable col·locar el DNIe en una superfície fixa, posar-hi el mòbil damunt i moure'l lentament fins que li indique que està llegint el DNIe. A partir d'este moment no s'ha de moure el dispositiu."
            "gl" -> "É recomendable colocar o DNIe nunha superficie fixa co móbil apoiado enriba, movéndoo lentamente ata que lle indique que está a ler o DNIe. A partir dese momento, non se debe mover o dispositivo."
            else ->  "Es recomendable colocar el DNIe en una superficie fija con el móvil apoyado encima, moviéndolo lentamente hasta que le indique que está leyendo el DNIe. A partir de ese momento, no se debe mover el dispositivo."
        }
    }

    fun getLeyendoDnie(idioma: String): String {
        // Trailing characters differ by language. "ca" and "en" end with ". ", "va" and the
        // default end with ".", and "gl" ends with a space and no period. A caller that appends
        // text should not count on a separator being there.
        return when (idioma) {
            "ca" -> "Llegint DNIe. "
            "en" -> "Reading DNIe. "
            "va" -> "Llegint DNIe."
            "gl" -> "Lendo DNIe "
            else ->  "Leyendo DNIe."
        }
    }

    fun getIntroducirPin(idioma: String): String {
        // The label says PIN, while getIntroduceContraseniaDnie and getContraseniaDnie word the
        // same input as a password. Changing one does not change the others.
        return when (idioma) {
            "ca" -> "Introduir PIN"
            "en" -> "Enter PIN"
            "va" -> "Introduir PIN"
            "gl" -> "Introducir PIN"
            else ->  "Introducir PIN"
        }
    }

    fun getIntroduceContraseniaDnie(idioma: String): String {
        return when (idioma) {
            "ca" -> "Introdueixi la contrasenya del DNIe."
            "en" -> "Enter the DNIe password."
            "va" -> "Introduïsca la contrasenya del DNIe."
            "gl" -> "Introduce o contrasinal do DNIe."
            else ->  "Introduce la contraseña del DNIe."
        }
    }

    fun getNoRetiresElDniNiMuevas(idioma: String): String {
        // Repeats the instruction in getMantenPegadoDniTodoElProceso and
        // getAcercaElDniElectronico. Keep the wording consistent when editing any of them.
        return when (idioma) {
            "ca" -> "No retiri el DNI ni mogui el mòbil fins que no s'hagi completat el procés."
            "en" -> "Do not remove the DNI or move the mobile phone until the process has been completed."
            "va" -> "No retire el DNI ni moga el mòbil fins que no s'haja completat el procés."
            "gl" -> "Non retires o DNI nin movas o móbil mentres non se complete o proceso."
            else ->  "No retires el DNI ni muevas el móvil mientras no se haya completado el proceso."
        }
    }

    fun getContraseniaDnie(idioma: String): String {
        return when (idioma) {
            "ca" -> "Contrasenya DNIe"
            "en" -> "DNIe password"
            "va" -> "Contrasenya DNIe"
            "gl" -> "Contrasinal DNIe"
            else ->  "Contraseña DNIe"
        }
    }

    fun getRecuerdaParaPoderAcceder(idioma: String): String {
        return when (idioma) {
            "ca" -> "Recordi que per poder-hi accedir és imprescindible que tingui un DNI electrònic i un dispositiu mòbil amb tecnologia NFC."
            "en" -> "Remember that you must have an electronic DNI and a mobile device with NFC technology to access."
            "va" -> "Recorde que per a poder-hi accedir és imprescindible que tinga un DNI electrònic i un dispositiu mòbil amb tecnologia NFC."
            "gl" -> "Recorda que para poder acceder é imprescindible que teñas un DNI electrónico e un dispositivo móbil con tecnoloxía NFC."
            else ->  "Recuerda que para poder acceder es imprescindible que tengas un DNI electrónico y un dispositivo móvil con tecnología NFC."
        }
    }

    // Localized user-facing message getters, each choosing a text by the language code passed in.

    /**
     * The code is compared exactly and case-sensitively, with no trimming. Any value not listed,
     * including an empty string, "es" or an upper-case "CA", falls to the else branch. In every
     * getter except getVerDatosFiscales that branch holds the Spanish text. This getter gives the
     * singular count on its own, so callers need no number for a single retry.
     */
    fun getQuedaUnReintento(idioma: String): String {

        return when (idioma){
            "ca" -> "Queda 1 intent"
            "va" -> "Queda 1 intent"
            "gl" -> "Queda 1 intento"
            "en" -> "1 try left"
            else -> " Queda 1 intento"
        }

    }

    /**
     * This text is the opening part of a count phrase, with getReintentos as the closing part.
     * Each part carries its own spaces, so the number is placed straight between them. For
     * example, "Queden " + 3 + " reintents." gives "Queden 3 reintents." and "Leave " + 2 + "
     * retries." gives "Leave 2 retries.".
     */
    fun getQuedan(idioma: String): String {

        // "ca" and "va" are separate codes, so every getter lists both, even where the texts are
        // the same. A new language code has to be added to every getter, or it silently gets the
        // default text.
        return when (idioma){
            "ca" -> "Queden "
            "va" -> "Queden "
            "gl" -> "Saír "
            "en" -> "Leave "
            else -> " Quedan "
        }

    }

    /**
     * This is the closing part of the count phrase begun by getQuedan. Its leading space separates
     * it from the number, so callers add no spacing of their own.
     */
    fun getReintentos(idioma: String): String {

        return when (idioma){
            "ca" -> " reintents."
            "va" -> " reintents."
            "gl" -> " reintentos."
            "en" -> " retries."
            else -> " reintentos. "
        }

    }

    fun getCanErroneo(idioma: String): String {

        return when (idioma){
            "ca" -> "No s'ha pogut llegir correctament el DNIe amb el CAN proporcionat. Si us plau, torneu a introduir el CAN i torneu-ho a provar."
            "va" -> "No s'ha pogut llegir correctament el DNIe amb el CA proporcionat. Per favor, introduïsca de nou el CA i intente'l de nou."
            "gl" -> "Non se puido ler correctamente o DNIe co CAN proporcionado. Introduza de novo o CAN e ténteo de novo."
            "en" -> "The DNIe could not be read correctly with the provided CAN. Please enter the CAN again and try again."
            else -> "No se ha podido leer correctamente el DNIe con el CAN proporcionado. Por favor, introduzca de nuevo el CAN e inténtelo de nuevo."
        }

    }

    /**
     * "{0}" is returned as-is in every language. The caller has to replace it with the name to
     * show. Any substitution must keep the braces and index exactly as written here, or the name
     * will not be inserted.
     */
    fun getConsultaGestionaUsuarios(idioma: String): String {

        return when (idioma){
            "ca" -> "Consulti i gestioni quins usuaris tenen identificat {0}:"
            "va" -> "Consulte i gestione quins usuaris tenen identificat a {0}:"
            "gl" -> "Consulta e xestiona que usuarios teñen identificado a {0}:"
            "en" -> "Consult and manage which users have {0} identified"
            else -> "Consulta y gestiona qué usuarios tienen identificado a {0}:"
        }

    }

    fun getPoliticaPrivacidadYTerminosServicio(idioma: String): String {

        return when (idioma){
            "ca" -> "Política de privacitat i termes del servei"
            "va" -> "Política de privacitat i termes del servei"
            "gl" -> "Política de privacidade e termos do servizo"
            "en" -> "Privacy Policy and Terms of Service"
            else -> "Política de privacidad y términos del servicio"
        }

    }

    fun getMensajePoliticaPrivacidadYTerminosServicio(idioma: String): String {

        return when (idioma){
            "ca" -> "Quan accedeix a l'aplicació per a dispositius mòbils \"Agencia Tributaria\", manifesta que ha llegit i accepta la política de privacitat i els termes del servei."
            "va" -> "En accedir a l'aplicació per a dispositius mòbils \"Agència Tributària\", manifesta que ha llegit i accepta la política de privacitat i els termes del servei."
            "gl" -> "Ao acceder á aplicación para dispositivos móbiles \"Axencia Tributaria\", manifestas que liches e aceptas a política de privacidade e os termos do servizo."
            "en" -> "By accessing the \"Tax Agency\" mobile application, you acknowledge that you have read and agree to the privacy policy and terms of service."
            else -> "Al acceder a la aplicación para dispositivos móviles \"Agencia Tributaria\", manifiestas que has leído y aceptas la política de privacidad y los términos del servicio."
        }

    }

    fun getRegularizacionDama(idioma: String): String {

        return when (idioma){
            "ca" -> "REGULARITZACIÓ DAMA"
            "va" -> "REGULARITZACIÓ DAMA"
            "gl" -> "REGULARIZACIÓN DAMA"
            "en" -> "DAMA REGULARISATION"
            else -> "REGULARIZACIÓN DAMA"
        }

    }

    fun getDocumentoParaIngresarBancoCaja(idioma: String): String {

        return when (idioma){
            "ca" -> "Document per ingressar a Banc/Caixa"
            "va" -> "Document per ingressar a Banc/Caixa"
            "gl" -> "Documento para ingresar no Banco/Caixa"
            "en" -> "Document to enter the Bank / Box"
            else -> "Documento para ingresar en Banco/Caja"
        }

    }

    fun getRecuerdeTrasPresentarDeclaracion(idioma: String): String {

        return when (idioma){
            "ca" -> "Recordeu que després de presentar la declaració ha de fer l'ingrés anant a una entitat financera amb el document d'ingrés"
            "va" -> "Recordeu que després de presentar la declaració ha de fer l'ingrés anant a una entitat financera amb el document d'ingrés"
            "gl" -> "Lembra que despois de presentar a declaración debes facer o ingreso acudindo a unha entidade financeira co documento de ingreso"
            "en" -> "Remember that after submitting the tax return you must make the payment by going to a bank with the payment document"
            else -> "Recuerde que tras presentar la declaración deberá hacer el ingreso acudiendo a una entidad financiera con el documento de ingreso"
        }

    }

    fun getNoSeHaPodidoLeerCorrectamenteDNIe(idioma: String): String {

        return when (idioma){
            "ca" -> "No s'ha pogut llegir correctament el DNIe. Si us plau, torni-ho a intentar."
            "va" -> "No s'ha pogut llegir correctament el DNIe. Per favor, torne a intentar-ho."
            "gl" -> "Non se puido ler correctamente o DNIe. Por favor, inténteo de novo."
            "en" -> "The DNIe could not be read correctly. Please try again."
            else -> "No se ha podido leer correctamente el DNIe. Por favor, inténtelo de nuevo."
        }

    }

    fun getNfcVersionAndroidMinima(idioma: String): String {

        return when (idioma){
            "ca" -> "Per accedir per NFC utilitzant el DNI electrònic cal que el seu dispositiu mòbil tingui una versió d'Android 10 o superior. Si no pot actualitzar la seva versió, pot accedir mitjançant un certificat electrònic de programari."
            "va" -> "Per a accedir per NFC utilitzant el DNI electrònic, cal que el seu dispositiu mòbil tinga una versió d'Android 10 o superior. Si no pot actualitzar la seua versió, pot accedir mitjançant un certificat electrònic de programari."
            "gl" -> "Para acceder por NFC utilizando o DNI electrónico é necesario que o seu dispositivo móbil teña unha versión de Android 10 ou superior. Se non pode actualizar a súa versión, pode acceder mediante certificado electrónico software."
            "en" -> "To access by NFC using the electronic DNI it is necessary for your mobile device to have a version of Android 10 or higher. If you cannot update your version, you can access it through a software electronic certificate."
            else -> "Para acceder por NFC utilizando el DNI electrónico es necesario que su dispositivo móvil tenga una versión de Android 10 o superior. Si no puede actualizar su versión, puede acceder mediante certificado electrónico software."
        }

    }

    /**
     * Every branch returns the same label, so the result never depends on idioma. The when is kept
     * so the getter has the same shape as the others.
     */
    fun getDni3(idioma: String): String {

        return when (idioma){
            "ca" -> "DNI 3.0"
            "va" -> "DNI 3.0"
            "gl" -> "DNI 3.0"
            "en" -> "DNI 3.0"
            else -> "DNI 3.0"
        }

    }

    /**
     * As with getDni3, every branch returns the same text, so any idioma value gives "DNI 4.0".
     */
    fun getDni4(idioma: String): String {

        return when (idioma){
            "ca" -> "DNI 4.0"
            "va" -> "DNI 4.0"
            "gl" -> "DNI 4.0"
            "en" -> "DNI 4.0"
            else -> "DNI 4.0"
        }

    }

    fun getPuedesSolicitarExpedicion(idioma: String): String {

        return when (idioma){
            "ca" -> "Si no té un DNI electrònic, pot sol·licitar l'expedició d'un DNI nou per substituir el model de document d'identitat que mancava de certificats electrònics en una oficina d'expedició del DNI."
            "va" -> "Si no té un DNI electrònic, pot sol·licitar l'expedició d'un DNI nou per substituir el model de document d'identitat que mancava de certificats electrònics en una oficina d'expedició del DNI."
            "gl" -> "Se non tes un DNI electrónico, podes solicitar a expedición dun novo DNI para substituír o modelo de documento de identidade que carecía de certificados electrónicos nunha Oficina de Expedición do DNI."
            "en" -> "If you do not have an electronic DNI, you can apply for a new DNI to replace the identity document with no electronic certificates at a DNI Issuing Office."
            else -> "Si no tienes un DNI electrónico, puedes solicitar la expedición de un nuevo DNI para sustituir al modelo de documento de identidad que carecía de certificados electrónicos en una Oficina de Expedición del DNI."
        }

    }

    fun getDebesEstarenPosesionDnie(idioma: String): String {

        return when (idioma){
            "ca" -> "Ha de tenir un DNI 3.0 o 4.0."
            "va" -> "Ha de tindre un DNI 3.0 o 4.0."
            "gl" -> "Debes estar en posesión dun DNI 3.0 ou 4.0."
            "en" -> "You must be in possession of a 3.0 or 4.0 DNI."
            else -> "Debes estar en posesión de un DNI 3.0 o 4.0."
        }

    }

    fun getSiAgotaElNumeroDeIntentos(idioma: String): String {

        return when (idioma){
            "ca" -> "Si esgota el nombre d'intents, per restablir la contrasenya ha d'anar a una oficina d'expedició del DNI, per a la qual cosa no cal sol·licitar cita prèvia."
            "va" -> "Si esgota el nombre d'intents, per a restablir la contrasenya ha d'anar a una oficina d'expedició del DNI, per a la qual cosa no cal sol·licitar cita prèvia."
            "gl" -> "Se esgota o número de intentos, para restablecer o contrasinal deberá acudir a unha Oficina de expedición do DNI, para o que non é necesario solicitar cita previa."
            "en" -> "If you exhaust the number of attempts, to reset the password you must go to a DNI issuance Office, for which it is not necessary to request a prior appointment."
            else -> "Si agota el número de intentos, para restablecer la contraseña deberá acudir a una Oficina de expedición del DNI, para lo que no es necesario solicitar cita previa."
        }

    }

    /**
     * Unlike the other getters, the else branch returns the Catalan text. Spanish is reached only
     * through an explicit "es" branch. So an unknown or empty code shows Catalan here but Spanish
     * everywhere else. Removing the "es" branch would switch Spanish users to Catalan.
     */
    fun getVerDatosFiscales(idioma: String): String {

        return when (idioma){
            "ca" -> "Veure dades fiscals"
            "va" -> "Veure dades fiscals"
            "gl" -> "Ver datos fiscais"
            "en" -> "See tax information"
            "es" -> "Ver datos fiscales"
            else -> "Veure dades fiscals"
        }

    }

    fun getAvisosImportantes(idioma: String): String {

        return when (idioma){
            "ca" -> "Avisos importants:"
            "va" -> "Avisos importants:"
            "gl" -> "Avisos importantes:"
            "en" -> "Important notices:"
            else -> "Avisos importantes:"
        }

    }

    /**
     * Only the "en" text ends with a newline, so its layout can differ from the other languages
     * wherever this text is shown.
     */
    fun getMensajeHacerIngreso(idioma: String): String {

        return when (idioma){
            "ca" -> "Recordeu que després de presentar la declaració heu d'acudir a una entitat financera per fer l'ingrés en termini."
            "va" -> "Recordeu que després de presentar la declaració heu d'acudir a una entitat financera per fer l'ingrés en termini."
            "gl" -> "Lembra que despois de presentar a declaración debes acudir a unha entidade financeira para realizar o pagamento en prazo."
            "en" -> "Remember that after presenting the declaration you must go to a financial institution to make the payment on time.\n"
            else -> "Recuerde que tras presentar la declaración deberá acudir a una entidad financiera para hacer el ingreso en plazo."
        }

    }

    // Picks a localized label or message from a language code (ca, va, gl, es, en),
    // falling back to Spanish.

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

    // Returns user-interface text for a given language code ("es", "en", "ca",
    // "gl", "va"); any other code falls back to the Spanish text.

    /**
     * Matching is exact and case-sensitive, so "ES", "es-ES" or an empty string all get the
     * Spanish text. Every getter in this object follows the same pattern.
     */
    fun getDescripcion(idioma: String): String {
        when (idioma) {
            "es" -> return "Descripción"
            "en" -> return "Description"
            "ca" -> return "Descripció"
            "gl" -> return "Descrición"
            "va" -> return "Descripció"
        }
        // This repeats the "es" literal from above. Edit both, or the fallback text and the
        // explicit Spanish text will differ.
        return "Descripción"
    }

    fun getProcedimiento(idioma: String): String {
        when (idioma) {
            "es" -> return "Procedimiento"
            "en" -> return "Procedure"
            "ca" -> return "Procediment"
            "gl" -> return "Procedemento"
            "va" -> return "Procediment"
        }
        return "Procedimiento"
    }

    fun getFecha(idioma: String): String {
        when (idioma) {
            "es" -> return "Fecha"
            "en" -> return "Date"
            "ca" -> return "Data"
            "gl" -> return "Data"
            "va" -> return "Data"
        }
        return "Fecha"
    }

    /**
     * The Spanish text quotes the label from getConforme and, in capitals, the one from
     * getFirmarDocumento. Changing those labels does not update this sentence.
     */
    fun getParaFinalizarLaFirma(idioma: String): String {
        when (idioma) {
            "es" -> return "Para finalizar la firma del documento marca \"Conforme\" y pulsa en \"FIRMAR DOCUMENTO\""
            "en" -> return "To finish signing the document, mark \"OK\" and click on \"SIGN DOCUMENT\""
            "ca" -> return "Per finalitzar la signatura del document marca \"Conforme\" i prem a \"FIRMAR DOCUMENT\""
            "gl" -> return "Para rematar de asinar o documento, marque \"Aceptar\" e prema en \"ASINAR DOCUMENTO\""
            "va" -> return "Per a finalitzar la signatura del document marca \"Conforme\" i prem a \"SIGNAR DOCUMENT\""
        }
        // This must stay identical to the "es" branch, because any unlisted code falls through to
        // it.
        return "Para finalizar la firma del documento marca \"Conforme\" y pulsa en \"FIRMAR DOCUMENTO\""
    }

    fun getConforme(idioma: String): String {
        when (idioma) {
            "es" -> return "Conforme"
            "en" -> return "According"
            "ca" -> return "Conformi"
            "gl" -> return "Conforme"
            "va" -> return "Conformi"
        }
        return "Conforme"
    }

    fun getEstado(idioma: String): String {
        when (idioma) {
            "es" -> return "Estado"
            "en" -> return "State"
            "ca" -> return "Estat"
            "gl" -> return "Estado"
            "va" -> return "Estat"
        }
        return "Estado"
    }

    fun getPendientes(idioma: String): String {
        when (idioma) {
            "es" -> return "Pendientes"
            "en" -> return "Pending"
            "ca" -> return "Arravades"
            "gl" -> return "Pendentes"
            "va" -> return "Arracades"
        }
        return "Pendientes"
    }

    fun getFirmados(idioma: String): String {
        when (idioma) {
            "es" -> return "Firmados"
            "en" -> return "Signed"
            "ca" -> return "Signats"
            "gl" -> return "Asinado"
            "va" -> return "Signats"
        }
        return "Firmados"
    }

    /**
     * This is the singular form. getDocumentosFirmados below is the plural heading, so they are
     * separate keys, not duplicates.
     */
    fun getDocumentoFirmado(idioma: String): String {
        when (idioma) {
            "es" -> return "Documento firmado"
            "en" -> return "Signed document"
            "ca" -> return "Document signat"
            "gl" -> return "Documento asinado"
            "va" -> return "Document signat"
        }
        return "Documento firmado"
    }

    /**
     * This returns the same text in every language as getDocumentosPendientesDeFirma. The two are
     * independent copies, so editing one leaves the other unchanged.
     */
    fun getDocumentosPendientesFirma(idioma: String): String {
        when (idioma) {
            "es" -> return "Documentos pendientes de firma"
            "en" -> return "Documents pending signature"
            "ca" -> return "Documents pendents de signatura"
            "gl" -> return "Documentos pendentes de sinatura"
            "va" -> return "Documents pendents de signatura"
        }
        return "Documentos pendientes de firma"
    }

    fun getAccederParaFirmar(idioma: String): String {
        when (idioma) {
            "es" -> return "Acceder para firmar"
            "en" -> return "Access to sign"
            "ca" -> return "Accedir per signar"
            "gl" -> return "Acceso á sinatura"
            "va" -> return "Accedir per a signar"
        }
        return "Acceder para firmar"
    }

    fun getFirmarDocumento(idioma: String): String {
        when (idioma) {
            "es" -> return "Firmar documento"
            "en" -> return "Sign document"
            "ca" -> return "Signar document"
            "gl" -> return "Asinar o documento"
            "va" -> return "Signar document"
        }
        return "Firmar documento"
    }

    fun getPortafirmas(idioma: String): String {
        when (idioma) {
            "es" -> return "Portafirmas"
            "en" -> return "Signature holder"
            "ca" -> return "Portafirmes"
            "gl" -> return "Portafirmas"
            "va" -> return "Portafirmes"
        }
        return "Portafirmas"
    }

    fun getNoTienesDocumentosPendintesDeFirma(idioma: String): String {
        when (idioma) {
            "es" -> return "No tienes documentos pendientes de firma"
            "en" -> return "You have no documents pending signature"
            "ca" -> return "No tens documents pendents de signatura"
            "gl" -> return "Non tes ningún documento pendente de sinatura"
            "va" -> return "No tens documents pendents de signatura"
        }
        return "No tienes documentos pendientes de firma"
    }

    fun getNoTienesDocumentosFirmados(idioma: String): String {
        when (idioma) {
            "es" -> return "No tienes documentos firmados"
            "en" -> return "You have no signed documents"
            "ca" -> return "No tens documents signats"
            "gl" -> return "Non tes documentos asinados"
            "va" -> return "No tens documents signats"
        }
        return "No tienes documentos firmados"
    }

    /**
     * See getDocumentosPendientesFirma: same strings, kept separately.
     */
    fun getDocumentosPendientesDeFirma(idioma: String): String {
        when (idioma) {
            "es" -> return "Documentos pendientes de firma"
            "en" -> return "Documents pending signature"
            "ca" -> return "Documents pendents de signatura"
            "gl" -> return "Documentos pendentes de sinatura"
            "va" -> return "Documents pendents de signatura"
        }
        return "Documentos pendientes de firma"
    }

    fun getDocumentosFirmados(idioma: String): String {
        when (idioma) {
            "es" -> return "Documentos firmados"
            "en" -> return "Signed documents"
            "ca" -> return "Documents signats"
            "gl" -> return "Documentos asinados"
            "va" -> return "Documents signats"
        }
        return "Documentos firmados"
    }

    fun getMisFirmasPendientes(idioma: String): String {
        when (idioma) {
            "es" -> return "Mis firmas pendientes"
            "en" -> return "My pending signatures"
            "ca" -> return "Les meves signatures pendents"
            "gl" -> return "As miñas sinaturas pendentes"
            "va" -> return "Les meves signatures pendents"
        }
        return "Mis firmas pendientes"
    }

    /**
     * The uppercase VER DOCUMENTO / VEURE DOCUMENT is quoted as a button label. This object does
     * not supply that label, so nothing here keeps the two in step.
     */
    fun getAntesDeFirmarDocumento(idioma: String): String {
        when (idioma) {
            "es" -> return "Por tu seguridad, antes de firmar el documento debes pulsar en VER DOCUMENTO para acceder al contenido del documento que vas a firmar."
            "en" -> return "For your security, before signing the document you must click on VIEW DOCUMENT to access the content of the document you are going to sign."
            "ca" -> return "Per la teva seguretat, abans de signar el document has de prémer a VEURE DOCUMENT per accedir al contingut del document que signaràs."
            "gl" -> return "Pola túa seguridade, antes de asinar o documento debes premer en VER DOCUMENTO para acceder ao contido do documento que vaias asinar."
            "va" -> return "Per la teva seguretat, abans de signar el document has de prémer a VEURE DOCUMENT per accedir al contingut del document que signaràs."
        }
        return "Por tu seguridad, antes de firmar el documento debes pulsar en VER DOCUMENTO para acceder al contenido del documento que vas a firmar."
    }

    /**
     * Like getParaFinalizarLaFirma, this quotes the getConforme label. In Spanish it matches
     * "Conforme" exactly.
     */
    fun getParaPoderContinuar(idioma: String): String {
        when (idioma) {
            "es" -> return "Para poder continuar con la firma del documento debes marcar \"Conforme\"."
            "en" -> return "To be able to continue signing the document, you must mark \"OK\"."
            "ca" -> return "Per poder continuar amb la signatura del document has de marcar \"Conforme\"."
            "gl" -> return "Para continuar coa sinatura do documento, debe marcar \"Aceptar\"."
            "va" -> return "Per a poder continuar amb la signatura del document has de marcar \"Conforme\"."
        }
        return "Para poder continuar con la firma del documento debes marcar \"Conforme\"."
    }

    /**
     * The "en" text drops the spouse mentioned in the other languages. Apart from that, every
     * language describes the same steps: add the user in the APP, then reopen the
     * draft/declaration.
     */
    fun getPuedesObtenerElNumeroDeReferencia(idioma: String): String {
        when (idioma) {
            "es" -> return "Puedes obtener el número de referencia del cónyuge añadiendo su usuario en la APP y volviendo a acceder a la tramitación del borrador/declaración."
            "en" -> return "You can obtain the reference number by adding their username in the APP and accessing the processing of the draft/declaration again."
            "ca" -> return "Podeu obtenir el número de referència del cònjuge afegint el vostre usuari a l'APP i tornant a accedir a la tramitació de l'esborrany/declaració."
            "gl" -> return "Podes obter o número de referencia do cónxuxe engadindo o seu nome de usuario na APP e accedendo de novo á tramitación do borrador/declaración."
            "va" -> return "Pots obtindre el número de referència del cònjuge afegint el seu usuari en l'APP i tornant a accedir a la tramitació de l'esborrador/declaració."
        }
        return "Puedes obtener el número de referencia del cónyuge añadiendo su usuario en la APP y volviendo a acceder a la tramitación del borrador/declaración."
    }

    /**
     * The "Activar" and "Añadir" variants below differ only in the verb. The dni and certificate
     * pairs are otherwise parallel, four getters in all.
     */
    fun getActivarConDniElectronico(idioma: String): String {
        when (idioma) {
            "es" -> return "Activar con dni electrónico"
            "en" -> return "Activate with electronic dni"
            "ca" -> return "Activar amb dni electrónic"
            "gl" -> return "Activar con dni electrónico"
            "va" -> return "Activar amb dni electrónic"
        }
        return "Activar con dni electrónico"
    }

    fun getAnadirConDniElectronico(idioma: String): String {
        // The double space in the "ca" and "va" strings is part of the returned text.
        when (idioma) {
            "es" -> return "Añadir con dni electrónico"
            "en" -> return "Add with electronic dni"
            "ca" -> return "Afegir  amb dni electrónic"
            "gl" -> return "Agredar con dni electrónico"
            "va" -> return "Afegir  amb dni electrónic"
        }
        return "Añadir con dni electrónico"
    }

    fun getActivarConCertificadoElectronico(idioma: String): String {
        when (idioma) {
            "es" -> return "Activar con certificado electrónico"
            "en" -> return "Activate with electronic certificate"
            "ca" -> return "Activar amb certificat electrónic"
            "gl" -> return "Activar con certificado electrónico"
            "va" -> return "Activar amb certificat electrónic"
        }
        return "Activar con certificado electrónico"
    }

    fun getAnadirConCertificadoElectronico(idioma: String): String {
        when (idioma) {
            "es" -> return "Añadir con certificado electrónico"
            "en" -> return "Add with electronic certificate"
            "ca" -> return "Afegir amb certificat electrónic"
            "gl" -> return "Agregar con certificado electrónico"
            "va" -> return "Afegir amb certificat electrónic"
        }
        return "Añadir con certificado electrónico"
    }

    /**
     * This is a generic error text with no detail. Callers get the same string whatever the
     * failure, and Spanish for unknown codes.
     */
    fun getHuboUnProblemaInesperado(idioma: String): String {
        when (idioma) {
            "es" -> return "Hubo un problema inesperado"
            "en" -> return "There was an unexpected problem"
            "ca" -> return "Hi va haver un problema inesperat"
            "gl" -> return "Houbo un problema inesperado"
            "va" -> return "Va haver-hi un problema inesperat"
        }
        return "Hubo un problema inesperado"
    }

    // Localized interface messages and labels for a language code; unknown codes get Spanish.

    /**
     * Matching is exact and case-sensitive, so "EN", "es-ES", "en-GB" or an empty string all get
     * the Spanish text from the else branch. Every method in this class matches codes the same
     * way. The "es" branch returns the same text as else, so removing it changes nothing; it stays
     * so that each supported code appears in the list.
     */
    fun getComunicarIncidencia(idioma: String): String {
        return when (idioma) {
            "en" -> "Communicate incidence"
            "ca" -> "Comunicar incidència"
            "va" -> "Comunicar incidència"

            "es" -> "Comunicar incidencia"
            "gl" -> "Comunicar incidencia"

            else -> "Comunicar incidencia"
        }
    }

    /**
     * "gl" shares the Spanish wording here, as it does in getComunicarIncidencia. A Galician-only
     * change means editing just that branch, and the "es" and else texts stay as they are.
     */
    fun getCodigoVerificacion(idioma: String): String {
        return when (idioma) {
            "en" -> "Verification code"
            "ca" -> "Codi de verificació"
            "va" -> "Codi de verificació"

            "es" -> "Código de verificación"
            "gl" -> "Código de verificación"

            else -> "Código de verificación"
        }
    }

    /**
     * Only the Galician text spells out the app name. The other codes keep "APP" in capitals, and
     * "ca", "va", "es" and else return identical text.
     */
    fun getReiniciarApp(idioma: String): String {
        return when (idioma) {
            "en" -> "Restart APP"
            "ca" -> "Reiniciar APP"
            "va" -> "Reiniciar APP"

            "es" -> "Reiniciar APP"
            "gl" -> "Reiniciar a aplicación"

            else -> "Reiniciar APP"
        }
    }

    /**
     * None of the texts names a contact channel, so the caller supplies any link or button that
     * the user needs next to this message.
     */
    fun getMensajeComunicarIncidencia(idioma: String): String {
        return when (idioma) {
            "en" -> "Please try again or contact our support so we can assist you."
            "ca" -> "Si us plau, intenteu-ho de nou o comuniqueu-ho al nostre suport per poder atendre'l."
            "va" -> "Per favor, intente'l de nou o comunique'l al nostre suport per a poder atendre-li."

            "es" -> "Por favor, inténtelo de nuevo o comuníquelo a nuestro soporte para poder atenderle."
            "gl" -> "Téntao de novo ou póñase en contacto co noso soporte para que poidamos axudarche."

            else -> "Por favor, inténtelo de nuevo o comuníquelo a nuestro soporte para poder atenderle."
        }
    }

    /**
     * "ca" keeps the name "Cl@ve Móvil", while "va" writes "Cl@ve Mòbil". The two codes have
     * separate branches, so the Catalan and Valencian texts can differ.
     */
    fun getErrorPeticionAutenticacion(idioma: String): String {
        return when (idioma) {
            "en" -> "An error has occurred. It has not been possible to continue the authentication request with Cl@ve Móvil."
            "ca" -> "S'ha produït un error. No ha estat possible continuar la petició d'autenticació amb Cl@ve Móvil."
            "va" -> "S'ha produït un error. No ha sigut possible continuar la petició d'autenticació amb Cl@ve Mòbil."

            "es" -> "Se ha producido un error. No ha sido posible continuar la petición de autenticación con Cl@ve Móvil."
            "gl" -> "Produciuse un erro. Non foi posible continuar coa solicitude de autenticación con Cl@ve Móvil."

            else -> "Se ha producido un error. No ha sido posible continuar la petición de autenticación con Cl@ve Móvil."
        }
    }

    fun getNoPuedePorFavorEspere(idioma: String): String {
        return when (idioma) {
            "en" -> "Can't you? Please wait a few seconds."
            "ca" -> "No pot? Si us plau, espereu uns segons."
            "va" -> "No pot? Per favor, espere uns segons."

            "es" -> "¿No puede? Por favor, espere unos segundos."
            "gl" -> "Non podes? Por favor, agarda uns segundos."

            else -> "¿No puede? Por favor, espere unos segundos."
        }
    }

    /**
     * The "va" text here names the app "Cl@ve", while the "ca" text uses a different spelling.
     * Both are returned as written.
     */
    fun getNoTieneActivadaAppClave(idioma: String): String {
        return when (idioma) {
            "en" -> "You have not activated the Cl@ve APP. Install the Cl@ve APP and activate with your DNI/NIE to continue."
            "ca" -> "No teniu activada l'APP Cl@veu. Instal·leu l'APP Cl@veu i activeu-vos amb el vostre DNI/NIE per continuar."
            "va" -> "No té activada l'APP Cl@ve. Instal·le l'APP Cl@ve i active's amb el seu DNI/NIE per a continuar."

            "es" -> "No tiene activada la APP Cl@ve. Instale la APP Cl@ve y actívese con su DNI/NIE para continuar."
            "gl" -> "Non activaches a APP Cl@ve. Instala a APP Cl@ve e actívaa co teu DNI/NIE para continuar."

            else -> "No tiene activada la APP Cl@ve. Instale la APP Cl@ve y actívese con su DNI/NIE para continuar."
        }
    }

    /**
     * This message and getErrorPeticionAutenticacion open with the same failure sentence in each
     * language. Editing one without the other makes the two screens word the same failure
     * differently.
     */
    fun getNoPosibleContinuarPeticionAuten(idioma: String): String {
        return when (idioma) {
            "en" -> "It has not been possible to continue the authentication request with Cl@ve Móvil. We are sorry but you do not meet the requirements to access the service. Please contact our technical assistance service."
            "ca" -> "No ha estat possible continuar la petició d'autenticació amb Cl@ve Móvil. Ho sentim però vostè no compleix els requisits per poder accedir al servei. Si us plau, poseu-vos en contacte amb el nostre servei d'assistència tècnica."
            "va" -> "No ha sigut possible continuar la petició d'autenticació amb Cl@ve Mòbil. Ho sentim però vosté no compleix els requisits per a poder accedir al servei. Per favor, pose's en contacte amb el nostre servei d'assistència tècnica."

            "es" -> "No ha sido posible continuar la petición de autenticación con Cl@ve Móvil. Lo sentimos pero usted no cumple los requisitos para poder acceder al servicio. Por favor, póngase en contacto con nuestro servicio de asistencia técnica."
            "gl" -> "Non foi posible continuar coa solicitude de autenticación con Cl@ve Móvil. Lamentamos pero non cumpre os requisitos para acceder ao servizo. Póñase en contacto co noso servizo de asistencia técnica."

            else -> "No ha sido posible continuar la petición de autenticación con Cl@ve Móvil. Lo sentimos pero usted no cumple los requisitos para poder acceder al servicio. Por favor, póngase en contacto con nuestro servicio de asistencia técnica."
        }
    }

    /**
     * The last sentence matches the closing sentence of getPeticionAutenticacionCaducada in each
     * language. Both messages point the user to a new request, so the two should be kept in step.
     */
    fun getUsuarioHaRechazadoPeticion(idioma: String): String {
        return when (idioma) {
            "en" -> "The user has rejected the authentication request with Cl@ve Móvil from the Cl@ve APP. If you wish, you can request another authentication request with Cl@ve Móvil."
            "ca" -> "L'usuari ha rebutjat la petició d'autenticació amb Cl@ve Móvil des de l'APP Cl@ve. Si ho desitja, pot sol·licitar una altra petició d'autenticació amb Cl@ve Móvil."
            "va" -> "L'usuari ha rebutjat la petició d'autenticació amb Cl@ve Mòbil des de l'APP Cl@ve. Si ho desitja, pot sol·licitar una altra petició d'autenticació amb Cl@ve Mòbil."

            "es" -> "El usuario ha rechazado la petición de autenticación con Cl@ve Móvil desde la APP Cl@ve. Si lo desea, puede solicitar otra petición de autenticación con Cl@ve Móvil."
            "gl" -> "O usuario rexeitou a solicitude de autenticación con Cl@ve Móvil desde a APP Cl@ve. Se o desexa, pode solicitar outra solicitude de autenticación con Cl@ve Móvil."

            else -> "El usuario ha rechazado la petición de autenticación con Cl@ve Móvil desde la APP Cl@ve. Si lo desea, puede solicitar otra petición de autenticación con Cl@ve Móvil."
        }
    }

    /**
     * The five-minute limit is fixed text in all six branches and is not read from any setting
     * here. If the limit changes, each string has to be edited by hand.
     */
    fun getPeticionAutenticacionCaducada(idioma: String): String {
        return when (idioma) {
            "en" -> "The authentication request with Cl@ve Móvil has expired. More than 5 minutes have elapsed since you requested it. If you wish, you can request another authentication request with Cl@ve Móvil."
            "ca" -> "La petició d'autenticació amb Cl@ve Móvil ha caducat. Han transcorregut més de 5 minuts des que la va sol·licitar. Si ho desitja, pot sol·licitar una altra petició d'autenticació amb Cl@ve Móvil."
            "va" -> "La petició d'autenticació amb Cl@ve Mòbil ha caducat. Han transcorregut més de 5 minuts des que la va sol·licitar. Si ho desitja, pot sol·licitar una altra petició d'autenticació amb Cl@ve Mòbil."

            "es" -> "La petición de autenticación con Cl@ve Móvil ha caducado. Han transcurrido más de 5 minutos desde que la solicitó. Si lo desea, puede solicitar otra petición de autenticación con Cl@ve Móvil."
            "gl" -> "A solicitude de autenticación con Cl@ve Móvil caducou. Pasaron máis de 5 minutos desde que a solicitou. Se o desexa, pode solicitar outra solicitude de autenticación con Cl@ve Móvil."

            else -> "La petición de autenticación con Cl@ve Móvil ha caducado. Han transcurrido más de 5 minutos desde que la solicitó. Si lo desea, puede solicitar otra petición de autenticación con Cl@ve Móvil."
        }
    }

    fun getServicioNivelRegistroPresencial(idioma: String): String {
        return when (idioma) {
            "en" -> "The service you are accessing requires a level of registration in Cl@ve in person or with an electronic certificate or DNIe."
            "ca" -> "El servei al qual esteu accedint requereix un nivell de registre a Cl@ve presencial o amb certificat electrònic o DNIe."
            "va" -> "El servei al qual està accedint requereix un nivell de registre en Cl@ve presencial o amb certificat electrònic o DNIe."

            "es" -> "El servicio al que está accediendo requiere un nivel de registro en Cl@ve presencial o con certificado electrónico o DNIe."
            "gl" -> "O servizo ao que accedes require un nivel de rexistro en Cl@ve presencial ou con certificado electrónico ou DNIe."

            else -> "El servicio al que está accediendo requiere un nivel de registro en Cl@ve presencial o con certificado electrónico o DNIe."
        }
    }

    /**
     * The three steps are numbered inside the string and separated by blank lines ("\n\n"). The
     * result is meant to be shown as one block, and numbering added around it would repeat the
     * digits.
     */
    fun getStepsAccederClaveMovil(idioma: String): String {
        return when (idioma) {
            "en" -> "1. On your mobile device, tap on the notice or open the Cl@ve APP.\n\n2. Confirm the authentication request.\n\n3. Do not close this screen, in a few seconds you will be automatically redirected."
            "ca" -> "1. Al dispositiu mòbil, feu clic a l'avís o obriu l'APP Cl@ve.\n\n2. Confirmeu la petició d'autenticació.\n\n3. No tanqueu aquesta pantalla, a uns segons se us redirigirà automàticament."
            "va" -> "1. En el seu dispositiu mòbil, prema en l'avís o òbriga l'APP Cl@ve.\n\n2. Confirme la petició d'autenticació.\n\n3. No tanque aquesta pantalla, en uns segons se li redirigirà automàticament."

            "es" -> "1. En su dispositivo móvil, pulse en el aviso o abra la APP Cl@ve.\n\n2. Confirme la petición de autenticación.\n\n3. No cierre esta pantalla, en unos segundos se le redirigirá automáticamente."
            "gl" -> "1. No teu dispositivo móbil, toca o aviso ou abre a APLICACIÓN Cl@ve.\n\n2. Confirme a solicitude de autenticación.\n\n3. Non peche esta pantalla, en uns segundos será redirixido automaticamente."

            else -> "1. En su dispositivo móvil, pulse en el aviso o abra la APP Cl@ve.\n\n2. Confirme la petición de autenticación.\n\n3. No cierre esta pantalla, en unos segundos se le redirigirá automáticamente."
        }
    }

    fun getParaAccederDebesIniciarSesion(idioma: String): String {
        return when (idioma) {
            "en" -> "To access you must log in with an APP user"
            "ca" -> "Per accedir-hi cal iniciar sessió amb un usuari de l'APP"
            "va" -> "Per a accedir has d'iniciar sessió amb un usuari de l'APP"

            "es" -> "Para acceder debes iniciar sesión con un usuario de la APP"
            "gl" -> "Para acceder debes iniciar sesión cun usuario da APP"

            else -> "Para acceder debes iniciar sesión con un usuario de la APP"
        }
    }

    /**
     * Every branch keeps "Cl@ve PIN" and "SMS" untranslated, and "gl" returns the same text as
     * "es".
     */
    fun getActivarConClavePinSms(idioma: String): String {
        return when (idioma) {
            "en" -> "Activate with Cl@ve PIN by SMS"
            "ca" -> "Activar amb Cl@ve PIN per SMS"
            "va" -> "Activar amb Cl@ve PIN per SMS"

            "es" -> "Activar con Cl@ve PIN por SMS"
            "gl" -> "Activar con Cl@ve PIN por SMS"

            else -> "Activar con Cl@ve PIN por SMS"
        }
    }

    /**
     * This string starts with its own "1." numbering. The three steps in
     * getAbraAppClaveRegistreseActivese carry no numbers.
     */
    fun getRegistreseEnClaveDesdeLaApp(idioma: String): String {
        return when (idioma) {
            "en" -> "1. Register in Cl@ve from the Cl@ve APP."
            "ca" -> "1. Registri's a Cl@ve des de l'APP Cl@ve."
            "va" -> "1. Registre's en Cl@ve des de l'APP Cl@ve."

            "es" -> "1. Regístrese en Cl@ve desde la APP Cl@ve."
            "gl" -> "1. Rexístrate en Cl@ve desde a APP Cl@ve."

            else -> "1. Regístrese en Cl@ve desde la APP Cl@ve."
        }
    }

    fun getInstaleAppClaveDesdeElMarket(idioma: String): String {
        return when (idioma) {
            "en" -> "Install the Cl@ve APP from the mobile application market."
            "ca" -> "Instal·leu l'APP Cl@ve des del market d'aplicacions per a dispositius mòbils."
            "va" -> "Instal·le l'APP Cl@ve des del market d'aplicacions per a dispositius mòbils."

            "es" -> "Instale la APP Cl@ve desde el market de aplicaciones para dispositivos móviles."
            "gl" -> "Instala a APP Cl@ve desde o mercado de aplicacións móbiles."

            else -> "Instale la APP Cl@ve desde el market de aplicaciones para dispositivos móviles."
        }
    }

    /**
     * The three unnumbered steps are joined by "\n\n" in every language. This keeps the line
     * layout the same whatever code is passed.
     */
    fun getAbraAppClaveRegistreseActivese(idioma: String): String {
        return when (idioma) {
            "en" -> "Open the Cl@ve APP.\n\nRegister at Cl@ve.\n\nActivate with your DNI/NIE in the Cl@ve APP."
            "ca" -> "Obriu l'APP Cl@veu.\n\nRegistri's a Cl@veu.\n\nActiveu-vos amb el vostre DNI/NIE a l'APP Cl@veu."
            "va" -> "Òbriga l'APP Cl@ve.\n\nRegistre's en Cl@ve.\n\nActive's amb el seu DNI/NIE en l'APP Cl@ve."

            "es" -> "Abra la APP Cl@ve.\n\nRegístrese en Cl@ve.\n\nActívese con su DNI/NIE en la APP Cl@ve."
            "gl" -> "Abre a APP Cl@ve.\n\nRexístrese en Cl@ve.\n\nActiva co teu DNI/NIE na APP Cl@ve."

            else -> "Abra la APP Cl@ve.\n\nRegístrese en Cl@ve.\n\nActívese con su DNI/NIE en la APP Cl@ve."
        }
    }

    // Language-specific message lookups: each function picks a text for a given language code.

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

    /**
     * Each getter picks a text by exact, case-sensitive match on the language code. Any code not
     * listed, including "ES", "es-ES" or an empty string, falls to the else branch, which always holds
     * the Spanish text.
     */

    /**
     * Every branch, including else, returns "DNI", so the result never depends on idioma.
     */
    fun getDniSinPuntos(idioma: String): String {
        return when (idioma) {
            "en",
            "ca",
            "gl",
            "es", ES_IDIOMA_VALENCIANO -> "DNI"
            else -> "DNI"
        }
    }

    /**
     * Every branch, including else, returns "NIE", so the result never depends on idioma.
     */
    fun getNieSinPuntos(idioma: String): String {
        return when (idioma) {
            "en",
            "ca",
            "gl",
            "es", ES_IDIOMA_VALENCIANO -> "NIE"
            else -> "NIE"
        }
    }

    /* ***************************************************************************************** */
    /* ************************************ MENSAJES APP Cl@ve en Dispositivo Móvil **************************** */
    /* ***************************************************************************************** */

    fun getEsNecesarioQueActualiceAppClave(idioma: String): String {
        // {0} is left for the caller to replace with a document label such as the result of
        // getDniSinPuntos or getNieSinPuntos. It must stay in every translation, because the
        // substitution finds nothing to replace in a branch that drops it.
        return when (idioma) {
            "ca" -> "Cal que actualitzeu l'APP Cl@ve PIN a la nova versió de l'APP Cl@ve i s'activi amb el vostre {0} per poder afegir el vostre usuari amb Cl@ve Mòbil."
            "es" -> "Es necesario que actualice la APP Cl@ve PIN a la nueva versión de la APP Cl@ve y se active con su {0} para poder añadir su usuario con Cl@ve Móvil."
            "en" -> "It is necessary that you update the Cl@ve PIN APP to the new version of the Cl@ve APP and activate it with your {0} to be able to add your user with Cl@ve Móvil."
            "gl" -> "É necesario que actualices a APP Cl@ve PIN á nova versión da APP Cl@ve e a actives co teu {0} para poder engadir o teu usuario con Cl@ve Móvil."
            // The Valencian text is kept separate from the Catalan "ca" branch because the wording
            // differs (actualitze/active against actualitzeu/activi), so the two codes are not
            // aliases.
            ES_IDIOMA_VALENCIANO -> "És necessari que actualitze l'APP Cl@ve PIN a la nova versió de l'APP Cl@ve i s'active amb el seu {0} per a poder afegir el seu usuari amb Cl@ve Mòbil."
            else -> "Es necesario que actualice la APP Cl@ve PIN a la nueva versión de la APP Cl@ve y se active con su {0} para poder añadir su usuario con Cl@ve Móvil."
        }
    }

    fun getSiTieneLaAppClave(idioma: String): String {
        return when (idioma) {
            "ca" -> "Si teniu l'APP Cl@ve activa amb el vostre DNI/NIE en aquest dispositiu mòbil:"
            "es" -> "Si tiene la APP Cl@ve activa con su DNI/NIE en este dispositivo móvil:"
            "en" -> "If you have the Cl@ve APP active with your DNI/NIE on this mobile device:"
            "gl" -> "Se tes activada a APP Cl@ve co teu DNI/NIE neste dispositivo móbil:"
            ES_IDIOMA_VALENCIANO -> "Si té l'APP Cl@ve activa amb el seu DNI/NIE en este dispositiu mòbil:"
            else -> "Si tiene la APP Cl@ve activa con su DNI/NIE en este dispositivo móvil:"
        }
    }

    /**
     * The "1.", "2." and "3." prefixes are part of the text itself. Reordering the steps on screen
     * means editing every translation, not only the layout.
     */
    fun getPasoUnoAccederDirectamente(idioma: String): String {
        return when (idioma) {
            "ca" -> "1. Premeu per accedir directament amb l'APP."
            "es" -> "1. Pulse para acceder directamente con la APP."
            "en" -> "1. Press to access directly with the APP."
            "gl" -> "1. Preme para acceder directamente coa APP."
            ES_IDIOMA_VALENCIANO -> "1. Prema per a accedir directament amb l'APP."
            else -> "1. Pulse para acceder directamente con la APP."
        }
    }

    fun getPasoDosConfirmeAutenticacion(idioma: String): String {
        return when (idioma) {
            "ca" -> "2. Confirmeu la petició d'autenticació a l'APP."
            "es" -> "2. Confirme la petición de autenticación en la APP."
            "en" -> "2. Confirm the authentication request in the APP."
            "gl" -> "2. Confirme a solicitude de autenticación na APP."
            ES_IDIOMA_VALENCIANO -> "2. Confirme la petició d'autenticació en l'APP."
            else -> "2. Confirme la petición de autenticación en la APP."
        }
    }

    fun getPasoTresNoCierrePantalla(idioma: String): String {
        return when (idioma) {
            "ca" -> "3. No tanqueu aquesta pantalla, en uns segons se us redigi automàticament."
            "es" -> "3. No cierre esta pantalla, en unos segundos se le redigirá automáticamente."
            "en" -> "3. Do not close this screen, in a few seconds you will be automatically redirected."
            "gl" -> "3. Non peches esta pantalla, nuns segundos serás redirixido automaticamente."
            ES_IDIOMA_VALENCIANO -> "3. No tanque esta pantalla, en uns segons es le redigirá automàticament."
            else -> "3. No cierre esta pantalla, en unos segundos se le redigirá automáticamente."
        }
    }

    /**
     * These texts contain inline <b> tags, so they must be shown through a view that renders HTML.
     * As plain text, the tags would appear literally.
     */
    fun getSiNoPuedeAccedeConLaOpcionAnterior(idioma: String): String {
        return when (idioma) {
            "ca" -> "<b>Si no podeu accedir amb l'opció anterior,</b> també podeu continuar amb aquesta altra forma d'autenticació per Clave Móvil."
            "es" -> "<b>Si no puede acceder con la opción anterior,</b> también puede continuar con esta otra forma de autenticación por Clave Móvil."
            "en" -> "<b>If you cannot access with the previous option,</b> you can also continue with this other form of Mobile Key authentication."
            "gl" -> "<b>Se non podes acceder coa opción anterior,</b> tamén podes continuar con esta outra forma de autenticación de clave móbil."
            ES_IDIOMA_VALENCIANO -> "<b>Si no pot accedir amb l'opció anterior,</b> també pot continuar amb esta altra forma d'autenticació per Clau Mòbil."
            else -> "<b>Si no puede acceder con la opción anterior,</b> también puede continuar con esta otra forma de autenticación por Clave Móvil."
        }
    }

    /* ***************************************************************************************** */
    /* ************************************ MENSAJES GENERICOS SIN AGRUPAR **************************** */
    /* ***************************************************************************************** */

    // PIN SMS
    fun getEnviadoSmsConElPin(idioma: String): String {
        // Ends with a trailing space because the caller appends the last phone digits directly.
        // Trimming it would join the digits to the preceding word.
        return when (idioma) {
            "ca" -> "Enviat SMS amb el PIN al número de telèfon acabat a "
            "es" -> "Enviado SMS con el PIN al número de teléfono terminado en "
            "en" -> "Sent SMS with the PIN to the phone number ending in "
            "gl" -> "Enviou SMS co PIN ao número de teléfono que remata en "
            ES_IDIOMA_VALENCIANO -> "Enviat SMS amb el PIN al número de telèfon acabat en "
            else -> "Enviado SMS con el PIN al número de teléfono terminado en "
        }
    }

    // PIN SMS
    fun getEnviadoOtroSmsConElPin(idioma: String): String {
        // Same trailing-space rule as getEnviadoSmsConElPin. This variant is for a resent PIN.
        return when (idioma) {
            "ca" -> "Enviat SMS amb un altre PIN al número de telèfon acabat a "
            "es" -> "Enviado SMS con otro PIN al número de teléfono terminado en "
            "en" -> "Sent SMS with another PIN to the phone number ending in "
            "gl" -> "Enviou SMS con outro PIN ao número de teléfono que remata en "
            ES_IDIOMA_VALENCIANO -> "Enviat SMS amb un altre PIN al número de telèfon acabat en "
            else -> "Enviado SMS con otro PIN al número de teléfono terminado en "
        }
    }

    /**
     * Combines the step-3 instruction of getPasoTresNoCierrePantalla into a single sentence with a
     * bold part, so the same HTML rendering applies.
     */
    fun getTrasConfirmarLaPeticionEnAppClave(idioma: String): String {
        return when (idioma) {
            "ca" -> "Després de confirmar la petició a l'APP Cl@veu: <b>No tanqueu aquesta pantalla, en uns segons se us regirà.</b>"
            "es" -> "Tras confirmar la petición en la APP Cl@ve: <b>No cierre esta pantalla, en unos segundos se le redigirá.</b>"
            "en" -> "After confirming the request in the Cl@ve APP: <b>Do not close this screen, in a few seconds you will be redirected.</b>"
            "gl" -> "Despois de confirmar a solicitude na aplicación Cl@ve: <b>Non peches esta pantalla, en poucos segundos serás redirixido.</b>"
            ES_IDIOMA_VALENCIANO -> "Després de confirmar la petició en l'APP Cl@ve: <b>No tanque esta pantalla, en uns segons es le redigirá.</b>"
            else -> "Tras confirmar la petición en la APP Cl@ve: <b>No cierre esta pantalla, en unos segundos se le redigirá.</b>"
        }
    }

    /**
     * Same fallback rule: an unknown code gets the Spanish message.
     */
    fun getMensajeSesionCaducada(idioma: String): String {
        return when (idioma) {
            "ca" -> "Per seguretat, la sessió ha expirat després d'un temps d'inactivitat. Si us plau, torneu-ho a intentar."
            "es" -> "Por seguridad, su sesión ha expirado tras un tiempo de inactividad. Por favor, reinténtelo de nuevo."
            "en" -> "For security, your session has expired after some time of inactivity. Please try again."
            "gl" -> "Por seguridade, a túa sesión caducou despois dun tempo de inactividade. Por favor intentao de novo."
            ES_IDIOMA_VALENCIANO -> "Per seguretat, la seua sessió ha expirat després d'un temps d'inactivitat. Per favor, reintente-ho de nou."
            else -> "Por seguridad, su sesión ha expirado tras un tiempo de inactividad. Por favor, reinténtelo de nuevo."
        }
    }

    /**
     * {0} here is a number of seconds, so the caller substitutes a count, for example "30" gives
     * "en 30 segundos". getSiNoPuedeAccederClave is the same message without the countdown, for
     * when no wait remains.
     */
    fun getSiNoPuedeAccederClaveSeg(idioma: String): String {
        return when (idioma) {
            "ca" -> "<b>Si no podeu accedir amb l'APP Cl@ve,</b> en {0} segons podreu accedir amb un PIN per SMS."
            "es" -> "<b>Si no puede acceder con la APP Cl@ve,</b> en {0} segundos podrá acceder con un PIN por SMS."
            "en" -> "<b>If you cannot access with the Cl@ve APP,</b> in {0} seconds you can access with a PIN via SMS."
            "gl" -> "<b>Se non podes acceder coa APP Cl@ve,</b> en {0} segundos poderás acceder cun PIN por SMS."
            ES_IDIOMA_VALENCIANO -> "<b>Si no pot accedir amb l'APP Cl@ve,</b> en {0} segons podrà accedir amb un PIN per SMS."
            else -> "<b>Si no puede acceder con la APP Cl@ve,</b> en {0} segundos podrá acceder con un PIN por SMS."
        }
    }

    /**
     * Countdown-free counterpart of getSiNoPuedeAccederClaveSeg. The two should be kept worded
     * alike so the text does not change meaning when the timer ends.
     */
    fun getSiNoPuedeAccederClave(idioma: String): String {
        return when (idioma) {
            "ca" -> "<b>Si no podeu accedir amb l'APP Cl@ve,</b> podeu accedir amb un PIN per SMS."
            "es" -> "<b>Si no puede acceder con la APP Cl@ve,</b> puede acceder con un PIN por SMS."
            "en" -> "<b>If you cannot access with the Cl@ve APP,</b> you can access with a PIN via SMS."
            "gl" -> "<b>Se non podes acceder coa APP Cl@ve,</b> podes acceder cun PIN por SMS."
            ES_IDIOMA_VALENCIANO -> "<b>Si no pot accedir amb l'APP Cl@ve,</b> pot accedir amb un PIN per SMS."
            else -> "<b>Si no puede acceder con la APP Cl@ve,</b> puede acceder con un PIN por SMS."
        }
    }

    /**
     * {0} is the number of seconds before a new SMS may be requested. getSiNoRecibeElSms is the
     * form without a wait.
     */
    fun getSiNoRecibeElSmsSeg(idioma: String): String {
        return when (idioma) {
            "ca" -> "<b>Si no rebeu l'SMS,</b> en {0} segons el podreu tornar a sol·licitar."
            "es" -> "<b>Si no recibe el SMS,</b> en {0} segundos podrá volver a solicitarlo."
            "en" -> "<b>If you do not receive the SMS,</b> in {0} seconds you can request it again."
            "gl" -> "<b>Se non recibes a SMS,</b> en {0} segundos poderás solicitala de novo."
            ES_IDIOMA_VALENCIANO -> "<b>Si no rep el SMS,</b> en {0} segons podrà tornar a sol·licitar-lo."
            else -> "<b>Si no recibe el SMS,</b> en {0} segundos podrá volver a solicitarlo."
        }
    }

    /**
     * Countdown-free counterpart of getSiNoRecibeElSmsSeg.
     */
    fun getSiNoRecibeElSms(idioma: String): String {
        return when (idioma) {
            "ca" -> "<b>Si no rebeu l'SMS,</b> podeu tornar a sol·licitar-lo."
            "es" -> "<b>Si no recibe el SMS,</b> puede volver a solicitarlo."
            "en" -> "<b>If you do not receive the SMS,</b> you can request it again."
            "gl" -> "<b>Se non recibes a SMS,</b> podes solicitala de novo."
            ES_IDIOMA_VALENCIANO -> "<b>Si no rep el SMS,</b> pot tornar a sol·licitar-lo."
            else -> "<b>Si no recibe el SMS,</b> puede volver a solicitarlo."
        }
    }

    /**
     * Numbered "2." like getPasoDosConfirmeAutenticacion, so it serves as an alternative second
     * step rather than a further one.
     */
    fun getContinueParaAcceder(idioma: String): String {
        return when (idioma) {
            "ca" -> "2. Continueu per accedir."
            "es" -> "2. Continúe para acceder."
            "en" -> "2. Continue to login."
            "gl" -> "2. Continúe para acceder."
            ES_IDIOMA_VALENCIANO -> "2. Continue per a accedir."
            else -> "2. Continúe para acceder."
        }
    }

    /**
     * Also numbered "2.", an alternative to getContinueParaAcceder that names Cl@ve Móvil.
     */
    fun getContinueParaAccederConClaveMovil(idioma: String): String {
        return when (idioma) {
            "ca" -> "2. Continueu per accedir amb Cl@ve Móvil."
            "es" -> "2. Continúe para acceder con Cl@ve Móvil."
            "en" -> "2. Continue to access with Cl@ve Móvil."
            "gl" -> "2. Continúe para acceder con Cl@ve Móvil."
            ES_IDIOMA_VALENCIANO -> "2. Continue per a accedir amb Cl@ve Mòbil."
            else -> "2. Continúe para acceder con Cl@ve Móvil."
        }
    }

    /**
     * {0} takes the document label, as in getEsNecesarioQueActualiceAppClave.
     */
    fun getSeRecomiendaInstaleAppParaAcceder(idioma: String): String {
        return when (idioma) {
            "ca" -> "Es recomana instal·lar l'APP Cl@ve i estar activa amb la seva {0} per poder accedir a Cl@ve Móvil."
            "es" -> "Se recomienda que instale la APP Cl@ve y se active con su {0} para poder acceder con Cl@ve Móvil."
            "en" -> "It is recommended that you install the Cl@ve APP and activate with your {0} to be able to access it with Cl@ve Móvil."
            "gl" -> "Se recomenda que instale a APP Cl@ve e se active co seu {0} para poder acceder con Cl@ve Móvil."
            ES_IDIOMA_VALENCIANO -> "Es recomana que instal·le l'APP Cl@ve i s'active amb el seu {0} per a poder accedir amb Cl@ve Mòbil."
            else -> "Se recomienda que instale la APP Cl@ve y se active con su {0} para poder acceder con Cl@ve Móvil."
        }
    }

    /**
     * Short label with no placeholder or HTML, so it can be set as plain text.
     */
    fun getAccederPorSms(idioma: String): String {
        return when (idioma) {
            "ca" -> "Accedir per Sms"
            "es" -> "Acceder por Sms"
            "en" -> "Access by SMS"
            "gl" -> "Acceder por Sms"
            ES_IDIOMA_VALENCIANO -> "Accedir per Sms"
            else -> "Acceder por Sms"
        }
    }

    // Holds translated user-facing messages and labels, selected by language code,
    // plus a set of simple language name getters.

    /**
     * Every getter below matches the code exactly and case-sensitively against "ca", "es", "gl",
     * "en" and "va". Any other value, including "" or "ES", falls through to the Spanish text
     * after the when. The {0} is left in the returned text for the caller to fill in; here it is
     * the credential the user must activate with.
     */
    fun getEsNecesarioQueActualiceAppClaveParaAcceder(idioma: String): String {
        when (idioma) {
            "ca" -> return "És necessari que actualitzeu l'APP Cl@ve PIN a la nova versió de l'APP Cl@ve i us activeu amb el vostre {0} per poder accedir a Cl@ve Móvil."
            "es" -> return "Es necesario que actualice la APP Cl@ve PIN a la nueva versión de la APP Cl@ve y se active con su {0} para poder acceder con Cl@ve Móvil."
            "gl" -> return "É necesario que actualice a APP Cl@ve PIN á nova versión da APP Cl@ve e se activa co seu {0} para poder acceder a Cl@ve Móvil."
            "en" -> return "You need to update the Cl@ve PIN APP to the new version of the Cl@ve APP and activate with your {0} to be able to access with Cl@ve Mobile."
            "va" -> return "És necessari que actualitze l'APP Cl@ve PIN a la nova versió de l'APP Cl@ve i s'active amb el seu {0} per a poder accedir amb Cl@ve Mòbil."
        }
        // This fallback repeats the "es" branch word for word. If the Spanish text changes, both
        // must change, or unknown codes will show the old wording.
        return "Es necesario que actualice la APP Cl@ve PIN a la nueva versión de la APP Cl@ve y se active con su {0} para poder acceder con Cl@ve Móvil."
    }

    /**
     * A short label meant to be followed by the name of a sign-in method, so it carries no
     * trailing colon or space.
     */
    fun getIdentificateCon(idioma: String): String {
        when (idioma) {
            "ca" -> return "Identificar amb"
            "es" -> return "Identifícate con"
            "gl" -> return "Identificar con"
            "en" -> return "Sign in with"
            "va" -> return "Identifica't amb"
        }
        return "Identifícate con"
    }

    fun getParaAccederIniciarSesionConUsuarioApp(idioma: String): String {
        when (idioma) {
            "ca" -> return "Per accedir heu d'iniciar la sessió amb un usuari de l'APP."
            "es" -> return "Para acceder debes iniciar sesión con un usuario de la APP."
            "gl" -> return "Para acceder debes iniciar a sesión cun usuario da APP."
            "en" -> return "To access you must log in as an APP user."
            "va" -> return "Per a accedir has d'iniciar sessió amb un usuari de l'APP."
        }
        return "Para acceder debes iniciar sesión con un usuario de la APP."
    }

    /**
     * {0} is an error code that the caller substitutes into the square-bracketed suffix. Each
     * language keeps that placeholder inside its own "error code" wording.
     */
    fun getParaContinuarSeVaAReiniciarLaTramitacion(idioma: String): String {
        when (idioma) {
            "ca" -> return "Per continuar es reiniciarà la tramitació de l'esborrany/declaració. Si us plau, torneu-ho a provar i en cas de persistir aquest avís escriviu a helpdesk@mail.example [Codi d'error: {0}]."
            "es" -> return "Para continuar se va reiniciar la tramitación del borrador / declaración. Por favor, inténtelo de nuevo y en caso de persistir este aviso  escriba a helpdesk@mail.example [Código de error: {0}]."
            "gl" -> return "Para continuar, reiniciarase a tramitación do borrador/declaración. Téntao de novo e se este aviso persiste, escribe a help-desk@mail.example [Código de erro: {0}]."
            "en" -> return "To continue, the processing of the draft/declaration will be restarted. Please try again and if this warning persists, write to help-desk@mail.example [Error code: {0}]."
            "va" -> return "Per a continuar es va reiniciar la tramitació de l'esborrador / declaració. Per favor, intente-ho de nou i en cas de persistir este avís escriga a helpdesk@mail.example [Codi d'error: {0}]."
        }
        // Same Spanish fallback as the "es" branch, including its double space before "escriba".
        // Keep the two identical.
        return "Para continuar se va reiniciar la tramitación del borrador / declaración. Por favor, inténtelo de nuevo y en caso de persistir este aviso  escriba a helpdesk@mail.example [Código de error: {0}]."
    }

    /**
     * {0} takes the document number and sits in the middle of the sentence. The caller must
     * substitute it rather than append it.
     */
    fun getIdentificaAlDni(idioma: String): String {
        when (idioma) {
            "ca" -> return "Identifica el DNI {0} amb"
            "es" -> return "Identifica al DNI {0} con"
            "gl" -> return "Identifica o DNI {0} con"
            "en" -> return "Identify the DNI {0} with"
            "va" -> return "Identifica al DNI {0} amb"
        }
        return "Identifica al DNI {0} con"
    }

    fun getUsuarioDeLaApp(idioma: String): String {
        when (idioma) {
            "ca" -> return "Usuari de l'APP"
            "es" -> return "Usuario de la APP"
            "gl" -> return "Usuario da APP"
            "en" -> return "APP user"
            "va" -> return "Usuari de l'APP"
        }
        return "Usuario de la APP"
    }

    fun getDeclaracionFavorableConjuntaConyugePresentada(idioma: String): String {
        when (idioma) {
            "ca" -> return "La declaració més favorable és la declaració conjunta, però el seu cònjuge ja ha presentat la declaració individual."
            "es" -> return "La declaración más favorable es la declaración conjunta pero su cónyuge ya ha presentado la declaración individual."
            "gl" -> return "A declaración máis favorable é a declaración conxunta pero o seu cónxuxe xa presentou a declaración individual."
            "en" -> return "The most favorable declaration is the joint declaration but your spouse has already filed the individual declaration."
            "va" -> return "La declaració més favorable és la declaració conjunta però el seu cònjuge ja ha presentat la declaració individual."
        }
        return "La declaración más favorable es la declaración conjunta pero su cónyuge ya ha presentado la declaración individual."
    }

    fun getUsuarioDeLaAppNumeroDeReferencia(idioma: String): String {
        when (idioma) {
            "ca" -> return "Usuari de l'APP (Nombre de referència)"
            "es" -> return "Usuario de la APP (número de referencia)"
            "gl" -> return "Usuario da aplicación (número de referencia)"
            "en" -> return "APP user (reference number)"
            "va" -> return "Usuari de l'APP (Número de referència)"
        }
        return "Usuario de la APP (número de referencia)"
    }

    fun getCambiarFormaIngreso(idioma: String): String {
        when (idioma) {
            "ca" -> return "Canviar forma d'ingrés"
            "es" -> return "Cambiar forma de ingreso"
            "gl" -> return "Cambiar a forma de ingresos"
            "en" -> return "Change form of income"
            "va" -> return "Canviar forma d'ingrés"
        }
        return "Cambiar forma de ingreso"
    }

    fun getFraccionamientoEnPlazos(idioma: String): String {
        when (idioma) {
            "ca" -> return "Fraccionament en terminis"
            "es" -> return "Fraccionamiento en plazos"
            "gl" -> return "Fraccionamento en parcelas"
            "en" -> return "Fractionation into installments"
            "va" -> return "Fraccionament en terminis"
        }
        return "Fraccionamiento en plazos"
    }

    /**
     * "es", "gl" and "va" share one branch because they use the same word. Only "ca" and "en"
     * differ.
     */
    fun getSeleccione(idioma: String): String {
        when (idioma) {
            "ca" -> return "Seleccioneu"
            "es", "gl", "va" -> return "Seleccione"
            "en" -> return "Select"
        }
        return "Seleccione"
    }

    fun getPagoNoFraccionado(idioma: String): String {
        when (idioma) {
            "ca" -> return "Pagament no fraccionat"
            "es" -> return "Pago no fraccionado"
            "gl" -> return "Pago non en prazos"
            "en" -> return "Payment not in installments"
            "va" -> return "Pagament no fraccionat"
        }
        return "Pago no fraccionado"
    }

    fun getPagoFraccionado(idioma: String): String {
        when (idioma) {
            "ca" -> return "Pagament fraccionat"
            "es" -> return "Pago fraccionado"
            "gl" -> return "Pago dividido"
            "en" -> return "Split payment"
            "va" -> return "Pagament fraccionat"
        }
        return "Pago fraccionado"
    }

    fun getFormaDeIngresoParaElPrimerPlazo(idioma: String): String {
        when (idioma) {
            "ca" -> return "Forma d'ingrés pel primer termini"
            "es" -> return "Forma de ingreso para el primer plazo"
            "gl" -> return "Forma de inscrición para a primeira entrega"
            "en" -> return "Form of entry for the first installment"
            "va" -> return "Forma d'ingrés per al primer termini"
        }
        return "Forma de ingreso para el primer plazo"
    }

    fun getFormaDeIngresoParaElSegundoPlazo(idioma: String): String {
        when (idioma) {
            "ca" -> return "Forma d'ingrés pel segon termini"
            "es" -> return "Forma de ingreso para el segundo plazo"
            "gl" -> return "Forma de inscrición para o segunda entrega"
            "en" -> return "Form of entry for the second installment"
            "va" -> return "Forma d'ingrés per al segon termini"
        }
        return "Forma de ingreso para el segundo plazo"
    }

    fun getPrimerPlazo(idioma: String): String {
        when (idioma) {
            "ca" -> return "Primer termini:"
            "es" -> return "Primer plazo:"
            "gl" -> return "Primeiro prazo:"
            "en" -> return "First term:"
            "va" -> return "Primer termini:"
        }
        return "Primer plazo:"
    }

    fun getDiferencias(idioma: String): String {
        when (idioma) {
            "ca" -> return "Diferències:"
            "es" -> return "Diferencias:"
            "gl" -> return "Diferenzas:"
            "en" -> return "Differences:"
            "va" -> return "Diferències:"
        }
        return "Diferencias:"
    }

    fun getPresentarComplementaria(idioma: String): String {
        when (idioma) {
            "ca" -> return "Presentar Complementària"
            "es" -> return "Presentar Complementaria"
            "gl" -> return "Presente Complementario"
            "en" -> return "Present Complementary"
            "va" -> return "Presentar Complementària"
        }
        return "Presentar Complementaria"
    }

    fun getSegundoPlazo(idioma: String): String {
        when (idioma) {
            "ca" -> return "Segon termini:"
            "es" -> return "Segundo plazo:"
            "gl" -> return "Segundo prazo:"
            "en" -> return "Second term:"
            "va" -> return "Segon termini:"
        }
        return "Segundo plazo:"
    }

    /**
     * The 24 in every language is part of fixed text, not a value from a check. If the accepted
     * account length changes, each translation must be edited by hand.
     */
    fun getMensajeErrorCuentaEspanola(idioma: String): String {
        when (idioma) {
            "ca" -> return "El compte bancari ha de ser espanyol i contenir 24 caràcters"
            "es" -> return "La cuenta bancaria debe ser española y contener 24 caracteres"
            "gl" -> return "A conta bancaria debe ser española e conter 24 caracteres"
            "en" -> return "The bank account must be spanish and contain 24 characters"
            "va" -> return "El compte bancari ha de ser espanyola i contindre 24 caràcters"
        }
        return "La cuenta bancaria debe ser española y contener 24 caracteres"
    }

    fun getIndiqueSiDeseaSolicitarCalculoIndividual(idioma: String): String {
        when (idioma) {
            "ca" -> return "Indique si vol sol·licitar el càlcul de la declaració individual del declarant o continuar a Renda WEB."
            "es" -> return "Indique si desea solicitar el cálculo de la declaración individual del declarante o continuar en Renta WEB."
            "gl" -> return "Indica se desexas solicitar o cálculo da declaración individual do declarante ou continuar en Renta WEB."
            "en" -> return "Indicate if you want to request the calculation of the taxpayer's individual return or continue in Renta WEB."
            "va" -> return "Indique si vol sol·licitar el càlcul de la declaració individual del declarant o continuar a Renda WEB."
        }
        return "Indique si desea solicitar el cálculo de la declaración individual del declarante o continuar en Renta WEB."
    }

    /**
     * {0} is appended after the literal "ZO" prefix inside the parentheses. The prefix is the same
     * in every language, so only the number changes.
     */
    fun getNoHaSidoPosibleUnirseVideoAsistencia(idioma: String): String {
        when (idioma) {
            "ca" -> return "No ha estat possible unir-se a la videoassistència. Si us plau, torneu-ho a provar (ZO{0})"
            "es" -> return "No ha sido posible unirse a la videoasistencia. Por favor, inténtelo de nuevo (ZO{0})"
            "gl" -> return "Non foi posible unirse á asistencia de vídeo. Téntao de novo (ZO{0})"
            "en" -> return "It was not possible to join video assistance. Please try again (ZO{0})"
            "va" -> return "No ha sigut possible unir-se a la videoasistencia. Per favor, intente-ho de nou (ZO{0})"
        }
        return "No ha sido posible unirse a la videoasistencia. Por favor, inténtelo de nuevo (ZO{0})"
    }

    /**
     * Unlike the getters above, these take no language code and always return the same
     * text. Each language name is written in its own language so a user can recognise it whatever
     * the current setting.
     */
    fun getCastellano(): String =
        "Castellano"

    fun getCatalan(): String =
        "Català"

    fun getGooglePlayStore(): String =
        "Google Play Store"

    fun getHuaweiAppGallery(): String =
        "Huawei APP Gallery"

    fun getIngles(): String =
        "English"

    /**
     * Includes the trailing ": ", so callers append the number directly without adding a
     * separator.
     */
    fun getDni(): String =
        "DNI: "

    /**
     * Same form as dni: the label carries its own ": " separator.
     */
    fun getNie(): String =
        "NIE: "

    fun getGallego(): String =
        "Galego"

    fun getValenciano(): String =
        "Valencià"

    /*
     * Getters whose texts live in the idiomas files. Each picks the constant for the language
     * code and falls back to Spanish, like the getters above.
     */
    fun getAccederCertificadoOdni(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_ACCEDER_CERTIFICADO_ODNI
            IDIOMA_ESPANYOL -> CS_ACCEDER_CERTIFICADO_ODNI
            IDIOMA_CAT_VAL -> VA_ACCEDER_CERTIFICADO_ODNI
            IDIOMA_GALLEGO -> GL_ACCEDER_CERTIFICADO_ODNI
            IDIOMA_INGLES -> EN_ACCEDER_CERTIFICADO_ODNI
            else -> CS_ACCEDER_CERTIFICADO_ODNI
        }
    }

    fun getAccederSede(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_ACCEDER_SEDE
            IDIOMA_ESPANYOL -> CS_ACCEDER_SEDE
            IDIOMA_CAT_VAL -> VA_ACCEDER_SEDE
            IDIOMA_GALLEGO -> GL_ACCEDER_SEDE
            IDIOMA_INGLES -> EN_ACCEDER_SEDE
            else -> CS_ACCEDER_SEDE
        }
    }

    fun getAccederSinUsuarios(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_ACCEDER_SIN_USUARIOS
            IDIOMA_ESPANYOL -> CS_ACCEDER_SIN_USUARIOS
            IDIOMA_CAT_VAL -> VA_ACCEDER_SIN_USUARIOS
            IDIOMA_GALLEGO -> GL_ACCEDER_SIN_USUARIOS
            IDIOMA_INGLES -> EN_ACCEDER_SIN_USUARIOS
            else -> CS_ACCEDER_SIN_USUARIOS
        }
    }

    fun getAccederTramite(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_ACCEDER_TRAMITE
            IDIOMA_ESPANYOL -> CS_ACCEDER_TRAMITE
            IDIOMA_CAT_VAL -> VA_ACCEDER_TRAMITE
            IDIOMA_GALLEGO -> GL_ACCEDER_TRAMITE
            IDIOMA_INGLES -> EN_ACCEDER_TRAMITE
            else -> CS_ACCEDER_TRAMITE
        }
    }

    fun getAccederTramites(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_ACCEDER_TRAMITES
            IDIOMA_ESPANYOL -> CS_ACCEDER_TRAMITES
            IDIOMA_CAT_VAL -> VA_ACCEDER_TRAMITES
            IDIOMA_GALLEGO -> GL_ACCEDER_TRAMITES
            IDIOMA_INGLES -> EN_ACCEDER_TRAMITES
            else -> CS_ACCEDER_TRAMITES
        }
    }

    fun getAccesoALaGestion(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_ACCESO_A_LA_GESTION
            IDIOMA_ESPANYOL -> CS_ACCESO_A_LA_GESTION
            IDIOMA_CAT_VAL -> VA_ACCESO_A_LA_GESTION
            IDIOMA_GALLEGO -> GL_ACCESO_A_LA_GESTION
            IDIOMA_INGLES -> EN_ACCESO_A_LA_GESTION
            else -> CS_ACCESO_A_LA_GESTION
        }
    }

    fun getAccesoConClave(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_ACCESO_CON_CLAVE
            IDIOMA_ESPANYOL -> CS_ACCESO_CON_CLAVE
            IDIOMA_CAT_VAL -> VA_ACCESO_CON_CLAVE
            IDIOMA_GALLEGO -> GL_ACCESO_CON_CLAVE
            IDIOMA_INGLES -> EN_ACCESO_CON_CLAVE
            else -> CS_ACCESO_CON_CLAVE
        }
    }

    fun getActivarCarteraDeUsuarios(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_ACTIVAR_CARTERA_DE_USUARIOS
            IDIOMA_ESPANYOL -> CS_ACTIVAR_CARTERA_DE_USUARIOS
            IDIOMA_CAT_VAL -> VA_ACTIVAR_CARTERA_DE_USUARIOS
            IDIOMA_GALLEGO -> GL_ACTIVAR_CARTERA_DE_USUARIOS
            IDIOMA_INGLES -> EN_ACTIVAR_CARTERA_DE_USUARIOS
            else -> CS_ACTIVAR_CARTERA_DE_USUARIOS
        }
    }

    fun getAyudaCarteraLocalDispositivo(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_AYUDA_CARTERA_LOCAL_DISPOSITIVO
            IDIOMA_ESPANYOL -> CS_AYUDA_CARTERA_LOCAL_DISPOSITIVO
            IDIOMA_CAT_VAL -> VA_AYUDA_CARTERA_LOCAL_DISPOSITIVO
            IDIOMA_GALLEGO -> GL_AYUDA_CARTERA_LOCAL_DISPOSITIVO
            IDIOMA_INGLES -> EN_AYUDA_CARTERA_LOCAL_DISPOSITIVO
            else -> CS_AYUDA_CARTERA_LOCAL_DISPOSITIVO
        }
    }

    fun getAyudaDniNie(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_AYUDA_DNI_NIE
            IDIOMA_ESPANYOL -> CS_AYUDA_DNI_NIE
            IDIOMA_CAT_VAL -> VA_AYUDA_DNI_NIE
            IDIOMA_GALLEGO -> GL_AYUDA_DNI_NIE
            IDIOMA_INGLES -> EN_AYUDA_DNI_NIE
            else -> CS_AYUDA_DNI_NIE
        }
    }

    fun getAyudaNie1(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_AYUDA_NIE_1
            IDIOMA_ESPANYOL -> CS_AYUDA_NIE_1
            IDIOMA_CAT_VAL -> VA_AYUDA_NIE_1
            IDIOMA_GALLEGO -> GL_AYUDA_NIE_1
            IDIOMA_INGLES -> EN_AYUDA_NIE_1
            else -> CS_AYUDA_NIE_1
        }
    }

    fun getAyudaNie2(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_AYUDA_NIE_2
            IDIOMA_ESPANYOL -> CS_AYUDA_NIE_2
            IDIOMA_CAT_VAL -> VA_AYUDA_NIE_2
            IDIOMA_GALLEGO -> GL_AYUDA_NIE_2
            IDIOMA_INGLES -> EN_AYUDA_NIE_2
            else -> CS_AYUDA_NIE_2
        }
    }

    fun getAyudaNie3(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_AYUDA_NIE_3
            IDIOMA_ESPANYOL -> CS_AYUDA_NIE_3
            IDIOMA_CAT_VAL -> VA_AYUDA_NIE_3
            IDIOMA_GALLEGO -> GL_AYUDA_NIE_3
            IDIOMA_INGLES -> EN_AYUDA_NIE_3
            else -> CS_AYUDA_NIE_3
        }
    }

    fun getAyudaQueEsCarteraUsuarios(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_AYUDA_QUE_ES_CARTERA_USUARIOS
            IDIOMA_ESPANYOL -> CS_AYUDA_QUE_ES_CARTERA_USUARIOS
            IDIOMA_CAT_VAL -> VA_AYUDA_QUE_ES_CARTERA_USUARIOS
            IDIOMA_GALLEGO -> GL_AYUDA_QUE_ES_CARTERA_USUARIOS
            IDIOMA_INGLES -> EN_AYUDA_QUE_ES_CARTERA_USUARIOS
            else -> CS_AYUDA_QUE_ES_CARTERA_USUARIOS
        }
    }

    fun getAyudaQuieroActivarDispositivo(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_AYUDA_QUIERO_ACTIVAR_DISPOSITIVO
            IDIOMA_ESPANYOL -> CS_AYUDA_QUIERO_ACTIVAR_DISPOSITIVO
            IDIOMA_CAT_VAL -> VA_AYUDA_QUIERO_ACTIVAR_DISPOSITIVO
            IDIOMA_GALLEGO -> GL_AYUDA_QUIERO_ACTIVAR_DISPOSITIVO
            IDIOMA_INGLES -> EN_AYUDA_QUIERO_ACTIVAR_DISPOSITIVO
            else -> CS_AYUDA_QUIERO_ACTIVAR_DISPOSITIVO
        }
    }

    fun getAyudaVentajasCarteraServidoresAeat(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_AYUDA_VENTAJAS_CARTERA_SERVIDORES_AEAT
            IDIOMA_ESPANYOL -> CS_AYUDA_VENTAJAS_CARTERA_SERVIDORES_AEAT
            IDIOMA_CAT_VAL -> VA_AYUDA_VENTAJAS_CARTERA_SERVIDORES_AEAT
            IDIOMA_GALLEGO -> GL_AYUDA_VENTAJAS_CARTERA_SERVIDORES_AEAT
            IDIOMA_INGLES -> EN_AYUDA_VENTAJAS_CARTERA_SERVIDORES_AEAT
            else -> CS_AYUDA_VENTAJAS_CARTERA_SERVIDORES_AEAT
        }
    }

    fun getAyudaYaTengoDispositivoActivoTitular(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_AYUDA_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR
            IDIOMA_ESPANYOL -> CS_AYUDA_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR
            IDIOMA_CAT_VAL -> VA_AYUDA_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR
            IDIOMA_GALLEGO -> GL_AYUDA_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR
            IDIOMA_INGLES -> EN_AYUDA_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR
            else -> CS_AYUDA_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR
        }
    }

    fun getBajar(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_BAJAR
            IDIOMA_ESPANYOL -> CS_BAJAR
            IDIOMA_CAT_VAL -> VA_BAJAR
            IDIOMA_GALLEGO -> GL_BAJAR
            IDIOMA_INGLES -> EN_BAJAR
            else -> CS_BAJAR
        }
    }

    fun getCalculoMasFavorable(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_CALCULO_MAS_FAVORABLE
            IDIOMA_ESPANYOL -> CS_CALCULO_MAS_FAVORABLE
            IDIOMA_CAT_VAL -> VA_CALCULO_MAS_FAVORABLE
            IDIOMA_GALLEGO -> GL_CALCULO_MAS_FAVORABLE
            IDIOMA_INGLES -> EN_CALCULO_MAS_FAVORABLE
            else -> CS_CALCULO_MAS_FAVORABLE
        }
    }

    fun getCanalOficial(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_CANAL_OFICIAL
            IDIOMA_ESPANYOL -> CS_CANAL_OFICIAL
            IDIOMA_CAT_VAL -> VA_CANAL_OFICIAL
            IDIOMA_GALLEGO -> GL_CANAL_OFICIAL
            IDIOMA_INGLES -> EN_CANAL_OFICIAL
            else -> CS_CANAL_OFICIAL
        }
    }

    fun getCarteraLocalDispositivo(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_CARTERA_LOCAL_DISPOSITIVO
            IDIOMA_ESPANYOL -> CS_CARTERA_LOCAL_DISPOSITIVO
            IDIOMA_CAT_VAL -> VA_CARTERA_LOCAL_DISPOSITIVO
            IDIOMA_GALLEGO -> GL_CARTERA_LOCAL_DISPOSITIVO
            IDIOMA_INGLES -> EN_CARTERA_LOCAL_DISPOSITIVO
            else -> CS_CARTERA_LOCAL_DISPOSITIVO
        }
    }

    fun getCertificadoCiudadanoUnionEuropea(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_CERTIFICADO_CIUDADANO_UNION_EUROPEA
            IDIOMA_ESPANYOL -> CS_CERTIFICADO_CIUDADANO_UNION_EUROPEA
            IDIOMA_CAT_VAL -> VA_CERTIFICADO_CIUDADANO_UNION_EUROPEA
            IDIOMA_GALLEGO -> GL_CERTIFICADO_CIUDADANO_UNION_EUROPEA
            IDIOMA_INGLES -> EN_CERTIFICADO_CIUDADANO_UNION_EUROPEA
            else -> CS_CERTIFICADO_CIUDADANO_UNION_EUROPEA
        }
    }

    fun getCitaPrevia(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_CITA_PREVIA
            IDIOMA_ESPANYOL -> CS_CITA_PREVIA
            IDIOMA_CAT_VAL -> VA_CITA_PREVIA
            IDIOMA_GALLEGO -> GL_CITA_PREVIA
            IDIOMA_INGLES -> EN_CITA_PREVIA
            else -> CS_CITA_PREVIA
        }
    }

    fun getComoDeseaIdentificarAlConyuge(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_COMO_DESEA_IDENTIFICAR_AL_CONYUGE
            IDIOMA_ESPANYOL -> CS_COMO_DESEA_IDENTIFICAR_AL_CONYUGE
            IDIOMA_CAT_VAL -> VA_COMO_DESEA_IDENTIFICAR_AL_CONYUGE
            IDIOMA_GALLEGO -> GL_COMO_DESEA_IDENTIFICAR_AL_CONYUGE
            IDIOMA_INGLES -> EN_COMO_DESEA_IDENTIFICAR_AL_CONYUGE
            else -> CS_COMO_DESEA_IDENTIFICAR_AL_CONYUGE
        }
    }

    fun getComoDeseaRegistrarseEnClave(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_COMO_DESEA_REGISTRARSE_EN_CLAVE
            IDIOMA_ESPANYOL -> CS_COMO_DESEA_REGISTRARSE_EN_CLAVE
            IDIOMA_CAT_VAL -> VA_COMO_DESEA_REGISTRARSE_EN_CLAVE
            IDIOMA_GALLEGO -> GL_COMO_DESEA_REGISTRARSE_EN_CLAVE
            IDIOMA_INGLES -> EN_COMO_DESEA_REGISTRARSE_EN_CLAVE
            else -> CS_COMO_DESEA_REGISTRARSE_EN_CLAVE
        }
    }

    fun getConCertificadoODnieWeb(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_CON_CERTIFICADO_O_DNIE_WEB
            IDIOMA_ESPANYOL -> CS_CON_CERTIFICADO_O_DNIE_WEB
            IDIOMA_CAT_VAL -> VA_CON_CERTIFICADO_O_DNIE_WEB
            IDIOMA_GALLEGO -> GL_CON_CERTIFICADO_O_DNIE_WEB
            IDIOMA_INGLES -> EN_CON_CERTIFICADO_O_DNIE_WEB
            else -> CS_CON_CERTIFICADO_O_DNIE_WEB
        }
    }

    fun getContactar(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_CONTACTAR
            IDIOMA_ESPANYOL -> CS_CONTACTAR
            IDIOMA_CAT_VAL -> VA_CONTACTAR
            IDIOMA_GALLEGO -> GL_CONTACTAR
            IDIOMA_INGLES -> EN_CONTACTAR
            else -> CS_CONTACTAR
        }
    }

    fun getContactarComentario(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_CONTACTAR_COMENTARIO
            IDIOMA_ESPANYOL -> CS_CONTACTAR_COMENTARIO
            IDIOMA_CAT_VAL -> VA_CONTACTAR_COMENTARIO
            IDIOMA_GALLEGO -> GL_CONTACTAR_COMENTARIO
            IDIOMA_INGLES -> EN_CONTACTAR_COMENTARIO
            else -> CS_CONTACTAR_COMENTARIO
        }
    }

    fun getContactarProblemaError(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_CONTACTAR_PROBLEMA_ERROR
            IDIOMA_ESPANYOL -> CS_CONTACTAR_PROBLEMA_ERROR
            IDIOMA_CAT_VAL -> VA_CONTACTAR_PROBLEMA_ERROR
            IDIOMA_GALLEGO -> GL_CONTACTAR_PROBLEMA_ERROR
            IDIOMA_INGLES -> EN_CONTACTAR_PROBLEMA_ERROR
            else -> CS_CONTACTAR_PROBLEMA_ERROR
        }
    }

    fun getConyugeNoCoincide(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_CONYUGE_NO_COINCIDE
            IDIOMA_ESPANYOL -> CS_CONYUGE_NO_COINCIDE
            IDIOMA_CAT_VAL -> VA_CONYUGE_NO_COINCIDE
            IDIOMA_GALLEGO -> GL_CONYUGE_NO_COINCIDE
            IDIOMA_INGLES -> EN_CONYUGE_NO_COINCIDE
            else -> CS_CONYUGE_NO_COINCIDE
        }
    }

    fun getConyugeNoRegistradoClaveIdentificarReferencia(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_CONYUGE_NO_REGISTRADO_CLAVE_IDENTIFICAR_REFERENCIA
            IDIOMA_ESPANYOL -> CS_CONYUGE_NO_REGISTRADO_CLAVE_IDENTIFICAR_REFERENCIA
            IDIOMA_CAT_VAL -> VA_CONYUGE_NO_REGISTRADO_CLAVE_IDENTIFICAR_REFERENCIA
            IDIOMA_GALLEGO -> GL_CONYUGE_NO_REGISTRADO_CLAVE_IDENTIFICAR_REFERENCIA
            IDIOMA_INGLES -> EN_CONYUGE_NO_REGISTRADO_CLAVE_IDENTIFICAR_REFERENCIA
            else -> CS_CONYUGE_NO_REGISTRADO_CLAVE_IDENTIFICAR_REFERENCIA
        }
    }

    fun getDatosEjerciciosAnteriores(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_DATOS_EJERCICIOS_ANTERIORES
            IDIOMA_ESPANYOL -> CS_DATOS_EJERCICIOS_ANTERIORES
            IDIOMA_CAT_VAL -> VA_DATOS_EJERCICIOS_ANTERIORES
            IDIOMA_GALLEGO -> GL_DATOS_EJERCICIOS_ANTERIORES
            IDIOMA_INGLES -> EN_DATOS_EJERCICIOS_ANTERIORES
            else -> CS_DATOS_EJERCICIOS_ANTERIORES
        }
    }

    fun getDatosEnviadosCorrectamente(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_DATOS_ENVIADOS_CORRECTAMENTE
            IDIOMA_ESPANYOL -> CS_DATOS_ENVIADOS_CORRECTAMENTE
            IDIOMA_CAT_VAL -> VA_DATOS_ENVIADOS_CORRECTAMENTE
            IDIOMA_GALLEGO -> GL_DATOS_ENVIADOS_CORRECTAMENTE
            IDIOMA_INGLES -> EN_DATOS_ENVIADOS_CORRECTAMENTE
            else -> CS_DATOS_ENVIADOS_CORRECTAMENTE
        }
    }

    fun getDetalleCertificadoCiudadanoUnionEuropea(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_DETALLE_CERTIFICADO_CIUDADANO_UNION_EUROPEA
            IDIOMA_ESPANYOL -> CS_DETALLE_CERTIFICADO_CIUDADANO_UNION_EUROPEA
            IDIOMA_CAT_VAL -> VA_DETALLE_CERTIFICADO_CIUDADANO_UNION_EUROPEA
            IDIOMA_GALLEGO -> GL_DETALLE_CERTIFICADO_CIUDADANO_UNION_EUROPEA
            IDIOMA_INGLES -> EN_DETALLE_CERTIFICADO_CIUDADANO_UNION_EUROPEA
            else -> CS_DETALLE_CERTIFICADO_CIUDADANO_UNION_EUROPEA
        }
    }

    fun getDetallePermisoDeResidencia(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_DETALLE_PERMISO_DE_RESIDENCIA
            IDIOMA_ESPANYOL -> CS_DETALLE_PERMISO_DE_RESIDENCIA
            IDIOMA_CAT_VAL -> VA_DETALLE_PERMISO_DE_RESIDENCIA
            IDIOMA_GALLEGO -> GL_DETALLE_PERMISO_DE_RESIDENCIA
            IDIOMA_INGLES -> EN_DETALLE_PERMISO_DE_RESIDENCIA
            else -> CS_DETALLE_PERMISO_DE_RESIDENCIA
        }
    }

    fun getDetalleTarjetaDeExtranjero(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_DETALLE_TARJETA_DE_EXTRANJERO
            IDIOMA_ESPANYOL -> CS_DETALLE_TARJETA_DE_EXTRANJERO
            IDIOMA_CAT_VAL -> VA_DETALLE_TARJETA_DE_EXTRANJERO
            IDIOMA_GALLEGO -> GL_DETALLE_TARJETA_DE_EXTRANJERO
            IDIOMA_INGLES -> EN_DETALLE_TARJETA_DE_EXTRANJERO
            else -> CS_DETALLE_TARJETA_DE_EXTRANJERO
        }
    }

    fun getDniAnterior2015(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_DNI_ANTERIOR_2015
            IDIOMA_ESPANYOL -> CS_DNI_ANTERIOR_2015
            IDIOMA_CAT_VAL -> VA_DNI_ANTERIOR_2015
            IDIOMA_GALLEGO -> GL_DNI_ANTERIOR_2015
            IDIOMA_INGLES -> EN_DNI_ANTERIOR_2015
            else -> CS_DNI_ANTERIOR_2015
        }
    }

    fun getDniPosterior2015(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_DNI_POSTERIOR_2015
            IDIOMA_ESPANYOL -> CS_DNI_POSTERIOR_2015
            IDIOMA_CAT_VAL -> VA_DNI_POSTERIOR_2015
            IDIOMA_GALLEGO -> GL_DNI_POSTERIOR_2015
            IDIOMA_INGLES -> EN_DNI_POSTERIOR_2015
            else -> CS_DNI_POSTERIOR_2015
        }
    }

    fun getDondeEncontrarFechaDeExpedicion(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_DONDE_ENCONTRAR_FECHA_DE_EXPEDICION
            IDIOMA_ESPANYOL -> CS_DONDE_ENCONTRAR_FECHA_DE_EXPEDICION
            IDIOMA_CAT_VAL -> VA_DONDE_ENCONTRAR_FECHA_DE_EXPEDICION
            IDIOMA_GALLEGO -> GL_DONDE_ENCONTRAR_FECHA_DE_EXPEDICION
            IDIOMA_INGLES -> EN_DONDE_ENCONTRAR_FECHA_DE_EXPEDICION
            else -> CS_DONDE_ENCONTRAR_FECHA_DE_EXPEDICION
        }
    }

    fun getDondeEncontrarFechaDeValidez(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_DONDE_ENCONTRAR_FECHA_DE_VALIDEZ
            IDIOMA_ESPANYOL -> CS_DONDE_ENCONTRAR_FECHA_DE_VALIDEZ
            IDIOMA_CAT_VAL -> VA_DONDE_ENCONTRAR_FECHA_DE_VALIDEZ
            IDIOMA_GALLEGO -> GL_DONDE_ENCONTRAR_FECHA_DE_VALIDEZ
            IDIOMA_INGLES -> EN_DONDE_ENCONTRAR_FECHA_DE_VALIDEZ
            else -> CS_DONDE_ENCONTRAR_FECHA_DE_VALIDEZ
        }
    }

    fun getDondeEncontrarNumeroDeSoporte(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_DONDE_ENCONTRAR_NUMERO_DE_SOPORTE
            IDIOMA_ESPANYOL -> CS_DONDE_ENCONTRAR_NUMERO_DE_SOPORTE
            IDIOMA_CAT_VAL -> VA_DONDE_ENCONTRAR_NUMERO_DE_SOPORTE
            IDIOMA_GALLEGO -> GL_DONDE_ENCONTRAR_NUMERO_DE_SOPORTE
            IDIOMA_INGLES -> EN_DONDE_ENCONTRAR_NUMERO_DE_SOPORTE
            else -> CS_DONDE_ENCONTRAR_NUMERO_DE_SOPORTE
        }
    }

    fun getElConyugeNoConcuerdaConGraduado(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_EL_CONYUGE_NO_CONCUERDA_CON_GRADUADO
            IDIOMA_ESPANYOL -> CS_EL_CONYUGE_NO_CONCUERDA_CON_GRADUADO
            IDIOMA_CAT_VAL -> VA_EL_CONYUGE_NO_CONCUERDA_CON_GRADUADO
            IDIOMA_GALLEGO -> GL_EL_CONYUGE_NO_CONCUERDA_CON_GRADUADO
            IDIOMA_INGLES -> EN_EL_CONYUGE_NO_CONCUERDA_CON_GRADUADO
            else -> CS_EL_CONYUGE_NO_CONCUERDA_CON_GRADUADO
        }
    }

    fun getExpedicion1(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_EXPEDICION_1
            IDIOMA_ESPANYOL -> CS_EXPEDICION_1
            IDIOMA_CAT_VAL -> VA_EXPEDICION_1
            IDIOMA_GALLEGO -> GL_EXPEDICION_1
            IDIOMA_INGLES -> EN_EXPEDICION_1
            else -> CS_EXPEDICION_1
        }
    }

    fun getExpedicion2(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_EXPEDICION_2
            IDIOMA_ESPANYOL -> CS_EXPEDICION_2
            IDIOMA_CAT_VAL -> VA_EXPEDICION_2
            IDIOMA_GALLEGO -> GL_EXPEDICION_2
            IDIOMA_INGLES -> EN_EXPEDICION_2
            else -> CS_EXPEDICION_2
        }
    }

    fun getFechaValidez2(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_FECHA_VALIDEZ_2
            IDIOMA_ESPANYOL -> CS_FECHA_VALIDEZ_2
            IDIOMA_CAT_VAL -> VA_FECHA_VALIDEZ_2
            IDIOMA_GALLEGO -> GL_FECHA_VALIDEZ_2
            IDIOMA_INGLES -> EN_FECHA_VALIDEZ_2
            else -> CS_FECHA_VALIDEZ_2
        }
    }

    fun getHaSeleccionadoComoTitular(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_HA_SELECCIONADO_COMO_TITULAR
            IDIOMA_ESPANYOL -> CS_HA_SELECCIONADO_COMO_TITULAR
            IDIOMA_CAT_VAL -> VA_HA_SELECCIONADO_COMO_TITULAR
            IDIOMA_GALLEGO -> GL_HA_SELECCIONADO_COMO_TITULAR
            IDIOMA_INGLES -> EN_HA_SELECCIONADO_COMO_TITULAR
            else -> CS_HA_SELECCIONADO_COMO_TITULAR
        }
    }

    fun getIdentificarConyugeActivarCartera(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_IDENTIFICAR_CONYUGE_ACTIVAR_CARTERA
            IDIOMA_ESPANYOL -> CS_IDENTIFICAR_CONYUGE_ACTIVAR_CARTERA
            IDIOMA_CAT_VAL -> VA_IDENTIFICAR_CONYUGE_ACTIVAR_CARTERA
            IDIOMA_GALLEGO -> GL_IDENTIFICAR_CONYUGE_ACTIVAR_CARTERA
            IDIOMA_INGLES -> EN_IDENTIFICAR_CONYUGE_ACTIVAR_CARTERA
            else -> CS_IDENTIFICAR_CONYUGE_ACTIVAR_CARTERA
        }
    }

    fun getInformacionTelefonica(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_INFORMACION_TELEFONICA
            IDIOMA_ESPANYOL -> CS_INFORMACION_TELEFONICA
            IDIOMA_CAT_VAL -> VA_INFORMACION_TELEFONICA
            IDIOMA_GALLEGO -> GL_INFORMACION_TELEFONICA
            IDIOMA_INGLES -> EN_INFORMACION_TELEFONICA
            else -> CS_INFORMACION_TELEFONICA
        }
    }

    fun getMedianteCarta(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_MEDIANTE_CARTA
            IDIOMA_ESPANYOL -> CS_MEDIANTE_CARTA
            IDIOMA_CAT_VAL -> VA_MEDIANTE_CARTA
            IDIOMA_GALLEGO -> GL_MEDIANTE_CARTA
            IDIOMA_INGLES -> EN_MEDIANTE_CARTA
            else -> CS_MEDIANTE_CARTA
        }
    }

    fun getMensajeConfirmacionAccederLocal(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_MENSAJE_CONFIRMACION_ACCEDER_LOCAL
            IDIOMA_ESPANYOL -> CS_MENSAJE_CONFIRMACION_ACCEDER_LOCAL
            IDIOMA_CAT_VAL -> VA_MENSAJE_CONFIRMACION_ACCEDER_LOCAL
            IDIOMA_GALLEGO -> GL_MENSAJE_CONFIRMACION_ACCEDER_LOCAL
            IDIOMA_INGLES -> EN_MENSAJE_CONFIRMACION_ACCEDER_LOCAL
            else -> CS_MENSAJE_CONFIRMACION_ACCEDER_LOCAL
        }
    }

    fun getMensajeConyugeConReferenciaCaducada(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_MENSAJE_CONYUGE_CON_REFERENCIA_CADUCADA
            IDIOMA_ESPANYOL -> CS_MENSAJE_CONYUGE_CON_REFERENCIA_CADUCADA
            IDIOMA_CAT_VAL -> VA_MENSAJE_CONYUGE_CON_REFERENCIA_CADUCADA
            IDIOMA_GALLEGO -> GL_MENSAJE_CONYUGE_CON_REFERENCIA_CADUCADA
            IDIOMA_INGLES -> EN_MENSAJE_CONYUGE_CON_REFERENCIA_CADUCADA
            else -> CS_MENSAJE_CONYUGE_CON_REFERENCIA_CADUCADA
        }
    }

    fun getMensajeConyugeEliminado(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_MENSAJE_CONYUGE_ELIMINADO
            IDIOMA_ESPANYOL -> CS_MENSAJE_CONYUGE_ELIMINADO
            IDIOMA_CAT_VAL -> VA_MENSAJE_CONYUGE_ELIMINADO
            IDIOMA_GALLEGO -> GL_MENSAJE_CONYUGE_ELIMINADO
            IDIOMA_INGLES -> EN_MENSAJE_CONYUGE_ELIMINADO
            else -> CS_MENSAJE_CONYUGE_ELIMINADO
        }
    }

    fun getMensajeConyugeIdentificado(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_MENSAJE_CONYUGE_IDENTIFICADO
            IDIOMA_ESPANYOL -> CS_MENSAJE_CONYUGE_IDENTIFICADO
            IDIOMA_CAT_VAL -> VA_MENSAJE_CONYUGE_IDENTIFICADO
            IDIOMA_GALLEGO -> GL_MENSAJE_CONYUGE_IDENTIFICADO
            IDIOMA_INGLES -> EN_MENSAJE_CONYUGE_IDENTIFICADO
            else -> CS_MENSAJE_CONYUGE_IDENTIFICADO
        }
    }

    fun getMensajeConyugeNoIdentificado(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_MENSAJE_CONYUGE_NO_IDENTIFICADO
            IDIOMA_ESPANYOL -> CS_MENSAJE_CONYUGE_NO_IDENTIFICADO
            IDIOMA_CAT_VAL -> VA_MENSAJE_CONYUGE_NO_IDENTIFICADO
            IDIOMA_GALLEGO -> GL_MENSAJE_CONYUGE_NO_IDENTIFICADO
            IDIOMA_INGLES -> EN_MENSAJE_CONYUGE_NO_IDENTIFICADO
            else -> CS_MENSAJE_CONYUGE_NO_IDENTIFICADO
        }
    }

    fun getMensajeConyugeYaIdentificado(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_MENSAJE_CONYUGE_YA_IDENTIFICADO
            IDIOMA_ESPANYOL -> CS_MENSAJE_CONYUGE_YA_IDENTIFICADO
            IDIOMA_CAT_VAL -> VA_MENSAJE_CONYUGE_YA_IDENTIFICADO
            IDIOMA_GALLEGO -> GL_MENSAJE_CONYUGE_YA_IDENTIFICADO
            IDIOMA_INGLES -> EN_MENSAJE_CONYUGE_YA_IDENTIFICADO
            else -> CS_MENSAJE_CONYUGE_YA_IDENTIFICADO
        }
    }

    fun getMensajeNecesarioRenovarReferenciaConyuge(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_MENSAJE_NECESARIO_RENOVAR_REFERENCIA_CONYUGE
            IDIOMA_ESPANYOL -> CS_MENSAJE_NECESARIO_RENOVAR_REFERENCIA_CONYUGE
            IDIOMA_CAT_VAL -> VA_MENSAJE_NECESARIO_RENOVAR_REFERENCIA_CONYUGE
            IDIOMA_GALLEGO -> GL_MENSAJE_NECESARIO_RENOVAR_REFERENCIA_CONYUGE
            IDIOMA_INGLES -> EN_MENSAJE_NECESARIO_RENOVAR_REFERENCIA_CONYUGE
            else -> CS_MENSAJE_NECESARIO_RENOVAR_REFERENCIA_CONYUGE
        }
    }

    fun getMensajePoliticaPrivacidad(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_MENSAJE_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO
            IDIOMA_ESPANYOL -> CS_MENSAJE_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO
            IDIOMA_CAT_VAL -> VA_MENSAJE_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO
            IDIOMA_GALLEGO -> GL_MENSAJE_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO
            IDIOMA_INGLES -> EN_MENSAJE_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO
            else -> CS_MENSAJE_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO
        }
    }

    fun getMensajeRatificarDomicilioConyuge(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_MENSAJE_RATIFICAR_DOMICILIO_CONYUGE
            IDIOMA_ESPANYOL -> CS_MENSAJE_RATIFICAR_DOMICILIO_CONYUGE
            IDIOMA_CAT_VAL -> VA_MENSAJE_RATIFICAR_DOMICILIO_CONYUGE
            IDIOMA_GALLEGO -> GL_MENSAJE_RATIFICAR_DOMICILIO_CONYUGE
            IDIOMA_INGLES -> EN_MENSAJE_RATIFICAR_DOMICILIO_CONYUGE
            else -> CS_MENSAJE_RATIFICAR_DOMICILIO_CONYUGE
        }
    }

    fun getMensajeRecogidaDatos(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_MENSAJE_RECOGIDA_DATOS
            IDIOMA_ESPANYOL -> CS_MENSAJE_RECOGIDA_DATOS
            IDIOMA_CAT_VAL -> VA_MENSAJE_RECOGIDA_DATOS
            IDIOMA_GALLEGO -> GL_MENSAJE_RECOGIDA_DATOS
            IDIOMA_INGLES -> EN_MENSAJE_RECOGIDA_DATOS
            else -> CS_MENSAJE_RECOGIDA_DATOS
        }
    }

    fun getMensajeTitularDebeEstarRegistradoClave(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_MENSAJE_TITULAR_DEBE_ESTAR_REGISTRADO_CLAVE
            IDIOMA_ESPANYOL -> CS_MENSAJE_TITULAR_DEBE_ESTAR_REGISTRADO_CLAVE
            IDIOMA_CAT_VAL -> VA_MENSAJE_TITULAR_DEBE_ESTAR_REGISTRADO_CLAVE
            IDIOMA_GALLEGO -> GL_MENSAJE_TITULAR_DEBE_ESTAR_REGISTRADO_CLAVE
            IDIOMA_INGLES -> EN_MENSAJE_TITULAR_DEBE_ESTAR_REGISTRADO_CLAVE
            else -> CS_MENSAJE_TITULAR_DEBE_ESTAR_REGISTRADO_CLAVE
        }
    }

    fun getMensajeUsuarioNoRegistradoClave(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_MENSAJE_USUARIO_NO_REGISTRADO_CLAVE
            IDIOMA_ESPANYOL -> CS_MENSAJE_USUARIO_NO_REGISTRADO_CLAVE
            IDIOMA_CAT_VAL -> VA_MENSAJE_USUARIO_NO_REGISTRADO_CLAVE
            IDIOMA_GALLEGO -> GL_MENSAJE_USUARIO_NO_REGISTRADO_CLAVE
            IDIOMA_INGLES -> EN_MENSAJE_USUARIO_NO_REGISTRADO_CLAVE
            else -> CS_MENSAJE_USUARIO_NO_REGISTRADO_CLAVE
        }
    }

    fun getMostrarOpcionMasFavorable(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_MOSTRAR_OPCION_MAS_FAVORABLE
            IDIOMA_ESPANYOL -> CS_MOSTRAR_OPCION_MAS_FAVORABLE
            IDIOMA_CAT_VAL -> VA_MOSTRAR_OPCION_MAS_FAVORABLE
            IDIOMA_GALLEGO -> GL_MOSTRAR_OPCION_MAS_FAVORABLE
            IDIOMA_INGLES -> EN_MOSTRAR_OPCION_MAS_FAVORABLE
            else -> CS_MOSTRAR_OPCION_MAS_FAVORABLE
        }
    }

    fun getNif2p(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_NIF_2P
            IDIOMA_ESPANYOL -> CS_NIF_2P
            IDIOMA_CAT_VAL -> VA_NIF_2P
            IDIOMA_GALLEGO -> GL_NIF_2P
            IDIOMA_INGLES -> EN_NIF_2P
            else -> CS_NIF_2P
        }
    }

    fun getNoCumpleCondiciones(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_NO_CUMPLE_CONDICIONES
            IDIOMA_ESPANYOL -> CS_NO_CUMPLE_CONDICIONES
            IDIOMA_CAT_VAL -> VA_NO_CUMPLE_CONDICIONES
            IDIOMA_GALLEGO -> GL_NO_CUMPLE_CONDICIONES
            IDIOMA_INGLES -> EN_NO_CUMPLE_CONDICIONES
            else -> CS_NO_CUMPLE_CONDICIONES
        }
    }

    fun getNoEstaRegistradoEnClave(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_NO_REGISTRADO_EN_CLAVE
            IDIOMA_ESPANYOL -> CS_NO_REGISTRADO_EN_CLAVE
            IDIOMA_CAT_VAL -> VA_NO_REGISTRADO_EN_CLAVE
            IDIOMA_GALLEGO -> GL_NO_REGISTRADO_EN_CLAVE
            IDIOMA_INGLES -> EN_NO_REGISTRADO_EN_CLAVE
            else -> CS_NO_REGISTRADO_EN_CLAVE
        }
    }

    fun getNoObstanteCertificado(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_NO_OBSTANTE_CERTIFICADO
            IDIOMA_ESPANYOL -> CS_NO_OBSTANTE_CERTIFICADO
            IDIOMA_CAT_VAL -> VA_NO_OBSTANTE_CERTIFICADO
            IDIOMA_GALLEGO -> GL_NO_OBSTANTE_CERTIFICADO
            IDIOMA_INGLES -> EN_NO_OBSTANTE_CERTIFICADO
            else -> CS_NO_OBSTANTE_CERTIFICADO
        }
    }

    fun getNoTitulableNoClave(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_NO_TITULABLE_NO_CLAVE
            IDIOMA_ESPANYOL -> CS_NO_TITULABLE_NO_CLAVE
            IDIOMA_CAT_VAL -> VA_NO_TITULABLE_NO_CLAVE
            IDIOMA_GALLEGO -> GL_NO_TITULABLE_NO_CLAVE
            IDIOMA_INGLES -> EN_NO_TITULABLE_NO_CLAVE
            else -> CS_NO_TITULABLE_NO_CLAVE
        }
    }

    fun getNoTitulableReferenciaErronea(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_NO_TITULABLE_REFERENCIA_ERRONEA
            IDIOMA_ESPANYOL -> CS_NO_TITULABLE_REFERENCIA_ERRONEA
            IDIOMA_CAT_VAL -> VA_NO_TITULABLE_REFERENCIA_ERRONEA
            IDIOMA_GALLEGO -> GL_NO_TITULABLE_REFERENCIA_ERRONEA
            IDIOMA_INGLES -> EN_NO_TITULABLE_REFERENCIA_ERRONEA
            else -> CS_NO_TITULABLE_REFERENCIA_ERRONEA
        }
    }

    fun getObtenerReferencia(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_OBTENER_NUMERO_DE_REFERENCIA
            IDIOMA_ESPANYOL -> CS_OBTENER_NUMERO_DE_REFERENCIA
            IDIOMA_CAT_VAL -> VA_OBTENER_NUMERO_DE_REFERENCIA
            IDIOMA_GALLEGO -> GL_OBTENER_NUMERO_DE_REFERENCIA
            IDIOMA_INGLES -> EN_OBTENER_NUMERO_DE_REFERENCIA
            else -> CS_OBTENER_NUMERO_DE_REFERENCIA
        }
    }

    fun getPermisoDeResidencia(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_PERMISO_DE_RESIDENCIA
            IDIOMA_ESPANYOL -> CS_PERMISO_DE_RESIDENCIA
            IDIOMA_CAT_VAL -> VA_PERMISO_DE_RESIDENCIA
            IDIOMA_GALLEGO -> GL_PERMISO_DE_RESIDENCIA
            IDIOMA_INGLES -> EN_PERMISO_DE_RESIDENCIA
            else -> CS_PERMISO_DE_RESIDENCIA
        }
    }

    fun getPodraAccederCertificadoODnie(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_PODRA_ACCEDER_CERTIFICADO_O_DNIE
            IDIOMA_ESPANYOL -> CS_PODRA_ACCEDER_CERTIFICADO_O_DNIE
            IDIOMA_CAT_VAL -> VA_PODRA_ACCEDER_CERTIFICADO_O_DNIE
            IDIOMA_GALLEGO -> GL_PODRA_ACCEDER_CERTIFICADO_O_DNIE
            IDIOMA_INGLES -> EN_PODRA_ACCEDER_CERTIFICADO_O_DNIE
            else -> CS_PODRA_ACCEDER_CERTIFICADO_O_DNIE
        }
    }

    fun getPodraAccederTramites(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_PODRA_ACCEDER_TRAMITES
            IDIOMA_ESPANYOL -> CS_PODRA_ACCEDER_TRAMITES
            IDIOMA_CAT_VAL -> VA_PODRA_ACCEDER_TRAMITES
            IDIOMA_GALLEGO -> GL_PODRA_ACCEDER_TRAMITES
            IDIOMA_INGLES -> EN_PODRA_ACCEDER_TRAMITES
            else -> CS_PODRA_ACCEDER_TRAMITES
        }
    }

    fun getPoliticaDePrivacidadYCondicionesDelServicio(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO
            IDIOMA_ESPANYOL -> CS_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO
            IDIOMA_CAT_VAL -> VA_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO
            IDIOMA_GALLEGO -> GL_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO
            IDIOMA_INGLES -> EN_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO
            else -> CS_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO
        }
    }

    fun getPorSuSeguridadSeleccioneUsuarioClave(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_POR_SU_SEGURIDAD_SELECCIONE_USUARIO_CLAVE
            IDIOMA_ESPANYOL -> CS_POR_SU_SEGURIDAD_SELECCIONE_USUARIO_CLAVE
            IDIOMA_CAT_VAL -> VA_POR_SU_SEGURIDAD_SELECCIONE_USUARIO_CLAVE
            IDIOMA_GALLEGO -> GL_POR_SU_SEGURIDAD_SELECCIONE_USUARIO_CLAVE
            IDIOMA_INGLES -> EN_POR_SU_SEGURIDAD_SELECCIONE_USUARIO_CLAVE
            else -> CS_POR_SU_SEGURIDAD_SELECCIONE_USUARIO_CLAVE
        }
    }

    fun getPorVideollamada(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_POR_VIDEOLLAMADA
            IDIOMA_ESPANYOL -> CS_POR_VIDEOLLAMADA
            IDIOMA_CAT_VAL -> VA_POR_VIDEOLLAMADA
            IDIOMA_GALLEGO -> GL_POR_VIDEOLLAMADA
            IDIOMA_INGLES -> EN_POR_VIDEOLLAMADA
            else -> CS_POR_VIDEOLLAMADA
        }
    }

    fun getPrefieroCalculoIndividual(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_PREFIERO_CALCULO_INDIVIDUAL
            IDIOMA_ESPANYOL -> CS_PREFIERO_CALCULO_INDIVIDUAL
            IDIOMA_CAT_VAL -> VA_PREFIERO_CALCULO_INDIVIDUAL
            IDIOMA_GALLEGO -> GL_PREFIERO_CALCULO_INDIVIDUAL
            IDIOMA_INGLES -> EN_PREFIERO_CALCULO_INDIVIDUAL
            else -> CS_PREFIERO_CALCULO_INDIVIDUAL
        }
    }

    fun getProblemaAlConectar(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_PROBLEMA_AL_CONECTAR
            IDIOMA_ESPANYOL -> CS_PROBLEMA_AL_CONECTAR
            IDIOMA_CAT_VAL -> VA_PROBLEMA_AL_CONECTAR
            IDIOMA_GALLEGO -> GL_PROBLEMA_AL_CONECTAR
            IDIOMA_INGLES -> EN_PROBLEMA_AL_CONECTAR
            else -> CS_PROBLEMA_AL_CONECTAR
        }
    }

    fun getPuedeCertificadoODnie(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_PUEDE_CERTIFICADO_O_DNIE
            IDIOMA_ESPANYOL -> CS_PUEDE_CERTIFICADO_O_DNIE
            IDIOMA_CAT_VAL -> VA_PUEDE_CERTIFICADO_O_DNIE
            IDIOMA_GALLEGO -> GL_PUEDE_CERTIFICADO_O_DNIE
            IDIOMA_INGLES -> EN_PUEDE_CERTIFICADO_O_DNIE
            else -> CS_PUEDE_CERTIFICADO_O_DNIE
        }
    }

    fun getQueEsCarteraUsuarios(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_QUE_ES_CARTERA_USUARIOS
            IDIOMA_ESPANYOL -> CS_QUE_ES_CARTERA_USUARIOS
            IDIOMA_CAT_VAL -> VA_QUE_ES_CARTERA_USUARIOS
            IDIOMA_GALLEGO -> GL_QUE_ES_CARTERA_USUARIOS
            IDIOMA_INGLES -> EN_QUE_ES_CARTERA_USUARIOS
            else -> CS_QUE_ES_CARTERA_USUARIOS
        }
    }

    fun getQuieroActivarDispositivo(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_QUIERO_ACTIVAR_DISPOSITIVO
            IDIOMA_ESPANYOL -> CS_QUIERO_ACTIVAR_DISPOSITIVO
            IDIOMA_CAT_VAL -> VA_QUIERO_ACTIVAR_DISPOSITIVO
            IDIOMA_GALLEGO -> GL_QUIERO_ACTIVAR_DISPOSITIVO
            IDIOMA_INGLES -> EN_QUIERO_ACTIVAR_DISPOSITIVO
            else -> CS_QUIERO_ACTIVAR_DISPOSITIVO
        }
    }

    fun getRatificar(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_RATIFICAR
            IDIOMA_ESPANYOL -> CS_RATIFICAR
            IDIOMA_CAT_VAL -> VA_RATIFICAR
            IDIOMA_GALLEGO -> GL_RATIFICAR
            IDIOMA_INGLES -> EN_RATIFICAR
            else -> CS_RATIFICAR
        }
    }

    fun getRealizarCalculoFavorableIdentificarConyuge(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_REALIZAR_CALCULO_FAVORABLE_IDENTIFICAR_CONYUGE
            IDIOMA_ESPANYOL -> CS_REALIZAR_CALCULO_FAVORABLE_IDENTIFICAR_CONYUGE
            IDIOMA_CAT_VAL -> VA_REALIZAR_CALCULO_FAVORABLE_IDENTIFICAR_CONYUGE
            IDIOMA_GALLEGO -> GL_REALIZAR_CALCULO_FAVORABLE_IDENTIFICAR_CONYUGE
            IDIOMA_INGLES -> EN_REALIZAR_CALCULO_FAVORABLE_IDENTIFICAR_CONYUGE
            else -> CS_REALIZAR_CALCULO_FAVORABLE_IDENTIFICAR_CONYUGE
        }
    }

    fun getRecogidaYUsoDeDatos(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_RECOGIDA_Y_USO_DE_DATOS
            IDIOMA_ESPANYOL -> CS_RECOGIDA_Y_USO_DE_DATOS
            IDIOMA_CAT_VAL -> VA_RECOGIDA_Y_USO_DE_DATOS
            IDIOMA_GALLEGO -> GL_RECOGIDA_Y_USO_DE_DATOS
            IDIOMA_INGLES -> EN_RECOGIDA_Y_USO_DE_DATOS
            else -> CS_RECOGIDA_Y_USO_DE_DATOS
        }
    }

    fun getReferencia(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_NUMERO_DE_REFERENCIA
            IDIOMA_ESPANYOL -> CS_NUMERO_DE_REFERENCIA
            IDIOMA_CAT_VAL -> VA_NUMERO_DE_REFERENCIA
            IDIOMA_GALLEGO -> GL_NUMERO_DE_REFERENCIA
            IDIOMA_INGLES -> EN_NUMERO_DE_REFERENCIA
            else -> CS_NUMERO_DE_REFERENCIA
        }
    }

    fun getReferenciaCaducadaCancelarRenovar(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_MENSAJE_NUMERO_DE_REFERENCIA_CADUCADO
            IDIOMA_ESPANYOL -> CS_MENSAJE_NUMERO_DE_REFERENCIA_CADUCADO
            IDIOMA_CAT_VAL -> VA_MENSAJE_NUMERO_DE_REFERENCIA_CADUCADO
            IDIOMA_GALLEGO -> GL_MENSAJE_NUMERO_DE_REFERENCIA_CADUCADO
            IDIOMA_INGLES -> EN_MENSAJE_NUMERO_DE_REFERENCIA_CADUCADO
            else -> CS_MENSAJE_NUMERO_DE_REFERENCIA_CADUCADO
        }
    }

    fun getReferenciaIncorrecta(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_REFERENCIA_INCORRECTA
            IDIOMA_ESPANYOL -> CS_REFERENCIA_INCORRECTA
            IDIOMA_CAT_VAL -> VA_REFERENCIA_INCORRECTA
            IDIOMA_GALLEGO -> GL_REFERENCIA_INCORRECTA
            IDIOMA_INGLES -> EN_REFERENCIA_INCORRECTA
            else -> CS_REFERENCIA_INCORRECTA
        }
    }

    fun getRegistrarElConyugeEnClave(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_REGISTRAR_EL_CONYUGE_EN_CLAVE
            IDIOMA_ESPANYOL -> CS_REGISTRAR_EL_CONYUGE_EN_CLAVE
            IDIOMA_CAT_VAL -> VA_REGISTRAR_EL_CONYUGE_EN_CLAVE
            IDIOMA_GALLEGO -> GL_REGISTRAR_EL_CONYUGE_EN_CLAVE
            IDIOMA_INGLES -> EN_REGISTRAR_EL_CONYUGE_EN_CLAVE
            else -> CS_REGISTRAR_EL_CONYUGE_EN_CLAVE
        }
    }

    fun getReintentarEnvioPinSms(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_REINTENTAR_ENVIO_PIN_SMS
            IDIOMA_ESPANYOL -> CS_REINTENTAR_ENVIO_PIN_SMS
            IDIOMA_CAT_VAL -> VA_REINTENTAR_ENVIO_PIN_SMS
            IDIOMA_GALLEGO -> GL_REINTENTAR_ENVIO_PIN_SMS
            IDIOMA_INGLES -> EN_REINTENTAR_ENVIO_PIN_SMS
            else -> CS_REINTENTAR_ENVIO_PIN_SMS
        }
    }

    fun getRenovarReferenciaConyuge(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_RENOVAR_NUMERO_DE_REFERENCIA_CONYUGE
            IDIOMA_ESPANYOL -> CS_RENOVAR_NUMERO_DE_REFERENCIA_CONYUGE
            IDIOMA_CAT_VAL -> VA_RENOVAR_NUMERO_DE_REFERENCIA_CONYUGE
            IDIOMA_GALLEGO -> GL_RENOVAR_NUMERO_DE_REFERENCIA_CONYUGE
            IDIOMA_INGLES -> EN_RENOVAR_NUMERO_DE_REFERENCIA_CONYUGE
            else -> CS_RENOVAR_NUMERO_DE_REFERENCIA_CONYUGE
        }
    }

    fun getSeRecomiendaIniciarSesion(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_SE_RECOMIENDA_INICIAR_SESION
            IDIOMA_ESPANYOL -> CS_SE_RECOMIENDA_INICIAR_SESION
            IDIOMA_CAT_VAL -> VA_SE_RECOMIENDA_INICIAR_SESION
            IDIOMA_GALLEGO -> GL_SE_RECOMIENDA_INICIAR_SESION
            IDIOMA_INGLES -> EN_SE_RECOMIENDA_INICIAR_SESION
            else -> CS_SE_RECOMIENDA_INICIAR_SESION
        }
    }

    fun getSiNoEstaRegistradoEnClave(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_SI_NO_ESTA_REGISTRADO_EN_CLAVE
            IDIOMA_ESPANYOL -> CS_SI_NO_ESTA_REGISTRADO_EN_CLAVE
            IDIOMA_CAT_VAL -> VA_SI_NO_ESTA_REGISTRADO_EN_CLAVE
            IDIOMA_GALLEGO -> GL_SI_NO_ESTA_REGISTRADO_EN_CLAVE
            IDIOMA_INGLES -> EN_SI_NO_ESTA_REGISTRADO_EN_CLAVE
            else -> CS_SI_NO_ESTA_REGISTRADO_EN_CLAVE
        }
    }

    fun getSiSeRegistraEnClavePodra(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_SI_SE_REGISTRA_EN_CLAVE_PODRA
            IDIOMA_ESPANYOL -> CS_SI_SE_REGISTRA_EN_CLAVE_PODRA
            IDIOMA_CAT_VAL -> VA_SI_SE_REGISTRA_EN_CLAVE_PODRA
            IDIOMA_GALLEGO -> GL_SI_SE_REGISTRA_EN_CLAVE_PODRA
            IDIOMA_INGLES -> EN_SI_SE_REGISTRA_EN_CLAVE_PODRA
            else -> CS_SI_SE_REGISTRA_EN_CLAVE_PODRA
        }
    }

    fun getSoporteAeat(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_SOPORTE_AEAT
            IDIOMA_ESPANYOL -> CS_SOPORTE_AEAT
            IDIOMA_CAT_VAL -> VA_SOPORTE_AEAT
            IDIOMA_GALLEGO -> GL_SOPORTE_AEAT
            IDIOMA_INGLES -> EN_SOPORTE_AEAT
            else -> CS_SOPORTE_AEAT
        }
    }

    fun getSuReferenciaEs(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_SU_NUMERO_DE_REFERENCIA_ES
            IDIOMA_ESPANYOL -> CS_SU_NUMERO_DE_REFERENCIA_ES
            IDIOMA_CAT_VAL -> VA_SU_NUMERO_DE_REFERENCIA_ES
            IDIOMA_GALLEGO -> GL_SU_NUMERO_DE_REFERENCIA_ES
            IDIOMA_INGLES -> EN_SU_NUMERO_DE_REFERENCIA_ES
            else -> CS_SU_NUMERO_DE_REFERENCIA_ES
        }
    }

    fun getSubtituloContactarCorreoElectronico(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_SUBTITULO_CONTACTAR_CORREO_ELECTRONICO
            IDIOMA_ESPANYOL -> CS_SUBTITULO_CONTACTAR_CORREO_ELECTRONICO
            IDIOMA_CAT_VAL -> VA_SUBTITULO_CONTACTAR_CORREO_ELECTRONICO
            IDIOMA_GALLEGO -> GL_SUBTITULO_CONTACTAR_CORREO_ELECTRONICO
            IDIOMA_INGLES -> EN_SUBTITULO_CONTACTAR_CORREO_ELECTRONICO
            else -> CS_SUBTITULO_CONTACTAR_CORREO_ELECTRONICO
        }
    }

    fun getSubtituloValorar(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_SUBTITULO_VALORAR
            IDIOMA_ESPANYOL -> CS_SUBTITULO_VALORAR
            IDIOMA_CAT_VAL -> VA_SUBTITULO_VALORAR
            IDIOMA_GALLEGO -> GL_SUBTITULO_VALORAR
            IDIOMA_INGLES -> EN_SUBTITULO_VALORAR
            else -> CS_SUBTITULO_VALORAR
        }
    }

    fun getTambienPuedeCertificadoODnie(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_TAMBIEN_PUEDE_CERTIFICADO_O_DNIE
            IDIOMA_ESPANYOL -> CS_TAMBIEN_PUEDE_CERTIFICADO_O_DNIE
            IDIOMA_CAT_VAL -> VA_TAMBIEN_PUEDE_CERTIFICADO_O_DNIE
            IDIOMA_GALLEGO -> GL_TAMBIEN_PUEDE_CERTIFICADO_O_DNIE
            IDIOMA_INGLES -> EN_TAMBIEN_PUEDE_CERTIFICADO_O_DNIE
            else -> CS_TAMBIEN_PUEDE_CERTIFICADO_O_DNIE
        }
    }

    fun getTarjetaDeExtranjero(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_TARJETA_DE_EXTRANJERO
            IDIOMA_ESPANYOL -> CS_TARJETA_DE_EXTRANJERO
            IDIOMA_CAT_VAL -> VA_TARJETA_DE_EXTRANJERO
            IDIOMA_GALLEGO -> GL_TARJETA_DE_EXTRANJERO
            IDIOMA_INGLES -> EN_TARJETA_DE_EXTRANJERO
            else -> CS_TARJETA_DE_EXTRANJERO
        }
    }

    fun getTelefonosContactoAeat(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_TELEFONOS_CONTACTO_AEAT
            IDIOMA_ESPANYOL -> CS_TELEFONOS_CONTACTO_AEAT
            IDIOMA_CAT_VAL -> VA_TELEFONOS_CONTACTO_AEAT
            IDIOMA_GALLEGO -> GL_TELEFONOS_CONTACTO_AEAT
            IDIOMA_INGLES -> EN_TELEFONOS_CONTACTO_AEAT
            else -> CS_TELEFONOS_CONTACTO_AEAT
        }
    }

    fun getTengoUnDni(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_TENGO_UN_DNI
            IDIOMA_ESPANYOL -> CS_TENGO_UN_DNI
            IDIOMA_CAT_VAL -> VA_TENGO_UN_DNI
            IDIOMA_GALLEGO -> GL_TENGO_UN_DNI
            IDIOMA_INGLES -> EN_TENGO_UN_DNI
            else -> CS_TENGO_UN_DNI
        }
    }

    fun getTengoUnNie(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_TENGO_UN_NIE
            IDIOMA_ESPANYOL -> CS_TENGO_UN_NIE
            IDIOMA_CAT_VAL -> VA_TENGO_UN_NIE
            IDIOMA_GALLEGO -> GL_TENGO_UN_NIE
            IDIOMA_INGLES -> EN_TENGO_UN_NIE
            else -> CS_TENGO_UN_NIE
        }
    }

    fun getTitularDeLaCartera(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_TITULAR_DE_LA_CARTERA
            IDIOMA_ESPANYOL -> CS_TITULAR_DE_LA_CARTERA
            IDIOMA_CAT_VAL -> VA_TITULAR_DE_LA_CARTERA
            IDIOMA_GALLEGO -> GL_TITULAR_DE_LA_CARTERA
            IDIOMA_INGLES -> EN_TITULAR_DE_LA_CARTERA
            else -> CS_TITULAR_DE_LA_CARTERA
        }
    }

    fun getTituloConyugeNoIdentificado(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_TITULO_CONYUGE_NO_IDENTIFICADO
            IDIOMA_ESPANYOL -> CS_TITULO_CONYUGE_NO_IDENTIFICADO
            IDIOMA_CAT_VAL -> VA_TITULO_CONYUGE_NO_IDENTIFICADO
            IDIOMA_GALLEGO -> GL_TITULO_CONYUGE_NO_IDENTIFICADO
            IDIOMA_INGLES -> EN_TITULO_CONYUGE_NO_IDENTIFICADO
            else -> CS_TITULO_CONYUGE_NO_IDENTIFICADO
        }
    }

    fun getTwitterAeat(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_TWITTER_AEAT
            IDIOMA_ESPANYOL -> CS_TWITTER_AEAT
            IDIOMA_CAT_VAL -> VA_TWITTER_AEAT
            IDIOMA_GALLEGO -> GL_TWITTER_AEAT
            IDIOMA_INGLES -> EN_TWITTER_AEAT
            else -> CS_TWITTER_AEAT
        }
    }

    fun getUsuarioDebeRenovarReferencia(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_USUARIO_DEBE_RENOVAR_REFERENCIA
            IDIOMA_ESPANYOL -> CS_USUARIO_DEBE_RENOVAR_REFERENCIA
            IDIOMA_CAT_VAL -> VA_USUARIO_DEBE_RENOVAR_REFERENCIA
            IDIOMA_GALLEGO -> GL_USUARIO_DEBE_RENOVAR_REFERENCIA
            IDIOMA_INGLES -> EN_USUARIO_DEBE_RENOVAR_REFERENCIA
            else -> CS_USUARIO_DEBE_RENOVAR_REFERENCIA
        }
    }

    fun getUsuarioNoRegistradoMsg(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_USUARIO_NO_REGISTRADO_MSG
            IDIOMA_ESPANYOL -> CS_USUARIO_NO_REGISTRADO_MSG
            IDIOMA_CAT_VAL -> VA_USUARIO_NO_REGISTRADO_MSG
            IDIOMA_GALLEGO -> GL_USUARIO_NO_REGISTRADO_MSG
            IDIOMA_INGLES -> EN_USUARIO_NO_REGISTRADO_MSG
            else -> CS_USUARIO_NO_REGISTRADO_MSG
        }
    }

    fun getValidez1(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_VALIDEZ_1
            IDIOMA_ESPANYOL -> CS_VALIDEZ_1
            IDIOMA_CAT_VAL -> VA_VALIDEZ_1
            IDIOMA_GALLEGO -> GL_VALIDEZ_1
            IDIOMA_INGLES -> EN_VALIDEZ_1
            else -> CS_VALIDEZ_1
        }
    }

    fun getVentajasCarteraTitular(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_VENTAJAS_CARTERA_TITULAR
            IDIOMA_ESPANYOL -> CS_VENTAJAS_CARTERA_TITULAR
            IDIOMA_CAT_VAL -> VA_VENTAJAS_CARTERA_TITULAR
            IDIOMA_GALLEGO -> GL_VENTAJAS_CARTERA_TITULAR
            IDIOMA_INGLES -> EN_VENTAJAS_CARTERA_TITULAR
            else -> CS_VENTAJAS_CARTERA_TITULAR
        }
    }

    fun getVerReferencia(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_VER_REFERENCIA
            IDIOMA_ESPANYOL -> CS_VER_REFERENCIA
            IDIOMA_CAT_VAL -> VA_VER_REFERENCIA
            IDIOMA_GALLEGO -> GL_VER_REFERENCIA
            IDIOMA_INGLES -> EN_VER_REFERENCIA
            else -> CS_VER_REFERENCIA
        }
    }

    fun getVideosAyuda(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_VIDEOS_AYUDA
            IDIOMA_ESPANYOL -> CS_VIDEOS_AYUDA
            IDIOMA_CAT_VAL -> VA_VIDEOS_AYUDA
            IDIOMA_GALLEGO -> GL_VIDEOS_AYUDA
            IDIOMA_INGLES -> EN_VIDEOS_AYUDA
            else -> CS_VIDEOS_AYUDA
        }
    }

    fun getYaTengoDispositivoActivoTitular(idioma: String): String {
        return when (idioma) {
            IDIOMA_CATALAN -> CA_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR
            IDIOMA_ESPANYOL -> CS_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR
            IDIOMA_CAT_VAL -> VA_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR
            IDIOMA_GALLEGO -> GL_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR
            IDIOMA_INGLES -> EN_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR
            else -> CS_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR
        }
    }

    /**
     * The contact screen calls these without a language code, so they return the Spanish text.
     */
    fun getAsuntoComentario(): String = CS_ASUNTO_COMENTARIO

    fun getAsuntoProblema(): String = CS_ASUNTO_PROBLEMA

    fun getCuerpoEmailComentario(): String = CS_CUERPO_EMAIL_COMENTARIO

    fun getCuerpoEmailProblema(): String = CS_CUERPO_EMAIL_PROBLEMA
}

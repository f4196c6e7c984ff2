package es.selbezo.dgc.mobile.utils

// Language-dependent text helpers: each function returns the localized help text or
// label for the given language code, falling back to Spanish for any other code.
class IdiomaUtils {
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
}

package es.selbezo.dgc.mobile.utils

// Picks a localized text for a language code (ca, en, es, gl, va), with Spanish as the fallback.
object IdiomaUtils {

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
}

package es.selbezo.dgc.mobile.utils

// Returns localized messages and labels for a language code (ca, gl, en, va, and Spanish as the default).
class IdiomaUtils {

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
}

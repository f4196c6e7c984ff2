package es.selbezo.dgc.mobile.utils

// IdiomaUtils holds the functions that return localized message texts
// for a language code, choosing the text by comparing the code against each supported language.

class IdiomaUtils {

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
}

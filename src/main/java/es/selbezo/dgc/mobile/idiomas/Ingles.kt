/*
 * Defines the app's English interface text as top-level compile-time string constants, one per
 * message, all prefixed EN_. Nothing here runs or holds state: the compiler inlines each value at
 * every place it is referenced, so a changed string only takes effect in code that is compiled
 * again. For Java callers these top-level values appear as static fields of a class named
 * InglesKt. Some values carry numbered slots such as {0} and {1}, some carry HTML tags or \n line
 * breaks, and some start or end with a space so they can be joined to other text.
 */
package es.selbezo.dgc.mobile.idiomas

/**
 * The three Cl@ve opening strings share the same first sentence. The longer two add steps after a
 * blank line (\n\n), so each step shows as its own paragraph wherever line breaks are shown. None
 * of them refers to another, so a change to the shared sentence has to be made in all three by
 * hand.
 */
const val EN_ABRA_APP_CLAVE = "Open the Cl@ve APP."

/**
 * Has one step more than EN_ABRA_APP_CLAVE and one fewer than
 * EN_ABRA_APP_CLAVE_REGISTESE_ACTIVESE. The same \n\n separator puts the activation sentence in
 * its own paragraph.
 */
const val EN_ABRA_APP_CLAVE_ACTIVESE = "Open the Cl@ve APP.\n\nActivate with your DNI/NIE in the Cl@ve APP."

const val EN_ABRA_APP_CLAVE_REGISTESE_ACTIVESE = "Open the Cl@ve APP.\n\nRegister at Cl@ve.\n\nActivate with your DNI/NIE in the Cl@ve APP."

const val EN_ABRIR_ARCHIVO = "Open file"

const val EN_ABRIR_RENTA_WEB = "Open Renta WEB"

const val EN_ACCEDA_APP_CLAVE = "Go to the Cl@ve PIN APP on your mobile to see the requested PIN"

const val EN_ACCEDER = "Access"

const val EN_ACCEDER_CON_APP_CLAVE = "Access with the Cl@ve APP"

const val EN_ACCEDER_CON_PIN = "Access with PIN"

const val EN_ACCEDER_CON_USUARIO = "Access with user"

const val EN_ACCEDER_DECLARACIONES_PRESENTADAS = "ACCESS FILED TAX RETURNS"

const val EN_ACCEDER_EN_NAVEGADOR = "Access on browser"

const val EN_ACCEDER_MAS_INFORMACION = "Access / More information"

const val EN_ACCEDER_PARA_FIRMAR = "Access to sign"

const val EN_ACCEDER_POR_SMS = "Access by SMS"

const val EN_ACCESIBILIDAD = "Accessibility"

const val EN_ACCESO_CON_NFC = "Access with NFC"

const val EN_ACCESO_CON_NUMERO_DE_REFERENCIA = "Access with reference number"

const val EN_ACEPTAR = "Accept"

const val EN_ACERCA_DE = "About"

/**
 * Split into two literals joined with +. const val accepts this because both operands are constant
 * strings, so the whole sentence is still one compile-time value. The split falls mid-sentence, so
 * the space at the end of the first piece must stay or "been" and "completed" run together.
 */
const val EN_ACERCA_EL_DNI_ELECTRONICO = "Bring the electronic DNI closer to the mobile device to start reading it and do not remove it until the process has been " +
    "completed."

const val EN_ACTIVACION_DEL_DISPOSITIVO = "Device activation"

const val EN_ACTIVARSE_EN_APP_CLAVE = "Activate in APP Cl@ve"

const val EN_ACTIVAR_CON_CERTIFICADO_ELECTRONICO = "Activate with electronic certificate"

const val EN_ACTIVAR_CON_CLAVE_PIN_POR_SMS = "Activate with Cl@ve PIN by SMS"

const val EN_ACTIVAR_CON_DNI_ELECTRONICO = "Activate with electronic dni"

const val EN_ACTIVAR_DISPOSITIVO = "Activate device"

const val EN_ACTIVAR_POR_SMS = "Activate by SMS"

const val EN_ACTIVA_NFC = "Activate NFC"

const val EN_ACTIVA_TECNOLOGIA_NFC = "Activate NFC technology on your mobile device. You will usually find it in the settings."

/**
 * The leading "1." is plain text, not generated numbering. It pairs with the "2." strings
 * EN_CONTINUE_PARA_ACCEDER, EN_CONTINUE_PARA_ACCEDER_CON_CLAVE_MOVIL and
 * EN_CONTINUE_PARA_ANADIR_USUARIO_TITULAR. Reordering the steps on screen means editing these
 * digits.
 */
const val EN_ACTIVESE_EN_APP_CLAVE = "1. Activate the Cl@ve APP to access with Cl@ve Mobile."

const val EN_ACTUALICE_APP_CLAVE = "Upgrade to APP Cl@ve"

/**
 * Also opens with a literal "1.", so it forms a numbered pair with one of the "2." strings further
 * down. The order shown to the user depends on these digits, not on any code.
 */
const val EN_ACTUALICE_EN_APP_CLAVE = "1. Update the Cl@ve PIN APP to the new version of the Cl@ve APP."

const val EN_ACTUALICE_EN_APP_CLAVE_DESDE_EL_MARKET = "Update the Cl@ve APP from the mobile application market."

const val EN_ACTUALIZAR = "Update"

const val EN_ACTUALIZAR_APP_CLAVE = "Update Cl@ve APP"

/**
 * {0} is the only slot and falls mid-sentence after "the", so it expects a lowercase word. If it
 * is filled with the value of EN_CONYUGE, the opening reads "In order to identify the spouse with
 * their reference number…". The \n\n splits the warning into a second paragraph.
 */
const val EN_ADD_USUARIO_ACTIVAR_DISP_MENSAJE = "In order to identify the {0} with their reference number, you must activate this device by identifying the holder user.\n\nCareful! You are going to exit the procedure. Once the device has been activated, you will have to access draft / income tax return procedure again."

const val EN_ADD_USUARIO_CLAVE_PIN = "IDENTIFY WITH CL@VE PIN"

const val EN_ADD_USUARIO_CLAVE_PIN_MENSAJE = "If you do not wish to activate the device, you can identify the spouse with Cl@ve PIN."

const val EN_AGENCIA_TRIBUTARIA = "Tax Agency"

const val EN_AJUSTES = "Settings"

const val EN_AJUSTES_AVISOS = "Alert settings"

const val EN_AJUSTES_AVISOS_NOVEDADES = "News alert settings"

const val EN_AJUSTES_AVISOS_PERSONALES = "Personal alert settings"

const val EN_AJUSTES_CARTERA = "User settings"

const val EN_ANADIR_CERTIFICADO = "Add certificate"

const val EN_ANADIR_CON_CERTIFICADO_ELECTRONICO = "Add with electronic certificate"

const val EN_ANADIR_CON_DNI_ELECTRONICO = "Add with electronic dni"

const val EN_ANADIR_NUEVO_USUARIO = "Add new user"

const val EN_ANADIR_POR_SMS = "SMS PIN"

const val EN_ANADIR_USUARIO = "Add user"

const val EN_ANTES_DE_EMPEZAR_CON_EL_ACCESO = "Before starting with electronic DNI access..."

/**
 * Joined from two literals. The first piece ends "VIEW " with a trailing space, and that space
 * keeps "VIEW DOCUMENT" apart once the pieces are concatenated.
 */
const val EN_ANTES_DE_FIRMAR_DOCUMENTO = "For your security, before signing the document you must click on VIEW " +
    "DOCUMENT to access the content of the document you are going to sign."

const val EN_APORTACIONES = "Tax allocation"

/**
 * The tax year goes into slot {0}. The string is split just before "WEB.", but the result is the
 * same text as EN_PRESENTAR_DECLARACION_INFO_ADICIONAL_WEB. The two are separate constants, so
 * changing one leaves the other as it is.
 */
const val EN_APORTAR_INFO_ADICIONAL_RENTA = "In order to file your income tax return for the year {0} you must provide additional information through Renta " +
    "WEB."

/**
 * Unlike EN_APORTAR_INFO_ADICIONAL_RENTA, the year is written into the text instead of taken from
 * a slot. No argument is needed, but the year can only change by editing the literal.
 */
const val EN_APORTAR_INFO_ADICIONAL_RENTA_2020 = "In order to file your 2020 Income tax return, you must provide additional information using the Renta WEB " +
    "service"

const val EN_AREA_PERSONAL = "Personal area"

const val EN_ATRAS = "Back"

const val EN_AVISO = "Notification"

const val EN_AVISOS = "Notices"

const val EN_AVISOS_IMPORTANTES = "Important notices:"

const val EN_AVISOS_NOVEDADES = "News notices"

const val EN_AVISOS_PERSONALES = "Personal notices"

const val EN_AVISO_DE_NOVEDAD = "News alert"

const val EN_AVISO_LEIDO = "Alert read"

const val EN_AVISO_NO_LEIDO = "Alert not read"

const val EN_AVISO_PERSONAL = "Personal alert"

const val EN_AVISO_SEGURIDAD = "Security Notice"

const val EN_AVISO_SELECCIONADO = "Selected alert"

const val EN_AYUDA_CARTERA_DE_USUARIOS = "User help"

/**
 * The \n at the end of the first piece breaks the help text into two lines: the storage statement,
 * then the recovery instruction.
 */
const val EN_AYUDA_CARTERA_SERVIDORES_AEAT = "All users and alerts are securely stored and synchronised on the AEAT servers.\n" +
    "If you change your mobile device, you can easily recover the list of users and alerts by identifying the first user of the device with Cl@ve PIN or with an electronic certificate."

const val EN_AYUDA_FECHA = "Ayuda fecha"

const val EN_AYUDA_GESTIONAR_USUARIO_NAVEGADOR = "You can also manage the user’s active device and the list of users and alerts from the Tax Agency E-Office."

/**
 * Three sentences are joined with \n, so each shows on its own line. The limits of 20 users and 18
 * months exist here only as words. Nothing in this file enforces them, so if the real limits
 * change, this text has to be updated by hand.
 */
const val EN_AYUDA_LIMITES_USUARIOS_DISPOSITIVOS = "Only one device can be active for one user. If you activate another mobile device for that user, your users and alerts will be retrieved and the device you previously had will be deactivated.\n" +
    "A user's active device can have up to 20 users identified.\n" +
    "News and personal alerts for the last 18 months will be retrieved."

const val EN_AYUDA_N_SOPORTE = "Ayuda nº soporte"

/**
 * The first line ends with \n, which puts the security note about the device's unlock factor on a
 * separate line.
 */
const val EN_AYUDA_REQUISITOS_CARTERA_SERVIDORES_AEAT = "The first user you identify on the device must be registered in Cl@ve or with their electronic certificate.\n" +
    "If the device is active, for your security, each time the app is opened, the user's authentication factor on the device (pattern, PIN, fingerprint, facial recognition, etc.) will be requested."

const val EN_AYUDA_USUARIO = "It has been added to the user's active device, identifying the user by entering or obtaining the reference number in the app (with a checkbox/IBAN, with Cl@ve PIN or with an electronic certificate)."

const val EN_AYUDA_USUARIO_ACTIVO = "Your session is started (your reference number is valid) and you can access personalized procedures in the APP"

const val EN_AYUDA_USUARIO_TITULAR = "It is the first user that has been identified in the device, unequivocally identifying the active device and the list of users and the news and personal alerts for each one of them. For your security, you need to identify yourself with Cl@ve PIN or with an electronic certificate."

const val EN_A_DEVOLVER = "To be returned"

const val EN_A_INGRESAR = "To be paid"

const val EN_BORRAR_TODOS_LOS_AVISOS = "Delete all messages"

const val EN_BUSCAR = "Search"

/**
 * "\n" + "\n" inserts a blank line between the explanation and the question, giving two
 * paragraphs.
 */
const val EN_CALCULAR_CONJUNTA_INFO_ADICIONAL_WEB = "To calculate the joint tax return, you must provide additional information through Renta WEB.\n" +
    "\n" +
    "State whether you wish to request the calculation of the taxpayer's individual tax return or continue in Renta WEB."

const val EN_CALCULO_INDIVIDUAL = "Individual calculation"

const val EN_CAMBIAR_FORMA_INGRESO = "Change form of income"

const val EN_CAMBIOS_GUARDADOS = "Saved changes"

const val EN_CAN = "CAN"

const val EN_CANCELAR = "Cancel"

const val EN_CAN_ERRONEO = "The DNIe could not be read correctly with the provided CAN. Please enter the CAN again and try again."

const val EN_CARGANDO_AVISOS = "Loading alerts..."

const val EN_CARGANDO_CARTERA_DE_USUARIOS = "Loading users ..."

const val EN_CARGANDO_CONFIGURACION = "Loading configuration ..."

const val EN_CARTERA_DE_USUARIOS = "User portfolio"

/**
 * {0} is filled with whoever holds the active device. With a value of "Ana", the text reads "This
 * is currently the active device of Ana."
 */
const val EN_CARTERA_NUBE_NEGRITA = "This is currently the active device of {0}."

const val EN_CARTERA_TITULAR = "Active user device"

const val EN_CASILLAS = "Boxes"

/**
 * Two slots in a fixed order: {0} is the box identifier and {1} sits right before "Income Tax
 * Return". Filling them 12 and then Y gives "Box 12 (Y Income Tax Return)", so swapping the
 * arguments swaps their places in the sentence.
 */
const val EN_CASILLA_DECLARACION = "Box {0} ({1} Income Tax Return)"

const val EN_CATEGORIAS_CONTENIDOS = "Content categories"

const val EN_CERRAR = "Close"

const val EN_CERRAR_SESION = "Sign out"

const val EN_CERTIFICADOS_DNI_EXPIRADOS_O_REVOCADOS = "The electronic certificates of the DNIe have expired or have been revoked. To proceed with the renewal, you must go to an Office that issued the DNI, for which it will not be necessary to request an appointment."

const val EN_CERTIFICADOS_ELECTRONICOS_INSTALADOS = "Electronic certificates installed on the Tax Agency APP"

const val EN_CERTIFICADO_ELECTRONICO = "Electronic certificate"

/**
 * Slots {0} and {1} are the start and end of the validity period, in that order. The first piece
 * ends with ". " and a space, so the question that follows starts as a new sentence once joined.
 */
const val EN_CERTIFICADO_EXPIRED = "The electronic certificate you have selected is no longer valid. Its validity period was from {0} to {1}. " +
    "Do you want to remove the electronic certificate for this app?"

const val EN_CERTIFICADO_INSTALADO_CORRECTAMENTE = "The electronic certificate has been correctly installed on the Tax Agency APP"

const val EN_CERTIFICADO_NO_COINCIDE_USUARIO_ACTIVO = "The certificate that you have selected is not that of the active user. If you want to access with this certificate, close the session of this user and select this certificate again."

const val EN_CERTIFICADO_NO_COINCIDE_USUARIO_SESION = "The certificate that you have selected is not that of the session user. If you want to access with this certificate, log off from the user session and select this certificate again."

const val EN_CERTIFICADO_SOFTWARE = "SOFTWARE CERTIFICATE"

const val EN_CLAVE_MOVIL = "Cl@ve Mobile"

const val EN_CLAVE_MOVIL_INCLUYE_CLAVE_PIN = "Cl@ve Mobile (includes Cl@ve PIN)"

const val EN_CLAVE_PIN = "Cl@ve Pin"

const val EN_CODIGO = "Code"

const val EN_CODIGO_SEGURO_VERIFICACION = "Secure Verification Code (CSV)"

const val EN_CODIGO_VERIFICACION = "Verification code"

/**
 * The text ends with a space after {0}. Any following text joined to it is therefore already
 * separated from the code.
 */
const val EN_COMPROBAR_AUTENTICIDAD_DECLARACION_MENSAJE = "The authenticity of this tax return can be verified using the Secure Verification Code (CSV) {0} "

const val EN_COMUNICAR_INCIDENCIA = "Communicate incidence"

const val EN_COMUNIDAD_AUTONOMA = "Autonomous region"

const val EN_CONDICIONES_Y_POLITICAS = "Terms and conditions"

const val EN_CONFIGURACION_NOTIFICACIONES_PUSH = "Push notification configuration"

const val EN_CONFIRMACION = "Confirmation"

/**
 * Three slots: {0} and {1} are the filer and the value in parentheses after them, and {2} is the
 * other party. Three values are needed for the sentence to read fully.
 */
const val EN_CONFIRMACION_DECLARACION_CONJUNTA = "{0} ({1}) is going to file the tax return on their own behalf and on behalf of {2}, are you sure?"

/**
 * The single-filer form of EN_CONFIRMACION_DECLARACION_CONJUNTA, with only the two slots {0} and
 * {1}.
 */
const val EN_CONFIRMACION_DECLARACION_INDIVIDUAL = "{0} ({1}), you are going to file the tax return, are you sure?"

const val EN_CONFORME = "According"

/**
 * {0} completes "log in with the", so a lowercase word such as the value of EN_CONYUGE or EN_HIJO
 * reads naturally there.
 */
const val EN_CONSULTAR_ESTADO_TRAMITACION_CONYUGE_HIJO = "To check the processing status and access the returns filed, you can log in with the {0}."

/**
 * {0} sits between "which users have" and "identified", so the value shown there is the thing the
 * users are counted against.
 */
const val EN_CONSULTA_GESTIONA_USUARIOS = "Consult and manage which users have {0} identified"

const val EN_CONTINUAR = "Continue"

const val EN_CONTINUAR_CON_TRAMITACION = "CONTINUE WITH PROCEDURE"

const val EN_CONTINUAR_EN_RENTA_WEB = "Continue to Renta Web"

const val EN_CONTINUAR_RENTA_WEB = "CONTINUE TO RENTA WEB"

/**
 * Two literals joined at "a " + "supplementary". The trailing space on the first piece is the only
 * separator between the words.
 */
const val EN_CONTINUAR_RENTA_WEB_DECLARACION = "You can continue in Renta WEB if you wish to rectify a filed return or file a " +
    "supplementary return."

const val EN_CONTINUAR_SESION = "CONTINUE SESSION"

const val EN_CONTINUAR_SESION_TRABAJO = "You can continue to access the previously-saved work session and access the individual tax returns of the other members of your household."

const val EN_CONTINUAR_SESION_TRABAJO_GUARDADA = "You can continue to access the previously-saved work session."

const val EN_CONTINUAR_TRAMITACION_UNIDAD_FAMILIAR = "If there are more members in your family unit who have not yet filed their tax return, you can continue processing it. Otherwise, you can return to the Income Tax menu."

/**
 * "2." is literal step numbering that follows a "1." string such as EN_ACTIVESE_EN_APP_CLAVE or
 * EN_ACTUALICE_EN_APP_CLAVE.
 */
const val EN_CONTINUE_PARA_ACCEDER = "2. Continue to login."

const val EN_CONTINUE_PARA_ACCEDER_CON_CLAVE_MOVIL = "2. Continue to access with Cl@ve Móvil."

const val EN_CONTINUE_PARA_ANADIR_USUARIO_TITULAR = "2. Continue to add the mobile device user."

const val EN_CONTRAER = "Contract"

const val EN_CONTRASENIA = "Password"

const val EN_CONTRASENIA_CLAVE_CERTIFICADO = "Type the password for the private code of the electronic certificate."

const val EN_CONTRASENIA_DEL_CERTIFICADO = "Certificate password"

const val EN_CONTRASENIA_DNIE = "DNIe password"

/**
 * Lowercase so it can sit mid-sentence, for example in a {0} slot after "the".
 * EN_FIRST_MAYUS_CONYUGE holds the same word capitalised for the start of a line.
 */
const val EN_CONYUGE = "spouse"

const val EN_CONYUGE_IDENTIFICACION_CALCULO = "If you do not want to identify them now, you can request only the calculation of the taxpayer's individual return."

/**
 * The slot finishes a day and month already written in the text, so {0} must be the year alone. A
 * full date there would print two dates run together. The string also ends with a trailing space.
 */
const val EN_CONYUGE_IDENTIFICACION_CALCULO_FAVORABLE = "In order to access the calculation of the most favourable return you can identify your spouse (as of 31/12/{0}) "

const val EN_CONYUGE_IDENTIFICACION_IDENTIFICAR = "Identify spouse"

/**
 * Two slots inside one sentence: {0} and then {1} in parentheses. The follow-up sentence is a
 * separate constant, EN_CONYUGE_NUMERO_DE_REFERENCIA_CADUCADO_MENSAJE_02, not part of this value.
 */
const val EN_CONYUGE_NUMERO_DE_REFERENCIA_CADUCADO_MENSAJE = "The Spouse reference number {0} ({1}) has expired."

const val EN_CONYUGE_NUMERO_DE_REFERENCIA_CADUCADO_MENSAJE_02 = "If you want to access the calculation of the most favourable return you can renew it."

const val EN_CONYUGE_SOLICITAR_CALCULO_INDIVIDUAL = "If you do not want to renew it now, you can request only the calculation of the taxpayer's individual return."

const val EN_CON_CASILLA = "Exercise box"

const val EN_CON_CLAVE_PIN = "WITH CL@VE PIN"

const val EN_CUENTA_BANCARIA = "Bank account:"

const val EN_DATOS_EJERCICIOS_ANTERIORES = "Data from previous years"

const val EN_DATOS_FISCALES = "Tax information"

const val EN_DEBES_ESTAR_EN_POSESION_DNIE = "You must be in possession of a 3.0 or 4.0 DNI."

const val EN_DECLARACION = "Tax return"

/**
 * {0} names whose returns are listed. The year is fixed in the text, and the trailing colon
 * expects a list to follow.
 */
const val EN_DECLARACIONES_PRESENTADAS_EJERCICIO_2020 = "These are the tax returns {0} filed for 2020:"

const val EN_DECLARACION_CONJUNTA = "Joint tax return:"

const val EN_DECLARACION_CONJUNTA_IDENTIFICAR_CONYUGE = "In order to file a joint return, you must identify the spouse."

const val EN_DECLARACION_FAVORABLE_CONJUNTA_CONYUGE_PRESENTADA = "The most favorable declaration is the joint declaration but your spouse has already filed the individual declaration."

const val EN_DECLARACION_INDIVIDUAL = "Individual tax return:"

const val EN_DECLARACION_INDIVIDUAL_IDENTIFICAR_CONYUGE = "To file the individual return, you must identify the spouse."

const val EN_DECLARACION_INDIVIDUAL_IDENTIFICAR_HIJO = "In order to file the individual return, you must identify the child."

const val EN_DECLARACION_MODIFICADA_POSTERIORMENTE = "The declaration has been modified after access by the APP. Please click ACCESS to obtain the updated version of your declaration."

const val EN_DECLARACION_PRESENTADA = "Tax returns filed"

/**
 * The one-return counterpart of EN_DECLARACIONES_PRESENTADAS_EJERCICIO_2020. It has the same
 * single {0} slot, a fixed year and a trailing colon.
 */
const val EN_DECLARACION_PRESENTADA_EJERCICIO_2020 = "This is the tax return {0} already filed in 2020:"

const val EN_DECLARANTE = "Filer"

const val EN_DESACTIVAR_DISPOSITIVO = "Disable device"

const val EN_DESACTIVAR_DISPOSITIVO_ALERT = "Deactivate device?"

const val EN_DESCARTAR_CAMBIOS = "Discard changes"

const val EN_DESCRIPCION = "Description"

const val EN_DESEA_ACCEDER_AVISO_DE_NOVEDAD = "Do you want to open the news alert you have received?"

const val EN_DESEA_ACCEDER_AVISO_PERSONAL = "Do you want to open the personal alert you have received?"

const val EN_DESEA_DESACTIVAR = "If you want to change the active device or delete the users and alerts for this device, you can deactivate it."

const val EN_DESEA_IDENTIFICARSE = "Do you want to log in?"

const val EN_DIFERENCIAS = "Differences:"

const val EN_DISPOSITIVO = "Device"

const val EN_DISPOSITIVOS_PARA_AVISOS_PERSONALES = "Devices for personal alerts"

const val EN_DISPOSITIVO_ACTIVADO = "Device enabled"

const val EN_DISPOSITIVO_DESACTIVADO = "Device disabled"

const val EN_DISPOSITIVO_SIN_NFC = "Device without NFC"

/**
 * Split at "want to " + "access". The trailing space on the first literal keeps the words apart
 * when the pieces are joined at compile time.
 */
const val EN_DNIE_SELECCIONADO_NO_USUARIO_ACTIVO = "The DNIe you have selected is not that of the active user. If you want to " +
    "access with this certificate, close the session of this user and read the DNIe again."

const val EN_DNI_3_0 = "DNI 3.0"

const val EN_DNI_4_0 = "DNI 4.0"

const val EN_DNI_ELECTRONICO = "Electronic ID"

/**
 * {0} starts the sentence and is the identity document value shown to the user.
 * EN_DNI_NIE_NO_ESTA_REISTRADO_EN_CLAVE uses the same single-slot pattern for the not-registered
 * case.
 */
const val EN_DNI_NIE_NO_ESTA_ACTIVO_EN_CLAVE = "{0} is not active in the Cl@ve APP."

const val EN_DNI_NIE_NO_ESTA_REISTRADO_EN_CLAVE = "{0} is not registered in Cl@ve."

const val EN_DNI_SIN_PUNTOS = "DNI"

const val EN_DOCUMENTO = "Document"

const val EN_DOCUMENTOS_FIRMADOS = "Signed documents"

const val EN_DOCUMENTOS_PENDIENTES_DE_FIRMA = "Documents pending signature"

const val EN_DOCUMENTO_FIRMADO = "Signed document"

const val EN_DOCUMENTO_PARA_INGRESAR_BANCO_CAJA = "Document to enter the Bank / Box"

const val EN_DOMICILIACION_DEL_IMPORTE_A_INGRESAR = "Direct debit of the amount to be deposited"

const val EN_EDITABLE = "Editable"

const val EN_EJERCICIO = "Year"

const val EN_EJERCICIOS_DISPONIBLES = "Years available for consultation"

const val EN_ELIMINAR = "Delete"

const val EN_ELIMINAR_AVISO = ""

const val EN_ELIMINAR_AVISOS = "Delete notices?"

const val EN_ELIMINAR_DISPOSITIVO = "Delete device"

/**
 * The first piece ends with \n, so the deactivation notice and the explanation appear on separate
 * lines. {0} names the holder of the device.
 */
const val EN_ELIMINAR_TITULAR_MSG = "You will deactivate the active device of {0}.\n" +
    "Disabling this device will delete user information and alerts from this device, but you will be able to retrieve them on any device by identifying yourself as the first user."

const val EN_ELIMINAR_USUARIO = "Delete user"

/**
 * {0} is the user being removed and {1} is the device holder, in that order.
 */
const val EN_ELIMINAR_USUARIO_DEL_TITULAR = "You are going to delete the user {0} from the active device of {1}."

const val EN_ELIMINAR_USUARIO_INT = "Delete user?"

const val EN_ELIMINE_USUARIO = "Devices and users that have identified the active user"

const val EN_EL_CAN_NO_PUEDES_ESTAR_VACIO = "The CAN cannot be empty"

const val EN_EL_DISPOSITIVO_NO_DISPONE_NFC = "The mobile device does not have NFC technology to access the DNIe. You can try it on another mobile device or log in with electronic certificate software."

const val EN_EMISOR = "Issuer: "

const val EN_EN_CARPETA = "in the folder"

const val EN_ERROR = "Error"

const val EN_ERROR_PETICION_AUTENTICACION = "An error has occurred. It has not been possible to continue the authentication request with Cl@ve Móvil."

/**
 * The two literals form two sentences. The ". " at the end of the first keeps them apart.
 */
const val EN_ERROR_VERIFICAR_CERTIFICADO_ELECTRONICO = "An error has occurred while verifying the electronic certificate. " +
    "The most likely cause is that the certificate has expired or has been revoked."

const val EN_ESPECIFIQUE_ARCHIVO_IMPORTAR = "Specify the file you want to import."

const val EN_ESTADO = "State"

const val EN_ESTADO_TRAMITACION = "Processing status"

const val EN_ESTADO_TRAMITACION_ACCESO_DECLARANTE = "You can check the processing status and access the tax returns filed by the taxpayer."

/**
 * {0} names the document the Cl@ve APP is activated with. The first literal ends with "Cl@ve " and
 * a space so "APP" follows correctly.
 */
const val EN_ES_NECESARIO_QUE_ACTUALICE_APP_CLAVE = "It is necessary that you update the Cl@ve PIN APP to the new version of the Cl@ve " +
    "APP and activate it with your {0} to be able to add your user with Cl@ve Móvil."

/**
 * Same slot pattern as EN_ES_NECESARIO_QUE_ACTUALICE_APP_CLAVE, but the text ends with access
 * rather than adding a user.
 */
const val EN_ES_NECESARIO_QUE_ACTUALICE_APP_CLAVE_PARA_ACCEDER = "You need to update the Cl@ve PIN APP to the new version of the Cl@ve APP and activate with your {0} to be able to access " +
    "with Cl@ve Mobile."

/**
 * Two sentences joined with +. The first piece ends mid-sentence in "wish to " and relies on its
 * trailing space.
 */
const val EN_EXISTE_CERTIFICADO_Y_CONTINUAR_IMPORTACION = "This certificate already exists in your app's certificate store. If you wish to " +
    "continue importing the certificate, delete the certificate beforehand and try again."

/**
 * Three slots: {0} follows "Renta", {1} is the taxpayer, and {2} goes in the parentheses after
 * them.
 */
const val EN_EXISTE_DECLARACION_PRESENTADA = "It has been detected that there is a return filed for Renta {0} for the taxpayer {1} ({2})."

const val EN_EXPANDIR = "Expand"

const val EN_EXPEDIENTE = "File"

const val EN_FECHA = "Date"

const val EN_FECHA_DE_NACIMIENTO = "Date of birth"

const val EN_FECHA_DNI = "DNI date"

const val EN_FECHA_DNI_NUMERO_SOPORTE = "DNI date or Document no."

const val EN_FECHA_HORA = "Official calendar, date and time"

const val EN_FICHERO_GUARDADO = "The file has been saved"

/**
 * The accepted file kinds, .pfx and .p12, appear here only as text. This file does not check them.
 */
const val EN_FICHERO_NO_PUEDE_IMPORTARSE = "The selected file cannot be imported. Please select a .pfx or .p12 certificate."

const val EN_FINES_SOCIALES = "Social interest:"

const val EN_FIRMADOS = "Signed"

const val EN_FIRMANTE = "Signatory"

const val EN_FIRMAR_DOCUMENTO = "Sign document"

const val EN_FIRMAR_ENVIAR_DECLARACION = "Sign and send"

/**
 * The capitalised form of EN_CONYUGE's word, for use where a line begins with it.
 */
const val EN_FIRST_MAYUS_CONYUGE = "Spouse"

const val EN_FORMA_DE_DEVOLUCION = "Return form"

const val EN_FORMA_DE_INGRESO = "Deposit form"

const val EN_FORMA_DE_INGRESO_PARA_EL_PRIMER_PLAZO = "Form of entry for the first installment"

const val EN_FORMA_DE_INGRESO_PARA_EL_SEGUNDO_PLAZO = "Form of entry for the second installment"

const val EN_FRACCIONAMIENTO_EN_PLAZOS = "Fractionation into installments"

const val EN_GESTIONAR_DISPOSITIVOS = "Manage devices"

const val EN_GESTIONAR_MI_USUARIO = "Manage my user"

const val EN_GESTIONAR_MI_USUARIO_WEB = "Manage my user (e-office)"

const val EN_GESTIONAR_USUARIO_NAVEGADOR = "Tax Agency mobile application user management"

const val EN_GESTIONES = "Formalities"

const val EN_GUARDAR = "Save changes"

const val EN_HASTA_PRONTO = "See you soon! You can access the Tax Agency APP again whenever you want"

/**
 * Lowercase, like EN_CONYUGE, so it fits mid-sentence after "the". The ordinal forms
 * EN_HIJO_PRIMERO through EN_HIJO_CUARTO are capitalised labels instead.
 */
const val EN_HIJO = "child"

const val EN_HIJO_CUARTO = "4th Child"

const val EN_HIJO_PRIMERO = "1st Child"

const val EN_HIJO_SEGUNDO = "2nd Child"

const val EN_HIJO_TERCERO = "3rd Child"

const val EN_HOLA = "Hello,"

const val EN_HOY = "Today"

const val EN_HUBO_UN_PROBLEMA_INESPERADO = "There was an unexpected problem"

const val EN_HUELLA = "Fingerprint"

const val EN_IBAN = "IBAN"

const val EN_IDENTIFICARME = "Identify me"

const val EN_IDENTIFICAR_AL_CONYUGE = "Identify spouse"

const val EN_IDENTIFICAR_AL_HIJO = "Identify the child"

/**
 * Ends with a space so that a name or label can be appended straight after "user".
 */
const val EN_IDENTIFICAR_USUARIO = "Identify user "

const val EN_IDENTIFICAR_USUARIO_TITULAR = "Identify owner user"

/**
 * Ends on "with" with no trailing space or punctuation, so any text placed after it must supply
 * its own spacing.
 */
const val EN_IDENTIFICATE = "Identify yourself as the user who owns the mobile device with"

const val EN_IDENTIFICATE_CON = "Sign in with"

/**
 * {0} follows "the DNI", and the sentence ends on "with", so the means of identification has to
 * come from elsewhere on screen.
 */
const val EN_IDENTIFICA_AL_DNI = "Identify the DNI {0} with"

const val EN_IDIOMA_APLICACION = "APP language"

/**
 * Has no trailing space or punctuation after "to". Joining a language name directly would give
 * "…changed toEnglish" unless a space is added.
 */
const val EN_IDIOMA_CAMBIADO = "Language successfully changed to"

const val EN_ID_DISPOSITIVO = "Device ID"

const val EN_IGLESIA_CATOLICA = "Catholic church:"

const val EN_IMPORTANTE = "IMPORTANT:"

const val EN_IMPORTE_DEL_PRIMER_PLAZO = "Amount of the first installment"

const val EN_IMPORTE_DEL_SEGUNDO_PLAZO = "Amount of the second installment"

const val EN_INCLUIR_CUENTA_BANCARIA = "INCLUDE BANK ACCOUNT"

const val EN_INCLUIR_CUENTA_BANCARIA_INFO = "To file the Income Tax return, you must include the bank account and save the changes."

const val EN_INDICAR_NUEVA_DECLARACION_CONTINUAR_SESION = "Indicate whether you want to start a new return that allows you to calculate the most favourable return or continue with the previously-saved work session where you only calculated the individual return."

const val EN_INDIQUE_SI_DESEA_SOLICITAR_CALCULO_INDIVIDUAL = "Indicate if you want to request the calculation of the taxpayer's individual return or continue in Renta WEB."

const val EN_INFORMACION = "Information"

/**
 * Six literals make up one paragraph. Each piece ends with a space except the fifth, which ends
 * "laid down" while the sixth begins " in". Keep one space at every join when editing, or words
 * will merge or double up.
 */
const val EN_INFORMACION_LEGAL_TTO_DATOS_PERSONALES = "In accordance with Art. 13 of Regulation (EU) 2016/679 of the European Parliament and of the " +
    "Council of 27 April 2016 and Article 11 of Organic Law 3/2018, of 5 December, on the Protection of Personal " +
    "Data and guarantee of digital rights, you are informed that the personal data you are about to provide will be " +
    "processed by the Tax Agency for the purpose of the effective application of the state tax and customs system. " +
    "Further information on the possible processing operations and the procedure for exercising the rights laid down" +
    " in Articles 15 to 22 of the regulation can be found at the following link."

const val EN_INFORMACION_TTO_DATOS_PERSONALES = "Information about personal data processing"

const val EN_INICIAR_SESION = "Sign in"

const val EN_INICIE_SESION_TITULAR = "For security, to log in with this user you must first log in with the user who owns the device."

const val EN_INSTALAR_APP_CLAVE = "Install Cl@ve APP"

const val EN_INSTALAR_CERTIFICADO = "Install certificate"

const val EN_INSTALA_CERTIFICADO_EN_LA_APP = "Install the electronic certificate with which you wish to access on the Tax Agency APP"

const val EN_INSTALA_UN_CERTIFICADO_ELECTRONICO = "Install an electronic certificate in the Tax Agency APP"

const val EN_INSTALE_APP_CLAVE_DESDE_EL_MARKET = "Install the Cl@ve APP from the mobile application market."

const val EN_INSTALE_LA_APP_CLAVE = "Install the Cl@ve APP from the mobile application market."

const val EN_INTRODUCE_CONTRASENIA_DNIE = "Enter the DNIe password."

const val EN_INTRODUCE_EL_CAN = "Enter CAN"

/**
 * The six-digit length is descriptive only. Nothing here validates the CAN length.
 */
const val EN_INTRODUCE_EL_CAN_NUMERO_ACCESO = "Enter the CAN (card access number) which is located in the lower right corner of the front of the DNIe and is usually 6 digits long."

const val EN_INTRODUCIR_PIN = "Enter PIN"

const val EN_IR_A_AJUSTES = "Go to settings"

const val EN_IR_A_CARTERA_DE_USUARIOS = "Go to User portfolio"

const val EN_LEER_DNIE = "Read ID"

/**
 * Has a trailing space after the full stop so further text can follow on the same line.
 */
const val EN_LEYENDO_DNIE = "Reading DNIe. "

const val EN_LIMITES_USUARIOS_DISPOSITIVOS = "Maximum number of active users and devices of a user"

const val EN_LOGO_AGENCIA_TRIBUTARIA = "Tax Agency Logo"

const val EN_LOGO_CLAVE = "Clave Logo"

const val EN_LO_HARE_EN_OTRO_MOMENTO = "I'll do it another time"

const val EN_MANTEN_PEGADO_DNI_TODO_EL_PROCESO = "Keep the DNI attached during the whole process, including the step of entering your password, until the result of the process is shown."

const val EN_MARCAR_TODOS_COMO_LEIDOS = "Mark all as read"

const val EN_MARKET_DE_APLICACIONES = "Application Market"

const val EN_MAS_FAVORABLE = "MORE FAVOURABLE"

const val EN_MAS_INFORMACION = "More information"

const val EN_MAS_OPCIONES = "More options"

const val EN_MENSAJE_ACCEDER_CERTIFICADO_DNI_ELECTRONICO = "To continue, you must access with an electronic certificate or DNIe."

/**
 * {0} names the user whose devices are listed.
 */
const val EN_MENSAJE_AJUSTES_AVISOS_PERSONALES = "Mobile devices where your username {0} is identified and where personal notices will be received"

const val EN_MENSAJE_APORTAR_INFORMACION_WEB = "In order to file your tax return, you must provide additional information on Renta Web."

const val EN_MENSAJE_AVISOS_ELIMINADOS_CORRECTAMENTE = "The notices have been correctly deleted"

/**
 * {0} is the count of unread notices. A count of 1 would read "You have 1 unread notices".
 * EN_MENSAJE_UN_AVISO_PENDIENTE holds the singular wording for that case.
 */
const val EN_MENSAJE_AVISOS_PENDIENTES = "You have {0} unread notices"

const val EN_MENSAJE_AVISO_ELIMINADO_CORRECTAMENTE = "The notice has been correctly deleted."

const val EN_MENSAJE_CARTERA_ACTIVA_DISPOSITIVO = "Remember that only one device can be active for one username."

const val EN_MENSAJE_CARTERA_LOCAL = "Manage the mobile devices and user portfolios where the user is identified."

const val EN_MENSAJE_CARTERA_MAS_INFO = "You can access more information about the active device and users."

const val EN_MENSAJE_CASILLA_VACIA = "Box cannot be empty"

const val EN_MENSAJE_CERRAR_SESION = "Are you sure you wish to close the session?"

/**
 * {0} names the user whose session is ending. EN_WALLET_MENSAJE_INICIO_SESION mirrors this for
 * signing in.
 */
const val EN_MENSAJE_CERRAR_SESION_USUARIO = "You are going to log out with the user {0}"

/**
 * Ends with ": " so the code can be appended after the colon with the space already present.
 */
const val EN_MENSAJE_CODIGO_VERIFICACION = "The secure verification code (CSV) for the tax return filed is: "

const val EN_MENSAJE_COMUNICAR_INCIDENCIA = "Please try again or contact our support so we can assist you."

const val EN_MENSAJE_CONFIGURACION_NOTIFICACIONES_PUSH = "In order to receive push notifications with news and personal notices on your device, check the settings for the APP."

const val EN_MENSAJE_CONSULTAR_ESTADO_RENTA_WEB = "You have more than one tax return for the current year. To check the processing status, you must go to Renta Web."

const val EN_MENSAJE_CONTINUAR_RENTA_WEB = "If you want to file a supplementary tax return, you would have to continue on Renta Web."

const val EN_MENSAJE_CUENTA_BANCARIA = "Last 5 digits of your bank account"

const val EN_MENSAJE_CUENTA_BANCARIA_VACIA = "Bank account cannot be empty"

/**
 * {0} is the tax year, and the trailing colon expects a list of returns to follow.
 */
const val EN_MENSAJE_DECLARACIONES_PRESENTADAS = "The following tax returns have already been filed for Tax Year {0}:"

const val EN_MENSAJE_DESACTIVAR_DISPOSITIVO = "If you disable this device, user information and notices will be deleted from this device, are you sure?"

const val EN_MENSAJE_DESBLOQUEAR_DISPOSITIVO = "Unlock your device to access the Tax Agency APP"

/**
 * {0} is the person the device was activated for. The two follow-up sentences are separate
 * constants, not joined here.
 */
const val EN_MENSAJE_DISPOSITIVO_ACTIVADO_CON_NOMBRE = "This device has been activated for {0}"

const val EN_MENSAJE_DISPOSITIVO_ACTIVADO_OTRO_DISPOSITIVO = "If you had another device active, it has been deactivated."

const val EN_MENSAJE_DISPOSITIVO_ACTIVADO_RECUPERAR_USUARIOS = "If you had users and alerts previously, they will have been retrieved on this device."

/**
 * Two slots: {0} is the holder's name and {1} goes in the "DNI/NIE" parentheses. The text is split
 * at "If you had " + "users".
 */
const val EN_MENSAJE_DISPOSITIVO_ACTIVADO_TITULAR = "This device has been enabled with the user portfolio of holder {0} (DNI/NIE {1}). If you had " +
    "users and notices in the portfolio, they have been recovered."

const val EN_MENSAJE_ELIMINAR_AVISO = "You are going to delete the notice from this device."

const val EN_MENSAJE_ELIMINAR_AVISOS = "You are going to delete the notices this device."

/**
 * {0} is the user and {1} is the device, so the arguments must be given user first.
 */
const val EN_MENSAJE_ELIMINAR_DISPOSITIVO = "Do you wish to delete user {0} from the device {1}?"

const val EN_MENSAJE_ELIMINAR_USUARIO = "You are going to delete user {0} from this device"

/**
 * {0} is the user being removed and {1} is the portfolio holder.
 */
const val EN_MENSAJE_ELIMINAR_USUARIO_DEL_TITULAR = "Do you wish to delete user {0} from the user portfolio of holder {1}?"

/**
 * Ends with "ending in " and a space so the phone digits can be appended directly.
 * EN_MENSAJE_ENVIADO_SMS follows the same pattern for the first SMS.
 */
const val EN_MENSAJE_ENVIADO_OTRO_SMS = "Sent SMS with another PIN to the phone number ending in "

const val EN_MENSAJE_ENVIADO_SMS = "Sent SMS with the PIN to the phone number ending in "

/**
 * The 24-character rule is only stated in the text. Nothing in this file checks the account
 * length.
 */
const val EN_MENSAJE_ERROR_CUENTA_ESPANOLA = "The bank account must be spanish and contain 24 characters"

/**
 * {0} is the user and {1} goes in the parentheses after them. The reason is a separate constant,
 * EN_MENSAJE_MOTIVO_ERROR_DISPOSITIVO_NO_ACTIVO.
 */
const val EN_MENSAJE_ERROR_DISPOSITIVO_NO_ACTIVO = "This mobile device has not been activated for user {0} ({1})."

/**
 * {0} names the user whose reference expired. The button captions RENEW and I'LL DO IT AT ANOTHER
 * TIME are written into the text, so renaming those buttons means editing this string too.
 */
const val EN_MENSAJE_ERROR_NUMERO_DE_REFERENCIA_TITULAR_CADUCADO = "Username {0} reference number on the active device has expired. You can select RENEW to obtain a " +
    "new reference number or I'LL DO IT AT ANOTHER TIME to select another username"

/**
 * Two slots: {0} is the holder and {1} fills the "DNI/NIE" parentheses. The text is split into two
 * literals at "the " + "owner".
 */
const val EN_MENSAJE_ERROR_NUMERO_DE_REFERENCIA_TITULAR_ERRONEO = "The device has been deactivated for the user portfolio of the holder {0} (DNI/NIE {1}). The reason is that the " +
    "owner user has the wrong reference number on this device."

const val EN_MENSAJE_EXPLICACION_FECHA = "DNI Expiry Date (or Issue Date in the case of Permanent DNIs)"

const val EN_MENSAJE_FECHA_VACIA = "Date cannot be empty"

/**
 * The format 0000.00 is only described here. This file does not enforce it.
 */
const val EN_MENSAJE_FORMATO_INCORRECTO = "The box format is incorrect. The correct format is 0000.00"

const val EN_MENSAJE_HABILITAR_USUARIO = "To enable the user, you must log in with the user portfolio holder and renew the reference number"

/**
 * Ends with \n, so anything shown after it starts on a new line.
 */
const val EN_MENSAJE_HACER_INGRESO = "Remember that after presenting the declaration you must go to a financial institution to make the payment on time.\n"

const val EN_MENSAJE_IBAN_INCOMPLETO = "Incorrect number of digits in the IBAN"

const val EN_MENSAJE_IBAN_VACIO = "The last 5 digits of the IBAN cannot be empty"

const val EN_MENSAJE_IDENTIFICADO_CORRECTAMENTE_USUARIO = "The user {0} has been added."

const val EN_MENSAJE_INICIO_SESION = "You are going to sign in with this user"

const val EN_MENSAJE_INTENTAR_MAS_TARDE = "Check your connection settings or wait until you have coverage."

/**
 * Joined at "from the " + "management". The first literal's trailing space is the only separator.
 */
const val EN_MENSAJE_MOTIVO_ERROR_DISPOSITIVO_NO_ACTIVO = "This is because another mobile device has been activated or this device has been deactivated from the " +
    "management options available on the Tax Agency e-Office."

const val EN_MENSAJE_NIF_INCORRECTO = "Enter valid Tax ID"

const val EN_MENSAJE_NIF_VACIO = "DNI/NIE cannot be empty"

const val EN_MENSAJE_NO_IDENTIFICADO = "To access this feature, you must log in with a user. Do you want to sign in?"

const val EN_MENSAJE_NUMERO_DE_REFERENCIA_CADUCADO = "Your reference number has expired. Click on RENEW to obtain a new reference number or CANCEL to do so later."

const val EN_MENSAJE_NUMERO_DE_REFERENCIA_INCOMPLETO = "Incorrect number of characters in the reference number"

const val EN_MENSAJE_NUMERO_DE_REFERENCIA_INCORRECTO = "Please enter a correct reference number"

/**
 * Three literals form one message. Each break sits after a space ("logging ", "notices "), and
 * those spaces keep the words apart once concatenated.
 */
const val EN_MENSAJE_NUMERO_DE_REFERENCIA_TITULAR_CADUCADO = "The holder reference number of the portfolio has expired. You can renew it by logging " +
    "in with the username from the user portfolio (recommended), or you can disable the device for this holder (users and notices " +
    "will be deleted from this device)."

/**
 * {0} names the user with the incorrect reference number.
 */
const val EN_MENSAJE_NUMERO_DE_REFERENCIA_USUARIO_INCORRECTO = "The reference number of the user {0} is incorrect. The user has been removed from the APP."

const val EN_MENSAJE_NUMERO_DE_REFERENCIA_VACIO = "Reference number cannot be empty"

const val EN_MENSAJE_OBTENER_FECHA_DNI = "How to obtain the validity date of your DNI (or the date of issue if it is a permanent DNI)?"

const val EN_MENSAJE_OBTENER_FECHA_NIE = "How to obtain the support number of your NIE?"

/**
 * \n\n separates the subscription sentence from the category note. The backslash-escaped quotes
 * make "Analysis" appear in plain double quotes in the shown text.
 */
const val EN_MENSAJE_OPCIONES_ALTA_AVISOS = "To receive news alerts from the Tax Agency, you can select the category or categories of content that you are interested in.\n\n" +
    "The \"Analysis\" category includes analysis and opinion articles and documents, press releases and criteria, on a variety of tax and customs matters."

const val EN_MENSAJE_OTRO_DISPOSITIVO = "If you are going to access your tax return from another device, we recommend using this reference number."

const val EN_MENSAJE_PAGAR_FUERA_DE_PLAZO = "If you file the return after the deadline, you must pay the same day of filing to avoid that, in addition to the surcharge for late filing, another surcharge is required for not paying on the same day of filing."

const val EN_MENSAJE_PERFILES = "Select a user to go to their personal notices"

const val EN_MENSAJE_PIN_EN_APP = "The PIN requested is available on your Cl@vePin APP"

const val EN_MENSAJE_PIN_INCOMPLETO = "Incorrect number of characters in the PIN"

const val EN_MENSAJE_PIN_SMS = "An SMS has been sent you with the PIN requested to the mobile ending in ****"

const val EN_MENSAJE_PIN_VACIO = "PIN cannot be empty"

/**
 * The escaped \" marks show as ordinary double quotes around the application name.
 */
const val EN_MENSAJE_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO = "By accessing the \"Tax Agency\" mobile application, you acknowledge that you have read and agree to the privacy policy and terms of service."

/**
 * Six slots, where {0}/{1} are the filer and the four later slots name the two people filed for.
 * The <br /> and <b> tags only format the text if it is shown as HTML; otherwise they appear as
 * literal characters.
 */
const val EN_MENSAJE_PRESENTAR_DECLARACION_CONJUNTA = "{0} ({1})<br /><br />is going to file the Income Tax return<br /><br />" +
    "on behalf of <b>{2} ({3}) and {4} ({5})</b>, are you sure?"

/**
 * {0} takes an error code and {1} a value shown after "Date:", both inside the closing brackets.
 */
const val EN_MENSAJE_PROBLEMA_REINTENTAR = "There was an unexpected problem. Please try again later, or email us at helpdesk@mail.example [Error code: {0} Date: {1}]"

/**
 * Two literals joined at "with their " + "users". Keep the trailing space if the sentence is
 * reworded.
 */
const val EN_MENSAJE_RECORDAR_RENOVAR_NUMERO_DE_REFERENCIA_TITULAR = "Remember that you will not be able to make changes to the user portfolio for this holder or sign in with their " +
    "users on this device until the holder's reference number has been renewed."

const val EN_MENSAJE_RECUPERAR_ACTIVANDO_ESTE_DISPOSITIVO = "You can retrieve your users and alerts by activating any mobile device by logging in with the Cl@ve or electronic certificate of the first user"

/**
 * {0} names the user who must log in on the active device.
 */
const val EN_MENSAJE_SEGURIDAD_HABILITAR_USUARIO = "For your security, to enable the username, you must log in with the username {0} on the active device and renew the reference number."

const val EN_MENSAJE_SERVICIO_NO_DISPONIBLE = "The service you are trying to access is not available at this time. Please try again later."

const val EN_MENSAJE_SESION_CADUCADA = "For security, your session has expired after some time of inactivity. Please try again."

/**
 * Four slots in a fixed order: {0} and {1} follow "on" and "at", and {2} and {3} name the taxpayer
 * and the value in parentheses.
 */
const val EN_MENSAJE_SES_PREVIA_DETECTADA = "It has been detected that there is a work session saved on {0} at {1} and for the taxpayer {2} ({3})"

const val EN_MENSAJE_SIN_AVISOS = "No alerts to display"

const val EN_MENSAJE_SIN_INTERNET = "You have no Internet connection"

/**
 * {0} completes "Income Tax Return", so it carries the year.
 * EN_MENSAJE_SIN_OBLIGACION_DE_PRESENTAR_ACTUAL is the wording that has no year.
 */
const val EN_MENSAJE_SIN_OBLIGACION_DE_PRESENTAR = "According to the details in our files, you are not required to file your Income Tax Return {0}."

const val EN_MENSAJE_SIN_OBLIGACION_DE_PRESENTAR_ACTUAL = "According to the details in our files, you are not required to file an income tax return."

const val EN_MENSAJE_SIN_PERFILES = "Add a user to go to their personal notices"

/**
 * Ends with \n\n. If EN_MENSAJE_SIN_USUARIOS_IDENTIFICADOS2 is appended directly, the two appear
 * as separate paragraphs with no extra separator needed.
 */
const val EN_MENSAJE_SIN_USUARIOS_IDENTIFICADOS1 = "You currently do not have any identified users on this device.\n\n"

const val EN_MENSAJE_SIN_USUARIOS_IDENTIFICADOS2 = "Add the first username with Cl@ve PIN or with an electronic certificate to activate this device and retrieve the usernames and alerts that this username had previously."

const val EN_MENSAJE_SOPORTE_VACIA = "Document number cannot be empty"

const val EN_MENSAJE_SUSCRIBIR = "You can subscribe to receive news alerts on this device."

const val EN_MENSAJE_SUSCRIBIR_OTRAS = "Other news alerts subscriptions available."

const val EN_MENSAJE_SUSCRIPCION_MODIFICADA = "Subscription successfully modified."

/**
 * The singular counterpart of EN_MENSAJE_AVISOS_PENDIENTES, with the count of one written into the
 * text.
 */
const val EN_MENSAJE_UN_AVISO_PENDIENTE = "You have 1 unread notice"

/**
 * {0} is the removed user. The second sentence notes that the reference number stays valid, which
 * EN_USUARIO_ELIMINADO_CON_TITULAR also states for the holder case.
 */
const val EN_MENSAJE_USUARIO_ELIMINADO = "User {0} has been removed from this device. Please note that the reference number used for your identification or obtained through this APP remains valid."

/**
 * {0} is the deleted user and {1} the portfolio holder. EN_MENSAJE_USUARIO_ELIMINADO_DISPOSITIVO
 * uses the same order with a device in {1}.
 */
const val EN_MENSAJE_USUARIO_ELIMINADO_CARTERA = "User {0} deleted from the user portfolio of holder {1}"

const val EN_MENSAJE_USUARIO_ELIMINADO_DISPOSITIVO = "User {0} deleted from device {1}"

/**
 * {0} is the year the personal details relate to. EN_MENSAJE_VARIACION_DATOS_EJERCICIO_ACTUAL is
 * the wording that needs no year.
 */
const val EN_MENSAJE_VARIACION_DATOS = "Please note that any variation in your personal details in {0} must be notified on Renta Web."

const val EN_MENSAJE_VARIACION_DATOS_EJERCICIO_ACTUAL = "Please note that any variation in your personal details in the current fiscal year must be notified via Renta WEB."

/**
 * The \n at the end of the first literal puts the recovery reminder on its own line. {0} is the
 * holder.
 */
const val EN_MENSAJE_WALLET_DISPOSITIVO_DESACTIVADO = "The device has been disabled for the user portfolio of holder {0}.\n" +
    "Remember, you can recover this information from any mobile device by identifying the holder user and enabling the device."

const val EN_MIS_CERTIFICADOS_ELECTRONICOS = "My electronic certificates"

const val EN_MIS_DATOS_CENSALES = "My record"

const val EN_MIS_FIRMAS_PENDIENTES = "My pending signatures"

const val EN_MIS_NOTIFICACIONES = "My notifications"

const val EN_MODIFICAR_DECLARACION_WEB = "Amend in Renta web"

/**
 * Ends with \n after the second literal, so any text that follows starts on a fresh line. The
 * button names RENEW and CANCEL are part of the text.
 */
const val EN_MSG_NUMERO_DE_REFERENCIA_CADUCADO = "The reference number of username {0} has expired. Click RENEW to obtain a new reference number or CANCEL to " +
    "do so at another time.\n"

const val EN_NEGATIVA = "Negative"

const val EN_NFC_DEL_DNIE = "NFC DNIe"

const val EN_NFC_VERSION_ANDROID_MINIMA_VERSION = "To access by NFC using the electronic DNI it is necessary for your mobile device to have a version of Android 10 or higher. If you cannot update your version, you can access it through a software electronic certificate."

const val EN_NIE_SIN_PUNTOS = "NIE"

const val EN_NIF = "DNI/NIE"

const val EN_NO = "No"

const val EN_NOTA = "Note"

const val EN_NOTIFICACIONES_PUSH = "Push notifications"

const val EN_NO_ACTIVO_EN_APP_CLAVE = "Not active in APP Cl@ve"

const val EN_NO_CANCELAR = "NO, CANCEL"

const val EN_NO_EXISTE_AVISO_CATEGORIA = "There is no notice in the application for that category"

const val EN_NO_HA_PRESENTADO_DECLARACION_EJERCICIO = "The return for tax year {0} was not filed."

/**
 * The slot follows fixed characters inside the parentheses with no separator, so {0} is printed
 * directly against them.
 */
const val EN_NO_HA_SIDO_POSIBLE_UNIRSE_VIDEOASISTENCIA = "It was not possible to join video assistance. Please try again (ZO{0})"

const val EN_NO_OBLIGADO = "Please remember you are not obliged to file an Income Tax Return for this year. Are you sure?"

const val EN_NO_OBLIGADO_UPP = "NOT REQUIRED"

const val EN_NO_POSIBLE_CONTINUAR_PETICION_DE_AUTENTICACION = "It has not been possible to continue the authentication request with Cl@ve Móvil. We are sorry but you do not meet the requirements to access the service. Please contact our technical assistance service."

const val EN_NO_PUEDE_POR_FAVOR_ESPERE = "Can't you? Please wait a few seconds."

const val EN_NO_REGISTRADO_EN_CLAVE = "Not registered in Cl@ve"

const val EN_NO_RETIRES_EL_DNI_NI_MUEVAS = "Do not remove the DNI or move the mobile phone until the process has been completed."

const val EN_NO_SE_HA_PODIDO_LEER_CORRECTAMENTE_DNIE = "The DNIe could not be read correctly. Please try again."

const val EN_NO_TENGO_NUMERO_DE_REFERENCIA = "I don't have a reference number"

const val EN_NO_TIENES_DOCUMENTOS_FIRMADOS = "You have no signed documents"

const val EN_NO_TIENES_DOCUMENTOS_PENDIENTES_DE_FIRMA = "You have no documents pending signature"

const val EN_NO_TIENE_ACTIVADA_APP_CLAVE = "You have not activated the Cl@ve APP. Install the Cl@ve APP and activate with your DNI/NIE to continue."

const val EN_NO_VOLVER_A_MOSTRAR = "Do not show again"

const val EN_NUEVA_DECLARACION = "NEW TAX RETURN"

const val EN_NUMERO_COMPILACION = "Compilation number"

const val EN_NUMERO_DE_REFERENCIA = "Reference number"

const val EN_NUMERO_DE_REFERENCIA_CADUCADO = "The reference number has expired"

const val EN_NUMERO_DE_SOPORTE = "Document no."

const val EN_OBTENER_NUMERO_DE_REFERENCIA = "Get reference number"

const val EN_OBTENER_NUMERO_DE_REFERENCIA_CON = "Get reference number with"

const val EN_OBTENER_PIN = "Get Pin"

const val EN_ORGANO_GESTOR = "Managing body"

const val EN_OTRAS_NOVEDADES = "Other news"

const val EN_O_BIEN = "Or"

const val EN_PAGO_FRACCIONADO = "Split payment"

const val EN_PAGO_NO_FRACCIONADO = "Payment not in installments"

const val EN_PALABRA_ERROR = "Error"

/**
 * The first literal ends with ". " so the second sentence is separated once joined.
 */
const val EN_PARA_ACCEDER_AL_PIN = "To streamline receiving your PIN, we recommend installing and activating the Cl@ve PIN application. " +
    "If you have not installed the APP, please wait."

const val EN_PARA_ACCEDER_DEBES_INICIAR_SESION = "To access you must log in with an APP user"

const val EN_PARA_ACCEDER_INICIAR_SESION_CON_USUARIO_APP = "To access you must log in as an APP user."

/**
 * {0} is an error code inside the brackets. The split at "if this warning " + "persists" relies on
 * the trailing space.
 */
const val EN_PARA_CONTINUAR_SE_VA_A_REINICIAR_LA_TRAMITACION = "To continue, the processing of the draft/declaration will be restarted. Please try again and if this warning " +
    "persists, write to contact@mail.example [Error code: {0}]."

/**
 * The escaped quotes around OK and SIGN DOCUMENT show as plain double quotes. The captions are
 * fixed in the text, so renaming those controls means editing it here.
 */
const val EN_PARA_FINALIZAR_LA_FIRMA = "To finish signing the document, mark \"OK\" and click on \"SIGN DOCUMENT\""

const val EN_PARA_PODER_CONTINUAR = "To be able to continue signing the document, you must mark \"OK\"."

/**
 * The four STEP strings carry their numbers in the text, 1 to 4. Adding or removing a step means
 * renumbering these literals by hand.
 */
const val EN_PASO_1_ACTIVA_NFC = "STEP 1. ACTIVATE NFC"

const val EN_PASO_2_NUMERO_CAN = "STEP 2. CAN NUMBER"

const val EN_PASO_3_PEGA_EL_DNI = "STEP 3. ATTACH THE DNI TO YOUR MOBILE"

const val EN_PASO_4_INTRODUCE_CONTRASENIA = "STEP 4. ENTER YOUR PASSWORD"

/**
 * "2." here and "3." in EN_PASO_TRES_NO_CIERRE_ESTA_PANTALLA follow
 * EN_PASO_UNO_ACCEDER_DIRECTAMENTE's "1.". EN_STEPS_ACCEDE_CLAVE_MOVIL holds a combined three-step
 * text with the same last two steps.
 */
const val EN_PASO_DOS_CONFIRME_AUTENTICACION = "2. Confirm the authentication request in the APP."

const val EN_PASO_TRES_NO_CIERRE_ESTA_PANTALLA = "3. Do not close this screen, in a few seconds you will be automatically redirected."

const val EN_PASO_UNO_ACCEDER_DIRECTAMENTE = "1. Press to access directly with the APP."

const val EN_PENDIENTES = "Pending"

/**
 * The five-minute figure is only stated in the text. Nothing here times the request.
 */
const val EN_PETICION_DE_AUTENTICACION_CADUCADA = "The authentication request with Cl@ve Móvil has expired. More than 5 minutes have elapsed since you requested it. " +
    "If you wish, you can request another authentication request with Cl@ve Móvil."

const val EN_PIN = "PIN"

const val EN_POLITICA_DE_PRIVACIDAD = "Privacy policy"

const val EN_POLITICA_LINGUISTICA = "Language policy"

const val EN_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO = "Privacy Policy and Terms of Service"

const val EN_PORTAFIRMAS = "Signature holder"

const val EN_POR_FAVOR_HABILITA_NFC = "Please enable NFC technology on the mobile device and try again. It is usually found in the settings of your mobile device."

/**
 * Two sentences split into literals. The first ends with ". " to separate them.
 */
const val EN_POR_SU_SEGURIDAD_PROTEJA = "For your security, you need to protect your device by activating the screen lock (PIN, pattern, fingerprint, facial recognition, etc.). " +
    "You can do this from your device's Settings."

const val EN_PREGUNTA_CERRAR_SESION = "Log out?"

const val EN_PRESENTACION_DECLARACION = "Filing tax return"

const val EN_PRESENTACION_REALIZADA_CON_EXITO = "Your filing has been successful"

const val EN_PRESENTACION_REALIZADA_CORRECTAMENTE = "Filing completed correctly"

/**
 * Four slots: {0} and {1} name the person, {2} goes in the parentheses and {3} follows "Renta".
 * EN_PRESENTADA_DECLARACION_CONYUGE_HIJO_CONTINUA_SESION starts with \n, so appending it adds its
 * sentence on a new line.
 */
const val EN_PRESENTADA_DECLARACION_CONYUGE_HIJO = "It has been detected that {0} {1} ({2}) has already filed a Renta {3} tax return."

/**
 * The leading \n lets this sentence be joined straight after another message and still start on a
 * new line.
 */
const val EN_PRESENTADA_DECLARACION_CONYUGE_HIJO_CONTINUA_SESION = "\nYou can continue with the previously saved filer work session."

/**
 * Three slots: {0} is the taxpayer, {1} goes in the parentheses and {2} follows "Renta".
 * EN_PRESENTADA_DECLARACION_DECLARANTE_CONSULTA_Y_ACCESO begins with \n for appending after it.
 */
const val EN_PRESENTADA_DECLARACION_DECLARANTE = "It has been detected that the taxpayer {0} ({1}) has already filed a Renta {2} tax return."

const val EN_PRESENTADA_DECLARACION_DECLARANTE_CONSULTA_Y_ACCESO = "\nYou can check the processing status and access the taxpayer's filed returns."

const val EN_PRESENTAR_COMPLEMENTARIA = "Present Complementary"

const val EN_PRESENTAR_DECLARACION = "File tax return"

const val EN_PRESENTAR_DECLARACION_CONFIRMACION_MSG = "You are going to file the tax return, are you sure?"

/**
 * The same text as the concatenated EN_APORTAR_INFO_ADICIONAL_RENTA, written as one literal. The
 * two must be kept in step by hand.
 */
const val EN_PRESENTAR_DECLARACION_INFO_ADICIONAL_WEB = "In order to file your income tax return for the year {0} you must provide additional information through Renta WEB."

const val EN_PREVISUALIZAR_PDF = "PDF preview"

const val EN_PRIMER_PAGO_FRACCIONADO = "First payment by instalment:"

const val EN_PRIMER_PLAZO = "First term:"

const val EN_PROBLEMA_VERIFICAR_PASSWORD = "A problem has occurred. Please verify that the password you have entered is correct for that certificate and try again."

const val EN_PROCEDIMIENTO = "Procedure"

const val EN_PUEDES_ACCEDER_MEDIANTE_CERT_NFC = "You can access by means of an electronic certificate software imported into the APP or by NFC using the electronic DNI"

const val EN_PUEDES_OBTENER_EL_NUMERO_DE_REFERENCIA = "You can obtain the reference number by adding their username in the APP and accessing the processing of the draft/declaration again."

const val EN_PUEDES_SOLICITAR_EXPEDICION = "If you do not have an electronic DNI, you can apply for a new DNI to replace the identity document with no electronic certificates at a DNI Issuing Office."

/**
 * {0} names the spouse. EN_COMO_DESEA_IDENTIFICAR_AL_CONYUGE has the same wording without a slot,
 * and EN_PUEDE_IDENTIFICAR_HIJO_ANADIENDO is the child version.
 */
const val EN_PUEDE_IDENTIFICAR_CONYUGE_ANADIENDO = "You can identify the spouse {0} by adding their user (recommended) or with Cl@ve PIN. How would you like to identify them?"

const val EN_PUEDE_IDENTIFICAR_HIJO_ANADIENDO = "You can identify the child {0} by adding their user (recommended) or with Cl@ve PIN. How would you like to identify them?"

/**
 * The trailing space lets a number follow. Joined with a count and EN_REINTENTOS it reads, for 2,
 * "Leave 2 retries."; EN_QUEDA_UN_REINTENTO holds the wording for a single try.
 */
const val EN_QUEDA = "Leave "

const val EN_QUEDA_UN_REINTENTO = "1 try left"

const val EN_RATIFICAR_DOMICILIO_FISCAL = "Ratify tax address"

const val EN_RECOMENDABLE_COLOCAR_DNIE = "It is advisable to place the DNIe on a fixed surface with the mobile phone resting on it, moving it slowly until it indicates that it is reading the DNIe. From that moment on, the device must not be moved."

const val EN_RECUERDA_PARA_PODER_ACCEDER = "Remember that you must have an electronic DNI and a mobile device with NFC technology to access."

const val EN_RECUERDE_TRAS_PRESENTAR_DECLARACION = "Remember that after submitting the tax return you must make the payment by going to a bank with the payment document"

const val EN_REGISTRARSE_EN_CLAVE = "Register in Cl@ve"

const val EN_REGISTRESE_EN_CLAVE_DESDE_LA_APP = "1. Register in Cl@ve from the Cl@ve APP."

const val EN_REGISTRO_SELECCIONADO = "Record selected"

const val EN_REGULARIZACION_DAMA = "DAMA REGULARISATION"

const val EN_REINICIAR_APP = "Restart APP"

const val EN_REINTENTAR = "Retry"

const val EN_REINTENTAR_ENVIO_PIN_SMS = "Resend SMS"

/**
 * Starts with a space so it can follow a number directly.
 */
const val EN_REINTENTOS = " retries."

const val EN_RENOVAR = "Renew"

const val EN_RENOVAR_NUMERO_DE_REFERENCIA = "Renew reference number"

const val EN_RENOVAR_NUMERO_DE_REFERENCIA_CONYUGE = "Renew spouse reference number"

const val EN_RENTA_2020 = "2020 Income Tax"

const val EN_REQUISITOS_CARTERA_TITULAR = "Requirements to activate a user's device"

const val EN_RESULTADO_CERO = "Zero result"

const val EN_RESULTADO_DECLARACION = "Result of the tax return:"

const val EN_RESUMEN_DECLARACIONES = "Summary of Returns"

const val EN_SALIR = "Exit"

const val EN_SEGUNDO_PAGO_FRACCIONADO = "Second payment by instalment:"

const val EN_SEGUNDO_PLAZO = "Second term:"

const val EN_SELECCIONE = "Select"

const val EN_SELECCIONE_CERTIFICADO_ACCEDER = "Select the electronic certificate with which you want to access"

const val EN_SELECCIONE_DECLARACION_CONSULTAR = "Select the tax return you wish to consult in order to view the file with the tax return filed:"

const val EN_SELECCIONE_DECLARACION_PARA_TRAMITACION = "Select the tax return for which you want to continue processing and view its data"

const val EN_SELECCIONE_DECLARACION_PRESENTADA_CONSULTAR = "Select the income tax return you want to consult"

const val EN_SELECCIONE_EN_QUE_MARKET_DE_APLICACIONES = "Select in which application market you want to install the Cl@ve APP."

const val EN_SELECCIONE_MARKET = "Seleccione en qué market de aplicaciones desea valorar o escribir una reseña."

const val EN_SERVICIO_NIVEL_REGISTRO_PRESENCIAL = "The service you are accessing requires a level of registration in Cl@ve in person or with an electronic certificate or DNIe."

/**
 * "\n" + "\n" leaves a blank line before the instruction paragraph. ACCEPT is written into the
 * text as the button caption.
 */
const val EN_SESION_CONYUGE_NUMERO_DE_REFERENCIA_CADUCADO = "The spouse's session has expired and the user is not identified with a valid reference number in the APP.\n" +
    "\n" +
    "Click on ACCEPT to access the draft/declaration processing again where you can identify the spouse again."

/**
 * {0} and {1} name the person whose work session was saved, with {1} in parentheses.
 */
const val EN_SE_HAN_GUARDADO_CORRECTAMENTE = "The changes to the {0} ({1}) work session have been successfully saved."

const val EN_SE_HA_DADO_DE_ALTA = "You have registered this device for the notice receipt channel on the mobile APP"

const val EN_SE_HA_DESCONECTADO = "{0} has successfully logged out"

const val EN_SE_HA_PRODUCIDO_ERROR_INSTALAR_CERTIFICADO = "An error occurred while installing certificate. The certificate has not been installed"

/**
 * {0} is the document used to activate the Cl@ve APP.
 * EN_SE_RECOMIENDA_INSTALE_APP_CLAVE_PARA_ACCEDER has the same slot for the access case.
 */
const val EN_SE_RECOMIENDA_INSTALE_APP_CLAVE = "It is recommended that you install the Cl@ve APP and activate it with your {0} to be able to add your user with Cl@ve Móvil."

const val EN_SE_RECOMIENDA_INSTALE_APP_CLAVE_PARA_ACCEDER = "It is recommended that you install the Cl@ve APP and activate with your {0} to be able to access it with Cl@ve Móvil."

const val EN_SE_TE_PEDIRA_INTRODUCIR_CONTRASENIA = "You will be asked to enter the DNIe certificate password to complete access."

const val EN_SI = "Yes"

const val EN_SIGUIENTE = "Next"

const val EN_SIN_DECLARACION = "No tax return filed"

const val EN_SISTEMA_OPERATIVO = "Operating system"

const val EN_SI_AGOTA_EL_NUMERO_DE_INTENTOS = "If you exhaust the number of attempts, to reset the password you must go to a DNI issuance Office, for which it is not necessary to request a prior appointment."

/**
 * Contains <b> tags, so the leading clause is bold only when the text is shown as HTML.
 * EN_SI_NO_PUEDE_ACCEDER_CON_LA_APP_CLAVE_SEG is the counted-down form with a {0} seconds slot.
 */
const val EN_SI_NO_PUEDE_ACCEDER_CON_LA_APP_CLAVE = "<b>If you cannot access with the Cl@ve APP,</b> you can access with a PIN via SMS."

/**
 * {0} is a number of seconds. For 30 it reads "…in 30 seconds you can access with a PIN via SMS."
 * The bold tags match the version without a countdown.
 */
const val EN_SI_NO_PUEDE_ACCEDER_CON_LA_APP_CLAVE_SEG = "<b>If you cannot access with the Cl@ve APP,</b> in {0} seconds you can access with a PIN via SMS."

const val EN_SI_NO_PUEDE_ACCEDER_CON_LA_OPCION_ANTERIOR = "<b>If you cannot access with the previous option,</b> you can also continue with this other form of Mobile Key authentication."

/**
 * Bold HTML like the Cl@ve APP pair. EN_SI_NO_RECIBE_EL_SMS_SEG adds the {0} seconds countdown
 * before "you can request it again".
 */
const val EN_SI_NO_RECIBE_EL_SMS = "<b>If you do not receive the SMS,</b> you can request it again."

const val EN_SI_NO_RECIBE_EL_SMS_SEG = "<b>If you do not receive the SMS,</b> in {0} seconds you can request it again."

const val EN_SI_PRESENTAR = "YES, FILE"

const val EN_SI_TIENE_LA_APP_CLAVE = "If you have the Cl@ve APP active with your DNI/NIE on this mobile device:"

/**
 * Three literals with two slots: {0} is the taxpayer and {1} goes in the parentheses. The first
 * piece ends with \n before the question.
 */
const val EN_SOLICITAR_CALCULO_DECLARACION_INDIVIDUAL = "It has been detected that a joint return has already been filed for the taxpayer {0} ({1})  " +
    "or the most favourable is the joint one and the spouse has already filed it.\n" +
    "Indicate if you want to request the calculation of the taxpayer's individual return or continue in Renta WEB."

const val EN_SOLICITUD_DEVOLUCION_TRANSFERENCIA = "Request for return by transfer"

/**
 * Five literals, with "\n" + "\n" between the numbered steps, giving three paragraphs. The step
 * numbers 1 to 3 are written into the text.
 */
const val EN_STEPS_ACCEDE_CLAVE_MOVIL = "1. On your mobile device, tap on the notice or open the Cl@ve APP.\n" +
    "\n" +
    "2. Confirm the authentication request.\n" +
    "\n" +
    "3. Do not close this screen, in a few seconds you will be automatically redirected."

/**
 * A blank line, made by two separate "\n" pieces, divides the recommendation from the follow-up
 * sentence.
 */
const val EN_STEPS_RECOMIENDA_REGISTRO_CLAVE = "It is recommended that you register with Cl@ve by installing the Cl@ve APP.\n" +
    "\n" +
    "Once you have registered in Cl@ve, you can access with Cl@ve Móvil."

const val EN_SUBTITULO_AJUSTES_CARTERA = "Settings and information about the device and users"

const val EN_SUSCRIBIRSE = "SUBSCRIBE"

const val EN_SUSCRIBIRSE_A_TIPOS_DE_AVISOS = "Subscribe to types of alerts"

const val EN_SU_NUMERO_DE_REFERENCIA_ES = "Your reference number is"

const val EN_SWIFT = "SWIFT-BIC:"

const val EN_TENGO_UN_DNIE = "DO I HAVE A DNIe?"

const val EN_TERMINOS_DEL_SERVICIO = "Terms of service"

const val EN_TIPOS_AVISOS_RECIBIR = "Types of alerts you want to receive"

const val EN_TITULAR_2P = "Holder:"

const val EN_TITULO_NUMERO_DE_REFERENCIA_CADUCADO = "Expired reference number"

const val EN_TITULO_SES_TRABAJO = "Work session"

const val EN_TODAS_LAS_NOVEDADES = "All the latest news"

const val EN_TOTAL_ACUMULADO = "Accumulated total"

const val EN_TRAMITACION_BORRADOR = "Draft processing"

/**
 * The <b> span makes the second sentence bold only under HTML rendering.
 */
const val EN_TRAS_CONFIRMAR_LA_PETICION_EN_APP_CLAVE = "After confirming the request in the Cl@ve APP: <b>Do not close this screen, in a few seconds you will be redirected.</b>"

/**
 * Joined at "lower " + "right". The first literal's trailing space is needed.
 */
const val EN_TRAS_EMPEZAR_EL_PROCESO = "After starting the process, you will be asked for the CAN (card access number). It can be found in the lower " +
    "right corner of the front of the DNIe."

const val EN_ULTIMOS_5_DIGITOS_DEL_IBAN = "Last 5 digits of the IBAN"

const val EN_USUARIO = "User"

const val EN_USUARIOS = "Users"

const val EN_USUARIOS_EN_LA_APP = "Users on the APP"

const val EN_USUARIO_ACTIVO = "Active user"

const val EN_USUARIO_DE_LA_APP = "APP user"

const val EN_USUARIO_DE_LA_APP_NUMERO_DE_REFERENCIA = "APP user (reference number)"

const val EN_USUARIO_ELIMINADO = "User deleted"

/**
 * {0} is the removed user and {1} the device holder whose name takes the possessive "'s". The \n
 * puts the reminder on its own line.
 */
const val EN_USUARIO_ELIMINADO_CON_TITULAR = "User {0} has been removed from {1}'s active device.\n" +
    "Remember that the reference number used for identification or obtained through this APP is still valid."

const val EN_USUARIO_NO_ACTIVO = "Inactive user"

const val EN_USUARIO_TITULAR = "Active device user"

/**
 * Two sentences. The first literal ends with ". " to separate them when joined.
 */
const val EN_USURARIO_HA_RECHAZADO_PETICION = "The user has rejected the authentication request with Cl@ve Móvil from the Cl@ve APP. " +
    "If you wish, you can request another authentication request with Cl@ve Móvil."

const val EN_UTILIZA_TU_CREDENCIAL = "Use your credential"

const val EN_UTILIZA_TU_HUELLA = "Use your fingerprint"

/**
 * {0} is the start and {1} the end of the validity period, the same order as
 * EN_CERTIFICADO_EXPIRED uses.
 */
const val EN_VALIDO_DESDE_HASTA = "Valid from {0} to {1}"

const val EN_VALORAR_APLICACION = "Rate the APP"

const val EN_VA_A_ACTIVAR_DISPOSITIVO = "You are going to activate the device with the DNIe that you have accessed"

const val EN_VA_A_ANADIR_USUARIO = "You are going to add the user of the DNIe with which you have accessed"

/**
 * The two-person form of EN_MENSAJE_PRESENTAR_DECLARACION_CONJUNTA. It has four slots: {0}/{1} for
 * the filer and {2}/{3} for the person filed for, with the same HTML tags.
 */
const val EN_VA_PRESENTAR_DECLARACION_RENTA = "{0} ({1})<br /><br />is going to file the Income Tax return<br /><br />" +
    "on behalf of <b>{2} ({3})</b>, are you sure?"

const val EN_VERSION_APLICACION = "APP version"

const val EN_VER_DATOS_FISCALES = "See tax information"

const val EN_VER_DECLARACIONES = "See tax returns"

const val EN_VER_DECLARACION_PRESENTADA = "See tax return filed"

const val EN_VER_DOCUMENTO = "View document"

const val EN_VER_NOTA = "SEE NOTE"

const val EN_VISTA_PREVIA_PDF = "Preview PDF"

const val EN_VOLVER = "Back"

const val EN_VOLVER_MENU_RENTA = "RETURN TO THE INCOME TAX MENU"

const val EN_VOLVER_REALIZAR_PASOS = "For security, it is necessary to read the DNIe again with NFC"

/**
 * {0} is the user being signed in, mirroring EN_MENSAJE_CERRAR_SESION_USUARIO for logging out.
 */
const val EN_WALLET_MENSAJE_INICIO_SESION = "You are going to log in with the user {0}"

const val EN_YA_EXISTE_NIF = "Your DNI/ foreign national's identification number is now identified as a user."

/**
 * From here the names start again from the beginning of the alphabet, so the file holds two
 * separately sorted runs. Checking whether a key exists means looking in both.
 */
const val EN_ACCEDER_CERTIFICADO_ODNI = "Access with certificate or DNIe"

const val EN_ACCEDER_SEDE = "Go to the Electronic Office"

const val EN_ACCEDER_SIN_USUARIOS = "Continue without users"

const val EN_ACCEDER_TRAMITE = "Access the procedure"

const val EN_ACCEDER_TRAMITES = "Access procedures"

const val EN_ACCESO_A_LA_GESTION = "Access to the procedure"

const val EN_ACCESO_CON_CLAVE = "Access with Cl@ve PIN"

const val EN_ACTIVAR_CARTERA_DE_USUARIOS = "Activate user portfolio"

const val EN_AYUDA_CARTERA_LOCAL_DISPOSITIVO = "If you do not activate the device, users and alerts are only stored on this mobile device and are lost if you change device or delete the APP data."

const val EN_AYUDA_DNI_NIE = "DNI/NIE help"

/**
 * The three support-number help titles pair with EN_DETALLE_TARJETA_DE_EXTRANJERO,
 * EN_DETALLE_PERMISO_DE_RESIDENCIA and EN_DETALLE_CERTIFICADO_CIUDADANO_UNION_EUROPEA. The pairing
 * is only by meaning; nothing here links them.
 */
const val EN_AYUDA_NIE_1 = "Support number on the foreigner identity card"

const val EN_AYUDA_NIE_2 = "Support number on the residence permit"

const val EN_AYUDA_NIE_3 = "Support number on the European Union citizen certificate"

const val EN_AYUDA_QUE_ES_CARTERA_USUARIOS = "It is the list of users identified in the APP, with the news and personal alerts of each of them."

const val EN_AYUDA_QUIERO_ACTIVAR_DISPOSITIVO = "Identify the holder with Cl@ve Móvil, Cl@ve PIN or an electronic certificate. If you are not registered in Cl@ve, you can register from here."

const val EN_AYUDA_VENTAJAS_CARTERA_SERVIDORES_AEAT = "You will be able to recover users and alerts on another mobile device and receive the personal alerts of all users in the portfolio."

const val EN_AYUDA_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR = "Identify the same holder on this device and the users and alerts of the portfolio will be recovered."

const val EN_BAJAR = "Scroll down"

const val EN_CALCULO_MAS_FAVORABLE = "Most favourable calculation"

const val EN_CANAL_OFICIAL = "Official Tax Agency channel on YouTube"

const val EN_CARTERA_LOCAL_DISPOSITIVO = "Local portfolio on the device"

const val EN_CERTIFICADO_CIUDADANO_UNION_EUROPEA = "Registration certificate of a European Union citizen"

const val EN_CITA_PREVIA = "Appointment"

/**
 * The same question as EN_PUEDE_IDENTIFICAR_CONYUGE_ANADIENDO but with no name slot.
 */
const val EN_COMO_DESEA_IDENTIFICAR_AL_CONYUGE = "You can identify the spouse by adding their user (recommended) or with Cl@ve PIN. How would you like to identify them?"

const val EN_COMO_DESEA_REGISTRARSE_EN_CLAVE = "How would you like to register in Cl@ve?"

const val EN_CON_CERTIFICADO_O_DNIE_WEB = "With certificate or DNIe (web)"

const val EN_CONTACTAR = "Contact"

const val EN_CONTACTAR_COMENTARIO = "Send a comment or suggestion"

const val EN_CONTACTAR_PROBLEMA_ERROR = "Report a problem or error"

const val EN_CONYUGE_NO_COINCIDE = "The spouse does not match"

const val EN_CONYUGE_NO_REGISTRADO_CLAVE_IDENTIFICAR_REFERENCIA = "The spouse is not registered in Cl@ve. You can identify them by adding their user with a reference number or register them in Cl@ve."

const val EN_DATOS_ENVIADOS_CORRECTAMENTE = "The data has been sent successfully"

/**
 * The letter-plus-8-digits format is only described here and is not validated in this file. The
 * two sibling detail strings describe the other documents' formats the same way.
 */
const val EN_DETALLE_CERTIFICADO_CIUDADANO_UNION_EUROPEA = "The support number is at the top right of the certificate. It starts with the letter C followed by 8 digits."

const val EN_DETALLE_PERMISO_DE_RESIDENCIA = "The support number is printed on the card. It starts with a letter followed by 8 digits."

const val EN_DETALLE_TARJETA_DE_EXTRANJERO = "The support number is on the front of the card. It starts with the letter E followed by 8 digits."

const val EN_DNI_ANTERIOR_2015 = "DNI issued before 2015"

const val EN_DNI_POSTERIOR_2015 = "DNI issued from 2015"

const val EN_DONDE_ENCONTRAR_FECHA_DE_EXPEDICION = "Where is the date of issue? (permanent DNI)"

const val EN_DONDE_ENCONTRAR_FECHA_DE_VALIDEZ = "Where is the expiry date?"

const val EN_DONDE_ENCONTRAR_NUMERO_DE_SOPORTE = "Where is the support number?"

const val EN_EL_CONYUGE_NO_CONCUERDA_CON_GRADUADO = "The DNI/NIE entered does not match the spouse's on the return."

/**
 * The DNI date help strings split by issue period, with issue dates here and in EN_EXPEDICION_2,
 * and expiry dates in EN_FECHA_VALIDEZ_2 and EN_VALIDEZ_1.
 */
const val EN_EXPEDICION_1 = "Date of issue on a DNI issued from 2015"

const val EN_EXPEDICION_2 = "Date of issue on a DNI issued before 2015"

const val EN_FECHA_VALIDEZ_2 = "Expiry date on a DNI issued before 2015"

const val EN_HA_SELECCIONADO_COMO_TITULAR = "You have selected NNNNNNNN as the holder of the user portfolio. Do you want to continue?"

const val EN_IDENTIFICAR_CONYUGE_ACTIVAR_CARTERA = "To identify the spouse by adding their user you must activate the user portfolio. You can also identify them with Cl@ve PIN."

const val EN_INFORMACION_TELEFONICA = "Telephone information"

const val EN_MEDIANTE_CARTA = "By letter"

/**
 * The warning states that continuing deletes the APP data stored on the device.
 * EN_ACCEDER_SIN_USUARIOS is the matching caption.
 */
const val EN_MENSAJE_CONFIRMACION_ACCEDER_LOCAL = "If you continue without users, the data stored in the APP on this device will be deleted. Do you want to continue?"

const val EN_MENSAJE_CONYUGE_CON_REFERENCIA_CADUCADA = "The spouse's reference number has expired. If you want to access the calculation of the most favourable return, you can renew it."

const val EN_MENSAJE_CONYUGE_ELIMINADO = "The spouse's reference number is incorrect. Their user has been removed from the APP."

const val EN_MENSAJE_CONYUGE_IDENTIFICADO = "The spouse is identified. You can request the calculation of the most favourable return."

const val EN_MENSAJE_CONYUGE_NO_IDENTIFICADO = "To access the calculation of the most favourable return you must identify your spouse (as of 31/12/NNNN)."

const val EN_MENSAJE_CONYUGE_YA_IDENTIFICADO = "The spouse is already identified. You can choose the most favourable or the individual calculation."

const val EN_MENSAJE_NECESARIO_RENOVAR_REFERENCIA_CONYUGE = "The spouse's reference number must be renewed to calculate the most favourable return."

const val EN_MENSAJE_RATIFICAR_DOMICILIO_CONYUGE = "To continue, the spouse must ratify their tax address."

/**
 * Describes the APP's data use. It is only text; this file does not collect anything.
 */
const val EN_MENSAJE_RECOGIDA_DATOS = "The APP only uses the data you provide and the device data to identify you, provide the Tax Agency services and send you alerts."

const val EN_MENSAJE_TITULAR_DEBE_ESTAR_REGISTRADO_CLAVE = "The first user identified on the device, the holder, must be registered in Cl@ve."

const val EN_MENSAJE_USUARIO_NO_REGISTRADO_CLAVE = "The user is not registered in Cl@ve."

const val EN_MOSTRAR_OPCION_MAS_FAVORABLE = "Show the most favourable option"

const val EN_NIF_2P = "DNI/NIE:"

const val EN_NO_CUMPLE_CONDICIONES = "The user does not meet the conditions to access this procedure with a reference number."

const val EN_NO_OBSTANTE_CERTIFICADO = "However, you can access with an electronic certificate or DNIe."

/**
 * One of two "cannot be the holder" reasons. EN_NO_TITULABLE_REFERENCIA_ERRONEA gives the other,
 * for a wrong reference number.
 */
const val EN_NO_TITULABLE_NO_CLAVE = "This user cannot be the holder because they are not registered in Cl@ve"

const val EN_NO_TITULABLE_REFERENCIA_ERRONEA = "This user cannot be the holder because their reference number is wrong"

const val EN_PERMISO_DE_RESIDENCIA = "Residence permit"

const val EN_PODRA_ACCEDER_CERTIFICADO_O_DNIE = "You will be able to access with an electronic certificate or DNIe from the Electronic Office."

const val EN_PODRA_ACCEDER_TRAMITES = "If you register in Cl@ve, you will be able to access the procedures from the APP."

const val EN_POR_SU_SEGURIDAD_SELECCIONE_USUARIO_CLAVE = "For your security, select the holder of the device. They must be registered in Cl@ve."

const val EN_POR_VIDEOLLAMADA = "By video call"

const val EN_PREFIERO_CALCULO_INDIVIDUAL = "I prefer the individual calculation"

const val EN_PROBLEMA_AL_CONECTAR = "There was a problem connecting. Please try again later."

const val EN_PUEDE_CERTIFICADO_O_DNIE = "You can access this procedure with an electronic certificate or DNIe."

const val EN_QUE_ES_CARTERA_USUARIOS = "What is the user portfolio?"

const val EN_QUIERO_ACTIVAR_DISPOSITIVO = "I want to activate this device"

const val EN_RATIFICAR = "Ratify"

const val EN_REALIZAR_CALCULO_FAVORABLE_IDENTIFICAR_CONYUGE = "To calculate the most favourable return you must identify your spouse."

const val EN_RECOGIDA_Y_USO_DE_DATOS = "Data collection and use"

const val EN_REFERENCIA_INCORRECTA = "Incorrect reference number"

const val EN_REGISTRAR_EL_CONYUGE_EN_CLAVE = "Register the spouse in Cl@ve"

const val EN_SE_RECOMIENDA_INICIAR_SESION = "We recommend signing in with the user to access the procedure."

const val EN_SI_NO_ESTA_REGISTRADO_EN_CLAVE = "If a user is not registered in Cl@ve, tap it to see how to register."

const val EN_SI_SE_REGISTRA_EN_CLAVE_PODRA = "If you register in Cl@ve, you will be able to access this procedure from the APP."

const val EN_SOPORTE_AEAT = "Tax Agency support"

const val EN_SUBTITULO_CONTACTAR_CORREO_ELECTRONICO = "By email"

const val EN_SUBTITULO_VALORAR = "Rate the APP in the app store"

const val EN_TAMBIEN_PUEDE_CERTIFICADO_O_DNIE = "You can also access with an electronic certificate or DNIe from the Electronic Office."

const val EN_TARJETA_DE_EXTRANJERO = "Foreigner identity card (TIE)"

const val EN_TELEFONOS_CONTACTO_AEAT = "Tax Agency contact telephone numbers"

const val EN_TENGO_UN_DNI = "I have a DNI"

const val EN_TENGO_UN_NIE = "I have a NIE"

const val EN_TITULAR_DE_LA_CARTERA = "Portfolio holder"

const val EN_TITULO_CONYUGE_NO_IDENTIFICADO = "Spouse not identified"

/**
 * Like EN_CANAL_OFICIAL, this names a public service channel only as a label. No link is held
 * here.
 */
const val EN_TWITTER_AEAT = "Official support account on Twitter"

const val EN_USUARIO_DEBE_RENOVAR_REFERENCIA = "The user must renew their reference number"

const val EN_USUARIO_NO_REGISTRADO_MSG = "The user is not registered in Cl@ve"

const val EN_VALIDEZ_1 = "Expiry date on a DNI issued from 2015"

const val EN_VENTAJAS_CARTERA_TITULAR = "Advantages of activating the device"

const val EN_VER_REFERENCIA = "View reference number"

const val EN_VIDEOS_AYUDA = "Help videos"

const val EN_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR = "I already have another active device with the same holder"

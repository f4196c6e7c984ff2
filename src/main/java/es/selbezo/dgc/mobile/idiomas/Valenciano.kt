/*
 * Defines the app's user-facing text in Valencian as top-level compile-time string constants, one
 * per message, each named VA_ plus a key. There is no state or behaviour here: each member is a
 * const val String, so the compiler inlines the value at every use site, and an edited value
 * reaches only code rebuilt against this file. Some values are whole sentences, while others are
 * fragments with trailing or leading spaces or line breaks that sit next to other text or values.
 * Several carry indexed placeholders such as {0} and {1}, which need arguments substituted before
 * display, and a few embed HTML tags.
 */
package es.selbezo.dgc.mobile.idiomas

const val VA_EL_DISPOSITIVO_NO_DISPONE_NFC = "El dispositiu m\u00f2bil no disposa de tecnologia NFC per a accedir al DNIe. Ho pot intenter en un altre dispositiu m\u00f2bil o amb certificat electr\u00f2nic prgramari."
const val VA_OBTENER_PIN = "Obtindre PIN"
/**
 * No placeholder here: the run of asterisks after the last word is literal text. The message
 * therefore shows the mask itself rather than any digits, unlike VA_MENSAJE_ENVIADO_SMS, which
 * ends open so a value can be appended.
 */
const val VA_MENSAJE_PIN_SMS = "Se li ha enviat un SMS amb el PIN sollicitat al n\u00famero de m\u00f2bil acabat en *****"
const val VA_MENSAJE_OTRO_DISPOSITIVO = "Si accedir\u00e0 a la seua declaraci\u00f3 en un altre dispositiu es recomana utilitzar este n\u00famero de refer\u00e8ncia."
const val VA_MENSAJE_PAGAR_FUERA_DE_PLAZO = "Si presenteu la declaraci\u00f3 fora de termini haureu de pagar el mateix dia de la presentaci\u00f3 per evitar que, a m\u00e9s del rec\u00e0rrec per presentaci\u00f3 fora de termini, se us exigeixi un altre rec\u00e0rrec per no ingressar el mateix dia de la presentaci\u00f3."
/**
 * Singular form, with the count written into the text. The plural VA_MENSAJE_AVISOS_PENDIENTES
 * takes the count through {0}. For a count of 1 this fixed string gives the grammatical form; for
 * 3 the plural gives "Té 3 avisos sense llegir".
 */
const val VA_MENSAJE_UN_AVISO_PENDIENTE = "T\u00e9 1 av\u00eds sense llegir"
/**
 * {0} sits inside parentheses after the word for user, so the single argument is shown bracketed.
 * If no argument is substituted, the braces appear literally in the sentence.
 */
const val VA_MENSAJE_AJUSTES_AVISOS_PERSONALES = "Dispositius m\u00f2bils on es troba identificat el seu usuari ({0}) i on rebr\u00e0 els avisos personals"
/**
 * The exercise year goes into {0} just before the closing colon. Because the text ends with that
 * colon, it reads as an introduction to whatever list is shown after it.
 */
const val VA_MENSAJE_DECLARACIONES_PRESENTADAS = "Aquestes s\u00f3n les declaracions que ja ha presentat en l'exercici {0}:"
const val VA_MENSAJE_NO_IDENTIFICADO = "Per a accedir a aquesta funcionalitat ha d'identificar-se amb un usuari. Vol iniciar sessi\u00f3?"
/**
 * Takes one argument, the user, in {0}. The sentence ends right after it, so no punctuation
 * follows the substituted value.
 */
const val VA_MENSAJE_IDENTIFICADO_CORRECTAMENTE_USUARIO = "S'ha afegit l'usuari {0}"
const val VA_INICIE_SESION_TITULAR = "Per seguretat, per a iniciar sessi\u00f3 amb este usuari \u00e9s necessari que abans inicie sessi\u00f3 amb l'usuari titular del dispositiu."
const val VA_GESTIONAR_MI_USUARIO_WEB = "Gestionar el meu usuari (seu)"
/**
 * Needs one argument, the user, in {0}. The capitalised words RENOVAR and CANCEL·LAR are written
 * into the text and match the labels VA_RENOVAR and VA_CANCELAR only by wording, so changing
 * either label does not update this sentence.
 */
const val VA_MSG_NUMERO_DE_REFERENCIA_CADUCADO = "El n\u00famero de refer\u00e8ncia de l'usuari {0} est\u00e0 caducat. Polse a RENOVAR per a obtindre un nou n\u00famero de refer\u00e8ncia o a CANCEL\u00b7LAR per a realitzar-lo en un altre moment."
const val VA_HUBO_UN_PROBLEMA_INESPERADO = "Va haver-hi un problema inesperat"
const val VA_NUMERO_DE_SOPORTE = "N\u00fam. de suport"
/**
 * The 24-character length is part of the wording only, with no placeholder. Any change to the
 * accepted length has to be written into this text separately.
 */
const val VA_MENSAJE_ERROR_CUENTA_ESPANOLA = "El compte bancari ha de ser espanyola i contindre 24 car\u00e0cters"
/**
 * One argument in {0}, placed after the article al. The \n\n splits the text into two paragraphs,
 * with the warning starting the second. In a view that ignores line breaks, the two paragraphs run
 * together.
 */
const val VA_ADD_USUARIO_ACTIVAR_DISP_MENSAJE = "Per a poder identificar al {0} amb el seu n\u00famero de refer\u00e8ncia, ha d'activar este dispositiu identificant a l'usuari titular. \n\nAtenci\u00f3! Eixir\u00e0 del proc\u00e9s de tramitaci\u00f3, una vegada activat el dispositiu, haur\u00e0 de tornar a accedir a la tramitaci\u00f3 de l'esborrador / declaraci\u00f3 de Renda."
/**
 * Ends with a space, so a value appended straight after it, such as an identifier, is separated
 * from the last word without extra code. Trimming this value would join the two.
 */
const val VA_IDENTIFICAR_USUARIO = "Identificar usuari "
const val VA_MENSAJE_FECHA_VACIA = "La data no pot estar buida"
/**
 * {0} closes the sentence after the preposition de, so the argument reads as the name or
 * identifier that follows that word.
 */
const val VA_MENSAJE_DISPOSITIVO_ACTIVADO_CON_NOMBRE = "S'ha activat este dispositiu de {0}"
const val VA_MENSAJE_RECORDAR_RENOVAR_NUMERO_DE_REFERENCIA_TITULAR = "Recorde que en este dispositiu no podr\u00e0 fer canvis sobre els usuaris ni iniciar sessi\u00f3 fins que haja renovat el n\u00famero de refer\u00e8ncia de l'usuari del dispositiu actiu."
const val VA_USUARIO_TITULAR = "Usuari del dispositiu actiu"
/**
 * Two arguments: {0} is the start and {1} the end of the validity range, in that order. The text
 * fixes which slot follows which word, so swapping the arguments prints the range backwards.
 */
const val VA_VALIDO_DESDE_HASTA = "V\u00e0lid des de {0} fins a {1}"
/**
 * {0} sits between l'usuari and del dispositiu actiu, so the user's name or identifier is inserted
 * mid-sentence.
 */
const val VA_MENSAJE_SEGURIDAD_HABILITAR_USUARIO = "Per la seua seguretat, per a habilitar l'usuari ha d'iniciar sessi\u00f3 amb l'usuari {0} del dispositiu actiu i renovar el seu n\u00famero de refer\u00e8ncia."
const val VA_MENSAJE_NUMERO_DE_REFERENCIA_TITULAR_CADUCADO = "El n\u00famero de refer\u00e8ncia del titular de la cartera est\u00e0 caducat. Pot renovar-la iniciant sessi\u00f3 amb l'usuari des de la cartera d'usuaris (recomanat) o pot desactivar el dispositiu per a este titular (s'eliminaran els usuaris i avisos d'este dispositiu)."
const val VA_ACEPTAR = "Acceptar"
/**
 * The trailing space lets the phone digits be appended directly: this value followed by 1234 ends
 * "acabat en 1234". VA_MENSAJE_ENVIADO_OTRO_SMS has the same open ending, worded for a resent PIN.
 */
const val VA_MENSAJE_ENVIADO_SMS = "Enviat SMS amb el PIN al n\u00famero de tel\u00e8fon acabat en "
/**
 * Unlike the SMS messages, this fragment ends on a word with no trailing space or placeholder.
 * Anything joined after it needs its own leading separator.
 */
const val VA_MENSAJE_ELIMINAR_USUARIO = "Eliminar\u00e0 d'aquest dispositiu l'usuari"
/**
 * Two arguments: {0} is the user and {1} the device. The question mark closes the sentence after
 * the device name.
 */
const val VA_MENSAJE_ELIMINAR_DISPOSITIVO = "Vol eliminar l'usuari {0} del dispositiu {1}?"
/**
 * The <b> pair bolds the opening clause only where the text is rendered as HTML; in a plain text
 * view the tags show as written. {0} takes a number of seconds, and VA_SI_NO_RECIBE_EL_SMS is the
 * same sentence with no countdown.
 */
const val VA_SI_NO_RECIBE_EL_SMS_SEG = "<b>Si no rep el SMS,</b> en {0} segons podr\u00e0 tornar a sol\u00b7licitar-lo."
const val VA_SI_NO_RECIBE_EL_SMS = "<b>Si no rep el SMS,</b> pot tornar a sol\u00b7licitar-lo."
const val VA_MENSAJE_ENVIADO_OTRO_SMS = "Enviat SMS amb un altre PIN al n\u00famero de tel\u00e8fon acabat en "
const val VA_MENSAJE_AVISO_ELIMINADO_CORRECTAMENTE = "S'ha eliminat correctament l'av\u00eds"
const val VA_IDENTIFICARME = "Identificar-me"
/**
 * Two arguments in order: {0} is the removed user and {1} the holder of the wallet it was removed
 * from.
 */
const val VA_MENSAJE_USUARIO_ELIMINADO_CARTERA = "S'ha eliminat l'usuari {0} de la cartera amb titular {1}"
/**
 * {0} opens the sentence, so the substituted value becomes its subject and keeps whatever
 * capitalisation the argument carries.
 */
const val VA_DNI_NIE_NO_ESTA_ACTIVO_EN_CLAVE = "{0} no est\u00e0 actiu en l'APP Cl@ve."
const val VA_ELIMINAR_AVISO = "Eliminar av\u00eds?"
const val VA_MENSAJE_SESION_CADUCADA = "Per seguretat, la seua sessi\u00f3 ha expirat despr\u00e9s d'un temps d'inactivitat. Per favor, reintente-ho de nou."
const val VA_ELIMINAR = "Eliminar"
const val VA_MENSAJE_SIN_AVISOS = "No hi ha avisos per mostrar"
const val VA_CANCELAR = "Cancel\u00b7lar"
const val VA_MENSAJE_ELIMINAR_AVISOS = "Eliminar\u00e0 els avisos d'aquest dispositiu"
/**
 * {0} is the user and {1} the device, the same order as VA_MENSAJE_ELIMINAR_DISPOSITIVO.
 */
const val VA_MENSAJE_USUARIO_ELIMINADO_DISPOSITIVO = "S'ha eliminat a l'usuari {0} del dispositiu {1}"
const val VA_MENSAJE_INTENTAR_MAS_TARDE = "Revise els ajusts de connexi\u00f3 o espere a tindre cobertura"
/**
 * Two arguments: {0} is the user, and {1}, in parentheses after it, is a second detail of the same
 * user.
 */
const val VA_MENSAJE_ERROR_DISPOSITIVO_NO_ACTIVO = "Este dispositiu m\u00f2bil no \u00e9s el que est\u00e0 activat per a l'usuari {0} ({1})."
const val VA_CERRAR = "Tancar"
/**
 * {0} takes an error code and is the only placeholder. The contact address before it is fixed text
 * inside the string, so changing it means editing this value.
 */
const val VA_PARA_CONTINUAR_SE_VA_A_REINICIAR_LA_TRAMITACION = "Per a continuar es va reiniciar la tramitaci\u00f3 de l'esborrador / declaraci\u00f3. Per favor, intente-ho de nou i en cas de persistir este av\u00eds escriga a help@mail.example [Codi d'error: {0}]."
const val VA_MENSAJE_SIN_INTERNET = "No t\u00e9 connexi\u00f3 a Internet"
/**
 * Names the ACCEDIR button in capitals. That wording is tied to VA_ACCEDER only by hand.
 */
const val VA_DECLARACION_MODIFICADA_POSTERIORMENTE = "La declaraci\u00f3 ha sigut modificada amb posterioritat a l'acc\u00e9s per l'APP. Per favor, polse a ACCEDIR per a obtindre la versi\u00f3 actualitzada de la seua declaraci\u00f3."
const val VA_GUARDAR = "Guardar canvis"
/**
 * One argument, {0}, the user. The two option names in capitals repeat the text of VA_RENOVAR and
 * VA_LO_HARE_EN_OTRO_MOMENTO in upper case. They are separate literals, so renaming a button
 * leaves this sentence unchanged.
 */
const val VA_MENSAJE_ERROR_NUMERO_DE_REFERENCIA_TITULAR_CADUCADO = "El n\u00famero de refer\u00e8ncia de l'usuari {0} del dispositiu actiu est\u00e0 caducat. Pot seleccionar RENOVAR per a obtindre un nou n\u00famero de refer\u00e8ncia o en HO FAR\u00c9 EN UN ALTRE MOMENT per a seleccionar a un altre usuari."
const val VA_INICIAR_SESION = "Iniciar sessi\u00f3"
/**
 * The longer of two continue-session texts. VA_CONTINUAR_SESION_TRABAJO_GUARDADA says the same
 * thing without the part about the other members of the family unit.
 */
const val VA_CONTINUAR_SESION_TRABAJO = "Pot continuar per accedir a la sessi\u00f3 de treball guardada pr\u00e8viament i accedir a les declaracions individuals de la resta de membres de la seua unitat familiar."
const val VA_DOCUMENTO_FIRMADO = "Document signat"
const val VA_ES_NECESARIO_QUE_ACTUALICE_APP_CLAVE_PARA_ACCEDER = "\u00c9s necessari que actualitze l'APP Cl@ve PIN a la nova versi\u00f3 de l'APP Cl@ve i s'active amb el seu {0} per a poder accedir amb Cl@ve M\u00f2bil."
const val VA_CON_CLAVE_PIN = "AMB CL@VE PIN"
/**
 * Document type names such as this one and VA_DNI_SIN_PUNTOS are the same word as in the key.
 * VA_NIF joins both with a slash, and VA_NIF_2P adds a colon.
 */
const val VA_NIE_SIN_PUNTOS = "NIE"
const val VA_AREA_PERSONAL = "\u00c0rea personal"
const val VA_AYUDA_USUARIO_TITULAR = "\u00c9s el primer usuari que s'ha identificat al dispositiu i identifica de forma un\u00edvoca el dispositiu actiu i la relaci\u00f3 d'usuaris i avisos de novetats i personals de cadascun. Per la seua seguretat, s'ha d'identificar amb Cl@ve PIN o amb un certificat electr\u00f2nic."
const val VA_DECLARACION_CONJUNTA = "Declaraci\u00f3 conjunta:"
const val VA_OTRAS_NOVEDADES = "Altres novetats"
/**
 * The count of IBAN digits appears as a literal 5 here, in VA_MENSAJE_CUENTA_BANCARIA and in
 * VA_ULTIMOS_5_DIGITOS_DEL_IBAN. The three are independent strings and have to be edited together
 * if the number changes.
 */
const val VA_MENSAJE_IBAN_VACIO = "Els 5 \u00faltims d\u00edgits de l'IBAN no poden estar buits"
const val VA_MENSAJE_PIN_INCOMPLETO = "El nombre de car\u00e0cters del PIN no \u00e9s correcte"
const val VA_PENDIENTES = "Arracades"
const val VA_USUARIO_ACTIVO = "Usuari actiu"
const val VA_ACCEDER_CON_USUARIO = "Accedir amb usuari"
const val VA_DIFERENCIAS = "Difer\u00e8ncies:"
const val VA_SE_RECOMIENDA_INSTALE_APP_CLAVE = "Es recomana que instal\u00b7le l'APP Cl@ve i s'active amb el seu {0} per a poder afegir el seu usuari amb Cl@ve M\u00f2bil."
const val VA_EN_CARPETA = "en la carpeta"
/**
 * {0} is the wallet holder. The \n starts the reminder about recovering the data on its own line.
 */
const val VA_MENSAJE_WALLET_DISPOSITIVO_DESACTIVADO = "S'ha desactivat el dispositiu per a la cartera d'usuaris del titular {0}.\nRecordeu que podeu tornar a recuperar aquesta informaci\u00f3 en qualsevol dispositiu m\u00f2bil identificant l'usuari titular i activant el dispositiu."
const val VA_SERVICIO_NIVEL_REGISTRO_PRESENCIAL = "El servei al qual est\u00e0 accedint requereix un nivell de registre en Cl@ve presencial o amb certificat electr\u00f2nic o DNIe."
const val VA_MENSAJE_PIN_VACIO = "El PIN no pot estar buit"
/**
 * {0} is the user whose reference number was rejected, and the sentence then reports that user's
 * removal.
 */
const val VA_MENSAJE_NUMERO_DE_REFERENCIA_USUARIO_INCORRECTO = "El n\u00famero de refer\u00e8ncia de l'usuari {0} \u00e9s incorrecte. s'ha eliminat a l'usuari de l'APP."
/**
 * Two arguments: {0} is the removed user and {1} the device owner. The \n puts the note that the
 * reference number stays valid on a new line.
 */
const val VA_USUARIO_ELIMINADO_CON_TITULAR = "L'usuari {0} ha sigut eliminat del dispositiu actiu de {1}.\nRecuerde que el n\u00famero de refer\u00e8ncia utilitzat per a la seua identificaci\u00f3 o obtingut mitjan\u00e7ant esta APP continua sent v\u00e0lid."
const val VA_USUARIOS = "Usuaris"
const val VA_NO_HA_PRESENTADO_DECLARACION_EJERCICIO = "No heu presentat la declaraci\u00f3 en l'exercici {0}."
/**
 * Same sentence as VA_ES_NECESARIO_QUE_ACTUALICE_APP_CLAVE_PARA_ACCEDER except for the final
 * purpose clause. Both take one argument in {0}, placed after el seu.
 */
const val VA_ES_NECESARIO_QUE_ACTUALICE_APP_CLAVE = "\u00c9s necessari que actualitze l'APP Cl@ve PIN a la nova versi\u00f3 de l'APP Cl@ve i s'active amb el seu {0} per a poder afegir el seu usuari amb Cl@ve M\u00f2bil."
const val VA_ACERCA_DE = "Sobre"
const val VA_COMUNICAR_INCIDENCIA = "Comunicar incid\u00e8ncia"
/**
 * Ends with a trailing \n after the last sentence, so text placed right after it starts on a new
 * line. The \n\n in the middle separates its two paragraphs.
 */
const val VA_CALCULAR_CONJUNTA_INFO_ADICIONAL_WEB = "Per poder calcular la declaraci\u00f3 conjunta, ha d'aportar informaci\u00f3 addicional a trav\u00e9s de Renda WEB.\n\nIndique si vol sol\u00b7licitar el c\u00e0lcul de la declaraci\u00f3 individual del declarant o continuar en Renda WEB.\n"
/**
 * \n\n separates the recommendation from the follow-up sentence, giving two paragraphs.
 */
const val VA_STEPS_RECOMIENDA_REGISTRO_CLAVE = "Es recomana que es registre en Cl@ve instal\u00b7lant l'APP Cl@ve.\n\nUna vegada s'haja registrat en Cl@ve, podr\u00e0 accedir amb Cl@ve M\u00f2bil."
const val VA_ANADIR_CERTIFICADO = "Afegir certificat"
const val VA_USUARIO_DE_LA_APP = "Usuari de l'APP"
const val VA_MENSAJE_CUENTA_BANCARIA_VACIA = "El compte bancari no pot estar buit"
const val VA_MENSAJE_NUMERO_DE_REFERENCIA_INCORRECTO = "Introdu\u00efsca un n\u00famero de refer\u00e8ncia correcte"
const val VA_COMUNIDAD_AUTONOMA = "Comunitat Aut\u00f2noma"
const val VA_RESUMEN_DECLARACIONES = "Resum de declaracions"
const val VA_FECHA_DNI_NUMERO_SOPORTE = "Data del DNI o n\u00fam. de suport"
const val VA_MENSAJE_ACCEDER_CERTIFICADO_DNI_ELECTRONICO = "Per a continuar ha d'accedir amb el seu certificat electr\u00f2nic o DNI electr\u00f2nic."
const val VA_AVISOS_PERSONALES = "Avisos personals"
const val VA_NO_ACTIVO_EN_APP_CLAVE = "No actiu en APP Cl@ve"
const val VA_MANTEN_PEGADO_DNI_TODO_EL_PROCESO = "Mantinga enganxat el DNI durant tot el proc\u00e9s, incl\u00f2s el pas d'introduir la seua contrasenya, fins que s'indique el resultat del proc\u00e9s."
/**
 * The single \n breaks between the requirement on the first user and the note about the
 * per-opening unlock factor.
 */
const val VA_AYUDA_REQUISITOS_CARTERA_SERVIDORES_AEAT = "El primer usuari que s'identifique al dispositiu ha d'estar registrat a Cl@ve o amb el certificat electr\u00f2nic.\nSi el dispositiu est\u00e0 actiu, per la seua seguretat, en cada obertura de l'APP se sol\u00b7licitar\u00e0 el factor d'autenticaci\u00f3 de l'usuari al dispositiu (patr\u00f3, PIN, empremta dactilar, reconeixement facial, etc.)."
/**
 * {0} fills only the year that follows a fixed day and month written into the text, so the
 * argument is a year alone. VA_MENSAJE_CONYUGE_NO_IDENTIFICADO states the same reference point
 * with the year as a literal run of letters instead of a placeholder.
 */
const val VA_CONYUGE_IDENTIFICACION_CALCULO_FAVORABLE = "Per poder accedir al c\u00e0lcul de la declaraci\u00f3 m\u00e9s favorable, pot identificar el seu c\u00f2njuge (el 31/12/{0})"
/**
 * Three arguments: {0} is the year after Renda, {1} the filer's name, and {2}, in parentheses, a
 * further identifier of the same person.
 */
const val VA_EXISTE_DECLARACION_PRESENTADA = "S'ha detectat que hi ha alguna declaraci\u00f3 de Renda {0} presentada per al declarant {1} ({2})."
const val VA_MENSAJE_PIN_EN_APP = "El PIN sol\u00b7licitat est\u00e0 disponible en l'APP de Cl@vePIN"
const val VA_AYUDA_GESTIONAR_USUARIO_NAVEGADOR = "Tamb\u00e9 pot gestionar el dispositiu actiu de l'usuari i la relaci\u00f3 d'usuaris i avisos des de la Seu Electr\u00f2nica de l'Ag\u00e8ncia Tribut\u00e0ria."
const val VA_NUMERO_DE_REFERENCIA = "N\u00famero de refer\u00e8ncia"
const val VA_MIS_FIRMAS_PENDIENTES = "Les meves signatures pendents"
const val VA_ACCEDER_POR_SMS = "Accedir per Sms"
const val VA_AYUDA_CARTERA_SERVIDORES_AEAT = "Tots els usuaris i avisos estan emmagatzemats i se sincronitzen de forma segura als servidors de l'AEAT.\nSi canvia de dispositiu m\u00f2bil, podr\u00e0 recuperar de manera senzilla la relaci\u00f3 d'usuaris i avisos si s'identifica amb Cl@ve PIN o amb un certificat electr\u00f2nic el primer usuari del dispositiu"
const val VA_MENSAJE_SOPORTE_VACIA = "El n\u00famero de suport no pot estar buit"
const val VA_IMPORTANTE = "IMPORTANT:"
const val VA_INFORMACION_TTO_DATOS_PERSONALES = "Informaci\u00f3 sobre el tractament de dades personals"
const val VA_TODAS_LAS_NOVEDADES = "Totes les novetats"
const val VA_FECHA_HORA = "Calendari, data i hora oficial"
const val VA_HUELLA = "Petjada"
const val VA_MENSAJE_APORTAR_INFORMACION_WEB = "Per poder presentar la declaraci\u00f3, heu d'aportar informaci\u00f3 addicional a trav\u00e9s de Renda Web."
/**
 * Takes the year in {0}. VA_APORTAR_INFO_ADICIONAL_RENTA_2020 carries a similar sentence with the
 * year fixed in the text, so only this one follows a changed argument.
 */
const val VA_APORTAR_INFO_ADICIONAL_RENTA = "Per a poder presentar la seua declaraci\u00f3 de la renda {0}, ha d'aportar informaci\u00f3 addicional a trav\u00e9s de Renda WEB"
const val VA_DESCRIPCION = "Descripci\u00f3"
const val VA_DNI_ELECTRONICO = "DNI electr\u00f2nic"
const val VA_MENSAJE_COMUNICAR_INCIDENCIA = "Per favor, intente'l de nou o comunique'l al nostre suport per a poder atendre-li."
const val VA_AVISO_NO_LEIDO = "Av\u00eds no llegit"
const val VA_DOCUMENTOS_PENDIENTES_DE_FIRMA = "Documents pendents de signatura"
/**
 * The two versions named here also exist as the separate labels VA_DNI_3_0 and VA_DNI_4_0. They
 * are not linked, so a new version would have to be added in each place.
 */
const val VA_DEBES_ESTAR_EN_POSESION_DNIE = "Ha de tindre un DNI 3.0 o 4.0."
const val VA_DESEA_IDENTIFICARSE = "Vol identificar-se?"
const val VA_MENSAJE_HACER_INGRESO = "Recordeu que despr\u00e9s de presentar la declaraci\u00f3 heu d'acudir a una entitat financera per fer l'ingr\u00e9s en termini."
const val VA_CERRAR_SESION = "Tancar sessi\u00f3"
const val VA_MENSAJE_SUSCRIPCION_MODIFICADA = "Subscripci\u00f3 modificada correctament."
const val VA_NUMERO_COMPILACION = "N\u00famero de compilaci\u00f3"
const val VA_MIS_NOTIFICACIONES = "Les meues notificacions"
const val VA_NOTIFICACIONES_PUSH = "Notificacions autom\u00e0tiques"
const val VA_ACCEDER_EN_NAVEGADOR = "Accedir en navegador"
const val VA_ACCEDER_CON_APP_CLAVE = "Accedir amb l'APP Cl@ve"
const val VA_AGENCIA_TRIBUTARIA = "Ag\u00e8ncia Tribut\u00e0ria"
const val VA_CONTINUAR = "Continuar"
/**
 * Four arguments in order: {0} is the day and {1} the time the session was saved, {2} the filer's
 * name and {3}, in parentheses, another identifier of that filer. Values a, b, c and d read "el
 * dia a a les b i per al declarant c (d)".
 */
const val VA_MENSAJE_SES_PREVIA_DETECTADA = "S'ha detectat que hi ha una sessi\u00f3 de treball guardada el dia {0} a les {1} i per al declarant {2} ({3})"
const val VA_USURARIO_HA_RECHAZADO_PETICION = "L'usuari ha rebutjat la petici\u00f3 d'autenticaci\u00f3 amb Cl@ve M\u00f2bil des de l'APP Cl@ve. Si ho desitja, pot sol\u00b7licitar una altra petici\u00f3 d'autenticaci\u00f3 amb Cl@ve M\u00f2bil."
/**
 * Plural counterpart: the count goes into {0}, so 3 gives "Té 3 avisos sense llegir". A count of 1
 * has its own fixed string, VA_MENSAJE_UN_AVISO_PENDIENTE.
 */
const val VA_MENSAJE_AVISOS_PENDIENTES = "T\u00e9 {0} avisos sense llegir"
/**
 * {0} takes who filed, while the exercise year is literal in the text. This message therefore does
 * not follow a changed year the way VA_MENSAJE_DECLARACIONES_PRESENTADAS does through its {0}.
 */
const val VA_DECLARACIONES_PRESENTADAS_EJERCICIO_2020 = "Estes s\u00f3n les declaracions que {0} ha presentat per a l'exercici 2020:"
const val VA_PREVISUALIZAR_PDF = "Vista pr\u00e8via PDF"
const val VA_CONFIRMACION = "Confirmaci\u00f3"
const val VA_IGLESIA_CATOLICA = "Esgl\u00e9sia Cat\u00f2lica:"
/**
 * Joint counterpart of VA_DECLARACION_INDIVIDUAL_IDENTIFICAR_CONYUGE. The two differ only in the
 * adverb clause, and neither takes an argument.
 */
const val VA_DECLARACION_CONJUNTA_IDENTIFICAR_CONYUGE = "Per a poder presentar la declaraci\u00f3 de manera conjunta, ha d'identificar el c\u00f2njuge."
/**
 * Same message as VA_MSG_NUMERO_DE_REFERENCIA_CADUCADO but with no user argument, so it can be
 * shown without substitution.
 */
const val VA_MENSAJE_NUMERO_DE_REFERENCIA_CADUCADO = "El seu n\u00famero de refer\u00e8ncia est\u00e0 caducat. Polse a RENOVAR per a obtindre un nou n\u00famero de refer\u00e8ncia o a CANCEL\u00b7LAR per a realitzar-lo m\u00e9s endavant."
const val VA_INTRODUCE_EL_CAN = "Introduir CAN"
const val VA_SIN_DECLARACION = "Sense declaraci\u00f3 presentada"
const val VA_FICHERO_NO_PUEDE_IMPORTARSE = "El fichero seleccionado no puede importarse. Por favor, seleccione un certificado .pfx o .p12."
/**
 * The five-minute limit appears only as words in the message. It is not derived from any value in
 * this file, so a different timeout would need this text changed as well.
 */
const val VA_PETICION_DE_AUTENTICACION_CADUCADA = "La petici\u00f3 d'autenticaci\u00f3 amb Cl@ve M\u00f2bil ha caducat. Han transcorregut m\u00e9s de 5 minuts des que la va sol\u00b7licitar. Si ho desitja, pot sol\u00b7licitar una altra petici\u00f3 d'autenticaci\u00f3 amb Cl@ve M\u00f2bil."
const val VA_ACCEDER_MAS_INFORMACION = "Accedir / M\u00e9s informaci\u00f3"
const val VA_ACCEDER_CON_PIN = "Accedir amb PIN"
/**
 * Fixed singular for one remaining attempt. For other counts VA_QUEDA and VA_REINTENTOS bracket
 * the number: VA_QUEDA + 3 + VA_REINTENTOS reads "Queden 3 reintents.", with the trailing space of
 * one and the leading space of the other supplying the gaps.
 */
const val VA_QUEDA_UN_REINTENTO = "Queda 1 intent"
const val VA_FRACCIONAMIENTO_EN_PLAZOS = "Fraccionament en terminis"
const val VA_PRESENTACION_REALIZADA_CON_EXITO = "La presentaci\u00f3 s'ha fet correctament"
/**
 * The leading "2." is part of the text. Numbered step strings such as this one,
 * VA_PASO_UNO_ACCEDER_DIRECTAMENTE and VA_CONTINUE_PARA_ACCEDER carry their own numbers, so
 * showing the steps in a different order does not renumber them.
 */
const val VA_CONTINUE_PARA_ANADIR_USUARIO_TITULAR = "2. Continue per a afegir l'usuari titular del dispositiu m\u00f2bil."
const val VA_USUARIO_ELIMINADO = "Usuari eliminat"
const val VA_BORRAR_TODOS_LOS_AVISOS = "Esborrar tots els avisos"
const val VA_SELECCIONE_MARKET = "Seleccione en qu\u00e9 market de aplicaciones desea valorar o escribir una rese\u00f1a."
/**
 * {0} is the user to remove and {1} the wallet holder, the same order as
 * VA_MENSAJE_USUARIO_ELIMINADO_CARTERA.
 */
const val VA_MENSAJE_ELIMINAR_USUARIO_DEL_TITULAR = "Vol eliminar l'usuari {0} de la cartera d'usuaris del titular {1}?"
const val VA_CODIGO = "Codi"
const val VA_MENSAJE_CARTERA_LOCAL = "Gestionar els dispositius m\u00f2bils i les carteres d'usuaris en les quals es troba identificat l'usuari."
const val VA_REINTENTAR = "Reintentar"
const val VA_SELECCIONE_EN_QUE_MARKET_DE_APLICACIONES = "Seleccione en quines market d'aplicacions desitja instal\u00b7lar l'APP Cl@ve."
const val VA_USUARIO_NO_ACTIVO = "Usuari no actiu"
const val VA_SELECCIONE_CERTIFICADO_ACCEDER = "Seleccione el certificat electr\u00f2nic amb el qual vol accedir"
const val VA_CONTRASENIA_DNIE = "Contrasenya DNIe"
const val VA_DISPOSITIVO_DESACTIVADO = "Dispositiu desactivat"
const val VA_PAGO_FRACCIONADO = "Pagament fraccionat"
const val VA_INFORMACION = "Informaci\u00f3"
const val VA_AYUDA_CARTERA_DE_USUARIOS = "Ajuda d'usuaris"
const val VA_DOCUMENTOS_FIRMADOS = "Documents signats"
const val VA_IDENTIFICAR_AL_HIJO = "Identificar el fill"
const val VA_DECLARACION_FAVORABLE_CONJUNTA_CONYUGE_PRESENTADA = "La declaraci\u00f3 m\u00e9s favorable \u00e9s la declaraci\u00f3 conjunta per\u00f2 el seu c\u00f2njuge ja ha presentat la declaraci\u00f3 individual."
const val VA_FIRMADOS = "Signats"
const val VA_VER_DECLARACION_PRESENTADA = "Veure declaraci\u00f3 presentada"
const val VA_UTILIZA_TU_HUELLA = "Utiliza tu huella"
const val VA_AJUSTES_AVISOS = "Ajustaments d'avisos"
const val VA_AJUSTES_USUARIOS = "Ajustaments d'usuaris"
const val VA_ESPECIFIQUE_ARCHIVO_IMPORTAR = "Especifica l'arxiu que desitges instal\u00b7lar"
const val VA_MENSAJE_PERFILES = "Seleccioni un usuari per accedir als avisos personals"
const val VA_AYUDA_USUARIO_ACTIVO = "La seua sessi\u00f3 est\u00e0 iniciada (el seu n\u00famero de refer\u00e8ncia \u00e9s v\u00e0lid) i pot accedir a les gestions personalitzades en l'APP"
/**
 * The \" escapes put literal double quotes around the category name inside the Kotlin string. The
 * \n\n splits the text into two paragraphs.
 */
const val VA_MENSAJE_OPCIONES_ALTA_AVISOS = "Per rebre avisos de novetats de l'Ag\u00e8ncia Tribut\u00e0ria, pot seleccionar les categories de continguts que li interessen\n\nLa categoria \"An\u00e0lisi\" inclou articles i documents d'an\u00e0lisi i d'opini\u00f3, comunicats i criteris, en una varietat de temes en mat\u00e8ria tribut\u00e0ria i duanera."
const val VA_AJUSTES_AVISOS_NOVEDADES = "Ajustos d'avisos de novetats"
const val VA_MENSAJE_CARTERA_MAS_INFO = "Pot accedir a m\u00e9s informaci\u00f3 sobre el dispositiu actiu i els usuaris."
const val VA_PRIMER_PAGO_FRACCIONADO = "Primer pagament fraccionat:"
const val VA_MENSAJE_CARTERA_ACTIVA_DISPOSITIVO = "Recorde que nom\u00e9s pot estar activat un dispositiu per a un usuari."
/**
 * Six arguments, {0} to {5}, in three name-and-identifier pairs: the filer first, then the two
 * people filed for. <br /> and <b> are HTML, so the breaks and bold appear only when the text is
 * rendered as HTML; as plain text the tags show.
 */
const val VA_MENSAJE_PRESENTAR_DECLARACION_CONJUNTA = "{0} ({1})<br /><br />est\u00e0 a punt de presentar la declaraci\u00f3 de la Renda<br /><br />en nom de <b>{2} ({3}) i de {4} ({5})</b>, n'est\u00e0 segur?"
const val VA_MENSAJE_USUARIO_ELIMINADO = "L'usuari {0} ha sigut eliminat d'este dispositiu. Tinga en compte que el n\u00famero de refer\u00e8ncia utilitzat per a la seua identificaci\u00f3 o obtingut mitjan\u00e7ant esta APP continua sent v\u00e0lid."
const val VA_MIS_CERTIFICADOS_ELECTRONICOS = "Els meus certificats electr\u00f2nics"
const val VA_FECHA = "Data"
const val VA_EXPEDIENTE = "Expedient"
const val VA_REGISTRO_SELECCIONADO = "Registre seleccionat"
const val VA_CONTINUAR_EN_RENTA_WEB = "Continuar a Renda Web"
const val VA_AYUDA_FECHA = "Ayuda fecha"
const val VA_IR_A_AJUSTES = "Anar a ajustos"
/**
 * Four arguments. {0} follows the article el, so it fits a lowercase noun such as VA_CONYUGE or
 * VA_HIJO rather than the capitalised VA_FIRST_MAYUS_CONYUGE. {1} and {2} are a name and
 * identifier, and {3} is the year after Renda.
 */
const val VA_PRESENTADA_DECLARACION_CONYUGE_HIJO = "S'ha detectat que el {0} {1} ({2}) ja ha presentat alguna declaraci\u00f3 de Renda {3}."
const val VA_SI = "S\u00ed"
const val VA_CONTINUAR_SESION_TRABAJO_GUARDADA = "Pot continuar per a accedir a la sessi\u00f3 de treball guardada pr\u00e8viament."
const val VA_HASTA_PRONTO = "Fins aviat! Quan ho desitgi pot tornar a accedir a l'APP Ag\u00e8ncia Tribut\u00e0ria"
const val VA_PRESENTACION_REALIZADA_CORRECTAMENTE = "Presentaci\u00f3 feta correctament"
const val VA_PASO_UNO_ACCEDER_DIRECTAMENTE = "1. Prema per a accedir directament amb l'APP."
const val VA_TIPOS_AVISOS_RECIBIR = "Tipus d'avisos que vol rebre"
const val VA_LOGO_CLAVE = "Logo Clave"
const val VA_MENSAJE_DISPOSITIVO_ACTIVADO_RECUPERAR_USUARIOS = "Si tenia usuaris i avisos pr\u00e8viament, s'han recuperat en este dispositiu."
const val VA_IBAN = "IBAN"
const val VA_TERMINOS_DEL_SERVICIO = "Termes del servici"
/**
 * Long legal notice in which the regulation, article and law numbers are literal. It ends by
 * pointing to a link, and that link is not part of this string.
 */
const val VA_INFORMACION_LEGAL_TTO_DATOS_PERSONALES = "D'acord amb l'Art. 13 del Reglament (UE) 2016/679 del Parlament Europeu i del Consell de 27 d'abril de 2016 i l'article 11 de la Llei Org\u00e0nica 3/2018, de 5 de desembre, de Protecci\u00f3 de Dades Personals i garantia dels drets digitals, s'informa que les dades personals que facilitar\u00e0 seran tractades per l'Ag\u00e8ncia Estatal d'Administraci\u00f3 Tribut\u00e0ria amb la finalitat de l'aplicaci\u00f3 efectiva del sistema tributari estatal i duaner. Podr\u00e0 trobar m\u00e9s informaci\u00f3 sobre els possibles tractaments i el procediment per a exercir els drets establits als articles 15 a 22 del reglament en el seg\u00fcent enlla\u00e7."
const val VA_REQUISITOS_CARTERA_TITULAR = "Requisits per activar el dispositiu d'un usuari"
const val VA_CERTIFICADO_ELECTRONICO = "Certificat electr\u00f2nic"
const val VA_NO_TIENE_ACTIVADA_APP_CLAVE = "No t\u00e9 activada l'APP Cl@ve. Instal\u00b7le l'APP Cl@ve i active's amb el seu DNI/NIE per a continuar."
const val VA_AJUSTES = "Ajustos"
/**
 * {0} takes the verification code and ends the sentence, with no full stop after it.
 */
const val VA_COMPROBAR_AUTENTICIDAD_DECLARACION_MENSAJE = "L'autenticitat d'esta declaraci\u00f3 es pot comprovar mitjan\u00e7ant el codi segur de verificaci\u00f3 (CSV) {0}"
const val VA_ERROR_PETICION_AUTENTICACION = "S'ha produ\u00eft un error. No ha sigut possible continuar la petici\u00f3 d'autenticaci\u00f3 amb Cl@ve M\u00f2bil."
const val VA_SUBTITULO_AJUSTES_CARTERA = "Configuraci\u00f3 i informaci\u00f3 sobre el dispositiu i els usuaris"
const val VA_USUARIO_DE_LA_APP_NUMERO_DE_REFERENCIA = "Usuari de l'APP (N\u00famero de refer\u00e8ncia)"
const val VA_SELECCIONE_DECLARACION_PRESENTADA_CONSULTAR = "Seleccione la declaraci\u00f3 de la renda presentada que vulga consultar"
const val VA_PROBLEMA_VERIFICAR_PASSWORD = "Hi ha hagut un problema. Per favor, verifique que la contrasenya que ha introdu\u00eft \u00e9s la correcta per a este certificat i torne a intentar-ho."
/**
 * Heading for the limits help text VA_AYUDA_LIMITES_USUARIOS_DISPOSITIVOS. It contains no figures,
 * so a changed limit only needs the help text edited.
 */
const val VA_LIMITES_USUARIOS_DISPOSITIVOS = "Nombre m\u00e0xim d'usuaris i dispositius actius d'un usuari"
const val VA_MENSAJE_DESACTIVAR_DISPOSITIVO = "Si desactiva aquest dispositiu, s'eliminar\u00e0 la informaci\u00f3 d'usuaris i avisos d'aquest dispositiu, n'est\u00e0 segur?"
const val VA_RATIFICAR_DOMICILIO_FISCAL = "Ratificar el domicili fiscal"
/**
 * Fragment with a trailing space: the first half of the plural retry count, which VA_REINTENTOS
 * closes.
 */
const val VA_QUEDA = "Queden "
const val VA_VERSION_APLICACION = "Versi\u00f3 de l'aplicaci\u00f3"
const val VA_GESTIONAR_MI_USUARIO = "Gestionar el meu usuari"
const val VA_ACERCA_EL_DNI_ELECTRONICO = "Acoste el DNI electr\u00f2nic al dispositiu m\u00f2bil per iniciar la lectura i no el retire fins que no s'haja completat el proc\u00e9s."
const val VA_INSTALAR_CERTIFICADO = "Insta\u00b7lar certificat"
const val VA_ANADIR_USUARIO = "Afegir usuari"
const val VA_VALORAR_APLICACION = "Valorar l'aplicaci\u00f3"
const val VA_ACCESO_CON_NFC = "Acc\u00e9s amb NFC"
const val VA_ERROR_VERIFICAR_CERTIFICADO_ELECTRONICO = "S'ha produ\u00eft un error en verificar el certificat electr\u00f2nic. La causa m\u00e9s probable \u00e9s que el certificat hagi caducat o revocat."
const val VA_RECOMENDABLE_COLOCAR_DNIE = "\u00c9s recomanable col\u00b7locar el DNIe en una superf\u00edcie fixa, posar-hi el m\u00f2bil damunt i moure'l lentament fins que li indique que est\u00e0 llegint el DNIe. A partir d'este moment no s'ha de moure el dispositiu."
const val VA_CALCULO_INDIVIDUAL = "C\u00e0lcul individual"
const val VA_ACTIVAR_CON_CERTIFICADO_ELECTRONICO = "Activar amb certificat electr\u00f3nic"
/**
 * {0} is the owner of the device being deactivated. The \n starts the explanation of the
 * consequence on a new line.
 */
const val VA_ELIMINAR_TITULAR_MSG = "Est\u00e0 a punt de desactivar el dispositiu actiu de {0}.\nSi desactiva este dispositiu, s'eliminar\u00e0 la informaci\u00f3 d'usuaris i avisos d'este dispositiu, per\u00f2 la podr\u00e0 recuperar en qualsevol dispositiu si l'identifica com a primer usuari."
const val VA_ANTES_DE_EMPEZAR_CON_EL_ACCESO = "Abans de comen\u00e7ar amb l'acc\u00e9s amb DNI electr\u00f2nic..."
/**
 * The trailing space lets a name or identifier be appended directly after "usuari".
 */
const val VA_YA_EXISTE_NIF = "El DNI/NIE ja est\u00e0 identificat com a usuari "
/**
 * Ordinal labels for children. VA_HIJO_PRIMERO, VA_HIJO_SEGUNDO, VA_HIJO_TERCERO and this one each
 * write the ordinal and noun as one fixed string, so none of them produces a label for a fifth
 * child.
 */
const val VA_HIJO_CUARTO = "4t Fill"
const val VA_CERTIFICADO_INSTALADO_CORRECTAMENTE = "El certificat electr\u00f2nic s'ha instal\u00b7lat correctament en l'APP Ag\u00e8ncia Tribut\u00e0ria"
const val VA_PUEDES_ACCEDER_MEDIANTE_CERT_NFC = "Puedes acceder mediante certificado electr\u00f3nico software importado a la APP o por NFC utilizando el DNI electr\u00f3nico"
const val VA_ACCEDER = "Accedir"
const val VA_MENSAJE_SIN_PERFILES = "Afija algun usuari per a accedir als seus avisos personals"
const val VA_EXPANDIR = "Augmentar"
const val VA_DISPOSITIVO_SIN_NFC = "Dispositiu sense NFC"
const val VA_PASO_DOS_CONFIRME_AUTENTICACION = "2. Confirme la petici\u00f3 d'autenticaci\u00f3 en l'APP."
const val VA_MENSAJE_OBTENER_FECHA_NIE = "Com obtenir el n\u00famero de suport del NIE?"
/**
 * Two arguments inside the closing brackets: {0} is an error code and {1} a date. The contact
 * address before them is literal.
 */
const val VA_MENSAJE_PROBLEMA_REINTENTAR = "Hi ha hagut un problema inesperat. Per favor, torne a intentar-ho m\u00e9s tard o escriga a help@mail.example [Codi d'error: {0} Data: {1}]"
const val VA_REGISTRESE_EN_CLAVE_DESDE_LA_APP = "1. Registre's en Cl@ve des de l'APP Cl@ve."
const val VA_TOTAL_ACUMULADO = "Total acumulat"
const val VA_PAGO_NO_FRACCIONADO = "Pagament no fraccionat"
const val VA_DOMICILIACION_DEL_IMPORTE_A_INGRESAR = "Domiciliaci\u00f3 de l'import a ingressar"
const val VA_MENSAJE_SUSCRIBIR_OTRAS = "T\u00e9 disponibles altres subscripcions d'avisos de novetats"
const val VA_CARTERA_DE_USUARIOS = "Cartera d'usuaris"
const val VA_SELECCIONE_DECLARACION_CONSULTAR = "Seleccioneu la declaraci\u00f3 que voleu consultar per visualitzar el fitxer amb la declaraci\u00f3 presentada:"
/**
 * Labels ending in a colon, such as this one, VA_NIF_2P and VA_CUENTA_BANCARIA, have no trailing
 * space. A value shown right after them needs its own separator.
 */
const val VA_TITULAR_2P = "Titular:"
const val VA_SI_TIENE_LA_APP_CLAVE = "Si t\u00e9 l'APP Cl@ve activa amb el seu DNI/NIE en este dispositiu m\u00f2bil:"
const val VA_FIRMAR_DOCUMENTO = "Signar document"
const val VA_CONTINUAR_CON_TRAMITACION = "CONTINUAR AMB LA TRAMITACI\u00d3"
/**
 * Three arguments: {0} and {1} are the filer's name and identifier, and {2} the spouse named as
 * co-filer. VA_CONFIRMACION_DECLARACION_INDIVIDUAL is the two-argument form for a single filer.
 */
const val VA_CONFIRMACION_DECLARACION_CONJUNTA = "{0} ({1}) presentar\u00e0 la declaraci\u00f3 en nom propi i de {2}, n'est\u00e0 segur?"
const val VA_ADD_USUARIO_CLAVE_PIN = "IDENTIFICAR-LO AMB CL@VE PIN"
const val VA_ORGANO_GESTOR = "\u00d2rgan gestor"
const val VA_ACTUALIZAR = "Actualitzar"
/**
 * Upper-case step headings PAS 1 to PAS 4 are spread over VA_PASO_1_ACTIVA_NFC,
 * VA_PASO_2_NUMERO_CAN, this one and VA_PASO_4_INTRODUCE_CONTRASENIA. Each number is literal text.
 */
const val VA_PASO_3_PEGA_EL_DNI = "PAS 3. ENGANXE EL DNI AL M\u00d2BIL"
const val VA_EJERCICIO = "Exercici"
const val VA_CONTINUAR_TRAMITACION_UNIDAD_FAMILIAR = "Si en la seua unitat familiar hi ha m\u00e9s membres que encara no han presentat la declaraci\u00f3, pot continuar amb la tramitaci\u00f3. En cas contrari, pot tornar al men\u00fa de Renda."
const val VA_ERROR = "Error"
/**
 * {0} is the user the session is about to start with. VA_MENSAJE_CERRAR_SESION_USUARIO mirrors it
 * for closing a session.
 */
const val VA_WALLET_MENSAJE_INICIO_SESION = "Est\u00e0 a punt d'iniciar la sessi\u00f3 amb l'usuari {0}"
const val VA_MENSAJE_CERRAR_SESION = "Est\u00e0 segur que vol tancar la sessi\u00f3?"
const val VA_ELIMINE_USUARIO = "Dispositius i usuaris que tenen identificat l'usuari actiu"
const val VA_INSTALE_APP_CLAVE_DESDE_EL_MARKET = "Instal\u00b7le l'APP Cl@ve des del market d'aplicacions per a dispositius m\u00f2bils."
const val VA_PROCEDIMIENTO = "Procediment"
const val VA_MENSAJE_CASILLA_VACIA = "La casella no pot estar buida"
const val VA_LEYENDO_DNIE = "Llegint DNIe."
const val VA_MENSAJE_EXPLICACION_FECHA = "Data de validesa del DNI (o la data d'expedici\u00f3 si \u00e9s un DNI permanent)"
const val VA_MENSAJE_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO = "En accedir a l'aplicaci\u00f3 per a dispositius m\u00f2bils \"Ag\u00e8ncia Tribut\u00e0ria\", manifesta que ha llegit i accepta la pol\u00edtica de privacitat i els termes del servei."
const val VA_EL_CAN_NO_PUEDES_ESTAR_VACIO = "El CAN no pot estar buit"
const val VA_LOGO_AGENCIA_TRIBUTARIA = "Logo de l'Ag\u00e8ncia Tribut\u00e0ria"
const val VA_ANADIR_CON_DNI_ELECTRONICO = "Afegir  amb dni electr\u00f3nic"
const val VA_ACTIVAR_DISPOSITIVO = "Activaci\u00f3 de dispositiu"
/**
 * {0} is the box number and {1} the year of the return, in that order.
 */
const val VA_CASILLA_DECLARACION = "Casella {0} (Declaraci\u00f3 de Renda {1})"
const val VA_POLITICA_LINGUISTICA = "Pol\u00edtica ling\u00fc\u00edstica"
const val VA_INTRODUCE_CONTRASENIA_DNIE = "Introdu\u00efsca la contrasenya del DNIe."
const val VA_AYUDA_N_SOPORTE = "Ayuda n\u00ba soporte"
const val VA_ADD_USUARIO_CLAVE_PIN_MENSAJE = "Si no vol activar el dispositiu, pot identificar el c\u00f2njuge amb Cl@ve PIN."
const val VA_MENSAJE_CERRAR_SESION_USUARIO = "Est\u00e0 a punt de tancar la sessi\u00f3 amb l'usuari {0}"
/**
 * The bold clause is HTML markup, so a plain rendering prints the <b> tags.
 */
const val VA_TRAS_CONFIRMAR_LA_PETICION_EN_APP_CLAVE = "Despr\u00e9s de confirmar la petici\u00f3 en l'APP Cl@ve: <b>No tanque esta pantalla, en uns segons es le redigir\u00e1.</b>"
const val VA_DNI_NIE_NO_ESTA_REISTRADO_EN_CLAVE = "{0} no est\u00e0 registrat en Cl@ve."
const val VA_FIRMAR_ENVIAR_DECLARACION = "Firmar i enviar"
const val VA_TRAMITACION_BORRADOR = "Tramitaci\u00f3 de l'esborrany"
const val VA_SE_HA_PRODUCIDO_ERROR_INSTALAR_CERTIFICADO = "S'ha produ\u00eft un error en instal\u00b7lar certificat. El certificat no s'ha instal\u00b7lat"
const val VA_PASO_4_INTRODUCE_CONTRASENIA = "PAS 4. INTRODU\u00cfSCA LA CONTRASENYA"
/**
 * The \" escapes keep the quoted option label inside the string. The quoted word is literal and is
 * not read from VA_CONFORME.
 */
const val VA_PARA_PODER_CONTINUAR = "Per a poder continuar amb la signatura del document has de marcar \"Conforme\"."
const val VA_PREGUNTA_CERRAR_SESION = "Vol tancar la sessi\u00f3?"
const val VA_CONTINUE_PARA_ACCEDER = "2. Continue per a accedir."
const val VA_EXISTE_CERTIFICADO_Y_CONTINUAR_IMPORTACION = "Al seu magatzem de certificats de l'APP ja hi ha este certificat. Si vol continuar amb la importaci\u00f3 del certificat, elimine el certificat pr\u00e8viament i torne a intentar-ho."
const val VA_OBTENER_NUMERO_DE_REFERENCIA = "Obtindre n\u00famero de refer\u00e8ncia"
const val VA_RECUERDA_PARA_PODER_ACCEDER = "Recorde que per a poder-hi accedir \u00e9s imprescindible que tinga un DNI electr\u00f2nic i un dispositiu m\u00f2bil amb tecnologia NFC."
const val VA_REGULARIZACION_DAMA = "REGULARITZACI\u00d3 DAMA"
const val VA_LEER_DNIE = "Llegir DNIe"
const val VA_TITULO_NUMERO_DE_REFERENCIA_CADUCADO = "N\u00famero de refer\u00e8ncia caducat"
const val VA_RENTA_2020 = "Renda 2020"
const val VA_MENSAJE_CONTINUAR_RENTA_WEB = "Si vol fer una declaraci\u00f3 complement\u00e0ria hauria de continuar a Renda Web."
const val VA_NFC_VERSION_ANDROID_MINIMA_VERSION = "Per a accedir per NFC utilitzant el DNI electr\u00f2nic, cal que el seu dispositiu m\u00f2bil tinga una versi\u00f3 d'Android 10 o superior. Si no pot actualitzar la seua versi\u00f3, pot accedir mitjan\u00e7ant un certificat electr\u00f2nic de programari."
const val VA_PASO_1_ACTIVA_NFC = "PAS 1. ACTIVA NFC"
const val VA_PARA_ACCEDER_AL_PIN = "Per rebre el seu PIN, es recomana que instal\u00b7le i active l'aplicaci\u00f3 Cl@ve PIN. Si no t\u00e9 l'APP instal\u00b7lada, per favor, espere."
const val VA_PRIMER_PLAZO = "Primer termini:"
const val VA_FORMA_DE_DEVOLUCION = "Forma de devoluci\u00f3"
/**
 * Uses a single-character escape for its trailing dots, while VA_CARGANDO_AVISOS and
 * VA_CARGANDO_CONFIGURACION write three full stops. The two forms differ in length by two
 * characters.
 */
const val VA_CARGANDO_CARTERA_DE_USUARIOS = "Carregant usuaris \u2026"
const val VA_INSTALAR_APP_CLAVE = "Instal\u00b7lar APP Cl@ve"
/**
 * Ends with \n\n and pairs with VA_MENSAJE_SIN_USUARIOS_IDENTIFICADOS2. Joined in that order they
 * give two paragraphs: the status line, then the instruction.
 */
const val VA_MENSAJE_SIN_USUARIOS_IDENTIFICADOS1 = "Actualment no t\u00e9 cap usuari identificat en este dispositiu.\n\n"
const val VA_MENSAJE_SIN_USUARIOS_IDENTIFICADOS2 = "Afegisca el primer usuari amb Cl@ve PIN o amb un certificat electr\u00f2nic per activar este dispositiu i recuperar els usuaris i avisos que tenia pr\u00e8viament este usuari."
const val VA_MENSAJE_SUSCRIBIR = "S'hi pot subscriure per rebre avisos de novetats en este dispositiu"
const val VA_NOTA = "Nota"
const val VA_CODIGO_SEGURO_VERIFICACION = "Codi Asseguran\u00e7a de Verificaci\u00f3 (CSV)"
/**
 * {0} follows the article el, so it fits a lowercase noun naming the relative.
 */
const val VA_CONSULTAR_ESTADO_TRAMITACION_CONYUGE_HIJO = "Per a consultar l'estat de tramitaci\u00f3 i accedir a les declaracions presentades, pot iniciar la sessi\u00f3 amb el {0}."
const val VA_PARA_ACCEDER_INICIAR_SESION_CON_USUARIO_APP = "Per a accedir has d'iniciar sessi\u00f3 amb un usuari de l'APP."
const val VA_CONTRASENIA_DEL_CERTIFICADO = "Contrasenya del certificat"
const val VA_IR_A_CARTERA_DE_USUARIOS = "Anar a cartera d'usuaris"
const val VA_ACTIVARSE_EN_APP_CLAVE = "Activar-se en APP Cl@ve"
/**
 * Starts with \n, so when appended after another message such as
 * VA_PRESENTADA_DECLARACION_DECLARANTE it begins on a new line; on its own it opens with a blank
 * line. VA_ESTADO_TRAMITACION_ACCESO_DECLARANTE has the same sentence without the break.
 */
const val VA_PRESENTADA_DECLARACION_DECLARANTE_CONSULTA_Y_ACCESO = "\nPot consultar l'estat de tramitaci\u00f3 i accedir a les declaracions presentades del declarant."
const val VA_MIS_DATOS_CENSALES = "Les meues dades censals"
const val VA_FINES_SOCIALES = "Fins socials:"
const val VA_HOY = "Hui"
const val VA_VER_DOCUMENTO = "Veure document"
const val VA_ATRAS = "Arrere"
const val VA_MENSAJE_SIN_OBLIGACION_DE_PRESENTAR_ACTUAL = "Segons les dades que ens consten, no t\u00e9 l'obligaci\u00f3 de presentar la declaraci\u00f3 de la renda."
const val VA_PARA_FINALIZAR_LA_FIRMA = "Per a finalitzar la signatura del document marca \"Conforme\" i prem a \"SIGNAR DOCUMENT\""
/**
 * Same text as VA_PREVISUALIZAR_PDF. The two are separate constants, so editing one leaves the
 * other as it was.
 */
const val VA_VISTA_PREVIA_PDF = "Vista pr\u00e8via PDF"
const val VA_CARGANDO_AVISOS = "Carregant avisos..."
const val VA_SUSCRIBIRSE_A_TIPOS_DE_AVISOS = "Subscriure's a tipus d'avisos"
const val VA_SE_TE_PEDIRA_INTRODUCIR_CONTRASENIA = "Se li demanar\u00e0 que introdu\u00efsca la contrasenya del certificat del DNIe per a completar l'acc\u00e9s."
const val VA_PRESENTACION_DECLARACION = "Presentaci\u00f3 declaraci\u00f3"
const val VA_GESTIONAR_USUARIO_NAVEGADOR = "Gesti\u00f3 d'usuari de l'aplicaci\u00f3 m\u00f2bil \"Agencia Tributaria\""
const val VA_VOLVER_MENU_RENTA = "TORNAR AL MEN\u00da DE RENDA"
const val VA_ACTUALICE_EN_APP_CLAVE = "1. Actualitze l'APP Cl@ve PIN a la nova versi\u00f3 APP Cl@ve."
const val VA_ANADIR_NUEVO_USUARIO = "Afegir un usuari nou"
const val VA_HIJO_PRIMERO = "1r Fill"
const val VA_INCLUIR_CUENTA_BANCARIA_INFO = "Per poder presentar la declaraci\u00f3 de renda, ha d'incloure el compte bancari i guardar els canvis."
const val VA_VA_A_ACTIVAR_DISPOSITIVO = "Va activar el dispositiu amb el DNIe que hi ha accedit"
const val VA_RECUERDE_TRAS_PRESENTAR_DECLARACION = "Recordeu que despr\u00e9s de presentar la declaraci\u00f3 ha de fer l'ingr\u00e9s anant a una entitat financera amb el document d'ingr\u00e9s"
const val VA_PRESENTAR_DECLARACION = "Presentar declaraci\u00f3"
const val VA_CUENTA_BANCARIA = "Compte bancari:"
/**
 * Two arguments: {0} is the wallet holder and {1} the DNI/NIE, written in parentheses after the
 * literal label.
 */
const val VA_MENSAJE_ERROR_NUMERO_DE_REFERENCIA_TITULAR_ERRONEO = "S'ha desactivat el dispositiu per a la cartera d'usuaris del titular {0} (DNI/NIE {1}). El motiu \u00e9s que l'usuari titular t\u00e9 un n\u00famero de refer\u00e8ncia erroni en este dispositiu."
const val VA_DISPOSITIVO_ACTIVADO = "Dispositiu activat"
const val VA_MENSAJE_HABILITAR_USUARIO = "Per a habilitar l'usuari, ha d'iniciar sessi\u00f3 amb el titular de la cartera d'usuaris i renovar el seu n\u00famero de refer\u00e8ncia"
const val VA_DECLARACION_INDIVIDUAL = "Declaraci\u00f3 individual:"
const val VA_EJERCICIOS_DISPONIBLES = "Exercicis disponibles per a la seva consulta"
const val VA_CONTRASENIA_CLAVE_CERTIFICADO = "Escriga la contrasenya per a la clau privada del certificat electr\u00f2nic."
/**
 * Ends on the preposition a with no trailing space, so a language name appended directly would
 * touch it. A separator has to be added when joining.
 */
const val VA_IDIOMA_CAMBIADO = "S'ha canviat correctament l'idioma a"
const val VA_NEGATIVA = "Negativa"
const val VA_RESULTADO_DECLARACION = "Resultat de la declaraci\u00f3:"
const val VA_SIGUIENTE = "Seg\u00fcent"
/**
 * The six-digit count is given as typical in the wording. The text sets no limit that any code
 * could read from it.
 */
const val VA_INTRODUCE_EL_CAN_NUMERO_ACCESO = "Introdu\u00efsca el CAN (n\u00famero d'acc\u00e9s a la targeta) que es troba a la part inferior dreta del frontal del DNIe i, generalment, t\u00e9 6 d\u00edgits."
const val VA_ANADIR_POR_SMS = "PIN per SMS"
const val VA_NFC_DEL_DNIE = "NFC DEL DNIe"
const val VA_ACCESO_CON_NUMERO_DE_REFERENCIA = "Acc\u00e9s amb n\u00famero de refer\u00e8ncia"
const val VA_ACTIVA_TECNOLOGIA_NFC = "Active la tecnologia NFC al dispositiu m\u00f2bil. Normalment la trobar\u00e0 a la configuraci\u00f3."
const val VA_DNI_SIN_PUNTOS = "DNI"
const val VA_PUEDES_SOLICITAR_EXPEDICION = "Si no t\u00e9 un DNI electr\u00f2nic, pot sol\u00b7licitar l'expedici\u00f3 d'un DNI nou per substituir el model de document d'identitat que mancava de certificats electr\u00f2nics en una oficina d'expedici\u00f3 del DNI."
const val VA_SISTEMA_OPERATIVO = "Sistema operatiu"
/**
 * The sample format, with a comma as decimal separator, is fixed text. It does not adapt to the
 * number format of the device locale.
 */
const val VA_MENSAJE_FORMATO_INCORRECTO = "El format de la casella no \u00e9s correcte. El format correcte \u00e9s 0000,00"
const val VA_TENGO_UN_DNIE = "TINC UN DNIe?"
const val VA_CONFORME = "Conformi"
const val VA_ANTES_DE_FIRMAR_DOCUMENTO = "Per la teva seguretat, abans de signar el document has de pr\u00e9mer a VEURE DOCUMENT per accedir al contingut del document que signar\u00e0s."
const val VA_CERTIFICADOS_DNI_EXPIRADOS_O_REVOCADOS = "Els certificats electr\u00f2nics del DNIe han expirat o han estat revocats. Per procedir a la renovaci\u00f3 haureu d'acudir a una Oficina d'expedici\u00f3 del DNI, per a la qual cosa no caldr\u00e0 sol\u00b7licitar cita pr\u00e8via."
const val VA_UTILIZA_TU_CREDENCIAL = "Utiliza tu credencial"
const val VA_INTRODUCIR_PIN = "Introduir PIN"
/**
 * {0} is a DNI. The sentence stops at amb, so it reads as incomplete unless a method follows it.
 */
const val VA_IDENTIFICA_AL_DNI = "Identifica al DNI {0} amb"
/**
 * {0} is whoever was disconnected, and it starts the sentence.
 */
const val VA_SE_HA_DESCONECTADO = "{0} s'ha desconnectat correctament"
const val VA_BUSCAR = "Cercar"
const val VA_PIN = "PIN"
const val VA_EDITABLE = "Editable"
const val VA_MENSAJE_RECUPERAR_ACTIVANDO_ESTE_DISPOSITIVO = "Pot recuperar els seus usuaris i avisos activant qualsevol dispositiu m\u00f2bil i identificant amb Cl@ve o amb un certificat electr\u00f2nic el primer usuari"
const val VA_CARGANDO_CONFIGURACION = "Carregant la configuraci\u00f3..."
const val VA_DECLARACION_PRESENTADA = "Declaraci\u00f3 presentada"
const val VA_MENSAJE_NIF_VACIO = "El DNI/NIE no pot estar buit"
const val VA_OBTENER_NUMERO_DE_REFERENCIA_CON = "Obtindre n\u00famero de refer\u00e8ncia amb"
const val VA_NO_SE_HA_PODIDO_LEER_CORRECTAMENTE_DNIE = "No s'ha pogut llegir correctament el DNIe. Per favor, torne a intentar-ho."
/**
 * {0} names the person whose active device this is.
 */
const val VA_CARTERA_NUBE_NEGRITA = "Actualment este \u00e9s el dispositiu actiu de {0}."
const val VA_SELECCIONE_DECLARACION_PARA_TRAMITACION = "Seleccione la declaraci\u00f3 sobre la qual vol continuar la tramitaci\u00f3 i veure'n les dades"
/**
 * Two arguments, in the same order as VA_MENSAJE_ERROR_NUMERO_DE_REFERENCIA_TITULAR_ERRONEO: the
 * holder's name first, then the DNI/NIE in parentheses.
 */
const val VA_MENSAJE_DISPOSITIVO_ACTIVADO_TITULAR = "S'ha activat aquest dispositiu amb la cartera d'usuaris del titular {0} (DNI/NIE {1}). Si ten\u00edeu usuaris i avisos en la cartera, s'han recuperat."
const val VA_MENSAJE_CUENTA_BANCARIA = "\u00daltims 5 d\u00edgits del compte bancari en el qual figure com a titular"
/**
 * The limits here (one active device, up to 20 users and 18 months of notices) are plain words
 * with no placeholders, so a changed limit has to be written into this string by hand. Single \n
 * breaks separate the three statements.
 */
const val VA_AYUDA_LIMITES_USUARIOS_DISPOSITIVOS = "Nom\u00e9s pot estar actiu un dispositiu per a un usuari. Si activa un altre dispositiu m\u00f2bil per a este usuari, es recuperaran els seus usuaris i avisos i es desactivar\u00e0 el dispositiu que tenia abans.\nEl dispositiu actiu d'un usuari pot tenir identificats fins a 20 usuaris.\nEs recuperaran els avisos de novetats i personals dels \u00faltims 18 mesos."
const val VA_MENSAJE_DESBLOQUEAR_DISPOSITIVO = "Desbloquege el seu dispositiu per a accedir a l'APP Ag\u00e8ncia Tribut\u00e0ria"
const val VA_NO_OBLIGADO = "Li recordem que no est\u00e0 obligat a presentar la declaraci\u00f3 de la renda en aquest exercici. N'est\u00e0 vost\u00e9 segur?"
const val VA_TITULO_SES_TRABAJO = "Sessi\u00f3 de treball"
const val VA_AVISO_SEGURIDAD = "Av\u00eds de seguretat"
const val VA_SE_RECOMIENDA_INSTALE_APP_CLAVE_PARA_ACCEDER = "Es recomana que instal\u00b7le l'APP Cl@ve i s'active amb el seu {0} per a poder accedir amb Cl@ve M\u00f2bil."
const val VA_VER_NOTA = "VEURE NOTA"
const val VA_FORMA_DE_INGRESO = "Forma d'ingr\u00e9s"
const val VA_ACCEDER_DECLARACIONES_PRESENTADAS = "ACCEDIR A DECLARACIONS PRESENTADES"
const val VA_SALIR = "Eixir"
const val VA_AVISOS_NOVEDADES = "Avisos de novetats"
const val VA_MENSAJE_CODIGO_VERIFICACION = "El codi de verificaci\u00f3 (CSV) de la declaraci\u00f3 que ha presentat \u00e9s:"
const val VA_MENSAJE_NIF_INCORRECTO = "Introdu\u00efsca un DNI/NIE v\u00e0lid"
const val VA_ESTADO_TRAMITACION_ACCESO_DECLARANTE = "Pot consultar l'estat de tramitaci\u00f3 i accedir a les declaracions presentades del declarant."
const val VA_POLITICA_DE_PRIVACIDAD = "Pol\u00edtica de privacitat"
/**
 * {0} takes a number of seconds, and the bold opening clause is HTML.
 * VA_SI_NO_PUEDE_ACCEDER_CON_LA_APP_CLAVE gives the same fallback without a countdown.
 */
const val VA_SI_NO_PUEDE_ACCEDER_CON_LA_APP_CLAVE_SEG = "<b>Si no pot accedir amb l'APP Cl@ve,</b> en {0} segons podr\u00e0 accedir amb un PIN per SMS."
const val VA_ACCEDER_PARA_FIRMAR = "Accedir per a signar"
const val VA_MENSAJE_OBTENER_FECHA_DNI = "Com obtenir la data de validesa del vostre DNI (o la data d'expedici\u00f3 si \u00e9s un DNI permanent)?"
const val VA_ABRA_APP_CLAVE = "\u00d2briga l'APP Cl@ve."
/**
 * Plain label. The capitalised RENOVAR inside several reference-number messages repeats this word
 * as separate text and is not derived from it.
 */
const val VA_RENOVAR = "Renovar"
const val VA_CONYUGE = "c\u00f2njuge"
const val VA_AVISO = "Av\u00eds"
const val VA_AVISO_SELECCIONADO = "Av\u00eds seleccionat"
const val VA_HIJO_SEGUNDO = "2n Fill"
const val VA_PUEDES_OBTENER_EL_NUMERO_DE_REFERENCIA = "Pots obtindre el n\u00famero de refer\u00e8ncia del c\u00f2njuge afegint el seu usuari en l'APP i tornant a accedir a la tramitaci\u00f3 de l'esborrador/declaraci\u00f3."
const val VA_NO_REGISTRADO_EN_CLAVE = "No registrat en Cl@ve"
const val VA_AYUDA_USUARIO = "s'ha afegit en el dispositiu actiu de l'usuari, identificant-li introduint o obtenint el n\u00famero de refer\u00e8ncia en l'APP (amb casella/IBAN, amb Cl@ve M\u00f2bil, amb Cl@ve PIN o amb certificat electr\u00f2nic)."
const val VA_CONFIGURACION_NOTIFICACIONES_PUSH = "Configuraci\u00f3 de notificacions push"
const val VA_ACTUALIZAR_APP_CLAVE = "Actualitzar APP Cl@ve"
const val VA_DOCUMENTO_PARA_INGRESAR_BANCO_CAJA = "Document per ingressar a Banc/Caixa"
const val VA_HIJO_TERCERO = "3r Fill"
const val VA_CONDICIONES_Y_POLITICAS = "Condicions i pol\u00edtiques"
const val VA_ANADIR_CON_CERTIFICADO_ELECTRONICO = "Afegir amb certificat electr\u00f3nic"
const val VA_IDIOMA_APLICACION = "Idioma de l'aplicaci\u00f3"
const val VA_PASO_TRES_NO_CIERRE_ESTA_PANTALLA = "3. No tanque esta pantalla, en uns segons es le redigir\u00e1 autom\u00e0ticament."
/**
 * Takes the year in {0}. VA_MENSAJE_SIN_OBLIGACION_DE_PRESENTAR_ACTUAL says the same thing with no
 * argument.
 */
const val VA_MENSAJE_SIN_OBLIGACION_DE_PRESENTAR = "Segons les dades que ens consten, no t\u00e9 l'obligaci\u00f3 de presentar la renda {0}."
const val VA_PRESENTAR_COMPLEMENTARIA = "Presentar Complement\u00e0ria"
const val VA_MAS_OPCIONES = "M\u00e9s opcions"
const val VA_FIRMANTE = "Signant"
const val VA_INSTALA_CERTIFICADO_EN_LA_APP = "Instal\u00b7le en l'APP Ag\u00e8ncia Tribut\u00e0ria el certificat electr\u00f2nic amb el qual vol accedir"
/**
 * Differs from VA_PARA_ACCEDER_INICIAR_SESION_CON_USUARIO_APP only by the missing final full stop.
 * They are separate values, so edits to one do not carry over.
 */
const val VA_PARA_ACCEDER_DEBES_INICIAR_SESION = "Per a accedir has d'iniciar sessi\u00f3 amb un usuari de l'APP"
/**
 * Three arguments: {0} and {1} are the filer's name and identifier, and {2} is the year after
 * Renda.
 */
const val VA_PRESENTADA_DECLARACION_DECLARANTE = "S'ha detectat que el declarant {0} ({1}) ja ha presentat alguna declaraci\u00f3 de Renda {2}."
const val VA_CONTINUAR_RENTA_WEB = "CONTINUAR A RENDA WEB"
const val VA_ACTIVA_NFC = "Active NFC"
const val VA_FORMA_DE_INGRESO_PARA_EL_PRIMER_PLAZO = "Forma d'ingr\u00e9s per al primer termini"
const val VA_AVISOS = "Avisos"
/**
 * {0} follows the noun for spouse. VA_COMO_DESEA_IDENTIFICAR_AL_CONYUGE is the same question
 * without a name, and VA_PUEDE_IDENTIFICAR_HIJO_ANADIENDO is the version for a child.
 */
const val VA_PUEDE_IDENTIFICAR_CONYUGE_ANADIENDO = "Pot identificar el c\u00f2njuge {0} afegint el seu usuari (recomanat) o amb Cl@ve PIN. Com el vol identificar?"
const val VA_ELIMINAR_DISPOSITIVO = "Eliminar dispositiu"
const val VA_CONTINUAR_SESION = "CONTINUAR SESSI\u00d3"
/**
 * {0} and {1} are a name and identifier of the person whose work session was saved.
 */
const val VA_SE_HAN_GUARDADO_CORRECTAMENTE = "S'han guardat correctament els canvis en la sessi\u00f3 de treball de {0} ({1})"
const val VA_POR_FAVOR_HABILITA_NFC = "Per favor, habilite la tecnologia NFC en el dispositiu m\u00f2bil i torne a intentar-ho. Generalment, es troba en la configuraci\u00f3 del dispositiu m\u00f2bil."
/**
 * {0} is the person others have identified. The closing colon introduces a list shown after it.
 */
const val VA_CONSULTA_GESTIONA_USUARIOS = "Consulte i gestione quins usuaris tenen identificat a {0}:"
const val VA_ELIMINAR_USUARIO_DEL_TITULAR = "Est\u00e0 a punt d'eliminar l'usuari {0} del dispositiu actiu de {1}."
const val VA_CARTERA_TITULAR = "Dispositiu actiu de l'usuari"
const val VA_FECHA_DE_NACIMIENTO = "Data de naixement"
const val VA_IMPORTE_DEL_PRIMER_PLAZO = "Import del primer termini"
const val VA_REINICIAR_APP = "Reiniciar APP"
const val VA_POR_SU_SEGURIDAD_PROTEJA = "Per la seua seguretat, cal que protegisca el seu dispositiu activant el bloqueig de pantalla (PIN, patr\u00f3, empremta, facial, etc.). Pot fer-ho des de la configuraci\u00f3 del dispositiu."
const val VA_SOLICITUD_DEVOLUCION_TRANSFERENCIA = "Sol\u00b7licitud de devoluci\u00f3 per transfer\u00e8ncia"
const val VA_NO_POSIBLE_CONTINUAR_PETICION_DE_AUTENTICACION = "No ha sigut possible continuar la petici\u00f3 d'autenticaci\u00f3 amb Cl@ve M\u00f2bil. Ho sentim per\u00f2 vost\u00e9 no compleix els requisits per a poder accedir al servei. Per favor, pose's en contacte amb el nostre servei d'assist\u00e8ncia t\u00e8cnica."
const val VA_PUEDE_IDENTIFICAR_HIJO_ANADIENDO = "Pot identificar el fill {0} afegint el seu usuari (recomanat) o amb Cl@ve PIN. Com el vol identificar?"
const val VA_NO_PUEDE_POR_FAVOR_ESPERE = "No pot? Per favor, espere uns segons."
/**
 * Starts with \n like VA_PRESENTADA_DECLARACION_DECLARANTE_CONSULTA_Y_ACCESO, so appended to a
 * detection message it begins a new line.
 */
const val VA_PRESENTADA_DECLARACION_CONYUGE_HIJO_CONTINUA_SESION = "\nPodeu continuar amb la sessi\u00f3 de treball del declarant guardada pr\u00e8viament."
const val VA_MENSAJE_CONSULTAR_ESTADO_RENTA_WEB = "T\u00e9 m\u00e9s d'una declaraci\u00f3 en l'exercici actual. Per a la consulta de l'estat de tramitaci\u00f3 ha d'anar a Renda Web"
const val VA_HIJO = "fill"
const val VA_SELECCIONE = "Seleccione"
const val VA_INSTALA_UN_CERTIFICADO_ELECTRONICO = "Instal\u00b7le en l'APP Ag\u00e8ncia Tribut\u00e0ria el certificat electr\u00f2nic"
/**
 * Takes the year in {0}. VA_MENSAJE_VARIACION_DATOS_EJERCICIO_ACTUAL is the argument-free form for
 * the current fiscal year.
 */
const val VA_MENSAJE_VARIACION_DATOS = "Li comuniquem que qualsevol variaci\u00f3 de les seves dades personals l'any {0} ha de ser comunicada a trav\u00e9s de Renda Web."
const val VA_MENSAJE_VARIACION_DATOS_EJERCICIO_ACTUAL = "L'informem que qualsevol variaci\u00f3 de les seues dades personals en este exercici fiscal s'ha de comunicar a trav\u00e9s de Renda WEB."
const val VA_MAS_FAVORABLE = "M\u00c9S FAVORABLE"
const val VA_ACTIVAR_POR_SMS = "Activar per sms"
const val VA_SUSCRIBIRSE = "Subscriure's"
const val VA_LO_HARE_EN_OTRO_MOMENTO = "Ho far\u00e9 en un altre moment"
const val VA_ESTADO_TRAMITACION = "Estat de la tramitaci\u00f3"
const val VA_ACTUALICE_APP_CLAVE = "Actualitze a APP Cl@ve"
const val VA_DESACTIVAR_DISPOSITIVO_ALERT = "Desactivar el dispositiu?"
const val VA_ABRA_APP_CLAVE_ACTIVESE = "\u00d2briga l'APP Cl@ve.\n\nActive's amb el seu DNI/NIE en l'APP Cl@ve."
const val VA_ABRA_APP_CLAVE_REGISTESE_ACTIVESE = "\u00d2briga l'APP Cl@ve.\n\nRegistre's en Cl@ve.\n\nActive's amb el seu DNI/NIE en l'APP Cl@ve."
const val VA_ABRIR_ARCHIVO = "Obrir fitxer"
const val VA_ABRIR_RENTA_WEB = "Obrir Renda WEB"
const val VA_ACCEDA_APP_CLAVE = "Accedisca a l'APP Cl@ve PIN del seu m\u00f2bil per a veure el PIN sol\u00b7licitat"
const val VA_ACCESIBILIDAD = "Accessibilitat"
const val VA_ACTIVACION_DEL_DISPOSITIVO = "Activaci\u00f3 del dispositiu"
const val VA_ACTIVAR_CON_CLAVE_PIN_POR_SMS = "Activar amb Cl@ve PIN per SMS"
const val VA_ACTIVAR_CON_DNI_ELECTRONICO = "Activar amb dni electr\u00f3nic"
const val VA_ACTIVESE_EN_APP_CLAVE = "1. Active's en l'APP Cl@ve per a accedir amb Cl@ve M\u00f2bil."
const val VA_ACTUALICE_EN_APP_CLAVE_DESDE_EL_MARKET = "Actualitze l'APP Cl@ve des del market d'aplicacions per a dispositius m\u00f2bils."
const val VA_AJUSTES_AVISOS_PERSONALES = "Ajustos d'avisos personals"
const val VA_AJUSTES_CARTERA = "Ajustos d'usuaris"
const val VA_APORTACIONES = "Assignaci\u00f3 tribut\u00e0ria:"
const val VA_APORTAR_INFO_ADICIONAL_RENTA_2020 = "Per a poder presentar la seua declaraci\u00f3 de la renda 2020 ha d'aportar informaci\u00f3 addicional a trav\u00e9s del servici Renda WEB"
const val VA_AVISOS_IMPORTANTES = "Avisos importants:"
const val VA_AVISO_DE_NOVEDAD = "Av\u00eds de novetat"
const val VA_AVISO_LEIDO = "Av\u00eds llegit"
const val VA_AVISO_PERSONAL = "Av\u00eds personal"
const val VA_A_DEVOLVER = "Per retornar"
const val VA_A_INGRESAR = "Per ingressar"
const val VA_CAMBIAR_FORMA_INGRESO = "Canviar forma d'ingr\u00e9s"
const val VA_CAMBIOS_GUARDADOS = "Canvis guardats"
const val VA_CAN = "CAN"
const val VA_CAN_ERRONEO = "No s'ha pogut llegir correctament el DNIe amb el CA proporcionat. Per favor, introdu\u00efsca de nou el CA i intente'l de nou."
const val VA_CASILLAS = "Caselles"
const val VA_CATEGORIAS_CONTENIDOS = "Categories de continguts"
const val VA_CERTIFICADOS_ELECTRONICOS_INSTALADOS = "Certificats electr\u00f2nics instal\u00b7lats en l'APP Ag\u00e8ncia Tribut\u00e0ria"
/**
 * Two arguments bound the validity window: {0} is its start and {1} its end, in the order the
 * sentence reads them.
 */
const val VA_CERTIFICADO_EXPIRED = "El certificat electr\u00f2nic que ha seleccionat ja no \u00e9s v\u00e0lid. El per\u00edode de validesa era des del {0} fins al {1}. Vol eliminar el certificat electr\u00f2nic per a esta APP?"
const val VA_CERTIFICADO_NO_COINCIDE_USUARIO_ACTIVO = "El certificat que ha seleccionat no \u00e9s el de l'usuari actiu. Si vol accedir-hi amb este certificat, tanque la sessi\u00f3 d'este usuari i torne a seleccionar este certificat."
const val VA_CERTIFICADO_NO_COINCIDE_USUARIO_SESION = "El certificat que ha seleccionat no \u00e9s el de l'usuari de la sessi\u00f3. Si vol accedir-hi amb este certificat, desconnecte la sessi\u00f3 de l'usuari i torne a seleccionar este certificat."
const val VA_CERTIFICADO_SOFTWARE = "CERTIFICAT PROGRAMARI"
const val VA_CLAVE_MOVIL = "Cl@ve M\u00f2bil"
const val VA_CLAVE_MOVIL_INCLUYE_CLAVE_PIN = "Cl@ve M\u00f2bil (inclou Cl@ve PIN)"
const val VA_CLAVE_PIN = "Cl@ve Pin"
const val VA_CODIGO_VERIFICACION = "Codi de verificaci\u00f3"
/**
 * Two-argument confirmation for a single filer: {0} is a name and {1} its identifier, in
 * parentheses.
 */
const val VA_CONFIRMACION_DECLARACION_INDIVIDUAL = "{0} ({1}) presentar\u00e0 la declaraci\u00f3, segur que ho vol fer?"
const val VA_CONTINUAR_RENTA_WEB_DECLARACION = "Pot continuar a Renda WEB si vol rectificar una declaraci\u00f3 presentada o presentar una declaraci\u00f3 complement\u00e0ria."
const val VA_CONTINUE_PARA_ACCEDER_CON_CLAVE_MOVIL = "2. Continue per a accedir amb Cl@ve M\u00f2bil."
const val VA_CONTRAER = "Reduir"
const val VA_CONTRASENIA = "Contrasenya"
const val VA_CONYUGE_IDENTIFICACION_CALCULO = "Si no el vol identificar ara, pot sol\u00b7licitar \u00fanicament el c\u00e0lcul de la declaraci\u00f3 individual del declarant."
/**
 * Same text as VA_IDENTIFICAR_AL_CONYUGE. The two are independent constants, so a wording change
 * must be made in both.
 */
const val VA_CONYUGE_IDENTIFICACION_IDENTIFICAR = "Identificar el c\u00f2njuge"
/**
 * First of two spouse messages: {0} and {1} are a name and identifier.
 * VA_CONYUGE_NUMERO_DE_REFERENCIA_CADUCADO_MENSAJE_02 carries the follow-up sentence, with no
 * arguments.
 */
const val VA_CONYUGE_NUMERO_DE_REFERENCIA_CADUCADO_MENSAJE = "El n\u00famero de refer\u00e8ncia del c\u00f2njuge {0} ({1}) est\u00e0 caducat."
const val VA_CONYUGE_NUMERO_DE_REFERENCIA_CADUCADO_MENSAJE_02 = "Si vol accedir al c\u00e0lcul de la declaraci\u00f3 m\u00e9s favorable, la pot renovar."
const val VA_CONYUGE_SOLICITAR_CALCULO_INDIVIDUAL = "Si no la vol renovar ara, pot sol\u00b7licitar \u00fanicament el c\u00e0lcul de la declaraci\u00f3 individual del declarant."
const val VA_CON_CASILLA = "Casella de l'exercici"
const val VA_DATOS_EJERCICIOS_ANTERIORES = "Dades d'exercicis anteriors"
const val VA_DATOS_FISCALES = "Dades fiscals"
const val VA_DECLARACION = "Declaraci\u00f3"
const val VA_DECLARACION_INDIVIDUAL_IDENTIFICAR_CONYUGE = "Per poder presentar la declaraci\u00f3 de manera individual, ha d'identificar el c\u00f2njuge."
const val VA_DECLARACION_INDIVIDUAL_IDENTIFICAR_HIJO = "Per a poder presentar la declaraci\u00f3 de manera individual, ha d'identificar el fill."
/**
 * {0} is who filed, while the year is literal text, as in
 * VA_DECLARACIONES_PRESENTADAS_EJERCICIO_2020.
 */
const val VA_DECLARACION_PRESENTADA_EJERCICIO_2020 = "Esta \u00e9s la declaraci\u00f3 que {0} ja ha presentat a l'exercici 2020:"
const val VA_DECLARANTE = "Declarant"
const val VA_DESACTIVAR_DISPOSITIVO = "Desactivar dispositiu"
const val VA_DESCARTAR_CAMBIOS = "Descartar canvis"
const val VA_DESEA_ACCEDER_AVISO_DE_NOVEDAD = "Vol accedir a l'av\u00eds de novetat que ha rebut?"
const val VA_DESEA_ACCEDER_AVISO_PERSONAL = "Vol accedir a l'av\u00eds personal que ha rebut?"
const val VA_DESEA_DESACTIVAR = "Si vol canviar de dispositiu actiu o eliminar els usuaris i avisos d'este dispositiu, el pot desactivar."
const val VA_DISPOSITIVO = "Dispositiu"
const val VA_DISPOSITIVOS_PARA_AVISOS_PERSONALES = "Dispositius per a avisos personals"
const val VA_DNIE_SELECCIONADO_NO_USUARIO_ACTIVO = "El DNIe que has seleccionat no \u00e9s el de l'usuari actiu. Si desitges accedir amb aquest certificat, tanca la sessi\u00f3 d'aquest usuari i torna a llegir el DNIe."
const val VA_DNI_3_0 = "DNI 3.0"
const val VA_DNI_4_0 = "DNI 4.0"
const val VA_DOCUMENTO = "Document"
const val VA_ELIMINAR_AVISOS = "Eliminar avisos?"
const val VA_ELIMINAR_USUARIO = "Eliminar l'usuari"
const val VA_ELIMINAR_USUARIO_INT = "Eliminar usuari?"
const val VA_EMISOR = "Emissor:"
const val VA_ESTADO = "Estat"
const val VA_FECHA_DNI = "Data de validesa"
const val VA_FICHERO_GUARDADO = "S'ha guardat el fitxer"
const val VA_FIRST_MAYUS_CONYUGE = "C\u00f2njuge"
const val VA_FORMA_DE_INGRESO_PARA_EL_SEGUNDO_PLAZO = "Forma d'ingr\u00e9s per al segon termini"
const val VA_GESTIONAR_DISPOSITIVOS = "Gestionar dispositius"
const val VA_GESTIONES = "Gestions"
const val VA_HOLA = "Hola,"
const val VA_IDENTIFICAR_AL_CONYUGE = "Identificar el c\u00f2njuge"
const val VA_IDENTIFICAR_USUARIO_TITULAR = "Identificar usuari titular"
/**
 * Ends on amb, like VA_IDENTIFICATE_CON and VA_OBTENER_NUMERO_DE_REFERENCIA_CON, so a method label
 * has to follow for the phrase to read as complete.
 */
const val VA_IDENTIFICATE = "Identifica't com a usuari titular del dispositiu m\u00f2bil amb"
const val VA_IDENTIFICATE_CON = "Identifica't amb"
const val VA_ID_DISPOSITIVO = "ID dispositiu"
const val VA_IMPORTE_DEL_SEGUNDO_PLAZO = "Import del segon termini"
const val VA_INCLUIR_CUENTA_BANCARIA = "INCLOURE COMPTE BANCARI"
const val VA_INDICAR_NUEVA_DECLARACION_CONTINUAR_SESION = "Indique si vol comen\u00e7ar una declaraci\u00f3 nova que permeta calcular la declaraci\u00f3 m\u00e9s favorable o continuar amb la sessi\u00f3 de treball guardada pr\u00e8viament en la qual nom\u00e9s va calcular la declaraci\u00f3 individual."
const val VA_INDIQUE_SI_DESEA_SOLICITAR_CALCULO_INDIVIDUAL = "Indique si vol sol\u00b7licitar el c\u00e0lcul de la declaraci\u00f3 individual del declarant o continuar a Renda WEB."
/**
 * Same text as VA_INSTALE_APP_CLAVE_DESDE_EL_MARKET. They are separate constants, so each must be
 * edited on its own.
 */
const val VA_INSTALE_LA_APP_CLAVE = "Instal\u00b7le l'APP Cl@ve des del market d'aplicacions per a dispositius m\u00f2bils."
const val VA_MARCAR_TODOS_COMO_LEIDOS = "Marcar-los tots com a llegits"
const val VA_MARKET_DE_APLICACIONES = "Market d'aplicacions"
const val VA_MAS_INFORMACION = "M\u00e9s informaci\u00f3"
const val VA_MENSAJE_AVISOS_ELIMINADOS_CORRECTAMENTE = "S'han eliminat correctament els avisos"
const val VA_MENSAJE_CONFIGURACION_NOTIFICACIONES_PUSH = "Per a poder rebre les notificacions push amb els avisos de novetats i personals en el seu dispositiu, comprove els ajustos configurats per a aquesta aplicaci\u00f3."
const val VA_MENSAJE_DISPOSITIVO_ACTIVADO_OTRO_DISPOSITIVO = "Si tenia un altre dispositiu actiu, s'ha desactivat."
const val VA_MENSAJE_ELIMINAR_AVISO = "Eliminar\u00e0 l'av\u00eds d'aquest dispositiu"
const val VA_MENSAJE_IBAN_INCOMPLETO = "El nombre de d\u00edgits de l'IBAN no \u00e9s correcte"
const val VA_MENSAJE_INICIO_SESION = "Iniciar\u00e0 sessi\u00f3 amb aquest usuari"
const val VA_MENSAJE_MOTIVO_ERROR_DISPOSITIVO_NO_ACTIVO = "El motiu \u00e9s que ha activat un altre dispositiu m\u00f2bil o ha desactivat este dispositiu des de la gesti\u00f3 disponible en la Seu Electr\u00f2nica de l'Ag\u00e8ncia Tribut\u00e0ria."
const val VA_MENSAJE_NUMERO_DE_REFERENCIA_INCOMPLETO = "El nombre de car\u00e0cters del n\u00famero de refer\u00e8ncia no \u00e9s correcte"
const val VA_MENSAJE_NUMERO_DE_REFERENCIA_VACIO = "El n\u00famero de refer\u00e8ncia no pot estar buit"
const val VA_MENSAJE_SERVICIO_NO_DISPONIBLE = "El servei al qual est\u00e0 intentant accedir no est\u00e0 disponible ara. Per favor, intente-ho de nou m\u00e9s tard."
const val VA_MODIFICAR_DECLARACION_WEB = "Modificar a Renda WEB"
const val VA_NIF = "DNI/NIE"
const val VA_NO = "No"
const val VA_NO_CANCELAR = "NO, LA VULL CANCEL\u00b7LAR"
const val VA_NO_EXISTE_AVISO_CATEGORIA = "No existe ning\u00fan aviso en la aplicaci\u00f3n para esa categor\u00eda"
/**
 * {0} is written straight after the fixed letters inside the parentheses, so the argument is
 * joined to them with no space.
 */
const val VA_NO_HA_SIDO_POSIBLE_UNIRSE_VIDEOASISTENCIA = "No ha sigut possible unir-se a la videoasistencia. Per favor, intente-ho de nou (ZO{0})"
const val VA_NO_OBLIGADO_UPP = "NO OBLIGAT"
const val VA_NO_RETIRES_EL_DNI_NI_MUEVAS = "No retire el DNI ni moga el m\u00f2bil fins que no s'haja completat el proc\u00e9s."
const val VA_NO_TENGO_NUMERO_DE_REFERENCIA = "No tinc n\u00famero de refer\u00e8ncia"
const val VA_NO_TIENES_DOCUMENTOS_FIRMADOS = "No tens documents signats"
const val VA_NO_TIENES_DOCUMENTOS_PENDIENTES_DE_FIRMA = "No tens documents pendents de signatura"
const val VA_NO_VOLVER_A_MOSTRAR = "No tornar a mostrar"
const val VA_NUEVA_DECLARACION = "NOVA DECLARACI\u00d3"
const val VA_NUMERO_DE_REFERENCIA_CADUCADO = "El n\u00famero de refer\u00e8ncia est\u00e0 caducat"
const val VA_O_BIEN = "O b\u00e9"
/**
 * Same text as VA_ERROR. Two constants hold it, and neither follows edits to the other.
 */
const val VA_PALABRA_ERROR = "Error"
const val VA_PASO_2_NUMERO_CAN = "PAS 2. N\u00daMERO CAN"
const val VA_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO = "Pol\u00edtica de privacitat i termes del servei"
const val VA_PORTAFIRMAS = "Portafirmes"
const val VA_PRESENTAR_DECLARACION_CONFIRMACION_MSG = "Presentar\u00e0 la declaraci\u00f3. N'est\u00e0 segur?"
const val VA_PRESENTAR_DECLARACION_INFO_ADICIONAL_WEB = "Per poder presentar la seua declaraci\u00f3 de la renda de l'exercici {0}, ha d'aportar informaci\u00f3 addicional a trav\u00e9s de Renda WEB."
const val VA_REGISTRARSE_EN_CLAVE = "Registrar-se a Cl@ve"
const val VA_REINTENTAR_ENVIO_PIN_SMS = "REENVIAR SMS"
/**
 * Begins with a space and ends with a full stop, closing the count that VA_QUEDA opens: VA_QUEDA +
 * 2 + this reads "Queden 2 reintents."
 */
const val VA_REINTENTOS = " reintents."
const val VA_RENOVAR_NUMERO_DE_REFERENCIA = "Renovar n\u00famero de refer\u00e8ncia"
const val VA_RENOVAR_NUMERO_DE_REFERENCIA_CONYUGE = "Renovar n\u00famero de refer\u00e8ncia del c\u00f2njuge"
const val VA_RESULTADO_CERO = "Resultat zero"
const val VA_SEGUNDO_PAGO_FRACCIONADO = "Segon pagament fraccionat:"
const val VA_SEGUNDO_PLAZO = "Segon termini:"
/**
 * \n\n separates the two paragraphs. The capitalised ACCEPTAR names the VA_ACEPTAR button only by
 * wording.
 */
const val VA_SESION_CONYUGE_NUMERO_DE_REFERENCIA_CADUCADO = "La sessi\u00f3 del c\u00f2njuge ha caducat i el seu usuari no est\u00e0 identificat amb un n\u00famero de refer\u00e8ncia v\u00e0lida en l'APP.\n\nPulse a ACCEPTAR per a accedir de nou a la tramitaci\u00f3 de l'esborrador / declaraci\u00f3 on podr\u00e0 identificar de nou al c\u00f2njuge."
const val VA_SE_HA_DADO_DE_ALTA = "S'ha donat d'alta aquest dispositiu en el canal de recepci\u00f3 d'avisos a trav\u00e9s de l'aplicaci\u00f3 m\u00f2bil."
const val VA_SI_AGOTA_EL_NUMERO_DE_INTENTOS = "Si esgota el nombre d'intents, per a restablir la contrasenya ha d'anar a una oficina d'expedici\u00f3 del DNI, per a la qual cosa no cal sol\u00b7licitar cita pr\u00e8via."
const val VA_SI_NO_PUEDE_ACCEDER_CON_LA_APP_CLAVE = "<b>Si no pot accedir amb l'APP Cl@ve,</b> pot accedir amb un PIN per SMS."
const val VA_SI_NO_PUEDE_ACCEDER_CON_LA_OPCION_ANTERIOR = "<b>Si no pot accedir amb l'opci\u00f3 anterior,</b> tamb\u00e9 pot continuar amb esta altra forma d'autenticaci\u00f3 per Clau M\u00f2bil."
/**
 * Upper-case answer paired with VA_NO_CANCELAR. Both write their choice and object in capitals as
 * literal text.
 */
const val VA_SI_PRESENTAR = "SI, LA VULL PRESENTAR"
/**
 * Two arguments, {0} and {1}, name and identify the filer. The \n is followed by a space, so the
 * second paragraph starts with one leading blank.
 */
const val VA_SOLICITAR_CALCULO_DECLARACION_INDIVIDUAL = "S'ha detectat que ja s'ha presentat una declaraci\u00f3 de manera conjunta per al declarant {0} ({1}) o la m\u00e9s favorable \u00e9s la conjunta i el c\u00f2njuge ja la va presentar.\n Indique si vol sol\u00b7licitar el c\u00e0lcul de la declaraci\u00f3 individual del declarant o continuar a Renda WEB."
/**
 * Three numbered steps in one string, separated by \n\n. The numbers are literal and do not follow
 * any list position.
 */
const val VA_STEPS_ACCEDE_CLAVE_MOVIL = "1. En el seu dispositiu m\u00f2bil, prema en l'av\u00eds o \u00f2briga l'APP Cl@ve.\n\n2. Confirme la petici\u00f3 d'autenticaci\u00f3.\n\n3. No tanque aquesta pantalla, en uns segons se li redirigir\u00e0 autom\u00e0ticament."
const val VA_SU_NUMERO_DE_REFERENCIA_ES = "El seu n\u00famero de refer\u00e8ncia \u00e9s"
const val VA_SWIFT = "SWIFT-BIC:"
const val VA_TRAS_EMPEZAR_EL_PROCESO = "Despr\u00e9s de comen\u00e7ar el proc\u00e9s, se li demanar\u00e0 el CAN (n\u00famero d'acc\u00e9s a la targeta). Est\u00e0 a la part inferior dreta de l'anvers del DNIe."
const val VA_ULTIMOS_5_DIGITOS_DEL_IBAN = "\u00daltims 5 d\u00edgits de l'IBAN"
const val VA_USUARIO = "Usuari"
const val VA_USUARIOS_EN_LA_APP = "Usuaris en l'APP"
const val VA_VA_A_ANADIR_USUARIO = "Hi afegireu l'usuari del DNIe amb qu\u00e8 heu accedit\n"
/**
 * Four arguments: {0} and {1} are the person filing, {2} and {3} the person filed for. The HTML
 * <br /> and <b> tags need an HTML-aware view. The joint version
 * VA_MENSAJE_PRESENTAR_DECLARACION_CONJUNTA adds a second pair, {4} and {5}.
 */
const val VA_VA_PRESENTAR_DECLARACION_RENTA = "{0} ({1})<br /><br />presentar\u00e0 la declaraci\u00f3 de Renda<br /><br />en nom de <b>{2} ({3})</b>, est\u00e0 segur?"
const val VA_VER_DATOS_FISCALES = "Veure dades fiscals"
const val VA_VER_DECLARACIONES = "Veure declaracions"
const val VA_VOLVER = "Tornar"
const val VA_VOLVER_REALIZAR_PASOS = "Per seguretat, cal tornar a llegir amb NFC el DNIe"
const val VA_ACCEDER_CERTIFICADO_ODNI = "Accedir amb certificat o DNIe"
const val VA_ACCEDER_SEDE = "Accedir a la Seu electr\u00f2nica"
const val VA_ACCEDER_SIN_USUARIOS = "Accedir sense usuaris"
const val VA_ACCEDER_TRAMITE = "Accedir al tr\u00e0mit"
const val VA_ACCEDER_TRAMITES = "Accedir a tr\u00e0mits"
const val VA_ACCESO_A_LA_GESTION = "Acc\u00e9s a la gesti\u00f3"
const val VA_ACCESO_CON_CLAVE = "Acc\u00e9s amb Cl@ve PIN"
const val VA_ACTIVAR_CARTERA_DE_USUARIOS = "Activar cartera d'usuaris"
const val VA_AYUDA_CARTERA_LOCAL_DISPOSITIVO = "Si no activa el dispositiu, els usuaris i avisos nom\u00e9s es guarden en este dispositiu m\u00f2bil i es perden si canvia de dispositiu o esborra les dades de l'APP."
const val VA_AYUDA_DNI_NIE = "Ajuda DNI/NIE"
const val VA_AYUDA_NIE_1 = "N\u00famero de suport en la targeta d'estranger"
const val VA_AYUDA_NIE_2 = "N\u00famero de suport en el perm\u00eds de resid\u00e8ncia"
const val VA_AYUDA_NIE_3 = "N\u00famero de suport en el certificat de ciutad\u00e0 de la Uni\u00f3 Europea"
const val VA_AYUDA_QUE_ES_CARTERA_USUARIOS = "\u00c9s la relaci\u00f3 d'usuaris identificats en l'APP, amb els avisos de novetats i personals de cadascun."
const val VA_AYUDA_QUIERO_ACTIVAR_DISPOSITIVO = "Identifique l'usuari titular amb Cl@ve M\u00f3vil, Cl@ve PIN o certificat electr\u00f2nic. Si no est\u00e0 registrat en Cl@ve, s'hi pot registrar des d'ac\u00ed."
const val VA_AYUDA_VENTAJAS_CARTERA_SERVIDORES_AEAT = "Podr\u00e0 recuperar els usuaris i avisos en un altre dispositiu m\u00f2bil i rebre els avisos personals de tots els usuaris de la cartera."
const val VA_AYUDA_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR = "Identifique en este dispositiu el mateix usuari titular i es recuperaran els usuaris i avisos de la seua cartera."
const val VA_BAJAR = "Baixar"
const val VA_CALCULO_MAS_FAVORABLE = "C\u00e0lcul m\u00e9s favorable"
const val VA_CANAL_OFICIAL = "Canal oficial de l'Ag\u00e8ncia Tribut\u00e0ria en YouTube"
const val VA_CARTERA_LOCAL_DISPOSITIVO = "Cartera local del dispositiu"
const val VA_CERTIFICADO_CIUDADANO_UNION_EUROPEA = "Certificat de registre de ciutad\u00e0 de la Uni\u00f3 Europea"
const val VA_CITA_PREVIA = "Cita pr\u00e8via"
const val VA_COMO_DESEA_IDENTIFICAR_AL_CONYUGE = "Pot identificar el c\u00f2njuge afegint el seu usuari (recomanat) o amb Cl@ve PIN. Com el vol identificar?"
const val VA_COMO_DESEA_REGISTRARSE_EN_CLAVE = "Com es vol registrar en Cl@ve?"
const val VA_CON_CERTIFICADO_O_DNIE_WEB = "Amb certificat o DNIe (web)"
const val VA_CONTACTAR = "Contactar"
const val VA_CONTACTAR_COMENTARIO = "Enviar un comentari o suggeriment"
const val VA_CONTACTAR_PROBLEMA_ERROR = "Comunicar un problema o error"
const val VA_CONYUGE_NO_COINCIDE = "El c\u00f2njuge no coincidix"
const val VA_CONYUGE_NO_REGISTRADO_CLAVE_IDENTIFICAR_REFERENCIA = "El c\u00f2njuge no est\u00e0 registrat en Cl@ve. El pot identificar afegint el seu usuari amb n\u00famero de refer\u00e8ncia o registrar-lo en Cl@ve."
const val VA_DATOS_ENVIADOS_CORRECTAMENTE = "Les dades s'han enviat correctament"
const val VA_DETALLE_CERTIFICADO_CIUDADANO_UNION_EUROPEA = "El n\u00famero de suport est\u00e0 en la part superior dreta del certificat. Comen\u00e7a per la lletra C seguida de 8 n\u00fameros."
const val VA_DETALLE_PERMISO_DE_RESIDENCIA = "El n\u00famero de suport est\u00e0 impr\u00e9s en la targeta. Comen\u00e7a per una lletra seguida de 8 n\u00fameros."
const val VA_DETALLE_TARJETA_DE_EXTRANJERO = "El n\u00famero de suport est\u00e0 en l'anvers de la targeta. Comen\u00e7a per la lletra E seguida de 8 n\u00fameros."
const val VA_DNI_ANTERIOR_2015 = "DNI expedit abans de 2015"
const val VA_DNI_POSTERIOR_2015 = "DNI expedit a partir de 2015"
const val VA_DONDE_ENCONTRAR_FECHA_DE_EXPEDICION = "On es troba la data d'expedici\u00f3? (DNI permanent)"
const val VA_DONDE_ENCONTRAR_FECHA_DE_VALIDEZ = "On es troba la data de validesa?"
const val VA_DONDE_ENCONTRAR_NUMERO_DE_SOPORTE = "On es troba el n\u00famero de suport?"
const val VA_EL_CONYUGE_NO_CONCUERDA_CON_GRADUADO = "El DNI/NIE introdu\u00eft no coincidix amb el del c\u00f2njuge que consta en la declaraci\u00f3."
const val VA_EXPEDICION_1 = "Data d'expedici\u00f3 en el DNI expedit a partir de 2015"
const val VA_EXPEDICION_2 = "Data d'expedici\u00f3 en el DNI expedit abans de 2015"
const val VA_FECHA_VALIDEZ_2 = "Data de validesa en el DNI expedit abans de 2015"
/**
 * Has no indexed placeholder: the run of capital N letters is literal. Formatting with {n}
 * arguments leaves it as written, and only a text replacement would change it.
 */
const val VA_HA_SELECCIONADO_COMO_TITULAR = "Ha seleccionat NNNNNNNN com a titular de la cartera d'usuaris. Vol continuar?"
const val VA_IDENTIFICAR_CONYUGE_ACTIVAR_CARTERA = "Per a identificar el c\u00f2njuge afegint el seu usuari ha d'activar la cartera d'usuaris. Tamb\u00e9 el pot identificar amb Cl@ve PIN."
const val VA_INFORMACION_TELEFONICA = "Informaci\u00f3 telef\u00f2nica"
const val VA_MEDIANTE_CARTA = "Per mitj\u00e0 de carta"
const val VA_MENSAJE_CONFIRMACION_ACCEDER_LOCAL = "Si accedix sense usuaris, s'esborraran les dades guardades en l'APP d'este dispositiu. Vol continuar?"
const val VA_MENSAJE_CONYUGE_CON_REFERENCIA_CADUCADA = "El n\u00famero de refer\u00e8ncia del c\u00f2njuge est\u00e0 caducat. Si vol accedir al c\u00e0lcul de la declaraci\u00f3 m\u00e9s favorable, el pot renovar."
const val VA_MENSAJE_CONYUGE_ELIMINADO = "El n\u00famero de refer\u00e8ncia del c\u00f2njuge \u00e9s incorrecte. S'ha eliminat el seu usuari de l'APP."
const val VA_MENSAJE_CONYUGE_IDENTIFICADO = "El c\u00f2njuge est\u00e0 identificat. Pot sol\u00b7licitar el c\u00e0lcul de la declaraci\u00f3 m\u00e9s favorable."
/**
 * The year here is a literal run of N letters rather than {0}, unlike
 * VA_CONYUGE_IDENTIFICACION_CALCULO_FAVORABLE, so indexed formatting does not fill it in.
 */
const val VA_MENSAJE_CONYUGE_NO_IDENTIFICADO = "Per a accedir al c\u00e0lcul de la declaraci\u00f3 m\u00e9s favorable ha d'identificar el seu c\u00f2njuge (el 31/12/NNNN)."
const val VA_MENSAJE_CONYUGE_YA_IDENTIFICADO = "El c\u00f2njuge ja est\u00e0 identificat. Pot triar el c\u00e0lcul m\u00e9s favorable o l'individual."
const val VA_MENSAJE_NECESARIO_RENOVAR_REFERENCIA_CONYUGE = "Cal renovar el n\u00famero de refer\u00e8ncia del c\u00f2njuge per a fer el c\u00e0lcul m\u00e9s favorable."
const val VA_MENSAJE_RATIFICAR_DOMICILIO_CONYUGE = "Per a continuar, el c\u00f2njuge ha de ratificar el seu domicili fiscal."
const val VA_MENSAJE_RECOGIDA_DATOS = "L'APP nom\u00e9s utilitza les dades que vost\u00e9 facilita i les del dispositiu per a identificar-lo, prestar-li els servicis de l'Ag\u00e8ncia Tribut\u00e0ria i enviar-li avisos."
const val VA_MENSAJE_TITULAR_DEBE_ESTAR_REGISTRADO_CLAVE = "El primer usuari que s'identifique en el dispositiu, el titular, ha d'estar registrat en Cl@ve."
/**
 * Differs from VA_USUARIO_NO_REGISTRADO_MSG only by its final full stop, so the two render
 * slightly differently even though the sentence is the same.
 */
const val VA_MENSAJE_USUARIO_NO_REGISTRADO_CLAVE = "L'usuari no est\u00e0 registrat en Cl@ve."
const val VA_MOSTRAR_OPCION_MAS_FAVORABLE = "Mostrar l'opci\u00f3 m\u00e9s favorable"
const val VA_NIF_2P = "DNI/NIE:"
const val VA_NO_CUMPLE_CONDICIONES = "L'usuari no complix les condicions per a accedir a este tr\u00e0mit amb n\u00famero de refer\u00e8ncia."
const val VA_NO_OBSTANTE_CERTIFICADO = "No obstant aix\u00f2, hi pot accedir amb certificat electr\u00f2nic o DNIe."
const val VA_NO_TITULABLE_NO_CLAVE = "Este usuari no pot ser titular perqu\u00e8 no est\u00e0 registrat en Cl@ve"
const val VA_NO_TITULABLE_REFERENCIA_ERRONEA = "Este usuari no pot ser titular perqu\u00e8 el seu n\u00famero de refer\u00e8ncia \u00e9s erroni"
const val VA_PERMISO_DE_RESIDENCIA = "Perm\u00eds de resid\u00e8ncia"
const val VA_PODRA_ACCEDER_CERTIFICADO_O_DNIE = "Hi podr\u00e0 accedir amb certificat electr\u00f2nic o DNIe des de la Seu electr\u00f2nica."
const val VA_PODRA_ACCEDER_TRAMITES = "Si es registra en Cl@ve, podr\u00e0 accedir als tr\u00e0mits des de l'APP."
const val VA_POR_SU_SEGURIDAD_SELECCIONE_USUARIO_CLAVE = "Per la seua seguretat, seleccione l'usuari titular del dispositiu. Ha d'estar registrat en Cl@ve."
const val VA_POR_VIDEOLLAMADA = "Per videotrucada"
const val VA_PREFIERO_CALCULO_INDIVIDUAL = "Preferisc el c\u00e0lcul individual"
const val VA_PROBLEMA_AL_CONECTAR = "Hi ha hagut un problema en connectar. Per favor, torne-ho a provar m\u00e9s tard."
const val VA_PUEDE_CERTIFICADO_O_DNIE = "Pot accedir a este tr\u00e0mit amb certificat electr\u00f2nic o DNIe."
const val VA_QUE_ES_CARTERA_USUARIOS = "Qu\u00e8 \u00e9s la cartera d'usuaris?"
const val VA_QUIERO_ACTIVAR_DISPOSITIVO = "Vull activar este dispositiu"
const val VA_RATIFICAR = "Ratificar"
const val VA_REALIZAR_CALCULO_FAVORABLE_IDENTIFICAR_CONYUGE = "Per a fer el c\u00e0lcul de la declaraci\u00f3 m\u00e9s favorable ha d'identificar el seu c\u00f2njuge."
const val VA_RECOGIDA_Y_USO_DE_DATOS = "Arreplega i \u00fas de dades"
const val VA_REFERENCIA_INCORRECTA = "N\u00famero de refer\u00e8ncia incorrecte"
const val VA_REGISTRAR_EL_CONYUGE_EN_CLAVE = "Registrar el c\u00f2njuge en Cl@ve"
const val VA_SE_RECOMIENDA_INICIAR_SESION = "Es recomana iniciar sessi\u00f3 amb l'usuari per a accedir a la gesti\u00f3."
const val VA_SI_NO_ESTA_REGISTRADO_EN_CLAVE = "Si un usuari no est\u00e0 registrat en Cl@ve, polse damunt d'ell per a veure com registrar-se."
const val VA_SI_SE_REGISTRA_EN_CLAVE_PODRA = "Si es registra en Cl@ve, podr\u00e0 accedir a este tr\u00e0mit des de l'APP."
const val VA_SOPORTE_AEAT = "Suport de l'Ag\u00e8ncia Tribut\u00e0ria"
const val VA_SUBTITULO_CONTACTAR_CORREO_ELECTRONICO = "Per correu electr\u00f2nic"
const val VA_SUBTITULO_VALORAR = "Valore l'APP en la botiga d'aplicacions"
const val VA_TAMBIEN_PUEDE_CERTIFICADO_O_DNIE = "Tamb\u00e9 hi pot accedir amb certificat electr\u00f2nic o DNIe des de la Seu electr\u00f2nica."
const val VA_TARJETA_DE_EXTRANJERO = "Targeta d'estranger (TIE)"
const val VA_TELEFONOS_CONTACTO_AEAT = "Tel\u00e8fons de contacte de l'Ag\u00e8ncia Tribut\u00e0ria"
const val VA_TENGO_UN_DNI = "Tinc un DNI"
const val VA_TENGO_UN_NIE = "Tinc un NIE"
const val VA_TITULAR_DE_LA_CARTERA = "Titular de la cartera"
const val VA_TITULO_CONYUGE_NO_IDENTIFICADO = "C\u00f2njuge no identificat"
const val VA_TWITTER_AEAT = "Compte oficial de suport en Twitter"
const val VA_USUARIO_DEBE_RENOVAR_REFERENCIA = "L'usuari ha de renovar el seu n\u00famero de refer\u00e8ncia"
const val VA_USUARIO_NO_REGISTRADO_MSG = "L'usuari no est\u00e0 registrat en Cl@ve"
const val VA_VALIDEZ_1 = "Data de validesa en el DNI expedit a partir de 2015"
const val VA_VENTAJAS_CARTERA_TITULAR = "Avantatges d'activar el dispositiu"
const val VA_VER_REFERENCIA = "Veure n\u00famero de refer\u00e8ncia"
const val VA_VIDEOS_AYUDA = "V\u00eddeos d'ajuda"
/**
 * Like every value in the file, this is a compile-time constant. Adding a message means adding
 * another const val, and every module that reads a changed value must be rebuilt to see it.
 */
const val VA_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR = "Ja tinc un altre dispositiu actiu amb el mateix titular"

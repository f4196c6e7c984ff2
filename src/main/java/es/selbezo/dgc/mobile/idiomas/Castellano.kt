/*
 * Holds the app's Spanish user-interface texts as top-level compile-time String constants: labels,
 * button captions, dialog messages and longer help paragraphs, one constant per text. Nothing here
 * reads, formats or chooses between the values. A caller picks a constant and, where the text has
 * a slot, fills it in. Slots come in three forms, depending on the constant: numbered markers such
 * as {0} and {1}, runs of the letter N, and plain placeholder words in the support mail texts.
 * Each constant therefore needs the replacement code that matches its own form. Because every
 * value is a const val, Kotlin copies the literal into each place that reads it, so a changed text
 * takes effect only where the reading code is compiled again.
 */
package es.selbezo.dgc.mobile.idiomas

/**
 * Constant names are sorted alphabetically from here down to CS_YA_EXISTE_NIF. A second sorted run
 * begins at CS_ACCEDER_CERTIFICADO_ODNI, so a new constant has a matching place in each run and
 * the two runs do not interleave.
 */
const val CS_ABRA_APP_CLAVE =  "Abra la APP Cl@ve."
/**
 * Each \n\n starts a new paragraph, and each paragraph is one step. This text, the one before it
 * and the one after it all open with the same sentence, so editing that sentence means editing
 * three constants.
 */
const val CS_ABRA_APP_CLAVE_ACTIVESE =  "Abra la APP Cl@ve.\n\nActívese con su DNI/NIE en la APP Cl@ve."
/**
 * Adds a registration paragraph between the opening and the activation step of the previous text.
 * The three paragraphs read as ordered instructions, so moving them changes the order the user is
 * told to follow.
 */
const val CS_ABRA_APP_CLAVE_REGISTESE_ACTIVESE =  "Abra la APP Cl@ve.\n\nRegístrese en Cl@ve.\n\nActívese con su DNI/NIE en la APP Cl@ve."
const val CS_ABRIR_ARCHIVO =  "Abrir archivo"
const val CS_ABRIR_RENTA_WEB =  "Abrir Renta WEB"
const val CS_ACCEDA_APP_CLAVE =  "Acceda a la APP Cl@ve PIN de su móvil para ver el PIN solicitado"
const val CS_ACCEDER =  "Acceder"
const val CS_ACCEDER_CON_APP_CLAVE =  "Acceder con la app Cl@ve"
const val CS_ACCEDER_CON_PIN =  "Acceder con PIN"
const val CS_ACCEDER_CON_USUARIO =  "Acceder con usuario"
const val CS_ACCEDER_DECLARACIONES_PRESENTADAS =  "ACCEDER A DECLARACIONES PRESENTADAS"
const val CS_ACCEDER_EN_NAVEGADOR =  "Acceder en navegador"
/**
 * The slash joins two captions into one label. There is no slot, so the two parts cannot be shown
 * separately from this constant.
 */
const val CS_ACCEDER_MAS_INFORMACION =  "Acceder / Más información"
const val CS_ACCEDER_PARA_FIRMAR =  "Acceder para firmar"
const val CS_ACCEDER_POR_SMS =  "Acceder por Sms"
const val CS_ACCESIBILIDAD =  "Accesibilidad"
const val CS_ACCESO_CON_NFC =  "Acceso con NFC"
const val CS_ACCESO_CON_NUMERO_DE_REFERENCIA =  "Acceso con número de referencia"
const val CS_ACEPTAR =  "Aceptar"
const val CS_ACERCA_DE =  "Acerca de"
/**
 * Uses the informal second person (acerca, retires), like the other NFC reading texts further
 * down. Many other messages here use the formal form (acceda, pulse), so a new text for the same
 * screen should match its neighbours.
 */
const val CS_ACERCA_EL_DNI_ELECTRONICO =  "Acerca el DNI electrónico al dispositivo móvil para iniciar la lectura y no lo retires mientras no se haya completado el proceso."
const val CS_ACTIVACION_DEL_DISPOSITIVO =  "Activación del dispositivo"
const val CS_ACTIVARSE_EN_APP_CLAVE =  "Activarse en APP Cl@ve"
const val CS_ACTIVAR_CON_CERTIFICADO_ELECTRONICO =  "Activar con certificado electrónico"
const val CS_ACTIVAR_CON_CLAVE_PIN_POR_SMS =  "Activar con Cl@ve PIN por SMS"
const val CS_ACTIVAR_CON_DNI_ELECTRONICO =  "Activar con dni electrónico"
const val CS_ACTIVAR_DISPOSITIVO =  "Activar dispositivo"
const val CS_ACTIVAR_POR_SMS =  "Activar por sms"
const val CS_ACTIVA_NFC =  "Activa NFC"
const val CS_ACTIVA_TECNOLOGIA_NFC =  "Activa la tecnología NFC en tu dispositivo móvil. Normalmente la encontrarás en ajustes."
/**
 * Opens with a literal step number 1. The numbering lives in the string, so it pairs with a text
 * that opens with 2., such as CS_CONTINUE_PARA_ACCEDER_CON_CLAVE_MOVIL. Nothing in this file
 * renumbers steps that are shown together.
 */
const val CS_ACTIVESE_EN_APP_CLAVE =  "1. Actívese en la APP Cl@ve para acceder con Cl@ve Móvil."
const val CS_ACTUALICE_APP_CLAVE =  "Actualice a APP Cl@ve"
/**
 * Also begins with 1., like CS_ACTIVESE_EN_APP_CLAVE and CS_REGISTRESE_EN_CLAVE_DESDE_LA_APP.
 * Showing two of these step-one texts together would repeat the number, because the numbers are
 * fixed characters.
 */
const val CS_ACTUALICE_EN_APP_CLAVE =  "1. Actualice la APP Cl@ve PIN a la nueva versión APP Cl@ve."
const val CS_ACTUALICE_EN_APP_CLAVE_DESDE_EL_MARKET =  "Actualice la APP Cl@ve desde el market de aplicaciones para dispositivos móviles."
const val CS_ACTUALIZAR =  "Actualizar"
/**
 * CS_ACTUALICE_APP_CLAVE above and this constant differ only in the verb form and the word a. They
 * are separate values, so changing one leaves the other as it is.
 */
const val CS_ACTUALIZAR_APP_CLAVE =  "Actualizar APP Cl@ve"
/**
 * {0} comes after the article el, so it reads correctly with a lowercase noun such as the value of
 * CS_CONYUGE or CS_HIJO. A space comes before the \n\n, and the text forms two paragraphs, the
 * second opening with an exclamation.
 */
const val CS_ADD_USUARIO_ACTIVAR_DISP_MENSAJE =  "Para poder identificar al {0} con su número de referencia, debe activar este dispositivo identificando al usuario titular. \n\n¡Atención! Va a salir del proceso de tramitación, una vez activado el dispositivo, deberá volver a acceder a la tramitación del borrador / declaración de Renta."
const val CS_ADD_USUARIO_CLAVE_PIN =  "IDENTIFICAR CON CL@VE PIN"
const val CS_ADD_USUARIO_CLAVE_PIN_MENSAJE =  "Si no desea activar el dispositivo, puede identificar a su cónyuge con Cl@ve PIN."
const val CS_AGENCIA_TRIBUTARIA =  "Agencia Tributaria"
const val CS_AJUSTES =  "Ajustes"
const val CS_AJUSTES_AVISOS =  "Ajustes de avisos"
const val CS_AJUSTES_AVISOS_NOVEDADES =  "Ajustes de avisos de novedades"
const val CS_AJUSTES_AVISOS_PERSONALES =  "Ajustes de avisos personales"
/**
 * CS_AJUSTES_CARTERA and CS_AJUSTES_USUARIOS hold exactly the same text. They are separate
 * constants, so an edit to one does not reach the other or the places that read it.
 */
const val CS_AJUSTES_CARTERA =  "Ajustes de usuarios"
const val CS_AJUSTES_USUARIOS =  "Ajustes de usuarios"
const val CS_ANADIR_CERTIFICADO =  "Añadir certificado"
const val CS_ANADIR_CON_CERTIFICADO_ELECTRONICO =  "Añadir con certificado electrónico"
const val CS_ANADIR_CON_DNI_ELECTRONICO =  "Añadir con dni electrónico"
const val CS_ANADIR_NUEVO_USUARIO =  "Añadir nuevo usuario"
/**
 * The value is just PIN por SMS, shorter than the name suggests. Go by the value when deciding
 * where the caption fits.
 */
const val CS_ANADIR_POR_SMS =  "PIN por SMS"
const val CS_ANADIR_USUARIO =  "Añadir usuario"
const val CS_ANTES_DE_EMPEZAR_CON_EL_ACCESO =  "Antes de empezar con el acceso con DNI electrónico…"
/**
 * Names the button in capitals as VER DOCUMENTO, while its caption is CS_VER_DOCUMENTO in sentence
 * case. If that caption is reworded, this sentence keeps the old wording unless it is edited too.
 */
const val CS_ANTES_DE_FIRMAR_DOCUMENTO =  "Por tu seguridad, antes de firmar el documento debes pulsar en VER DOCUMENTO para acceder al contenido del documento que vas a firmar."
/**
 * The value, Asignación tributaria:, differs from the name. Like the other labels in this file
 * that end in a colon, it reads as a heading for a value shown next to it.
 */
const val CS_APORTACIONES =  "Asignación tributaria:"
/**
 * {0} fills the slot after del ejercicio. CS_PRESENTAR_DECLARACION_INFO_ADICIONAL_WEB holds the
 * identical text. The next constant states the same thing with the period written into the text
 * and no slot.
 */
const val CS_APORTAR_INFO_ADICIONAL_RENTA =  "Para poder presentar su declaración de la Renta del ejercicio {0} debe aportar información adicional a través de Renta WEB."
/**
 * Takes no argument because the period is part of the string. It also ends without a full stop and
 * says del servicio Renta WEB, unlike the slotted version above.
 */
const val CS_APORTAR_INFO_ADICIONAL_RENTA_2020 =  "Para poder presentar su declaración de la Renta 2020 debe aportar información adicional a través del servicio Renta WEB"
const val CS_AREA_PERSONAL =  "Área personal"
const val CS_ATRAS =  "Atrás"
const val CS_AVISO =  "Aviso"
const val CS_AVISOS =  "Avisos"
const val CS_AVISOS_IMPORTANTES =  "Avisos importantes:"
const val CS_AVISOS_NOVEDADES =  "Avisos de novedades"
const val CS_AVISOS_PERSONALES =  "Avisos personales"
const val CS_AVISO_DE_NOVEDAD =  "Aviso de novedad"
const val CS_AVISO_LEIDO =  "Aviso leído"
const val CS_AVISO_NO_LEIDO =  "Aviso no leído"
const val CS_AVISO_PERSONAL =  "Aviso personal"
const val CS_AVISO_SEGURIDAD =  "Aviso de seguridad"
const val CS_AVISO_SELECCIONADO =  "Aviso seleccionado"
const val CS_AYUDA_CARTERA_DE_USUARIOS =  "Ayuda de usuarios"
/**
 * A single \n separates the two sentences, so they show on two lines rather than as two
 * paragraphs. The text names the three identification methods that CS_AYUDA_USUARIO_TITULAR also
 * lists.
 */
const val CS_AYUDA_CARTERA_SERVIDORES_AEAT =  "Todos los usuarios y avisos están almacenados y se sincronizan de forma segura en los servidores de la AEAT.\nSi cambias de dispositivo móvil, podrás recuperar de forma sencilla a la relación de usuarios y avisos identificando con Cl@ve Móvil, con Cl@ve PIN o con certificado electrónico al primer usuario titular del dispositivo móvil."
const val CS_AYUDA_FECHA =  "Ayuda fecha"
const val CS_AYUDA_GESTIONAR_USUARIO_NAVEGADOR =  "También puedes gestionar el dispositivo activo del usuario titular y la relación de usuarios y avisos desde la Sede electrónica de la Agencia Tributaria."
/**
 * The limits quoted here, 20 users per active device and notices from the last 18 months, are only
 * text. Nothing in this file ties them to a value the app checks, so a change in the real limits
 * needs this sentence edited by hand.
 */
const val CS_AYUDA_LIMITES_USUARIOS_DISPOSITIVOS =  "Sólo puede estar activo un dispositivo para un usuario titular. Si activara otro dispositivo móvil para ese usuario, se recuperarán sus usuarios y avisos y se desactivará el dispositivo que tuviera previamente. \nEl dispositivo activo de un usuario titular puede tener identificados hasta 20 usuarios.\nSe recuperarán los avisos de novedades y personales de los últimos 18 meses."
const val CS_AYUDA_N_SOPORTE =  "Ayuda nº soporte"
const val CS_AYUDA_REQUISITOS_CARTERA_SERVIDORES_AEAT =  "El primer usuario que se identifique en el dispositivo debe estar registrado en Cl@ve o con su certificado electrónico.\nSi el dispositivo está activo, por su seguridad, en cada apertura de la APP se solicitará el factor de autenticación del usuario en el dispositivo (patrón, PIN, huella dactilar, reconocimiento facial, etc.)."
/**
 * The bracketed list names four ways of identifying a user. CS_AYUDA_USUARIO_TITULAR lists three,
 * because entering the number from the box or IBAN is not among them.
 */
const val CS_AYUDA_USUARIO =  "Se ha añadido en el dispositivo activo del usuario, identificándole introduciendo u obteniendo el número de referencia en la APP (con casilla/IBAN, con Cl@ve Móvil, con Cl@ve PIN o con certificado electrónico)."
const val CS_AYUDA_USUARIO_ACTIVO =  "Su sesión está iniciada (su número de referencia es válido) y puede acceder a las gestiones personalizadas en la APP"
const val CS_AYUDA_USUARIO_TITULAR =  "Es el primer usuario que se ha identificado en el dispositivo e identifica de forma unívoca al dispositivo y a la relación de usuarios y avisos de novedades y personales de cada uno de ellos. Por su seguridad, requiere identificarse con Cl@ve Móvil, con Cl@ve PIN o con certificado electrónico."
const val CS_A_DEVOLVER =  "A devolver"
const val CS_A_INGRESAR =  "A ingresar"
const val CS_BORRAR_TODOS_LOS_AVISOS =  "Borrar todos los avisos"
const val CS_BUSCAR =  "Buscar"
const val CS_CALCULAR_CONJUNTA_INFO_ADICIONAL_WEB =  "Para poder calcular la declaración conjunta debe aportar información adicional a través de Renta WEB.\n\nIndique si desea solicitar el cálculo de la declaración individual del declarante o continuar en Renta WEB."
const val CS_CALCULO_INDIVIDUAL =  "Cálculo individual"
const val CS_CAMBIAR_FORMA_INGRESO =  "Cambiar forma de ingreso"
const val CS_CAMBIOS_GUARDADOS =  "Cambios guardados"
const val CS_CAN =  "CAN"
const val CS_CANCELAR =  "Cancelar"
const val CS_CAN_ERRONEO =  "No se ha podido leer correctamente el DNIe con el CAN proporcionado. Por favor, introduzca de nuevo el CAN e inténtelo de nuevo."
const val CS_CARGANDO_AVISOS =  "Cargando avisos..."
const val CS_CARGANDO_CARTERA_DE_USUARIOS =  "Cargando usuarios …"
const val CS_CARGANDO_CONFIGURACION =  "Cargando configuración …"
const val CS_CARTERA_DE_USUARIOS =  "Cartera de usuarios"
/**
 * The name mentions bold, but the value has no markup. Any bold styling of the sentence or of the
 * filled-in {0} has to be applied by the code that shows it.
 */
const val CS_CARTERA_NUBE_NEGRITA =  "Actualmente este es el dispositivo activo de {0}."
const val CS_CARTERA_TITULAR =  "Dispositivo activo del usuario titular"
const val CS_CASILLAS =  "Casillas"
/**
 * Two slots: {0} follows Casilla and {1} follows Declaración de Renta inside the brackets. Passing
 * the arguments in the wrong order swaps what appears in those two places without any error.
 */
const val CS_CASILLA_DECLARACION =  "Casilla {0} (Declaración de Renta {1})"
/**
 * Each language name in this group is written in that language itself: Castellano here, and
 * Català, Galego, English and Valencià in CS_CATALAN, CS_GALLEGO, CS_INGLES and CS_VALENCIANO.
 * This makes each entry recognisable to speakers of that language.
 */
const val CS_CASTELLANO =  "Castellano"
const val CS_CATALAN =  "Català"
const val CS_CATEGORIAS_CONTENIDOS =  "Categorías de contenidos"
const val CS_CERRAR =  "Cerrar"
const val CS_CERRAR_SESION =  "Cerrar sesión"
const val CS_CERTIFICADOS_DNI_EXPIRADOS_O_REVOCADOS =  "Los certificados electrónicos del DNIe han expirado o han sido revocados. Para proceder a la renovación deberá acudir a una Oficina de expedición del DNI, para lo que no será necesario solicitar cita previa."
const val CS_CERTIFICADOS_ELECTRONICOS_INSTALADOS =  "Certificados electrónicos instalados en la APP Agencia Tributaria"
const val CS_CERTIFICADO_ELECTRONICO =  "Certificado electrónico"
/**
 * {0} is the start and {1} the end of the validity period, in that order. CS_VALIDO_DESDE_HASTA
 * uses the same desde {0} hasta {1} pair, so both should receive dates in the same format to read
 * alike.
 */
const val CS_CERTIFICADO_EXPIRED =  "El certificado electrónico que ha seleccionado ya no es válido. Su periodo de validez era desde {0} hasta {1}. ¿Desea eliminar el certificado electrónico para esta APP?"
const val CS_CERTIFICADO_INSTALADO_CORRECTAMENTE =  "El certificado electrónico se ha instalado correctamente en la APP Agencia Tributaria"
/**
 * This text and the next differ only in usuario activo with cierra la sesión versus usuario de la
 * sesión with desconecta la sesión. CS_DNIE_SELECCIONADO_NO_USUARIO_ACTIVO follows the first
 * wording, but speaks of reading the DNIe again.
 */
const val CS_CERTIFICADO_NO_COINCIDE_USUARIO_ACTIVO =  "El certificado que has seleccionado no es el del usuario activo. Si deseas acceder con este certificado, cierra la sesión de este usuario y vuelve a seleccionar este certificado."
const val CS_CERTIFICADO_NO_COINCIDE_USUARIO_SESION =  "El certificado que has seleccionado no es el del usuario de la sesión. Si deseas acceder con este certificado, desconecta la sesión del usuario y vuelve a seleccionar este certificado."
const val CS_CERTIFICADO_SOFTWARE =  "CERTIFICADO SOFTWARE"
const val CS_CLAVE_MOVIL =  "Cl@ve Móvil"
const val CS_CLAVE_MOVIL_INCLUYE_CLAVE_PIN =  "Cl@ve Móvil (incluye Cl@ve PIN)"
const val CS_CLAVE_PIN =  "Cl@ve Pin"
const val CS_CODIGO =  "Código"
const val CS_CODIGO_SEGURO_VERIFICACION =  "Código Seguro de Verificación (CSV)"
const val CS_CODIGO_VERIFICACION =  "Código de verificación"
/**
 * Ends with a space after {0}, so any text appended to the filled-in result stays separated from
 * the code.
 */
const val CS_COMPROBAR_AUTENTICIDAD_DECLARACION_MENSAJE =  "La autenticidad de esta declaración puede ser comprobada mediante el Código Seguro de Verificación (CSV) {0} "
const val CS_COMUNICAR_INCIDENCIA =  "Comunicar incidencia"
const val CS_COMUNIDAD_AUTONOMA =  "Comunidad Autónoma"
const val CS_CONDICIONES_Y_POLITICAS =  "Condiciones y políticas"
const val CS_CONFIGURACION_NOTIFICACIONES_PUSH =  "Configuración de notificaciones push"
const val CS_CONFIRMACION =  "Confirmación"
/**
 * Three slots: {0} and {1} are the presenter and the bracketed value, and {2} is the person the
 * presenter also declares for. The individual variant below keeps only {0} and {1}, so the same
 * argument list cannot be reused for both.
 */
const val CS_CONFIRMACION_DECLARACION_CONJUNTA =  "{0} ({1}) va a presentar la declaración en nombre propio y de {2}, ¿está usted seguro?"
const val CS_CONFIRMACION_DECLARACION_INDIVIDUAL =  "{0} ({1}) va a presentar la declaración, ¿está usted seguro?"
const val CS_CONFORME =  "Conforme"
/**
 * {0} follows the article el, so it takes a lowercase noun such as the value of CS_CONYUGE or
 * CS_HIJO, like CS_ADD_USUARIO_ACTIVAR_DISP_MENSAJE.
 */
const val CS_CONSULTAR_ESTADO_TRAMITACION_CONYUGE_HIJO =  "Para consultar el estado de tramitación y acceder a las declaraciones presentadas puede iniciar sesión con el {0}."
const val CS_CONSULTA_GESTIONA_USUARIOS =  "Consulta y gestiona qué usuarios tienen identificado a {0}:"
const val CS_CONTINUAR =  "Continuar"
const val CS_CONTINUAR_CON_TRAMITACION =  "CONTINUAR CON TRAMITACIÓN"
const val CS_CONTINUAR_EN_RENTA_WEB =  "Continuar en Renta Web"
const val CS_CONTINUAR_RENTA_WEB =  "CONTINUAR EN RENTA WEB"
const val CS_CONTINUAR_RENTA_WEB_DECLARACION =  "Puede continuar en Renta WEB si desea rectificar una declaración presentada o presentar una declaración complementaria."
const val CS_CONTINUAR_SESION =  "CONTINUAR SESIÓN"
const val CS_CONTINUAR_SESION_TRABAJO =  "Puede continuar para acceder a la sesión de trabajo guardada previamente y acceder a las declaraciones individuales del resto de miembros de su unidad familiar."
const val CS_CONTINUAR_SESION_TRABAJO_GUARDADA =  "Puede continuar para acceder a la sesión de trabajo guardada previamente."
const val CS_CONTINUAR_TRAMITACION_UNIDAD_FAMILIAR =  "Si en su unidad familiar dispone de más miembros que no han presentado aún su declaración, puede continuar con su tramitación. En caso contrario, puede volver al menú de Renta."
/**
 * This and the next two texts each open with 2. and pair with one of the step-one texts. The
 * number is fixed, so the text shown before them must start with 1. to make a sequence.
 */
const val CS_CONTINUE_PARA_ACCEDER =  "2. Continúe para acceder."
const val CS_CONTINUE_PARA_ACCEDER_CON_CLAVE_MOVIL =  "2. Continúe para acceder con Cl@ve Móvil."
const val CS_CONTINUE_PARA_ANADIR_USUARIO_TITULAR =  "2. Continúe para añadir el usuario titular del dispositivo móvil."
const val CS_CONTRAER =  "Contraer"
const val CS_CONTRASENIA =  "Contraseña"
const val CS_CONTRASENIA_CLAVE_CERTIFICADO =  "Escriba la contraseña para la clave privada del certificado electrónico."
const val CS_CONTRASENIA_DEL_CERTIFICADO =  "Contraseña del certificado"
const val CS_CONTRASENIA_DNIE =  "Contraseña DNIe"
/**
 * Lowercase form for use inside a sentence after an article or possessive. CS_FIRST_MAYUS_CONYUGE
 * holds the capitalised Cónyuge for labels and sentence starts.
 */
const val CS_CONYUGE =  "cónyuge"
const val CS_CONYUGE_IDENTIFICACION_CALCULO =  "Si no desea identificarle ahora, puede solicitar solamente el cálculo de la declaración individual del declarante."
/**
 * {0} completes a day-and-month date, so it takes a bare year, and the text ends with a space.
 * CS_MENSAJE_CONYUGE_NO_IDENTIFICADO says much the same but marks the year with letters instead of
 * {0}, so the two need different replacement code.
 */
const val CS_CONYUGE_IDENTIFICACION_CALCULO_FAVORABLE =  "Para poder acceder al cálculo de la declaración más favorable puede identificar a su cónyuge (a fecha 31/12/{0}) "
const val CS_CONYUGE_IDENTIFICACION_IDENTIFICAR =  "Identificar al cónyuge"
/**
 * {0} and {1} are the spouse and the bracketed value. The follow-up sentence is the separate
 * constant on the next line, which takes no slot, so the two are joined by the caller if shown
 * together.
 */
const val CS_CONYUGE_NUMERO_DE_REFERENCIA_CADUCADO_MENSAJE =  "El número de referencia del cónyuge {0} ({1}) está caducado."
const val CS_CONYUGE_NUMERO_DE_REFERENCIA_CADUCADO_MENSAJE_02 =  "Si desea acceder al cálculo de la declaración más favorable puede renovarla."
/**
 * Mirrors CS_CONYUGE_IDENTIFICACION_CALCULO except for renovarla in place of identificarle. The
 * feminine la refers back to a noun outside this string.
 */
const val CS_CONYUGE_SOLICITAR_CALCULO_INDIVIDUAL =  "Si no desea renovarla ahora, puede solicitar solamente el cálculo de la declaración individual del declarante."
const val CS_CON_CASILLA =  "Casilla del ejercicio"
const val CS_CON_CLAVE_PIN =  "CON CL@VE PIN"
const val CS_CUENTA_BANCARIA =  "Cuenta bancaria:"
const val CS_DATOS_EJERCICIOS_ANTERIORES =  "Datos de ejercicios anteriores"
const val CS_DATOS_FISCALES =  "Datos fiscales"
const val CS_DEBES_ESTAR_EN_POSESION_DNIE =  "Debes estar en posesión de un DNI 3.0 o 4.0."
const val CS_DECLARACION =  "Declaración"
/**
 * The year is written into the text. {0}, the only slot, comes before ya ha presentado, so it
 * takes the person and not the year. CS_DECLARACION_PRESENTADA_EJERCICIO_2020 is the singular form
 * with the same slot, so the caller chooses between them by how many declarations there are.
 */
const val CS_DECLARACIONES_PRESENTADAS_EJERCICIO_2020 =  "Estas son las declaraciones que {0} ya ha presentado en el ejercicio 2020:"
const val CS_DECLARACION_CONJUNTA =  "Declaración conjunta:"
const val CS_DECLARACION_CONJUNTA_IDENTIFICAR_CONYUGE =  "Para poder presentar la declaración conjunta debe identificar al cónyuge"
const val CS_DECLARACION_FAVORABLE_CONJUNTA_CONYUGE_PRESENTADA =  "La declaración más favorable es la declaración conjunta pero su cónyuge ya ha presentado la declaración individual."
const val CS_DECLARACION_INDIVIDUAL =  "Declaración individual:"
const val CS_DECLARACION_INDIVIDUAL_IDENTIFICAR_CONYUGE =  "Para poder presentar la declaración individual debe identificar al cónyuge"
const val CS_DECLARACION_INDIVIDUAL_IDENTIFICAR_HIJO =  "Para poder presentar la declaración individual debe identificar al hijo"
/**
 * Refers to the ACCEDER button in capitals. CS_ACCEDER holds the sentence-case caption, so a
 * change to that caption should be mirrored here for the instruction to stay accurate.
 */
const val CS_DECLARACION_MODIFICADA_POSTERIORMENTE =  "La declaración ha sido modificada con posterioridad al acceso por la APP. Por favor, pulse en ACCEDER para obtener la versión actualizada de su declaración."
const val CS_DECLARACION_PRESENTADA =  "Declaración presentada"
const val CS_DECLARACION_PRESENTADA_EJERCICIO_2020 =  "Esta es la declaración que {0} ya ha presentado en el ejercicio 2020:"
const val CS_DECLARANTE =  "Declarante"
const val CS_DESACTIVAR_DISPOSITIVO =  "Desactivar dispositivo"
const val CS_DESACTIVAR_DISPOSITIVO_ALERT =  "¿Desactivar dispositivo?"
const val CS_DESCARTAR_CAMBIOS =  "Descartar cambios"
const val CS_DESCRIPCION =  "Descripción"
const val CS_DESEA_ACCEDER_AVISO_DE_NOVEDAD =  "¿Desea acceder al aviso de novedad que ha recibido?"
const val CS_DESEA_ACCEDER_AVISO_PERSONAL =  "¿Desea acceder al aviso personal que ha recibido?"
const val CS_DESEA_DESACTIVAR =  "Si deseas cambiar de dispositivo activo o eliminar los usuarios y avisos de este dispositivo puedes desactivarlo."
const val CS_DESEA_IDENTIFICARSE =  "¿Desea identificarse?"
const val CS_DIFERENCIAS =  "Diferencias:"
const val CS_DISPOSITIVO =  "Dispositivo"
const val CS_DISPOSITIVOS_PARA_AVISOS_PERSONALES =  "Dispositivos para avisos personales"
const val CS_DISPOSITIVO_ACTIVADO =  "Dispositivo activado"
const val CS_DISPOSITIVO_DESACTIVADO =  "Dispositivo desactivado"
const val CS_DISPOSITIVO_SIN_NFC =  "Dispositivo sin NFC"
/**
 * Keeps a trailing space after the colon so a number can be appended directly. The same holds for
 * CS_NIE. CS_DNI_SIN_PUNTOS and CS_NIE_SIN_PUNTOS are the bare words without colon or space.
 */
const val CS_DNI =  "DNI: "
const val CS_DNIE_SELECCIONADO_NO_USUARIO_ACTIVO =  "El DNIe que has seleccionado no es el del usuario activo. Si deseas acceder con este certificado, cierra la sesión de este usuario y vuelve a leer el DNIe."
const val CS_DNI_3_0 =  "DNI 3.0"
const val CS_DNI_4_0 =  "DNI 4.0"
const val CS_DNI_ELECTRONICO =  "DNI electrónico"
/**
 * {0} opens the sentence and stands for the identity document or number. The next constant uses
 * the same pattern with registrado in place of activo, so both take the same argument.
 */
const val CS_DNI_NIE_NO_ESTA_ACTIVO_EN_CLAVE =  "{0} no está activo en la APP Cl@ve."
const val CS_DNI_NIE_NO_ESTA_REISTRADO_EN_CLAVE =  "{0} no está registrado en Cl@ve."
const val CS_DNI_SIN_PUNTOS =  "DNI"
const val CS_DOCUMENTO =  "Documento"
const val CS_DOCUMENTOS_FIRMADOS =  "Documentos firmados"
const val CS_DOCUMENTOS_PENDIENTES_DE_FIRMA =  "Documentos pendientes de firma"
const val CS_DOCUMENTO_FIRMADO =  "Documento firmado"
const val CS_DOCUMENTO_PARA_INGRESAR_BANCO_CAJA =  "Documento para ingresar en Banco/Caja"
const val CS_DOMICILIACION_DEL_IMPORTE_A_INGRESAR =  "Domiciliación del importe a ingresar"
const val CS_EDITABLE =  "Editable"
const val CS_EJERCICIO =  "Ejercicio"
const val CS_EJERCICIOS_DISPONIBLES =  "Ejercicios disponibles para su consulta"
const val CS_ELIMINAR =  "Eliminar"
const val CS_ELIMINAR_AVISO =  "¿Eliminar aviso?"
const val CS_ELIMINAR_AVISOS =  "¿Eliminar avisos?"
const val CS_ELIMINAR_DISPOSITIVO =  "Eliminar dispositivo"
/**
 * {0} appears once. A space and then \n start the second sentence on a new line. The text states
 * what deactivation deletes and that it can be recovered, matching
 * CS_MENSAJE_DESACTIVAR_DISPOSITIVO.
 */
const val CS_ELIMINAR_TITULAR_MSG =  "Va a desactivar el dispositivo activo de {0}. \nSi desactiva este dispositivo se eliminará la información de usuarios y avisos de este dispositivo, pero podrá recuperarlos en cualquier dispositivo identificándole como primer usuario."
const val CS_ELIMINAR_USUARIO =  "Eliminar usuario"
/**
 * {0} is the user being removed and {1} is the holder of the active device, in that order.
 */
const val CS_ELIMINAR_USUARIO_DEL_TITULAR =  "Va a eliminar al usuario {0} del dispositivo activo de {1}."
const val CS_ELIMINAR_USUARIO_INT =  "¿Eliminar usuario?"
const val CS_ELIMINE_USUARIO =  "Dispositivos y usuarios que tienen identificado al usuario activo"
/**
 * Together with CS_CAN_ERRONEO it covers the empty and the unreadable CAN cases. The help text
 * CS_INTRODUCE_EL_CAN_NUMERO_ACCESO describes where the CAN is printed.
 */
const val CS_EL_CAN_NO_PUEDES_ESTAR_VACIO =  "El CAN no puede estar vacío"
const val CS_EL_DISPOSITIVO_NO_DISPONE_NFC =  "El dispositivo móvil no dispone de tecnología NFC para acceder al DNIe. Puedes intentarlo en otro dispositivo móvil o acceder con certificado electrónico software."
const val CS_EMISOR =  "Emisor:"
const val CS_EN_CARPETA =  "en la carpeta"
const val CS_ERROR =  "Error"
const val CS_ERROR_PETICION_AUTENTICACION =  "Se ha producido un error. No ha sido posible continuar la petición de autenticación con Cl@ve Móvil."
/**
 * Gives expiry or revocation as the most likely cause, without a slot for the actual reason. The
 * same wording is shown whatever the verification failure was.
 */
const val CS_ERROR_VERIFICAR_CERTIFICADO_ELECTRONICO =  "Se ha producido un error al verificar el certificado electrónico. La causa más probable es que el certificado haya caducado o haya sido revocado."
const val CS_ESPECIFIQUE_ARCHIVO_IMPORTAR =  "Especifica el archivo que deseas instalar"
const val CS_ESTADO =  "Estado"
const val CS_ESTADO_TRAMITACION =  "Estado de tramitación"
const val CS_ESTADO_TRAMITACION_ACCESO_DECLARANTE =  "Puede consultar el estado de tramitación y acceder a las declaraciones presentadas del declarante."
/**
 * {0} comes after con su, so it takes a document type such as the value of CS_DNI_SIN_PUNTOS or
 * CS_NIE_SIN_PUNTOS. The _PARA_ACCEDER variant on the next line differs only in its final clause.
 */
const val CS_ES_NECESARIO_QUE_ACTUALICE_APP_CLAVE =  "Es necesario que actualice la APP Cl@ve PIN a la nueva versión de la APP Cl@ve y se active con su {0} para poder añadir su usuario con Cl@ve Móvil."
const val CS_ES_NECESARIO_QUE_ACTUALICE_APP_CLAVE_PARA_ACCEDER =  "Es necesario que actualice la APP Cl@ve PIN a la nueva versión de la APP Cl@ve y se active con su {0} para poder acceder con Cl@ve Móvil."
/**
 * Tells the user to delete the existing certificate before importing it again. Nothing in this
 * text offers to replace it, so the caller stops the import when it shows this message.
 */
const val CS_EXISTE_CERTIFICADO_Y_CONTINUAR_IMPORTACION =  "En su almacén de certificados de la APP ya existe este certificado. Si desea continuar con la importación del certificado, elimine el certificado previamente y vuelva a intentarlo."
/**
 * Three slots: {0} follows Renta, {1} is the declarant and {2} is in brackets. This
 * name-then-bracket order is the same one used by the other declarant messages.
 */
const val CS_EXISTE_DECLARACION_PRESENTADA =  "Se ha detectado que existe alguna declaración presentada de Renta {0} para el declarante {1} ({2})."
const val CS_EXPANDIR =  "Expandir"
const val CS_EXPEDIENTE =  "Expediente"
const val CS_FECHA =  "Fecha"
const val CS_FECHA_DE_NACIMIENTO =  "Fecha de nacimiento"
const val CS_FECHA_DNI =  "Fecha del DNI"
/**
 * Combines CS_FECHA_DNI and CS_NUMERO_DE_SOPORTE with o, for a field that accepts either value
 * depending on whether the document is a DNI or NIE.
 */
const val CS_FECHA_DNI_NUMERO_SOPORTE =  "Fecha del DNI o Nº de soporte"
const val CS_FECHA_HORA =  "Calendario, fecha y hora oficial"
const val CS_FICHERO_GUARDADO =  "Se ha guardado el fichero"
/**
 * The message names only .pfx and .p12, the usual file extensions for PKCS#12 certificate files.
 */
const val CS_FICHERO_NO_PUEDE_IMPORTARSE =  "El fichero seleccionado no puede importarse. Por favor, seleccione un certificado .pfx o .p12."
const val CS_FINES_SOCIALES =  "Fines sociales:"
const val CS_FIRMADOS =  "Firmados"
const val CS_FIRMANTE =  "Firmante"
const val CS_FIRMAR_DOCUMENTO =  "Firmar documento"
const val CS_FIRMAR_ENVIAR_DECLARACION =  "Firmar y enviar"
const val CS_FIRST_MAYUS_CONYUGE =  "Cónyuge"
const val CS_FORMA_DE_DEVOLUCION =  "Forma de devolución"
const val CS_FORMA_DE_INGRESO =  "Forma de ingreso"
const val CS_FORMA_DE_INGRESO_PARA_EL_PRIMER_PLAZO =  "Forma de ingreso para el primer plazo"
const val CS_FORMA_DE_INGRESO_PARA_EL_SEGUNDO_PLAZO =  "Forma de ingreso para el segundo plazo"
const val CS_FRACCIONAMIENTO_EN_PLAZOS =  "Fraccionamiento en plazos"
const val CS_GALLEGO =  "Galego"
const val CS_GESTIONAR_DISPOSITIVOS =  "Gestionar dispositivos"
const val CS_GESTIONAR_MI_USUARIO =  "Gestionar mi usuario"
const val CS_GESTIONAR_MI_USUARIO_WEB =  "Gestionar mi usuario (sede)"
const val CS_GESTIONAR_USUARIO_NAVEGADOR =  "Gestión de usuario de la aplicación móvil Agencia Tributaria"
const val CS_GESTIONES =  "Gestiones"
const val CS_GOOGLE_PLAY_STORE =  "Google Play Store"
const val CS_GUARDAR =  "Guardar cambios"
const val CS_HASTA_PRONTO =  "¡Hasta pronto! Cuando lo desee puede volver a acceder a la APP Agencia Tributaria"
const val CS_HIJO =  "hijo"
/**
 * Names sort the ordinals alphabetically, so CUARTO comes before PRIMERO here. Their order in the
 * file is not 1º to 4º, and code listing them must order them itself.
 */
const val CS_HIJO_CUARTO =  "Hijo 4º"
const val CS_HIJO_PRIMERO =  "Hijo 1º"
const val CS_HIJO_SEGUNDO =  "Hijo 2º"
const val CS_HIJO_TERCERO =  "Hijo 3º"
const val CS_HOLA =  "Hola,"
const val CS_HOY =  "Hoy"
const val CS_HUAWEI_APP_GALLERY =  "Huawei APP Gallery"
const val CS_HUBO_UN_PROBLEMA_INESPERADO =  "Hubo un problema inesperado"
const val CS_HUELLA =  "Huella"
const val CS_IBAN =  "IBAN"
const val CS_IDENTIFICARME =  "Identificarme"
const val CS_IDENTIFICAR_AL_CONYUGE =  "Identificar al cónyuge"
const val CS_IDENTIFICAR_AL_HIJO =  "Identificar al hijo"
const val CS_IDENTIFICAR_USUARIO =  "Identificar usuario"
const val CS_IDENTIFICAR_USUARIO_TITULAR =  "Identificar usuario titular"
const val CS_IDENTIFICATE =  "Identifícate como usuario titular del dispositivo móvil con"
const val CS_IDENTIFICATE_CON =  "Identifícate con"
const val CS_IDENTIFICA_AL_DNI =  "Identifica al DNI {0} con"
const val CS_IDIOMA_APLICACION =  "Idioma de la aplicación"
const val CS_IDIOMA_CAMBIADO =  "Se ha cambiado correctamente el idioma a"
const val CS_ID_DISPOSITIVO =  "Id dispositivo"
const val CS_IGLESIA_CATOLICA =  "Iglesia Católica:"
const val CS_IMPORTANTE =  "IMPORTANTE:"
const val CS_IMPORTE_DEL_PRIMER_PLAZO =  "Importe del primer plazo"
const val CS_IMPORTE_DEL_SEGUNDO_PLAZO =  "Importe del segundo plazo"
const val CS_INCLUIR_CUENTA_BANCARIA =  "INCLUIR CUENTA BANCARIA"
const val CS_INCLUIR_CUENTA_BANCARIA_INFO =  "Para poder presentar la declaración de Renta debe incluir la cuenta bancaria y guardar los cambios."
const val CS_INDICAR_NUEVA_DECLARACION_CONTINUAR_SESION =  "Indique si desea comenzar una nueva declaración que permita calcular la declaración más favorable o continuar con la sesión de trabajo guardada previamente donde solamente calculó la declaración individual."
const val CS_INDIQUE_SI_DESEA_SOLICITAR_CALCULO_INDIVIDUAL =  "Indique si desea solicitar el cálculo de la declaración individual del declarante o continuar en Renta WEB."
const val CS_INFORMACION =  "Información"
/**
 * One long paragraph with no slot. It ends without a full stop, pointing to a further option that
 * is shown separately from this string.
 */
const val CS_INFORMACION_LEGAL_TTO_DATOS_PERSONALES =  "De acuerdo con el Art. 13 del Reglamento (UE) 2016/679 del Parlamento Europeo y del Consejo de 27 de abril de 2016 y el artículo 11 de la Ley Orgánica 3/2018, de 5 de diciembre, de Protección de Datos Personales y garantía de los derechos digitales, se informa que los datos personales que va a facilitar serán tratados por la Agencia Estatal de Administración Tributaria con la finalidad de la aplicación efectiva del sistema tributario estatal y aduanero. Podrá encontrar más información sobre los posibles tratamientos y el procedimiento para ejercer los derechos establecidos en los artículos 15 a 22 del reglamento en la siguiente opción"
const val CS_INFORMACION_TTO_DATOS_PERSONALES =  "Información sobre el tratamiento de datos personales"
const val CS_INGLES =  "English"
const val CS_INICIAR_SESION =  "Iniciar sesión"
const val CS_INICIE_SESION_TITULAR =  "Por seguridad, para iniciar sesión con este usuario es necesario que antes inicie sesión con el usuario titular del dispositivo."
const val CS_INSTALAR_APP_CLAVE =  "Instalar APP Cl@ve"
const val CS_INSTALAR_CERTIFICADO =  "Instalar certificado"
const val CS_INSTALA_CERTIFICADO_EN_LA_APP =  "Instala en la APP Agencia Tributaria el certificado electrónico con el que deseas acceder"
const val CS_INSTALA_UN_CERTIFICADO_ELECTRONICO =  "Instala en la APP Agencia Tributaria un certificado electrónico"
/**
 * CS_INSTALE_APP_CLAVE_DESDE_EL_MARKET and CS_INSTALE_LA_APP_CLAVE hold the same sentence.
 * CS_ACTUALICE_EN_APP_CLAVE_DESDE_EL_MARKET differs only in its opening verb, so wording changes
 * usually apply to all three.
 */
const val CS_INSTALE_APP_CLAVE_DESDE_EL_MARKET =  "Instale la APP Cl@ve desde el market de aplicaciones para dispositivos móviles."
const val CS_INSTALE_LA_APP_CLAVE =  "Instale la APP Cl@ve desde el market de aplicaciones para dispositivos móviles."
const val CS_INTRODUCE_CONTRASENIA_DNIE =  "Introduce la contraseña del DNIe."
const val CS_INTRODUCE_EL_CAN =  "Introducir CAN"
/**
 * Describes the CAN as generally six digits. The text does not say the length is fixed, so it
 * gives no length rule that input checks could rely on.
 */
const val CS_INTRODUCE_EL_CAN_NUMERO_ACCESO =  "Introduce el CAN (número de acceso a la tarjeta) que se encuentra en la esquina inferior derecha del frontal del DNIe y, generalmente, tiene 6 dígitos."
const val CS_INTRODUCIR_PIN =  "Introducir PIN"
const val CS_IR_A_AJUSTES =  "Ir a ajustes"
const val CS_IR_A_CARTERA_DE_USUARIOS =  "Ir a cartera de usuarios"
const val CS_LEER_DNIE =  "Leer DNIe"
const val CS_LEYENDO_DNIE =  "Leyendo DNIe."
const val CS_LIMITES_USUARIOS_DISPOSITIVOS =  "Número máximo de usuarios y dispositivos activos de un usuario titular"
const val CS_LOGO_AGENCIA_TRIBUTARIA =  "Logo Agencia Tributaria"
const val CS_LOGO_CLAVE =  "Logo Clave"
const val CS_LO_HARE_EN_OTRO_MOMENTO =  "Lo haré en otro momento"
const val CS_MANTEN_PEGADO_DNI_TODO_EL_PROCESO =  "Manten pegado el DNI durante todo el proceso, incluyendo el paso de introducir tu contraseña, hasta que se indique el resultado del proceso."
const val CS_MARCAR_TODOS_COMO_LEIDOS =  "Marcar todos como leídos"
const val CS_MARKET_DE_APLICACIONES =  "Market de aplicaciones"
const val CS_MAS_FAVORABLE =  "MÁS FAVORABLE"
const val CS_MAS_INFORMACION =  "Más información"
const val CS_MAS_OPCIONES =  "Más opciones"
const val CS_MENSAJE_ACCEDER_CERTIFICADO_DNI_ELECTRONICO =  "Para continuar debe acceder con su certificado o DNI electrónico."
const val CS_MENSAJE_AJUSTES_AVISOS_PERSONALES =  "Dispositivos móviles donde se encuentra identificado su usuario ({0}) y donde recibirá los avisos personales"
const val CS_MENSAJE_APORTAR_INFORMACION_WEB =  "Para poder presentar su declaración, debe aportar información adicional a través de Renta Web."
const val CS_MENSAJE_AVISOS_ELIMINADOS_CORRECTAMENTE =  "Se han eliminado correctamente los avisos"
/**
 * Plural form with the count in {0}. For a count of one, CS_MENSAJE_UN_AVISO_PENDIENTE holds the
 * singular with the 1 written in, so the caller branches on the count. For example, 3 gives Tiene
 * 3 avisos sin leer, while 1 needs the other constant.
 */
const val CS_MENSAJE_AVISOS_PENDIENTES =  "Tiene {0} avisos sin leer"
const val CS_MENSAJE_AVISO_ELIMINADO_CORRECTAMENTE =  "Se ha eliminado correctamente el aviso"
/**
 * Repeats, in one sentence, the one-active-device rule that CS_AYUDA_LIMITES_USUARIOS_DISPOSITIVOS
 * states at length.
 */
const val CS_MENSAJE_CARTERA_ACTIVA_DISPOSITIVO =  "Recuerde que sólo puede estar activo un dispositivo para un usuario."
const val CS_MENSAJE_CARTERA_LOCAL =  "Gestionar los dispositivos móviles y las carteras de usuarios en las que se encuentra identificado el usuario."
const val CS_MENSAJE_CARTERA_MAS_INFO =  "Puedes acceder a más información sobre el dispositivo activo y los usuarios."
const val CS_MENSAJE_CASILLA_VACIA =  "La casilla no puede estar vacía"
const val CS_MENSAJE_CERRAR_SESION =  "¿Está usted seguro de que quiere cerrar la sesión?"
const val CS_MENSAJE_CERRAR_SESION_USUARIO =  "Va a cerrar sesión con el usuario {0}"
const val CS_MENSAJE_CODIGO_VERIFICACION =  "El código de verificación (CSV) de la declaración que ha presentado es:"
const val CS_MENSAJE_COMUNICAR_INCIDENCIA =  "Por favor, inténtelo de nuevo o comuníquelo a nuestro soporte para poder atenderle."
const val CS_MENSAJE_CONFIGURACION_NOTIFICACIONES_PUSH =  "Para poder recibir las notificaciones push con los avisos de novedades y personales en su dispositivo, compruebe los ajustes configurados para esta aplicación."
/**
 * Sends the user to Renta Web for the status check when there is more than one declaration in the
 * year. This matches the plural list texts that take a year slot.
 */
const val CS_MENSAJE_CONSULTAR_ESTADO_RENTA_WEB =  "Dispone de más de una declaración en el ejercicio actual. Para la consulta del estado de tramitación debe ir a Renta Web"
const val CS_MENSAJE_CONTINUAR_RENTA_WEB =  "Si desea realizar una declaración complementaria tendría que continuar en Renta Web."
/**
 * Asks for the last 5 digits of the account. The same count appears in
 * CS_ULTIMOS_5_DIGITOS_DEL_IBAN and CS_MENSAJE_IBAN_VACIO, so a change in the length asked for
 * touches all three texts.
 */
const val CS_MENSAJE_CUENTA_BANCARIA =  "Últimos 5 dígitos de la cuenta bancaria en la que figure como titular"
const val CS_MENSAJE_CUENTA_BANCARIA_VACIA =  "La cuenta bancaria no puede estar vacía"
const val CS_MENSAJE_DECLARACIONES_PRESENTADAS =  "Estas son las declaraciones que ya ha presentado en el ejercicio {0}:"
const val CS_MENSAJE_DESACTIVAR_DISPOSITIVO =  "Si desactiva este dispositivo, se eliminará la información de usuarios y avisos de este dispositivo, ¿está seguro?"
const val CS_MENSAJE_DESBLOQUEAR_DISPOSITIVO =  "Desbloquee su dispositivo para acceder a la APP Agencia Tributaria"
const val CS_MENSAJE_DISPOSITIVO_ACTIVADO_CON_NOMBRE =  "Se ha activado este dispositivo de {0}"
const val CS_MENSAJE_DISPOSITIVO_ACTIVADO_OTRO_DISPOSITIVO =  "Si tenía otro dispositivo activo, se ha desactivado."
const val CS_MENSAJE_DISPOSITIVO_ACTIVADO_RECUPERAR_USUARIOS =  "Si tenía usuarios y avisos previamente, se han recuperado a este dispositivo."
/**
 * {0} is the holder's name and {1} the identity number shown after DNI/NIE inside the brackets.
 */
const val CS_MENSAJE_DISPOSITIVO_ACTIVADO_TITULAR =  "Se ha activado este dispositivo con la cartera de usuarios del titular {0} (DNI/NIE {1}). Si tenía usuarios y avisos en la cartera, se han recuperado."
const val CS_MENSAJE_ELIMINAR_AVISO =  "Va a eliminar de este dispositivo el aviso."
const val CS_MENSAJE_ELIMINAR_AVISOS =  "Va a eliminar de este dispositivo los avisos."
/**
 * {0} is the user and {1} the device, in that order. CS_MENSAJE_USUARIO_ELIMINADO_DISPOSITIVO
 * reports the result with the same two slots.
 */
const val CS_MENSAJE_ELIMINAR_DISPOSITIVO =  "¿Desea eliminar el usuario {0} del dispositivo {1}?"
const val CS_MENSAJE_ELIMINAR_USUARIO =  "Va a eliminar de este dispositivo al usuario"
const val CS_MENSAJE_ELIMINAR_USUARIO_DEL_TITULAR =  "¿Desea eliminar el usuario {0} de la cartera de usuarios del titular {1}?"
/**
 * Ends with en and a space and has no slot, so the phone digits are appended to the end. The next
 * constant has the same ending and differs only in otro PIN versus el PIN.
 */
const val CS_MENSAJE_ENVIADO_OTRO_SMS =  "Enviado SMS con otro PIN al número de teléfono terminado en "
const val CS_MENSAJE_ENVIADO_SMS =  "Enviado SMS con el PIN al número de teléfono terminado en "
/**
 * The 24 characters quoted match the length of a Spanish IBAN: the letters ES, two check digits
 * and twenty digits.
 */
const val CS_MENSAJE_ERROR_CUENTA_ESPANOLA =  "La cuenta bancaria debe ser española y contener 24 caracteres"
const val CS_MENSAJE_ERROR_DISPOSITIVO_NO_ACTIVO =  "Este dispositivo móvil no es el activo para el usuario {0} ({1})."
/**
 * Names the buttons RENOVAR and LO HARÉ EN OTRO MOMENTO in capitals. Their captions are CS_RENOVAR
 * and CS_LO_HARE_EN_OTRO_MOMENTO, so the three texts change together if the wording is to match.
 */
const val CS_MENSAJE_ERROR_NUMERO_DE_REFERENCIA_TITULAR_CADUCADO =  "El número de referencia del usuario {0} del dispositivo activo está caducado. Puede seleccionar RENOVAR para obtener un nuevo número de referencia o en LO HARÉ EN OTRO MOMENTO para seleccionar a otro usuario."
/**
 * {0} is the holder and {1} the identity number after DNI/NIE. The text reports a deactivation
 * that has already happened, so it follows the action rather than asking for it.
 */
const val CS_MENSAJE_ERROR_NUMERO_DE_REFERENCIA_TITULAR_ERRONEO =  "Se ha desactivado el dispositivo para la cartera de usuarios del titular {0} (DNI/NIE {1}). El motivo es que el usuario titular tiene un número de referencia erróneo en este dispositivo."
const val CS_MENSAJE_EXPLICACION_FECHA =  "Fecha de Validez de su DNI (o Fecha de Expedición si es un DNI Permanente)"
const val CS_MENSAJE_FECHA_VACIA =  "La fecha no puede estar vacía"
/**
 * States the pattern 0000,00: a comma as decimal separator and two decimals. For example, 1234,50
 * fits the pattern as written, while 1234.50 does not.
 */
const val CS_MENSAJE_FORMATO_INCORRECTO =  "El formato de la casilla no es correcto. El formato correcto es 0000,00"
/**
 * Gives the same advice as CS_MENSAJE_SEGURIDAD_HABILITAR_USUARIO without naming the user. That
 * one takes the user as {0}.
 */
const val CS_MENSAJE_HABILITAR_USUARIO =  "Para habilitar el usuario, debe iniciar sesión con el titular de la cartera de usuarios y renovar su número de referencia"
const val CS_MENSAJE_HACER_INGRESO =  "Recuerde que tras presentar la declaración deberá acudir a una entidad financiera para hacer el ingreso en plazo."
const val CS_MENSAJE_IBAN_INCOMPLETO =  "El número de dígitos del IBAN no es correcto"
const val CS_MENSAJE_IBAN_VACIO =  "Los 5 últimos dígitos del IBAN no pueden estar vacíos"
const val CS_MENSAJE_IDENTIFICADO_CORRECTAMENTE_USUARIO =  "Se ha añadido el usuario {0}"
const val CS_MENSAJE_INICIO_SESION =  "Va a iniciar sesión con este usuario"
const val CS_MENSAJE_INTENTAR_MAS_TARDE =  "Revise los ajustes de conexión o espere a que haya cobertura."
const val CS_MENSAJE_MOTIVO_ERROR_DISPOSITIVO_NO_ACTIVO =  "El motivo es que ha activado otro dispositivo móvil o ha desactivado este dispositivo desde la gestión disponible en la Sede electrónica de la Agencia Tributaria."
const val CS_MENSAJE_NIF_INCORRECTO =  "Introduzca un DNI/NIE válido"
const val CS_MENSAJE_NIF_VACIO =  "El DNI/NIE no puede estar vacío"
const val CS_MENSAJE_NO_IDENTIFICADO =  "Para acceder a esta funcionalidad debe estar identificado como usuario. ¿Quiere iniciar sesión?"
/**
 * Refers to RENOVAR and CANCELAR in capitals, matching CS_RENOVAR and CS_CANCELAR.
 * CS_MSG_NUMERO_DE_REFERENCIA_CADUCADO is the variant that names the user in {0}.
 */
const val CS_MENSAJE_NUMERO_DE_REFERENCIA_CADUCADO =  "Su número de referencia está caducado. Pulse en RENOVAR para obtener un nuevo número de referencia o en CANCELAR para realizarlo más adelante."
const val CS_MENSAJE_NUMERO_DE_REFERENCIA_INCOMPLETO =  "El número de caracteres del número de referencia no es correcto"
const val CS_MENSAJE_NUMERO_DE_REFERENCIA_INCORRECTO =  "Introduzca un número de referencia correcto"
const val CS_MENSAJE_NUMERO_DE_REFERENCIA_TITULAR_CADUCADO =  "El número de referencia del titular de la cartera está caducado. Puede renovarla iniciando sesión con el usuario desde la cartera de usuarios (recomendado) o puede desactivar el dispositivo para este titular (se eliminarán los usuarios y avisos de este dispositivo)."
/**
 * {0} is the user. The text reports the removal as already done.
 */
const val CS_MENSAJE_NUMERO_DE_REFERENCIA_USUARIO_INCORRECTO =  "El número de referencia del usuario {0} es incorrecto. Se ha eliminado al usuario de la APP."
const val CS_MENSAJE_NUMERO_DE_REFERENCIA_VACIO =  "El número de referencia no puede estar vacío"
const val CS_MENSAJE_OBTENER_FECHA_DNI =  "¿Cómo obtener la fecha de validez de su DNI (o la fecha de expedición si es un DNI permanente)?"
const val CS_MENSAJE_OBTENER_FECHA_NIE =  "¿Cómo obtener el número de soporte de su NIE?"
/**
 * The \" escapes put literal double quotes around the category name inside the Kotlin string, and
 * \n\n splits the text into two paragraphs.
 */
const val CS_MENSAJE_OPCIONES_ALTA_AVISOS =  "Para recibir avisos de novedades de la Agencia Tributaria, puedes seleccionar a la categoría o categorías de contenidos que sean de tu interés.\n\nLa categoría \"Análisis\" incluye artículos y documentos de análisis y opinión, comunicados y criterios, en una variedad de temas en materia tributaria y aduanera."
const val CS_MENSAJE_OTRO_DISPOSITIVO =  "Si va a acceder a su declaración en otro dispositivo se recomienda utilizar este número de referencia."
const val CS_MENSAJE_PAGAR_FUERA_DE_PLAZO =  "Si presenta la declaración fuera de plazo deberá pagar el mismo día de la presentación para evitar que, además del recargo por presentación fuera de plazo, se le exija otro recargo por no ingresar el mismo día de la presentación."
const val CS_MENSAJE_PERFILES =  "Seleccione un usuario para acceder a sus avisos personales"
const val CS_MENSAJE_PIN_EN_APP =  "El PIN solicitado está disponible en su APP de Cl@vePIN"
const val CS_MENSAJE_PIN_INCOMPLETO =  "El número de caracteres del PIN no es correcto"
/**
 * The **** is part of the text rather than a slot, so this constant never shows the phone digits.
 * CS_MENSAJE_ENVIADO_SMS is the form that has digits appended.
 */
const val CS_MENSAJE_PIN_SMS =  "Se le ha enviado un SMS con el PIN solicitado al número de móvil terminado en ****"
const val CS_MENSAJE_PIN_VACIO =  "El PIN no puede estar vacío"
/**
 * The \" escapes keep literal quotes around the app name inside the string.
 */
const val CS_MENSAJE_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO =  "Al acceder a la aplicación para dispositivos móviles \"Agencia Tributaria\", manifiestas que has leído y aceptas la política de privacidad y los términos del servicio."
/**
 * Contains HTML: <br /> line breaks and a <b> block around slots {2} to {5}. It must be shown
 * through an HTML-aware view, or the tags appear as text. Six slots: {0} ({1}) is the presenter,
 * then {2} ({3}) and {4} ({5}) are the two people declared for.
 */
const val CS_MENSAJE_PRESENTAR_DECLARACION_CONJUNTA =  "{0} ({1})<br /><br />va a presentar la declaración de Renta<br /><br />en nombre de <b>{2} ({3}) y de {4} ({5})</b>, ¿está seguro?"
/**
 * {0} is the error code and {1} the date, both inside the square brackets at the end. Swapping the
 * arguments puts each value after the other's label.
 */
const val CS_MENSAJE_PROBLEMA_REINTENTAR =  "Hubo un problema inesperado. Por favor, inténtelo de nuevo más tarde o escriba a ayuda@movil.example [Código de error: {0} Fecha: {1}]"
const val CS_MENSAJE_RECORDAR_RENOVAR_NUMERO_DE_REFERENCIA_TITULAR =  "Recuerde que en este dispositivo no podrá realizar cambios sobre los usuarios ni iniciar sesión hasta que haya renovado el número de referencia del usuario del dispositivo activo."
const val CS_MENSAJE_RECUPERAR_ACTIVANDO_ESTE_DISPOSITIVO =  "Puede recuperar sus usuarios y avisos activando cualquier dispositivo móvil identificando con Cl@ve o con certificado electrónico al primer usuario."
/**
 * {0} is the user of the active device. The sentence names that user, while
 * CS_MENSAJE_HABILITAR_USUARIO gives the same instruction without a slot.
 */
const val CS_MENSAJE_SEGURIDAD_HABILITAR_USUARIO =  "Por su seguridad, para habilitar el usuario debe iniciar sesión con el usuario {0} del dispositivo activo y renovar su número de referencia."
const val CS_MENSAJE_SERVICIO_NO_DISPONIBLE =  "El servicio al que está intentando acceder no está disponible en estos momentos. Por favor, inténtelo de nuevo más tarde."
const val CS_MENSAJE_SESION_CADUCADA =  "Por seguridad, su sesión ha expirado tras un tiempo de inactividad. Por favor, reinténtelo de nuevo."
/**
 * Four slots: {0} is the day and {1} the time the session was saved, then the declarant {2} with
 * {3} in brackets.
 */
const val CS_MENSAJE_SES_PREVIA_DETECTADA =  "Se ha detectado que existe una sesión de trabajo guardada el día {0} a las {1} para el declarante {2} ({3})"
const val CS_MENSAJE_SIN_AVISOS =  "No hay avisos que mostrar"
const val CS_MENSAJE_SIN_INTERNET =  "No tiene conexión a internet"
const val CS_MENSAJE_SIN_OBLIGACION_DE_PRESENTAR =  "Según los datos que nos constan, no tiene la obligación de presentar su Renta {0}."
const val CS_MENSAJE_SIN_OBLIGACION_DE_PRESENTAR_ACTUAL =  "Según los datos que nos constan, no tiene la obligación de presentar su declaración de la Renta."
const val CS_MENSAJE_SIN_PERFILES =  "Añada a algún usuario para acceder a sus avisos personales"
/**
 * Ends with \n\n and pairs with the next constant. Joining the two gives a blank line between
 * them, and showing this one alone leaves trailing blank lines.
 */
const val CS_MENSAJE_SIN_USUARIOS_IDENTIFICADOS1 =  "Actualmente no tienes ningún usuario identificado en este dispositivo.\n\n"
const val CS_MENSAJE_SIN_USUARIOS_IDENTIFICADOS2 =  "Añade el primer usuario con Cl@ve PIN o con certificado electrónico para activar este dispositivo y recuperar los usuarios y avisos que tuviera previamente este usuario."
const val CS_MENSAJE_SOPORTE_VACIA =  "El número de soporte no puede estar vacío"
const val CS_MENSAJE_SUSCRIBIR =  "Puede suscribirse para recibir avisos de novedades en este dispositivo"
const val CS_MENSAJE_SUSCRIBIR_OTRAS =  "Tiene disponible otras suscripciones de avisos de novedades"
const val CS_MENSAJE_SUSCRIPCION_MODIFICADA =  "Suscripción modificada correctamente."
const val CS_MENSAJE_UN_AVISO_PENDIENTE =  "Tiene 1 aviso sin leer"
/**
 * {0} is the removed user. The second sentence states that the reference number stays valid, which
 * CS_USUARIO_ELIMINADO_CON_TITULAR repeats for the case with a holder.
 */
const val CS_MENSAJE_USUARIO_ELIMINADO =  "El usuario {0} ha sido eliminado de este dispositivo. Tenga en cuenta que el número de referencia utilizado para su identificación u obtenido mediante esta APP sigue siendo válido."
const val CS_MENSAJE_USUARIO_ELIMINADO_CARTERA =  "Se ha eliminado al usuario {0} de la cartera con titular {1}"
const val CS_MENSAJE_USUARIO_ELIMINADO_DISPOSITIVO =  "Se ha eliminado al usuario {0} del dispositivo {1}"
/**
 * {0} follows en el año, so it takes a year. CS_MENSAJE_VARIACION_DATOS_EJERCICIO_ACTUAL is the
 * variant without a slot that speaks of the current fiscal year instead.
 */
const val CS_MENSAJE_VARIACION_DATOS =  "Le informamos que cualquier variación de sus datos personales en el año {0}, debe ser comunicada a través de Renta Web."
const val CS_MENSAJE_VARIACION_DATOS_EJERCICIO_ACTUAL =  "Le informamos que cualquier variación de sus datos personales en el presente ejercicio fiscal debe ser comunicada a través de Renta WEB."
/**
 * {0} is the device holder. A space and \n start the reminder on a new line, the same layout as
 * CS_ELIMINAR_TITULAR_MSG.
 */
const val CS_MENSAJE_WALLET_DISPOSITIVO_DESACTIVADO =  "Se ha desactivado este dispositivo de {0}. \nRecuerde que puede volver a recuperar los usuarios y avisos que tuviera previamente, identificándole como primer usuario."
const val CS_MIS_CERTIFICADOS_ELECTRONICOS =  "Mis certificados electrónicos"
const val CS_MIS_DATOS_CENSALES =  "Mis datos censales"
const val CS_MIS_FIRMAS_PENDIENTES =  "Mis firmas pendientes"
const val CS_MIS_NOTIFICACIONES =  "Mis notificaciones"
const val CS_MODIFICAR_DECLARACION_WEB =  "Modificar en renta web"
/**
 * {0} is the user. The buttons RENOVAR and CANCELAR are named in capitals, like
 * CS_MENSAJE_NUMERO_DE_REFERENCIA_CADUCADO.
 */
const val CS_MSG_NUMERO_DE_REFERENCIA_CADUCADO =  "El número de referencia del usuario {0} está caducado. Pulse en RENOVAR para obtener un nuevo número de referencia o en CANCELAR para realizarlo en otro momento."
const val CS_NEGATIVA =  "Negativa"
const val CS_NFC_DEL_DNIE =  "NFC DEL DNIe"
/**
 * Quotes Android 10 as the lowest version for NFC access. The number is fixed text and is not read
 * from any version check in this file.
 */
const val CS_NFC_VERSION_ANDROID_MINIMA_VERSION =  "Para acceder por NFC utilizando el DNI electrónico es necesario que su dispositivo móvil tenga una versión de Android 10 o superior. Si no puede actualizar su versión, puede acceder mediante certificado electrónico software."
const val CS_NIE =  "NIE: "
const val CS_NIE_SIN_PUNTOS =  "NIE"
const val CS_NIF =  "DNI/NIE"
const val CS_NO =  "No"
const val CS_NOTA =  "Nota"
const val CS_NOTIFICACIONES_PUSH =  "Notificaciones push"
const val CS_NO_ACTIVO_EN_APP_CLAVE =  "No activo en APP Cl@ve"
const val CS_NO_CANCELAR =  "NO, CANCELAR"
const val CS_NO_EXISTE_AVISO_CATEGORIA =  "No existe ningún aviso en la aplicación para esa categoría"
const val CS_NO_HA_PRESENTADO_DECLARACION_EJERCICIO =  "No ha presentado la declaración en el Ejercicio {0}."
/**
 * {0} follows the letters ZO inside brackets with no separator. For example, a code of 12 reads as
 * (ZO12).
 */
const val CS_NO_HA_SIDO_POSIBLE_UNIRSE_VIDEOASISTENCIA =  "No ha sido posible unirse a la videoasistencia. Por favor, inténtelo de nuevo (ZO{0})"
const val CS_NO_OBLIGADO =  "Le recordamos que no está obligado a presentar la Declaración de la Renta en este ejercicio, ¿Está usted seguro?"
const val CS_NO_OBLIGADO_UPP =  "NO OBLIGADO"
const val CS_NO_POSIBLE_CONTINUAR_PETICION_DE_AUTENTICACION =  "No ha sido posible continuar la petición de autenticación con Cl@ve Móvil. Lo sentimos pero usted no cumple los requisitos para poder acceder al servicio. Por favor, póngase en contacto con nuestro servicio de asistencia técnica."
const val CS_NO_PUEDE_POR_FAVOR_ESPERE =  "¿No puede? Por favor, espere unos segundos."
const val CS_NO_REGISTRADO_EN_CLAVE =  "No registrado en Cl@ve"
const val CS_NO_RETIRES_EL_DNI_NI_MUEVAS =  "No retires el DNI ni muevas el móvil mientras no se haya completado el proceso."
const val CS_NO_SE_HA_PODIDO_LEER_CORRECTAMENTE_DNIE =  "No se ha podido leer correctamente el DNIe. Por favor, inténtelo de nuevo."
const val CS_NO_TENGO_NUMERO_DE_REFERENCIA =  "No tengo número de referencia"
const val CS_NO_TIENES_DOCUMENTOS_FIRMADOS =  "No tienes documentos firmados"
const val CS_NO_TIENES_DOCUMENTOS_PENDIENTES_DE_FIRMA =  "No tienes documentos pendientes de firma"
const val CS_NO_TIENE_ACTIVADA_APP_CLAVE =  "No tiene activada la APP Cl@ve. Instale la APP Cl@ve y actívese con su DNI/NIE para continuar."
const val CS_NO_VOLVER_A_MOSTRAR =  "No volver a mostrar"
const val CS_NUEVA_DECLARACION =  "NUEVA DECLARACIÓN"
const val CS_NUMERO_COMPILACION =  "Número de compilación"
const val CS_NUMERO_DE_REFERENCIA =  "Número de referencia"
const val CS_NUMERO_DE_REFERENCIA_CADUCADO =  "El número de referencia está caducado"
const val CS_NUMERO_DE_SOPORTE =  "Nº de soporte"
const val CS_OBTENER_NUMERO_DE_REFERENCIA =  "Obtener número de referencia"
const val CS_OBTENER_NUMERO_DE_REFERENCIA_CON =  "Obtener número de referencia con"
const val CS_OBTENER_PIN =  "Obtener Pin"
const val CS_ORGANO_GESTOR =  "Órgano gestor"
const val CS_OTRAS_NOVEDADES =  "Otras Novedades"
const val CS_O_BIEN =  "O bien"
const val CS_PAGO_FRACCIONADO =  "Pago fraccionado"
const val CS_PAGO_NO_FRACCIONADO =  "Pago no fraccionado"
const val CS_PALABRA_ERROR =  "Error"
/**
 * Asks the user to wait if the PIN app is not installed. CS_MENSAJE_PIN_EN_APP is the message for
 * when the PIN is in the app.
 */
const val CS_PARA_ACCEDER_AL_PIN =  "Para recibir su PIN se recomienda que instale y active la APP Cl@ve PIN. Si no tiene la APP instalada, por favor, espere."
/**
 * This text and the next differ only in the final full stop, so choosing one or the other changes
 * only the punctuation shown.
 */
const val CS_PARA_ACCEDER_DEBES_INICIAR_SESION =  "Para acceder debes iniciar sesión con un usuario de la APP"
const val CS_PARA_ACCEDER_INICIAR_SESION_CON_USUARIO_APP =  "Para acceder debes iniciar sesión con un usuario de la APP."
/**
 * {0} is the error code in the brackets. Unlike CS_MENSAJE_PROBLEMA_REINTENTAR, this text takes no
 * date.
 */
const val CS_PARA_CONTINUAR_SE_VA_A_REINICIAR_LA_TRAMITACION =  "Para continuar se va reiniciar la tramitación del borrador / declaración. Por favor, inténtelo de nuevo y en caso de persistir este aviso  escriba a ayuda@movil.example [Código de error: {0}]."
/**
 * The escaped quotes surround Conforme and FIRMAR DOCUMENTO, which match the captions CS_CONFORME
 * and CS_FIRMAR_DOCUMENTO, the latter in capitals. The quoted words need changing if those
 * captions are reworded.
 */
const val CS_PARA_FINALIZAR_LA_FIRMA =  "Para finalizar la firma del documento marca \"Conforme\" y pulsa en \"FIRMAR DOCUMENTO\""
const val CS_PARA_PODER_CONTINUAR =  "Para poder continuar con la firma del documento debes marcar \"Conforme\"."
/**
 * Step headings PASO 1 to PASO 4, each in capitals with its number fixed in the text. Adding or
 * removing a step means renumbering the headings after it by hand.
 */
const val CS_PASO_1_ACTIVA_NFC =  "PASO 1. ACTIVA NFC"
const val CS_PASO_2_NUMERO_CAN =  "PASO 2. NÚMERO CAN"
const val CS_PASO_3_PEGA_EL_DNI =  "PASO 3. PEGA EL DNI A TU MÓVIL"
const val CS_PASO_4_INTRODUCE_CONTRASENIA =  "PASO 4. INTRODUCE TU CONTRASEÑA"
/**
 * Steps 2., 3. and 1. appear in name order. In reading order they are
 * CS_PASO_UNO_ACCEDER_DIRECTAMENTE, then CS_PASO_DOS_CONFIRME_AUTENTICACION, then
 * CS_PASO_TRES_NO_CIERRE_ESTA_PANTALLA.
 */
const val CS_PASO_DOS_CONFIRME_AUTENTICACION =  "2. Confirme la petición de autenticación en la APP."
const val CS_PASO_TRES_NO_CIERRE_ESTA_PANTALLA =  "3. No cierre esta pantalla, en unos segundos se le redigirá automáticamente."
const val CS_PASO_UNO_ACCEDER_DIRECTAMENTE =  "1. Pulse para acceder directamente con la APP."
const val CS_PENDIENTES =  "Pendientes"
/**
 * States a five-minute expiry in words. The number is fixed text and is not derived from any
 * timeout value here.
 */
const val CS_PETICION_DE_AUTENTICACION_CADUCADA =  "La petición de autenticación con Cl@ve Móvil ha caducado. Han transcurrido más de 5 minutos desde que la solicitó. Si lo desea, puede solicitar otra petición de autenticación con Cl@ve Móvil."
const val CS_PIN =  "PIN"
const val CS_POLITICA_DE_PRIVACIDAD =  "Política de privacidad"
const val CS_POLITICA_LINGUISTICA =  "Política lingüística"
const val CS_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO =  "Política de privacidad y términos del servicio"
const val CS_PORTAFIRMAS =  "Portafirmas"
const val CS_POR_FAVOR_HABILITA_NFC =  "Por favor, habilita la tecnología NFC en el dispositivo móvil y vuelve a intentarlo. Generalmente se encuentra en los ajustes de su dispositivo móvil."
/**
 * The quoted "Ajustes" names the device settings with the same word as CS_AJUSTES.
 */
const val CS_POR_SU_SEGURIDAD_PROTEJA =  "Por su seguridad, es necesario que proteja su dispositivo activando el bloqueo de pantalla (PIN, patrón, huella, facial, etc.). Puede hacerlo desde \"Ajustes\" de su dispositivo."
const val CS_PREGUNTA_CERRAR_SESION =  "¿Cerrar sesión?"
const val CS_PRESENTACION_DECLARACION =  "Presentación declaración"
const val CS_PRESENTACION_REALIZADA_CON_EXITO =  "Su presentación ha sido realizada con éxito"
const val CS_PRESENTACION_REALIZADA_CORRECTAMENTE =  "Presentación realizada correctamente"
/**
 * Four slots: {0} is a lowercase relationship word after el, such as the value of CS_CONYUGE or
 * CS_HIJO, {1} the name, {2} the bracketed value and {3} the slot after Renta.
 */
const val CS_PRESENTADA_DECLARACION_CONYUGE_HIJO =  "Se ha detectado que el {0} {1} ({2}) ya ha presentado alguna declaración de Renta {3}."
/**
 * Starts with \n so it can be appended to the previous text and begin on its own line. Shown
 * alone, it opens with an empty line.
 */
const val CS_PRESENTADA_DECLARACION_CONYUGE_HIJO_CONTINUA_SESION =  "\nPuede continuar con la sesión de trabajo del declarante guardada previamente."
const val CS_PRESENTADA_DECLARACION_DECLARANTE =  "Se ha detectado que el declarante {0} ({1}) ya ha presentado alguna declaración de Renta {2}."
/**
 * Also starts with \n and follows CS_PRESENTADA_DECLARACION_DECLARANTE in the same way. Its
 * wording matches CS_ESTADO_TRAMITACION_ACCESO_DECLARANTE, which has no leading line break.
 */
const val CS_PRESENTADA_DECLARACION_DECLARANTE_CONSULTA_Y_ACCESO =  "\nPuede consultar el estado de tramitación y acceder a las declaraciones presentadas del declarante."
const val CS_PRESENTAR_COMPLEMENTARIA =  "Presentar Complementaria"
const val CS_PRESENTAR_DECLARACION =  "Presentar declaración"
const val CS_PRESENTAR_DECLARACION_CONFIRMACION_MSG =  "Va a presentar la declaración, ¿está usted seguro?"
const val CS_PRESENTAR_DECLARACION_INFO_ADICIONAL_WEB =  "Para poder presentar su declaración de la Renta del ejercicio {0} debe aportar información adicional a través de Renta WEB."
/**
 * CS_PREVISUALIZAR_PDF and CS_VISTA_PREVIA_PDF hold the same text as separate constants.
 */
const val CS_PREVISUALIZAR_PDF =  "Vista previa PDF"
const val CS_PRIMER_PAGO_FRACCIONADO =  "Primer pago fraccionado:"
const val CS_PRIMER_PLAZO =  "Primer plazo:"
const val CS_PROBLEMA_VERIFICAR_PASSWORD =  "Ha ocurrido un problema. Por favor, verifique que la contraseña que ha introducido es la correcta para ese certificado y reinténtelo de nuevo."
const val CS_PROCEDIMIENTO =  "Procedimiento"
/**
 * Offers two ways in, an imported software certificate or the DNIe over NFC.
 * CS_EL_DISPOSITIVO_NO_DISPONE_NFC narrows this to the certificate when NFC is absent.
 */
const val CS_PUEDES_ACCEDER_MEDIANTE_CERT_NFC =  "Puedes acceder mediante certificado electrónico software importado a la APP o por NFC utilizando el DNI electrónico"
const val CS_PUEDES_OBTENER_EL_NUMERO_DE_REFERENCIA =  "Puedes obtener el número de referencia del cónyuge añadiendo su usuario en la APP y volviendo a acceder a la tramitación del borrador/declaración."
const val CS_PUEDES_SOLICITAR_EXPEDICION =  "Si no tienes un DNI electrónico, puedes solicitar la expedición de un nuevo DNI para sustituir al modelo de documento de identidad que carecía de certificados electrónicos en una Oficina de Expedición del DNI."
/**
 * {0} is the spouse. The next constant is identical apart from hijo, and
 * CS_COMO_DESEA_IDENTIFICAR_AL_CONYUGE is the spouse version without a slot.
 */
const val CS_PUEDE_IDENTIFICAR_CONYUGE_ANADIENDO =  "Puede identificar al cónyuge {0} añadiendo su usuario (recomendado) o con Cl@ve PIN. ¿Cómo desea identificarle?"
const val CS_PUEDE_IDENTIFICAR_HIJO_ANADIENDO =  "Puede identificar al hijo {0} añadiendo su usuario (recomendado) o con Cl@ve PIN. ¿Cómo desea identificarle?"
/**
 * CS_QUEDA and CS_REINTENTOS each keep spaces at both ends. For a count of 3, joining CS_QUEDA,
 * the count and CS_REINTENTOS gives " Quedan 3 reintentos. ", with spaces around every part. The
 * singular CS_QUEDA_UN_REINTENTO has the 1 written in and a leading space only.
 */
const val CS_QUEDA =  " Quedan "
const val CS_QUEDA_UN_REINTENTO =  " Queda 1 intento"
const val CS_RATIFICAR_DOMICILIO_FISCAL =  "Ratificar domicilio fiscal"
const val CS_RECOMENDABLE_COLOCAR_DNIE =  "Es recomendable colocar el DNIe en una superficie fija con el móvil apoyado encima, moviéndolo lentamente hasta que le indique que está leyendo el DNIe. A partir de ese momento, no se debe mover el dispositivo."
const val CS_RECUERDA_PARA_PODER_ACCEDER =  "Recuerda que para poder acceder es imprescindible que tengas un DNI electrónico y un dispositivo móvil con tecnología NFC."
const val CS_RECUERDE_TRAS_PRESENTAR_DECLARACION =  "Recuerde que tras presentar la declaración deberá hacer el ingreso acudiendo a una entidad financiera con el documento de ingreso"
const val CS_REGISTRARSE_EN_CLAVE =  "Registrarse en Cl@ve"
const val CS_REGISTRESE_EN_CLAVE_DESDE_LA_APP =  "1. Regístrese en Cl@ve desde la APP Cl@ve."
const val CS_REGISTRO_SELECCIONADO =  "Registro seleccionado"
const val CS_REGULARIZACION_DAMA =  "REGULARIZACIÓN DAMA"
const val CS_REINICIAR_APP =  "Reiniciar APP"
const val CS_REINTENTAR =  "Reintentar"
const val CS_REINTENTAR_ENVIO_PIN_SMS =  "Reenviar SMS"
const val CS_REINTENTOS =  " reintentos. "
const val CS_RENOVAR =  "Renovar"
const val CS_RENOVAR_NUMERO_DE_REFERENCIA =  "Renovar número de referencia"
const val CS_RENOVAR_NUMERO_DE_REFERENCIA_CONYUGE =  "Renovar número de referencia del cónyuge"
const val CS_RENTA_2020 =  "Renta 2020"
const val CS_REQUISITOS_CARTERA_TITULAR =  "Requisitos para activar el dispositivo de un usuario"
const val CS_RESULTADO_CERO =  "Resultado cero"
const val CS_RESULTADO_DECLARACION =  "Resultado de la declaración:"
const val CS_RESUMEN_DECLARACIONES =  "Resumen de declaraciones"
const val CS_SALIR =  "Salir"
const val CS_SEGUNDO_PAGO_FRACCIONADO =  "Segundo pago fraccionado:"
const val CS_SEGUNDO_PLAZO =  "Segundo plazo:"
const val CS_SELECCIONE =  "Seleccione"
const val CS_SELECCIONE_CERTIFICADO_ACCEDER =  "Selecciona el certificado electrónico con el que deseas acceder"
const val CS_SELECCIONE_DECLARACION_CONSULTAR =  "Seleccione la declaración que desea consultar para visualizar el fichero con la declaración presentada:"
const val CS_SELECCIONE_DECLARACION_PARA_TRAMITACION =  "Seleccione la declaración sobre la que desea continuar la tramitación y ver sus datos"
const val CS_SELECCIONE_DECLARACION_PRESENTADA_CONSULTAR =  "Selecciona la declaración presentada de la Renta que desee consultar"
const val CS_SELECCIONE_EN_QUE_MARKET_DE_APLICACIONES =  "Seleccione en qué market de aplicaciones desea instalar la APP Cl@ve."
const val CS_SELECCIONE_MARKET =  "Seleccione en qué market de aplicaciones desea valorar o escribir una reseña."
const val CS_SERVICIO_NIVEL_REGISTRO_PRESENCIAL =  "El servicio al que está accediendo requiere un nivel de registro en Cl@ve presencial o con certificado electrónico o DNIe."
const val CS_SESION_CONYUGE_NUMERO_DE_REFERENCIA_CADUCADO =  "La sesión del cónyuge ha caducado y su usuario no está identificado con un número de referencia válida en la APP.\n\nPulse en ACEPTAR para acceder de nuevo a la tramitación del borrador / declaración donde podrá identificar de nuevo al cónyuge."
const val CS_SE_HAN_GUARDADO_CORRECTAMENTE =  "Se han guardado correctamente los cambios en la sesión de trabajo de {0} ({1})"
const val CS_SE_HA_DADO_DE_ALTA =  "Se ha dado de alta a este dispositivo en el canal de recepción de avisos a través de la aplicación móvil"
const val CS_SE_HA_DESCONECTADO =  "{0} se ha desconectado correctamente"
const val CS_SE_HA_PRODUCIDO_ERROR_INSTALAR_CERTIFICADO =  "Se ha producido un error al instalar certificado. El certificado no se ha instalado"
/**
 * {0} follows con su, so it takes a document type. The _PARA_ACCEDER variant differs only in its
 * closing purpose, like the CS_ES_NECESARIO_QUE_ACTUALICE_APP_CLAVE pair.
 */
const val CS_SE_RECOMIENDA_INSTALE_APP_CLAVE =  "Se recomienda que instale la APP Cl@ve y se active con su {0} para poder añadir su usuario con Cl@ve Móvil."
const val CS_SE_RECOMIENDA_INSTALE_APP_CLAVE_PARA_ACCEDER =  "Se recomienda que instale la APP Cl@ve y se active con su {0} para poder acceder con Cl@ve Móvil."
const val CS_SE_TE_PEDIRA_INTRODUCIR_CONTRASENIA =  "Se te pedirá que introduzcas la contraseña del certificado del DNIe para completar el acceso."
const val CS_SI =  "Sí"
const val CS_SIGUIENTE =  "Siguiente"
const val CS_SIN_DECLARACION =  "Sin declaración presentada"
const val CS_SISTEMA_OPERATIVO =  "Sistema operativo"
/**
 * Pairs with CS_QUEDA and CS_REINTENTOS as the warning shown alongside the remaining attempts
 * count. It needs no count of its own.
 */
const val CS_SI_AGOTA_EL_NUMERO_DE_INTENTOS =  "Si agota el número de intentos, para restablecer la contraseña deberá acudir a una Oficina de expedición del DNI, para lo que no es necesario solicitar cita previa."
/**
 * The <b> tags bold the opening clause, so this text and the four like it need HTML rendering. The
 * _SEG variants add a seconds countdown in {0}.
 */
const val CS_SI_NO_PUEDE_ACCEDER_CON_LA_APP_CLAVE =  "<b>Si no puede acceder con la APP Cl@ve,</b> puede acceder con un PIN por SMS."
/**
 * {0} is a count of seconds after en. For example, 30 gives en 30 segundos podrá acceder. The
 * variant without _SEG states the same option with no countdown.
 */
const val CS_SI_NO_PUEDE_ACCEDER_CON_LA_APP_CLAVE_SEG =  "<b>Si no puede acceder con la APP Cl@ve,</b> en {0} segundos podrá acceder con un PIN por SMS."
const val CS_SI_NO_PUEDE_ACCEDER_CON_LA_OPCION_ANTERIOR =  "<b>Si no puede acceder con la opción anterior,</b> también puede continuar con esta otra forma de autenticación por Clave Móvil."
const val CS_SI_NO_RECIBE_EL_SMS =  "<b>Si no recibe el SMS,</b> puede volver a solicitarlo."
const val CS_SI_NO_RECIBE_EL_SMS_SEG =  "<b>Si no recibe el SMS,</b> en {0} segundos podrá volver a solicitarlo."
const val CS_SI_PRESENTAR =  "SÍ, PRESENTAR"
const val CS_SI_TIENE_LA_APP_CLAVE =  "Si tiene la APP Cl@ve activa con su DNI/NIE en este dispositivo móvil:"
/**
 * {0} ({1}) is the declarant. \n starts a second sentence that repeats
 * CS_INDIQUE_SI_DESEA_SOLICITAR_CALCULO_INDIVIDUAL word for word, so an edit to that sentence
 * belongs in both places.
 */
const val CS_SOLICITAR_CALCULO_DECLARACION_INDIVIDUAL =  "Se ha detectado que ya se ha presentado una declaración conjunta para el declarante {0} ({1}) o la más favorable es la conjunta y el cónyuge ya presentó.\nIndique si desea solicitar el cálculo de la declaración individual del declarante o continuar en Renta WEB."
const val CS_SOLICITUD_DEVOLUCION_TRANSFERENCIA =  "Solicitud de devolución por transferencia"
/**
 * Holds all three steps in one string, separated by \n\n. The same steps also exist as separate
 * numbered constants, so a change to the steps means editing both forms.
 */
const val CS_STEPS_ACCEDE_CLAVE_MOVIL =  "1. En su dispositivo móvil, pulse en el aviso o abra la APP Cl@ve.\n\n2. Confirme la petición de autenticación.\n\n3. No cierre esta pantalla, en unos segundos se le redirigirá automáticamente."
const val CS_STEPS_RECOMIENDA_REGISTRO_CLAVE =  "Se recomienda que se registre en Cl@ve instalando la APP Cl@ve.\n\nUna vez se haya registrado en Cl@ve, podrá acceder con Cl@ve Móvil."
const val CS_SUBTITULO_AJUSTES_CARTERA =  "Ajustes e información sobre el dispositivo y los usuarios"
const val CS_SUSCRIBIRSE =  "Suscribirse"
const val CS_SUSCRIBIRSE_A_TIPOS_DE_AVISOS =  "Suscribirse a tipos de avisos"
const val CS_SU_NUMERO_DE_REFERENCIA_ES =  "Su número de referencia es"
const val CS_SWIFT =  "SWIFT-BIC:"
const val CS_TENGO_UN_DNIE =  "¿TENGO UN DNIe?"
const val CS_TERMINOS_DEL_SERVICIO =  "Términos del servicio"
const val CS_TIPOS_AVISOS_RECIBIR =  "Tipos de avisos que desea recibir"
const val CS_TITULAR_2P =  "Titular:"
const val CS_TITULO_NUMERO_DE_REFERENCIA_CADUCADO =  "Número de referencia caducado"
const val CS_TITULO_SES_TRABAJO =  "Sesión de trabajo"
const val CS_TODAS_LAS_NOVEDADES =  "Todas las novedades"
const val CS_TOTAL_ACUMULADO =  "Total acumulado"
const val CS_TRAMITACION_BORRADOR =  "Tramitación borrador"
/**
 * The <b> tags bold the second sentence. Like the other texts with tags, it only displays
 * correctly through HTML rendering.
 */
const val CS_TRAS_CONFIRMAR_LA_PETICION_EN_APP_CLAVE =  "Tras confirmar la petición en la APP Cl@ve: <b>No cierre esta pantalla, en unos segundos se le redigirá.</b>"
const val CS_TRAS_EMPEZAR_EL_PROCESO =  "Tras empezar el proceso, se te pedirá el CAN (número de acceso a la tarjeta). Se encuentra en la esquina inferior derecha del frontal del DNIe."
const val CS_ULTIMOS_5_DIGITOS_DEL_IBAN =  "Últimos 5 dígitos del IBAN"
const val CS_USUARIO =  "Usuario"
const val CS_USUARIOS =  "Usuarios"
const val CS_USUARIOS_EN_LA_APP =  "Usuarios en la APP"
const val CS_USUARIO_ACTIVO =  "Usuario activo"
const val CS_USUARIO_DE_LA_APP =  "Usuario de la APP"
const val CS_USUARIO_DE_LA_APP_NUMERO_DE_REFERENCIA =  "Usuario de la APP (número de referencia)"
const val CS_USUARIO_ELIMINADO =  "Usuario eliminado"
/**
 * {0} is the removed user and {1} the holder of the active device. \n starts the reminder on a new
 * line.
 */
const val CS_USUARIO_ELIMINADO_CON_TITULAR =  "El usuario {0} ha sido eliminado del dispositivo activo de {1}.\nRecuerde que el número de referencia utilizado para su identificación u obtenido mediante esta APP sigue siendo válido."
const val CS_USUARIO_NO_ACTIVO =  "Usuario no activo"
const val CS_USUARIO_TITULAR =  "Usuario titular del dispositivo móvil"
const val CS_USURARIO_HA_RECHAZADO_PETICION =  "El usuario ha rechazado la petición de autenticación con Cl@ve Móvil desde la APP Cl@ve. Si lo desea, puede solicitar otra petición de autenticación con Cl@ve Móvil."
const val CS_UTILIZA_TU_CREDENCIAL =  "Utiliza tu credencial"
const val CS_UTILIZA_TU_HUELLA =  "Utiliza tu huella"
const val CS_VALENCIANO =  "Valencià"
const val CS_VALIDO_DESDE_HASTA =  "Válido desde {0} hasta {1}"
const val CS_VALORAR_APLICACION =  "Valorar la aplicación"
/**
 * This and the next text both speak of the DNIe already used to sign in. One activates the device
 * and the other adds a user, so the caller chooses by which action is under way.
 */
const val CS_VA_A_ACTIVAR_DISPOSITIVO =  "Va a activar el dispositivo con el DNIe que ha accedido"
const val CS_VA_A_ANADIR_USUARIO =  "Va a añadir el usuario del DNIe con el que ha accedido"
/**
 * HTML like CS_MENSAJE_PRESENTAR_DECLARACION_CONJUNTA, but with four slots: {0} ({1}) is the
 * presenter and {2} ({3}) the one person, shown in bold.
 */
const val CS_VA_PRESENTAR_DECLARACION_RENTA =  "{0} ({1})<br /><br />va a presentar la declaración de Renta<br /><br />en nombre de <b>{2} ({3})</b>, ¿está seguro?"
const val CS_VERSION_APLICACION =  "Versión de la aplicación"
const val CS_VER_DATOS_FISCALES =  "Ver datos fiscales"
const val CS_VER_DECLARACIONES =  "Ver declaraciones"
const val CS_VER_DECLARACION_PRESENTADA =  "Ver declaración presentada"
const val CS_VER_DOCUMENTO =  "Ver documento"
const val CS_VER_NOTA =  "VER NOTA"
const val CS_VISTA_PREVIA_PDF =  "Vista previa PDF"
const val CS_VOLVER =  "Volver"
const val CS_VOLVER_MENU_RENTA =  "VOLVER AL MENÚ DE RENTA"
const val CS_VOLVER_REALIZAR_PASOS =  "Por seguridad, es necesario volver a leer con NFC el DNIe."
/**
 * {0} is the user. CS_MENSAJE_INICIO_SESION is the variant without a slot.
 */
const val CS_WALLET_MENSAJE_INICIO_SESION =  "Va a iniciar sesión con el usuario {0}"
const val CS_YA_EXISTE_NIF =  "El DNI/NIE ya está identificado como usuario."
/**
 * A second alphabetical run of names starts here, after CS_YA_EXISTE_NIF. It is sorted on its own,
 * so a name here can sort before one in the first run.
 */
const val CS_ACCEDER_CERTIFICADO_ODNI =  "Acceder con certificado o DNIe"
const val CS_ACCEDER_SEDE =  "Acceder a la Sede electrónica"
const val CS_ACCEDER_SIN_USUARIOS =  "Acceder sin usuarios"
const val CS_ACCEDER_TRAMITE =  "Acceder al trámite"
const val CS_ACCEDER_TRAMITES =  "Acceder a trámites"
const val CS_ACCESO_A_LA_GESTION =  "Acceso a la gestión"
const val CS_ACCESO_CON_CLAVE =  "Acceso con Cl@ve PIN"
const val CS_ACTIVAR_CARTERA_DE_USUARIOS =  "Activar cartera de usuarios"
/**
 * Describes the device-only storage that CS_CARTERA_LOCAL_DISPOSITIVO labels.
 * CS_MENSAJE_CONFIRMACION_ACCEDER_LOCAL warns that choosing it deletes the saved data.
 */
const val CS_AYUDA_CARTERA_LOCAL_DISPOSITIVO =  "Si no activa el dispositivo, los usuarios y avisos se guardan solo en este dispositivo móvil y se pierden si cambia de dispositivo o borra los datos de la APP."
const val CS_AYUDA_DNI_NIE =  "Ayuda DNI/NIE"
const val CS_AYUDA_NIE_1 =  "Número de soporte en la tarjeta de extranjero"
const val CS_AYUDA_NIE_2 =  "Número de soporte en el permiso de residencia"
const val CS_AYUDA_NIE_3 =  "Número de soporte en el certificado de ciudadano de la Unión Europea"
const val CS_AYUDA_QUE_ES_CARTERA_USUARIOS =  "Es la relación de usuarios identificados en la APP, con los avisos de novedades y personales de cada uno de ellos."
const val CS_AYUDA_QUIERO_ACTIVAR_DISPOSITIVO =  "Identifique al usuario titular con Cl@ve Móvil, Cl@ve PIN o certificado electrónico. Si no está registrado en Cl@ve, puede registrarse desde aquí."
const val CS_AYUDA_VENTAJAS_CARTERA_SERVIDORES_AEAT =  "Podrá recuperar los usuarios y avisos en otro dispositivo móvil y recibir los avisos personales de todos los usuarios de la cartera."
const val CS_AYUDA_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR =  "Identifique en este dispositivo al mismo usuario titular y se recuperarán los usuarios y avisos de su cartera."
const val CS_BAJAR =  "Bajar"
const val CS_CALCULO_MAS_FAVORABLE =  "Cálculo más favorable"
const val CS_CANAL_OFICIAL =  "Canal oficial de la Agencia Tributaria en YouTube"
const val CS_CARTERA_LOCAL_DISPOSITIVO =  "Cartera local del dispositivo"
const val CS_CERTIFICADO_CIUDADANO_UNION_EUROPEA =  "Certificado de registro de ciudadano de la Unión Europea"
const val CS_CITA_PREVIA =  "Cita previa"
const val CS_COMO_DESEA_IDENTIFICAR_AL_CONYUGE =  "Puede identificar al cónyuge añadiendo su usuario (recomendado) o con Cl@ve PIN. ¿Cómo desea identificarle?"
const val CS_COMO_DESEA_REGISTRARSE_EN_CLAVE =  "¿Cómo desea registrarse en Cl@ve?"
const val CS_CON_CERTIFICADO_O_DNIE_WEB =  "Con certificado o DNIe (web)"
const val CS_CONTACTAR =  "Contactar"
const val CS_CONTACTAR_COMENTARIO =  "Enviar un comentario o sugerencia"
const val CS_CONTACTAR_PROBLEMA_ERROR =  "Comunicar un problema o error"
const val CS_CONYUGE_NO_COINCIDE =  "El cónyuge no coincide"
const val CS_CONYUGE_NO_REGISTRADO_CLAVE_IDENTIFICAR_REFERENCIA =  "El cónyuge no está registrado en Cl@ve. Puede identificarle añadiendo su usuario con número de referencia o registrarle en Cl@ve."
const val CS_DATOS_ENVIADOS_CORRECTAMENTE =  "Los datos se han enviado correctamente"
/**
 * Each of the three detail texts gives where the support number is and its shape, a letter
 * followed by eight digits. CS_AYUDA_NIE_1 to CS_AYUDA_NIE_3 hold the matching titles in the order
 * foreigner card, residence permit, citizen certificate.
 */
const val CS_DETALLE_CERTIFICADO_CIUDADANO_UNION_EUROPEA =  "El número de soporte está en la parte superior derecha del certificado. Empieza por la letra C seguida de 8 números."
const val CS_DETALLE_PERMISO_DE_RESIDENCIA =  "El número de soporte está impreso en la tarjeta. Empieza por una letra seguida de 8 números."
const val CS_DETALLE_TARJETA_DE_EXTRANJERO =  "El número de soporte está en el anverso de la tarjeta. Empieza por la letra E seguida de 8 números."
/**
 * The DNI help is split by the card's issue period. The labels for expedition and validity dates
 * come in _1 and _2 forms, and CS_VALIDEZ_1 sits further down, apart from CS_FECHA_VALIDEZ_2.
 */
const val CS_DNI_ANTERIOR_2015 =  "DNI expedido antes de 2015"
const val CS_DNI_POSTERIOR_2015 =  "DNI expedido a partir de 2015"
const val CS_DONDE_ENCONTRAR_FECHA_DE_EXPEDICION =  "¿Dónde encontrar la fecha de expedición? (DNI permanente)"
const val CS_DONDE_ENCONTRAR_FECHA_DE_VALIDEZ =  "¿Dónde encontrar la fecha de validez?"
const val CS_DONDE_ENCONTRAR_NUMERO_DE_SOPORTE =  "¿Dónde encontrar el número de soporte?"
/**
 * Compares the entered identity number with the spouse recorded in the declaration.
 * CS_CONYUGE_NO_COINCIDE holds the short title for the same case.
 */
const val CS_EL_CONYUGE_NO_CONCUERDA_CON_GRADUADO =  "El DNI/NIE introducido no coincide con el del cónyuge que consta en la declaración."
const val CS_EXPEDICION_1 =  "Fecha de expedición en el DNI expedido a partir de 2015"
const val CS_EXPEDICION_2 =  "Fecha de expedición en el DNI expedido antes de 2015"
const val CS_FECHA_VALIDEZ_2 =  "Fecha de validez en el DNI expedido antes de 2015"
/**
 * NNNNNNNN is replaced by the chosen user's name.
 */
const val CS_HA_SELECCIONADO_COMO_TITULAR =  "Ha seleccionado a NNNNNNNN como titular de la cartera de usuarios. ¿Desea continuar?"
const val CS_IDENTIFICAR_CONYUGE_ACTIVAR_CARTERA =  "Para identificar al cónyuge añadiendo su usuario debe activar la cartera de usuarios. También puede identificarle con Cl@ve PIN."
const val CS_INFORMACION_TELEFONICA =  "Información telefónica"
const val CS_MEDIANTE_CARTA =  "Mediante carta"
/**
 * The warning states that data saved on the device is deleted. The caller asks for this
 * confirmation before any deletion takes place.
 */
const val CS_MENSAJE_CONFIRMACION_ACCEDER_LOCAL =  "Si accede sin usuarios, se borrarán los datos guardados en la APP de este dispositivo. ¿Desea continuar?"
const val CS_MENSAJE_CONYUGE_CON_REFERENCIA_CADUCADA =  "El número de referencia del cónyuge está caducado. Si desea acceder al cálculo de la declaración más favorable puede renovarlo."
/**
 * Reports that the spouse's user was removed after a wrong reference number.
 * CS_MENSAJE_NUMERO_DE_REFERENCIA_USUARIO_INCORRECTO is the general form that names the user in
 * {0}.
 */
const val CS_MENSAJE_CONYUGE_ELIMINADO =  "El número de referencia del cónyuge es incorrecto. Se ha eliminado su usuario de la APP."
const val CS_MENSAJE_CONYUGE_IDENTIFICADO =  "El cónyuge está identificado. Puede solicitar el cálculo de la declaración más favorable."
/**
 * NNNN is replaced by the tax year.
 */
const val CS_MENSAJE_CONYUGE_NO_IDENTIFICADO =  "Para acceder al cálculo de la declaración más favorable debe identificar a su cónyuge (a fecha 31/12/NNNN)."
const val CS_MENSAJE_CONYUGE_YA_IDENTIFICADO =  "El cónyuge ya está identificado. Puede elegir el cálculo más favorable o el individual."
/**
 * Together with CS_MENSAJE_CONYUGE_CON_REFERENCIA_CADUCADA, it covers an expired spouse reference
 * number. Neither takes a slot.
 */
const val CS_MENSAJE_NECESARIO_RENOVAR_REFERENCIA_CONYUGE =  "Es necesario renovar el número de referencia del cónyuge para realizar el cálculo más favorable."
const val CS_MENSAJE_RATIFICAR_DOMICILIO_CONYUGE =  "Para continuar, el cónyuge debe ratificar su domicilio fiscal."
const val CS_MENSAJE_RECOGIDA_DATOS =  "La APP solo usa los datos que usted facilita y los del dispositivo para identificarle, prestarle los servicios de la Agencia Tributaria y enviarle avisos."
const val CS_MENSAJE_TITULAR_DEBE_ESTAR_REGISTRADO_CLAVE =  "El primer usuario que se identifique en el dispositivo, el titular, debe estar registrado en Cl@ve."
const val CS_MENSAJE_USUARIO_NO_REGISTRADO_CLAVE =  "El usuario no está registrado en Cl@ve."
const val CS_MOSTRAR_OPCION_MAS_FAVORABLE =  "Mostrar la opción más favorable"
const val CS_NIF_2P =  "DNI/NIE:"
const val CS_NO_CUMPLE_CONDICIONES =  "El usuario no cumple las condiciones para acceder a este trámite con número de referencia."
const val CS_NO_OBSTANTE_CERTIFICADO =  "No obstante, puede acceder con certificado electrónico o DNIe."
/**
 * This and the next text give the two reasons a user cannot become holder, no Cl@ve registration
 * or a wrong reference number. Each reason has its own constant, so the caller picks by cause.
 */
const val CS_NO_TITULABLE_NO_CLAVE =  "Este usuario no puede ser titular porque no está registrado en Cl@ve"
const val CS_NO_TITULABLE_REFERENCIA_ERRONEA =  "Este usuario no puede ser titular porque su número de referencia es erróneo"
const val CS_PERMISO_DE_RESIDENCIA =  "Permiso de residencia"
const val CS_PODRA_ACCEDER_CERTIFICADO_O_DNIE =  "Podrá acceder con certificado electrónico o DNIe desde la Sede electrónica."
const val CS_PODRA_ACCEDER_TRAMITES =  "Si se registra en Cl@ve, podrá acceder a los trámites desde la APP."
const val CS_POR_SU_SEGURIDAD_SELECCIONE_USUARIO_CLAVE =  "Por su seguridad, seleccione el usuario titular del dispositivo. Debe estar registrado en Cl@ve."
const val CS_POR_VIDEOLLAMADA =  "Por videollamada"
const val CS_PREFIERO_CALCULO_INDIVIDUAL =  "Prefiero el cálculo individual"
const val CS_PROBLEMA_AL_CONECTAR =  "Ha habido un problema al conectar. Por favor, inténtelo de nuevo más tarde."
/**
 * This text, CS_NO_OBSTANTE_CERTIFICADO and CS_TAMBIEN_PUEDE_CERTIFICADO_O_DNIE offer the same
 * alternative with different openings, for use on their own or after another sentence.
 */
const val CS_PUEDE_CERTIFICADO_O_DNIE =  "Puede acceder a este trámite con certificado electrónico o DNIe."
const val CS_QUE_ES_CARTERA_USUARIOS =  "¿Qué es la cartera de usuarios?"
const val CS_QUIERO_ACTIVAR_DISPOSITIVO =  "Quiero activar este dispositivo"
const val CS_RATIFICAR =  "Ratificar"
const val CS_REALIZAR_CALCULO_FAVORABLE_IDENTIFICAR_CONYUGE =  "Para realizar el cálculo de la declaración más favorable debe identificar a su cónyuge."
const val CS_RECOGIDA_Y_USO_DE_DATOS =  "Recogida y uso de datos"
const val CS_REFERENCIA_INCORRECTA =  "Número de referencia incorrecto"
const val CS_REGISTRAR_EL_CONYUGE_EN_CLAVE =  "Registrar al cónyuge en Cl@ve"
const val CS_SE_RECOMIENDA_INICIAR_SESION =  "Se recomienda iniciar sesión con el usuario para acceder a la gestión."
const val CS_SI_NO_ESTA_REGISTRADO_EN_CLAVE =  "Si un usuario no está registrado en Cl@ve, pulse sobre él para ver cómo registrarse."
const val CS_SI_SE_REGISTRA_EN_CLAVE_PODRA =  "Si se registra en Cl@ve, podrá acceder a este trámite desde la APP."
const val CS_SOPORTE_AEAT =  "Soporte de la Agencia Tributaria"
const val CS_SUBTITULO_CONTACTAR_CORREO_ELECTRONICO =  "Por correo electrónico"
const val CS_SUBTITULO_VALORAR =  "Valore la APP en la tienda de aplicaciones"
const val CS_TAMBIEN_PUEDE_CERTIFICADO_O_DNIE =  "También puede acceder con certificado electrónico o DNIe desde la Sede electrónica."
const val CS_TARJETA_DE_EXTRANJERO =  "Tarjeta de extranjero (TIE)"
const val CS_TELEFONOS_CONTACTO_AEAT =  "Teléfonos de contacto de la Agencia Tributaria"
const val CS_TENGO_UN_DNI =  "Tengo un DNI"
const val CS_TENGO_UN_NIE =  "Tengo un NIE"
const val CS_TITULAR_DE_LA_CARTERA =  "Titular de la cartera"
const val CS_TITULO_CONYUGE_NO_IDENTIFICADO =  "Cónyuge no identificado"
const val CS_TWITTER_AEAT =  "Cuenta oficial de soporte en Twitter"
const val CS_USUARIO_DEBE_RENOVAR_REFERENCIA =  "El usuario debe renovar su número de referencia"
/**
 * Differs from CS_MENSAJE_USUARIO_NO_REGISTRADO_CLAVE only by the missing final full stop.
 */
const val CS_USUARIO_NO_REGISTRADO_MSG =  "El usuario no está registrado en Cl@ve"
const val CS_VALIDEZ_1 =  "Fecha de validez en el DNI expedido a partir de 2015"
const val CS_VENTAJAS_CARTERA_TITULAR =  "Ventajas de activar el dispositivo"
const val CS_VER_REFERENCIA =  "Ver número de referencia"
const val CS_VIDEOS_AYUDA =  "Vídeos de ayuda"
const val CS_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR =  "Ya tengo otro dispositivo activo con el mismo titular"
/**
 * Subject and body of the support mails. The words versionAplicacion, numeroCompilacion,
 * versionSistemaOperativo, valor_dispositivo, idDispositivo, ahora and versionAndroid are
 * placeholders that the caller replaces, so they must not appear elsewhere in these texts.
 */
const val CS_ASUNTO_COMENTARIO =  "Comentario sobre la APP (Android versionAndroid) ahora"
/**
 * Shares the versionAndroid and ahora placeholders with CS_ASUNTO_COMENTARIO; only the opening
 * words differ. Both subjects therefore pass through the same replacement code.
 */
const val CS_ASUNTO_PROBLEMA =  "Problema o error en la APP (Android versionAndroid) ahora"
/**
 * The four \n after the prompt leave blank lines for the user's own text above the device details.
 * Each detail then sits on its own line after a single \n.
 */
const val CS_CUERPO_EMAIL_COMENTARIO =  "Escriba su comentario o sugerencia:\n\n\n\nVersión de la APP: versionAplicacion (numeroCompilacion)\nVersión de Android: versionSistemaOperativo\nDispositivo: valor_dispositivo\nId. del dispositivo: idDispositivo"
/**
 * Same layout and placeholder words as CS_CUERPO_EMAIL_COMENTARIO. A placeholder added to one body
 * has to be added to the other for both to be filled the same way.
 */
const val CS_CUERPO_EMAIL_PROBLEMA =  "Describa el problema o error:\n\n\n\nVersión de la APP: versionAplicacion (numeroCompilacion)\nVersión de Android: versionSistemaOperativo\nDispositivo: valor_dispositivo\nId. del dispositivo: idDispositivo"

/*
 * Holds the Galician interface texts of the app as top-level public String constants in package
 * es.selbezo.dgc.mobile.idiomas, each named GL_ followed by an uppercase key. There is no state,
 * no function and no required order of calls: other code reads a constant by name and then shows
 * it, formats it or joins it with other text. Each one is a const val, so its value is inlined
 * into every call site at compile time, and code compiled against an older value keeps that value
 * until it is rebuilt. Some values carry indexed placeholders such as {0} and {1} that a formatter
 * fills by position, some contain HTML tags or \n breaks, and some are fragments meant to be
 * joined to other text.
 */
package es.selbezo.dgc.mobile.idiomas

/**
 * Shortest of three related texts. GL_ABRA_APP_CLAVE_ACTIVESE begins with this exact sentence and
 * adds one paragraph, and GL_ABRA_APP_CLAVE_REGISTESE_ACTIVESE adds two. The three values share no
 * code, so a change to this wording has to be copied into both longer values by hand if the
 * screens are to stay consistent.
 */
public const val GL_ABRA_APP_CLAVE: String = "Abre a APP Cl@ve."

/**
 * The \n\n pair puts an empty line between the two instructions in a plain-text view. Where the
 * text is rendered as HTML instead, newlines count as ordinary whitespace, so the two sentences
 * would run together on one line unless the breaks are turned into tags.
 */
public const val GL_ABRA_APP_CLAVE_ACTIVESE: String =
    "Abre a APP Cl@ve.\n\nActiva co teu DNI/NIE na APP Cl@ve."

/**
 * Three paragraphs separated by blank lines, in the order open, register, activate. The steps
 * carry no numbers, so their order comes only from their position in this string. A screen that
 * needs the register step on its own has separate constants for it, such as
 * GL_REGISTRESE_EN_CLAVE_DESDE_LA_APP.
 */
public const val GL_ABRA_APP_CLAVE_REGISTESE_ACTIVESE: String =
    "Abre a APP Cl@ve.\n\nRexístrese en Cl@ve.\n\nActiva co teu DNI/NIE na APP Cl@ve."

public const val GL_ABRIR_ARCHIVO: String = "Abrir arquivo"

public const val GL_ABRIR_RENTA_WEB: String = "Abrir Renda WEB"

public const val GL_ACCEDA_APP_CLAVE: String =
    "Acceda á APP Cl@ve PIN do seu móbil para ver o PIN solicitado"

public const val GL_ACCEDER: String = "Acceder"

/**
 * The @ in Cl@ve needs no escape in a Kotlin string, because only $ starts a string template. No
 * value here contains $, so each stays a compile-time constant; putting a ${...} reference to
 * anything that is not itself a constant into one of these values would make its const declaration
 * fail to compile.
 */
public const val GL_ACCEDER_CON_APP_CLAVE: String = "Accede coa APP Cl@ve"

public const val GL_ACCEDER_CON_PIN: String = "Acceder con PIN"

public const val GL_ACCEDER_CON_USUARIO: String = "Acceso con usuario"

/**
 * Written wholly in capitals in the value itself, like GL_CONTINUAR_CON_TRAMITACION and
 * GL_VOLVER_MENU_RENTA, so the capitals show even where a view applies no case conversion. Turning
 * such a label into sentence case means editing the text, not a style.
 */
public const val GL_ACCEDER_DECLARACIONES_PRESENTADAS: String = "ACCEDER A DECLARACIÓNS PRESENTADAS"

public const val GL_ACCEDER_EN_NAVEGADOR: String = "Acceder en navegador"

public const val GL_ACCEDER_MAS_INFORMACION: String = "Acceder / Máis información"

public const val GL_ACCEDER_PARA_FIRMAR: String = "Acceso á sinatura"

public const val GL_ACCEDER_POR_SMS: String = "Acceder por Sms"

public const val GL_ACCESIBILIDAD: String = "Accesibilidade"

public const val GL_ACCESO_CON_NFC: String = "Acceso con NFC"

public const val GL_ACCESO_CON_NUMERO_DE_REFERENCIA: String = "Acceso con número de referencia"

public const val GL_ACEPTAR: String = "Aceptar"

public const val GL_ACERCA_DE: String = "Sobre"

public const val GL_ACERCA_EL_DNI_ELECTRONICO: String =
    "Achega o DNI electrónico ao dispositivo móbil para iniciar a lectura e non o retires mentres non se complete o proceso."

public const val GL_ACTIVACION_DEL_DISPOSITIVO: String = "Activación do dispositivo"

public const val GL_ACTIVARSE_EN_APP_CLAVE: String = "Activa na APP Cl@ve"

public const val GL_ACTIVAR_CON_CERTIFICADO_ELECTRONICO: String = "Activar con certificado electrónico"

public const val GL_ACTIVAR_CON_CLAVE_PIN_POR_SMS: String = "Activar con Cl@ve PIN por SMS"

public const val GL_ACTIVAR_CON_DNI_ELECTRONICO: String = "Activar con dni electrónico"

public const val GL_ACTIVAR_DISPOSITIVO: String = "Activar dispositivo"

public const val GL_ACTIVAR_POR_SMS: String = "Activar por SMS"

public const val GL_ACTIVA_NFC: String = "Activa NFC"

public const val GL_ACTIVA_TECNOLOGIA_NFC: String =
    "Activa a tecnoloxía NFC no teu dispositivo móbil. Normalmente atoparala en axustes."

/**
 * The leading "1. " is part of the value. Second steps such as GL_CONTINUE_PARA_ACCEDER,
 * GL_CONTINUE_PARA_ACCEDER_CON_CLAVE_MOVIL and GL_CONTINUE_PARA_ANADIR_USUARIO_TITULAR start with
 * "2. ". Because the numbers are fixed text, showing these in another order, or dropping the first
 * one, leaves the visible numbering out of sequence.
 */
public const val GL_ACTIVESE_EN_APP_CLAVE: String =
    "1. Activa a APP Cl@ve para acceder con Cl@ve Mobile."

public const val GL_ACTUALICE_APP_CLAVE: String = "Actualiza a APP Cl@ve"

/**
 * Another first step that also begins with "1. ". The digit does not depend on what is shown
 * around it, so it reads as step one wherever it is placed, and it can stand before the same "2. "
 * texts as GL_ACTIVESE_EN_APP_CLAVE.
 */
public const val GL_ACTUALICE_EN_APP_CLAVE: String =
    "1. Actualiza a APP Cl@ve PIN á nova versión da APP Cl@ve."

public const val GL_ACTUALICE_EN_APP_CLAVE_DESDE_EL_MARKET: String =
    "Actualiza a APP Cl@ve desde o mercado de aplicacións móbiles."

public const val GL_ACTUALIZAR: String = "Actualizar"

public const val GL_ACTUALIZAR_APP_CLAVE: String = "Actualiza a aplicación Cl@ve"

/**
 * {0} is the only placeholder and is filled by position. Example: with {0} set to the value of
 * GL_CONYUGE, the opening reads "Para identificar a cónxuxe co seu número de referencia". The
 * space before \n\n remains at the end of the first paragraph, and the warning after the blank
 * line holds no slot.
 */
public const val GL_ADD_USUARIO_ACTIVAR_DISP_MENSAJE: String =
    "Para identificar a {0} co seu número de referencia, debes activar este dispositivo identificando o usuario propietario. \n\nAtención! Sairás do proceso de tramitación, unha vez activado o dispositivo deberás acceder de novo á tramitación do borrador/Declaración da Renda."

public const val GL_ADD_USUARIO_CLAVE_PIN: String = "IDENTIFICAR CON CL@VE PIN"

public const val GL_ADD_USUARIO_CLAVE_PIN_MENSAJE: String =
    "Se non desexas activar o dispositivo, podes identificar o cónxuxe con Cl@ve PIN."

/**
 * The same agency name also appears as literal text inside many other values, such as
 * GL_CERTIFICADOS_ELECTRONICOS_INSTALADOS and GL_HASTA_PRONTO. Those values do not read this
 * constant, so changing it here leaves every embedded copy unchanged.
 */
public const val GL_AGENCIA_TRIBUTARIA: String = "Axencia Tributaria"

public const val GL_AJUSTES: String = "Axustes"

public const val GL_AJUSTES_AVISOS: String = "Axustes de avisos"

public const val GL_AJUSTES_AVISOS_NOVEDADES: String = "Axustes de avisos de novidades"

public const val GL_AJUSTES_AVISOS_PERSONALES: String = "Axustes de avisos persoais"

/**
 * Holds the same text as GL_AJUSTES_USUARIOS. The two are separate constants, so editing one
 * leaves the other as it was, and screens that use different ones would then show different
 * titles.
 */
public const val GL_AJUSTES_CARTERA: String = "Axustes de usuarios"

public const val GL_AJUSTES_USUARIOS: String = "Axustes de usuarios"

public const val GL_ANADIR_CERTIFICADO: String = "Engadir certificado"

public const val GL_ANADIR_CON_CERTIFICADO_ELECTRONICO: String = "Agregar con certificado electrónico"

public const val GL_ANADIR_CON_DNI_ELECTRONICO: String = "Agredar con dni electrónico"

public const val GL_ANADIR_NUEVO_USUARIO: String = "Engadir novo usuario"

public const val GL_ANADIR_POR_SMS: String = "PIN SMS"

public const val GL_ANADIR_USUARIO: String = "Engadir Usuario"

public const val GL_ANTES_DE_EMPEZAR_CON_EL_ACCESO: String =
    "Antes de empezar co acceso con DNI electrónico..."

public const val GL_ANTES_DE_FIRMAR_DOCUMENTO: String =
    "Pola túa seguridade, antes de asinar o documento debes premer en VER DOCUMENTO para acceder ao contido do documento que vaias asinar."

public const val GL_APORTACIONES: String = "Asignación tributaria:"

/**
 * {0} takes the tax exercise. GL_PRESENTAR_DECLARACION_INFO_ADICIONAL_WEB has the same slot in a
 * very close sentence, while GL_APORTAR_INFO_ADICIONAL_RENTA_2020 and
 * GL_MENSAJE_APORTAR_INFORMACION_WEB have none, so passing an exercise to those two gives the
 * formatter nothing to fill and their text comes out unchanged.
 */
public const val GL_APORTAR_INFO_ADICIONAL_RENTA: String =
    "Para poder presentar a túa declaración da Renda do exercicio {0}, debes achegar información adicional a través do servizo Renta WEB."

public const val GL_APORTAR_INFO_ADICIONAL_RENTA_2020: String =
    "Para poder presentar a súa declaración da Renda 2020 debe achegar información adicional a través do servizo Renda WEB"

public const val GL_AREA_PERSONAL: String = "Área persoal"

public const val GL_ATRAS: String = "Atrás"

public const val GL_AVISO: String = "Aviso"

public const val GL_AVISOS: String = "Avisos"

public const val GL_AVISOS_IMPORTANTES: String = "Avisos importantes:"

public const val GL_AVISOS_NOVEDADES: String = "Avisos de novidades"

public const val GL_AVISOS_PERSONALES: String = "Avisos persoais"

public const val GL_AVISO_DE_NOVEDAD: String = "Aviso de novidade"

public const val GL_AVISO_LEIDO: String = "Aviso lido"

public const val GL_AVISO_NO_LEIDO: String = "Aviso non lido"

public const val GL_AVISO_PERSONAL: String = "Aviso persoal"

public const val GL_AVISO_SEGURIDAD: String = "Aviso de seguridade"

public const val GL_AVISO_SELECCIONADO: String = "Aviso seleccionado"

public const val GL_AYUDA_CARTERA_DE_USUARIOS: String = "Axuda de usuarios"

/**
 * A single \n splits this help text into two paragraphs with no empty line between them, unlike
 * the \n\n pairs used elsewhere in this file. The number of newlines is what decides the spacing
 * seen on screen.
 */
public const val GL_AYUDA_CARTERA_SERVIDORES_AEAT: String =
    "Todos os usuarios e avisos están almacenados e sincronízanse de forma segura nos servidores da AEAT.\nSe cambias de dispositivo móbil, poderás recuperar de forma sinxela a relación de usuarios e avisos ao te identificares con Cl@ve PIN ou certificado electrónico ao primeiro usuario do dispositivo."

public const val GL_AYUDA_FECHA: String = "Ayuda fecha"

public const val GL_AYUDA_GESTIONAR_USUARIO_NAVEGADOR: String = "Tamén podes xestionar o dispositivo activo do usuario e a relación de usuarios e avisos dende a Sede electrónica da Axencia Tributaria."

/**
 * The limits stated here, one active device per user, 20 users per active device and 18 months of
 * notices, are plain text joined by \n. Nothing in this value reads them from configuration, so if
 * the service rules change the figures have to be edited here by hand.
 */
public const val GL_AYUDA_LIMITES_USUARIOS_DISPOSITIVOS: String =
    "Só pode estar activo un dispositivo para un usuario. Se activases outro dispositivo móbil para ese usuario, recuperaranse os teus usuarios e avisos e desactivarase o dispositivo que tiveses previamente.\nO dispositivo activo dun usuario pode ter identificados ata 20 usuarios.\nRecuperaranse os avisos de novidades e persoais dos últimos 18 meses."

public const val GL_AYUDA_N_SOPORTE: String = "Ayuda nº soporte"

public const val GL_AYUDA_REQUISITOS_CARTERA_SERVIDORES_AEAT: String =
    "O primeiro usuario que identifiques no dispositivo debe estar rexistrado en Cl@ve ou co seu certificado electrónico.\nSe o dispositivo está activo, pola túa seguridade, en cada apertura da APP solicitarase o factor de autenticación do usuario no dispositivo (padrón, PIN, pegada dactilar, recoñecemento facial etc.)."

public const val GL_AYUDA_USUARIO: String =
    "Engadiuse ao dispositivo activo do usuario, identificándoo mediante a introdución ou obtención do número de referencia na APP (con recadro/IBAN, con Cl@ve Móvil, con Cl@ve PIN ou con certificado electrónico)."

public const val GL_AYUDA_USUARIO_ACTIVO: String =
    "Comeza a túa sesión (o teu número de referencia é válido) e podes acceder a trámites personalizados na APP"

public const val GL_AYUDA_USUARIO_TITULAR: String =
    "É o primeiro usuario que se identificou no dispositivo e identifica de forma unívoca ao dispositivo activo e a relación de usuarios e avisos de novidades e persoais de cada un deles. Pola súa seguridade, require identificalo con Cl@ve PIN ou con certificado electrónico."

public const val GL_A_DEVOLVER: String = "A devolver"

public const val GL_A_INGRESAR: String = "A ingresar"

public const val GL_BORRAR_TODOS_LOS_AVISOS: String = "Borrar todos os avisos"

public const val GL_BUSCAR: String = "Buscar"

public const val GL_CALCULAR_CONJUNTA_INFO_ADICIONAL_WEB: String =
    "Para poder calcular a declaración conxunta, debe achegar información adicional a través de Renta WEB.\n\nIndique se desexa solicitar o cálculo da declaración individual do declarante ou continuar en Renta WEB."

public const val GL_CALCULO_INDIVIDUAL: String = "Cálculo individual"

public const val GL_CAMBIAR_FORMA_INGRESO: String = "Cambiar a forma de ingresos"

public const val GL_CAMBIOS_GUARDADOS: String = "Cambios gardados"

public const val GL_CAN: String = "CAN"

public const val GL_CANCELAR: String = "Cancelar"

public const val GL_CAN_ERRONEO: String =
    "Non se puido ler correctamente o DNIe co CAN proporcionado. Introduza de novo o CAN e ténteo de novo."

public const val GL_CARGANDO_AVISOS: String = "Cargando avisos..."

public const val GL_CARGANDO_CARTERA_DE_USUARIOS: String = "Cargando usuarios …"

public const val GL_CARGANDO_CONFIGURACION: String = "Cargando configuración …"

public const val GL_CARTERA_DE_USUARIOS: String = "Carteira de usuarios"

/**
 * {0} is the only slot. Example: with {0} set to a holder label X the text reads "Actualmente este
 * é o dispositivo activo de X." The closing full stop belongs to the value, so an argument that
 * ends in its own period would show two.
 */
public const val GL_CARTERA_NUBE_NEGRITA: String =
    "Actualmente este é o dispositivo activo de {0}."

public const val GL_CARTERA_TITULAR: String = "Dispositivo activo do usuario"

public const val GL_CASILLAS: String = "Recadros"

/**
 * Two slots with different roles: {0} is the box number and {1} the income-tax exercise. Example:
 * box 0505 for exercise E gives "Recadro 0505 (Declaración da Renda E)". A formatter fills by
 * index, not by meaning, so swapping the arguments puts the exercise where the box belongs.
 */
public const val GL_CASILLA_DECLARACION: String = "Recadro {0} (Declaración da Renda {1})"

public const val GL_CATEGORIAS_CONTENIDOS: String = "Categorías de contidos"

public const val GL_CERRAR: String = "Pechar"

public const val GL_CERRAR_SESION: String = "Pechar sesión"

public const val GL_CERTIFICADOS_DNI_EXPIRADOS_O_REVOCADOS: String =
    "Os certificados electrónicos do DNIe caducaron ou foron revogados. Para proceder á renovación hai que acudir a unha Oficina que emitiu o DNI, para o que non será necesario solicitar cita previa."

public const val GL_CERTIFICADOS_ELECTRONICOS_INSTALADOS: String = "Certificados electrónicos instalados na APP Axencia Tributaria"

public const val GL_CERTIFICADO_ELECTRONICO: String = "Certificado electrónico"

/**
 * {0} is the start and {1} the end of the certificate's validity, the same order as in
 * GL_VALIDO_DESDE_HASTA. The value ends in a yes-or-no question about deleting the certificate, so
 * it fits a dialog whose buttons carry the answer, for example GL_SI and GL_NO.
 */
public const val GL_CERTIFICADO_EXPIRED: String =
    "O certificado electrónico que seleccionou xa non é válido. O seu período de validez era dende {0} ata {1}. Desexa eliminar o certificado electrónico para esta APP?"

public const val GL_CERTIFICADO_INSTALADO_CORRECTAMENTE: String = "O certificado electrónico instalouse correctamente na APP Axencia Tributaria"

public const val GL_CERTIFICADO_NO_COINCIDE_USUARIO_ACTIVO: String =
    "O certificado que seleccionaches non é o do usuario activo. Se desexas acceder con este certificado, pecha a sesión deste usuario e volve seleccionar este certificado."

public const val GL_CERTIFICADO_NO_COINCIDE_USUARIO_SESION: String =
    "O certificado que seleccionaches non é o do usuario da sesión. Se desexas acceder con este certificado, desconecta a sesión do usuario e volve seleccionar este certificado."

public const val GL_CERTIFICADO_SOFTWARE: String = "CERTIFICADO SOFTWARE"

public const val GL_CLAVE_MOVIL: String = "Cl@ve Mobile"

public const val GL_CLAVE_MOVIL_INCLUYE_CLAVE_PIN: String = "Cl@ve Mobile (inclúe Cl@ve PIN)"

public const val GL_CLAVE_PIN: String = "Cl@ve Pin"

public const val GL_CODIGO: String = "Código"

public const val GL_CODIGO_SEGURO_VERIFICACION: String = "Código de Verificación Seguro (CSV)"

public const val GL_CODIGO_VERIFICACION: String = "Código de verificación"

/**
 * {0} is the last token of the sentence with no punctuation after it, so the verification code
 * ends the text, and any full stop has to come from the argument or from code that joins more text
 * after it.
 */
public const val GL_COMPROBAR_AUTENTICIDAD_DECLARACION_MENSAJE: String =
    "A autenticidade desta declaración pode ser comprobada mediante o Código Seguro de Verificación (CSV) {0}"

public const val GL_COMUNICAR_INCIDENCIA: String = "Comunicar incidencia"

public const val GL_COMUNIDAD_AUTONOMA: String = "Comunidade Autónoma"

public const val GL_CONDICIONES_Y_POLITICAS: String = "Condicións e políticas"

public const val GL_CONFIGURACION_NOTIFICACIONES_PUSH: String = "Configuración de notificacións push"

public const val GL_CONFIRMACION: String = "Confirmación"

/**
 * Three slots: {0} is the presenter, {1} an identifier shown in brackets, and {2} the other member
 * of the joint return. Example: {0}=A, {1}=ID1, {2}=B gives "A (ID1) vai presentar a declaración
 * en nome propio e de B, está vostede seguro?". GL_CONFIRMACION_DECLARACION_INDIVIDUAL is the same
 * sentence without the "en nome propio e de {2}" part, so it uses only two arguments.
 */
public const val GL_CONFIRMACION_DECLARACION_CONJUNTA: String =
    "{0} ({1}) vai presentar a declaración en nome propio e de {2}, está vostede seguro?"

public const val GL_CONFIRMACION_DECLARACION_INDIVIDUAL: String =
    "{0} ({1}) vai presentar a declaración, está vostede seguro?"

public const val GL_CONFORME: String = "Conforme"

/**
 * {0} follows "co", which joins the preposition and the masculine article, so the slot expects a
 * noun such as the lowercase values of GL_CONYUGE ("cónxuxe") or GL_HIJO ("fillo").
 * GL_FIRST_MAYUS_CONYUGE would put a capital letter in the middle of the sentence.
 */
public const val GL_CONSULTAR_ESTADO_TRAMITACION_CONYUGE_HIJO: String =
    "Para consultar o estado de tramitación e acceder ás declaracións presentadas, pode iniciar sesión co {0}."

/**
 * {0} follows "a" and is closed by a colon at the end of the value, so the list of users shown
 * below the sentence is not part of this text and has to be rendered separately.
 */
public const val GL_CONSULTA_GESTIONA_USUARIOS: String =
    "Consulta e xestiona que usuarios teñen identificado a {0}:"

public const val GL_CONTINUAR: String = "Continuar"

public const val GL_CONTINUAR_CON_TRAMITACION: String = "CONTINUAR COA TRAMITACIÓN"

public const val GL_CONTINUAR_EN_RENTA_WEB: String = "Continuar a Renda Web"

public const val GL_CONTINUAR_RENTA_WEB: String = "CONTINUAR EN RENTA WEB"

public const val GL_CONTINUAR_RENTA_WEB_DECLARACION: String =
    "Podes continuar en Renta WEB se desexas rectificar unha declaración presentada ou presentar unha declaración complementaria."

public const val GL_CONTINUAR_SESION: String = "CONTINUAR SESIÓN"

public const val GL_CONTINUAR_SESION_TRABAJO: String =
    "Podes continuar para acceder á sesión de traballo gardada previamente e acceder ás declaracións individuais do resto de membros da túa unidade familiar."

public const val GL_CONTINUAR_SESION_TRABAJO_GUARDADA: String =
    "Podes continuar para acceder á sesión de traballo gardada previamente."

public const val GL_CONTINUAR_TRAMITACION_UNIDAD_FAMILIAR: String =
    "Se na súa unidade familiar dispón de máis membros que non presentaron aínda a súa declaración, pode continuar coa súa tramitación. No caso contrario, pode volver ao menú de Renta."

/**
 * Second step in the numbered pair started by GL_ACTIVESE_EN_APP_CLAVE or
 * GL_ACTUALICE_EN_APP_CLAVE. The "2. " is fixed, so this text only reads correctly when one of
 * those first steps is shown above it.
 */
public const val GL_CONTINUE_PARA_ACCEDER: String = "2. Continúe para acceder."

public const val GL_CONTINUE_PARA_ACCEDER_CON_CLAVE_MOVIL: String = "2. Continúe para acceder con Cl@ve Móvil."

public const val GL_CONTINUE_PARA_ANADIR_USUARIO_TITULAR: String =
    "2. Continúa engadindo o usuario do dispositivo móbil."

public const val GL_CONTRAER: String = "Contraer"

public const val GL_CONTRASENIA: String = "Contrasinal"

public const val GL_CONTRASENIA_CLAVE_CERTIFICADO: String =
    "Escriba o contrasinal para a clave privada do certificado electrónico."

public const val GL_CONTRASENIA_DEL_CERTIFICADO: String = "Contrasinal do certificado"

public const val GL_CONTRASENIA_DNIE: String = "Contrasinal DNIe"

/**
 * Lowercase, so it reads correctly inside sentences and fits slots such as the {0} in
 * GL_PRESENTADA_DECLARACION_CONYUGE_HIJO. GL_FIRST_MAYUS_CONYUGE holds the same word with a
 * capital initial for labels and sentence starts.
 */
public const val GL_CONYUGE: String = "cónxuxe"

public const val GL_CONYUGE_IDENTIFICACION_CALCULO: String =
    "Se non desexas identificalo agora, podes solicitar soamente o cálculo da declaración individual do declarante."

/**
 * {0} completes a day-and-month prefix that is fixed in the text, so the argument must be the year
 * alone; a full date would repeat the day and month. GL_MENSAJE_CONYUGE_NO_IDENTIFICADO carries
 * nearly the same sentence with a run of the letter N instead of {0}, so an indexed formatter
 * leaves that one unchanged.
 */
public const val GL_CONYUGE_IDENTIFICACION_CALCULO_FAVORABLE: String =
    "Para poder acceder ao cálculo da declaración máis favorable, podes identificar o teu cónxuxe (a data 31/12/{0})"

public const val GL_CONYUGE_IDENTIFICACION_IDENTIFICAR: String = "Identificar o cónxuxe"

/**
 * {0} is the spouse's name and {1} the identifier in brackets. The sentence ends after the expiry
 * notice; the offer to renew is in GL_CONYUGE_NUMERO_DE_REFERENCIA_CADUCADO_MENSAJE_02, which has
 * no slot, so a dialog that needs the whole message shows both, the _02 text after this one.
 */
public const val GL_CONYUGE_NUMERO_DE_REFERENCIA_CADUCADO_MENSAJE: String =
    "O número de referencia do cónxuxe {0} ({1}) caducou."

public const val GL_CONYUGE_NUMERO_DE_REFERENCIA_CADUCADO_MENSAJE_02: String =
    "Se desexas acceder ao cálculo da declaración máis favorable, podes renovala."

public const val GL_CONYUGE_SOLICITAR_CALCULO_INDIVIDUAL: String =
    "Se non desexas renovala agora, podes solicitar soamente o cálculo da declaración individual do declarante."

public const val GL_CON_CASILLA: String = "Caixa de exercicios"

public const val GL_CON_CLAVE_PIN: String = "CON CL@VE PIN"

public const val GL_CUENTA_BANCARIA: String = "Conta bancaria:"

public const val GL_DATOS_EJERCICIOS_ANTERIORES: String = "Datos de exercicios anteriores"

public const val GL_DATOS_FISCALES: String = "Datos fiscais"

public const val GL_DEBES_ESTAR_EN_POSESION_DNIE: String = "Debes estar en posesión dun DNI 3.0 ou 4.0."

public const val GL_DECLARACION: String = "Declaración"

/**
 * Here the year is literal text and {0} is the person who filed. In
 * GL_MENSAJE_DECLARACIONES_PRESENTADAS, {0} is the exercise and the subject is implied, so the
 * same argument passed to both texts would land in different roles.
 */
public const val GL_DECLARACIONES_PRESENTADAS_EJERCICIO_2020: String =
    "Estas son as declaracións que {0} presentou para o exercicio 2020:"

public const val GL_DECLARACION_CONJUNTA: String = "Declaración conxunta:"

public const val GL_DECLARACION_CONJUNTA_IDENTIFICAR_CONYUGE: String =
    "Para poder presentar a declaración conxunta, debes identificar o cónxuxe"

public const val GL_DECLARACION_FAVORABLE_CONJUNTA_CONYUGE_PRESENTADA: String =
    "A declaración máis favorable é a declaración conxunta pero o seu cónxuxe xa presentou a declaración individual."

public const val GL_DECLARACION_INDIVIDUAL: String = "Declaración individual:"

public const val GL_DECLARACION_INDIVIDUAL_IDENTIFICAR_CONYUGE: String =
    "Para poder presentar a declaración individual, debe identificar o cónxuxe."

public const val GL_DECLARACION_INDIVIDUAL_IDENTIFICAR_HIJO: String =
    "Para poder presentar a declaración individual, debes identificar o fillo."

public const val GL_DECLARACION_MODIFICADA_POSTERIORMENTE: String =
    "A declaración foi modificada tras o acceso pola APP. Faga clic en ACCESO para obter a versión actualizada da súa declaración."

public const val GL_DECLARACION_PRESENTADA: String = "Declaración presentada"

public const val GL_DECLARACION_PRESENTADA_EJERCICIO_2020: String =
    "Esta é a declaración que {0} xa presentou no exercicio 2020:"

public const val GL_DECLARANTE: String = "Declarante"

public const val GL_DESACTIVAR_DISPOSITIVO: String = "Desactivar dispositivo"

public const val GL_DESACTIVAR_DISPOSITIVO_ALERT: String = "Desactivar dispositivo?"

public const val GL_DESCARTAR_CAMBIOS: String = "Descartar os cambios"

public const val GL_DESCRIPCION: String = "Descrición"

public const val GL_DESEA_ACCEDER_AVISO_DE_NOVEDAD: String =
    "Desexas acceder ao aviso de novidade que recibes?"

public const val GL_DESEA_ACCEDER_AVISO_PERSONAL: String =
    "Desexas acceder ao aviso persoal que recibiches?"

public const val GL_DESEA_DESACTIVAR: String =
    "Se desexas cambiar de dispositivo activo ou eliminar os usuarios e avisos deste dispositivo, podes desactivalo."

public const val GL_DESEA_IDENTIFICARSE: String = "Quere identificarse?"

public const val GL_DIFERENCIAS: String = "Diferenzas:"

public const val GL_DISPOSITIVO: String = "Dispositivo"

public const val GL_DISPOSITIVOS_PARA_AVISOS_PERSONALES: String = "Dispositivos para avisos persoais"

public const val GL_DISPOSITIVO_ACTIVADO: String = "Dispositivo activado"

public const val GL_DISPOSITIVO_DESACTIVADO: String = "Dispositivo desactivado"

public const val GL_DISPOSITIVO_SIN_NFC: String = "Dispositivo sen NFC"

public const val GL_DNIE_SELECCIONADO_NO_USUARIO_ACTIVO: String =
    "O DNIe que seleccionaches non é o do usuario activo. Se queres acceder con este certificado, pecha a sesión deste usuario e volve ler o DNIe."

public const val GL_DNI_3_0: String = "DNI 3.0"

public const val GL_DNI_4_0: String = "DNI 4.0"

public const val GL_DNI_ELECTRONICO: String = "DNI electrónico"

/**
 * {0} opens the sentence, so the DNI/NIE passed in appears first. Example: {0}=X gives "X non está
 * activo na APP Cl@ve." GL_DNI_NIE_NO_ESTA_REISTRADO_EN_CLAVE has the same shape and the same
 * single slot for the registration case.
 */
public const val GL_DNI_NIE_NO_ESTA_ACTIVO_EN_CLAVE: String = "{0} non está activo na APP Cl@ve."

public const val GL_DNI_NIE_NO_ESTA_REISTRADO_EN_CLAVE: String = "{0} non está rexistrado en Cl@ve."

public const val GL_DNI_SIN_PUNTOS: String = "DNI"

public const val GL_DOCUMENTO: String = "Documento"

public const val GL_DOCUMENTOS_FIRMADOS: String = "Documentos asinados"

public const val GL_DOCUMENTOS_PENDIENTES_DE_FIRMA: String = "Documentos pendentes de sinatura"

public const val GL_DOCUMENTO_FIRMADO: String = "Documento asinado"

public const val GL_DOCUMENTO_PARA_INGRESAR_BANCO_CAJA: String = "Documento para ingresar no Banco/Caixa"

public const val GL_DOMICILIACION_DEL_IMPORTE_A_INGRESAR: String = "Domiciliación do importe a ingresat"

public const val GL_EDITABLE: String = "Editable"

public const val GL_EJERCICIO: String = "Exercicio"

public const val GL_EJERCICIOS_DISPONIBLES: String = "Exercicios dispoñibles para a súa consulta"

public const val GL_ELIMINAR: String = "Eliminar"

public const val GL_ELIMINAR_AVISO: String = "Eliminar aviso?"

public const val GL_ELIMINAR_AVISOS: String = "Eliminar avisos?"

public const val GL_ELIMINAR_DISPOSITIVO: String = "Eliminar dispositivo"

/**
 * {0} is the holder of the active device and is the only slot. The \n separates the opening
 * warning from the explanation, and the explanation's mention of the first user is fixed wording,
 * not a second placeholder.
 */
public const val GL_ELIMINAR_TITULAR_MSG: String =
    "Vas desactivar o dispositivo activo de {0}.\nSe desactivas este dispositivo, eliminarase a información de usuarios e avisos deste dispositivo, pero poderás recuperalos en calquera dispositivo identificándoo como primeiro usuario."

public const val GL_ELIMINAR_USUARIO: String = "Eliminar usuario"

/**
 * {0} is the user being removed and {1} the device holder, in that order.
 * GL_MENSAJE_ELIMINAR_USUARIO_DEL_TITULAR, GL_MENSAJE_USUARIO_ELIMINADO_CARTERA and
 * GL_USUARIO_ELIMINADO_CON_TITULAR keep the same order, so one pair of arguments fills all four
 * correctly.
 */
public const val GL_ELIMINAR_USUARIO_DEL_TITULAR: String =
    "Vas eliminar o usuario {0} do dispositivo activo de {1}."

public const val GL_ELIMINAR_USUARIO_INT: String = "Eliminar usuario?"

public const val GL_ELIMINE_USUARIO: String = "Dispositivos e usuarios que identificaron o usuario activo"

public const val GL_EL_CAN_NO_PUEDES_ESTAR_VACIO: String = "O CAN non pode estar baleiro"

public const val GL_EL_DISPOSITIVO_NO_DISPONE_NFC: String =
    "O dispositivo móbil non dispón de tecnoloxía NFC para acceder ao DNIe. Podes intentalo noutro dispositivo móbil ou acceder con certificado electrónico software."

/**
 * Ends with a colon and a space, so a value appended straight after it is already separated.
 * Labels such as GL_TITULAR_2P and GL_NIF_2P end with the colon alone, so whatever is joined to
 * them must supply the space itself.
 */
public const val GL_EMISOR: String = "Emisor: "

public const val GL_EN_CARPETA: String = "na carpeta"

public const val GL_ERROR: String = "Error"

public const val GL_ERROR_PETICION_AUTENTICACION: String =
    "Produciuse un erro. Non foi posible continuar coa solicitude de autenticación con Cl@ve Móvil."

public const val GL_ERROR_VERIFICAR_CERTIFICADO_ELECTRONICO: String = "Produciuse un erro ao verificar o certificado electrónico. A causa máis probable é que o certificado caducou ou foi revogado."

public const val GL_ESPECIFIQUE_ARCHIVO_IMPORTAR: String = "Especifique o ficheiro que quere instalar"

public const val GL_ESTADO: String = "Estado"

public const val GL_ESTADO_TRAMITACION: String = "Estado de tramitación"

public const val GL_ESTADO_TRAMITACION_ACCESO_DECLARANTE: String =
    "Podes consultar o estado de tramitación e acceder ás declaracións presentadas do declarante."

/**
 * {0} follows "co teu", so it takes a document type such as the value of GL_DNI_SIN_PUNTOS or
 * GL_NIE_SIN_PUNTOS. GL_ES_NECESARIO_QUE_ACTUALICE_APP_CLAVE_PARA_ACCEDER has the same single slot
 * in its access variant, after "co seu".
 */
public const val GL_ES_NECESARIO_QUE_ACTUALICE_APP_CLAVE: String =
    "É necesario que actualices a APP Cl@ve PIN á nova versión da APP Cl@ve e a actives co teu {0} para poder engadir o teu usuario con Cl@ve Móvil."

public const val GL_ES_NECESARIO_QUE_ACTUALICE_APP_CLAVE_PARA_ACCEDER: String =
    "É necesario que actualice a APP Cl@ve PIN á nova versión da APP Cl@ve e se activa co seu {0} para poder acceder a Cl@ve Móvil."

public const val GL_EXISTE_CERTIFICADO_Y_CONTINUAR_IMPORTACION: String =
    "No seu almacén de certificados da APP xa existe este certificado. Se desexa continuar coa importación do certificado, elimine o certificado previamente e volva intentalo."

/**
 * Three slots in the order exercise, declarant, identifier. GL_PRESENTADA_DECLARACION_DECLARANTE
 * states almost the same fact with declarant {0}, identifier {1} and exercise {2}. Example: for
 * exercise E, name A and identifier I, the arguments are (E, A, I) here but (A, I, E) there; one
 * array passed to both puts the year into the name slot of one of them.
 */
public const val GL_EXISTE_DECLARACION_PRESENTADA: String =
    "Detectouse que existe algunha declaración presentada de Renda {0} para o declarante {1} ({2})."

public const val GL_EXPANDIR: String = "Expandir"

public const val GL_EXPEDIENTE: String = "Expediente"

public const val GL_FECHA: String = "Data"

public const val GL_FECHA_DE_NACIMIENTO: String = "Data de nacemento"

public const val GL_FECHA_DNI: String = "Data de validez"

public const val GL_FECHA_DNI_NUMERO_SOPORTE: String = "Data do DNI ou número de soporte"

public const val GL_FECHA_HORA: String = "Calendario, fecha y hora oficial"

public const val GL_FICHERO_GUARDADO: String = "Gardouse o ficheiro"

/**
 * The file types named here, .pfx and .p12, are the usual extensions of PKCS #12 files. The value
 * only names them; it does not check which file was chosen.
 */
public const val GL_FICHERO_NO_PUEDE_IMPORTARSE: String =
    "Non se pode importar o ficheiro seleccionado. Seleccione un certificado .pfx ou .p12."

public const val GL_FINES_SOCIALES: String = "Fins sociais:"

public const val GL_FIRMADOS: String = "Asinado"

public const val GL_FIRMANTE: String = "Asinante"

public const val GL_FIRMAR_DOCUMENTO: String = "Asinar o documento"

public const val GL_FIRMAR_ENVIAR_DECLARACION: String = "Firmar e enviar"

public const val GL_FIRST_MAYUS_CONYUGE: String = "Cónxuxe"

public const val GL_FORMA_DE_DEVOLUCION: String = "Formulario de retorno"

public const val GL_FORMA_DE_INGRESO: String = "Forma de ingreso"

public const val GL_FORMA_DE_INGRESO_PARA_EL_PRIMER_PLAZO: String = "Forma de inscrición para a primeira entrega"

public const val GL_FORMA_DE_INGRESO_PARA_EL_SEGUNDO_PLAZO: String = "Forma de inscrición para o segunda entrega"

public const val GL_FRACCIONAMIENTO_EN_PLAZOS: String = "Fraccionamento en parcelas"

public const val GL_GESTIONAR_DISPOSITIVOS: String = "Xestionar dispositivos"

public const val GL_GESTIONAR_MI_USUARIO: String = "Xestionar o meu usuario"

public const val GL_GESTIONAR_MI_USUARIO_WEB: String = "Xestionar o meu usuario (sede)"

public const val GL_GESTIONAR_USUARIO_NAVEGADOR: String = "Xestión de usuario da aplicación móbil Agencia Tributaria"

public const val GL_GESTIONES: String = "Xestións"

public const val GL_GUARDAR: String = "Gardar cambios"

public const val GL_HASTA_PRONTO: String = "Ata pronto! Cando o desexe pode volver acceder á APP Axencia Tributaria"

public const val GL_HIJO: String = "fillo"

/**
 * Ordinal labels are fixed text per position, 1º to 4º across GL_HIJO_PRIMERO, GL_HIJO_SEGUNDO,
 * GL_HIJO_TERCERO and this one, rather than built from a number, so each position needs its own
 * constant.
 */
public const val GL_HIJO_CUARTO: String = "4º Fillo"

public const val GL_HIJO_PRIMERO: String = "1º Fillo"

public const val GL_HIJO_SEGUNDO: String = "2º Fillo"

public const val GL_HIJO_TERCERO: String = "3º Fillo"

/**
 * Ends with a comma and no space, so a name joined right after it needs its own separator or the
 * result reads "Ola,X".
 */
public const val GL_HOLA: String = "Ola,"

public const val GL_HOY: String = "Hoxe"

public const val GL_HUBO_UN_PROBLEMA_INESPERADO: String = "Houbo un problema inesperado"

public const val GL_HUELLA: String = "Pegada dixital"

public const val GL_IBAN: String = "IBAN"

public const val GL_IDENTIFICARME: String = "Identificarme"

/**
 * Holds the same text as GL_CONYUGE_IDENTIFICACION_IDENTIFICAR. They are independent constants, so
 * editing one leaves the other unchanged.
 */
public const val GL_IDENTIFICAR_AL_CONYUGE: String = "Identificar o cónxuxe"

public const val GL_IDENTIFICAR_AL_HIJO: String = "Identificar o fillo"

public const val GL_IDENTIFICAR_USUARIO: String = "Identificar usuario"

public const val GL_IDENTIFICAR_USUARIO_TITULAR: String = "Identificar usuario propietario"

public const val GL_IDENTIFICATE: String = "Identifíquese como o usuario que posúe o dispositivo móbil"

public const val GL_IDENTIFICATE_CON: String = "Identificar con"

/**
 * {0} is the DNI, and the sentence stops on the preposition "con" with no trailing space. Whatever
 * completes it, such as a method name, must bring its own separating space or be shown on a
 * separate line.
 */
public const val GL_IDENTIFICA_AL_DNI: String = "Identifica o DNI {0} con"

public const val GL_IDIOMA_APLICACION: String = "Idioma da aplicación"

/**
 * The sentence stops on "a" with no placeholder and no trailing space, so the language name has to
 * be appended with a space by the code that shows it; formatting the value with an argument adds
 * nothing.
 */
public const val GL_IDIOMA_CAMBIADO: String = "Cambiouse correctamente o idioma a"

public const val GL_ID_DISPOSITIVO: String = "Id dispositivo"

public const val GL_IGLESIA_CATOLICA: String = "Igrexa Católica:"

public const val GL_IMPORTANTE: String = "IMPORTANTE:"

public const val GL_IMPORTE_DEL_PRIMER_PLAZO: String = "Importe da primeira cota"

public const val GL_IMPORTE_DEL_SEGUNDO_PLAZO: String = "Importe da segunda entrega"

public const val GL_INCLUIR_CUENTA_BANCARIA: String = "INCLUÍR CONTA BANCARIA"

public const val GL_INCLUIR_CUENTA_BANCARIA_INFO: String =
    "Para poder presentar a declaración de Renda, debe incluír a conta bancaria e gardar os cambios."

public const val GL_INDICAR_NUEVA_DECLARACION_CONTINUAR_SESION: String =
    "Indica se desexas comezar unha nova declaración que permita calcular a declaración máis favorable ou continuar coa sesión de traballo gardada previamente onde soamente calculou a declaración individual."

public const val GL_INDIQUE_SI_DESEA_SOLICITAR_CALCULO_INDIVIDUAL: String =
    "Indica se desexas solicitar o cálculo da declaración individual do declarante ou continuar en Renta WEB."

public const val GL_INFORMACION: String = "Información"

public const val GL_INFORMACION_LEGAL_TTO_DATOS_PERSONALES: String =
    "De acordo co art. 13 do Regulamento (UE) 2016/679 do Parlamento Europeo e do Consello do 27 de abril de 2016 e o artigo 11 da Lei orgánica 3/2018, do 5 de decembro, de protección de datos persoais e garantía dos dereitos dixitais, infórmase que os datos persoais."

public const val GL_INFORMACION_TTO_DATOS_PERSONALES: String = "Información sobre o tratamento de datos persoais"

public const val GL_INICIAR_SESION: String = "Iniciar sesión"

public const val GL_INICIE_SESION_TITULAR: String =
    "Por seguridade, para iniciar sesión con este usuario, primeiro debes iniciar sesión co usuario propietario do dispositivo."

public const val GL_INSTALAR_APP_CLAVE: String = "Instala a aplicación Cl@ve"

public const val GL_INSTALAR_CERTIFICADO: String = "Instalar certificado"

public const val GL_INSTALA_CERTIFICADO_EN_LA_APP: String =
    "Instala na APP Axencia Tributaria o certificado electrónico co que desexas acceder"

public const val GL_INSTALA_UN_CERTIFICADO_ELECTRONICO: String = "Instala na APP Axencia Tributaria un certificado electrónico"

public const val GL_INSTALE_APP_CLAVE_DESDE_EL_MARKET: String =
    "Instala a APP Cl@ve desde o mercado de aplicacións móbiles."

/**
 * Holds the same text as GL_INSTALE_APP_CLAVE_DESDE_EL_MARKET. The two values are declared
 * separately, so changing the wording of one does not change the other.
 */
public const val GL_INSTALE_LA_APP_CLAVE: String =
    "Instala a APP Cl@ve desde o mercado de aplicacións móbiles."

public const val GL_INTRODUCE_CONTRASENIA_DNIE: String = "Introduce o contrasinal do DNIe."

public const val GL_INTRODUCE_EL_CAN: String = "Introducir CAN"

/**
 * Says the CAN usually has 6 digits. The word "xeralmente" keeps this from being a rule, so the
 * text gives no ground for rejecting a CAN of another length.
 */
public const val GL_INTRODUCE_EL_CAN_NUMERO_ACCESO: String =
    "Introduce o CAN (número de acceso á tarxeta) que se encontra na esquina inferior dereita do frontal do DNIe e, xeralmente, ten 6 díxitos."

public const val GL_INTRODUCIR_PIN: String = "Introducir PIN"

public const val GL_IR_A_AJUSTES: String = "Ir a axustes"

public const val GL_IR_A_CARTERA_DE_USUARIOS: String = "Ir á carteira de usuarios"

public const val GL_LEER_DNIE: String = "Ler ID"

/**
 * Ends with a space, so text appended to it, such as a progress mark, is already separated;
 * trimming the value would glue the two together.
 */
public const val GL_LEYENDO_DNIE: String = "Lendo DNIe "

public const val GL_LIMITES_USUARIOS_DISPOSITIVOS: String =
    "Número máximo de usuarios e dispositivos activos dun usuario"

public const val GL_LOGO_AGENCIA_TRIBUTARIA: String = "Logo Axencia Tributaria"

public const val GL_LOGO_CLAVE: String = "Logo Clave"

public const val GL_LO_HARE_EN_OTRO_MOMENTO: String = "Farei outra vez"

public const val GL_MANTEN_PEGADO_DNI_TODO_EL_PROCESO: String =
    "Mantén pegado o DNI durante todo o proceso, incluíndo o paso de introducir o teu contrasinal, ata que se indique o resultado do proceso."

public const val GL_MARCAR_TODOS_COMO_LEIDOS: String = "Marcar todos como lidos"

public const val GL_MARKET_DE_APLICACIONES: String = "Mercado de aplicacións"

public const val GL_MAS_FAVORABLE: String = "MÁIS FAVORABLE"

public const val GL_MAS_INFORMACION: String = "Máis información"

public const val GL_MAS_OPCIONES: String = "Máis opcións"

public const val GL_MENSAJE_ACCEDER_CERTIFICADO_DNI_ELECTRONICO: String =
    "Para continuar, debe acceder co seu certificado ou DNI electrónico."

public const val GL_MENSAJE_AJUSTES_AVISOS_PERSONALES: String =
    "Dispositivos móbiles nos que se identifica o teu usuario ({0}) e onde recibirás avisos persoais"

public const val GL_MENSAJE_APORTAR_INFORMACION_WEB: String =
    "Para poder presentar a súa declaración, debe achegar información adicional a través de Renda Web."

public const val GL_MENSAJE_AVISOS_ELIMINADOS_CORRECTAMENTE: String = "Elimináronse correctamente os avisos"

/**
 * {0} is the number of unread notices. With 3 it reads "Ten 3 avisos sen ler". The wording is
 * plural, and for 1 GL_MENSAJE_UN_AVISO_PENDIENTE holds the singular sentence, while for 0
 * GL_MENSAJE_SIN_AVISOS is a separate text; choosing among the three by count falls to the caller.
 */
public const val GL_MENSAJE_AVISOS_PENDIENTES: String = "Ten {0} avisos sen ler"

public const val GL_MENSAJE_AVISO_ELIMINADO_CORRECTAMENTE: String = "Eliminouse correctamente o aviso"

public const val GL_MENSAJE_CARTERA_ACTIVA_DISPOSITIVO: String =
    "Recorde que só pode estar activo un dispositivo para un usuario."

public const val GL_MENSAJE_CARTERA_LOCAL: String =
    "Xestionar os dispositivos móbiles e as carteiras de usuarios nas que se encontra identificado o usuario."

public const val GL_MENSAJE_CARTERA_MAS_INFO: String =
    "Podes acceder a máis información sobre o dispositivo activo e os usuarios."

public const val GL_MENSAJE_CASILLA_VACIA: String = "O recadro non pode estar baleiro"

public const val GL_MENSAJE_CERRAR_SESION: String = "Está vostede seguro de que quere pechar a sesión?"

public const val GL_MENSAJE_CERRAR_SESION_USUARIO: String = "Vas pechar sesión co usuario {0}"

public const val GL_MENSAJE_CODIGO_VERIFICACION: String =
    "O código de verificación (CSV) da declaración que presentou é:"

public const val GL_MENSAJE_COMUNICAR_INCIDENCIA: String =
    "Téntao de novo ou póñase en contacto co noso soporte para que poidamos axudarche."

public const val GL_MENSAJE_CONFIGURACION_NOTIFICACIONES_PUSH: String =
    "Para poder recibir as notificacións push cos avisos de novidades e persoais no seu dispositivo, comprobe os axustes configurados para esta aplicación."

public const val GL_MENSAJE_CONSULTAR_ESTADO_RENTA_WEB: String =
    "Dispón de máis dunha declaración no exercicio actual. Para a consulta do estado de tramitación, debe ir a Renda Web"

public const val GL_MENSAJE_CONTINUAR_RENTA_WEB: String =
    "Se quere realizar unha declaración complementaria, tería que continuar en Renda Web."

/**
 * The figure 5 matches the five digits named in GL_ULTIMOS_5_DIGITOS_DEL_IBAN and
 * GL_MENSAJE_IBAN_VACIO. All three are literal, so changing how many digits are asked for means
 * editing each of them.
 */
public const val GL_MENSAJE_CUENTA_BANCARIA: String =
    "Últimos 5 díxitos da conta bancaria na que figure como titular"

public const val GL_MENSAJE_CUENTA_BANCARIA_VACIA: String = "A conta bancaria non pode estar baleira"

public const val GL_MENSAJE_DECLARACIONES_PRESENTADAS: String =
    "Estas son as declaracións que xa presentou no exercicio {0}:"

public const val GL_MENSAJE_DESACTIVAR_DISPOSITIVO: String =
    "Se desactiva este dispositivo, eliminarase a información de usuarios e avisos deste dispositivo. Está seguro?"

public const val GL_MENSAJE_DESBLOQUEAR_DISPOSITIVO: String = "Desbloquee o seu dispositivo para acceder á APP Axencia Tributaria"

public const val GL_MENSAJE_DISPOSITIVO_ACTIVADO_CON_NOMBRE: String = "Activouse este dispositivo de {0}"

public const val GL_MENSAJE_DISPOSITIVO_ACTIVADO_OTRO_DISPOSITIVO: String =
    "Se tiñas outro dispositivo activo, desactivouse."

public const val GL_MENSAJE_DISPOSITIVO_ACTIVADO_RECUPERAR_USUARIOS: String =
    "Se tiñas usuarios e avisos previamente, recuperáronse a este dispositivo."

/**
 * {0} is the holder's name and {1} the DNI/NIE inside the bracket after that label. The second
 * sentence about recovered users and notices is fixed wording with no slot.
 */
public const val GL_MENSAJE_DISPOSITIVO_ACTIVADO_TITULAR: String =
    "Activouse este dispositivo coa carteira de usuarios do titular {0} (DNI/NIE {1}). Se tiña usuarios e avisos na carteira, recuperáronse."

public const val GL_MENSAJE_ELIMINAR_AVISO: String = "Vai eliminar deste dispositivo o aviso."

public const val GL_MENSAJE_ELIMINAR_AVISOS: String = "Vai eliminar deste dispositivo os avisos."

/**
 * Question form of GL_MENSAJE_USUARIO_ELIMINADO_DISPOSITIVO, with the same slot order: {0} is the
 * user and {1} the device.
 */
public const val GL_MENSAJE_ELIMINAR_DISPOSITIVO: String =
    "Desexa eliminar o usuario {0} do dispositivo {1}?"

public const val GL_MENSAJE_ELIMINAR_USUARIO: String = "Vai eliminar deste dispositivo ou usuario"

public const val GL_MENSAJE_ELIMINAR_USUARIO_DEL_TITULAR: String =
    "Desexa eliminar o usuario {0} da carteira de usuarios do titular {1}?"

/**
 * Ends with "en " and holds no placeholder, so the ending of the phone number is appended right
 * after the trailing space. GL_MENSAJE_ENVIADO_SMS has the same ending for the first PIN.
 */
public const val GL_MENSAJE_ENVIADO_OTRO_SMS: String =
    "Enviou SMS con outro PIN ao número de teléfono que remata en "

/**
 * Same structure as GL_MENSAJE_ENVIADO_OTRO_SMS: the digits are appended after the final space
 * rather than filled into a {0}. GL_MENSAJE_PIN_SMS is the other form, with a fixed mask of
 * asterisks and no appended digits.
 */
public const val GL_MENSAJE_ENVIADO_SMS: String =
    "Enviou SMS co PIN ao número de teléfono que remata en "

/**
 * The 24 characters named here are literal. A Spanish IBAN is 24 characters long (country code ES,
 * two check digits and 20 digits), so the text states that standard length.
 */
public const val GL_MENSAJE_ERROR_CUENTA_ESPANOLA: String =
    "A conta bancaria debe ser española e conter 24 caracteres"

/**
 * {0} is the name and {1} the identifier in brackets. The reason is held in
 * GL_MENSAJE_MOTIVO_ERROR_DISPOSITIVO_NO_ACTIVO, which has no slot, so a full explanation shows
 * both texts.
 */
public const val GL_MENSAJE_ERROR_DISPOSITIVO_NO_ACTIVO: String = "Este dispositivo móbil non é o activo para o usuario {0} ({1})."

/**
 * {0} is the user of the active device. RENOVAR and FAREINO OUTRA VEZ are written in capitals to
 * name the buttons, but the value does not read any button constant, so renaming a button leaves
 * this wording unchanged.
 */
public const val GL_MENSAJE_ERROR_NUMERO_DE_REFERENCIA_TITULAR_CADUCADO: String =
    "O número de referencia do usuario {0} do dispositivo activo caducou. Podes seleccionar RENOVAR para obter un novo número de referencia ou FAREINO OUTRA VEZ para seleccionar outro usuario."

public const val GL_MENSAJE_ERROR_NUMERO_DE_REFERENCIA_TITULAR_ERRONEO: String =
    "Desactivouse o dispositivo para a carteira de usuarios do titular {0} (DNI/NIE {1}). O motivo é que o usuario propietario ten o número de referencia incorrecto neste dispositivo."

public const val GL_MENSAJE_EXPLICACION_FECHA: String =
    "Data de validez do DNI ( ou a data de expedición se é un DNI permanente)"

public const val GL_MENSAJE_FECHA_VACIA: String = "A data non pode estar baleira"

/**
 * Shows the expected pattern as four digits, a comma and two decimals, so the comma is the decimal
 * separator in the text. Example: an amount written 1234,50 matches the pattern shown, while
 * 1234.50 does not.
 */
public const val GL_MENSAJE_FORMATO_INCORRECTO: String =
    "O formato do recadro non é correcto. O formato correcto é 0000,00"

public const val GL_MENSAJE_HABILITAR_USUARIO: String =
    "Para habilitar o usuario, debes iniciar sesión co titular da carteira de usuarios e renovar o teu número de referencia"

public const val GL_MENSAJE_HACER_INGRESO: String =
    "Lembra que despois de presentar a declaración debes acudir a unha entidade financeira para realizar o pagamento en prazo."

public const val GL_MENSAJE_IBAN_INCOMPLETO: String = "O número de díxitos do IBAN non é  correcto"

public const val GL_MENSAJE_IBAN_VACIO: String = "Os 5 últimos díxitos do IBAN non poden estar baleiros"

public const val GL_MENSAJE_IDENTIFICADO_CORRECTAMENTE_USUARIO: String = "Engadiuse o usuario {0}"

public const val GL_MENSAJE_INICIO_SESION: String = "Vai iniciar sesión con este usuario"

public const val GL_MENSAJE_INTENTAR_MAS_TARDE: String = "Revise os axustes de conexión ou espere a que haxa cobertura."

public const val GL_MENSAJE_MOTIVO_ERROR_DISPOSITIVO_NO_ACTIVO: String =
    "O motivo é que activou outro dispositivo móbil ou desactivou este dispositivo dende a xestión dispoñible na Sede electrónica da Axencia Tributaria."

public const val GL_MENSAJE_NIF_INCORRECTO: String = "Introduza un DNI/NIE válido"

public const val GL_MENSAJE_NIF_VACIO: String = "O DNI/NIE non pode estar baleiro"

public const val GL_MENSAJE_NO_IDENTIFICADO: String =
    "Para acceder a esta funcionalidade, debe identificarse cun usuario. Quere iniciar sesión?"

public const val GL_MENSAJE_NUMERO_DE_REFERENCIA_CADUCADO: String =
    "O teu número de referencia caducou. Fai clic en RENOVE para obter un novo número de referencia ou CANCELAR para facelo máis tarde."

public const val GL_MENSAJE_NUMERO_DE_REFERENCIA_INCOMPLETO: String =
    "O número de caracteres do número de referencia non é correcto"

public const val GL_MENSAJE_NUMERO_DE_REFERENCIA_INCORRECTO: String = "Introduza un número de referencia correcto"

public const val GL_MENSAJE_NUMERO_DE_REFERENCIA_TITULAR_CADUCADO: String =
    "O número de referencia do titular da carteira caducou. Podes renovalo iniciando sesión co usuario desde a carteira de usuarios (recomendado) ou podes desactivar o dispositivo para este propietario (eliminaranse os usuarios e avisos deste dispositivo)."

public const val GL_MENSAJE_NUMERO_DE_REFERENCIA_USUARIO_INCORRECTO: String = "O número de referencia do usuario {0} é incorrecto. O usuario foi eliminado da APP."

public const val GL_MENSAJE_NUMERO_DE_REFERENCIA_VACIO: String = "O número de referencia non pode estar baleiro"

public const val GL_MENSAJE_OBTENER_FECHA_DNI: String =
    "Como obter a data de validez do teu DNI (ou a data de expedición se é un DNI permanente)?"

public const val GL_MENSAJE_OBTENER_FECHA_NIE: String =
    "Como obter o número de apoio do teu NIE?"

/**
 * \n\n separates the invitation from the explanation of one category, and \" puts literal
 * quotation marks around the category name inside the Kotlin string. Removing the backslashes
 * would end the literal early and the file would no longer compile.
 */
public const val GL_MENSAJE_OPCIONES_ALTA_AVISOS: String =
    "Para recibir avisos de novidades da Axencia Tributaria, podes seleccionar a categoría ou categorías de contidos que sexan do teu interese\n\nA categoría \"Análise\" inclúe artigos e documentos de análise e opinión, comunicados e criterios, nunha variedade de temas en materia tributaria e aduaneira."

public const val GL_MENSAJE_OTRO_DISPOSITIVO: String =
    "Se vas acceder á túa devolución noutro dispositivo, recoméndase utilizar este número de referencia."

public const val GL_MENSAJE_PAGAR_FUERA_DE_PLAZO: String =
    "Se presenta a declaración fóra de prazo, deberá aboar o mesmo día de presentación para evitar que, ademais do recargo por demora, se requira outro recargo por non aboar o mesmo día de presentación."

public const val GL_MENSAJE_PERFILES: String =
    "Seleccione un usuario para acceder aos seus avisos persoais"

public const val GL_MENSAJE_PIN_EN_APP: String =
    "O PIN solicitado está dispoñible na súa APP de Cl@vePIN"

public const val GL_MENSAJE_PIN_INCOMPLETO: String = "O número de caracteres do PIN non é correcto"

/**
 * Ends with four asterisks instead of a placeholder, so the mask is literal and no digits are
 * filled in. GL_MENSAJE_ENVIADO_SMS is the variant that takes the number's ending as appended
 * text.
 */
public const val GL_MENSAJE_PIN_SMS: String =
    "Enviamos unha SMS co PIN solicitado ao número de móbil rematado en ****"

public const val GL_MENSAJE_PIN_VACIO: String = "O PIN non pode estar baleiro"

public const val GL_MENSAJE_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO: String =
    "Ao acceder á aplicación para dispositivos móbiles \"Axencia Tributaria\", manifestas que liches e aceptas a política de privacidade e os termos do servizo."

/**
 * Six slots in three pairs of name and bracketed identifier: {0} ({1}) presents, {2} ({3}) and {4}
 * ({5}) are the two people named. The <br /> and <b> tags take effect only where the text is
 * rendered as HTML; in plain text they appear literally. Example: A, I1, A, I1, B, I2 yields
 * "...en nome de <b>A (I1) e de B (I2)</b>, estás seguro?".
 */
public const val GL_MENSAJE_PRESENTAR_DECLARACION_CONJUNTA: String =
    "{0} ({1})<br /><br />vai presentar a declaración de Renda<br /><br />en nome de <b>{2} ({3}) e de {4} ({5})</b>, estás seguro?"

/**
 * {0} is an error code and {1} the time of the error, both inside the square brackets at the end.
 * The value has no HTML, so brackets and colons show exactly as written.
 */
public const val GL_MENSAJE_PROBLEMA_REINTENTAR: String =
    "Houbo un problema inesperado. Por favor, inténtao de novo máis tarde ou escribe a helpdesk@mail.example [Código de erro: {0} Data: {1}]"

public const val GL_MENSAJE_RECORDAR_RENOVAR_NUMERO_DE_REFERENCIA_TITULAR: String =
    "Ten en conta que neste dispositivo non poderás facer cambios de usuario nin iniciar sesión ata que renoves o número de referencia do usuario do dispositivo activo."

public const val GL_MENSAJE_RECUPERAR_ACTIVANDO_ESTE_DISPOSITIVO: String =
    "Pode recuperar os seus usuarios e avisos ao activar calquera dispositivo móbil coa identificación Cl@ve ou con certificado electrónico ao primeiro usuario"

public const val GL_MENSAJE_SEGURIDAD_HABILITAR_USUARIO: String =
    "Pola súa seguridade, para habilitar o usuario, debe iniciar sesión co usuario {0} do dispositivo activo e renovar o seu número de referencia."

public const val GL_MENSAJE_SERVICIO_NO_DISPONIBLE: String =
    "O servizo ao que está intentando acceder non está dispoñible neste momento. Por favor, inténteo de novo máis tarde."

public const val GL_MENSAJE_SESION_CADUCADA: String =
    "Por seguridade, a túa sesión caducou despois dun tempo de inactividade. Por favor intentao de novo."

/**
 * Four slots: {0} and {1} are the day and time the session was saved, {2} the declarant and {3}
 * the identifier in brackets. The value does no date formatting, so whatever strings are passed
 * for {0} and {1} appear as given.
 */
public const val GL_MENSAJE_SES_PREVIA_DETECTADA: String =
    "Detectouse que existe unha sesión de traballo gardada o día {0} ás {1} e para o declarante {2} ({3})"

public const val GL_MENSAJE_SIN_AVISOS: String = "Non hai avisos que mostrar"

public const val GL_MENSAJE_SIN_INTERNET: String = "Non ten conexión a Internet"

public const val GL_MENSAJE_SIN_OBLIGACION_DE_PRESENTAR: String =
    "Segundo os datos que nos constan, non ten a obriga de presentar a súa renda {0}."

public const val GL_MENSAJE_SIN_OBLIGACION_DE_PRESENTAR_ACTUAL: String =
    "Segundo os datos que nos constan, non ten a obriga de presentar a súa declaración da Renda."

public const val GL_MENSAJE_SIN_PERFILES: String =
    "Engada algún usuario para acceder aos seus avisos persoais"

/**
 * Ends with \n\n, while GL_MENSAJE_SIN_USUARIOS_IDENTIFICADOS2 starts with no break. Showing this
 * value and then the second gives two paragraphs with an empty line between them; shown alone,
 * this one ends in two unused line breaks.
 */
public const val GL_MENSAJE_SIN_USUARIOS_IDENTIFICADOS1: String =
    "Actualmente, non tes ningún usuario identificado neste dispositivo.\n\n"

public const val GL_MENSAJE_SIN_USUARIOS_IDENTIFICADOS2: String =
    "Engade o primeiro usuario con Cl@ve PIN ou con certificado electrónico para activar este dispositivo e recuperar os usuarios e avisos que tivese previamente este usuario."

public const val GL_MENSAJE_SOPORTE_VACIA: String = "O número de soporte non pode estar baleiro"

public const val GL_MENSAJE_SUSCRIBIR: String =
    "Podes subscribirte para recibir avisos de novidades neste dipositivo"

public const val GL_MENSAJE_SUSCRIBIR_OTRAS: String =
    "Tes dispoñibles outras subscricións de avisos de novidades"

public const val GL_MENSAJE_SUSCRIPCION_MODIFICADA: String =
    "Subscrición modificada correctamente."

public const val GL_MENSAJE_UN_AVISO_PENDIENTE: String = "Ten 1 aviso sen ler"

/**
 * {0} is the removed user; the note that the reference number stays valid is fixed text.
 * GL_USUARIO_ELIMINADO_CON_TITULAR is the version that also names the device holder in {1}.
 */
public const val GL_MENSAJE_USUARIO_ELIMINADO: String =
    "O usuario {0} foi eliminado deste dispositivo. Teña en conta que o número de referencia utilizado para a súa identificación ou obtido a través desta APP segue sendo válido."

public const val GL_MENSAJE_USUARIO_ELIMINADO_CARTERA: String =
    "Eliminouse o usuario {0} da carteira con titular {1}"

public const val GL_MENSAJE_USUARIO_ELIMINADO_DISPOSITIVO: String =
    "Eliminouse o usuario {0} do dispositivo {1}"

public const val GL_MENSAJE_VARIACION_DATOS: String =
    "Informámolo/a de que calquera variación dos seus datos persoais no ano {0} debe ser comunicada a través de Renda Web."

public const val GL_MENSAJE_VARIACION_DATOS_EJERCICIO_ACTUAL: String =
    "Informámolo de que calquera variación dos seus datos persoais no presente exercicio fiscal debe ser comunicada a través de Renta WEB."

/**
 * {0} is the holder and the only slot. The \n starts the reminder on a new line, so in a
 * plain-text view the notice and the reminder appear as two lines.
 */
public const val GL_MENSAJE_WALLET_DISPOSITIVO_DESACTIVADO: String =
    "Desactivouse o dispositivo para a carteira de usuarios do titular {0}.\nLembre que pode volver recuperar esta información en calquera  dispositivo móbil identificando o usuario titular e activando o dispositivo."

public const val GL_MIS_CERTIFICADOS_ELECTRONICOS: String = "Os meus certificados electrónicos"

public const val GL_MIS_DATOS_CENSALES: String = "Os meus datos censuais"

public const val GL_MIS_FIRMAS_PENDIENTES: String = "As miñas sinaturas pendentes"

public const val GL_MIS_NOTIFICACIONES: String = "As mñas notificacións"

public const val GL_MODIFICAR_DECLARACION_WEB: String = "Modificar na web de Renda"

/**
 * {0} is the user whose reference number expired. RENOVE and CANCELAR are capitalised button names
 * written into the sentence. GL_MENSAJE_NUMERO_DE_REFERENCIA_CADUCADO is the same message with no
 * user slot.
 */
public const val GL_MSG_NUMERO_DE_REFERENCIA_CADUCADO: String =
    "O número de referencia do usuario {0} caducou. Fai clic en RENOVE para obter un novo número de referencia ou CANCELAR para facelo máis tarde."

public const val GL_NEGATIVA: String = "Negativa"

public const val GL_NFC_DEL_DNIE: String = "NFC DEL DNIe"

public const val GL_NFC_VERSION_ANDROID_MINIMA_VERSION: String =
    "Para acceder por NFC utilizando o DNI electrónico é necesario que o seu dispositivo móbil teña unha versión de Android 10 ou superior. Se non pode actualizar a súa versión, pode acceder mediante certificado electrónico software."

public const val GL_NIE_SIN_PUNTOS: String = "NIE"

public const val GL_NIF: String = "DNI/NIE"

public const val GL_NO: String = "Non"

public const val GL_NOTA: String = "Nota"

public const val GL_NOTIFICACIONES_PUSH: String = "Notificacións push"

public const val GL_NO_ACTIVO_EN_APP_CLAVE: String = "Non activo na aplicación Cl@ve"

public const val GL_NO_CANCELAR: String = "NON, CANCELAR"

public const val GL_NO_EXISTE_AVISO_CATEGORIA: String =
    "Non hai ningún aviso na solicitude para esa categoría"

public const val GL_NO_HA_PRESENTADO_DECLARACION_EJERCICIO: String =
    "Non presentou a declaración no exercicio {0}."

/**
 * {0} is appended straight after the two fixed letters inside the brackets, with no space or
 * separator, so the argument should be the bare code. Example: {0}=12 makes the bracket read
 * "(ZO12)".
 */
public const val GL_NO_HA_SIDO_POSIBLE_UNIRSE_VIDEOASISTENCIA: String =
    "Non foi posible unirse á asistencia de vídeo. Téntao de novo (ZO{0})"

public const val GL_NO_OBLIGADO: String =
    "Lembrámoslle que non está obrigado a presentar a declaración da renda neste exercicio, está vostede seguro?"

public const val GL_NO_OBLIGADO_UPP: String = "NON OBRIGADO"

public const val GL_NO_POSIBLE_CONTINUAR_PETICION_DE_AUTENTICACION: String =
    "Non foi posible continuar coa solicitude de autenticación con Cl@ve Móvil. Lamentamos pero non cumpre os requisitos para acceder ao servizo. Póñase en contacto co noso servizo de asistencia técnica."

public const val GL_NO_PUEDE_POR_FAVOR_ESPERE: String = "Non podes? Por favor, agarda uns segundos."

public const val GL_NO_REGISTRADO_EN_CLAVE: String = "Non rexistrado en Cl@ve"

public const val GL_NO_RETIRES_EL_DNI_NI_MUEVAS: String =
    "Non retires o DNI nin movas o móbil mentres non se complete o proceso."

public const val GL_NO_SE_HA_PODIDO_LEER_CORRECTAMENTE_DNIE: String =
    "Non se puido ler correctamente o DNIe. Por favor, inténteo de novo."

public const val GL_NO_TENGO_NUMERO_DE_REFERENCIA: String = "Non teño un número de referencia"

public const val GL_NO_TIENES_DOCUMENTOS_FIRMADOS: String = "Non tes documentos asinados"

public const val GL_NO_TIENES_DOCUMENTOS_PENDIENTES_DE_FIRMA: String = "Non tes ningún documento pendente de sinatura"

public const val GL_NO_TIENE_ACTIVADA_APP_CLAVE: String =
    "Non activaches a APP Cl@ve. Instala a APP Cl@ve e actívaa co teu DNI/NIE para continuar."

public const val GL_NO_VOLVER_A_MOSTRAR: String = "Non volver amosar"

public const val GL_NUEVA_DECLARACION: String = "NOVA DECLARACIÓN"

public const val GL_NUMERO_COMPILACION: String = "Número de compilación"

public const val GL_NUMERO_DE_REFERENCIA: String = "Número de referencia"

public const val GL_NUMERO_DE_REFERENCIA_CADUCADO: String = "O número de referencia está caducado"

public const val GL_NUMERO_DE_SOPORTE: String = "Núm. de soporte"

public const val GL_OBTENER_NUMERO_DE_REFERENCIA: String = "Obter o número de referencia"

public const val GL_OBTENER_NUMERO_DE_REFERENCIA_CON: String = "Obter o número de referencia con"

public const val GL_OBTENER_PIN: String = "Obter Pin"

public const val GL_ORGANO_GESTOR: String = "Órgano xestor"

public const val GL_OTRAS_NOVEDADES: String = "Outras novidades"

public const val GL_O_BIEN: String = "Ou ben"

public const val GL_PAGO_FRACCIONADO: String = "Pago dividido"

public const val GL_PAGO_NO_FRACCIONADO: String = "Pago non en prazos"

public const val GL_PALABRA_ERROR: String = "Erro"

public const val GL_PARA_ACCEDER_AL_PIN: String =
    "Para recibir o seu PIN, recoméndase que instale e active a aplicación Cl@ve PIN. Se non ten a APP instalada, por favor, espere."

public const val GL_PARA_ACCEDER_DEBES_INICIAR_SESION: String =
    "Para acceder debes iniciar sesión cun usuario da APP"

public const val GL_PARA_ACCEDER_INICIAR_SESION_CON_USUARIO_APP: String =
    "Para acceder debes iniciar a sesión cun usuario da APP."

/**
 * {0} is an error code inside the square brackets at the end and is the only slot.
 */
public const val GL_PARA_CONTINUAR_SE_VA_A_REINICIAR_LA_TRAMITACION: String =
    "Para continuar, reiniciarase a tramitación do borrador/declaración. Téntao de novo e se este aviso persiste, escribe a assistance@mail.example [Código de erro: {0}]."

/**
 * The \" escapes wrap the two button names in literal quotation marks. The quoted names are fixed
 * text and do not read GL_ACEPTAR or GL_FIRMAR_DOCUMENTO, so changing those values leaves this
 * instruction as it is.
 */
public const val GL_PARA_FINALIZAR_LA_FIRMA: String =
    "Para rematar de asinar o documento, marque \"Aceptar\" e prema en \"ASINAR DOCUMENTO\""

public const val GL_PARA_PODER_CONTINUAR: String =
    "Para continuar coa sinatura do documento, debe marcar \"Aceptar\"."

/**
 * The four NFC step titles carry their numbers in the text: enable NFC, enter the CAN, hold the
 * DNI to the phone, enter the password. Inserting a new step means renumbering the later titles by
 * hand.
 */
public const val GL_PASO_1_ACTIVA_NFC: String = "PASO 1. ACTIVA NFC"

public const val GL_PASO_2_NUMERO_CAN: String = "PASO 2. NÚMERO CAN"

public const val GL_PASO_3_PEGA_EL_DNI: String = "PASO 3. PEGA O DNI AO TEU MÓBIL"

public const val GL_PASO_4_INTRODUCE_CONTRASENIA: String = "PASO 4. INTRODUCE O TEU CONTRASINAL"

/**
 * These three steps are numbered in their values but declared in alphabetical order of their
 * names, so GL_PASO_UNO_ACCEDER_DIRECTAMENTE (step 1) comes after
 * GL_PASO_DOS_CONFIRME_AUTENTICACION (2) and GL_PASO_TRES_NO_CIERRE_ESTA_PANTALLA (3). Declaration
 * order does not affect what is shown.
 */
public const val GL_PASO_DOS_CONFIRME_AUTENTICACION: String = "2. Confirme a solicitude de autenticación na APP."

public const val GL_PASO_TRES_NO_CIERRE_ESTA_PANTALLA: String =
    "3. Non peches esta pantalla, nuns segundos serás redirixido automaticamente."

public const val GL_PASO_UNO_ACCEDER_DIRECTAMENTE: String = "1. Preme para acceder directamente coa APP."

public const val GL_PENDIENTES: String = "Pendentes"

/**
 * The five minutes stated are literal; this text reads no timeout value, so if the lifetime of the
 * request changes, the number here has to be edited by hand.
 */
public const val GL_PETICION_DE_AUTENTICACION_CADUCADA: String =
    "A solicitude de autenticación con Cl@ve Móvil caducou. Pasaron máis de 5 minutos desde que a solicitou. Se o desexa, pode solicitar outra solicitude de autenticación con Cl@ve Móvil."

public const val GL_PIN: String = "PIN"

public const val GL_POLITICA_DE_PRIVACIDAD: String = "Política de privacidade"

public const val GL_POLITICA_LINGUISTICA: String = "Política lingüística"

public const val GL_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO: String =
    "Política de privacidade e termos do servizo"

public const val GL_PORTAFIRMAS: String = "Portafirmas"

public const val GL_POR_FAVOR_HABILITA_NFC: String =
    "Por favor, habilita a tecnoloxía NFC no dispositivo móbil e volve intentalo. Xeralmente, encóntrase nos axustes do seu dispositivo móbil."

/**
 * The \" escapes put quotation marks around the settings label inside the literal; the label is
 * fixed text and does not read GL_AJUSTES.
 */
public const val GL_POR_SU_SEGURIDAD_PROTEJA: String =
    "Pola súa seguridade, é necesario que protexa o seu dispositivo activando o bloqueo de pantalla (PIN, patrón, pegada, facial, etc.). Pode facelo dende \"Axustes\" do seu dispositivo."

public const val GL_PREGUNTA_CERRAR_SESION: String = "Pechar sesión?"

public const val GL_PRESENTACION_DECLARACION: String = "Presentación declaración"

public const val GL_PRESENTACION_REALIZADA_CON_EXITO: String = "A súa presentación foi realizada con éxito"

public const val GL_PRESENTACION_REALIZADA_CORRECTAMENTE: String = "Presentación realizada correctamente"

/**
 * {0} takes the relationship word, {1} the name, {2} the identifier and {3} the exercise. Example:
 * {0}=cónxuxe (value of GL_CONYUGE), {1}=B, {2}=I, {3}=E gives "Detectouse que o cónxuxe B (I) xa
 * presentou algunha declaración de Renda E."
 * GL_PRESENTADA_DECLARACION_CONYUGE_HIJO_CONTINUA_SESION begins with \n, so appending it here puts
 * it on its own line.
 */
public const val GL_PRESENTADA_DECLARACION_CONYUGE_HIJO: String =
    "Detectouse que o {0} {1} ({2}) xa presentou algunha declaración de Renda {3}."

/**
 * Starts with \n and holds no placeholder, so it reads correctly only when appended to another
 * sentence; shown on its own it begins with an empty line.
 */
public const val GL_PRESENTADA_DECLARACION_CONYUGE_HIJO_CONTINUA_SESION: String =
    "\nPodes continuar coa sesión de traballo do ficheiro gardada anteriormente."

public const val GL_PRESENTADA_DECLARACION_DECLARANTE: String =
    "Detectouse que o declarante {0} ({1}) xa presentou algunha declaración de Renda {2}."

/**
 * Like the text above, it starts with \n so it can follow GL_PRESENTADA_DECLARACION_DECLARANTE on
 * a new line; shown alone, the leading break leaves an empty first line.
 */
public const val GL_PRESENTADA_DECLARACION_DECLARANTE_CONSULTA_Y_ACCESO: String =
    "\nPodes consultar o estado de tramitación e acceder ás declaracións presentadas do declarante."

public const val GL_PRESENTAR_COMPLEMENTARIA: String = "Presente Complementario"

public const val GL_PRESENTAR_DECLARACION: String = "Presentar declaración"

public const val GL_PRESENTAR_DECLARACION_CONFIRMACION_MSG: String =
    "Vai presentar  a declaración, está vostede seguro?"

public const val GL_PRESENTAR_DECLARACION_INFO_ADICIONAL_WEB: String =
    "Para poder presentar a túa declaración da Renda do exercicio {0} debes achegar información adicional a través do servizo Renta WEB."

/**
 * Holds the same text as GL_VISTA_PREVIA_PDF; both are independent constants, so a change to one
 * is not seen through the other.
 */
public const val GL_PREVISUALIZAR_PDF: String = "Vista previa PDF"

public const val GL_PRIMER_PAGO_FRACCIONADO: String = "Primeiro pagamento fraccionado:"

public const val GL_PRIMER_PLAZO: String = "Primeiro prazo:"

public const val GL_PROBLEMA_VERIFICAR_PASSWORD: String =
    "Aconteceu un problema. Por favor, verifique que o contrasinal que introduciu é a correcta para ese certificado e reinténteo de novo."

public const val GL_PROCEDIMIENTO: String = "Procedemento"

public const val GL_PUEDES_ACCEDER_MEDIANTE_CERT_NFC: String =
    "Podes acceder mediante un software de certificado electrónico importado na APP ou mediante NFC mediante o DNI electrónico"

public const val GL_PUEDES_OBTENER_EL_NUMERO_DE_REFERENCIA: String =
    "Podes obter o número de referencia do cónxuxe engadindo o seu nome de usuario na APP e accedendo de novo á tramitación do borrador/declaración."

public const val GL_PUEDES_SOLICITAR_EXPEDICION: String =
    "Se non tes un DNI electrónico, podes solicitar a expedición dun novo DNI para substituír o modelo de documento de identidade que carecía de certificados electrónicos nunha Oficina de Expedición do DNI."

public const val GL_PUEDE_IDENTIFICAR_CONYUGE_ANADIENDO: String =
    "Podes identificar o cónxuxe {0} engadindo o teu usuario (recomendado) ou con Cl@ve PIN. Como desexas identificalo?"

public const val GL_PUEDE_IDENTIFICAR_HIJO_ANADIENDO: String =
    "Podes identificar o fillo {0} engadindo o teu usuario (recomendado) ou con Cl@ve PIN. Como desexas identificalo?"

/**
 * Ends with a space; trimming it would join the word to whatever is appended after it.
 */
public const val GL_QUEDA: String = "Saír "

/**
 * Singular and plural retry texts are built differently: this value is a whole phrase for exactly
 * one attempt, while GL_REINTENTOS is only a tail with a leading space. Example: a count of 3
 * placed before GL_REINTENTOS gives "3 reintentos."; a count of 1 has this constant instead.
 */
public const val GL_QUEDA_UN_REINTENTO: String = "Queda 1 intento"

public const val GL_RATIFICAR_DOMICILIO_FISCAL: String = "Ratificar domicilio fiscal"

public const val GL_RECOMENDABLE_COLOCAR_DNIE: String =
    "É recomendable colocar o DNIe nunha superficie fixa co móbil apoiado enriba, movéndoo lentamente ata que lle indique que está a ler o DNIe. A partir dese momento, non se debe mover o dispositivo."

public const val GL_RECUERDA_PARA_PODER_ACCEDER: String =
    "Recorda que para poder acceder é imprescindible que teñas un DNI electrónico e un dispositivo móbil con tecnoloxía NFC."

public const val GL_RECUERDE_TRAS_PRESENTAR_DECLARACION: String =
    "Lembra que despois de presentar a declaración debes facer o ingreso acudindo a unha entidade financeira co documento de ingreso"

public const val GL_REGISTRARSE_EN_CLAVE: String = "Rexistrarse en Cl@ve"

public const val GL_REGISTRESE_EN_CLAVE_DESDE_LA_APP: String =
    "1. Rexístrate en Cl@ve desde a APP Cl@ve."

public const val GL_REGISTRO_SELECCIONADO: String = "Rexistro seleccionado"

public const val GL_REGULARIZACION_DAMA: String = "REGULARIZACIÓN DAMA"

public const val GL_REINICIAR_APP: String = "Reiniciar a aplicación"

public const val GL_REINTENTAR: String = "Reintentar"

public const val GL_REINTENTAR_ENVIO_PIN_SMS: String = "Reintentar SMS"

/**
 * Starts with a space and ends with a full stop, so it goes after a number: the value supplies
 * both the separator and the closing punctuation, and the number must be joined without its own
 * trailing space.
 */
public const val GL_REINTENTOS: String = " reintentos."

public const val GL_RENOVAR: String = "Renovar"

public const val GL_RENOVAR_NUMERO_DE_REFERENCIA: String = "Renovar o número de referencia"

public const val GL_RENOVAR_NUMERO_DE_REFERENCIA_CONYUGE: String = "Renovar o número de referencia do cónxuxe"

public const val GL_RENTA_2020: String = "Renda 2020"

public const val GL_REQUISITOS_CARTERA_TITULAR: String =
    "Requisitos para activar o dispositivo dun usuario"

public const val GL_RESULTADO_CERO: String = "Resultado cero"

public const val GL_RESULTADO_DECLARACION: String = "Resultado da declaración:"

public const val GL_RESUMEN_DECLARACIONES: String = "Resumo de Declaracións"

public const val GL_SALIR: String = "Saír"

public const val GL_SEGUNDO_PAGO_FRACCIONADO: String = "Segundo pagamento fraccionado:"

public const val GL_SEGUNDO_PLAZO: String = "Segundo prazo:"

public const val GL_SELECCIONE: String = "Seleccione"

public const val GL_SELECCIONE_CERTIFICADO_ACCEDER: String =
    "Seleccione o certificado electrónico co que desexas acceder"

public const val GL_SELECCIONE_DECLARACION_CONSULTAR: String =
    "Seleccione a declaración que desexa consultar para visualizar o ficheiro coa declaración presentada:"

public const val GL_SELECCIONE_DECLARACION_PARA_TRAMITACION: String =
    "Seleccione a declaración sobre a que desexa continuar a tramitación e ver os seus datos"

public const val GL_SELECCIONE_DECLARACION_PRESENTADA_CONSULTAR: String =
    "Seleccione a declaración presentada da Renda que desexa consultar"

public const val GL_SELECCIONE_EN_QUE_MARKET_DE_APLICACIONES: String =
    "Selecciona en que mercado de aplicacións queres instalar a APP Cl@ve."

public const val GL_SELECCIONE_MARKET: String =
    "Seleccione en qué market de aplicaciones desea valorar o escribir una reseña."

public const val GL_SERVICIO_NIVEL_REGISTRO_PRESENCIAL: String =
    "O servizo ao que accedes require un nivel de rexistro en Cl@ve presencial ou con certificado electrónico ou DNIe."

/**
 * \n\n separates the explanation from the instruction. ACEPTAR in capitals names a button as
 * literal text and is not read from GL_ACEPTAR.
 */
public const val GL_SESION_CONYUGE_NUMERO_DE_REFERENCIA_CADUCADO: String =
    "A sesión do cónxuxe caducou e o usuario non está identificado cun número de referencia válido na APP.\n\nFai clic en ACEPTAR para acceder de novo ao proceso de borrador/declaración onde poderás identificar de novo o cónxuxe."

/**
 * {0} is the session's declarant and {1} the identifier in brackets; both sit mid-sentence, so
 * neither argument should carry its own punctuation.
 */
public const val GL_SE_HAN_GUARDADO_CORRECTAMENTE: String =
    "Os cambios na sesión de traballo {0} ({1}) gardáronse correctamente."

public const val GL_SE_HA_DADO_DE_ALTA: String =
    "Deuse de alta a este dispositivo na canle de recepción de avisos a través da aplicación móbil"

/**
 * {0} opens the sentence, so the name passed in becomes its subject; nothing precedes it in the
 * value.
 */
public const val GL_SE_HA_DESCONECTADO: String = "{0} desconectouse correctamente"

public const val GL_SE_HA_PRODUCIDO_ERROR_INSTALAR_CERTIFICADO: String =
    "Produciuse un erro ao instalar o certificado. Non se instalou o certificado"

/**
 * Recommendation counterpart of GL_ES_NECESARIO_QUE_ACTUALICE_APP_CLAVE, with the same single slot
 * after "co seu" for the document type. GL_SE_RECOMIENDA_INSTALE_APP_CLAVE_PARA_ACCEDER keeps that
 * slot too, for access instead of adding a user.
 */
public const val GL_SE_RECOMIENDA_INSTALE_APP_CLAVE: String =
    "Recoméndase que instale a APP Cl@ve e que a active co seu {0} para poder engadir o seu usuario con Cl@ve Móvil."

public const val GL_SE_RECOMIENDA_INSTALE_APP_CLAVE_PARA_ACCEDER: String =
    "Se recomenda que instale a APP Cl@ve e se active co seu {0} para poder acceder con Cl@ve Móvil."

public const val GL_SE_TE_PEDIRA_INTRODUCIR_CONTRASENIA: String =
    "Pediráseche que introduzas o contrasinal do certificado do DNIe para completar o acceso."

public const val GL_SI: String = "Si"

public const val GL_SIGUIENTE: String = "Seguinte"

public const val GL_SIN_DECLARACION: String = "Sen declaración presentada"

public const val GL_SISTEMA_OPERATIVO: String = "Sistema operativo"

public const val GL_SI_AGOTA_EL_NUMERO_DE_INTENTOS: String =
    "Se esgota o número de intentos, para restablecer o contrasinal deberá acudir a unha Oficina de expedición do DNI, para o que non é necesario solicitar cita previa."

/**
 * The <b> span covers only the opening clause and shows as bold only where the text is rendered as
 * HTML. This is the variant without a countdown; GL_SI_NO_PUEDE_ACCEDER_CON_LA_APP_CLAVE_SEG is
 * identical apart from the clause "en {0} segundos".
 */
public const val GL_SI_NO_PUEDE_ACCEDER_CON_LA_APP_CLAVE: String =
    "<b>Se non podes acceder coa APP Cl@ve,</b> podes acceder cun PIN por SMS."

/**
 * {0} is a number of seconds. Example: 30 gives "...en 30 segundos poderás acceder cun PIN por
 * SMS." The value has no plural handling, so a count of 1 still reads "segundos".
 */
public const val GL_SI_NO_PUEDE_ACCEDER_CON_LA_APP_CLAVE_SEG: String =
    "<b>Se non podes acceder coa APP Cl@ve,</b> en {0} segundos poderás acceder cun PIN por SMS."

public const val GL_SI_NO_PUEDE_ACCEDER_CON_LA_OPCION_ANTERIOR: String =
    "<b>Se non podes acceder coa opción anterior,</b> tamén podes continuar con esta outra forma de autenticación de clave móbil."

/**
 * Pairs with GL_SI_NO_RECIBE_EL_SMS_SEG the same way as the two APP Cl@ve texts above: the same
 * bold opening clause, with the _SEG form adding a countdown of {0} seconds.
 */
public const val GL_SI_NO_RECIBE_EL_SMS: String =
    "<b>Se non recibes a SMS,</b> podes solicitala de novo."

public const val GL_SI_NO_RECIBE_EL_SMS_SEG: String =
    "<b>Se non recibes a SMS,</b> en {0} segundos poderás solicitala de novo."

public const val GL_SI_PRESENTAR: String = "SÍ, PRESENTAR"

public const val GL_SI_TIENE_LA_APP_CLAVE: String = "Se tes activada a APP Cl@ve co teu DNI/NIE neste dispositivo móbil:"

public const val GL_SOLICITAR_CALCULO_DECLARACION_INDIVIDUAL: String =
    "Detectouse que xa se presentou unha declaración conxunta para o declarante {0} ({1}) , ou a máis favorable é a conxunta e o cónxuxe xa a presentou.\nIndica se desexas solicitar o cálculo da declaración individual do declarante ou continuar en Renta WEB."

public const val GL_SOLICITUD_DEVOLUCION_TRANSFERENCIA: String = "Solicitude de devolución por transferencia"

/**
 * Three numbered steps in one value, separated by \n\n. Unlike GL_PASO_UNO_ACCEDER_DIRECTAMENTE
 * and its companions, these steps cannot be shown in separate views without splitting the string.
 */
public const val GL_STEPS_ACCEDE_CLAVE_MOVIL: String =
    "1. No teu dispositivo móbil, toca o aviso ou abre a APLICACIÓN Cl@ve.\n\n2. Confirme a solicitude de autenticación.\n\n3. Non peche esta pantalla, en uns segundos será redirixido automaticamente."

public const val GL_STEPS_RECOMIENDA_REGISTRO_CLAVE: String =
    "Recoméndase que se rexistre en Cl@ve instalando a APP Cl@ve.\n\nUnha vez rexistrado en Cl@ve, podes acceder con Cl@ve Móvil."

public const val GL_SUBTITULO_AJUSTES_CARTERA: String =
    "Configuración e información sobre o dispositivo e os usuarios"

public const val GL_SUSCRIBIRSE: String = "Subscribirse"

public const val GL_SUSCRIBIRSE_A_TIPOS_DE_AVISOS: String = "Subscribirse a tipos de avisos"

/**
 * Ends with no colon and no trailing space, so the reference number shown with it has to be
 * separated by the view or by the code that joins them.
 */
public const val GL_SU_NUMERO_DE_REFERENCIA_ES: String = "O teu número de referencia é"

public const val GL_SWIFT: String = "SWIFT-BIC:"

public const val GL_TENGO_UN_DNIE: String = "TEÑO UN DNIe?"

public const val GL_TERMINOS_DEL_SERVICIO: String = "Termos do servizo"

public const val GL_TIPOS_AVISOS_RECIBIR: String = "Tipos de avisos que desexas recibir"

public const val GL_TITULAR_2P: String = "Titular:"

public const val GL_TITULO_NUMERO_DE_REFERENCIA_CADUCADO: String = "Número de referencia caducado"

public const val GL_TITULO_SES_TRABAJO: String = "Sesión de traballo"

public const val GL_TODAS_LAS_NOVEDADES: String = "Todas as novidades"

public const val GL_TOTAL_ACUMULADO: String = "Total acumulado"

public const val GL_TRAMITACION_BORRADOR: String = "Tramitación borrador"

/**
 * The <b> tag covers the whole second sentence, which is emphasised only where the value is parsed
 * as HTML; the colon after the app name stays outside the tag.
 */
public const val GL_TRAS_CONFIRMAR_LA_PETICION_EN_APP_CLAVE: String =
    "Despois de confirmar a solicitude na aplicación Cl@ve: <b>Non peches esta pantalla, en poucos segundos serás redirixido.</b>"

public const val GL_TRAS_EMPEZAR_EL_PROCESO: String =
    "Tras empezar o proceso, pediráseche o CAN (número de acceso á tarxeta). Encóntrase na esquina inferior dereita do frontal do DNIe."

public const val GL_ULTIMOS_5_DIGITOS_DEL_IBAN: String = "Últimos 5 díxitos do IBAN"

public const val GL_USUARIO: String = "Usuario"

public const val GL_USUARIOS: String = "Usuarios"

public const val GL_USUARIOS_EN_LA_APP: String = "Usuarios na APP"

public const val GL_USUARIO_ACTIVO: String = "Usuario activo"

public const val GL_USUARIO_DE_LA_APP: String = "Usuario da APP"

public const val GL_USUARIO_DE_LA_APP_NUMERO_DE_REFERENCIA: String =
    "Usuario da aplicación (número de referencia)"

public const val GL_USUARIO_ELIMINADO: String = "Usuario eliminado"

public const val GL_USUARIO_ELIMINADO_CON_TITULAR: String =
    "O usuario {0} foi eliminado do dispositivo activo de {1}.\nLembre que o número de referencia utilizado para a identificación ou obtido a través desta APP aínda é válido."

public const val GL_USUARIO_NO_ACTIVO: String = "Usuario non activo"

public const val GL_USUARIO_TITULAR: String = "Usuario do dispositivo activo"

public const val GL_USURARIO_HA_RECHAZADO_PETICION: String =
    "O usuario rexeitou a solicitude de autenticación con Cl@ve Móvil desde a APP Cl@ve. Se o desexa, pode solicitar outra solicitude de autenticación con Cl@ve Móvil."

public const val GL_UTILIZA_TU_CREDENCIAL: String = "Utiliza tu credencial"

public const val GL_UTILIZA_TU_HUELLA: String = "Utiliza tu huella"

/**
 * {0} is the start and {1} the end of validity. Example: {0}=D1, {1}=D2 gives "Válido do D1 ao
 * D2". The value does no date formatting, so the arguments appear exactly as passed.
 */
public const val GL_VALIDO_DESDE_HASTA: String = "Válido do {0} ao {1}"

public const val GL_VALORAR_APLICACION: String = "Valorar a aplicación"

public const val GL_VA_A_ACTIVAR_DISPOSITIVO: String =
    "Vai activar o dispositivo co DNIe ao que accedeu"

public const val GL_VA_A_ANADIR_USUARIO: String =
    "Vai engadir o usuario do DNIe co que accedeu"

/**
 * Single-person form of GL_MENSAJE_PRESENTAR_DECLARACION_CONJUNTA: {0} ({1}) files on behalf of
 * {2} ({3}), so it takes four arguments, not six. The <br /> and <b> tags likewise need HTML
 * rendering to take effect.
 */
public const val GL_VA_PRESENTAR_DECLARACION_RENTA: String =
    "{0} ({1})<br /><br />vai presentar a declaración de Renda<br /><br />en nome de <b>{2} ({3})</b>, estás seguro?"

public const val GL_VERSION_APLICACION: String = "Versión da aplicación"

public const val GL_VER_DATOS_FISCALES: String = "Ver datos fiscais"

public const val GL_VER_DECLARACIONES: String = "Ver declaracións"

public const val GL_VER_DECLARACION_PRESENTADA: String = "Ver declaración presentada"

public const val GL_VER_DOCUMENTO: String = "Ver documento"

public const val GL_VER_NOTA: String = "VER NOTA"

public const val GL_VISTA_PREVIA_PDF: String = "Vista previa PDF"

public const val GL_VOLVER: String = "Volver"

public const val GL_VOLVER_MENU_RENTA: String = "VOLVER AO MENÚ DE RENTA"

public const val GL_VOLVER_REALIZAR_PASOS: String =
    "Por seguridade, é necesario ler de novo o DNIe con NFC"

public const val GL_WALLET_MENSAJE_INICIO_SESION: String = "Vas iniciar sesión co usuario {0}"

/**
 * Ends with a space and holds no placeholder, so the user's name or identifier is appended after
 * that space rather than filled into a slot.
 */
public const val GL_YA_EXISTE_NIF: String = "O DNI/NIE xa está identificado como usuario "

/**
 * From here the constants start again in alphabetical order of their names, forming a second
 * sorted run after the first. Each constant is reached by name, so the order of declarations has
 * no effect on use.
 */
public const val GL_ACCEDER_CERTIFICADO_ODNI: String = "Acceder con certificado ou DNIe"

public const val GL_ACCEDER_SEDE: String = "Acceder á Sede electrónica"

public const val GL_ACCEDER_SIN_USUARIOS: String = "Acceder sen usuarios"

public const val GL_ACCEDER_TRAMITE: String = "Acceder ao trámite"

public const val GL_ACCEDER_TRAMITES: String = "Acceder a trámites"

public const val GL_ACCESO_A_LA_GESTION: String = "Acceso á xestión"

public const val GL_ACCESO_CON_CLAVE: String = "Acceso con Cl@ve PIN"

public const val GL_ACTIVAR_CARTERA_DE_USUARIOS: String = "Activar carteira de usuarios"

public const val GL_AYUDA_CARTERA_LOCAL_DISPOSITIVO: String =
    "Se non activas o dispositivo, os usuarios e avisos gárdanse só neste dispositivo móbil e pérdense se cambias de dispositivo ou borras os datos da APP."

public const val GL_AYUDA_DNI_NIE: String = "Axuda DNI/NIE"

public const val GL_AYUDA_NIE_1: String = "Número de soporte na tarxeta de estranxeiro"

public const val GL_AYUDA_NIE_2: String = "Número de soporte no permiso de residencia"

public const val GL_AYUDA_NIE_3: String =
    "Número de soporte no certificado de cidadán da Unión Europea"

public const val GL_AYUDA_QUE_ES_CARTERA_USUARIOS: String =
    "É a relación de usuarios identificados na APP, cos avisos de novidades e persoais de cada un deles."

public const val GL_AYUDA_QUIERO_ACTIVAR_DISPOSITIVO: String =
    "Identifica o usuario titular con Cl@ve Móvil, Cl@ve PIN ou certificado electrónico. Se non está rexistrado en Cl@ve, podes rexistrarte desde aquí."

public const val GL_AYUDA_VENTAJAS_CARTERA_SERVIDORES_AEAT: String =
    "Poderás recuperar os usuarios e avisos noutro dispositivo móbil e recibir os avisos persoais de todos os usuarios da carteira."

public const val GL_AYUDA_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR: String =
    "Identifica neste dispositivo o mesmo usuario titular e recuperaranse os usuarios e avisos da túa carteira."

public const val GL_BAJAR: String = "Baixar"

public const val GL_CALCULO_MAS_FAVORABLE: String = "Cálculo máis favorable"

public const val GL_CANAL_OFICIAL: String = "Canle oficial da Axencia Tributaria en YouTube"

public const val GL_CARTERA_LOCAL_DISPOSITIVO: String = "Carteira local do dispositivo"

public const val GL_CERTIFICADO_CIUDADANO_UNION_EUROPEA: String =
    "Certificado de rexistro de cidadán da Unión Europea"

public const val GL_CITA_PREVIA: String = "Cita previa"

public const val GL_COMO_DESEA_IDENTIFICAR_AL_CONYUGE: String =
    "Podes identificar o cónxuxe engadindo o seu usuario (recomendado) ou con Cl@ve PIN. Como desexas identificalo?"

public const val GL_COMO_DESEA_REGISTRARSE_EN_CLAVE: String = "Como desexas rexistrarte en Cl@ve?"

public const val GL_CON_CERTIFICADO_O_DNIE_WEB: String = "Con certificado ou DNIe (web)"

public const val GL_CONTACTAR: String = "Contactar"

public const val GL_CONTACTAR_COMENTARIO: String = "Enviar un comentario ou suxestión"

public const val GL_CONTACTAR_PROBLEMA_ERROR: String = "Comunicar un problema ou erro"

public const val GL_CONYUGE_NO_COINCIDE: String = "O cónxuxe non coincide"

public const val GL_CONYUGE_NO_REGISTRADO_CLAVE_IDENTIFICAR_REFERENCIA: String =
    "O cónxuxe non está rexistrado en Cl@ve. Podes identificalo engadindo o seu usuario con número de referencia ou rexistralo en Cl@ve."

public const val GL_DATOS_ENVIADOS_CORRECTAMENTE: String = "Os datos enviáronse correctamente"

/**
 * Each of the three support-number help texts describes the number as a letter followed by 8
 * digits; the letter is given as C here and as E in GL_DETALLE_TARJETA_DE_EXTRANJERO, while
 * GL_DETALLE_PERMISO_DE_RESIDENCIA leaves it open. These values only describe the format and check
 * nothing.
 */
public const val GL_DETALLE_CERTIFICADO_CIUDADANO_UNION_EUROPEA: String =
    "O número de soporte está na parte superior dereita do certificado. Comeza pola letra C seguida de 8 números."

public const val GL_DETALLE_PERMISO_DE_RESIDENCIA: String =
    "O número de soporte está impreso na tarxeta. Comeza por unha letra seguida de 8 números."

public const val GL_DETALLE_TARJETA_DE_EXTRANJERO: String =
    "O número de soporte está no anverso da tarxeta. Comeza pola letra E seguida de 8 números."

public const val GL_DNI_ANTERIOR_2015: String = "DNI expedido antes de 2015"

public const val GL_DNI_POSTERIOR_2015: String = "DNI expedido a partir de 2015"

public const val GL_DONDE_ENCONTRAR_FECHA_DE_EXPEDICION: String =
    "Onde atopar a data de expedición? (DNI permanente)"

public const val GL_DONDE_ENCONTRAR_FECHA_DE_VALIDEZ: String = "Onde atopar a data de validez?"

public const val GL_DONDE_ENCONTRAR_NUMERO_DE_SOPORTE: String = "Onde atopar o número de soporte?"

public const val GL_EL_CONYUGE_NO_CONCUERDA_CON_GRADUADO: String =
    "O DNI/NIE introducido non coincide co do cónxuxe que consta na declaración."

public const val GL_EXPEDICION_1: String = "Data de expedición no DNI expedido a partir de 2015"

public const val GL_EXPEDICION_2: String = "Data de expedición no DNI expedido antes de 2015"

public const val GL_FECHA_VALIDEZ_2: String = "Data de validez no DNI expedido antes de 2015"

/**
 * A run of the letter N stands where other texts use {0}, so an indexed formatter finds no slot
 * here and passing arguments leaves the text unchanged.
 */
public const val GL_HA_SELECCIONADO_COMO_TITULAR: String =
    "Seleccionaches a NNNNNNNN como titular da carteira de usuarios. Desexas continuar?"

public const val GL_IDENTIFICAR_CONYUGE_ACTIVAR_CARTERA: String =
    "Para identificar o cónxuxe engadindo o seu usuario debes activar a carteira de usuarios. Tamén podes identificalo con Cl@ve PIN."

public const val GL_INFORMACION_TELEFONICA: String = "Información telefónica"

public const val GL_MEDIANTE_CARTA: String = "Mediante carta"

public const val GL_MENSAJE_CONFIRMACION_ACCEDER_LOCAL: String =
    "Se accedes sen usuarios, borraranse os datos gardados na APP deste dispositivo. Desexas continuar?"

public const val GL_MENSAJE_CONYUGE_CON_REFERENCIA_CADUCADA: String =
    "O número de referencia do cónxuxe caducou. Se desexas acceder ao cálculo da declaración máis favorable, podes renovalo."

public const val GL_MENSAJE_CONYUGE_ELIMINADO: String =
    "O número de referencia do cónxuxe é incorrecto. Eliminouse o seu usuario da APP."

public const val GL_MENSAJE_CONYUGE_IDENTIFICADO: String =
    "O cónxuxe está identificado. Podes solicitar o cálculo da declaración máis favorable."

public const val GL_MENSAJE_CONYUGE_NO_IDENTIFICADO: String =
    "Para acceder ao cálculo da declaración máis favorable debes identificar o teu cónxuxe (a data 31/12/NNNN)."

public const val GL_MENSAJE_CONYUGE_YA_IDENTIFICADO: String =
    "O cónxuxe xa está identificado. Podes escoller o cálculo máis favorable ou o individual."

public const val GL_MENSAJE_NECESARIO_RENOVAR_REFERENCIA_CONYUGE: String =
    "É necesario renovar o número de referencia do cónxuxe para realizar o cálculo máis favorable."

public const val GL_MENSAJE_RATIFICAR_DOMICILIO_CONYUGE: String =
    "Para continuar, o cónxuxe debe ratificar o seu domicilio fiscal."

public const val GL_MENSAJE_RECOGIDA_DATOS: String =
    "A APP só usa os datos que ti facilitas e os do dispositivo para identificarte, prestarche os servizos da Axencia Tributaria e enviarche avisos."

public const val GL_MENSAJE_TITULAR_DEBE_ESTAR_REGISTRADO_CLAVE: String =
    "O primeiro usuario que se identifique no dispositivo, o titular, debe estar rexistrado en Cl@ve."

public const val GL_MENSAJE_USUARIO_NO_REGISTRADO_CLAVE: String =
    "O usuario non está rexistrado en Cl@ve."

public const val GL_MOSTRAR_OPCION_MAS_FAVORABLE: String = "Mostrar a opción máis favorable"

public const val GL_NIF_2P: String = "DNI/NIE:"

public const val GL_NO_CUMPLE_CONDICIONES: String =
    "O usuario non cumpre as condicións para acceder a este trámite con número de referencia."

public const val GL_NO_OBSTANTE_CERTIFICADO: String =
    "Non obstante, podes acceder con certificado electrónico ou DNIe."

public const val GL_NO_TITULABLE_NO_CLAVE: String =
    "Este usuario non pode ser titular porque non está rexistrado en Cl@ve"

public const val GL_NO_TITULABLE_REFERENCIA_ERRONEA: String =
    "Este usuario non pode ser titular porque o seu número de referencia é erróneo"

public const val GL_PERMISO_DE_RESIDENCIA: String = "Permiso de residencia"

public const val GL_PODRA_ACCEDER_CERTIFICADO_O_DNIE: String =
    "Poderás acceder con certificado electrónico ou DNIe desde a Sede electrónica."

public const val GL_PODRA_ACCEDER_TRAMITES: String =
    "Se te rexistras en Cl@ve, poderás acceder aos trámites desde a APP."

public const val GL_POR_SU_SEGURIDAD_SELECCIONE_USUARIO_CLAVE: String =
    "Pola túa seguridade, selecciona o usuario titular do dispositivo. Debe estar rexistrado en Cl@ve."

public const val GL_POR_VIDEOLLAMADA: String = "Por videochamada"

public const val GL_PREFIERO_CALCULO_INDIVIDUAL: String = "Prefiro o cálculo individual"

public const val GL_PROBLEMA_AL_CONECTAR: String =
    "Houbo un problema ao conectar. Por favor, téntao de novo máis tarde."

public const val GL_PUEDE_CERTIFICADO_O_DNIE: String =
    "Podes acceder a este trámite con certificado electrónico ou DNIe."

public const val GL_QUE_ES_CARTERA_USUARIOS: String = "Que é a carteira de usuarios?"

public const val GL_QUIERO_ACTIVAR_DISPOSITIVO: String = "Quero activar este dispositivo"

public const val GL_RATIFICAR: String = "Ratificar"

public const val GL_REALIZAR_CALCULO_FAVORABLE_IDENTIFICAR_CONYUGE: String =
    "Para realizar o cálculo da declaración máis favorable debes identificar o teu cónxuxe."

public const val GL_RECOGIDA_Y_USO_DE_DATOS: String = "Recollida e uso de datos"

public const val GL_REFERENCIA_INCORRECTA: String = "Número de referencia incorrecto"

public const val GL_REGISTRAR_EL_CONYUGE_EN_CLAVE: String = "Rexistrar o cónxuxe en Cl@ve"

public const val GL_SE_RECOMIENDA_INICIAR_SESION: String =
    "Recoméndase iniciar sesión co usuario para acceder á xestión."

public const val GL_SI_NO_ESTA_REGISTRADO_EN_CLAVE: String =
    "Se un usuario non está rexistrado en Cl@ve, preme sobre el para ver como rexistrarse."

public const val GL_SI_SE_REGISTRA_EN_CLAVE_PODRA: String =
    "Se te rexistras en Cl@ve, poderás acceder a este trámite desde a APP."

public const val GL_SOPORTE_AEAT: String = "Soporte da Axencia Tributaria"

public const val GL_SUBTITULO_CONTACTAR_CORREO_ELECTRONICO: String = "Por correo electrónico"

public const val GL_SUBTITULO_VALORAR: String = "Valora a APP na tenda de aplicacións"

public const val GL_TAMBIEN_PUEDE_CERTIFICADO_O_DNIE: String =
    "Tamén podes acceder con certificado electrónico ou DNIe desde a Sede electrónica."

public const val GL_TARJETA_DE_EXTRANJERO: String = "Tarxeta de estranxeiro (TIE)"

public const val GL_TELEFONOS_CONTACTO_AEAT: String = "Teléfonos de contacto da Axencia Tributaria"

public const val GL_TENGO_UN_DNI: String = "Teño un DNI"

public const val GL_TENGO_UN_NIE: String = "Teño un NIE"

public const val GL_TITULAR_DE_LA_CARTERA: String = "Titular da carteira"

public const val GL_TITULO_CONYUGE_NO_IDENTIFICADO: String = "Cónxuxe non identificado"

public const val GL_TWITTER_AEAT: String = "Conta oficial de soporte en Twitter"

public const val GL_USUARIO_DEBE_RENOVAR_REFERENCIA: String =
    "O usuario debe renovar o seu número de referencia"

public const val GL_USUARIO_NO_REGISTRADO_MSG: String = "O usuario non está rexistrado en Cl@ve"

public const val GL_VALIDEZ_1: String = "Data de validez no DNI expedido a partir de 2015"

public const val GL_VENTAJAS_CARTERA_TITULAR: String = "Vantaxes de activar o dispositivo"

public const val GL_VER_REFERENCIA: String = "Ver número de referencia"

public const val GL_VIDEOS_AYUDA: String = "Vídeos de axuda"

/**
 * GL_AYUDA_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR holds the matching help sentence for this choice,
 * and GL_QUIERO_ACTIVAR_DISPOSITIVO with GL_AYUDA_QUIERO_ACTIVAR_DISPOSITIVO form the parallel
 * pair for activating a new device; none of the four has a placeholder.
 */
public const val GL_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR: String =
    "Xa teño outro dispositivo activo co mesmo titular"

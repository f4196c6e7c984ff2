/*
 * Holds the Catalan wording of the app's interface as top-level `const val` strings, each named
 * with the `CA_` prefix. The file has no functions, state or call order, because a `const val` is
 * a compile-time constant that Kotlin inlines at each use site. Several texts are not finished
 * sentences. Some carry numbered markers such as `{0}` and `{1}` that a caller must replace. Some
 * carry HTML tags such as `<b>` and `<br />`. Others start or end with spaces or line feeds so
 * they can be joined with other text.
 */
package es.selbezo.dgc.mobile.idiomas

/**
 * This is the short form of the two texts below, which open with the same sentence. Each text is a
 * separate literal, so editing this one leaves the longer ones unchanged.
 */
const val CA_ABRA_APP_CLAVE = "Obriu l'APP Cl@veu."

/**
 * `\n\n` is two line feeds, so the two instructions appear as separate paragraphs in any view that
 * keeps line breaks. A view that shows a single line would run them together.
 */
const val CA_ABRA_APP_CLAVE_ACTIVESE = "Obriu l'APP Cl@veu.\n\nActiveu-vos amb el vostre DNI/NIE a l'APP Cl@veu."

/**
 * The three steps are joined by `\n\n` in a fixed order: open the app, register, then activate.
 * Changing the sequence means editing this one literal, because no list or index builds it.
 */
const val CA_ABRA_APP_CLAVE_REGISTESE_ACTIVESE = "Obriu l'APP Cl@veu.\n\nRegistri's a Cl@veu.\n\nActiveu-vos amb el vostre DNI/NIE a l'APP Cl@veu."

const val CA_ABRIR_ARCHIVO = "Obrir fitxer"

const val CA_ABRIR_RENTA_WEB = "Obrir Renda WEB"

const val CA_ACCEDA_APP_CLAVE = "Accediu a l'APP Cl@ve PIN del mòbil per veure el PIN sol·licitat"

const val CA_ACCEDER = "Accedir"

const val CA_ACCEDER_CON_APP_CLAVE = "Accedir amb l'APP Cl@ve"

const val CA_ACCEDER_CON_PIN = "Accedir amb PIN"

const val CA_ACCEDER_CON_USUARIO = "Accedir amb usuari"

/**
 * The uppercase is written into the literal. Nothing here converts case, so a replacement text
 * must also be typed in capitals if it is to look the same. The same holds for the other all-caps
 * constants in this file.
 */
const val CA_ACCEDER_DECLARACIONES_PRESENTADAS = "ACCEDIR A DECLARACIONS PRESENTADES"

const val CA_ACCEDER_EN_NAVEGADOR = "Accedir al navegador"

/**
 * The slash is plain text inside one label. The label names two actions but is still a single
 * string.
 */
const val CA_ACCEDER_MAS_INFORMACION = "Accedir / Més informació"

const val CA_ACCEDER_PARA_FIRMAR = "Accedir per signar"

const val CA_ACCEDER_POR_SMS = "Accedir per Sms"

const val CA_ACCESIBILIDAD = "Accessibilitat"

const val CA_ACCESO_CON_NFC = "Accés amb NFC"

const val CA_ACCESO_CON_NUMERO_DE_REFERENCIA = "Accés amb número de referència"

const val CA_ACEPTAR = "Acceptar"

const val CA_ACERCA_DE = "Sobre"

/**
 * The instruction asks the user to keep the card in place until the process ends. It is a complete
 * sentence with no placeholder, so it can be shown as it is.
 */
const val CA_ACERCA_EL_DNI_ELECTRONICO = "Apropi el DNI electrònic al dispositiu mòbil per iniciar la lectura i no el retiri fins que no s'hagi completat el procés."

const val CA_ACTIVACION_DEL_DISPOSITIVO = "Activació del dispositiu"

const val CA_ACTIVARSE_EN_APP_CLAVE = "Activar-se a APP Cl@ve"

const val CA_ACTIVAR_CON_CERTIFICADO_ELECTRONICO = "Activar amb certificat electrónic"

const val CA_ACTIVAR_CON_CLAVE_PIN_POR_SMS = "Activar amb Cl@ve PIN per SMS"

const val CA_ACTIVAR_CON_DNI_ELECTRONICO = "Activar amb dni electrónic"

const val CA_ACTIVAR_DISPOSITIVO = "Activar dispositiu"

const val CA_ACTIVAR_POR_SMS = "Activar per sms"

const val CA_ACTIVA_NFC = "Activi NFC"

/**
 * This text points the user to the device settings in general terms. It names no specific menu, so
 * it does not depend on any Android version.
 */
const val CA_ACTIVA_TECNOLOGIA_NFC = "Activi la tecnologia NFC al dispositiu mòbil. Normalment la trobarà a ajustaments."

/**
 * The leading `1.` is part of the text. The following step, `2. Continueu per accedir amb Cl@ve
 * Móvil.`, lives in `CA_CONTINUE_PARA_ACCEDER_CON_CLAVE_MOVIL`. Numbering is kept by hand across
 * the two constants.
 */
const val CA_ACTIVESE_EN_APP_CLAVE = "1. Activeu-vos a l'APP Cl@veu per accedir amb Cl@ve Móvil."

const val CA_ACTUALICE_APP_CLAVE = "Actualitzi a APP Cl@ve"

/**
 * This is another step numbered `1.` inside the literal. Its follow-ups, also numbered by hand,
 * are the `CA_CONTINUE_PARA_*` constants.
 */
const val CA_ACTUALICE_EN_APP_CLAVE = "1. Actualitzeu l'APP Cl@veu PIN a la nova versió APP Cl@veu."

const val CA_ACTUALICE_EN_APP_CLAVE_DESDE_EL_MARKET = "Actualitzeu l'APP Cl@ve des del market d'aplicacions per a dispositius mòbils."

const val CA_ACTUALIZAR = "Actualitzar"

const val CA_ACTUALIZAR_APP_CLAVE = "Actualitzar APP Cl@ve"

/**
 * `{0}` follows the article `el` and precedes `amb`, so the value placed there must read as a
 * lowercase noun after `el`. For example, filling it with `CA_CONYUGE` (`cònjuge`) gives
 * `identificar el cònjuge amb el vostre número de referència`. The `\n\n` that follows a space
 * adds a blank line before the warning paragraph.
 */
const val CA_ADD_USUARIO_ACTIVAR_DISP_MENSAJE = "Per poder identificar el {0} amb el vostre número de referència, heu d'activar aquest dispositiu identificant l'usuari titular. \n\nAtenció! Sortirà del procés de tramitació, un cop activat el dispositiu, haurà de tornar a accedir a la tramitació de l'esborrany/declaració de Renda."

/**
 * The text is in capitals, like the other button labels here that are written in uppercase.
 * `CA_ADD_USUARIO_CLAVE_PIN_MENSAJE` holds the explanatory sentence that goes with this option.
 */
const val CA_ADD_USUARIO_CLAVE_PIN = "IDENTIFICAR-LO AMB CL@VE PIN"

const val CA_ADD_USUARIO_CLAVE_PIN_MENSAJE = "Si no vol activar el dispositiu, pot identificar el cònjuge amb Cl@ve PIN."

const val CA_AGENCIA_TRIBUTARIA = "Agència Tributària"

const val CA_AJUSTES = "Ajustaments"

const val CA_AJUSTES_AVISOS = "Ajustaments d'avisos"

const val CA_AJUSTES_AVISOS_NOVEDADES = "Ajustaments d'avisos de novetats"

const val CA_AJUSTES_AVISOS_PERSONALES = "Ajustaments d'avisos personals"

/**
 * This holds the same text as `CA_AJUSTES_USUARIOS`. The two are separate constants, so a change
 * to one does not reach the other.
 */
const val CA_AJUSTES_CARTERA = "Ajustaments d'usuaris"

const val CA_AJUSTES_USUARIOS = "Ajustaments d'usuaris"

const val CA_ANADIR_CERTIFICADO = "Afegir certificat"

const val CA_ANADIR_CON_CERTIFICADO_ELECTRONICO = "Afegir amb certificat electrónic"

const val CA_ANADIR_CON_DNI_ELECTRONICO = "Afegir  amb dni electrónic"

const val CA_ANADIR_NUEVO_USUARIO = "Afegir un altre usuari"

/**
 * The text is only `PIN per SMS`, with no verb, unlike the other `CA_ANADIR_*` labels that begin
 * with `Afegir`.
 */
const val CA_ANADIR_POR_SMS = "PIN per SMS"

const val CA_ANADIR_USUARIO = "Afegir usuari"

const val CA_ANTES_DE_EMPEZAR_CON_EL_ACCESO = "Abans de començar amb l'accés amb DNI electrònic..."

const val CA_ANTES_DE_FIRMAR_DOCUMENTO = "Per la teva seguretat, abans de signar el document has de prémer a VEURE DOCUMENT per accedir al contingut del document que signaràs."

const val CA_APORTACIONES = "Assignació tributària:"

/**
 * The exercise is passed in as `{0}`. `CA_APORTAR_INFO_ADICIONAL_RENTA_2020` says the same thing
 * with the exercise written into the text and no placeholder.
 */
const val CA_APORTAR_INFO_ADICIONAL_RENTA = "Per poder presentar la seva declaració de la renda {0}, ha d'aportar informació addicional a través de Renda WEB"

const val CA_APORTAR_INFO_ADICIONAL_RENTA_2020 = "Per poder presentar la seva declaració de la renda 2020 ha d'aportar informació addicional a través del servei Renda WEB"

const val CA_AREA_PERSONAL = "Àrea personal"

const val CA_ATRAS = "Enrere"

const val CA_AVISO = "Avís"

const val CA_AVISOS = "Avisos"

const val CA_AVISOS_IMPORTANTES = "Avisos importants:"

const val CA_AVISOS_NOVEDADES = "Avisos de novetats"

const val CA_AVISOS_PERSONALES = "Avisos personals"

const val CA_AVISO_DE_NOVEDAD = "Avís de novetat"

const val CA_AVISO_LEIDO = "Avís llegit"

const val CA_AVISO_NO_LEIDO = "Avís no llegit"

const val CA_AVISO_PERSONAL = "Avís personal"

const val CA_AVISO_SEGURIDAD = "Avís de seguretat"

const val CA_AVISO_SELECCIONADO = "Avís seleccionat"

const val CA_AYUDA_CARTERA_DE_USUARIOS = "Ajuda d'usuaris"

/**
 * A single `\n` separates the storage sentence from the recovery sentence. Unlike the `\n\n`
 * texts, this gives a line break with no blank line.
 */
const val CA_AYUDA_CARTERA_SERVIDORES_AEAT = "Tots els usuaris i avisos estan emmagatzemats i se sincronitzen de forma segura als servidors de l'AEAT.\nSi canvia de dispositiu mòbil, podrà recuperar de manera senzilla la relació d'usuaris i avisos si identifica amb Cl@ve PIN o amb un certificat electrònic el primer usuari del dispositiu"

const val CA_AYUDA_FECHA = "Ayuda fecha"

/**
 * The line break after `=` is only source layout. The value is the one quoted literal on the next
 * line, with no leading newline.
 */
const val CA_AYUDA_GESTIONAR_USUARIO_NAVEGADOR =
    "També pot gestionar el dispositiu actiu de l'usuari i la relació d'usuaris i avisos des de la Seu Electrònica de l'Agència Tributària."

/**
 * The figures for active devices, users per device and months of notices are fixed words inside
 * the literal. Nothing in this file ties them to any value the app checks, so a change in those
 * limits needs a matching edit here. Single `\n` characters split the three rules into lines.
 */
const val CA_AYUDA_LIMITES_USUARIOS_DISPOSITIVOS =
    "Només pot estar actiu un dispositiu per a un usuari. Si activa un altre dispositiu mòbil per a aquest usuari, es recuperaran els seus usuaris i avisos i es desactivarà el dispositiu que tenia abans.\nEl dispositiu actiu d'un usuari pot tenir identificats fins a 20 usuaris.\nEs recuperaran els avisos de novetats i personals dels últims 18 mesos."

const val CA_AYUDA_N_SOPORTE = "Ayuda nº soporte"

const val CA_AYUDA_REQUISITOS_CARTERA_SERVIDORES_AEAT =
    "El primer usuari que s'identifiqui al dispositiu ha d'estar registrat a Cl@ve o amb el certificat electrònic.\nSi el dispositiu està actiu, per la seva seguretat, en cada obertura de l'APP se sol·licitarà el factor d'autenticació de l'usuari al dispositiu (patró, PIN, empremta dactilar, reconeixement facial, etc.)."

/**
 * The text starts in lowercase with `s'ha afegit`, so it reads as a continuation of something
 * shown before it rather than as a standalone sentence.
 */
const val CA_AYUDA_USUARIO =
    "s'ha afegit al dispositiu actiu de l'usuari, identificant-lo introduint o obtenint el número de referència a l'APP (amb casella/IBAN, amb Cl@ve Móvil, amb Cl@ve PIN o amb certificat electrònic)."

const val CA_AYUDA_USUARIO_ACTIVO = "La vostra sessió està iniciada (el vostre número de referència és vàlid) i podeu accedir a les gestions personalitzades a l'APP"

/**
 * This explains the holder user: the first one identified, who defines the device wallet. It
 * requires Cl@ve PIN or a certificate for that user. The wording matches the requirement repeated
 * in `CA_AYUDA_REQUISITOS_CARTERA_SERVIDORES_AEAT`.
 */
const val CA_AYUDA_USUARIO_TITULAR =
    "És el primer usuari que s'ha identificat al dispositiu i identifica de forma unívoca el dispositiu actiu i la relació d'usuaris i avisos de novetats i personals de cada un. Per la seva seguretat, s'ha d'identificar amb Cl@ve PIN o amb un certificat electrònic."

/**
 * This is a short result label. Together with `CA_A_INGRESAR`, it names the two directions of a
 * declaration result.
 */
const val CA_A_DEVOLVER = "Per retornar"

const val CA_A_INGRESAR = "Per ingressar"

const val CA_BORRAR_TODOS_LOS_AVISOS = "Esborrar tots els avisos"

const val CA_BUSCAR = "Cercar"

/**
 * This is a two-paragraph message joined by `\n\n`. The second paragraph offers two choices,
 * individual calculation or continuing on the web, whose button texts are `CA_CALCULO_INDIVIDUAL`
 * and `CA_CONTINUAR_EN_RENTA_WEB`.
 */
const val CA_CALCULAR_CONJUNTA_INFO_ADICIONAL_WEB = "Per poder calcular la declaració conjunta, ha d'aportar informació addicional a través de Renda WEB.\n\nIndiqui si vol sol·licitar el càlcul de la declaració individual del declarant o continuar a Renda WEB."

const val CA_CALCULO_INDIVIDUAL = "Càlcul individual"

const val CA_CAMBIAR_FORMA_INGRESO = "Canviar forma d'ingrés"

const val CA_CAMBIOS_GUARDADOS = "Canvis guardats"

const val CA_CAN = "CAN"

const val CA_CANCELAR = "Cancel·lar"

/**
 * The text asks the user to enter the CAN again. `CA_EL_CAN_NO_PUEDES_ESTAR_VACIO` covers the
 * separate case of an empty CAN.
 */
const val CA_CAN_ERRONEO = "No s'ha pogut llegir correctament el DNIe amb el CAN proporcionat. Si us plau, torneu a introduir el CAN i torneu-ho a provar."

const val CA_CARGANDO_AVISOS = "Carregant avisos..."

const val CA_CARGANDO_CARTERA_DE_USUARIOS = "Carregant usuaris …"

const val CA_CARGANDO_CONFIGURACION = "Carregant configuració…"

const val CA_CARTERA_DE_USUARIOS = "Cartera d'usuaris"

/**
 * `{0}` is the only slot, and it names the person whose active device this is. The sentence ends
 * with a period, so any value placed there must not add its own.
 */
const val CA_CARTERA_NUBE_NEGRITA = "Actualment aquest és el dispositiu actiu de {0}."

const val CA_CARTERA_TITULAR = "Dispositiu actiu de l'usuari"

const val CA_CASILLAS = "Caselles"

/**
 * This has two ordered slots: `{0}` comes right after `Casella` and `{1}` sits inside the
 * parentheses after `Renda`. Swapping the arguments would put the exercise where the box number
 * belongs.
 */
const val CA_CASILLA_DECLARACION = "Casella {0} (Declaració de Renda {1})"

const val CA_CATEGORIAS_CONTENIDOS = "Categories de continguts"

const val CA_CERRAR = "Tancar"

const val CA_CERRAR_SESION = "Tancar sessió"

/**
 * This is a full sentence that sends the user to an issuing office. It has no placeholder, because
 * the message does not name which certificate expired.
 */
const val CA_CERTIFICADOS_DNI_EXPIRADOS_O_REVOCADOS = "Els certificats electrònics del DNIe han expirat o han estat revocats. Per procedir a la renovació haureu d'acudir a una Oficina d'expedició del DNI, per a la qual cosa no caldrà sol·licitar cita prèvia."

const val CA_CERTIFICADOS_ELECTRONICOS_INSTALADOS = "Certificats electrònics instal·lats en l'APP Agencia Tributaria"

const val CA_CERTIFICADO_ELECTRONICO = "Certificat electrònic"

/**
 * The slots `{0}` and `{1}` mark the start and end of the validity period, in that order. The text
 * ends with a question, so it is meant to go with a yes/no choice about deleting the certificate.
 */
const val CA_CERTIFICADO_EXPIRED = "El certificat electrònic que ha seleccionat ja no és vàlid. El període de validesa era des del {0} fins al {1}. Vol eliminar el certificat electrònic per a aquesta APP?"

const val CA_CERTIFICADO_INSTALADO_CORRECTAMENTE = "El certificat electrònic s'ha instal·lat correctament en l'APP Agencia Tributaria"

/**
 * This text and `CA_CERTIFICADO_NO_COINCIDE_USUARIO_SESION` differ only in the user they refer to:
 * `usuari actiu` here, `usuari de la sessió` there, with a matching action in each. Keep the two
 * aligned when editing either one.
 */
const val CA_CERTIFICADO_NO_COINCIDE_USUARIO_ACTIVO = "El certificat que ha seleccionat no és el de l'usuari actiu. Si vol accedir-hi amb aquest certificat, tanqui la sessió d'aquest usuari i torni a seleccionar aquest certificat."

const val CA_CERTIFICADO_NO_COINCIDE_USUARIO_SESION = "El certificat que ha seleccionat no és el de l'usuari de la sessió. Si vol accedir-hi amb aquest certificat, desconnecti la sessió de l'usuari i torni a seleccionar aquest certificat."

const val CA_CERTIFICADO_SOFTWARE = "CERTIFICAT PROGRAMARI"

const val CA_CLAVE_MOVIL = "Cl@ve Mòbil"

const val CA_CLAVE_MOVIL_INCLUYE_CLAVE_PIN = "Cl@ve Mòbil (inclou Cl@ve PIN)"

const val CA_CLAVE_PIN = "Cl@ve Pin"

const val CA_CODIGO = "Codi"

const val CA_CODIGO_SEGURO_VERIFICACION = "Codi Asseguran\u00E7a de Verificaci\u00F3 (CSV)"

const val CA_CODIGO_VERIFICACION = "Codi de verificació"

/**
 * `{0}` is placed at the very end with no trailing period. Whatever is put there appears as the
 * last thing in the sentence.
 */
const val CA_COMPROBAR_AUTENTICIDAD_DECLARACION_MENSAJE = "L'autenticitat d'aquesta declaració es pot comprovar mitjançant el codi segur de verificació (CSV) {0}"

const val CA_COMUNICAR_INCIDENCIA = "Comunicar incidència"

const val CA_COMUNIDAD_AUTONOMA = "Comunitat Autònoma"

const val CA_CONDICIONES_Y_POLITICAS = "Condicions i polítiques"

const val CA_CONFIGURACION_NOTIFICACIONES_PUSH = "Configuració de notificacions push"

const val CA_CONFIRMACION = "Confirmació"

/**
 * This has three slots in order: `{0}` is a name, `{1}` sits in parentheses right after it, and
 * `{2}` is the other person in the joint declaration. For instance, passing `A`, `B`, `C` gives `A
 * (B) presentarà la declaració en nom propi i de C, n'està segur?`.
 */
const val CA_CONFIRMACION_DECLARACION_CONJUNTA =
    "{0} ({1}) presentarà la declaració en nom propi i de {2}, n'està segur?"

/**
 * This is the individual counterpart of `CA_CONFIRMACION_DECLARACION_CONJUNTA`, with only the `{0}
 * ({1})` pair and no third slot.
 */
const val CA_CONFIRMACION_DECLARACION_INDIVIDUAL =
    "{0} ({1}) presentarà la declaració, segur que ho vol fer?"

const val CA_CONFORME = "Conformi"

/**
 * `{0}` follows `el` at the end of the sentence and before the period, so a lowercase noun such as
 * `CA_CONYUGE` or `CA_HIJO` fits. Filling it with `cònjuge` gives `...iniciar la sessió amb el
 * cònjuge.`.
 */
const val CA_CONSULTAR_ESTADO_TRAMITACION_CONYUGE_HIJO = "Per consultar l'estat de tramitació i accedir a les declaracions presentades, pot iniciar la sessió amb el {0}."

/**
 * The text ends with a colon because it introduces a list shown after it. `{0}` names who or what
 * has the users identified.
 */
const val CA_CONSULTA_GESTIONA_USUARIOS = "Consulti i gestioni quins usuaris tenen identificat {0}:"

const val CA_CONTINUAR = "Continuar"

const val CA_CONTINUAR_CON_TRAMITACION = "CONTINUAR AMB LA TRAMITACIÓ"

const val CA_CONTINUAR_EN_RENTA_WEB = "Continuar a Renda Web"

const val CA_CONTINUAR_RENTA_WEB = "CONTINUAR A RENDA WEB"

const val CA_CONTINUAR_RENTA_WEB_DECLARACION = "Pot continuar a Renda WEB si vol rectificar una declaració presentada o presentar una declaració complementària."

const val CA_CONTINUAR_SESION = "CONTINUAR SESSIÓ"

const val CA_CONTINUAR_SESION_TRABAJO = "Pot continuar per accedir a la sessió de treball guardada prèviament i accedir a les declaracions individuals de la resta de membres de la seva unitat familiar."

const val CA_CONTINUAR_SESION_TRABAJO_GUARDADA = "Pot continuar per accedir a la sessió de treball guardada prèviament."

const val CA_CONTINUAR_TRAMITACION_UNIDAD_FAMILIAR = "Si en la seva unitat familiar hi ha més membres que encara no han presentat la declaració, pot continuar amb la tramitació. En cas contrari, pot tornar al menú de Renda."

/**
 * This is step `2.` of a sequence whose first step is written in another constant, such as
 * `CA_ACTIVESE_EN_APP_CLAVE`. The digit is plain text, so reordering steps means editing both
 * literals.
 */
const val CA_CONTINUE_PARA_ACCEDER = "2. Continueu per accedir."

const val CA_CONTINUE_PARA_ACCEDER_CON_CLAVE_MOVIL = "2. Continueu per accedir amb Cl@ve Móvil."

/**
 * This is another `2.` step. It completes the `1.` instructions that come before adding the holder
 * user.
 */
const val CA_CONTINUE_PARA_ANADIR_USUARIO_TITULAR = "2. Continueu per afegir l'usuari titular del dispositiu mòbil."

const val CA_CONTRAER = "Reduir"

const val CA_CONTRASENIA = "Contrasenya"

const val CA_CONTRASENIA_CLAVE_CERTIFICADO = "Escrigui la contrasenya per a la clau privada del certificat electrònic."

const val CA_CONTRASENIA_DEL_CERTIFICADO = "Contrasenya del certificat"

const val CA_CONTRASENIA_DNIE = "Contrasenya DNIe"

/**
 * This is the lowercase form, for use inside sentences after `el` or `del`.
 * `CA_FIRST_MAYUS_CONYUGE` holds the capitalised form for labels.
 */
const val CA_CONYUGE = "cònjuge"

const val CA_CONYUGE_IDENTIFICACION_CALCULO = "Si no el vol identificar ara, pot sol·licitar únicament el càlcul de la declaració individual del declarant."

/**
 * The text ends with a trailing space after the closing parenthesis. `{0}` completes a day/month
 * prefix already written in the literal, so the value put there must be only the remaining part of
 * the date.
 */
const val CA_CONYUGE_IDENTIFICACION_CALCULO_FAVORABLE = "Per poder accedir al càlcul de la declaració més favorable, pot identificar el seu cònjuge (el 31/12/{0}) "

const val CA_CONYUGE_IDENTIFICACION_IDENTIFICAR = "Identificar el cònjuge"

/**
 * The `{0} ({1})` pair follows the same name-then-parenthesised pattern used throughout this file.
 * The follow-up sentence is kept apart in `CA_CONYUGE_NUMERO_DE_REFERENCIA_CADUCADO_MENSAJE_02`.
 */
const val CA_CONYUGE_NUMERO_DE_REFERENCIA_CADUCADO_MENSAJE = "El número de referència del cònjuge {0} ({1}) està caducat."

const val CA_CONYUGE_NUMERO_DE_REFERENCIA_CADUCADO_MENSAJE_02 = "Si vol accedir al càlcul de la declaració més favorable, la pot renovar."

const val CA_CONYUGE_SOLICITAR_CALCULO_INDIVIDUAL = "Si no la vol renovar ara, pot sol·licitar únicament el càlcul de la declaració individual del declarant."

const val CA_CON_CASILLA = "Casella de l'exercici"

const val CA_CON_CLAVE_PIN = "AMB CL@VE PIN"

const val CA_CUENTA_BANCARIA = "Compte bancari:"

const val CA_DATOS_EJERCICIOS_ANTERIORES = "Dades d'exercicis anteriors"

const val CA_DATOS_FISCALES = "Dades fiscals"

/**
 * The two document versions are named in the text. `CA_DNI_3_0` and `CA_DNI_4_0` hold the same
 * names as separate labels.
 */
const val CA_DEBES_ESTAR_EN_POSESION_DNIE = "Ha de tenir un DNI 3.0 o 4.0."

const val CA_DECLARACION = "Declaració"

/**
 * The exercise is written into this literal, and only the declarant is a slot.
 * `CA_MENSAJE_DECLARACIONES_PRESENTADAS` has the same shape with the exercise as `{0}`.
 */
const val CA_DECLARACIONES_PRESENTADAS_EJERCICIO_2020 = "Aquestes són les declaracions que {0} ha presentat per a l'exercici 2020:"

const val CA_DECLARACION_CONJUNTA = "Declaració conjunta:"

const val CA_DECLARACION_CONJUNTA_IDENTIFICAR_CONYUGE = "Per poder presentar la declaració de manera conjunta, ha d'identificar el cònjuge."

const val CA_DECLARACION_FAVORABLE_CONJUNTA_CONYUGE_PRESENTADA = "La declaració més favorable és la declaració conjunta, però el seu cònjuge ja ha presentat la declaració individual."

const val CA_DECLARACION_INDIVIDUAL = "Declaració individual:"

const val CA_DECLARACION_INDIVIDUAL_IDENTIFICAR_CONYUGE = "Per poder presentar la declaració de manera individual, ha d'identificar el cònjuge."

const val CA_DECLARACION_INDIVIDUAL_IDENTIFICAR_HIJO = "Per poder presentar la declaració de manera individual, ha d'identificar el fill."

/**
 * The text tells the user to press `ACCEDIR` in capitals, but `CA_ACCEDER` is stored as `Accedir`.
 * The quoted button name is fixed here and is not read from that constant.
 */
const val CA_DECLARACION_MODIFICADA_POSTERIORMENTE = "La declaració ha estat modificada posteriorment a l'accés per l'APP. Si us plau, feu clic a ACCEDIR per obtenir la versió actualitzada de la vostra declaració."

const val CA_DECLARACION_PRESENTADA = "Declaració presentada"

const val CA_DECLARACION_PRESENTADA_EJERCICIO_2020 = "Aquesta és la declaració que {0} ja ha presentat a l'exercici 2020:"

const val CA_DECLARANTE = "Declarant"

const val CA_DESACTIVAR_DISPOSITIVO = "Desactivar dispositiu"

const val CA_DESACTIVAR_DISPOSITIVO_ALERT = "Desactivar el dispositiu?"

const val CA_DESCARTAR_CAMBIOS = "Descartar canvis"

const val CA_DESCRIPCION = "Descripció"

const val CA_DESEA_ACCEDER_AVISO_DE_NOVEDAD = "Vol accedir a l'avís de novetat que ha rebut?"

const val CA_DESEA_ACCEDER_AVISO_PERSONAL = "Vol accedir a l'avís personal que ha rebut?"

const val CA_DESEA_DESACTIVAR =
    "Si vol canviar de dispositiu actiu o eliminar els usuaris i avisos d'aquest dispositiu, el pot desactivar."

const val CA_DESEA_IDENTIFICARSE = "Vol identificar-se?"

const val CA_DIFERENCIAS = "Diferències:"

const val CA_DISPOSITIVO = "Dispositiu"

const val CA_DISPOSITIVOS_PARA_AVISOS_PERSONALES = "Dispositius per a avisos personals"

const val CA_DISPOSITIVO_ACTIVADO = "Dispositiu activat"

const val CA_DISPOSITIVO_DESACTIVADO = "Dispositiu desactivat"

const val CA_DISPOSITIVO_SIN_NFC = "Dispositiu sense NFC"

/**
 * The text refers to the DNIe and the active user with a single fixed sentence. Unlike the
 * certificate mismatch texts, it tells the user to read the DNIe again rather than select a
 * certificate.
 */
const val CA_DNIE_SELECCIONADO_NO_USUARIO_ACTIVO =
    "El DNIe que heu seleccionat no és el de l'usuari actiu. Si voleu accedir amb aquest certificat, tanca la sessió d'aquest usuari i torna a llegir el DNIe."

const val CA_DNI_3_0 = "DNI 3.0"

const val CA_DNI_4_0 = "DNI 4.0"

const val CA_DNI_ELECTRONICO = "DNI electrònic"

/**
 * `{0}` is the subject at the start of the sentence, so whatever is placed there is shown first.
 * An identity document number, in line with the name, fits as that subject.
 */
const val CA_DNI_NIE_NO_ESTA_ACTIVO_EN_CLAVE = "{0} no està actiu a l'APP Cl@ve."

const val CA_DNI_NIE_NO_ESTA_REISTRADO_EN_CLAVE = "{0} no està registrat a Cl@veu."

const val CA_DNI_SIN_PUNTOS = "DNI"

const val CA_DOCUMENTO = "Document"

const val CA_DOCUMENTOS_FIRMADOS = "Documents signats"

const val CA_DOCUMENTOS_PENDIENTES_DE_FIRMA = "Documents pendents de signatura"

const val CA_DOCUMENTO_FIRMADO = "Document signat"

const val CA_DOCUMENTO_PARA_INGRESAR_BANCO_CAJA = "Document per ingressar a Banc/Caixa"

const val CA_DOMICILIACION_DEL_IMPORTE_A_INGRESAR = "Domiciliació de l'import a ingressar"

const val CA_EDITABLE = "Editable"

const val CA_EJERCICIO = "Exercici"

const val CA_EJERCICIOS_DISPONIBLES = "Exercicis disponibles per a la seva consulta"

const val CA_ELIMINAR = "Eliminar"

const val CA_ELIMINAR_AVISO = "Eliminar l'avís?"

const val CA_ELIMINAR_AVISOS = "Eliminar avisos?"

const val CA_ELIMINAR_DISPOSITIVO = "Eliminar el dispositiu"

/**
 * `{0}` is the holder whose device is deactivated. The `\n` splits the warning from the note on
 * recovery. The word order puts the holder's name at the end of the first line.
 */
const val CA_ELIMINAR_TITULAR_MSG =
    "Està a punt de desactivar el dispositiu actiu de {0}.\nSi desactiva aquest dispositiu, s'eliminarà la informació d'usuaris i avisos d'aquest dispositiu, però la podrà recuperar en qualsevol dispositiu si l'identifica com a primer usuari."

const val CA_ELIMINAR_USUARIO = "Eliminar l'usuari"

/**
 * This has two ordered slots: `{0}` is the user being removed and `{1}` is the owner of the active
 * device. `CA_MENSAJE_ELIMINAR_USUARIO_DEL_TITULAR` uses the same order.
 */
const val CA_ELIMINAR_USUARIO_DEL_TITULAR = "Està a punt d'eliminar l'usuari {0} del dispositiu actiu de {1}."

const val CA_ELIMINAR_USUARIO_INT = "Eliminar l'usuari?"

const val CA_ELIMINE_USUARIO = "Dispositius i usuaris que tenen identificat l'usuari actiu"

const val CA_EL_CAN_NO_PUEDES_ESTAR_VACIO = "El CAN no pot estar buit"

/**
 * This gives two alternatives, another device or a software certificate, in one sentence.
 * `CA_NFC_VERSION_ANDROID_MINIMA_VERSION` covers the different case where NFC exists but the OS
 * version is too low.
 */
const val CA_EL_DISPOSITIVO_NO_DISPONE_NFC =
    "El dispositiu mòbil no disposa de tecnologia NFC per accedir al DNIe. Pot intentar-ho en un altre dispositiu mòbil o accedir-hi amb un certificat electrònic programari."

const val CA_EMISOR = "Emissor: "

const val CA_EN_CARPETA = "en la carpeta"

const val CA_ERROR = "Error"

const val CA_ERROR_PETICION_AUTENTICACION = "S'ha produït un error. No ha estat possible continuar la petició d'autenticació amb Cl@ve Móvil."

const val CA_ERROR_VERIFICAR_CERTIFICADO_ELECTRONICO = "S'ha produït un error en verificar el certificat electrònic. La causa més probable és que el certificat hagi caducat o revocat."

const val CA_ESPECIFIQUE_ARCHIVO_IMPORTAR = "Especifica el fitxer que vols instal·lar"

const val CA_ESTADO = "Estat"

const val CA_ESTADO_TRAMITACION = "Estat de tramitació"

const val CA_ESTADO_TRAMITACION_ACCESO_DECLARANTE = "Pot consultar l'estat de tramitació i accedir a les declaracions presentades del declarant."

/**
 * `{0}` follows `vostre`, so it should be a document name. For example, filling it with `CA_NIF`
 * gives `...amb el vostre DNI/NIE per poder afegir...`.
 */
const val CA_ES_NECESARIO_QUE_ACTUALICE_APP_CLAVE = "Cal que actualitzeu l'APP Cl@ve PIN a la nova versió de l'APP Cl@ve i s'activi amb el vostre {0} per poder afegir el vostre usuari amb Cl@ve Mòbil."

const val CA_ES_NECESARIO_QUE_ACTUALICE_APP_CLAVE_PARA_ACCEDER = "És necessari que actualitzeu l'APP Cl@ve PIN a la nova versió de l'APP Cl@ve i us activeu amb el vostre {0} per poder accedir a Cl@ve Móvil."

const val CA_EXISTE_CERTIFICADO_Y_CONTINUAR_IMPORTACION = "Al seu magatzem de certificats de l'APP ja hi ha aquest certificat. Si vol continuar amb la importació del certificat, elimini el certificat prèviament i torni-ho a intentar."

/**
 * This has three slots: `{0}` is the exercise after `Renda`, `{1}` is the declarant name and `{2}`
 * is the value in parentheses after it. The exercise comes first here, unlike
 * `CA_PRESENTADA_DECLARACION_DECLARANTE`, where it comes last.
 */
const val CA_EXISTE_DECLARACION_PRESENTADA = "S'ha detectat que hi ha alguna declaració de Renda {0} presentada per al declarant {1} ({2})."

const val CA_EXPANDIR = "Augmentar"

const val CA_EXPEDIENTE = "Expedient"

const val CA_FECHA = "Data"

const val CA_FECHA_DE_NACIMIENTO = "Data de naixement"

const val CA_FECHA_DNI = "Data de validesa"

const val CA_FECHA_DNI_NUMERO_SOPORTE = "Data del DNI o núm. de suport"

const val CA_FECHA_HORA = "Calendari, data i hora oficial"

const val CA_FICHERO_GUARDADO = "S'ha desat el fitxer"

/**
 * The `.pfx` and `.p12` extensions are named only in the message text. Nothing in this file checks
 * file types, so the list shown to users and any check elsewhere must be kept in step by hand.
 */
const val CA_FICHERO_NO_PUEDE_IMPORTARSE = "El fitxer seleccionat no es pot importar. Si us plau, seleccioneu un certificat .pfx o .p12."

const val CA_FINES_SOCIALES = "Fins socials:"

const val CA_FIRMADOS = "Signats"

const val CA_FIRMANTE = "Signant"

const val CA_FIRMAR_DOCUMENTO = "Signar document"

const val CA_FIRMAR_ENVIAR_DECLARACION = "Firmar i enviar"

const val CA_FIRST_MAYUS_CONYUGE = "Cònjuge"

const val CA_FORMA_DE_DEVOLUCION = "Forma de devolució"

const val CA_FORMA_DE_INGRESO = "Forma d'ingrés"

const val CA_FORMA_DE_INGRESO_PARA_EL_PRIMER_PLAZO = "Forma d'ingrés pel primer termini"

const val CA_FORMA_DE_INGRESO_PARA_EL_SEGUNDO_PLAZO = "Forma d'ingrés pel segon termini"

const val CA_FRACCIONAMIENTO_EN_PLAZOS = "Fraccionament en terminis"

const val CA_GESTIONAR_DISPOSITIVOS = "Gestionar dispositius"

const val CA_GESTIONAR_MI_USUARIO = "Gestionar el meu usuari"

const val CA_GESTIONAR_MI_USUARIO_WEB = "Gestionar el meu usuari (seu)"

const val CA_GESTIONAR_USUARIO_NAVEGADOR = "Gestió d'usuari de l'aplicació mòbil \"Agencia Tributaria\""

const val CA_GESTIONES = "Gestions"

const val CA_GUARDAR = "Guardar canvis"

const val CA_HASTA_PRONTO = "Fins aviat! Quan ho desitgi pot tornar a accedir a l'APP Agència Tributària"

const val CA_HIJO = "fill"

/**
 * The ordinal labels run from first to fourth child across four constants. There is no entry for a
 * fifth, so the set of labels stops at four.
 */
const val CA_HIJO_CUARTO = "4t Fill"

const val CA_HIJO_PRIMERO = "1r Fill"

const val CA_HIJO_SEGUNDO = "2n Fill"

const val CA_HIJO_TERCERO = "3r Fill"

const val CA_HOLA = "Hola,"

const val CA_HOY = "Avui"

const val CA_HUBO_UN_PROBLEMA_INESPERADO = "Hi va haver un problema inesperat"

const val CA_HUELLA = "Petjada"

const val CA_IBAN = "IBAN"

const val CA_IDENTIFICARME = "Identificar-me"

const val CA_IDENTIFICAR_AL_CONYUGE = "Identificar el cònjuge"

const val CA_IDENTIFICAR_AL_HIJO = "Identificar el fill"

/**
 * The trailing space in the literal lets text be appended straight after `usuari`. Concatenating a
 * name therefore gives `Identificar usuari ` followed by that name.
 */
const val CA_IDENTIFICAR_USUARIO = "Identificar usuari "

const val CA_IDENTIFICAR_USUARIO_TITULAR = "Identificar usuari titular"

/**
 * The sentence ends with `amb`, so it is incomplete on its own. It reads as a heading whose
 * options, the identification methods, follow it.
 */
const val CA_IDENTIFICATE = "Identifica't com a usuari titular del dispositiu mòbil amb"

const val CA_IDENTIFICATE_CON = "Identificar amb"

/**
 * `{0}` comes after `DNI` and the text ends with `amb`. For example, filling it with a number
 * gives `Identifica el DNI` plus that number plus `amb`, to be followed by the method choices.
 */
const val CA_IDENTIFICA_AL_DNI = "Identifica el DNI {0} amb"

const val CA_IDIOMA_APLICACION = "Idioma de l'aplicació"

/**
 * The text ends with the preposition `a` and no trailing space. Any language name added after it
 * needs its own leading space.
 */
const val CA_IDIOMA_CAMBIADO = "S'ha canviat correctament l'idioma a"

const val CA_ID_DISPOSITIVO = "ID dispositiu"

const val CA_IGLESIA_CATOLICA = "Església Catòlica:"

const val CA_IMPORTANTE = "IMPORTANT:"

const val CA_IMPORTE_DEL_PRIMER_PLAZO = "Import del primer termini"

const val CA_IMPORTE_DEL_SEGUNDO_PLAZO = "Import del segon termini"

const val CA_INCLUIR_CUENTA_BANCARIA = "INCLOURE COMPTE BANCARI"

const val CA_INCLUIR_CUENTA_BANCARIA_INFO = "Per poder presentar la declaració de renda, ha d'incloure el compte bancari i guardar els canvis."

const val CA_INDICAR_NUEVA_DECLARACION_CONTINUAR_SESION =
    "Indiqui si vol començar una declaració nova que permeti calcular la declaració més favorable o continuar amb la sessió de treball guardada prèviament en la qual només va calcular la declaració individual."

const val CA_INDIQUE_SI_DESEA_SOLICITAR_CALCULO_INDIVIDUAL = "Indique si vol sol·licitar el càlcul de la declaració individual del declarant o continuar a Renda WEB."

const val CA_INFORMACION = "Informació"

/**
 * This long legal notice cites articles and a regulation by number and ends by pointing to `el
 * següent enllaç`. The link itself is not part of this string, so it must be provided separately
 * wherever the text is shown.
 */
const val CA_INFORMACION_LEGAL_TTO_DATOS_PERSONALES =
    "D'acord amb l'Art. 13 del Reglament (UE) 2016/679 del Parlament Europeu i del Consell de 27 d'abril de 2016 i l'article 11 de la Llei Orgànica 3/2018, de 5 de desembre, de Protecció de Dades Personals i garantia dels drets digitals, s'informa que les dades personals que facilitarà seran tractades per l'Agència Estatal d'Administració Tributària amb la finalitat de l'aplicació efectiva del sistema tributari estatal i duaner. Podrà trobar més informació sobre els possibles tractaments i el procediment per exercir els drets establerts als articles 15 a 22 del reglament en el següent enllaç."

const val CA_INFORMACION_TTO_DATOS_PERSONALES = "Informació sobre el tractament de dades personals"

const val CA_INICIAR_SESION = "Iniciar sessió"

const val CA_INICIE_SESION_TITULAR = "Per seguretat, per iniciar sessió amb aquest usuari cal que abans inicieu sessió amb l'usuari titular del dispositiu."

const val CA_INSTALAR_APP_CLAVE = "Instal·lar APP Cl@ve"

const val CA_INSTALAR_CERTIFICADO = "Insta·lar certificat"

const val CA_INSTALA_CERTIFICADO_EN_LA_APP = "Instal·li en l'APP Agencia Tributaria el certificat electrònic amb el qual vol accedir-hi"

const val CA_INSTALA_UN_CERTIFICADO_ELECTRONICO = "Instal·li en l'APP Agencia Tributaria un certificat electrònic"

const val CA_INSTALE_APP_CLAVE_DESDE_EL_MARKET = "Instal·leu l'APP Cl@ve des del market d'aplicacions per a dispositius mòbils."

const val CA_INSTALE_LA_APP_CLAVE = "Instal·leu l'APP Cl@ve des del market d'aplicacions per a dispositius mòbils."

const val CA_INTRODUCE_CONTRASENIA_DNIE = "Introdueixi la contrasenya del DNIe."

const val CA_INTRODUCE_EL_CAN = "Introduir CAN"

/**
 * The digit count is given only as a description (`generalment, té 6 dígits`). The text makes no
 * hard rule, so it stays correct if CAN lengths vary.
 */
const val CA_INTRODUCE_EL_CAN_NUMERO_ACCESO = "Introdueixi el CAN (número d'accés a la targeta) que es troba a la part inferior dreta de l'anvers del DNIe i, generalment, té 6 dígits."

const val CA_INTRODUCIR_PIN = "Introduir PIN"

const val CA_IR_A_AJUSTES = "Anar a ajustaments"

const val CA_IR_A_CARTERA_DE_USUARIOS = "Anar a la cartera d'usuaris"

const val CA_LEER_DNIE = "Llegir DNIe"

/**
 * The trailing period and space allow a further phrase to be appended directly, for example a
 * retry count or a progress note.
 */
const val CA_LEYENDO_DNIE = "Llegint DNIe. "

const val CA_LIMITES_USUARIOS_DISPOSITIVOS = "Nombre màxim d'usuaris i dispositius actius d'un usuari"

const val CA_LOGO_AGENCIA_TRIBUTARIA = "Logotip Agència Tributària"

const val CA_LOGO_CLAVE = "Logo Clave"

const val CA_LO_HARE_EN_OTRO_MOMENTO = "Ho faré en un altre moment"

const val CA_MANTEN_PEGADO_DNI_TODO_EL_PROCESO =
    "Mantingui enganxat el DNI durant tot el procés, inclòs el pas d'introduir la seva contrasenya, fins que s'indiqui el resultat del procés."

const val CA_MARCAR_TODOS_COMO_LEIDOS = "Marcar-los tots com a llegits"

const val CA_MARKET_DE_APLICACIONES = "Market d'aplicacions"

const val CA_MAS_FAVORABLE = "MÉS FAVORABLE"

const val CA_MAS_INFORMACION = "Més informació"

const val CA_MAS_OPCIONES = "Més opcions"

const val CA_MENSAJE_ACCEDER_CERTIFICADO_DNI_ELECTRONICO = "Per continuar heu d'accedir amb el certificat electrònic o DNI electrònic."

const val CA_MENSAJE_AJUSTES_AVISOS_PERSONALES = "Dispositius mòbils on es troba identificat el seu usuari ({0}) i on rebrà els avisos personals"

const val CA_MENSAJE_APORTAR_INFORMACION_WEB = "Per poder presentar la declaració, heu d'aportar informació addicional a través de Renda Web."

const val CA_MENSAJE_AVISOS_ELIMINADOS_CORRECTAMENTE = "S'han eliminat correctament els avisos"

/**
 * `{0}` is a count, and the noun is plural. For a count of 3 the result is `Té 3 avisos sense
 * llegir`. `CA_MENSAJE_UN_AVISO_PENDIENTE` holds the singular form, since filling 1 here would
 * keep the plural wording.
 */
const val CA_MENSAJE_AVISOS_PENDIENTES = "Té {0} avisos sense llegir"

const val CA_MENSAJE_AVISO_ELIMINADO_CORRECTAMENTE = "S'ha eliminat correctament l'avís"

const val CA_MENSAJE_CARTERA_ACTIVA_DISPOSITIVO = "Recordi que només pot estar activat un dispositiu per a un usuari."

const val CA_MENSAJE_CARTERA_LOCAL = "Gestionar els dispositius mòbils i les carteres d'usuaris en què es troba identificat l'usuari."

const val CA_MENSAJE_CARTERA_MAS_INFO = "Pot accedir a més informació sobre el dispositiu actiu i els usuaris."

const val CA_MENSAJE_CASILLA_VACIA = "La casella no pot estar buida"

const val CA_MENSAJE_CERRAR_SESION = "Està segur que vol tancar la sessió?"

const val CA_MENSAJE_CERRAR_SESION_USUARIO = "Està a punt de tancar la sessió amb l'usuari {0}"

const val CA_MENSAJE_CODIGO_VERIFICACION = "El codi de verificació (CSV) de la declaració que ha presentat és:"

const val CA_MENSAJE_COMUNICAR_INCIDENCIA = "Si us plau, intenteu-ho de nou o comuniqueu-ho al nostre suport per poder atendre'l."

const val CA_MENSAJE_CONFIGURACION_NOTIFICACIONES_PUSH =
    "Per poder rebre les notificacions push amb els avisos de novetats i personals en el dispositiu, comprovi els ajustaments configurats per a aquesta aplicació."

const val CA_MENSAJE_CONSULTAR_ESTADO_RENTA_WEB = "Disposa de més d'una declaració en l'exercici actual. Per a la consulta de l'estat de tramitació ha d'anar a Renda Web"

const val CA_MENSAJE_CONTINUAR_RENTA_WEB = "Si vol fer una declaració complementària hauria de continuar a Renda Web."

/**
 * The five-digit rule appears here and again in `CA_ULTIMOS_5_DIGITOS_DEL_IBAN` and
 * `CA_MENSAJE_IBAN_VACIO`. Each is a separate literal, so changing the count means editing all
 * three.
 */
const val CA_MENSAJE_CUENTA_BANCARIA = "Últims 5 dígits del compte bancari en què figuri com a titular"

const val CA_MENSAJE_CUENTA_BANCARIA_VACIA = "El compte bancari no pot estar buit"

const val CA_MENSAJE_DECLARACIONES_PRESENTADAS = "Aquestes són les declaracions que ja ha presentat en l'exercici {0}:"

const val CA_MENSAJE_DESACTIVAR_DISPOSITIVO =
    "Si desactiveu aquest dispositiu, s'eliminarà la informació d'usuaris i avisos d'aquest dispositiu. N'esteu segur?"

const val CA_MENSAJE_DESBLOQUEAR_DISPOSITIVO = "Desbloquegi el seu dispositiu per accedir a l'APP Agència Tributària"

const val CA_MENSAJE_DISPOSITIVO_ACTIVADO_CON_NOMBRE = "S'ha activat aquest dispositiu de {0}"

const val CA_MENSAJE_DISPOSITIVO_ACTIVADO_OTRO_DISPOSITIVO = "Si tenia un altre dispositiu actiu, s'ha desactivat."

const val CA_MENSAJE_DISPOSITIVO_ACTIVADO_RECUPERAR_USUARIOS = "Si tenia usuaris i avisos prèviament, s'han recuperat en aquest dispositiu."

/**
 * `{0}` is the holder's name and `{1}` is placed after `DNI/NIE` inside the parentheses. Passing
 * them in reverse order would print the identifier where the name belongs.
 */
const val CA_MENSAJE_DISPOSITIVO_ACTIVADO_TITULAR =
    "S'ha activat aquest dispositiu amb la cartera d'usuaris del titular {0} (DNI/NIE {1}). Si teníeu usuaris i avisos en la cartera, s'han recuperat."

const val CA_MENSAJE_ELIMINAR_AVISO = "Eliminarà d'aquest dispositiu l'avís."

const val CA_MENSAJE_ELIMINAR_AVISOS = "Eliminarà d'aquest dispositiu els avisos."

/**
 * Here `{0}` is the user and `{1}` is the device. The text is phrased as a question for a
 * confirmation dialog.
 */
const val CA_MENSAJE_ELIMINAR_DISPOSITIVO = "Voleu eliminar l'usuari {0} del dispositiu {1}?"

const val CA_MENSAJE_ELIMINAR_USUARIO = "Eliminarà d'aquest dispositiu l'usuari"

const val CA_MENSAJE_ELIMINAR_USUARIO_DEL_TITULAR = "Voleu eliminar l'usuari {0} de la cartera d'usuaris del titular {1}?"

/**
 * The literal ends with `acabat a ` and a trailing space, so the last digits of the phone number
 * are appended after it. `CA_MENSAJE_ENVIADO_SMS` has the same ending for the first send.
 */
const val CA_MENSAJE_ENVIADO_OTRO_SMS = "Enviat SMS amb un altre PIN al número de telèfon acabat a "

const val CA_MENSAJE_ENVIADO_SMS = "Enviat SMS amb el PIN al número de telèfon acabat a "

/**
 * The required length of 24 characters is fixed in the message. It is descriptive only, so any
 * length check done elsewhere must agree with this number by hand.
 */
const val CA_MENSAJE_ERROR_CUENTA_ESPANOLA = "El compte bancari ha de ser espanyol i contenir 24 caràcters"

const val CA_MENSAJE_ERROR_DISPOSITIVO_NO_ACTIVO = "Aquest dispositiu mòbil no és el que està activat per a l'usuari {0} ({1})."

/**
 * The quoted choices `RENOVAR` and `HO FARÉ EN UN ALTRE MOMENT` are typed in capitals inside the
 * text. They do not track `CA_RENOVAR` or `CA_LO_HARE_EN_OTRO_MOMENTO` if those labels change.
 */
const val CA_MENSAJE_ERROR_NUMERO_DE_REFERENCIA_TITULAR_CADUCADO =
    "El número de referència de l'usuari {0} del dispositiu actiu està caducat. Podeu seleccionar RENOVAR per obtenir un nou número de referència o en HO FARÉ EN UN ALTRE MOMENT per seleccionar un altre usuari."

const val CA_MENSAJE_ERROR_NUMERO_DE_REFERENCIA_TITULAR_ERRONEO =
    "El dispositiu per a la cartera d'usuaris del titular {0} (DNI/NIE {1}) s'ha desactivat. El motiu és que lusuari titular té un número de referència erroni en aquest dispositiu."

const val CA_MENSAJE_EXPLICACION_FECHA = "Data de validesa del seu DNI (o Data d'Expedició si és un DNI permanent)"

const val CA_MENSAJE_FECHA_VACIA = "La data no pot estar buida"

/**
 * The sample format `0000,00` uses a comma as the decimal separator. It shows four digits before
 * it and two after it.
 */
const val CA_MENSAJE_FORMATO_INCORRECTO = "El format de la casella no és correcte. El format correcte és 0000,00"

const val CA_MENSAJE_HABILITAR_USUARIO = "Per habilitar l'usuari, heu d'iniciar sessió amb el titular de la cartera d'usuaris i renovar-ne el número de referència"

const val CA_MENSAJE_HACER_INGRESO = "Recordeu que després de presentar la declaració heu d'acudir a una entitat financera per fer l'ingrés en termini."

const val CA_MENSAJE_IBAN_INCOMPLETO = "El nombre de dígits de l'IBAN no és correcte"

const val CA_MENSAJE_IBAN_VACIO = "Els 5 últims dígits de l'IBAN no poden estar buits"

const val CA_MENSAJE_IDENTIFICADO_CORRECTAMENTE_USUARIO = "S'ha afegit l'usuari {0}"

const val CA_MENSAJE_INICIO_SESION = "Iniciarà sessió amb aquest usuari"

const val CA_MENSAJE_INTENTAR_MAS_TARDE = "Revisi els ajustaments de connexió o esperi que hi hagi cobertura."

const val CA_MENSAJE_MOTIVO_ERROR_DISPOSITIVO_NO_ACTIVO =
    "El motiu és que ha activat un altre dispositiu mòbil o ha desactivat aquest dispositiu des de la gestió disponible a la Seu Electrònica de l'Agència Tributària."

const val CA_MENSAJE_NIF_INCORRECTO = "Introdueixi un DNI/NIE vàlid"

const val CA_MENSAJE_NIF_VACIO = "El DNI/NIE no pot estar buit"

const val CA_MENSAJE_NO_IDENTIFICADO = "Per accedir a aquesta funcionalitat heu d'identificar-vos amb un usuari. Voleu iniciar sessió?"

/**
 * The text names `RENOVAR` and `CANCEL·LAR` as typed words. `CA_MSG_NUMERO_DE_REFERENCIA_CADUCADO`
 * is the same message with a `{0}` user name added.
 */
const val CA_MENSAJE_NUMERO_DE_REFERENCIA_CADUCADO = "El número de referència està caducat. Feu clic a RENOVAR per obtenir un nou número de referència oa CANCEL·LAR per fer-lo més endavant."

const val CA_MENSAJE_NUMERO_DE_REFERENCIA_INCOMPLETO = "El nombre de caràcters del número de referència no és correcte"

const val CA_MENSAJE_NUMERO_DE_REFERENCIA_INCORRECTO = "Introduïu un número de referència correcte"

const val CA_MENSAJE_NUMERO_DE_REFERENCIA_TITULAR_CADUCADO =
    "El número de referència del titular de la cartera està caducat. Podeu renovar-la iniciant sessió amb l'usuari des de la cartera d'usuaris (recomanat) o podeu desactivar el dispositiu per a aquest titular (s'eliminaran els usuaris i avisos d'aquest dispositiu)."

const val CA_MENSAJE_NUMERO_DE_REFERENCIA_USUARIO_INCORRECTO = "El número de referència de l'usuari {0} és incorrecte. s'ha eliminat l'usuari de l'APP."

const val CA_MENSAJE_NUMERO_DE_REFERENCIA_VACIO = "El número de referència no pot estar buit"

const val CA_MENSAJE_OBTENER_FECHA_DNI = "Com obtenir la data de validesa del vostre DNI (o la data d'expedició si és un DNI permanent)?"

const val CA_MENSAJE_OBTENER_FECHA_NIE = "Com obtenir el número de suport del NIE?"

const val CA_MENSAJE_OPCIONES_ALTA_AVISOS =
    "Per rebre avisos de novetats de l'Agència Tributària, pot seleccionar les categories de continguts que li interessin.\n\nLa categoria \"Anàlisi\" inclou articles i documents d'anàlisi i d'opinió, comunicats i criteris, en una varietat de temes en matèria tributària i duanera."

const val CA_MENSAJE_OTRO_DISPOSITIVO = "Si voleu accedir a la vostra declaració en un altre dispositiu es recomana utilitzar aquest número de referència."

const val CA_MENSAJE_PAGAR_FUERA_DE_PLAZO =
    "Si presenteu la declaració fora de termini haureu de pagar el mateix dia de la presentació per evitar que, a més del recàrrec per presentació fora de termini, se us exigeixi un altre recàrrec per no ingressar el mateix dia de la presentació."

const val CA_MENSAJE_PERFILES = "Seleccioni un usuari per accedir als avisos personals"

const val CA_MENSAJE_PIN_EN_APP = "El PIN sol·licitat està disponible en l'APP de Cl@vePIN"

const val CA_MENSAJE_PIN_INCOMPLETO = "El nombre de caràcters del PIN no és correcte"

/**
 * The `****` is literal text, not a placeholder. It is shown exactly as written, and nothing is
 * substituted into it.
 */
const val CA_MENSAJE_PIN_SMS = "Se li ha enviat un SMS amb el PIN sollicitat al número de mòbil acabat en ****"

const val CA_MENSAJE_PIN_VACIO = "El PIN no pot estar buit"

const val CA_MENSAJE_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO =
    "Quan accedeix a l'aplicació per a dispositius mòbils \"Agencia Tributaria\", manifesta que ha llegit i accepta la política de privacitat i els termes del servei."

/**
 * The text contains HTML: `<br />` line breaks and a `<b>` span around the last four values. It
 * must be rendered as HTML or the tags appear literally. There are six slots in pairs: `{0} ({1})`
 * is the filer, `{2} ({3})` and `{4} ({5})` are the two people the declaration covers.
 */
const val CA_MENSAJE_PRESENTAR_DECLARACION_CONJUNTA =
    "{0} ({1})<br /><br />està a punt de presentar la declaració de la renda<br /><br />en nom de <b>{2} ({3}) i de {4} ({5})</b>, n'està segur?"

/**
 * `{0}` comes after `Codi d'error:` and `{1}` after `Data:`, both inside the closing square
 * brackets. Everything before them, including the contact address, is fixed text.
 */
const val CA_MENSAJE_PROBLEMA_REINTENTAR = "Hi ha hagut un problema inesperat. Si us plau, torni a intentar-ho més tard o escrigui a soporteapp@correo.selbezo.es [Codi d'error: {0} Data: {1}]"

const val CA_MENSAJE_RECORDAR_RENOVAR_NUMERO_DE_REFERENCIA_TITULAR =
    "Recordeu que en aquest dispositiu no podreu fer canvis sobre els usuaris ni iniciar sessió fins que no hàgiu renovat el número de referència de l'usuari del dispositiu actiu."

const val CA_MENSAJE_RECUPERAR_ACTIVANDO_ESTE_DISPOSITIVO =
    "Pot recuperar els seus usuaris i avisos activant qualsevol dispositiu mòbil i identificant amb Cl@ve PIN o amb un certificat electrònic el primer usuari."

const val CA_MENSAJE_SEGURIDAD_HABILITAR_USUARIO =
    "Per seguretat, per habilitar l'usuari heu d'iniciar sessió amb l'usuari {0} del dispositiu actiu i renovar el vostre número de referència."

const val CA_MENSAJE_SERVICIO_NO_DISPONIBLE = "El servei a què esteu intentant accedir no està disponible en aquests moments. Si us plau, intenteu-ho més tard."

const val CA_MENSAJE_SESION_CADUCADA = "Per seguretat, la sessió ha expirat després d'un temps d'inactivitat. Si us plau, torneu-ho a intentar."

/**
 * This has four ordered slots: `{0}` the day, `{1}` the time, `{2}` the declarant name and `{3}`
 * the value in parentheses.
 */
const val CA_MENSAJE_SES_PREVIA_DETECTADA = "S'ha detectat que hi ha una sessió de treball guardada el dia {0} a les {1} i per al declarant {2} ({3})"

const val CA_MENSAJE_SIN_AVISOS = "No hi ha avisos per mostrar"

const val CA_MENSAJE_SIN_INTERNET = "No té connexió a Internet"

const val CA_MENSAJE_SIN_OBLIGACION_DE_PRESENTAR = "Segons les dades que ens consten, no té l'obligació de presentar la renda {0}."

const val CA_MENSAJE_SIN_OBLIGACION_DE_PRESENTAR_ACTUAL = "Segons les dades que ens consten, no té l'obligació de presentar la declaració de la renda."

const val CA_MENSAJE_SIN_PERFILES = "Afegeixi algun usuari per accedir als avisos personals"

/**
 * The text ends with `\n\n`, and `CA_MENSAJE_SIN_USUARIOS_IDENTIFICADOS2` continues it. Joined in
 * that order, the two give a blank line between the statement and the instruction.
 */
const val CA_MENSAJE_SIN_USUARIOS_IDENTIFICADOS1 = "Actualment no té cap usuari identificat en aquest dispositiu.\n\n"

const val CA_MENSAJE_SIN_USUARIOS_IDENTIFICADOS2 =
    "Afegeixi el primer usuari amb Cl@ve PIN o amb un certificat electrònic per activar aquest dispositiu i recuperar els usuaris i avisos que tenia prèviament aquest usuari."

const val CA_MENSAJE_SOPORTE_VACIA = "El número de suport no pot estar buit"

const val CA_MENSAJE_SUSCRIBIR = "S'hi pot subscriure per rebre avisos de novetats en aquest dispositiu"

const val CA_MENSAJE_SUSCRIBIR_OTRAS = "Té disponibles altres subscripcions d'avisos de novetats"

const val CA_MENSAJE_SUSCRIPCION_MODIFICADA = "Subscripció modificada correctament."

const val CA_MENSAJE_UN_AVISO_PENDIENTE = "Té 1 avís sense llegir"

const val CA_MENSAJE_USUARIO_ELIMINADO =
    "S'ha eliminat l'usuari {0} d'aquest dispositiu. Tingueu en compte que el número de referència utilitzat per a la seva identificació o obtingut mitjançant aquesta APP continua sent vàlid."

const val CA_MENSAJE_USUARIO_ELIMINADO_CARTERA = "S'ha eliminat l'usuari {0} de la cartera amb titular {1}"

const val CA_MENSAJE_USUARIO_ELIMINADO_DISPOSITIVO = "S'ha eliminat l'usuari {0} del dispositiu {1}"

const val CA_MENSAJE_VARIACION_DATOS = "Li comuniquem que qualsevol variació de les seves dades personals l'any {0} ha de ser comunicada a través de Renda Web."

const val CA_MENSAJE_VARIACION_DATOS_EJERCICIO_ACTUAL = "L'informem que qualsevol variació de les seves dades personals en aquest exercici fiscal s'ha de comunicar a través de Renda WEB."

const val CA_MENSAJE_WALLET_DISPOSITIVO_DESACTIVADO =
    "S'ha desactivat el dispositiu per a la cartera d'usuaris del titular {0}.\nRecordeu que podeu tornar a recuperar aquesta informació en qualsevol dispositiu mòbil identificant l'usuari titular i activant el dispositiu."

const val CA_MIS_CERTIFICADOS_ELECTRONICOS = "Els meus certificats electrònics"

const val CA_MIS_DATOS_CENSALES = "Les meves dades censals"

const val CA_MIS_FIRMAS_PENDIENTES = "Les meves signatures pendents"

const val CA_MIS_NOTIFICACIONES = "Les meves notificacions"

const val CA_MODIFICAR_DECLARACION_WEB = "Modificar a Renda WEB"

/**
 * This is the same message as `CA_MENSAJE_NUMERO_DE_REFERENCIA_CADUCADO` with a `{0}` user name
 * after `usuari`, for when the affected user must be named.
 */
const val CA_MSG_NUMERO_DE_REFERENCIA_CADUCADO = "El número de referència de l'usuari {0} està caducat. Feu clic a RENOVAR per obtenir un nou número de referència oa CANCEL·LAR per fer-lo en un altre moment."

const val CA_NEGATIVA = "Negativa"

const val CA_NFC_DEL_DNIE = "NFC DEL DNIe"

/**
 * The minimum Android version appears only in the wording. Nothing in this file connects the text
 * to the check that decides when it is shown.
 */
const val CA_NFC_VERSION_ANDROID_MINIMA_VERSION =
    "Per accedir per NFC utilitzant el DNI electrònic cal que el seu dispositiu mòbil tingui una versió d'Android 10 o superior. Si no pot actualitzar la seva versió, pot accedir mitjançant un certificat electrònic de programari."

const val CA_NIE_SIN_PUNTOS = "NIE"

const val CA_NIF = "DNI/NIE"

const val CA_NO = "No"

const val CA_NOTA = "Nota"

const val CA_NOTIFICACIONES_PUSH = "Notificacions automàtiques"

const val CA_NO_ACTIVO_EN_APP_CLAVE = "No actiu a APP Cl@ve"

const val CA_NO_CANCELAR = "NO, LA VULL CANCEL·LAR"

const val CA_NO_EXISTE_AVISO_CATEGORIA = "No hi ha cap avís a l'aplicació per a aquesta categoria"

const val CA_NO_HA_PRESENTADO_DECLARACION_EJERCICIO = "No heu presentat la declaració en l'exercici {0}."

/**
 * `{0}` is placed inside the parentheses, directly after two fixed letters and with no space. The
 * value therefore has to be exactly the part that follows them.
 */
const val CA_NO_HA_SIDO_POSIBLE_UNIRSE_VIDEOASISTENCIA =
    "No ha estat possible unir-se a la videoassistència. Si us plau, torneu-ho a provar (ZO{0})"

const val CA_NO_OBLIGADO = "Li recordem que no està obligat a presentar la declaració de la renda en aquest exercici. N'està segur?"

const val CA_NO_OBLIGADO_UPP = "NO OBLIGAT"

const val CA_NO_POSIBLE_CONTINUAR_PETICION_DE_AUTENTICACION = "No ha estat possible continuar la petició d'autenticació amb Cl@ve Móvil. Ho sentim però vostè no compleix els requisits per poder accedir al servei. Si us plau, poseu-vos en contacte amb el nostre servei d'assistència tècnica."

const val CA_NO_PUEDE_POR_FAVOR_ESPERE = "No pot? Si us plau, espereu uns segons."

const val CA_NO_REGISTRADO_EN_CLAVE = "No registrat a Cl@ve"

const val CA_NO_RETIRES_EL_DNI_NI_MUEVAS = "No retiri el DNI ni mogui el mòbil fins que no s'hagi completat el procés."

const val CA_NO_SE_HA_PODIDO_LEER_CORRECTAMENTE_DNIE = "No s'ha pogut llegir correctament el DNIe. Si us plau, torni-ho a intentar."

const val CA_NO_TENGO_NUMERO_DE_REFERENCIA = "No tinc número de referència"

const val CA_NO_TIENES_DOCUMENTOS_FIRMADOS = "No tens documents signats"

const val CA_NO_TIENES_DOCUMENTOS_PENDIENTES_DE_FIRMA = "No tens documents pendents de signatura"

const val CA_NO_TIENE_ACTIVADA_APP_CLAVE = "No teniu activada l'APP Cl@veu. Instal·leu l'APP Cl@veu i activeu-vos amb el vostre DNI/NIE per continuar."

const val CA_NO_VOLVER_A_MOSTRAR = "No tornar a mostrar"

const val CA_NUEVA_DECLARACION = "NOVA DECLARACIÓ"

const val CA_NUMERO_COMPILACION = "Número de compilació"

const val CA_NUMERO_DE_REFERENCIA = "Número de referència"

const val CA_NUMERO_DE_REFERENCIA_CADUCADO = "El número de referència està caducat"

const val CA_NUMERO_DE_SOPORTE = "Núm. de suport"

const val CA_OBTENER_NUMERO_DE_REFERENCIA = "Obtenir número de referència"

const val CA_OBTENER_NUMERO_DE_REFERENCIA_CON = "Obtenir número de referència amb"

const val CA_OBTENER_PIN = "Obtenir PIN"

const val CA_ORGANO_GESTOR = "Òrgan gestor"

const val CA_OTRAS_NOVEDADES = "Altres novetats"

const val CA_O_BIEN = "O bé"

const val CA_PAGO_FRACCIONADO = "Pagament fraccionat"

const val CA_PAGO_NO_FRACCIONADO = "Pagament no fraccionat"

const val CA_PALABRA_ERROR = "Error"

const val CA_PARA_ACCEDER_AL_PIN = "Per rebre el seu PIN, es recomana que instal·li i activi l'aplicació Cl@ve PIN. Si no té l'APP instal·lada, esperi si us plau."

const val CA_PARA_ACCEDER_DEBES_INICIAR_SESION = "Per accedir-hi cal iniciar sessió amb un usuari de l'APP"

const val CA_PARA_ACCEDER_INICIAR_SESION_CON_USUARIO_APP = "Per accedir heu d'iniciar la sessió amb un usuari de l'APP."

/**
 * `{0}` sits in the square brackets after `Codi d'error:`. Unlike
 * `CA_MENSAJE_PROBLEMA_REINTENTAR`, there is no second slot for a date.
 */
const val CA_PARA_CONTINUAR_SE_VA_A_REINICIAR_LA_TRAMITACION = "Per continuar es reiniciarà la tramitació de l'esborrany/declaració. Si us plau, torneu-ho a provar i en cas de persistir aquest avís escriviu a soportapp@correo.selbezo.es [Codi d'error: {0}]."

const val CA_PARA_FINALIZAR_LA_FIRMA = "Per finalitzar la signatura del document marca \"Conforme\" i prem a \"FIRMAR DOCUMENT\""

const val CA_PARA_PODER_CONTINUAR = "Per poder continuar amb la signatura del document has de marcar \"Conforme\"."

/**
 * The step titles run from `PAS 1` to `PAS 4` across four constants, in capitals. Their order
 * comes only from the numbers in the text, not from any list structure.
 */
const val CA_PASO_1_ACTIVA_NFC = "PAS 1. ACTIVI NFC"

const val CA_PASO_2_NUMERO_CAN = "PAS 2. NÚMERO CAN"

const val CA_PASO_3_PEGA_EL_DNI = "PAS 3. ENGANXI EL DNI AL MÒBIL"

const val CA_PASO_4_INTRODUCE_CONTRASENIA = "PAS 4. INTRODUEIXI LA CONTRASENYA"

/**
 * The three numbered steps `1.`, `2.` and `3.` are spread over constants sorted by name rather
 * than by step, so `CA_PASO_UNO_ACCEDER_DIRECTAMENTE` appears last in the file.
 * `CA_STEPS_ACCEDE_CLAVE_MOVIL` holds a combined wording of a similar sequence.
 */
const val CA_PASO_DOS_CONFIRME_AUTENTICACION = "2. Confirmeu la petició d'autenticació a l'APP."

const val CA_PASO_TRES_NO_CIERRE_ESTA_PANTALLA = "3. No tanqueu aquesta pantalla, en uns segons se us redigi automàticament."

const val CA_PASO_UNO_ACCEDER_DIRECTAMENTE = "1. Premeu per accedir directament amb l'APP."

const val CA_PENDIENTES = "Arravades"

/**
 * The five-minute limit is stated in the text only. It must match the actual timeout by hand,
 * because nothing here reads that value.
 */
const val CA_PETICION_DE_AUTENTICACION_CADUCADA =
    "La petició d'autenticació amb Cl@ve Móvil ha caducat. Han transcorregut més de 5 minuts des que la va sol·licitar. Si ho desitja, pot sol·licitar una altra petició d'autenticació amb Cl@ve Móvil."

const val CA_PIN = "PIN"

const val CA_POLITICA_DE_PRIVACIDAD = "Política de privacitat"

const val CA_POLITICA_LINGUISTICA = "Política lingüística"

const val CA_POLITICA_PRIVACIDAD_Y_TERMINOS_SERVICIO = "Política de privacitat i termes del servei"

const val CA_PORTAFIRMAS = "Portafirmes"

const val CA_POR_FAVOR_HABILITA_NFC = "Si us plau, habiliti la tecnologia NFC al dispositiu mòbil i torni-ho a intentar. Generalment es troba en els ajustaments del dispositiu mòbil."

const val CA_POR_SU_SEGURIDAD_PROTEJA = "Per la seva seguretat, és necessari que protegeixi el seu dispositiu activant el bloqueig de pantalla (PIN, patró, empremta, facial, etc.). Pot fer-ho des de la configuració del dispositiu."

const val CA_PREGUNTA_CERRAR_SESION = "Vol tancar la sessió?"

const val CA_PRESENTACION_DECLARACION = "Presentació declaració"

const val CA_PRESENTACION_REALIZADA_CON_EXITO = "La presentació s'ha fet correctament"

const val CA_PRESENTACION_REALIZADA_CORRECTAMENTE = "Presentació realitzada correctament"

/**
 * This has four slots: `{0}` is a relation word in lowercase after `el`, such as `CA_CONYUGE` or
 * `CA_HIJO`. Then come `{1}` and `{2}` in name-and-parentheses form, and `{3}` is the exercise
 * after `Renda`.
 */
const val CA_PRESENTADA_DECLARACION_CONYUGE_HIJO = "S'ha detectat que el {0} {1} ({2}) ja ha presentat alguna declaració de Renda {3}."

/**
 * The literal starts with `\n`, so it is meant to be appended after another message and begins on
 * a new line. On its own it would show a leading empty line.
 */
const val CA_PRESENTADA_DECLARACION_CONYUGE_HIJO_CONTINUA_SESION = "\nPodeu continuar amb la sessió de treball del declarant guardada prèviament."

const val CA_PRESENTADA_DECLARACION_DECLARANTE = "S'ha detectat que el declarant {0} ({1}) ja ha presentat alguna declaració de Renda {2}."

/**
 * This has the same leading `\n` as the declarant follow-up. It reads as the continuation of
 * `CA_PRESENTADA_DECLARACION_DECLARANTE`.
 */
const val CA_PRESENTADA_DECLARACION_DECLARANTE_CONSULTA_Y_ACCESO = "\nPot consultar l'estat de tramitació i accedir a les declaracions presentades del declarant."

const val CA_PRESENTAR_COMPLEMENTARIA = "Presentar Complementària"

const val CA_PRESENTAR_DECLARACION = "Presentar declaració"

const val CA_PRESENTAR_DECLARACION_CONFIRMACION_MSG = "Presentarà la declaració. N'està segur?"

const val CA_PRESENTAR_DECLARACION_INFO_ADICIONAL_WEB = "Per poder presentar la seva declaració de la renda de l'exercici {0}, ha d'aportar informació addicional a través de Renda WEB."

const val CA_PREVISUALIZAR_PDF = "Vista prèvia PDF"

const val CA_PRIMER_PAGO_FRACCIONADO = "Primer pagament fraccionat:"

const val CA_PRIMER_PLAZO = "Primer termini:"

const val CA_PROBLEMA_VERIFICAR_PASSWORD = "Hi ha hagut un problema. Si us plau, verifiqui que la contrasenya que ha introduït és la correcta per a aquest certificat i torni-ho a intentar."

const val CA_PROCEDIMIENTO = "Procediment"

const val CA_PUEDES_ACCEDER_MEDIANTE_CERT_NFC = "Pots accedir mitjançant certificat electrònic programari importat a l'APP o per NFC utilitzant el DNI electrònic"

const val CA_PUEDES_OBTENER_EL_NUMERO_DE_REFERENCIA = "Podeu obtenir el número de referència del cònjuge afegint el vostre usuari a l'APP i tornant a accedir a la tramitació de l'esborrany/declaració."

const val CA_PUEDES_SOLICITAR_EXPEDICION = "Si no té un DNI electrònic, pot sol·licitar l'expedició d'un DNI nou per substituir el model de document d'identitat que mancava de certificats electrònics en una oficina d'expedició del DNI."

const val CA_PUEDE_IDENTIFICAR_CONYUGE_ANADIENDO = "Pot identificar el cònjuge {0} afegint el seu usuari (recomanat) o amb Cl@ve PIN. Com el vol identificar?"

const val CA_PUEDE_IDENTIFICAR_HIJO_ANADIENDO = "Pot identificar el fill {0} afegint el seu usuari (recomanat) o amb Cl@ve PIN. Com el vol identificar?"

/**
 * The trailing space in `Queden ` and the leading space in `CA_REINTENTOS` let a count go between
 * them. With 3 the result is `Queden 3 reintents.`. `CA_QUEDA_UN_REINTENTO` covers a count of one
 * with its own singular sentence.
 */
const val CA_QUEDA = "Queden "

const val CA_QUEDA_UN_REINTENTO = "Queda 1 intent"

const val CA_RATIFICAR_DOMICILIO_FISCAL = "Ratificar el domicili fiscal"

const val CA_RECOMENDABLE_COLOCAR_DNIE =
    "És recomanable col·locar el DNIe en una superfície fixa, posar-hi el mòbil a sobre i moure'l lentament fins que li indiqui que està llegint el DNIe. A partir d'aquest moment no s'ha de moure el dispositiu."

const val CA_RECUERDA_PARA_PODER_ACCEDER = "Recordi que per poder-hi accedir és imprescindible que tingui un DNI electrònic i un dispositiu mòbil amb tecnologia NFC."

const val CA_RECUERDE_TRAS_PRESENTAR_DECLARACION = "Recordeu que després de presentar la declaració ha de fer l'ingrés anant a una entitat financera amb el document d'ingrés"

const val CA_REGISTRARSE_EN_CLAVE = "Registrar-se a Cl@ve"

const val CA_REGISTRESE_EN_CLAVE_DESDE_LA_APP = "1. Registri's a Cl@ve des de l'APP Cl@ve."

const val CA_REGISTRO_SELECCIONADO = "Registre seleccionat"

const val CA_REGULARIZACION_DAMA = "REGULARITZACIÓ DAMA"

const val CA_REINICIAR_APP = "Reiniciar APP"

const val CA_REINTENTAR = "Reintentar"

const val CA_REINTENTAR_ENVIO_PIN_SMS = "REENVIAR SMS"

const val CA_REINTENTOS = " reintents."

const val CA_RENOVAR = "Renovar"

const val CA_RENOVAR_NUMERO_DE_REFERENCIA = "Renovar número de referència"

const val CA_RENOVAR_NUMERO_DE_REFERENCIA_CONYUGE = "Renovar número de referència del cònjuge"

const val CA_RENTA_2020 = "Renda 2020"

const val CA_REQUISITOS_CARTERA_TITULAR = "Requisits per activar el dispositiu d'un usuari"

const val CA_RESULTADO_CERO = "Resultat zero"

const val CA_RESULTADO_DECLARACION = "Resultat de la declaració:"

const val CA_RESUMEN_DECLARACIONES = "Resum de declaracions"

const val CA_SALIR = "Sortir"

const val CA_SEGUNDO_PAGO_FRACCIONADO = "Segon pagament fraccionat:"

const val CA_SEGUNDO_PLAZO = "Segon termini:"

const val CA_SELECCIONE = "Seleccioneu"

const val CA_SELECCIONE_CERTIFICADO_ACCEDER = "Seleccioni el certificat electrònic amb el qual vol accedir-hi"

const val CA_SELECCIONE_DECLARACION_CONSULTAR = "Seleccioneu la declaració que voleu consultar per visualitzar el fitxer amb la declaració presentada:"

const val CA_SELECCIONE_DECLARACION_PARA_TRAMITACION = "Seleccioni la declaració de la qual vol continuar la tramitació i veure les dades"

const val CA_SELECCIONE_DECLARACION_PRESENTADA_CONSULTAR = "Seleccioni la declaració de la renda presentada que vulgui consultar"

const val CA_SELECCIONE_EN_QUE_MARKET_DE_APLICACIONES = "Seleccioneu en quin market d'aplicacions voleu instal·lar l'APP Cl@veu."

const val CA_SELECCIONE_MARKET = "Seleccioneu a quin market d'aplicacions voleu valorar o escriure una ressenya."

const val CA_SERVICIO_NIVEL_REGISTRO_PRESENCIAL = "El servei al qual esteu accedint requereix un nivell de registre a Cl@ve presencial o amb certificat electrònic o DNIe."

/**
 * The two paragraphs are separated by `\n\n`. The second names the `ACCEPTAR` button in capitals
 * as fixed text, independent of `CA_ACEPTAR`.
 */
const val CA_SESION_CONYUGE_NUMERO_DE_REFERENCIA_CADUCADO = "La sessió del cònjuge ha caducat i el vostre usuari no està identificat amb un número de referència vàlida a l'APP.\n\nFeu clic a ACCEPTAR per accedir de nou a la tramitació de l'esborrany / declaració on podreu identificar de nou el cònjuge."

/**
 * `{0}` is the name and `{1}` is the value in parentheses after it. The sentence then ends with a
 * period right after the closing parenthesis.
 */
const val CA_SE_HAN_GUARDADO_CORRECTAMENTE = "S'han desat correctament els canvis a la sessió de treball de {0} ({1})."

const val CA_SE_HA_DADO_DE_ALTA = "S'ha donat d'alta aquest dispositiu en el canal de recepció d'avisos a través de l'aplicació mòbil."

const val CA_SE_HA_DESCONECTADO = "{0} s'ha desconnectat correctament"

const val CA_SE_HA_PRODUCIDO_ERROR_INSTALAR_CERTIFICADO = "S'ha produït un error en instal·lar certificat. El certificat no s'ha instal·lat"

const val CA_SE_RECOMIENDA_INSTALE_APP_CLAVE = "Es recomana que instal·leu l'APP Cl@ve i s'activi amb el vostre {0} per poder afegir el vostre usuari amb Cl@ve Mòbil."

const val CA_SE_RECOMIENDA_INSTALE_APP_CLAVE_PARA_ACCEDER = "Es recomana instal·lar l'APP Cl@ve i estar activa amb la seva {0} per poder accedir a Cl@ve Móvil."

const val CA_SE_TE_PEDIRA_INTRODUCIR_CONTRASENIA = "Se li demanarà que introdueixi la contrasenya del certificat del DNIe per completar l'accés."

const val CA_SI = "Sí"

const val CA_SIGUIENTE = "Següent"

const val CA_SIN_DECLARACION = "Sense declaració presentada"

const val CA_SISTEMA_OPERATIVO = "Sistema operatiu"

const val CA_SI_AGOTA_EL_NUMERO_DE_INTENTOS = "Si esgota el nombre d'intents, per restablir la contrasenya ha d'anar a una oficina d'expedició del DNI, per a la qual cosa no cal sol·licitar cita prèvia."

/**
 * The text starts with a `<b>...</b>` span, so it needs HTML rendering. The `_SEG` variant below
 * adds `{0}` as a number of seconds before the same option becomes available.
 */
const val CA_SI_NO_PUEDE_ACCEDER_CON_LA_APP_CLAVE = "<b>Si no podeu accedir amb l'APP Cl@ve,</b> podeu accedir amb un PIN per SMS."

/**
 * `{0}` is a number of seconds placed before `segons`. For 30 the middle reads `en 30 segons
 * podreu accedir amb un PIN per SMS`. The bold span stays the same as in the version without a
 * countdown.
 */
const val CA_SI_NO_PUEDE_ACCEDER_CON_LA_APP_CLAVE_SEG = "<b>Si no podeu accedir amb l'APP Cl@ve,</b> en {0} segons podreu accedir amb un PIN per SMS."

const val CA_SI_NO_PUEDE_ACCEDER_CON_LA_OPCION_ANTERIOR = "<b>Si no podeu accedir amb l'opció anterior,</b> també podeu continuar amb aquesta altra forma d'autenticació per Clave Móvil."

const val CA_SI_NO_RECIBE_EL_SMS = "<b>Si no rebeu l'SMS,</b> podeu tornar a sol·licitar-lo."

/**
 * This is the countdown version of `CA_SI_NO_RECIBE_EL_SMS`. `{0}` holds the seconds left before a
 * new SMS can be requested.
 */
const val CA_SI_NO_RECIBE_EL_SMS_SEG = "<b>Si no rebeu l'SMS,</b> en {0} segons el podreu tornar a sol·licitar."

const val CA_SI_PRESENTAR = "SI, LA VULL PRESENTAR"

const val CA_SI_TIENE_LA_APP_CLAVE = "Si teniu l'APP Cl@ve activa amb el vostre DNI/NIE en aquest dispositiu mòbil:"

/**
 * Three slots appear across two sentences. `{0} ({1})` is the declarant, and the `\n ` that
 * follows leaves a line break and then a leading space before the second sentence.
 */
const val CA_SOLICITAR_CALCULO_DECLARACION_INDIVIDUAL = "S'ha detectat que ja s'ha presentat una declaració de manera conjunta per al declarant {0} ({1}) o la més favorable és la conjunta i el cònjuge ja la va presentar.\n Indique si vol sol·licitar el càlcul de la declaració individual del declarant o continuar a Renda WEB."

const val CA_SOLICITUD_DEVOLUCION_TRANSFERENCIA = "Sol·licitud de devolució per transferència"

/**
 * All three steps are in one literal, separated by `\n\n`. Adding or removing a step means
 * renumbering by hand inside the string.
 */
const val CA_STEPS_ACCEDE_CLAVE_MOVIL = "1. Al dispositiu mòbil, feu clic a l'avís o obriu l'APP Cl@ve.\n\n2. Confirmeu la petició d'autenticació.\n\n3. No tanqueu aquesta pantalla, a uns segons se us redirigirà automàticament."

const val CA_STEPS_RECOMIENDA_REGISTRO_CLAVE = "Es recomana que es registri a Cl@ve instal·lant l'APP Cl@ve.\n\nUna vegada s'hagi registrat a Cl@ve, podrà accedir amb Cl@ve Móvil."

const val CA_SUBTITULO_AJUSTES_CARTERA = "Configuració i informació sobre el dispositiu i els usuaris"

const val CA_SUSCRIBIRSE = "Subscriure's"

const val CA_SUSCRIBIRSE_A_TIPOS_DE_AVISOS = "Subscriure's a tipus d'avisos"

const val CA_SU_NUMERO_DE_REFERENCIA_ES = "El seu número de referència és"

const val CA_SWIFT = "SWIFT-BIC:"

const val CA_TENGO_UN_DNIE = "Tinc un DNIe?"

const val CA_TERMINOS_DEL_SERVICIO = "Termes del servei"

const val CA_TIPOS_AVISOS_RECIBIR = "Tipus d'avisos que voleu rebre"

const val CA_TITULAR_2P = "Titular:"

const val CA_TITULO_NUMERO_DE_REFERENCIA_CADUCADO = "Número de referència caducat"

const val CA_TITULO_SES_TRABAJO = "Sessió de treball"

const val CA_TODAS_LAS_NOVEDADES = "Totes les novetats"

const val CA_TOTAL_ACUMULADO = "Total acumulat"

const val CA_TRAMITACION_BORRADOR = "Tramitació de l'esborrany"

/**
 * The second sentence is wrapped in `<b>`, so the view that shows this must interpret HTML for the
 * emphasis to work.
 */
const val CA_TRAS_CONFIRMAR_LA_PETICION_EN_APP_CLAVE = "Després de confirmar la petició a l'APP Cl@veu: <b>No tanqueu aquesta pantalla, en uns segons se us regirà.</b>"

const val CA_TRAS_EMPEZAR_EL_PROCESO = "Després de començar el procés, se li demanarà el CAN (número d'accés a la targeta). Es troba a la part inferior dreta de l'anvers del DNIe."

const val CA_ULTIMOS_5_DIGITOS_DEL_IBAN = "Últims 5 dígits de l'IBAN"

const val CA_USUARIO = "Usuari"

const val CA_USUARIOS = "Usuaris"

const val CA_USUARIOS_EN_LA_APP = "Usuaris en l'APP"

const val CA_USUARIO_ACTIVO = "Usuari actiu"

const val CA_USUARIO_DE_LA_APP = "Usuari de l'APP"

const val CA_USUARIO_DE_LA_APP_NUMERO_DE_REFERENCIA = "Usuari de l'APP (Nombre de referència)"

const val CA_USUARIO_ELIMINADO = "Usuari eliminat"

/**
 * `{0}` is the user removed and `{1}` is the owner of the active device. The `\n` puts the note
 * about the reference number on its own line.
 */
const val CA_USUARIO_ELIMINADO_CON_TITULAR =
    "L'usuari {0} ha estat eliminat del dispositiu actiu de {1}.\nRecordeu que el número de referència utilitzat per a la vostra identificació o obtingut mitjançant aquesta APP segueix sent vàlid."

const val CA_USUARIO_NO_ACTIVO = "Usuari no actiu"

const val CA_USUARIO_TITULAR = "Usuari del dispositiu actiu"

const val CA_USURARIO_HA_RECHAZADO_PETICION = "L'usuari ha rebutjat la petició d'autenticació amb Cl@ve Móvil des de l'APP Cl@ve. Si ho desitja, pot sol·licitar una altra petició d'autenticació amb Cl@ve Móvil."

const val CA_UTILIZA_TU_CREDENCIAL = "Utilitza la teva credencial"

const val CA_UTILIZA_TU_HUELLA = "Utilitza la teva petjada"

/**
 * The slots mark start and end of validity, in that order, inside a fixed phrase. Unlike
 * `CA_CERTIFICADO_EXPIRED`, the text neither asks a question nor mentions expiry.
 */
const val CA_VALIDO_DESDE_HASTA = "Vàlid des de {0} fins a {1}"

const val CA_VALORAR_APLICACION = "Valorar l'aplicació"

const val CA_VA_A_ACTIVAR_DISPOSITIVO = "Va activar el dispositiu amb el DNIe que hi ha accedit"

const val CA_VA_A_ANADIR_USUARIO = "Hi afegireu l'usuari del DNIe amb què heu accedit"

/**
 * This is the single-person version of `CA_MENSAJE_PRESENTAR_DECLARACION_CONJUNTA`, with the same
 * `<br />` and `<b>` markup. It has only four slots: the filer pair `{0} ({1})` and the
 * represented pair `{2} ({3})`.
 */
const val CA_VA_PRESENTAR_DECLARACION_RENTA =
    "{0} ({1})<br /><br />presentarà la declaració de renda<br /><br />en nom de <b>{2} ({3})</b>, esteu segur?"

const val CA_VERSION_APLICACION = "Versió de l'aplicació"

const val CA_VER_DATOS_FISCALES = "Veure dades fiscals"

const val CA_VER_DECLARACIONES = "Veure declaracions"

const val CA_VER_DECLARACION_PRESENTADA = "Veure la declaració presentada"

const val CA_VER_DOCUMENTO = "Veure document"

const val CA_VER_NOTA = "VEURE NOTA"

const val CA_VISTA_PREVIA_PDF = "Vista prèvia PDF"

const val CA_VOLVER = "Tornar"

const val CA_VOLVER_MENU_RENTA = "TORNAR AL MENÚ DE RENDA"

const val CA_VOLVER_REALIZAR_PASOS = "Per seguretat, cal tornar a llegir amb NFC el DNIe"

const val CA_WALLET_MENSAJE_INICIO_SESION = "Està a punt d'iniciar la sessió amb l'usuari {0}"

const val CA_YA_EXISTE_NIF = "El DNI/NIE ja està identificat com a usuari."

/**
 * A second group of constants starts here, sorted by name again from the beginning. Placement has
 * no effect at compile time, but each top-level name must be unique within the package, or
 * compilation fails.
 */
const val CA_ACCEDER_CERTIFICADO_ODNI = "Accedir amb certificat o DNIe"

const val CA_ACCEDER_SEDE = "Accedir a la Seu electrònica"

const val CA_ACCEDER_SIN_USUARIOS = "Accedir sense usuaris"

const val CA_ACCEDER_TRAMITE = "Accedir al tràmit"

const val CA_ACCEDER_TRAMITES = "Accedir a tràmits"

const val CA_ACCESO_A_LA_GESTION = "Accés a la gestió"

const val CA_ACCESO_CON_CLAVE = "Accés amb Cl@ve PIN"

const val CA_ACTIVAR_CARTERA_DE_USUARIOS = "Activar cartera d'usuaris"

const val CA_AYUDA_CARTERA_LOCAL_DISPOSITIVO = "Si no activa el dispositiu, els usuaris i avisos només es desen en aquest dispositiu mòbil i es perden si canvia de dispositiu o esborra les dades de l'APP."

const val CA_AYUDA_DNI_NIE = "Ajuda DNI/NIE"

/**
 * The three support-number help titles, numbered 1 to 3, pair with the three detail texts
 * `CA_DETALLE_TARJETA_DE_EXTRANJERO`, `CA_DETALLE_PERMISO_DE_RESIDENCIA` and
 * `CA_DETALLE_CERTIFICADO_CIUDADANO_UNION_EUROPEA`. The numbering lives only in the names.
 */
const val CA_AYUDA_NIE_1 = "Número de suport a la targeta d'estranger"

const val CA_AYUDA_NIE_2 = "Número de suport al permís de residència"

const val CA_AYUDA_NIE_3 = "Número de suport al certificat de ciutadà de la Unió Europea"

const val CA_AYUDA_QUE_ES_CARTERA_USUARIOS = "És la relació d'usuaris identificats a l'APP, amb els avisos de novetats i personals de cadascun."

const val CA_AYUDA_QUIERO_ACTIVAR_DISPOSITIVO = "Identifiqui l'usuari titular amb Cl@ve Móvil, Cl@ve PIN o certificat electrònic. Si no està registrat a Cl@ve, s'hi pot registrar des d'aquí."

const val CA_AYUDA_VENTAJAS_CARTERA_SERVIDORES_AEAT = "Podrà recuperar els usuaris i avisos en un altre dispositiu mòbil i rebre els avisos personals de tots els usuaris de la cartera."

const val CA_AYUDA_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR = "Identifiqui en aquest dispositiu el mateix usuari titular i es recuperaran els usuaris i avisos de la seva cartera."

const val CA_BAJAR = "Baixar"

const val CA_CALCULO_MAS_FAVORABLE = "Càlcul més favorable"

const val CA_CANAL_OFICIAL = "Canal oficial de l'Agència Tributària a YouTube"

const val CA_CARTERA_LOCAL_DISPOSITIVO = "Cartera local del dispositiu"

const val CA_CERTIFICADO_CIUDADANO_UNION_EUROPEA = "Certificat de registre de ciutadà de la Unió Europea"

const val CA_CITA_PREVIA = "Cita prèvia"

const val CA_COMO_DESEA_IDENTIFICAR_AL_CONYUGE = "Pot identificar el cònjuge afegint el seu usuari (recomanat) o amb Cl@ve PIN. Com el vol identificar?"

const val CA_COMO_DESEA_REGISTRARSE_EN_CLAVE = "Com es vol registrar a Cl@ve?"

const val CA_CON_CERTIFICADO_O_DNIE_WEB = "Amb certificat o DNIe (web)"

const val CA_CONTACTAR = "Contactar"

const val CA_CONTACTAR_COMENTARIO = "Enviar un comentari o suggeriment"

const val CA_CONTACTAR_PROBLEMA_ERROR = "Comunicar un problema o error"

const val CA_CONYUGE_NO_COINCIDE = "El cònjuge no coincideix"

const val CA_CONYUGE_NO_REGISTRADO_CLAVE_IDENTIFICAR_REFERENCIA = "El cònjuge no està registrat a Cl@ve. El pot identificar afegint el seu usuari amb número de referència o registrar-lo a Cl@ve."

const val CA_DATOS_ENVIADOS_CORRECTAMENTE = "Les dades s'han enviat correctament"

/**
 * The text describes the number's position and format: a letter followed by digits. It is wording
 * only, so it does not validate input.
 */
const val CA_DETALLE_CERTIFICADO_CIUDADANO_UNION_EUROPEA = "El número de suport és a la part superior dreta del certificat. Comença per la lletra C seguida de 8 números."

const val CA_DETALLE_PERMISO_DE_RESIDENCIA = "El número de suport està imprès a la targeta. Comença per una lletra seguida de 8 números."

const val CA_DETALLE_TARJETA_DE_EXTRANJERO = "El número de suport és a l'anvers de la targeta. Comença per la lletra E seguida de 8 números."

const val CA_DNI_ANTERIOR_2015 = "DNI expedit abans del 2015"

const val CA_DNI_POSTERIOR_2015 = "DNI expedit a partir del 2015"

const val CA_DONDE_ENCONTRAR_FECHA_DE_EXPEDICION = "On es troba la data d'expedició? (DNI permanent)"

const val CA_DONDE_ENCONTRAR_FECHA_DE_VALIDEZ = "On es troba la data de validesa?"

const val CA_DONDE_ENCONTRAR_NUMERO_DE_SOPORTE = "On es troba el número de suport?"

const val CA_EL_CONYUGE_NO_CONCUERDA_CON_GRADUADO = "El DNI/NIE introduït no coincideix amb el del cònjuge que consta a la declaració."

/**
 * The two expedition-date titles and the validity titles `CA_VALIDEZ_1` and `CA_FECHA_VALIDEZ_2`
 * split the same two DNI groups. Suffix `1` is the later group and `2` the earlier one in all
 * four.
 */
const val CA_EXPEDICION_1 = "Data d'expedició al DNI expedit a partir del 2015"

const val CA_EXPEDICION_2 = "Data d'expedició al DNI expedit abans del 2015"

const val CA_FECHA_VALIDEZ_2 = "Data de validesa al DNI expedit abans del 2015"

const val CA_HA_SELECCIONADO_COMO_TITULAR = "Ha seleccionat NNNNNNNN com a titular de la cartera d'usuaris. Vol continuar?"

const val CA_IDENTIFICAR_CONYUGE_ACTIVAR_CARTERA = "Per identificar el cònjuge afegint el seu usuari ha d'activar la cartera d'usuaris. També el pot identificar amb Cl@ve PIN."

const val CA_INFORMACION_TELEFONICA = "Informació telefònica"

const val CA_MEDIANTE_CARTA = "Mitjançant carta"

/**
 * This is a yes/no question placed after a warning that local data will be erased. The button
 * texts for the answer are not part of this string.
 */
const val CA_MENSAJE_CONFIRMACION_ACCEDER_LOCAL = "Si accedeix sense usuaris, s'esborraran les dades desades a l'APP d'aquest dispositiu. Vol continuar?"

const val CA_MENSAJE_CONYUGE_CON_REFERENCIA_CADUCADA = "El número de referència del cònjuge està caducat. Si vol accedir al càlcul de la declaració més favorable, el pot renovar."

const val CA_MENSAJE_CONYUGE_ELIMINADO = "El número de referència del cònjuge és incorrecte. S'ha eliminat el seu usuari de l'APP."

const val CA_MENSAJE_CONYUGE_IDENTIFICADO = "El cònjuge està identificat. Pot sol·licitar el càlcul de la declaració més favorable."

const val CA_MENSAJE_CONYUGE_NO_IDENTIFICADO = "Per accedir al càlcul de la declaració més favorable ha d'identificar el seu cònjuge (el 31/12/NNNN)."

const val CA_MENSAJE_CONYUGE_YA_IDENTIFICADO = "El cònjuge ja està identificat. Pot triar el càlcul més favorable o l'individual."

const val CA_MENSAJE_NECESARIO_RENOVAR_REFERENCIA_CONYUGE = "Cal renovar el número de referència del cònjuge per fer el càlcul més favorable."

const val CA_MENSAJE_RATIFICAR_DOMICILIO_CONYUGE = "Per continuar, el cònjuge ha de ratificar el seu domicili fiscal."

const val CA_MENSAJE_RECOGIDA_DATOS = "L'APP només fa servir les dades que vostè facilita i les del dispositiu per identificar-lo, prestar-li els serveis de l'Agència Tributària i enviar-li avisos."

const val CA_MENSAJE_TITULAR_DEBE_ESTAR_REGISTRADO_CLAVE = "El primer usuari que s'identifiqui al dispositiu, el titular, ha d'estar registrat a Cl@ve."

const val CA_MENSAJE_USUARIO_NO_REGISTRADO_CLAVE = "L'usuari no està registrat a Cl@ve."

const val CA_MOSTRAR_OPCION_MAS_FAVORABLE = "Mostrar l'opció més favorable"

/**
 * The text ends with a colon, so it acts as a label for a value shown after it, in the same way as
 * `CA_TITULAR_2P`.
 */
const val CA_NIF_2P = "DNI/NIE:"

const val CA_NO_CUMPLE_CONDICIONES = "L'usuari no compleix les condicions per accedir a aquest tràmit amb número de referència."

const val CA_NO_OBSTANTE_CERTIFICADO = "No obstant això, hi pot accedir amb certificat electrònic o DNIe."

/**
 * This text and `CA_NO_TITULABLE_REFERENCIA_ERRONEA` share the same opening and give different
 * reasons. Keep both openings the same when editing.
 */
const val CA_NO_TITULABLE_NO_CLAVE = "Aquest usuari no pot ser titular perquè no està registrat a Cl@ve"

const val CA_NO_TITULABLE_REFERENCIA_ERRONEA = "Aquest usuari no pot ser titular perquè el seu número de referència és erroni"

const val CA_PERMISO_DE_RESIDENCIA = "Permís de residència"

const val CA_PODRA_ACCEDER_CERTIFICADO_O_DNIE = "Hi podrà accedir amb certificat electrònic o DNIe des de la Seu electrònica."

const val CA_PODRA_ACCEDER_TRAMITES = "Si es registra a Cl@ve, podrà accedir als tràmits des de l'APP."

const val CA_POR_SU_SEGURIDAD_SELECCIONE_USUARIO_CLAVE = "Per la seva seguretat, seleccioni l'usuari titular del dispositiu. Ha d'estar registrat a Cl@ve."

const val CA_POR_VIDEOLLAMADA = "Per videotrucada"

const val CA_PREFIERO_CALCULO_INDIVIDUAL = "Prefereixo el càlcul individual"

const val CA_PROBLEMA_AL_CONECTAR = "Hi ha hagut un problema en connectar. Si us plau, torneu-ho a provar més tard."

const val CA_PUEDE_CERTIFICADO_O_DNIE = "Pot accedir a aquest tràmit amb certificat electrònic o DNIe."

const val CA_QUE_ES_CARTERA_USUARIOS = "Què és la cartera d'usuaris?"

const val CA_QUIERO_ACTIVAR_DISPOSITIVO = "Vull activar aquest dispositiu"

const val CA_RATIFICAR = "Ratificar"

const val CA_REALIZAR_CALCULO_FAVORABLE_IDENTIFICAR_CONYUGE = "Per fer el càlcul de la declaració més favorable ha d'identificar el seu cònjuge."

const val CA_RECOGIDA_Y_USO_DE_DATOS = "Recollida i ús de dades"

const val CA_REFERENCIA_INCORRECTA = "Número de referència incorrecte"

const val CA_REGISTRAR_EL_CONYUGE_EN_CLAVE = "Registrar el cònjuge a Cl@ve"

const val CA_SE_RECOMIENDA_INICIAR_SESION = "Es recomana iniciar sessió amb l'usuari per accedir a la gestió."

const val CA_SI_NO_ESTA_REGISTRADO_EN_CLAVE = "Si un usuari no està registrat a Cl@ve, premi-hi per veure com registrar-se."

const val CA_SI_SE_REGISTRA_EN_CLAVE_PODRA = "Si es registra a Cl@ve, podrà accedir a aquest tràmit des de l'APP."

const val CA_SOPORTE_AEAT = "Suport de l'Agència Tributària"

const val CA_SUBTITULO_CONTACTAR_CORREO_ELECTRONICO = "Per correu electrònic"

const val CA_SUBTITULO_VALORAR = "Valori l'APP a la botiga d'aplicacions"

const val CA_TAMBIEN_PUEDE_CERTIFICADO_O_DNIE = "També hi pot accedir amb certificat electrònic o DNIe des de la Seu electrònica."

const val CA_TARJETA_DE_EXTRANJERO = "Targeta d'estranger (TIE)"

const val CA_TELEFONOS_CONTACTO_AEAT = "Telèfons de contacte de l'Agència Tributària"

const val CA_TENGO_UN_DNI = "Tinc un DNI"

const val CA_TENGO_UN_NIE = "Tinc un NIE"

const val CA_TITULAR_DE_LA_CARTERA = "Titular de la cartera"

const val CA_TITULO_CONYUGE_NO_IDENTIFICADO = "Cònjuge no identificat"

const val CA_TWITTER_AEAT = "Compte oficial de suport a Twitter"

const val CA_USUARIO_DEBE_RENOVAR_REFERENCIA = "L'usuari ha de renovar el seu número de referència"

/**
 * This is the same sentence as `CA_MENSAJE_USUARIO_NO_REGISTRADO_CLAVE` without the final period.
 * The two are separate literals, and only one ends with punctuation.
 */
const val CA_USUARIO_NO_REGISTRADO_MSG = "L'usuari no està registrat a Cl@ve"

const val CA_VALIDEZ_1 = "Data de validesa al DNI expedit a partir del 2015"

const val CA_VENTAJAS_CARTERA_TITULAR = "Avantatges d'activar el dispositiu"

const val CA_VER_REFERENCIA = "Veure número de referència"

const val CA_VIDEOS_AYUDA = "Vídeos d'ajuda"

/**
 * This is the last constant of the second group. It is the option text that matches the help entry
 * `CA_AYUDA_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR`.
 */
const val CA_YA_TENGO_DISPOSITIVO_ACTIVO_TITULAR = "Ja tinc un altre dispositiu actiu amb el mateix titular"

package es.selbezo.dgc.commons

/**
 * Funcionalidades previas a la autenticación
 */
/**
 * Error de tiempo de espera superado al descargar un fichero en una URL
 */
const val ERROR_TIMEOUT_DOWNLOAD_PDF = 10401

/**
 * No hay conexión disponible al descargar un fichero en una URL
 */
const val ERROR_NO_INTERNET_DOWNLOAD_PDF = 10402

/**
 * No se puede conectar con el host al descargar un fichero en una URL
 */
const val ERROR_NO_HOST_DOWNLOAD_PDF = 10403

/**
 * Error con el fichero descargado en una URL
 */
const val ERROR_FILE_DOWNLOAD_PDF = 10410

/**
 * Error al crear un fichero en el sistema
 */
const val ERROR_FICHERO = 60410

/**
 * Acción no implementada
 */
const val ERROR_ACTION_NOT_IMPLEMENTED = 10313

/**
 * Faltan parámetros
 */
const val ERROR_FALTAN_PARAMETROS = 10316

/**
 * Funcionalidades pertenecientes al inicio de sesion por referencia
 */
/**
 * Error de tiempo de espera superado al descargar el Menu
 */
const val ERROR_TIMEOUT_DESCARGA_MENU = 20301

/**
 * No hay conexión disponible durante la descarga del Menu
 */
const val ERROR_NO_INTERNET_DESCARGA_MENU = 20302

/**
 * No se puede conectar con el host en la descarga del Menu
 */
const val ERROR_NO_HOST_DESCARGA_MENU = 20303

/**
 * Error no contemplado al descargar el Menu
 */
const val ERROR_OTRAS_EXCEPCIONES_DESCARGA_MENU = 20304

/**
 * Error de tiempo de espera superado en inicial1SV
 */
const val ERROR_TIMEOUT_INICIAL1SV = 20101

/**
 * No hay conexión disponible durante inicial1SV
 */
const val ERROR_NO_INTERNET_INICIAL1SV = 20102

/**
 * No se puede conectar con el host en inicial1SV
 */
const val ERROR_NO_HOST_INICIAL1SV = 20103

/**
 * Error no contemplado en inicial1SV
 */
const val ERROR_OTRAS_EXCEPCIONES_INICIAL1SV = 20104

/**
 * Error de tiempo de espera superado en la solicitud de PIN
 */
const val ERROR_TIMEOUT_SOLICITUD_PIN_SV = 20601

/**
 * No hay conexión disponible durante la solicitud de PIN
 */
const val ERROR_NO_INTERNET_SOLICITUD_PIN_SV = 20602

/**
 * No se puede conectar con el host en la solicitud de PIN
 */
const val ERROR_NO_HOST_SOLICITUD_PIN_SV = 20603

/**
 * Error no contemplado al solicitar el PIN
 */
const val ERROR_OTRAS_EXCEPCIONES_SOLICITUD_PIN_SV = 20604

/**
 * Error de tiempo de espera superado al solicitar inicio de sesion por referencia
 */
const val ERROR_TIMEOUT_INICIO_SESION_REFERENCIA_SV = 20701

/**
 * No hay conexión disponible al solicitar inicio de sesion por referencia
 */
const val ERROR_NO_INTERNET_INICIO_SESION_REFERENCIA_SV = 20702

/**
 * No se puede conectar con el host al solicitar inicio de sesion por referencia
 */
const val ERROR_NO_HOST_INICIO_SESION_REFERENCIA_SV = 20703

/**
 * Error no contemplado al solicitar inicio de sesion por referencia
 */
const val ERROR_OTRAS_EXCEPCIONES_INICIO_SESION_REFERENCIA_SV = 20704

/**
 * Error de cookie expirada (por tiempo) para IdsAdicionales
 */
const val ERROR_COOKIE_IDSADICIONALES_EXPIRED_20000 = 20000

/**
 * Error de cookie expirada (por invalidar sesion en CP) para IdsAdicionales
 */
const val ERROR_COOKIE_IDSADICIONALES_EXPIRED_20002 = 20002

/**
 * Error de cookie expirada (por petición) para IdsAdicionales
 */
const val ERROR_COOKIE_IDSADICIONALES_EXPIRED_20003 = 20003

/**
 * Error de tiempo de espera superado al iniciar sesion autenticada
 */
const val ERROR_TIMEOUT_ALTA_USUARIO_CON_REFERENCIA_SV = 20401

/**
 * No hay conexión disponible al iniciar sesion autenticada
 */
const val ERROR_NO_INTERNET_ALTA_USUARIO_CON_REFERENCIA_SV = 20402

/**
 * No se puede conectar con el host al iniciar sesion autenticada
 */
const val ERROR_NO_HOST_ALTA_USUARIO_CON_REFERENCIA_SV = 20403

/**
 * Error no contemplado al iniciar sesion autenticada
 */
const val ERROR_OTRAS_EXCEPCIONES_ALTA_USUARIO_CON_REFERENCIA_SV = 20404

/**
 * Error de tiempo de espera superado al renovar cookie
 */
const val ERROR_TIMEOUT_RENOVACION_REFERENCIA_SV = 21101

/**
 * No hay conexión disponible al renovar cookie
 */
const val ERROR_NO_INTERNET_RENOVACION_REFERENCIA_SV = 21102

/**
 * No se puede conectar con el host al renovar cookie
 */
const val ERROR_NO_HOST_RENOVACION_REFERENCIA_SV = 21103

/**
 * Error no contemplado al renovar cookie
 */
const val ERROR_OTRAS_EXCEPCIONES_RENOVACION_REFERENCIA_SV = 21104

/**
 * Error de tiempo de espera superado

 */
const val ERROR_TIMEOUT_ALTA_USUARIO_CON_CLAVE_SV = 21201

/**
 * No hay conexión disponible al finalizar sesion débil
 */
const val ERROR_NO_INTERNET_ALTA_USUARIO_CON_CLAVE_SV = 21202

/**
 * No se puede conectar con el host al finalizar sesion débil
 */
const val ERROR_NO_HOST_ALTA_USUARIO_CON_CLAVE_SV = 21203

/**
 * Error no contemplado al finalizar sesion débil
 */
const val ERROR_OTRAS_EXCEPCIONES_ALTA_USUARIO_CON_CLAVE_SV = 21204

/**
 * Error de tiempo de espera superado al vincular usuario con datos fiscales
 */
const val ERROR_TIMEOUT_ALTA_USUARIO_CON_DATOS_FISCALES_SV = 21001

/**
 * No hay conexión disponible al vincular usuario con datos fiscales
 */
const val ERROR_NO_INTERNET_ALTA_USUARIO_CON_DATOS_FISCALES_SV = 21002

/**
 * No se puede conectar con el host al vincular usuario con datos fiscales
 */
const val ERROR_NO_HOST_ALTA_USUARIO_CON_DATOS_FISCALES_SV = 21003

/**
 * Error no contemplado al vincular usuario con datos fiscales
 */
const val ERROR_OTRAS_EXCEPCIONES_ALTA_USUARIO_CON_DATOS_FISCALES_SV = 21004

/**
 * Error de tiempo de espera superado al vincular usuario con certificado
 */
const val ERROR_TIMEOUT_ALTA_USUARIO_CON_CERTIFICADO_SV = 26701

/**
 * No hay conexión disponible al vincular usuario con certificado
 */
const val ERROR_NO_INTERNET_ALTA_USUARIO_CON_CERTIFICADO_SV = 26702

/**
 * No se puede conectar con el host al vincular usuario con certificado
 */
const val ERROR_NO_HOST_ALTA_USUARIO_CON_CERTIFICADO_SV = 26703

/**
 * Error TLS al vincular usuario con certificado
 */
const val ERROR_TLS_ALTA_USUARIO_CON_CERTIFICADO_SV = 26705

/**
 * Error no contemplado al vincular usuario con certificado
 */
const val ERROR_OTRAS_EXCEPCIONES_ALTA_USUARIO_CON_CERTIFICADO_SV = 26704

/**
 * Error de tiempo de espera superado durante alta novedades
 */
const val ERROR_TIMEOUT_ALTA_NOVEDADES_SV = 21901

/**
 * No hay conexión disponible durante alta novedades
 */
const val ERROR_NO_INTERNET_ALTA_NOVEDADES_SV = 21902

/**
 * No se puede conectar con el host durante alta novedades
 */
const val ERROR_NO_HOST_ALTA_NOVEDADES_SV = 21903

/**
 * Error no contemplado durante alta novedades
 */
const val ERROR_OTRAS_EXCEPCIONES_ALTA_NOVEDADES_SV = 21904

/**
 * Error de tiempo de espera superado durante baja novedades
 */
const val ERROR_TIMEOUT_BAJA_NOVEDADES_SV = 22001

/**
 * No hay conexión disponible durante baja novedades
 */
const val ERROR_NO_INTERNET_BAJA_NOVEDADES_SV = 22002

/**
 * No se puede conectar con el host durante baja novedades
 */
const val ERROR_NO_HOST_BAJA_NOVEDADES_SV = 22003

/**
 * Error no contemplado durante baja novedades
 */
const val ERROR_OTRAS_EXCEPCIONES_BAJA_NOVEDADES_SV = 22004

/**
 * Error de tiempo de espera superado durante consulta dispositivos
 */
const val ERROR_TIMEOUT_CONSULTA_DISPOSITIVOS_SV = 21701

/**
 * No hay conexión disponible durante consulta dispositivos
 */
const val ERROR_NO_INTERNET_CONSULTA_DISPOSITIVOS_SV = 21702

/**
 * No se puede conectar con el host durante consulta dispositivos
 */
const val ERROR_NO_HOST_CONSULTA_DISPOSITIVOS_SV = 21703

/**
 * Error no contemplado durante consulta dispositivos
 */
const val ERROR_OTRAS_EXCEPCIONES_CONSULTA_DISPOSITIVOS_SV = 21704

/**
 * Error de tiempo de espera superado al consultar el estado de tramitacion
 */
const val ERROR_TIMEOUT_ESTADO_TRAMITACION = 22101

/**
 * No hay conexión disponible al consultar el estado de tramitacion
 */
const val ERROR_NO_INTERNET_ESTADO_TRAMITACION = 22102

/**
 * No se puede conectar con el host al consultar el estado de tramitacion
 */
const val ERROR_NO_HOST_ESTADO_TRAMITACION = 22103

/**
 * Error no contemplado al consultar el estado de tramitacion
 */
const val ERROR_OTRAS_EXCEPCIONES_ESTADO_TRAMITACION = 22104

/**
 * Error de tiempo de espera superado al configurar el acuse de recibo
 */
const val ERROR_TIMEOUT_ACUSE_RECIBO_SV = 22201

/**
 * No hay conexión disponible al configurar el acuse de recibo
 */
const val ERROR_NO_INTERNET_ACUSE_RECIBO_SV = 22202

/**
 * No se puede conectar con el host al configurar el acuse de recibo
 */
const val ERROR_NO_HOST_ACUSE_RECIBO_SV = 22203

/**
 * Error no contemplado al configurar el acuse de recibo
 */
const val ERROR_OTRAS_EXCEPCIONES_ACUSE_RECIBO_SV = 22204

/**
 * Error de tiempo de espera superado al obtener el estado de los avisos de la cartera
 */
const val ERROR_TIMEOUT_CONSULTA_ESTADO_AVISOS_SV = 22401

/**
 * No hay conexión disponible al obtener el estado de los avisos de la cartera
 */
const val ERROR_NO_INTERNET_CONSULTA_ESTADO_AVISOS_SV = 22402

/**
 * No se puede conectar con el host al obtener el estado de los avisos de la cartera
 */
const val ERROR_NO_HOST_CONSULTA_ESTADO_AVISOS_SV = 22403

/**
 * Error no contemplado al obtener el estado de los avisos de la cartera
 */
const val ERROR_OTRAS_EXCEPCIONES_CONSULTA_ESTADO_AVISOS_SV = 22404

/**
 * Error de tiempo de espera superado al eliminar los avisos de la cartera
 */
const val ERROR_TIMEOUT_ELIMINAR_AVISOS_SV = 22301

/**
 * No hay conexión disponible al eliminar los avisos de la cartera
 */
const val ERROR_NO_INTERNET_ELIMINAR_AVISOS_SV = 22302

/**
 * No se puede conectar con el host al eliminar los avisos de la cartera
 */
const val ERROR_NO_HOST_ELIMINAR_AVISOS_SV = 22303

/**
 * Error no contemplado al eliminar los avisos de la cartera
 */
const val ERROR_OTRAS_EXCEPCIONES_ELIMINAR_AVISOS_SV = 22304

/**
 * Error de tiempo de espera superado al solicitar la consulta de borrador
 */
const val ERROR_TIMEOUT_CONSULTA_BORRADOR_SV = 22801

/**
 * No hay conexión disponible al solicitar la consulta de borrador
 */
const val ERROR_NO_INTERNET_CONSULTA_BORRADOR_SV = 22802

/**
 * No se puede conectar con el host al solicitar la consulta de borrador
 */
const val ERROR_NO_HOST_CONSULTA_BORRADOR_SV = 22803

/**
 * Error no contemplado al solicitar la consulta de borrador
 */
const val ERROR_OTRAS_EXCEPCIONES_CONSULTA_BORRADOR_SV = 22804

/**
 * Error de tiempo de espera superado al modificar el borrador
 */
const val ERROR_TIMEOUT_MODIFICA_BORRADOR_SV = 22901

/**
 * No hay conexión disponible al modificar el borrador
 */
const val ERROR_NO_INTERNET_MODIFICA_BORRADOR_SV = 22902

/**
 * No se puede conectar con el host al modificar el borrador
 */
const val ERROR_NO_HOST_MODIFICA_BORRADOR_SV = 22903

/**
 * Error no contemplado al modificar el borrador
 */
const val ERROR_OTRAS_EXCEPCIONES_MODIFICA_BORRADOR_SV = 22904

/**
 * Error TLS al modificar el borrador
 */
const val ERROR_TLS_MODIFICA_BORRADOR_SV = 22905

/**
 * Error de tiempo de espera superado al solicitar los datos fiscales
 */
const val ERROR_TIMEOUT_DATOS_FISCALES = 22701

/**
 * No hay conexión disponible al solicitar los datos fiscales
 */
const val ERROR_NO_INTERNET_DATOS_FISCALES = 22702

/**
 * No se puede conectar con el host al solicitar los datos fiscales
 */
const val ERROR_NO_HOST_DATOS_FISCALES = 22703

/**
 * Error TLS al solicitar los datos fiscales
 */
const val ERROR_TLS_DATOS_FISCALES = 22705

/**
 * Error no contemplado al solicitar los datos fiscales
 */
const val ERROR_OTRAS_EXCEPCIONES_DATOS_FISCALES = 22704

/**
 * Error de tiempo de espera superado al solicitar las declaraciones anteriores
 */
const val ERROR_TIMEOUT_DECLARACIONES_ANTERIORES = 22601

/**
 * No hay conexión disponible al solicitar las declaraciones anteriores
 */
const val ERROR_NO_INTERNET_DECLARACIONES_ANTERIORES = 22602

/**
 * No se puede conectar con el host al solicitar las declaraciones anteriores
 */
const val ERROR_NO_HOST_DECLARACIONES_ANTERIORES = 22603

/**
 * Error TLS al solicitar las declaraciones anteriores
 */
const val ERROR_TLS_DECLARACIONES_ANTERIORES = 22605

/**
 * Error no contemplado al solicitar las declaraciones anteriores
 */
const val ERROR_OTRAS_EXCEPCIONES_DECLARACIONES_ANTERIORES = 22604

/**
 * Error de tiempo de espera superado al modificar datos del borrador
 */
const val ERROR_TIMEOUT_MODIFICA_DATOS_BORRADOR_SV = 26001

/**
 * No hay conexión disponible al modificar datos del borrador
 */
const val ERROR_NO_INTERNET_MODIFICA_DATOS_BORRADOR_SV = 26002

/**
 * No se puede conectar con el host al modificar datos del borrador
 */
const val ERROR_NO_HOST_MODIFICA_DATOS_BORRADOR_SV = 26003

/**
 * Error TLS al modificar datos del borrador
 */
const val ERROR_TLS_MODIFICA_DATOS_BORRADOR_SV = 26005

/**
 * Error de comprobación de IdsAdicionales al modificar datos del borrador
 */
const val ERROR_IDSADICIONALES_REF_ERROR_MODIFICA_DATOS_BORRADOR_SV = 26018
/**
 * IdsAdicionales PIN error while modifying borrador data. The value follows the scheme used
 * throughout this block: a three-digit operation prefix plus a two-digit cause. Prefix 260 is
 * shared with ERROR_TIMEOUT, NO_INTERNET, NO_HOST, OTRAS_EXCEPCIONES and TLS for
 * MODIFICA_DATOS_BORRADOR_SV (26001 to 26005). Cause 20 is the PIN check, so 260 followed by 20
 * gives 26020. It is declared before the NIF wallet code even though its number is higher, so the
 * value comes from the suffix and not from the order of declaration.
 */
const val ERROR_IDSADICIONALES_PIN_ERROR_MODIFICA_DATOS_BORRADOR_SV = 26020
/**
 * IdsAdicionales NIF wallet error while modifying borrador data. Cause 19 falls between the REF
 * code 26018 and the PIN code 26020, so 260 followed by 19 gives 26019. Each operation in this
 * file that has IdsAdicionales codes uses the same three causes: 18 for REF, 19 for NIF wallet and
 * 20 for PIN.
 */
const val ERROR_IDSADICIONALES_NIF_WALLET_ERROR_MODIFICA_DATOS_BORRADOR_SV = 26019

/**
 * Error no contemplado al modificar datos del borrador
 */
const val ERROR_OTRAS_EXCEPCIONES_MODIFICA_DATOS_BORRADOR_SV = 26004

/**
 * Error de tiempo de espera superado al solicitar PIN adicionales
 */
const val ERROR_TIMEOUT_VALIDA_PIN_ADICIONALES_SV = 26301

/**
 * No hay conexión disponible al solicitar PIN adicionales
 */
const val ERROR_NO_INTERNET_VALIDA_PIN_ADICIONALES_SV = 26302

/**
 * No se puede conectar con el host al solicitar PIN adicionales
 */
const val ERROR_NO_HOST_VALIDA_PIN_ADICIONALES_SV = 26303

/**
 * Error de comprobación de IdsAdicionales al comprobar la ratificación del domicilio
 */
const val ERROR_IDSADICIONALES_REF_ERROR_CHECK_RATIFICACION_DOMICILIO_SV = 26418
/**
 * IdsAdicionales PIN error while checking the domicile ratification. Prefix 264 belongs to the
 * ERROR_*_CHECK_RATIFICACION_DOMICILIO_SV codes (26401 to 26405), so 264 followed by 20 gives
 * 26420. This group sits between the 263xx VALIDA_PIN_ADICIONALES codes and that operation's own
 * ERROR_OTRAS_EXCEPCIONES 26304. Its position in the file does not show which operation it belongs
 * to; only the prefix does.
 */
const val ERROR_IDSADICIONALES_PIN_ERROR_CHECK_RATIFICACION_DOMICILIO_SV = 26420
/**
 * IdsAdicionales NIF wallet error while checking the domicile ratification. Prefix 264 followed by
 * cause 19 gives 26419, which lies between the REF code 26418 and the PIN code 26420. It takes the
 * same suffix as the NIF wallet codes of the other operations, so code that maps a suffix of 19 to
 * the NIF wallet cause also covers this one.
 */
const val ERROR_IDSADICIONALES_NIF_WALLET_ERROR_CHECK_RATIFICACION_DOMICILIO_SV = 26419

/**
 * Error no contemplado al solicitar PIN adicionales
 */
const val ERROR_OTRAS_EXCEPCIONES_VALIDA_PIN_ADICIONALES_SV = 26304

/**
 * Error de tiempo de espera superado al actualizar los avisos de la cartera
 */
const val ERROR_TIMEOUT_ACTUALIZA_AVISO_SV = 26501

/**
 * No hay conexión disponible al actualizar los avisos de la cartera
 */
const val ERROR_NO_INTERNET_ACTUALIZA_AVISO_SV = 26502

/**
 * No se puede conectar con el host al actualizar los avisos de la cartera
 */
const val ERROR_NO_HOST_ACTUALIZA_AVISO_SV = 26503

/**
 * Error no contemplado al actualizar los avisos de la cartera
 */
const val ERROR_OTRAS_EXCEPCIONES_ACTUALIZA_AVISO_SV = 26504

/**
 * Error de tiempo de espera superado al intentar obtener la declaración previsualizada
 */
const val ERROR_TIMEOUT_PREVISUALIZA_DECLARACION_SV = 23001

/**
 * No hay conexión disponible al intentar obtener la declaración previsualizada
 */
const val ERROR_NO_INTERNET_PREVISUALIZA_DECLARACION_SV = 23002

/**
 * No se puede conectar con el host al intentar obtener la declaración previsualizada
 */
const val ERROR_NO_HOST_PREVISUALIZA_DECLARACION_SV = 23003

/**
 * Error no contemplado al intentar obtener la declaración previsualizada
 */
const val ERROR_OTRAS_EXCEPCIONES_PREVISUALIZA_DECLARACION_SV = 23004

/**
 * Error de tiempo de espera superado al intentar presentar la declaración
 */
const val ERROR_TIMEOUT_PRESENTA_DECLARACION_SV = 23101

/**
 * No hay conexión disponible al intentar presentar la declaración
 */
const val ERROR_NO_INTERNET_PRESENTA_DECLARACION_SV = 23102

/**
 * No se puede conectar con el host al intentar presentar la declaración
 */
const val ERROR_NO_HOST_PRESENTA_DECLARACION_SV = 23103

/**
 * Error no contemplado al intentar presentar la declaración
 */
const val ERROR_OTRAS_EXCEPCIONES_PRESENTA_DECLARACION_SV = 23104

/**
 * Error de tiempo de espera superado al intentar verificar el estado del wallet
 */
const val ERROR_TIMEOUT_VERIFICA_ESTADO_WALLET_SV = 23301

/**
 * No hay conexión disponible al intentar verificar el estado del wallet
 */
const val ERROR_NO_INTERNET_VERIFICA_ESTADO_WALLET_SV = 23302

/**
 * No se puede conectar con el host al intentar verificar el estado del wallet
 */
const val ERROR_NO_HOST_VERIFICA_ESTADO_WALLET_SV = 23303

/**
 * Error no contemplado al intentar verificar el estado del wallet
 */
const val ERROR_OTRAS_EXCEPCIONES_VERIFICA_ESTADO_WALLET_SV = 23304

/**
 * Error de tiempo de espera superado al intentar eliminar la vinculación con el dispositivo
 */
const val ERROR_TIMEOUT_ELIMINA_VINCULACION_TITULAR_DISPOSITIVO_SV = 23801

/**
 * No hay conexión disponible al intentar eliminar la vinculación con el dispositivo
 */
const val ERROR_NO_INTERNET_ELIMINA_VINCULACION_TITULAR_DISPOSITIVO_SV = 23802

/**
 * No se puede conectar con el host al intentar eliminar la vinculación con el dispositivo
 */
const val ERROR_NO_HOST_ELIMINA_VINCULACION_TITULAR_DISPOSITIVO_SV = 23803

/**
 * Error no contemplado al intentar eliminar la vinculación con el dispositivo
 */
const val ERROR_OTRAS_EXCEPCIONES_ELIMINA_VINCULACION_TITULAR_DISPOSITIVO_SV = 23804

/**
 * Error durante el acceso a una funcionalidad que utiliza la base de datos criptografiada
 */
const val ERROR_FICHERO_CACHE = 60310

/**
 * Error durante la eliminación de un fichero
 */
const val ERROR_DELETE_FICHERO_CACHE = 60307

/**
 * Error durante la obtención de un valor del keychain
 */
const val ERROR_GET_VALUE_KEYCHAIN = 60211

/**
 * Error al obtener un dispositivo por NIF desde la base de datos
 */
const val ERROR_FIND_BY_NIF_USERS = 30105

/**
 * Error al actualizar un dispositivo desde la base de datos
 */
const val ERROR_SYNC_USERS = 30115

/**
 * Error al eliminar un dispositivo desde la base de datos
 */
const val ERROR_DELETE_USERS = 30107

/**
 * Error al insertar un dispositivo en la base de datos
 */
const val ERROR_INSERT_USERS = 30106

/**
 * Error al seleccionar uno o varios dispositivos por su NIF en la base de datos
 */
const val ERROR_SELECT_USERS = 30109

/**
 * Error al borrar todos los dispositivos de la base de datos
 */
const val ERROR_DELETE_USERS_NOTICES = 30307

/**
 * Error al actualizar un aviso desde la base de datos
 */
const val ERROR_UPDATE_NOTICE = 30214

/**
 * Error al actualizar un aviso desde la base de datos
 */
const val ERROR_SYNC_NOTICES = 30215

/**
 * Error al eliminar un aviso desde la base de datos
 */
const val ERROR_DELETE_NOTICE = 30207

/**
 * Error al insertar un aviso en la base de datos
 */
const val ERROR_INSERT_NOTICES = 30206

/**
 * Error al seleccionar un aviso por su ID en la base de datos
 */
const val ERROR_FIND_BY_ID_NOTICES = 30208

/**
 * Error al seleccionar todos los avisos de la base de datos
 */
const val ERROR_SELECT_NOTICES = 30209

/**
 * Error de tiempo de espera superado al intentar obtener los datos personales
 */
const val ERROR_TIMEOUT_DATOS_CERTIFICADO = 26901

/**
 * No hay conexión disponible al intentar obtener los datos personales
 */
const val ERROR_NO_INTERNET_DATOS_CERTIFICADO = 26902

/**
 * No se puede conectar con el host al intentar obtener los datos personales
 */
const val ERROR_NO_HOST_DATOS_CERTIFICADO = 26903

/**
 * Error no contemplado al intentar obtener los datos personales
 */
const val ERROR_OTRAS_EXCEPCIONES_DATOS_CERTIFICADO = 26904

/**
 * Error TLS al intentar obtener los datos personales
 */
const val ERROR_TLS_DATOS_CERTIFICADO = 26905

/**
 * Error de tiempo de espera superado al intentar obtener los datos basicos de cónyuge/hijos
 */
const val ERROR_TIMEOUT_DATOS_FISCALES_CONYUGE_O_HIJO = 27001

/**
 * No hay conexión disponible al intentar obtener los datos basicos de cónyuge/hijos
 */
const val ERROR_NO_INTERNET_DATOS_FISCALES_CONYUGE_O_HIJO = 27002

/**
 * No se puede conectar con el host al intentar obtener los datos basicos de cónyuge/hijos
 */
const val ERROR_NO_HOST_DATOS_FISCALES_CONYUGE_O_HIJO = 27003

/**
 * Error no contemplado al intentar obtener los datos basicos de cónyuge/hijos
 */
const val ERROR_OTRAS_EXCEPCIONES_DATOS_FISCALES_CONYUGE_O_HIJO = 27004

/**
 * Error TLS al intentar obtener los datos basicos de cónyuge/hijos
 */
const val ERROR_TLS_DATOS_FISCALES_CONYUGE_O_HIJO = 27005

/**
 * Error de tiempo de espera superado al intentar obtener si el usuario tiene renta previa
 */
const val ERROR_TIMEOUT_TIENE_SES_PREVIO_SV = 25701

/**
 * No hay conexión disponible al intentar obtener si el usuario tiene renta previa
 */
const val ERROR_NO_INTERNET_TIENE_SES_PREVIO_SV = 25702

/**
 * No se puede conectar con el host al intentar obtener si el usuario tiene renta previa
 */
const val ERROR_NO_HOST_TIENE_SES_PREVIO_SV = 25703

/**
 * Error no contemplado al intentar obtener si el usuario tiene renta previa
 */
const val ERROR_OTRAS_EXCEPCIONES_TIENE_SES_PREVIO_SV = 25704

/**
 * Error TLS al intentar obtener si el usuario tiene renta previa
 */
const val ERROR_TLS_TIENE_SES_PREVIO_SV = 25705

/**
 * Error de tiempo de espera superado al intentar obtener el carrusel de consultas
 */
const val ERROR_TIMEOUT_DESCARGA_CAROUSEL = 25501

/**
 * No hay conexión disponible al intentar obtener el carrusel de consultas
 */
const val ERROR_NO_INTERNET_DESCARGA_CAROUSEL = 25502

/**
 * No se puede conectar con el host al intentar obtener el carrusel de consultas
 */
const val ERROR_NO_HOST_DESCARGA_CAROUSEL = 25503

/**
 * Error no contemplado al intentar obtener el carrusel de consultas
 */
const val ERROR_OTRAS_EXCEPCIONES_DESCARGA_CAROUSEL = 25504

/**
 * Error de tiempo de espera superado al consultar la presentación
 */
const val ERROR_TIMEOUT_CONSULTA_PRESENTACION_SV = 25601

/**
 * No hay conexión disponible al consultar la presentación
 */
const val ERROR_NO_INTERNET_CONSULTA_PRESENTACION_SV = 25602

/**
 * No se puede conectar con el host al consultar la presentación
 */
const val ERROR_NO_HOST_CONSULTA_PRESENTACION_SV = 25603

/**
 * Error no contemplado al consultar la presentación
 */
const val ERROR_OTRAS_EXCEPCIONES_CONSULTA_PRESENTACION_SV = 25604

/**
 * Error TLS al consultar la presentación
 */
const val ERROR_TLS_CONSULTA_PRESENTACION_SV = 25605

/**
 * Error de tiempo de espera superado al intentar consultar los borradores de renta
 */
const val ERROR_TIMEOUT_BORRADORES_RENTA_SV = 25801

/**
 * No hay conexión disponible al intentar consultar los borradores de renta
 */
const val ERROR_NO_INTERNET_BORRADORES_RENTA_SV = 25802

/**
 * No se puede conectar con el host al intentar consultar los borradores de renta
 */
const val ERROR_NO_HOST_BORRADORES_RENTA_SV = 25803

/**
 * Error no contemplado al intentar consultar los borradores de renta
 */
const val ERROR_OTRAS_EXCEPCIONES_BORRADORES_RENTA_SV = 25804

/**
 * Error TLS al intentar consultar los borradores de renta
 */
const val ERROR_TLS_BORRADORES_RENTA_SV = 25805

/**
 * Error de comprobación de IdsAdicionales al intentar consultar los borradores de renta
 */
const val ERROR_IDSADICIONALES_REF_ERROR_BORRADORES_RENTA_SV = 25818
/**
 * IdsAdicionales PIN error while querying the borradores de renta. Prefix 258 matches
 * ERROR_*_BORRADORES_RENTA_SV (25801 to 25805), so 258 followed by 20 gives 25820. As with the
 * other groups, it is declared before the NIF wallet code, whose number is lower.
 */
const val ERROR_IDSADICIONALES_PIN_ERROR_BORRADORES_RENTA_SV = 25820
/**
 * IdsAdicionales NIF wallet error while querying the borradores de renta. Prefix 258 followed by
 * cause 19 gives 25819, one above the REF code 25818 and one below the PIN code 25820.
 */
const val ERROR_IDSADICIONALES_NIF_WALLET_ERROR_BORRADORES_RENTA_SV = 25819

/**
 * Error de tiempo de espera superado al intentar consultar un borrador de datos adicionales
 */
const val ERROR_TIMEOUT_BORRADOR_ADICIONAL_SV = 25901

/**
 * No hay conexión disponible al intentar consultar un borrador de datos adicionales
 */
const val ERROR_NO_INTERNET_BORRADOR_ADICIONAL_SV = 25902

/**
 * No se puede conectar con el host al intentar consultar un borrador de datos adicionales
 */
const val ERROR_NO_HOST_BORRADOR_ADICIONAL_SV = 25903

/**
 * Error no contemplado al intentar consultar un borrador de datos adicionales
 */
const val ERROR_OTRAS_EXCEPCIONES_BORRADOR_ADICIONAL_SV = 25904

/**
 * Error TLS al intentar consultar un borrador de datos adicionales
 */
const val ERROR_TLS_BORRADOR_ADICIONAL_SV = 25905

/**
 * Error de comprobación de IdsAdicionales al intentar consultar un borrador de datos adicionales
 */
const val ERROR_IDSADICIONALES_REF_ERROR_BORRADOR_ADICIONAL_SV = 25918
/**
 * IdsAdicionales PIN error while querying a borrador of additional data. Prefix 259 matches
 * ERROR_*_BORRADOR_ADICIONAL_SV (25901 to 25905), so 259 followed by 20 gives 25920. It differs
 * from the BORRADORES_RENTA PIN code 25820 only in the third digit, which picks the operation.
 */
const val ERROR_IDSADICIONALES_PIN_ERROR_BORRADOR_ADICIONAL_SV = 25920
/**
 * IdsAdicionales NIF wallet error while querying a borrador of additional data. Prefix 259
 * followed by cause 19 gives 25919, between the REF code 25918 and the PIN code 25920.
 */
const val ERROR_IDSADICIONALES_NIF_WALLET_ERROR_BORRADOR_ADICIONAL_SV = 25919

/**
 * Error de tiempo de espera superado al intentar consultar los expedientes del usuario
 */
const val ERROR_TIMEOUT_CONSULTA_EXPEDIENTES = 25301

/**
 * No hay conexión disponible al intentar consultar los expedientes del usuario
 */
const val ERROR_NO_INTERNET_CONSULTA_EXPEDIENTES = 25302

/**
 * No se puede conectar con el host al intentar consultar los expedientes del usuario
 */
const val ERROR_NO_HOST_CONSULTA_EXPEDIENTES = 25303

/**
 * Error no contemplado al intentar consultar los expedientes del usuario
 */
const val ERROR_OTRAS_EXCEPCIONES_CONSULTA_EXPEDIENTES = 25304

/**
 * Error TLS al intentar consultar los expedientes del usuario
 */
const val ERROR_TLS_CONSULTA_EXPEDIENTES = 25305

/**
 * Error de comprobación de IdsAdicionales al intentar presentar una declaración de renta
 */
const val ERROR_IDSADICIONALES_REF_ERROR_PRESENTA_DECLARACION_RENTA_SV = 26218
/**
 * IdsAdicionales PIN error while submitting a renta declaration. Prefix 262 matches
 * ERROR_*_PRESENTA_DECLARACION_RENTA_SV (26201 to 26205), so 262 followed by 20 gives 26220. Those
 * codes are declared later, after the 251xx SELECTOR_GUIADO group, so this group and its
 * operation's other codes are not adjacent in the file. Nor is the prefix the 231xx of
 * ERROR_*_PRESENTA_DECLARACION_SV.
 */
const val ERROR_IDSADICIONALES_PIN_ERROR_PRESENTA_DECLARACION_RENTA_SV = 26220
/**
 * IdsAdicionales NIF wallet error while submitting a renta declaration. Prefix 262 followed by
 * cause 19 gives 26219, between the REF code 26218 and the PIN code 26220. Like every constant
 * here it is a compile-time Int const, so it can be used directly as a when branch label next to
 * the REF and PIN codes.
 */
const val ERROR_IDSADICIONALES_NIF_WALLET_ERROR_PRESENTA_DECLARACION_RENTA_SV = 26219

/**
 * Error de tiempo de espera superado al intentar obtener los datos adicionales de un expediente
 */
const val ERROR_TIMEOUT_SELECTOR_GUIADO_SV = 25101

/**
 * No hay conexión disponible al intentar obtener los datos adicionales de un expediente
 */
const val ERROR_NO_INTERNET_SELECTOR_GUIADO_SV = 25102

/**
 * No se puede conectar con el host al intentar obtener los datos adicionales de un expediente
 */
const val ERROR_NO_HOST_SELECTOR_GUIADO_SV = 25103

/**
 * Error no contemplado al intentar obtener los datos adicionales de un expediente
 */
const val ERROR_OTRAS_EXCEPCIONES_SELECTOR_GUIADO_SV = 25104

/**
 * Error de tiempo de espera superado al intentar presentar una declaración de renta
 */
const val ERROR_TIMEOUT_PRESENTA_DECLARACION_RENTA_SV = 26201

/**
 * No hay conexión disponible al intentar presentar una declaración de renta
 */
const val ERROR_NO_INTERNET_PRESENTA_DECLARACION_RENTA_SV = 26202

/**
 * No se puede conectar con el host al intentar presentar una declaración de renta
 */
const val ERROR_NO_HOST_PRESENTA_DECLARACION_RENTA_SV = 26203

/**
 * Error no contemplado al intentar presentar una declaración de renta
 */
const val ERROR_OTRAS_EXCEPCIONES_PRESENTA_DECLARACION_RENTA_SV = 26204

/**
 * Error TLS al intentar presentar una declaración de renta
 */
const val ERROR_TLS_PRESENTA_DECLARACION_RENTA_SV = 26205

/**
 * Error de tiempo de espera superado al intentar realizar el acceso a la casilla del contribuyente
 */
const val ERROR_TIMEOUT_CONTROL_ACCESO = 24401

/**
 * No hay conexión disponible al intentar realizar el acceso a la casilla del contribuyente
 */
const val ERROR_NO_INTERNET_CONTROL_ACCESO = 24402

/**
 * No se puede conectar con el host al intentar realizar el acceso a la casilla del contribuyente
 */
const val ERROR_NO_HOST_CONTROL_ACCESO = 24403

/**
 * Error no contemplado al intentar realizar el acceso a la casilla del contribuyente
 */
const val ERROR_OTRAS_EXCEPCIONES_CONTROL_ACCESO = 24404

/**
 * Error de tiempo de espera superado al intentar configurar el redireccionamiento al perfil de la casilla del contribuyente
 */
const val ERROR_TIMEOUT_CONFIGURAR_REDIRECCION_EXTERNA_SV = 24601

/**
 * No hay conexión disponible al intentar configurar el redireccionamiento al perfil de la casilla del contribuyente
 */
const val ERROR_NO_INTERNET_CONFIGURAR_REDIRECCION_EXTERNA_SV = 24602

/**
 * No se puede conectar con el host al intentar configurar el redireccionamiento al perfil de la casilla del contribuyente
 */
const val ERROR_NO_HOST_CONFIGURAR_REDIRECCION_EXTERNA_SV = 24603

/**
 * Error no contemplado al intentar configurar el redireccionamiento al perfil de la casilla del contribuyente
 */
const val ERROR_OTRAS_EXCEPCIONES_CONFIGURAR_REDIRECCION_EXTERNA_SV = 24604

/**
 * Error de tiempo de espera superado al intentar verificar si un NIF es titulable a un dispositivo
 */
const val ERROR_TIMEOUT_VERIFICA_TITULABLES = 24001

/**
 * No hay conexión disponible al intentar verificar si un NIF es titulable a un dispositivo
 */
const val ERROR_NO_INTERNET_VERIFICA_TITULABLES = 24002

/**
 * No se puede conectar con el host al intentar verificar si un NIF es titulable a un dispositivo
 */
const val ERROR_NO_HOST_VERIFICA_TITULABLES = 24003

/**
 * Error no contemplado al intentar verificar si un NIF es titulable a un dispositivo
 */
const val ERROR_OTRAS_EXCEPCIONES_VERIFICA_TITULABLES = 24004

/**
 * Error de tiempo de espera superado al intentar recuperar los avisos personales del usuario
 */
const val ERROR_TIMEOUT_RECUPERA_AVISOS_PERSONALES_SV = 25001

/**
 * No hay conexión disponible al intentar recuperar los avisos personales del usuario
 */
const val ERROR_NO_INTERNET_RECUPERA_AVISOS_PERSONALES_SV = 25002

/**
 * No se puede conectar con el host al intentar recuperar los avisos personales del usuario
 */
const val ERROR_NO_HOST_RECUPERA_AVISOS_PERSONALES_SV = 25003

/**
 * Error no contemplado al intentar recuperar los avisos personales del usuario
 */
const val ERROR_OTRAS_EXCEPCIONES_RECUPERA_AVISOS_PERSONALES_SV = 25004

/**
 * Error de tiempo de espera superado al intentar recuperar los avisos de novedades
 */
const val ERROR_TIMEOUT_RECUPERA_AVISOS_NOVEDADES_SV = 24901

/**
 * No hay conexión disponible al intentar recuperar los avisos de novedades
 */
const val ERROR_NO_INTERNET_RECUPERA_AVISOS_NOVEDADES_SV = 24902

/**
 * No se puede conectar con el host al intentar recuperar los avisos de novedades
 */
const val ERROR_NO_HOST_RECUPERA_AVISOS_NOVEDADES_SV = 24903

/**
 * Error no contemplado al intentar recuperar los avisos de novedades
 */
const val ERROR_OTRAS_EXCEPCIONES_RECUPERA_AVISOS_NOVEDADES_SV = 24904

/**
 * Error de tiempo de espera superado al intentar consultar el acceso a una casilla del contribuyente
 */
const val ERROR_TIMEOUT_CONSULTA_CASILLA_SV = 24301

/**
 * No hay conexión disponible al intentar consultar el acceso a una casilla del contribuyente
 */
const val ERROR_NO_INTERNET_CONSULTA_CASILLA_SV = 24302

/**
 * No se puede conectar con el host al intentar consultar el acceso a una casilla del contribuyente
 */
const val ERROR_NO_HOST_CONSULTA_CASILLA_SV = 24303

/**
 * Error no contemplado al intentar consultar el acceso a una casilla del contribuyente
 */
const val ERROR_OTRAS_EXCEPCIONES_CONSULTA_CASILLA_SV = 24304

/**
 * Error de tiempo de espera superado al intentar consultar el estado civil
 */
const val ERROR_TIMEOUT_ESTADO_CIVIL_SV = 24101

/**
 * No hay conexión disponible al intentar consultar el estado civil
 */
const val ERROR_NO_INTERNET_ESTADO_CIVIL_SV = 24102

/**
 * No se puede conectar con el host al intentar consultar el estado civil
 */
const val ERROR_NO_HOST_ESTADO_CIVIL_SV = 24103

/**
 * Error no contemplado al intentar consultar el estado civil
 */
const val ERROR_OTRAS_EXCEPCIONES_ESTADO_CIVIL_SV = 24104

/**
 * Error TLS al intentar consultar el estado civil
 */
const val ERROR_TLS_ESTADO_CIVIL_SV = 24105

/**
 * Error de tiempo de espera superado al intentar iniciar sesión débil
 */
const val ERROR_TIMEOUT_INICIO_SESION_DEBIL_SV = 24201

/**
 * No hay conexión disponible al intentar iniciar sesión débil
 */
const val ERROR_NO_INTERNET_INICIO_SESION_DEBIL_SV = 24202

/**
 * No se puede conectar con el host al intentar iniciar sesión débil
 */
const val ERROR_NO_HOST_INICIO_SESION_DEBIL_SV = 24203

/**
 * Error no contemplado al intentar iniciar sesión débil
 */
const val ERROR_OTRAS_EXCEPCIONES_INICIO_SESION_DEBIL_SV = 24204

/**
 * Error de tiempo de espera superado al intentar autenticar Dni/Nie
 */
const val ERROR_TIMEOUT_AUTENTICA_DNI_NIE_CONTRASTE = 20901

/**
 * No hay conexión disponible al intentar autenticar Dni/Nie
 */
const val ERROR_NO_INTERNET_AUTENTICA_DNI_NIE_CONTRASTE = 20902

/**
 * No se puede conectar con el host al intentar autenticar Dni/Nie
 */
const val ERROR_NO_HOST_AUTENTICA_DNI_NIE_CONTRASTE = 20903

/**
 * Error no contemplado al intentar autenticar Dni/Nie
 */
const val ERROR_OTRAS_EXCEPCIONES_AUTENTICA_DNI_NIE_CONTRASTE = 20904

/**
 * Error de tiempo de espera superado al intentar dar de baja al usuario
 */
const val ERROR_TIMEOUT_BAJA_USUARIO_SV = 20801

/**
 * No hay conexión disponible al intentar dar de baja al usuario
 */
const val ERROR_NO_INTERNET_BAJA_USUARIO_SV = 20802

/**
 * No se puede conectar con el host al intentar dar de baja al usuario
 */
const val ERROR_NO_HOST_BAJA_USUARIO_SV = 20803

/**
 * Error no contemplado al intentar dar de baja al usuario
 */
const val ERROR_OTRAS_EXCEPCIONES_BAJA_USUARIO_SV = 20804

/**
 * Error de tiempo de espera superado al intentar dar de baja el dispositivo
 */
const val ERROR_TIMEOUT_BAJA_DISPOSITIVO_SV = 21801

/**
 * No hay conexión disponible al intentar dar de baja el dispositivo
 */
const val ERROR_NO_INTERNET_BAJA_DISPOSITIVO_SV = 21802

/**
 * No se puede conectar con el host al intentar dar de baja el dispositivo
 */
const val ERROR_NO_HOST_BAJA_DISPOSITIVO_SV = 21803

/**
 * Error no contemplado al intentar dar de baja el dispositivo
 */
const val ERROR_OTRAS_EXCEPCIONES_BAJA_DISPOSITIVO_SV = 21804

/**
 * Error de tiempo de espera superado durante obtener clave móvil
 */
const val ERROR_TIMEOUT_OBTENER_CLAVE_MOVIL = 28101

/**
 * No hay conexión disponible durante obtener clave móvil
 */
const val ERROR_NO_INTERNET_OBTENER_CLAVE_MOVIL = 28102

/**
 * No se puede conectar con el host durante obtener clave móvil
 */
const val ERROR_NO_HOST_OBTENER_CLAVE_MOVIL = 28103

/**
 * Error no contemplado durante obtener clave móvil
 */
const val ERROR_OTRAS_EXCEPCIONES_OBTENER_CLAVE_MOVIL = 28104

/**
 * Error de tiempo de espera superado durante validar clave móvil
 */
const val ERROR_TIMEOUT_VALIDAR_CLAVE_MOVIL = 28201

/**
 * No hay conexión disponible durante validar clave móvil
 */
const val ERROR_NO_INTERNET_VALIDAR_CLAVE_MOVIL = 28202

/**
 * No se puede conectar con el host durante validar clave móvil
 */
const val ERROR_NO_HOST_VALIDAR_CLAVE_MOVIL = 28203

/**
 * Error no contemplado durante validar clave móvil
 */
const val ERROR_OTRAS_EXCEPCIONES_VALIDAR_CLAVE_MOVIL = 28204

/**
 * Error de tiempo de espera superado durante obtener clave móvil para QR
 */
const val ERROR_TIMEOUT_OBTENER_CLAVE_MOVIL_QR = 28301

/**
 * No hay conexión disponible durante obtener clave móvil para QR
 */
const val ERROR_NO_INTERNET_OBTENER_CLAVE_MOVIL_QR = 28302

/**
 * No se puede conectar con el host durante obtener clave móvil para QR
 */
const val ERROR_NO_HOST_OBTENER_CLAVE_MOVIL_QR = 28303

/**
 * Error no contemplado durante obtener clave móvil para QR
 */
const val ERROR_OTRAS_EXCEPCIONES_OBTENER_CLAVE_MOVIL_QR = 28304

/**
 * Error de tiempo de espera superado durante validar clave móvil para QR
 */
const val ERROR_TIMEOUT_VALIDAR_CLAVE_MOVIL_QR = 28401

/**
 * No hay conexión disponible durante validar clave móvil para QR
 */
const val ERROR_NO_INTERNET_VALIDAR_CLAVE_MOVIL_QR = 28402

/**
 * No se puede conectar con el host durante validar clave móvil para QR
 */
const val ERROR_NO_HOST_VALIDAR_CLAVE_MOVIL_QR = 28403

/**
 * Error no contemplado durante validar clave móvil para QR
 */
const val ERROR_OTRAS_EXCEPCIONES_VALIDAR_CLAVE_MOVIL_QR = 28404

/**
 * Error de tiempo de espera superado al validar la referencia
 */
const val ERROR_TIMEOUT_VALIDACION_REFERENCIA_SERVLET = 28501

/**
 * No hay conexión disponible al validar la referencia
 */
const val ERROR_NO_INTERNET_VALIDACION_REFERENCIA_SERVLET = 28502

/**
 * No se puede conectar con el host al validar la referencia
 */
const val ERROR_NO_HOST_VALIDACION_REFERENCIA_SERVLET = 28503

/**
 * Error no contemplado al validar la referencia
 */
const val ERROR_OTRAS_EXCEPCIONES_VALIDACION_REFERENCIA_SERVLET = 28504

/**
 * Error de tiempo de espera superado al intentar obtener el JWT
 */
const val ERROR_TIMEOUT_GET_JWT_SV = 28501

/**
 * No hay conexión disponible al intentar obtener el JWT
 */
const val ERROR_NO_INTERNET_GET_JWT_SV = 28502

/**
 * No se puede conectar con el host al intentar obtener el JWT
 */
const val ERROR_NO_HOST_GET_JWT_SV = 28503

/**
 * Error no contemplado al intentar obtener el JWT
 */
const val ERROR_OTRAS_EXCEPCIONES_GET_JWT_SV = 28504

/**
 * Error de tiempo de espera superado
 */
const val ERROR_TIMEOUT_OBTENER_PIN = 23601

/**
 * No hay conexión disponible
 */
const val ERROR_NO_INTERNET_OBTENER_PIN = 23602

/**
 * No se puede conectar con el host
 */
const val ERROR_NO_HOST_OBTENER_PIN = 23603

/**
 * Error no contemplado
 */
const val ERROR_OTRAS_EXCEPCIONES_OBTENER_PIN = 23604

/**
 * Error de tiempo de espera superado al validar el PIN
 */
const val ERROR_TIMEOUT_VALIDAR_PIN = 23701

/**
 * No hay conexión disponible al validar el PIN
 */
const val ERROR_NO_INTERNET_VALIDAR_PIN = 23702

/**
 * No se puede conectar con el host al validar el PIN
 */
const val ERROR_NO_HOST_VALIDAR_PIN = 23703

/**
 * Error no contemplado al validar el PIN
 */
const val ERROR_OTRAS_EXCEPCIONES_VALIDAR_PIN = 23704

/**
 * Error de tiempo de espera superado en el portafirmas de la app
 */
const val ERROR_TIMEOUT_SV_PORTA_FIRMAS_APP = 27201

/**
 * No hay conexión disponible en el portafirmas de la app
 */
const val ERROR_NO_INTERNET_SV_PORTA_FIRMAS_APP = 27202

/**
 * No se puede conectar con el host en el portafirmas de la app
 */
const val ERROR_NO_HOST_SV_PORTA_FIRMAS_APP = 27203

/**
 * Error no contemplado en el portafirmas de la app
 */
const val ERROR_OTRAS_EXCEPCIONES_SV_PORTA_FIRMAS_APP = 27204

/**
 * Error de tiempo de espera superado al verificar el JWT de firma básica app
 */
const val ERROR_TIMEOUT_FIRMA_BASICA_APP_SV = 27301

/**
 * No hay conexión disponible al verificar el JWT de firma básica app
 */
const val ERROR_NO_INTERNET_FIRMA_BASICA_APP_SV = 27302

/**
 * No se puede conectar con el host al verificar el JWT de firma básica app
 */
const val ERROR_NO_HOST_FIRMA_BASICA_APP_SV = 27303

/**
 * Error no contemplado al verificar el JWT de firma básica app
 */
const val ERROR_OTRAS_EXCEPCIONES_FIRMA_BASICA_APP_SV = 27304

/**
 * Error de tiempo de espera superado al descargar el submenú
 */
const val ERROR_TIMEOUT_DESCARGA_SUBMENU_SV = 26801

/**
 * No hay conexión disponible al descargar el submenú
 */
const val ERROR_NO_INTERNET_DESCARGA_SUBMENU_SV = 26802

/**
 * No se puede conectar con el host al descargar el submenú
 */
const val ERROR_NO_HOST_DESCARGA_SUBMENU_SV = 26803

/**
 * Error no contemplado al descargar el submenú
 */
const val ERROR_OTRAS_EXCEPCIONES_DESCARGA_SUBMENU_SV = 26804

/**
 * Error de tiempo de espera superado al obtener los datos del cónyuge, hijos y/o progenitores del usuario
 */
const val ERROR_TIMEOUT_CHECK_RATIFICACION_DOMICILIO_SV = 26401

/**
 * No hay conexión disponible al obtener los datos del cónyuge, hijos y/o progenitores del usuario
 */
const val ERROR_NO_INTERNET_CHECK_RATIFICACION_DOMICILIO_SV = 26402

/**
 * No se puede conectar con el host al obtener los datos del cónyuge, hijos y/o progenitores del usuario
 */
const val ERROR_NO_HOST_CHECK_RATIFICACION_DOMICILIO_SV = 26403

/**
 * Error TLS al obtener los datos del cónyuge, hijos y/o progenitores del usuario
 */
const val ERROR_TLS_CHECK_RATIFICACION_DOMICILIO_SV = 26405

/**
 * Error no contemplado al obtener los datos del cónyuge, hijos y/o progenitores del usuario
 */
const val ERROR_OTRAS_EXCEPCIONES_CHECK_RATIFICACION_DOMICILIO_SV = 26404

/**
 * Error de tiempo de espera superado al previsualizar el PDF de la declaración
 */
const val ERROR_TIMEOUT_PREVISUALIZA_PDF_DECLARACION_SV = 26101

/**
 * No hay conexión disponible al previsualizar el PDF de la declaración
 */
const val ERROR_NO_INTERNET_PREVISUALIZA_PDF_DECLARACION_SV = 26102

/**
 * No se puede conectar con el host al previsualizar el PDF de la declaración
 */
const val ERROR_NO_HOST_PREVISUALIZA_PDF_DECLARACION_SV = 26103

/**
 * Error TLS al previsualizar el PDF de la declaración
 */
const val ERROR_TLS_PREVISUALIZA_PDF_DECLARACION_SV = 26105

/**
 * Error no contemplado al previsualizar el PDF de la declaración
 */
const val ERROR_OTRAS_EXCEPCIONES_PREVISUALIZA_PDF_DECLARACION_SV = 26104

/**
 * Error de tiempo de espera superado al consultar suscripciones de notificaciones
 */
const val ERROR_TIMEOUT_CONSULTA_SUSCRIPCIONES_SV = 26601

/**
 * No hay conexión disponible al consultar suscripciones de notificaciones
 */
const val ERROR_NO_INTERNET_CONSULTA_SUSCRIPCIONES_SV = 26602

/**
 * No se puede conectar con el host al consultar suscripciones de notificaciones
 */
const val ERROR_NO_HOST_CONSULTA_SUSCRIPCIONES_SV = 26603

/**
 * Error no contemplado al consultar suscripciones de notificaciones
 */
const val ERROR_OTRAS_EXCEPCIONES_CONSULTA_SUSCRIPCIONES_SV = 26604

/**
 * Error de tiempo de espera superado al exportar los certificados de la cartera de usuarios
 */
const val ERROR_TIMEOUT_EXPORTA_CARTERA_USUARIOS_SV = 23501

/**
 * No hay conexión disponible al exportar los certificados de la cartera de usuarios
 */
const val ERROR_NO_INTERNET_EXPORTA_CARTERA_USUARIOS_SV = 23502

/**
 * No se puede conectar con el host al exportar los certificados de la cartera de usuarios
 */
const val ERROR_NO_HOST_EXPORTA_CARTERA_USUARIOS_SV = 23503

/**
 * Error no contemplado al exportar los certificados de la cartera de usuarios
 */
const val ERROR_OTRAS_EXCEPCIONES_EXPORTA_CARTERA_USUARIOS_SV = 23504

/**
 * Error de tiempo de espera superado al actualizar los certificados de la cartera de usuarios
 */
const val ERROR_TIMEOUT_SINCRONIZA_CARTERA_USUARIOS_SV = 23401

/**
 * No hay conexión disponible al actualizar los certificados de la cartera de usuarios
 */
const val ERROR_NO_INTERNET_SINCRONIZA_CARTERA_USUARIOS_SV = 23402

/**
 * No se puede conectar con el host al actualizar los certificados de la cartera de usuarios
 */
const val ERROR_NO_HOST_SINCRONIZA_CARTERA_USUARIOS_SV = 23403

/**
 * Error no contemplado al actualizar los certificados de la cartera de usuarios
 */
const val ERROR_OTRAS_EXCEPCIONES_SINCRONIZA_CARTERA_USUARIOS_SV = 23404

/**
 * Error de tiempo de espera superado al consultar tareas pendientes
 */
const val ERROR_TIMEOUT_CONSULTA_TAREAS_PENDIENTES_SV = 27101

/**
 * No hay conexión disponible al consultar tareas pendientes
 */
const val ERROR_NO_INTERNET_CONSULTA_TAREAS_PENDIENTES_SV = 27102

/**
 * No se puede conectar con el host al consultar tareas pendientes
 */
const val ERROR_NO_HOST_CONSULTA_TAREAS_PENDIENTES_SV = 27103

/**
 * Error no contemplado al consultar tareas pendientes
 */
const val ERROR_OTRAS_EXCEPCIONES_CONSULTA_TAREAS_PENDIENTES_SV = 27104

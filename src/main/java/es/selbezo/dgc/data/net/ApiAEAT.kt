/*
 * Describes, as a Retrofit interface, the HTTP calls the app makes to its remote services;
 * Retrofit.create turns it into an object whose methods build and send each request. No method has
 * a fixed path: every one takes its full address as the @Url argument, so the base URL only
 * matters for relative addresses. Every one also takes a Cookie header string, so session state
 * travels only as that caller-supplied text. Most calls are form POSTs that repeat the OS, app and
 * build version fields and, in many, the device id and password and the holder pair titular and
 * hashReferenciaTitular. Results come back as Deferred values for the caller to await.
 */
package es.selbezo.dgc.data.net

import es.selbezo.dgc.data.model.ApiCarouselModel
import es.selbezo.dgc.data.model.ApiContentMenuModel
import es.selbezo.dgc.data.model.ApiResponseServiceModel
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Each method's annotations alone define its request, and Retrofit checks them when the method is
 * first called unless the Retrofit instance validates eagerly, so an invalid combination fails
 * with IllegalArgumentException at that first call rather than at startup. The Deferred return
 * type needs a call adapter on that Retrofit instance that can produce Deferred. The model types
 * also need a converter that can build them.
 */
interface ApiAEAT {

    @GET
    fun datosFiscalesAsync(@Url service: String,
                           @Header("Cookie") cookies:String,
                           @Query("ejf") ejercicio: String?,
                           @Query("APP") app: String?): Deferred<ApiResponseServiceModel>

    /**
     * Same request as datosFiscalesAsync plus nif and dts. Each of the four query values is
     * dropped on its own when null, and the rest keep the order ejf, APP, nif, dts. For example,
     * only nif set adds just "nif=…" after any query already in the address.
     */
    @GET
    fun datosFiscalesConyugeOHijoAsync(@Url service: String,
                                       @Header("Cookie") cookies:String,
                                       @Query("ejf") ejercicio: String?,
                                       @Query("APP") app: String?,
                                       @Query("nif") nif: String?,
                                       @Query("dts") dts: String?): Deferred<ApiResponseServiceModel>

    @GET
    fun getPdfAsync(@Url service: String,
                    @Header("Cookie") cookies: String): Deferred<ResponseBody>

    /**
     * Sends a form whose eight fields are all nullable, and each is left out when null. If all
     * eight are null the body is an empty form, still sent with the form content type. The answer
     * is not parsed into a model but returned as a buffered ResponseBody, so the caller decides
     * how to read whatever the server answers.
     */
    @FormUrlEncoded
    @POST
    fun autenticaDniNieContrasteAsync(@Url service: String,
                               @Header("Cookie") cookies:String,
                               @Field("NIF") nif: String?,
                               @Field("FECHA") fecha: String?,
                               @Field("SOPORTE") soporte: String?,
                               @Field("botonAutenticacionDebil") botonAutenticacionDebil: String?,
                               @Field("APP") app: String?,
                               @Field("modo") modo: String?,
                               @Field("AZUL") azul: String?,
                               @Field("FECHANIE") fechanie: String?) : Deferred<ResponseBody>

    /**
     * metodo and obtener are dropped when null; the other keys are always in the body.
     */
    @FormUrlEncoded
    @POST
    fun obtenerPinAsync(@Url service: String,
                       @Header("Cookie") cookies:String,
                       @Field("APP") app: String,
                       @Field("codigo") codigo: String,
                       @Field("formato") formato: String,
                       @Field("metodo") metodo: String?,
                       @Field("obtener") obtener: String?): Deferred<ApiResponseServiceModel>

    /**
     * "nif" is always sent, on top of the device and holder fields. "altaTitular", "avisos" and the
     * version fields are omitted when null.
     */
    @FormUrlEncoded
    @POST
    fun altaUsuarioConCertificadoSvAsync(@Url service: String,
                                         @Header("Cookie") cookies: String,
                                         @Field("sistema_operativo") sistema_operativo: String?,
                                         @Field("version_os") version_os: String?,
                                         @Field("version_app") version_app: String?,
                                         @Field("version_compilation") version_compilation: String?,
                                         @Field("id_dispositivo") id_dispositivo: String,
                                         @Field("password_dispositivo") password_dispositivo: String,
                                         @Field("titular") titular: String,
                                         @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                                        @Field("nif") nif: String,
                                        @Field("altaTitular") altaTitular: String?,
                                        @Field("avisos") avisos: String?): Deferred<ApiResponseServiceModel>

    /**
     * The four device and holder fields are non-null types and so always appear. The OS, app,
     * build and referencia fields are dropped when null. Unlike the certificate and clave
     * variants, this request carries no nif, altaTitular or avisos.
     */
    @FormUrlEncoded
    @POST
    fun altaUsuarioConReferenciaSvAsync(@Url service: String,
                                         @Header("Cookie") cookies: String,
                                         @Field("sistema_operativo") sistema_operativo: String?,
                                         @Field("version_os") version_os: String?,
                                         @Field("version_app") version_app: String?,
                                         @Field("version_compilation") version_compilation: String?,
                                         @Field("referencia") referencia: String?,
                                         @Field("id_dispositivo") id_dispositivo: String,
                                         @Field("password_dispositivo") password_dispositivo: String,
                                         @Field("titular") titular: String,
                                         @Field("hashReferenciaTitular") hashReferenciaTitular: String): Deferred<ApiResponseServiceModel>

    /**
     * Registers with the device and holder fields plus iban and casilla, each of which is dropped
     * when null. Because this request has no nif field, the server can only tell who is
     * registering from the holder pair and the cookie.
     */
    @FormUrlEncoded
    @POST
    fun altaUsuarioConDatosFiscalesSvAsync(@Url service: String,
                                        @Header("Cookie") cookies: String,
                                        @Field("sistema_operativo") sistema_operativo: String?,
                                        @Field("version_os") version_os: String?,
                                        @Field("version_app") version_app: String?,
                                        @Field("version_compilation") version_compilation: String?,
                                        @Field("id_dispositivo") id_dispositivo: String,
                                        @Field("password_dispositivo") password_dispositivo: String,
                                        @Field("iban") iban: String?,
                                        @Field("casilla") casilla: String?,
                                        @Field("titular") titular: String,
                                        @Field("hashReferenciaTitular") hashReferenciaTitular: String): Deferred<ApiResponseServiceModel>

    /**
     * Builds exactly the same body as altaUsuarioConCertificadoSvAsync: the same keys, in the same
     * order, with the same nullability. Given equal arguments the two requests differ only in the
     * address passed, so that address alone decides which service receives them.
     */
    @FormUrlEncoded
    @POST
    fun altaUsuarioConClaveSvAsync(@Url service: String,
                                     @Header("Cookie") cookies: String,
                                     @Field("sistema_operativo") sistema_operativo: String?,
                                     @Field("version_os") version_os: String?,
                                     @Field("version_app") version_app: String?,
                                     @Field("version_compilation") version_compilation: String?,
                                     @Field("id_dispositivo") id_dispositivo: String,
                                     @Field("password_dispositivo") password_dispositivo: String,
                                     @Field("titular") titular: String,
                                     @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                                     @Field("nif") nif: String,
                                     @Field("altaTitular") altaTitular: String?,
                                     @Field("avisos") avisos: String?): Deferred<ApiResponseServiceModel>

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=utf-8")
    @POST
    fun exportaCarteraUsuariosSvAsync(@Url service: String,
                                      @Header("Cookie") cookies: String,
                                      @Field("sistema_operativo") sistema_operativo: String,
                                      @Field("version_os") version_os: String,
                                      @Field("version_app") version_app: String,
                                      @Field("version_compilation") version_compilation: String,
                                      @Field("titular") titular: String,
                                      @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                                      @Field("id_dispositivo") id_dispositivo: String,
                                      @Field("password_dispositivo") password_dispositivo: String,
                                      @Field("personas") personas: String?,
                                      @Field("avisos") avisos: String?): Deferred<ApiResponseServiceModel>

    /**
     * Sends the same eight keys, in the same order, as consultaDispositivosSvAsync and
     * consultaEstadoAvisosSvAsync. The address passed decides which operation runs. The version
     * fields may be null and are then omitted; the holder pair and device credentials are always
     * present.
     */
    @FormUrlEncoded
    @POST
    fun sincronizaCarteraUsuariosSvAsync(@Url service: String,
                                         @Header("Cookie") cookies: String,
                                         @Field("sistema_operativo") sistema_operativo: String?,
                                         @Field("version_os") version_os: String?,
                                         @Field("version_app") version_app: String?,
                                         @Field("version_compilation") version_compilation: String?,
                                         @Field("titular") titular: String,
                                         @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                                         @Field("id_dispositivo") id_dispositivo: String,
                                         @Field("password_dispositivo") password_dispositivo: String): Deferred<ApiResponseServiceModel>

    /**
     * Has the same signature as altaNovedadesSvAsync, so the address is the only thing that
     * separates unsubscribing from subscribing. It sends APP in place of version_compilation.
     * suscripcion is nullable and omitted when null, so a null value sends a request naming no
     * subscription.
     */
    @FormUrlEncoded
    @POST
    fun bajaNovedadesSvAsync(@Url service: String,
                                @Header("Cookie") cookies: String,
                                @Field("sistema_operativo") sistema_operativo: String?,
                                @Field("version_os") version_os: String?,
                                @Field("version_app") version_app: String?,
                                @Field("APP") app: String?,
                                @Field("id_dispositivo") id_dispositivo: String,
                                @Field("password_dispositivo") password_dispositivo: String,
                                @Field("suscripcion") suscripcion: String?,
                                @Field("titular") titular: String,
                                @Field("hashReferenciaTitular") hashReferenciaTitular: String): Deferred<ApiResponseServiceModel>

    /**
     * Mirrors bajaNovedadesSvAsync key for key. suscripcion and APP are dropped when null, while
     * the device credentials and holder pair are always in the body.
     */
    @FormUrlEncoded
    @POST
    fun altaNovedadesSvAsync(@Url service: String,
                                @Header("Cookie") cookies: String,
                                @Field("sistema_operativo") sistema_operativo: String?,
                                @Field("version_os") version_os: String?,
                                @Field("version_app") version_app: String?,
                                @Field("APP") app: String?,
                                @Field("id_dispositivo") id_dispositivo: String,
                                @Field("password_dispositivo") password_dispositivo: String,
                                @Field("suscripcion") suscripcion: String?,
                                @Field("titular") titular: String,
                                @Field("hashReferenciaTitular") hashReferenciaTitular: String): Deferred<ApiResponseServiceModel>

    /**
     * Takes the common eight-field holder and device body and nothing else, so the address is what
     * selects this query.
     */
    @FormUrlEncoded
    @POST
    fun consultaDispositivosSvAsync(@Url service: String,
                                      @Header("Cookie") cookies: String,
                                      @Field("sistema_operativo") sistema_operativo: String?,
                                      @Field("version_os") version_os: String?,
                                      @Field("version_app") version_app: String?,
                                      @Field("version_compilation") version_compilation: String?,
                                      @Field("titular") titular: String,
                                      @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                                      @Field("id_dispositivo") id_dispositivo: String,
                                      @Field("password_dispositivo") password_dispositivo: String): Deferred<ApiResponseServiceModel>

    /**
     * The parameter order differs from the other calls: version_app comes before version_os, and
     * the parameter named app fills version_compilation. A positional caller must pass the app
     * version third and the OS version fourth. Passing them in the order used elsewhere would swap
     * the two values in the body.
     */
    @FormUrlEncoded
    @POST
    fun consultaCasillaSvAsync(@Url service: String,
                               @Header("Cookie") cookies: String,
                               @Field("sistema_operativo") sistema_operativo: String?,
                               @Field("version_app") version_app: String?,
                               @Field("version_os") version_os: String?,
                               @Field("version_compilation") app: String?,
                               @Field("id_dispositivo") id_dispositivo: String,
                               @Field("password_dispositivo") password_dispositivo: String,
                               @Field("titular") titular: String,
                               @Field("hashReferenciaTitular") hashReferenciaTitular: String): Deferred<ApiResponseServiceModel>

    /**
     * "forzado" is sent alongside the device and holder fields, and dropped when null.
     */
    @FormUrlEncoded
    @POST
    fun eliminarVinculacionTitularDispositivoSvAsync(@Url service: String,
                                      @Header("Cookie") cookies: String,
                                      @Field("sistema_operativo") sistema_operativo: String?,
                                      @Field("version_os") version_os: String?,
                                      @Field("version_app") version_app: String?,
                                      @Field("version_compilation") version_compilation: String?,
                                      @Field("titular") titular: String,
                                      @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                                      @Field("id_dispositivo") id_dispositivo: String,
                                      @Field("password_dispositivo") password_dispositivo: String,
                                      @Field("forzado") forzado: String?): Deferred<ApiResponseServiceModel>


    /**
     * Carries only the OS and app versions and the device credentials. There is no
     * version_compilation and no holder pair, so the answer can depend only on the device and the
     * cookie.
     */
    @FormUrlEncoded
    @POST
    fun consultaSuscripcionesSvAsync(@Url service: String,
                                         @Header("Cookie") cookies: String,
                                         @Field("sistema_operativo") sistema_operativo: String?,
                                         @Field("version_os") version_os: String?,
                                         @Field("version_app") version_app: String?,
                                         @Field("id_dispositivo") id_dispositivo: String,
                                         @Field("password_dispositivo") password_dispositivo: String): Deferred<ApiResponseServiceModel>

    /**
     * Adds codigoServicio and ejercicio to the usual holder and device body. Both are non-null
     * types, so neither can be left out by passing null.
     */
    @FormUrlEncoded
    @POST
    fun controlAccesoSvAsync(@Url service: String,
                                     @Header("Cookie") cookies: String,
                                     @Field("sistema_operativo") sistema_operativo: String?,
                                     @Field("version_os") version_os: String?,
                                     @Field("version_app") version_app: String?,
                                     @Field("version_compilation") version_compilation: String?,
                                     @Field("id_dispositivo") id_dispositivo: String,
                                     @Field("password_dispositivo") password_dispositivo: String,
                                     @Field("titular") titular: String,
                                     @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                                     @Field("codigoServicio") codigoServicio: String,
                                     @Field("ejercicio") ejercicio: String): Deferred<ApiResponseServiceModel>

    /**
     * The body has the same keys and order as sincronizaCarteraUsuariosSvAsync, so only the
     * address makes this a notice-status query.
     */
    @FormUrlEncoded
    @POST
    fun consultaEstadoAvisosSvAsync(@Url service: String,
                                    @Header("Cookie") cookies: String,
                                    @Field("sistema_operativo") sistema_operativo: String?,
                                    @Field("version_os") version_os: String?,
                                    @Field("version_app") version_app: String?,
                                    @Field("version_compilation") version_compilation: String?,
                                    @Field("titular") titular: String,
                                    @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                                    @Field("id_dispositivo") id_dispositivo: String,
                                    @Field("password_dispositivo") password_dispositivo: String): Deferred<ApiResponseServiceModel>

    /**
     * cualTitular is an Int, sent as its decimal text, e.g. 1 becomes "cualTitular=1". timeSES is
     * always present; nifConyuge is dropped when null.
     */
    @FormUrlEncoded
    @POST
    fun borradorAdicionalSvAsync(@Url service: String,
                                     @Header("Cookie") cookies: String,
                                     @Field("sistema_operativo") sistema_operativo: String?,
                                     @Field("version_os") version_os: String?,
                                     @Field("version_app") version_app: String?,
                                     @Field("version_compilation") version_compilation: String?,
                                     @Field("id_dispositivo") id_dispositivo: String,
                                     @Field("password_dispositivo") password_dispositivo: String,
                                     @Field("titular") titular: String,
                                     @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                                     @Field("ejercicio") ejercicio: String,
                                     @Field("cualTitular") cualTitular: Int,
                                     @Field("timeSES") timeSES: String,
                                     @Field("nifConyuge") nifConyuge: String?): Deferred<ApiResponseServiceModel>

    /**
     * forzarIndividual is a Boolean? and is sent as its text when set. For example, true becomes
     * "forzarIndividual=true", and null leaves the key out altogether. accionSES and nifConyuge
     * are also dropped when null, while ejercicio is always sent.
     */
    @FormUrlEncoded
    @POST
    fun borradoresRentaSvAsync(@Url service: String,
                      @Header("Cookie") cookies: String,
                      @Field("sistema_operativo") sistema_operativo: String?,
                      @Field("version_os") version_os: String?,
                      @Field("version_app") version_app: String?,
                      @Field("version_compilation") version_compilation: String?,
                      @Field("titular") titular: String,
                      @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                      @Field("id_dispositivo") id_dispositivo: String,
                      @Field("password_dispositivo") password_dispositivo: String,
                      @Field("ejercicio") ejercicio: String,
                      @Field("forzarIndividual") forzarIndividual: Boolean?,
                      @Field("accionSES") accionSES: String?,
                      @Field("nifConyuge") nifConyuge: String?
    ): Deferred<ApiResponseServiceModel>

    /**
     * modelo, id_app and aplicacion are the same optional trio that inicial1SvAsync sends, and
     * each is omitted when null. The device and holder fields are always present.
     */
    @FormUrlEncoded
    @POST
    fun configurarRedireccionExternaAsync(@Url service: String,
                                              @Header("Cookie") cookies: String,
                                              @Field("sistema_operativo") sistema_operativo: String?,
                                              @Field("version_os") version_os: String?,
                                              @Field("version_app") version_app: String?,
                                              @Field("version_compilation") version_compilation: String?,
                                              @Field("modelo") modelo: String?,
                                              @Field("id_app") id_app: String?,
                                              @Field("aplicacion") aplicacion: String?,
                                              @Field("id_dispositivo") id_dispositivo: String,
                                              @Field("password_dispositivo") password_dispositivo: String,
                                              @Field("titular") titular: String,
                                              @Field("hashReferenciaTitular") hashReferenciaTitular: String): Deferred<ApiResponseServiceModel>

    /**
     * ejercicio is a required non-null field here, sent after the holder pair. Every other field
     * follows the common holder and device pattern.
     */
    @FormUrlEncoded
    @POST
    fun tieneSesPrevioSvAsync(@Url service: String,
                                          @Header("Cookie") cookies: String,
                                          @Field("sistema_operativo") sistema_operativo: String?,
                                          @Field("version_os") version_os: String?,
                                          @Field("version_app") version_app: String?,
                                          @Field("version_compilation") version_compilation: String?,
                                          @Field("id_dispositivo") id_dispositivo: String,
                                          @Field("password_dispositivo") password_dispositivo: String,
                                          @Field("titular") titular: String,
                                          @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                                          @Field("ejercicio") ejercicio: String): Deferred<ApiResponseServiceModel>

    /**
     * modalidad, nifConyuge and registro are always sent; accion is dropped when null.
     */
    @FormUrlEncoded
    @POST
    fun consultaBorradorSvAsync(@Url service: String,
                               @Header("Cookie") cookies: String,
                               @Field("sistema_operativo") sistema_operativo: String?,
                               @Field("version_os") version_os: String?,
                               @Field("version_app") version_app: String?,
                               @Field("version_compilation") version_compilation: String?,
                               @Field("ejercicio") ejercicio: String,
                               @Field("accion") accion: String?,
                               @Field("modalidad") modalidad: String,
                               @Field("nifConyuge") nifConyuge: String,
                               @Field("registro") registro: String,
                                @Field("titular") titular: String,
                                @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                                @Field("id_dispositivo") id_dispositivo: String,
                                @Field("password_dispositivo") password_dispositivo: String): Deferred<ApiResponseServiceModel>


    /**
     * Same shape as obtenerPinAsync, with "pin" in place of "metodo"; obtener is dropped when null.
     */
    @FormUrlEncoded
    @POST
    fun validarPinAsync(
        @Url service: String,
        @Header("Cookie") cookies: String,
        @Field("APP") app: String,
        @Field("codigo") codigo: String,
        @Field("formato") formato: String,
        @Field("pin") pin: String,
        @Field("obtener") obtener: String?): Deferred<ApiResponseServiceModel>

    /**
     * The Kotlin parameter names are camel case, but the keys match the other calls. This body
     * carries two different hash keys, hashReferencia and hashReferenciaTitular, and both are
     * always sent. APP and nif are dropped when null, while accion is always present.
     */
    @FormUrlEncoded
    @POST
    fun inicioSesionReferenciaSvAsync(@Url service:String,
                                         @Header("Cookie") cookies:String,
                                         @Field("sistema_operativo") sistemaOperativo: String?,
                                         @Field("version_os") versionOS: String?,
                                         @Field("version_app") versionApp: String?,
                                         @Field("APP") app: String?,
                                         @Field("nif") nif: String?,
                                         @Field("hashReferencia") hashReferencia: String,
                                         @Field("id_dispositivo") id_dispositivo: String,
                                         @Field("password_dispositivo") password_dispositivo: String,
                                         @Field("titular") titular: String,
                                         @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                                         @Field("accion") accion: String): Deferred<ApiResponseServiceModel>



    /**
     * Sends no device credentials and no holder pair. Apart from the optional OS and version
     * fields, only hnr12 and nifAdicional go out, and both are always present. Any link to a
     * device or holder must therefore come from the cookie.
     */
    @FormUrlEncoded
    @POST
    fun validacionReferenciaServletAsync(@Url service:String,
                                        @Header("Cookie") cookies:String,
                                        @Field("sistema_operativo") sistemaOperativo: String?,
                                        @Field("version_os") versionOS: String?,
                                        @Field("version_app") versionApp: String?,
                                        @Field("hnr12") hnr12: String,
                                        @Field("nifAdicional") nifAdicional: String): Deferred<ApiResponseServiceModel>

    /**
     * The keys EJERCICIO and EXPEDIENTE are upper case, unlike the lower-case ejercicio used
     * elsewhere, and are sent exactly as written. The id_elemento parameter goes out as
     * "idElemento". Every field except APP is dropped when null.
     */
    @FormUrlEncoded
    @POST
    fun isRatificadoJsonAsync(@Url service:String,
                              @Header("Cookie") cookies:String,
                              @Field("APP") app: String,
                              @Field("EJERCICIO") ejercicio: String?,
                              @Field("idElemento") id_elemento: String?,
                              @Field("EXPEDIENTE") expediente: String?): Deferred<ApiResponseServiceModel>

    /**
     * The OS and version fields are non-null here, so they are always sent. The parameter named
     * app fills version_compilation and is dropped when null. The expired reference is sent under
     * "hashReferencia_caducada", alongside the always-present hashReferenciaTitular.
     */
    @FormUrlEncoded
    @POST
    fun renovacionReferenciaSvAsync(@Url service:String,
                                    @Header("Cookie") cookies:String,
                                    @Field("sistema_operativo") sistemaOperativo: String,
                                    @Field("version_os") versionOS: String,
                                    @Field("version_app") versionApp: String,
                                    @Field("version_compilation") app: String?,
                                    @Field("id_dispositivo") id_dispositivo: String,
                                    @Field("password_dispositivo") password_dispositivo: String,
                                    @Field("hashReferencia_caducada") hashReferenciaCaducada: String,
                                    @Field("titular") titular: String,
                                    @Field("hashReferenciaTitular") hashReferenciaTitular: String): Deferred<ApiResponseServiceModel>

    /**
     * The versionCompilacion parameter maps to the usual version_compilation key. ejercicio is
     * required, and together with the holder and device fields it is always in the body.
     */
    @FormUrlEncoded
    @POST
    fun consultaPresentacionSvAsync(@Url service:String,
                                    @Header("Cookie") cookies:String,
                                    @Field("sistema_operativo") sistemaOperativo: String?,
                                    @Field("version_os") versionOS: String?,
                                    @Field("version_app") versionApp: String?,
                                    @Field("version_compilation") versionCompilacion: String?,
                                    @Field("ejercicio") ejercicio: String,
                                    @Field("id_dispositivo") id_dispositivo: String,
                                    @Field("password_dispositivo") password_dispositivo: String,
                                    @Field("titular") titular: String,
                                    @Field("hashReferenciaTitular") hashReferenciaTitular: String): Deferred<ApiResponseServiceModel>

    /**
     * Sends APP in place of version_compilation and requires a non-null nif on top of the holder
     * pair. Only the OS, version and APP fields can be dropped by passing null.
     */
    @FormUrlEncoded
    @POST
    fun bajaUsuarioSvAsync(@Url service:String,
                           @Header("Cookie") cookies:String,
                           @Field("sistema_operativo") sistemaOperativo: String?,
                           @Field("version_os") versionOS: String?,
                           @Field("version_app") versionApp: String?,
                           @Field("APP") app: String?,
                           @Field("id_dispositivo") id_dispositivo: String,
                           @Field("password_dispositivo") password_dispositivo: String,
                           @Field("nif") nif: String,
                           @Field("titular") titular: String,
                           @Field("hashReferenciaTitular") hashReferenciaTitular: String): Deferred<ApiResponseServiceModel>

    /**
     * Every field here is a non-null type, so callers cannot leave out any version value. The body
     * always has all eight keys, in the common order.
     */
    @FormUrlEncoded
    @POST
    fun bajaDispositivoSvAsync(@Url service:String,
                               @Header("Cookie") cookies:String,
                               @Field("sistema_operativo") sistemaOperativo: String,
                               @Field("version_os") versionOS: String,
                               @Field("version_app") version_app: String,
                               @Field("version_compilation") version_compilation: String,
                               @Field("id_dispositivo") id_dispositivo: String,
                               @Field("password_dispositivo") password_dispositivo: String,
                               @Field("titular") titular: String,
                               @Field("hashReferenciaTitular") hashReferenciaTitular: String): Deferred<ApiResponseServiceModel>

    /**
     * The parameter named password fills password_dispositivo. The body has no holder pair, and
     * avisos is required, so each call sends a notice value tied only to the device.
     */
    @FormUrlEncoded
    @POST
    fun actualizaAvisoAsync(@Url service:String,
                            @Header("Cookie") cookies:String,
                            @Field("sistema_operativo") sistemaOperativo: String?,
                            @Field("version_os") versionOS: String?,
                            @Field("version_app") versionApp: String?,
                            @Field("id_dispositivo") id_dispositivo: String,
                            @Field("password_dispositivo") password: String,
                            @Field("avisos") avisos: String): Deferred<ApiResponseServiceModel>

    /**
     * Sends the device's registration token under "firebase_id", always present because its type
     * is non-null. The parameters id and password fill id_dispositivo and password_dispositivo.
     * APP, modelo, id_app, aplicacion and indicadorNotificacion are each omitted when null.
     */
    @FormUrlEncoded
    @POST
    fun inicial1SvAsync(@Url service:String,
                        @Header("Cookie") cookies:String,
                        @Field("sistema_operativo") sistemaOperativo: String,
                        @Field("version_os") versionOS: String,
                        @Field("version_app") versionApp: String,
                        @Field("APP") app: String?,
                        @Field("modelo") modelo: String?,
                        @Field("id_app") id_app: String?,
                        @Field("aplicacion") aplicacion: String?,
                        @Field("firebase_id") firebase_id: String,
                        @Field("indicadorNotificacion") indicadorNotificacion: String?,
                        @Field("id_dispositivo") id: String,
                        @Field("password_dispositivo") password: String): Deferred<ApiResponseServiceModel>

    /**
     * The parameter named hashReferenciaTitular is sent under the key "referenceHash", not
     * "hashReferenciaTitular" as in the other calls. Renaming that key would change what the
     * server receives.
     */
    @FormUrlEncoded
    @POST
    fun inicioSesionDebilSvAsync(@Url service:String,
                            @Header("Cookie") cookies:String,
                            @Field("sistema_operativo") sistemaOperativo: String?,
                            @Field("version_os") versionOS: String?,
                            @Field("version_app") versionApp: String?,
                            @Field("version_compilation") version_compilation: String?,
                            @Field("id_dispositivo") id_dispositivo: String,
                            @Field("password_dispositivo") password_dispositivo: String,
                            @Field("titular") titular: String,
                            @Field("referenceHash") hashReferenciaTitular: String): Deferred<ApiResponseServiceModel>

    //FORM ELIMINADORES

    @FormUrlEncoded
    @POST
    fun eliminarAvisosSvAsync(@Url service:String,
                            @Header("Cookie") cookies:String,
                            @Field("sistema_operativo") sistemaOperativo: String?,
                            @Field("version_os") versionOS: String?,
                            @Field("version_app") versionApp: String?,
                            @Field("APP") app: String?,
                            @Field("id_dispositivo") id_dispositivo: String,
                            @Field("password_dispositivo") password_dispositivo: String,
                            @Field("tipoAviso") tipoAviso: String,
                            @Field("identificadores") identificadores: String,
                            @Field("titular") titular: String,
                            @Field("hashReferenciaTitular") hashReferenciaTitular: String): Deferred<ApiResponseServiceModel>

    /**
     * Has no OS or version fields, and the body starts with identificadores, tipoAviso and estado.
     * All nine parameters are non-null types, so the full body is sent on every call.
     */
    @FormUrlEncoded
    @POST
    fun acuseReciboSvAsync(@Url service:String,
                            @Header("Cookie") cookies:String,
                            @Field("identificadores") identificadores: String,
                            @Field("tipoAviso") tipoAviso: String,
                            @Field("estado") estado: String,
                            @Field("id_dispositivo") id_dispositivo: String,
                            @Field("password_dispositivo") password_dispositivo: String,
                            @Field("titular") titular: String,
                            @Field("hashReferenciaTitular") hashReferenciaTitular: String): Deferred<ApiResponseServiceModel>

    //AVISOS
    @FormUrlEncoded
    @POST
    fun recuperaAvisosNovedadesAsync(@Url service:String,
                           @Header("Cookie") cookies:String,
                           @Field("sistema_operativo") sistemaOperativo: String?,
                           @Field("version_os") versionOS: String?,
                           @Field("version_app") versionApp: String?,
                           @Field("version_compilation") version_compilation: String?,
                           @Field("id_dispositivo") id_dispositivo: String,
                           @Field("password_dispositivo") password: String,
                           @Field("titular") titular: String,
                           @Field("hashReferenciaTitular") hashReferenciaTitular: String):Deferred<ApiResponseServiceModel>

    /**
     * Same keys and order as recuperaAvisosNovedadesAsync, with the parameter named password
     * filling password_dispositivo. The address decides whether personal notices or news come
     * back.
     */
    @FormUrlEncoded
    @POST
    fun recuperaAvisosPersonalesAsync(@Url service:String,
                           @Header("Cookie") cookies:String,
                           @Field("sistema_operativo") sistemaOperativo: String?,
                           @Field("version_os") versionOS: String?,
                           @Field("version_app") versionApp: String?,
                           @Field("version_compilation") version_compilation: String?,
                           @Field("id_dispositivo") id_dispositivo: String,
                           @Field("password_dispositivo") password: String,
                           @Field("titular") titular: String,
                           @Field("hashReferenciaTitular") hashReferenciaTitular: String):Deferred<ApiResponseServiceModel>

    //PORTAFIRMAS

    @FormUrlEncoded
    @POST
    fun svPortafirmasAppAsync(@Url service:String,
                              @Header("Cookie") cookies:String,
                              @Field("fEstado") fEstado: String):Deferred<ApiResponseServiceModel>

    @POST
    fun firmaBasicaAppSvAsync(@Url service:String,
                              @Header("Cookie") cookies:String):Deferred<ApiResponseServiceModel>

    /**
     * Places version_compilation after the device credentials rather than before them. Field order
     * in the body follows parameter order, not key name. personas is required.
     */
    @FormUrlEncoded
    @POST
    fun verificaTitulablesSvAsync(@Url service:String,
                              @Header("Cookie") cookies:String,
                              @Field("sistema_operativo") sistemaOperativo: String?,
                              @Field("version_os") versionOS: String?,
                              @Field("version_app") versionApp: String?,
                              @Field("id_dispositivo") id_dispositivo: String,
                              @Field("password_dispositivo") password_dispositivo: String,
                              @Field("version_compilation") version_compilation: String?,
                              @Field("titular") titular: String,
                              @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                              @Field("personas") personas: String):Deferred<ApiResponseServiceModel>

    /**
     * Sends only the version fields and the device credentials, with no holder pair. The token in
     * the answer is therefore bound to the device and the cookie alone.
     */
    @FormUrlEncoded
    @POST
    fun getJwtSvAsync(@Url service:String,
                        @Header("Cookie") cookies:String,
                        @Field("sistema_operativo") sistemaOperativo: String?,
                        @Field("version_os") versionOS: String?,
                        @Field("version_app") versionApp: String?,
                      @Field("version_compilation") version_compilation: String?,
                        @Field("id_dispositivo") id_dispositivo: String,
                        @Field("password_dispositivo") password_dispositivo: String):Deferred<ApiResponseServiceModel>

    /**
     * Unlike most calls, the device id and password are nullable here and are dropped when null.
     * The request can then go out with only the holder pair and any version fields.
     */
    @FormUrlEncoded
    @POST
    fun selectorGuiadoSvAsync(@Url service:String,
                      @Header("Cookie") cookies:String,
                      @Field("sistema_operativo") sistema_operativo: String?,
                      @Field("version_os") version_os: String?,
                      @Field("version_app") version_app: String?,
                      @Field("version_compilation") version_compilation: String?,
                      @Field("id_dispositivo") id_dispositivo: String?,
                      @Field("password_dispositivo") password_dispositivo: String?,
                      @Field("titular") titular: String,
                      @Field("hashReferenciaTitular") hashReferenciaTitular: String):Deferred<ApiResponseServiceModel>

    /**
     * modalidad, timeSES, nifConyuge and hash are non-null and so always sent. The device
     * credentials come last and are dropped when null, so a submission can carry the holder pair
     * without them.
     */
    @FormUrlEncoded
    @POST
    fun presentaDeclaracionSvAsync(@Url service:String,
                                   @Header("Cookie") cookies:String,
                              @Field("sistema_operativo") sistemaOperativo: String?,
                              @Field("version_os") versionOS: String?,
                              @Field("version_app") versionApp: String?,
                              @Field("version_compilation") version_compilation: String?,
                              @Field("ejercicio") ejercicio: String,
                              @Field("modalidad") modalidad: String,
                              @Field("timeSES") timeSES: String,
                              @Field("nifConyuge") nifConyuge: String,
                              @Field("hash") hash: String,
                              @Field("titular") titular: String,
                              @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                              @Field("id_dispositivo") id_dispositivo: String?,
                              @Field("password_dispositivo") password_dispositivo: String?):Deferred<ApiResponseServiceModel>

    /**
     * The OS and app version fields are required here, while APP is dropped when null. There is no
     * holder pair, so the answer depends on the device, the app and the cookie.
     */
    @FormUrlEncoded
    @POST
    fun descargarSubmenuAsync(@Url service: String,
                              @Header("Cookie") cookies:String,
                                   @Field("sistema_operativo") sistemaOperativo: String,
                                   @Field("version_os") versionOS: String,
                                   @Field("version_app") versionApp: String,
                                   @Field("APP") app: String?,
                                   @Field("id_dispositivo") id_dispositivo: String,
                                   @Field("password_dispositivo") password_dispositivo: String): Deferred<ApiResponseServiceModel>

    /**
     * codigo and pin are both nullable, as are the device credentials, and each is dropped when
     * null. With all four null the body holds just the holder pair and any version fields.
     */
    @FormUrlEncoded
    @POST
    fun validaPinAdicionalesSvAsync(@Url service:String,
                                       @Header("Cookie") cookies:String,
                                       @Field("sistema_operativo") sistema_operativo: String?,
                                       @Field("version_os") version_os: String?,
                                       @Field("version_app") version_app: String?,
                                       @Field("version_compilation") version_compilation: String?,
                                       @Field("id_dispositivo") id_dispositivo: String?,
                                       @Field("password_dispositivo") password_dispositivo: String?,
                                       @Field("titular") titular: String,
                                       @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                                       @Field("codigo") codigo: String?,
                                       @Field("pin") pin: String?):Deferred<ApiResponseServiceModel>

    /**
     * Device credentials are nullable and omitted when null, unlike the otherwise identical
     * consultaEstadoAvisosSvAsync field set.
     */
    @FormUrlEncoded
    @POST
    fun verificaEstadoWalletSvAsync(@Url service:String,
                                        @Header("Cookie") cookies:String,
                                        @Field("sistema_operativo") sistema_operativo: String?,
                                        @Field("version_os") version_os: String?,
                                        @Field("version_app") version_app: String?,
                                        @Field("version_compilation") version_compilation: String?,
                                        @Field("id_dispositivo") id_dispositivo: String?,
                                        @Field("password_dispositivo") password_dispositivo: String?,
                                        @Field("titular") titular: String,
                                        @Field("hashReferenciaTitular") hashReferenciaTitular: String):Deferred<ApiResponseServiceModel>
    /**
     * Sends at most the three version fields, each dropped when null. If all three are null the
     * body is an empty form, so the cookie then carries everything that identifies the session.
     */
    @FormUrlEncoded
    @POST
    fun datosCertificadoAsync(@Url service:String,
                                    @Header("Cookie") cookies:String,
                                    @Field("sistema_operativo") sistemaOperativo: String?,
                                    @Field("version_os") versionOS: String?,
                                    @Field("version_app") versionApp: String?):Deferred<ApiResponseServiceModel>
    /**
     * Required fields are ejercicio, timeSES, asignacion_iglesia, asignacion_social, nifConyuge,
     * registro, the holder pair and the device credentials. Only modalidad, iban and the version
     * fields can be left out by passing null.
     */
    @FormUrlEncoded
    @POST
   fun modificaBorradorSvAsync(@Url service: String,
                               @Header("Cookie") cookies: String,
                               @Field("sistema_operativo") sistema_operativo: String?,
                               @Field("version_os") version_os: String?,
                               @Field("version_app") version_app: String?,
                                @Field("version_compilation") version_compilation: String?,
                                @Field("ejercicio") ejercicio: String,
                               @Field("modalidad") modalidad: String?,
                               @Field("timeSES") timeSES: String,
                               @Field("iban") iban: String?,
                               @Field("asignacion_iglesia") asignacion_iglesia: String,
                               @Field("asignacion_social") asignacion_social: String,
                               @Field("nifConyuge") nifConyuge: String,
                               @Field("registro") registro: String,
                                @Field("titular") titular: String,
                                @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                               @Field("id_dispositivo") id_dispositivo: String,
                               @Field("password_dispositivo") password_dispositivo: String):Deferred<ApiResponseServiceModel>

    /**
     * cualTitular is an Int sent as decimal text, so 2 becomes "cualTitular=2". fraccionado is a
     * Boolean? sent as "true" or "false", and null leaves the key out. timeSES, iban, both
     * asignacion fields and tipoPago are also optional, while nifConyuge is always sent, last in
     * the body.
     */
    @FormUrlEncoded
    @POST
    fun modificaDatosBorradorSvAsync(@Url service: String,
                               @Header("Cookie") cookies: String,
                               @Field("sistema_operativo") sistema_operativo: String?,
                               @Field("version_os") version_os: String?,
                               @Field("version_app") version_app: String?,
                               @Field("version_compilation") version_compilation: String?,
                               @Field("id_dispositivo") id_dispositivo: String,
                               @Field("password_dispositivo") password_dispositivo: String,
                               @Field("titular") titular: String,
                               @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                               @Field("ejercicio") ejercicio: String,
                               @Field("cualTitular") cualTitular: Int,
                               @Field("timeSES") timeSES: String?,
                               @Field("iban") iban: String?,
                               @Field("asignacion_iglesia") asignacion_iglesia: String?,
                               @Field("asignacion_social") asignacion_social: String?,
                               @Field("tipoPago") tipoPago: String?,
                               @Field("fraccionado") fraccionado: Boolean?,
                               @Field("nifConyuge") nifConyuge: String):Deferred<ApiResponseServiceModel>

    /**
     * Adds a required ejercicio after the holder pair. The body otherwise follows the common
     * holder and device pattern.
     */
    @FormUrlEncoded
    @POST
    fun estadoCivilSvAsync(@Url service: String,
                           @Header("Cookie") cookies: String,
                                                      @Field("sistema_operativo") sistema_operativo: String?,
                                                      @Field("version_os") version_os: String?,
                                                      @Field("version_app") version_app: String?,
                                      @Field("version_compilation") version_compilation: String?,
                                                      @Field("id_dispositivo") id_dispositivo: String,
                                                      @Field("password_dispositivo") password_dispositivo: String,
                                      @Field("titular") titular: String,
                                      @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                                                      @Field("ejercicio") ejercicio: String):Deferred<ApiResponseServiceModel>

    /**
     * Puts ejercicio before the holder and device fields. Only the version fields can be omitted.
     */
    @FormUrlEncoded
    @POST
    fun declaracionesAnterioresSvAsync(@Url service: String,
                                       @Header("Cookie") cookies: String,
                                                              @Field("sistema_operativo") sistema_operativo: String?,
                                                              @Field("version_os") version_os: String?,
                                                              @Field("version_app") version_app: String?,
                                                              @Field("version_compilation") version_compilation: String?,
                                                              @Field("ejercicio") ejercicio: String,
                                                              @Field("titular") titular: String,
                                                              @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                                                              @Field("id_dispositivo") id_dispositivo: String,
                                                              @Field("password_dispositivo") password_dispositivo: String):Deferred<ApiResponseServiceModel>

    /**
     * Returns the raw answer as a ResponseBody, which Retrofit buffers in full before the Deferred
     * completes. cualTitular is an Int sent as decimal text, and timeSES is dropped when null.
     */
    @FormUrlEncoded
    @POST
    fun previsualizaPdfDeclaracionSvAsync(@Url service:String,
                                                           @Header("Cookie") cookies:String,
                                                           @Field("sistema_operativo") sistema_operativo: String?,
                                                           @Field("version_os") version_os: String?,
                                                           @Field("version_app") version_app: String?,
                                                           @Field("version_compilation") version_compilation: String?,
                                                           @Field("titular") titular: String,
                                                           @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                                                           @Field("id_dispositivo") id_dispositivo: String,
                                                           @Field("password_dispositivo") password_dispositivo: String,
                                                           @Field("ejercicio") ejercicio: String,
                                                           @Field("cualTitular") cualTitular: Int,
                                          @Field("timeSES") timeSES: String?
    ): Deferred<ResponseBody>

    /**
     * Like previsualizaPdfDeclaracionSvAsync it returns a buffered ResponseBody, but it sends a
     * required modalidad in place of cualTitular. timeSES is optional.
     */
    @FormUrlEncoded
    @POST
    fun previsualizaDeclaracionSvAsync(@Url service:String,
                                  @Header("Cookie") cookies:String,
                                  @Field("sistema_operativo") sistema_operativo: String?,
                                  @Field("version_os") version_os: String?,
                                  @Field("version_app") version_app: String?,
                                  @Field("version_compilation") version_compilation: String?,
                                  @Field("ejercicio") ejercicio: String,
                                  @Field("modalidad") modalidad: String,
                                  @Field("timeSES") timeSES: String?,
                                  @Field("titular") titular: String,
                                  @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                                  @Field("id_dispositivo") id_dispositivo: String,
                                  @Field("password_dispositivo") password_dispositivo: String
    ): Deferred<ResponseBody>

    /**
     * cualTitular is a String here, not the Int used by borradorAdicionalSvAsync and
     * modificaDatosBorradorSvAsync. The caller formats it, and the text passed is sent as is.
     * Every field after the version fields is required.
     */
    @FormUrlEncoded
    @POST
    fun presentaDeclaracionRentaSvAsync(@Url service:String,
                                        @Header("Cookie") cookies:String,
                                        @Field("sistema_operativo") sistema_operativo: String?,
                                        @Field("version_os") version_os: String?,
                                        @Field("version_app") version_app: String?,
                                        @Field("version_compilation") version_compilation: String?,
                                       @Field("titular") titular: String,
                                       @Field("hashReferenciaTitular") hashReferenciaTitular: String,
                                       @Field("id_dispositivo") id_dispositivo: String,
                                       @Field("password_dispositivo") password_dispositivo: String,
                                       @Field("ejercicio") ejercicio: String,
                                       @Field("cualTitular") cualTitular: String,
                                       @Field("timeSES") timeSES: String,
                                       @Field("nifConyuge") nifConyuge: String):
            Deferred<ApiResponseServiceModel>

    /**
     * Sends only the three version fields, each dropped when null, so the request is identified by
     * the cookie and the address.
     */
    @FormUrlEncoded
    @POST
    fun obtenerClaveMovilQRAsync(@Url service:String,
                                 @Header("Cookie") cookies:String,
                                @Field("sistema_operativo") sistema_operativo: String?,
                                @Field("version_os") version_os: String?,
                                @Field("version_app") version_app: String?): Deferred<ApiResponseServiceModel>

    /**
     * The timestampAlta parameter is sent under the key "ts". Both it and tokenClaveMovil are
     * dropped when null.
     */
    @FormUrlEncoded
    @POST
    fun validarClaveMovilQRAsync(@Url service:String,
                                 @Header("Cookie") cookies:String,
                                @Field("sistema_operativo") sistema_operativo: String?,
                                @Field("version_os") version_os: String?,
                                @Field("version_app") version_app: String?,
                                @Field("tokenClaveMovil") tokenClaveMovil: String?,
                                @Field("ts") timestampAlta: String?): Deferred<ApiResponseServiceModel>

    /**
     * A GET with no query parameters, so anything the service needs beyond the cookie must already
     * be in the address passed.
     */
    @GET
    fun obtenerClaveMovilAsync(@Url service:String,
                                  @Header("Cookie") cookies:String): Deferred<ApiResponseServiceModel>

    /**
     * tokenClaveMovil is the only field and is dropped when null. A null token therefore sends an
     * empty form body.
     */
    @FormUrlEncoded
    @POST
    fun validarClaveMovilAsync(@Url service:String,
                               @Header("Cookie") cookies:String,
                                  @Field("tokenClaveMovil") tokenClaveMovil: String?): Deferred<ApiResponseServiceModel>

    /**
     * If-Modified-Since is omitted when lastModified is null, and the server then has nothing to
     * compare against. A 304 answer is outside the 2xx range, so Retrofit treats it as an error
     * response and converts no body. What the Deferred then yields depends on its call adapter.
     */
    @GET
    fun downloadMenuAsync(@Url service: String,@Header("Cookie") cookies:String,
                          @Header("If-Modified-Since") lastModified: String?): Deferred<ApiContentMenuModel>

    /**
     * Follows the same conditional-GET pattern as downloadMenuAsync but converts the answer to
     * ApiCarouselModel. A null lastModified again leaves the header out.
     */
    @GET
    fun downloadCarouselAsync(@Url service: String, @Header("Cookie") cookies:String,
                                  @Header("If-Modified-Since") lastModified: String?): Deferred<ApiCarouselModel>

    /**
     * All five fields are non-null and always sent. There are no device credentials or holder
     * pair, so only the cookie links this listing to a user.
     */
    @FormUrlEncoded
    @POST
    fun listarExpedAppAsync(@Url service:String,
                            @Header("Cookie") cookies:String,
                            @Field("sistema_operativo") sistema_operativo: String,
                            @Field("version_os") version_os: String,
                            @Field("version_app") version_app: String,
                            @Field("version_compilation") version_compilation: String,
                            @Field("ejercicio") ejercicio: String): Deferred<ApiResponseServiceModel>

    /**
     * The English parameter names map to the keys id_dispositivo, password_dispositivo and
     * firebase_id. Each of these three is dropped when null, while the holder pair is always
     * present.
     */
    @FormUrlEncoded
    @POST
    fun registroFirebaseIdSvAsync(@Url service:String,
                                  @Header("Cookie") cookies:String,
                                   @Field("id_dispositivo") deviceId: String?,
                                   @Field("password_dispositivo") devicePassword: String?,
                                   @Field("firebase_id") firebaseId: String?,
                                   @Field("titular") titular: String,
                                   @Field("hashReferenciaTitular") hashReferenciaTitular: String): Deferred<ApiResponseServiceModel>

    /**
     * Identifies the holder by "nif_titular", not the titular and hashReferenciaTitular pair used
     * elsewhere. The device credentials are nullable and omitted when null.
     */
    @FormUrlEncoded
    @POST
    fun consultaTareasPendientesSvAsync(@Url service:String,
                                        @Header("Cookie") cookies:String,
                                        @Field("sistema_operativo") sistemaOperativo: String?,
                                        @Field("version_os") versionOS: String?,
                                        @Field("version_app") versionApp: String?,
                                        @Field("id_dispositivo") id_dispositivo: String?,
                                        @Field("password_dispositivo") password_dispositivo: String?,
                                        @Field("nif_titular") nif_titular: String): Deferred<ApiResponseServiceModel>

    /**
     * The identity data of the device's users (ConsultaDatosIdentidadUseCase), the fields of the
     * dynamic form (GetDynamicFormUseCase) and the plain data (GetPlainDataUseCase, whose answer
     * is read as text) all take the OS, app and device fields.
     */
    @FormUrlEncoded
    @POST
    fun consultaDatosIdentidadSvAsync(@Url service: String,
                                      @Header("Cookie") cookies: String,
                                      @Field("sistema_operativo") sistema_operativo: String,
                                      @Field("version_os") version_os: String,
                                      @Field("version_app") version_app: String,
                                      @Field("APP") app: String,
                                      @Field("id_dispositivo") id_dispositivo: String,
                                      @Field("password_dispositivo") password_dispositivo: String): Deferred<ApiResponseServiceModel>

    /**
     * Sends only the three version fields and APP, all required. There are no device credentials,
     * unlike consultaDatosIdentidadSvAsync, so the cookie alone ties this call to a session.
     */
    @FormUrlEncoded
    @POST
    fun formularioDinamicoSvAsync(@Url service: String,
                                  @Header("Cookie") cookies: String,
                                  @Field("sistema_operativo") sistema_operativo: String,
                                  @Field("version_os") version_os: String,
                                  @Field("version_app") version_app: String,
                                  @Field("APP") app: String): Deferred<ApiResponseServiceModel>

    /**
     * Uses the same four required fields as formularioDinamicoSvAsync, but the answer type is
     * String. The Retrofit instance must therefore have a converter registered that can turn the
     * body into a String, or the first call fails.
     */
    @FormUrlEncoded
    @POST
    fun cargaJsonSvAsync(@Url service: String,
                         @Header("Cookie") cookies: String,
                         @Field("sistema_operativo") sistema_operativo: String,
                         @Field("version_os") version_os: String,
                         @Field("version_app") version_app: String,
                         @Field("APP") app: String): Deferred<String>

    /**
     * Sends a dynamic form to the address its button names: the OS and app fields plus the form's
     * own fields.
     */
    @FormUrlEncoded
    @POST
    fun formSubmitAsync(@Url service: String,
                        @Header("Cookie") cookies: String,
                        @Field("sistema_operativo") sistema_operativo: String,
                        @Field("version_os") version_os: String,
                        @Field("version_app") version_app: String,
                        @Field("APP") app: String,
                        @FieldMap params: Map<String, String>): Deferred<ApiResponseServiceModel>
}

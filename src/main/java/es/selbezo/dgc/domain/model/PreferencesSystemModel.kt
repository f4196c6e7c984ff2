package es.selbezo.dgc.domain.model

/**
 * Preferences system model
 */
data class PreferencesSystemModel(
    // Legal advice show/don't show option
    val legalDontShow: LegalAdviceModel = LegalAdviceModel.YES,


    // Boolean to enabled/disable legal accept terms
    val legalAccepted: Boolean = false,

    // Boolean to enable/disable the device configuration help
    val helpDeviceConfigurationDontShow: Boolean = false,

    // Field for Suscribption to statistics
    val suscripcionEstadisticas: Boolean = false,

    // Field for Suscribption to press notes
    val suscripcionNotasPrensa: Boolean = false,

    // Field for Suscribption to customs news
    val suscripcionNovedadesAduanas: Boolean = false,

    // Field for Suscribption to highlighted news
    val suscripcionNovedadesDestacadas: Boolean = false,

    // Field for Suscribption to analysis news
    val suscripcionNovedadesAnalisis: Boolean = false,

    // Field for save a custom NIF
    val nifTitular: String = "",

    // Boolean to enable/disable the ask to activate wallet pop up
    val showAskActivateWallet: Boolean = true,

    // User's selected app language
    var idiomaApp: String = "",

    val sessionId: String? = "",

    val passphrase: String? = "",

    val iv: String? ="",

    val salt: String? ="",

    val listaBlanca: String? = "",

    val listaNegra: String? = "",

    val ejercicioCasilla: String? = ""


)

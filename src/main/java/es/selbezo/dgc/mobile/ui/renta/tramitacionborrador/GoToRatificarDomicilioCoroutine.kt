package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

/**
 * The spouse NIF and service cookies goToRatificarDomicilio works with, handed to
 * GoToRatificarPreferencesUpdate.
 */
internal class GoToRatificarDomicilioCoroutine(
    val nifConyuge: String,
    val cookiesServicioWww6: String,
    val cookiesServicioWww9: String,
    val cookiesServicioWww12: String
)

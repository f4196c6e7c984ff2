package es.selbezo.dgc.mobile.ui.dialog

import java.io.Serializable

/**
 * Clase auxiliar con los datos de tramitación del borrador
 *
 */
data class DatosTramitacionBorradorAux(val codigo: String = "", val cookiesServicioWww12Conyuge: String = "") : Serializable

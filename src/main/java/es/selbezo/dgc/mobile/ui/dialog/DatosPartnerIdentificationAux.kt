package es.selbezo.dgc.mobile.ui.dialog

import java.io.Serializable

/**
 * Clase auxiliar con los datos de identificación del cónyuge
 *
 */
data class DatosPartnerIdentificationAux(val cookiesServicioWww12Conyuge: String = "", val codigo: String = "N") : Serializable

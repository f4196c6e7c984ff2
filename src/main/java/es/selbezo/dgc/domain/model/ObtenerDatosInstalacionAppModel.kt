package es.selbezo.dgc.domain.model

import java.io.Serializable

/**
 * Datos de instalación de la App (versión, compilación, sistema operativo y dispositivo).
 */
class ObtenerDatosInstalacionAppModel(
                                      val versionApp: String?,
                                      val numeroCompilacion: String?,
                                      val sistemaOperativo: String?,
                                      val versionSistemaOperativo: String?,
                                      val dispositivo: String?,
                                      val idDispositivo: String?
) : Serializable {
}

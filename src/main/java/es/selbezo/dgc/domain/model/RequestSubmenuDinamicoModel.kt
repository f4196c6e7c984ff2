package es.selbezo.dgc.domain.model

import java.io.Serializable

/**
 * The address of a menu element whose submenu is downloaded.
 */
class RequestSubmenuDinamicoModel(val url: String) : Serializable

/*
 * Pairs an AppMovilModel with a nullable ifModifiedSince value; only the first has a default.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

data class ContentMenuModel(
 val appMovil: AppMovilModel = AppMovilModel(),
 var ifModifiedSince: String?
) : Serializable

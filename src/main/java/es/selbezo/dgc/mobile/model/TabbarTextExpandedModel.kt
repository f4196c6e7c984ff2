/*
 * Pairs a text from TabbarModel's expandedTexts list with an optional click action that takes no
 * arguments.
 */
package es.selbezo.dgc.mobile.model

import java.io.Serializable

data class TabbarTextExpandedModel(
    val text:String="",
    val clickListener:(()->Unit)?=null
    ):Serializable

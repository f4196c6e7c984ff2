/*
 * Describes one tab bar button: its label, icon id, optional listener taking a Boolean, and
 * selected state.
 */
package es.selbezo.dgc.mobile.model

import java.io.Serializable

data class TabbarButtonModel(
    val text:String="",
    val icon:Int=-1,
    val clickListener:((Boolean) -> Unit)?=null,
    val selected:Boolean=false
):Serializable

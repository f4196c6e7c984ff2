// Stand-in for the EasyMVVM library (not served by any registry): the payload of a single event or
// of a loading state.
package es.babel.easymvvm.core.state

import java.io.Serializable

/** [type] tells the receiver what happened; [extraData] carries what it needs, if anything. */
class EmaExtraData(val type: Int = 0, val extraData: Any? = null) : Serializable

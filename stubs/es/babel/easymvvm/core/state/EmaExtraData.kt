// Stand-in for the EasyMVVM library (not served by any registry): the payload of a single event.
package es.babel.easymvvm.core.state

import java.io.Serializable

/** [type] (given as eventId) tells the receiver what happened; [extraData] carries what it needs. */
class EmaExtraData(eventId: Int = 0, data: Any? = null) : Serializable {

    val type: Int = eventId

    val extraData: Any? = data
}

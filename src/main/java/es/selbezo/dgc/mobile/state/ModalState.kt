/*
 * Modal data that pairs a language with a notice; both are required, and equality is by reference.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.entities.NoticeModel
import java.io.Serializable

class ModalState (
    val language: String,
    val notice: NoticeModel
 ) : Serializable

/*
 * Holds a dynamic form screen's state (elements, button, app language, title), serializable so the
 * screen state can be saved and restored.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.model.FormButtonModel
import es.selbezo.dgc.domain.model.FormElementModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * All fields have defaults, so it builds with no arguments; copy() shares the same elementList
 * instance.
 */
data class DynamicFormState (
    val elementList: MutableList<FormElementModel> = mutableListOf(),
    val formButtonModel: FormButtonModel = FormButtonModel(),
    val idiomaApp: String = "",
    val title: String = ""
) : EmaBaseState, Serializable

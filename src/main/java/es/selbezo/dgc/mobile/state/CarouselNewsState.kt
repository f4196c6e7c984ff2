/*
 * Immutable state holding a position index, the app language and a list of slides.
 */
package es.selbezo.dgc.mobile.state

import es.selbezo.dgc.domain.model.SlideModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

/**
 * The position starts at 0 and the slide list starts empty.
 */
data class CarouselNewsState (
    val position: Int = 0,
    val idiomaApp: String = "",
    val slides: List<SlideModel> = mutableListOf()
) : EmaBaseState, Serializable

// Stand-in for the EasyMVVM library (not served by any registry): the mark of a screen state.
package es.babel.easymvvm.core.state

/** A screen's state; the states that travel between screens are also Serializable. */
interface EmaBaseState

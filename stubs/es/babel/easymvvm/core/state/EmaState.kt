// Stand-in for the EasyMVVM library (not served by any registry): a state as the view receives it.
package es.babel.easymvvm.core.state

/** Every form carries the screen data [data]; [Error] adds what went wrong. */
sealed class EmaState<T>(val data: T) {

    class Normal<T>(data: T) : EmaState<T>(data)

    class Error<T>(data: T, val error: Throwable) : EmaState<T>(data)
}

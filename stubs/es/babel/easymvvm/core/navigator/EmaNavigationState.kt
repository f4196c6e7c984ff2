// Stand-in for the EasyMVVM library (not served by any registry): a route a view model asks for.
package es.babel.easymvvm.core.navigator

/** Each route knows which navigator method moves to it. */
interface EmaNavigationState {
    fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>)
}

// Stand-in for the EasyMVVM library (not served by any registry): what carries out the routes.
package es.babel.easymvvm.core.navigator

interface EmaBaseNavigator<NS : EmaNavigationState> {
    fun navigate(navigationState: NS)
}

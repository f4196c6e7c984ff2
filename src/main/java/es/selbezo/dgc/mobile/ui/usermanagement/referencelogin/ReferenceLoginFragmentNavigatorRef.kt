/*
 * Kodein type token that captures HomeNavigator through subclassing, for type-keyed lookups.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import es.selbezo.dgc.mobile.navigation.HomeNavigator
import org.kodein.di.TypeReference

class ReferenceLoginFragmentNavigatorRef : TypeReference<HomeNavigator>()

/*
 * Captures PreferencesManager as a runtime token, second dependency resolved by
 * ProvideGetTitularUseCase.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager
import org.kodein.di.TypeReference

internal class GetTitularPreferencesManagerTypeRef : TypeReference<PreferencesManager>()

/*
 * Named Kodein type token that keeps LoadingConfigurationViewModel's generic type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.loading.LoadingConfigurationViewModel
import org.kodein.di.TypeReference

class LoadingConfigurationViewModelTypeReference: TypeReference<LoadingConfigurationViewModel>()

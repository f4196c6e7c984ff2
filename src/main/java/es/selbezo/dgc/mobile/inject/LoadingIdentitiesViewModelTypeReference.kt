/*
 * Named Kodein type token that keeps LoadingIdentitiesViewModel's generic type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.loading.LoadingIdentitiesViewModel
import org.kodein.di.TypeReference

class LoadingIdentitiesViewModelTypeReference: TypeReference<LoadingIdentitiesViewModel>()

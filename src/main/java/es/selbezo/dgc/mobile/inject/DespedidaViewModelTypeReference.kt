/*
 * Named Kodein type token that keeps DespedidaViewModel's generic type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.despedida.DespedidaViewModel
import org.kodein.di.TypeReference

class DespedidaViewModelTypeReference: TypeReference<DespedidaViewModel>()

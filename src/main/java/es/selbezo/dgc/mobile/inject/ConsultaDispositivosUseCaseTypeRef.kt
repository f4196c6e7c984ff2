/*
 * Gives Kodein a concrete subclass from which it reads ConsultaDispositivosUseCase as the type to
 * resolve.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConsultaDispositivosUseCase

import org.kodein.di.TypeReference

class ConsultaDispositivosUseCaseTypeRef : TypeReference<ConsultaDispositivosUseCase>()

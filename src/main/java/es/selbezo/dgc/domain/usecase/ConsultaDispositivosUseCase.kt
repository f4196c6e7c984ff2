/*
 * Delegates a RequestConsultaDispositivosModel to the repository's consultaDispositivosSv and
 * returns the resulting ResponseServiceModel unchanged, with the repository supplied through the
 * constructor and kept as the use case's only field.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestConsultaDispositivosModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ConsultaDispositivosUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestConsultaDispositivosModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestConsultaDispositivosModel): ResponseServiceModel {
        return apiAEATRepository.consultaDispositivosSv(input)
    }
}

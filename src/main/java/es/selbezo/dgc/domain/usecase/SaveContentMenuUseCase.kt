/*
 * Hands an AppMovilModel to FileManager.saveContentMenu and returns Unit. Callers learn only
 * whether the suspend call finished or threw.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.manager.FileManager
import es.selbezo.dgc.domain.model.AppMovilModel
import es.babel.easymvvm.core.usecase.EmaUseCase

class SaveContentMenuUseCase(
    private val fileManager: FileManager
) : EmaUseCase<AppMovilModel, Unit>() {
    override suspend fun useCaseFunction(input: AppMovilModel) {
        fileManager.saveContentMenu(input)
    }

}

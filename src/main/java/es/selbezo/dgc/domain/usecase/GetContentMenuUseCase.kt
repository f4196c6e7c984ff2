/*
 * Loads the app's menu content model from the file manager and returns it as is; the use case
 * takes no input.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.manager.FileManager
import es.selbezo.dgc.domain.model.AppMovilModel
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetContentMenuUseCase(private val fileManager: FileManager) :
    EmaUseCase<Unit, AppMovilModel>() {
    override suspend fun useCaseFunction(input: Unit): AppMovilModel {
        return fileManager.getContentMenu()
    }
}

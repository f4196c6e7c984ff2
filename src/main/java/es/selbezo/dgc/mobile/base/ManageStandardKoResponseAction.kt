/*
 * Captures a class name and a response together with a view model as a suspending function value;
 * invoking it calls manageStandardKoResponse on that view model, inside the invoking coroutine.
 */
package es.selbezo.dgc.mobile.base

import es.selbezo.dgc.domain.model.ResponseServiceModel
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the standard KO handling (manageStandardKoResponse) for a response as a use-case action of
 * the view model.
 */
internal class ManageStandardKoResponseAction(
    private val className: String,
    private val response: ResponseServiceModel,
    private val viewModel: BaseViewModel<*, *>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.manageStandardKoResponse(className, response)
    }
}

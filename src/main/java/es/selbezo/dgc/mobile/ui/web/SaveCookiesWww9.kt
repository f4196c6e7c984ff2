/*
 * Suspending helper that passes the new full cookie string to the view model's www9 save use case,
 * and saves nothing when activeUser is null.
 */
package es.selbezo.dgc.mobile.ui.web

import es.selbezo.dgc.domain.entities.UserModel

internal suspend fun saveCookiesWww9(
    viewModel: WebViewModel,
    activeUser: UserModel?,
    cookieCompletaNueva: String
) {
    activeUser?.let {
        viewModel.saveCookiesWww9UseCase.execute(cookieCompletaNueva)
    }
}

/*
 * Extracts the complete www6 cookies from the given string, saves them, then finishes the
 * centralized www6 cookie flow with them.
 */
package es.selbezo.dgc.mobile.base

import es.selbezo.dgc.commons.utils.CookiesUtils

private suspend fun BaseViewModel<*, *>.flujoCentralizadoWww6PeticionValidada(
    cookiesWww6: String
) {
    val cookies = CookiesUtils.extraerCookiesCompletasWww6(cookiesWww6)
    /* Guardamos las nuevas cookies www6 */
    saveCookiesWww6UseCase.execute(cookies)
    finalizarFlujoCentralizadoObtenerCookieWww6(cookies)
}

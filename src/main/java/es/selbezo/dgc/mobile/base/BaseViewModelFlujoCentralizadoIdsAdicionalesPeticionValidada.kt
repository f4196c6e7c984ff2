package es.selbezo.dgc.mobile.base

import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel

internal suspend fun BaseViewModel<*, *>.flujoCentralizadoIdsAdicionalesPeticionValidada(
    cualTitular: Int, cookiesIdAdicionales: String, conyugeHijo: String,
) {
    when (cualTitular) {
        // Both of these titular values mark the session as additional and switch the active nif to
        // conyugeHijo.
        0  /* EL PROPIO */, 2  /* TITULAR PRINCIPAL */ -> {
            // Es el propio o el principal
            savePreferencesUseCase.execute {
                it.copy(
                    preferencesActiveUserModel = it.preferencesActiveUserModel.copy(
                        idadicionales = cookiesIdAdicionales,
                        seHaIdentificadoConyuge = true,
                        nifConyuge = conyugeHijo
                    )
                )
            }
        }
        // These titular values store only the cookie; nif and isAdditional keep their previous
        // values. Any other value, such as 1, saves nothing.
        3  /* CÓNYUGE (No CP) */, 4  /* PAREJA DE HECHO (No CP) */, 5  /* HIJO 1 (No CP) */, 6  /* HIJO 2 (No CP) */ -> {
            // Es cónyuge (No CP), pareja de hecho (No CP), hijo 1 (No CP), hijo2 (No CP)
            savePreferencesUseCase.execute {
                it.copy(
                    preferencesActiveUserModel = it.preferencesActiveUserModel.copy(
                        idadicionales = cookiesIdAdicionales
                    )
                )
            }
        }
    }
    // This runs for every titular value, and always reports an empty error code.
    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
        ObtenerCookiesIdsAdicionalesModel(
            cookiesIdAdicionales, codigo_error = ""
        )
    )
}

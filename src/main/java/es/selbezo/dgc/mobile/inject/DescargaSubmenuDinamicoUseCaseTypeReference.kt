/*
 * Preserves the DescargaSubmenuDinamicoUseCase type through erasure for container lookups by TT.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import org.kodein.di.TypeReference

class DescargaSubmenuDinamicoUseCaseTypeReference : TypeReference<DescargaSubmenuDinamicoUseCase>()

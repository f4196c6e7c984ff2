/*
 * Type token for GetCountGeneralNoticesNotReadUseCase, letting Kodein bind or resolve it by exact
 * type.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetCountGeneralNoticesNotReadUseCase
import org.kodein.di.TypeReference

internal class GetCountGeneralNoticesNotReadUseCaseTypeReference : TypeReference<GetCountGeneralNoticesNotReadUseCase>()

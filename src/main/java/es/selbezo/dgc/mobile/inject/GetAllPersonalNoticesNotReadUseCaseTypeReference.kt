/*
 * Type token for GetAllPersonalNoticesNotReadUseCase, letting Kodein bind or resolve it by exact
 * type.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetAllPersonalNoticesNotReadUseCase
import org.kodein.di.TypeReference

internal class GetAllPersonalNoticesNotReadUseCaseTypeReference : TypeReference<GetAllPersonalNoticesNotReadUseCase>()

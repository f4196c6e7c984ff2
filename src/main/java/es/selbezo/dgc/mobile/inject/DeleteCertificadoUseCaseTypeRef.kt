/*
 * Gives Kodein a reusable TypeReference subclass for DeleteCertificadoUseCase lookups.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import org.kodein.di.TypeReference

class DeleteCertificadoUseCaseTypeRef : TypeReference<DeleteCertificadoUseCase>()

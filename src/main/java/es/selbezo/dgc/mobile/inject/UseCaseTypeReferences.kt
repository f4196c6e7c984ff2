/*
 * Declares seven empty subclasses of Kodein's TypeReference, one per use case. Subclassing fixes
 * the type argument in the class's generic superclass, where it survives erasure. Passing an
 * instance to TT therefore gives Kodein the full use-case type as its lookup key.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.DownloadPDFUseCase
import es.selbezo.dgc.domain.usecase.DownloadPdfConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetDatosCertificadoUseCase
import es.selbezo.dgc.domain.usecase.SaveCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioCertificadoUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import org.kodein.di.TypeReference

// Type tokens that the view model providers name and no other file declared.
class BajaUsuarioUseCaseTypeReference : TypeReference<BajaUsuarioUseCase>()
/**
 * These classes hold no state, so a new instance can be made for every lookup.
 */
class CheckRatificacionDomicilioCertificadoUseCaseTypeReference : TypeReference<CheckRatificacionDomicilioCertificadoUseCase>()
class DeleteWalletUseCaseTypeReference : TypeReference<DeleteWalletUseCase>()
class DownloadPDFUseCaseTypeReference : TypeReference<DownloadPDFUseCase>()
class DownloadPdfConCertificadoUseCaseTypeReference : TypeReference<DownloadPdfConCertificadoUseCase>()
class GetDatosCertificadoUseCaseTypeReference : TypeReference<GetDatosCertificadoUseCase>()
class SaveCertificadoUseCaseTypeReference : TypeReference<SaveCertificadoUseCase>()

/*
 * Runtime type token for looking up DownloadContentMenuUseCase bindings in Kodein.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DownloadContentMenuUseCase

import org.kodein.di.TypeReference

class DownloadContentMenuUseCaseTypeReference : TypeReference<DownloadContentMenuUseCase>()

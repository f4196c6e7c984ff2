/*
 * Captures DeleteCookiesWww12UseCase in a TypeReference supertype so Kodein can read it.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase

import org.kodein.di.TypeReference

class DeleteCookiesWww12Dependency : TypeReference<DeleteCookiesWww12UseCase>()

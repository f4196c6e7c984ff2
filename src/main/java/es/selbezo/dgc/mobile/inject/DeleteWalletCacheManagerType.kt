/*
 * Subclassing TypeReference fixes CacheManager as the generic type DeleteWalletUseCaseProvider
 * resolves.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.CacheManager

import org.kodein.di.TypeReference

class DeleteWalletCacheManagerType : TypeReference<CacheManager>()

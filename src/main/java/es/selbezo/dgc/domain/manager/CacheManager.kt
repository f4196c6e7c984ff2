/*
 * Contract for cookie storage in five named slots, each with save, read and delete methods
 * returning a String. It also checks whether a path is cached and deletes a cache file by name.
 */
package es.selbezo.dgc.domain.manager

interface CacheManager {

    fun inCache(path: String): Boolean
    fun saveCookiesAppMovil(cookiesAppMovil: String): String
    fun saveCookiesSgatIdUsrSede(cookiesSgatIdUsrSede: String): String
    fun saveCookiesWww12(cookiesWww12: String): String
    fun saveCookiesWww6(cookiesWww6: String): String
    fun saveCookiesWww9(cookiesWww9: String): String
    fun readCookiesAppMovil(): String
    fun readCookiesSgatIdUsrSede(): String
    fun readCookiesWww12(): String
    fun readCookiesWww6(): String
    fun readCookiesWww9(): String
    fun deleteCookiesAppMovil(): String
    fun deleteCookiesSgatIdUsrSede(): String
    fun deleteCookiesWww12(): String
    fun deleteCookiesWww6(): String
    fun deleteCookiesWww9(): String
    fun deleteCacheFile(cacheName: String): String
    /**
     * Takes a MutableMap, so an implementation is able to change the caller's map.
     */
    fun cookiesToCache(cookies: MutableMap<String, String>)
}

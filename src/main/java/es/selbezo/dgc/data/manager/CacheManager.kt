/*
 * Stores and removes small text blobs, mostly cookie strings, as files directly under the app's
 * cache directory, with one fixed file name per cookie group. Save methods replace the whole file
 * content. Read methods return that content, or an empty string when the file is absent. Delete
 * methods remove the file. Write and delete failures are caught, logged as two LogManager entries
 * (an error code, then the stack trace) and reported as "KO" instead of being thrown, while reads
 * have no such handling. inCache lets a caller tell an absent file from an empty one before
 * reading.
 */
package es.selbezo.dgc.data.manager

import android.content.Context
import android.util.Log

import com.babel.cdm.components.common.LoggerUtils.LogLevel
import com.google.gson.Gson

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.manager.CacheManager

import java.io.File
import java.io.FileReader
import java.io.FileWriter

/**
 * The context is used only for its cacheDir. The system may clear files there when storage runs
 * low, so callers must cope with a file that has gone missing.
 */
class CacheManager(
    private val context: Context
    ) : CacheManager {

    /**
     * The name is resolved under the cache directory, so inCache("login_cookies") is true once
     * cookiesToCache has written successfully. A name containing slashes points into
     * subdirectories.
     */
    override fun inCache(path: String): Boolean{
        val cacheFile = File(context.cacheDir.path + "/$path")
        return cacheFile.exists()
    }

    /**
     * Serializes the whole map to JSON with Gson and writes it to login_cookies, so {sid=abc} is
     * stored as {"sid":"abc"}. Nothing is returned, so a failure shows up only in the log.
     */
    override fun cookiesToCache(cookies: MutableMap<String, String>) {

        val cacheFile = File(context.cacheDir.path + "/login_cookies")

        try{
            // Deleting and recreating an existing file leaves it empty before the writer opens it.
            // FileWriter without append mode also truncates, so the new text replaces the old
            // content either way.
            if (cacheFile.exists()) {
                cacheFile.delete()
                cacheFile.createNewFile()
            }
            val fw = FileWriter(cacheFile)
            val gson = Gson()
            val cookiesJson = gson.toJson(cookies)
            fw.write(cookiesJson)
            fw.close()
        } catch (ex: Exception){
            LogManager().log(
                    CacheManager::class.java.name,
                    "Error 60310",
                    true,
                    LogLevel.ERROR
            )
            LogManager().log(
                    CacheManager::class.java.name,
                    Log.getStackTraceString(ex),
                    true,
                    LogLevel.ERROR
            )

        }
    }

    /**
     * Deletes any file under the cache directory by name. "KO" is returned only when an exception
     * is thrown. A missing file yields "OK".
     */
    override fun deleteCacheFile(cacheName: String): String{
        val cacheFile = File(context.cacheDir.path + "/$cacheName")

        var result  = "OK"

        try{
            if (cacheFile.exists()) {
                cacheFile.delete()
            }
        } catch (ex: Exception){
            LogManager().log(
                    CacheManager::class.java.name,
                    "Error 60307",
                    true,
                    LogLevel.ERROR
            )
            LogManager().log(
                    CacheManager::class.java.name,
                    Log.getStackTraceString(ex),
                    true,
                    LogLevel.ERROR
            )
            result = "KO"
        }

        return result
    }

    /**
     * Same contract as deleteCacheFile, applied to the fixed file cookies_www6, which
     * saveCookiesWww6 writes and readCookiesWww6 reads.
     */
    override fun deleteCookiesWww6(): String {
        val cacheFile = File(context.cacheDir.path + "/cookies_www6")

        var result = "OK"

        try{
            if (cacheFile.exists()) {
                cacheFile.delete()
            }
        } catch (ex: Exception){
            LogManager().log(
                    CacheManager::class.java.name,
                    "Error 60307",
                    true,
                    LogLevel.ERROR
            )
            LogManager().log(
                    CacheManager::class.java.name,
                    Log.getStackTraceString(ex),
                    true,
                    LogLevel.ERROR
            )
            result = "KO"
        }

        return result
    }

    /**
     * Same contract as deleteCookiesWww6, applied to cookies_www9.
     */
    override fun deleteCookiesWww9(): String {
        val cacheFile = File(context.cacheDir.path + "/cookies_www9")

        var result = "OK"

        try{
            if (cacheFile.exists()) {
                cacheFile.delete()
            }
        } catch (ex: Exception){
            LogManager().log(
                    CacheManager::class.java.name,
                    "Error 60307",
                    true,
                    LogLevel.ERROR
            )
            LogManager().log(
                    CacheManager::class.java.name,
                    Log.getStackTraceString(ex),
                    true,
                    LogLevel.ERROR
            )
            result = "KO"
        }

        return result
    }

    /**
     * Same contract as deleteCookiesWww6, applied to cookies_www12.
     */
    override fun deleteCookiesWww12(): String {
        val cacheFile = File(context.cacheDir.path + "/cookies_www12")

        var result = "OK"

        try{
            if (cacheFile.exists()) {
                cacheFile.delete()
            }
        } catch (ex: Exception){
            LogManager().log(
                    CacheManager::class.java.name,
                    "Error 60307",
                    true,
                    LogLevel.ERROR
            )
            LogManager().log(
                    CacheManager::class.java.name,
                    Log.getStackTraceString(ex),
                    true,
                    LogLevel.ERROR
            )
            result = "KO"
        }

        return result
    }

    /**
     * Same contract as deleteCookiesWww6, applied to cookies_sgat_id_usr_sede.
     */
    override fun deleteCookiesSgatIdUsrSede(): String {
        val cacheFile = File(context.cacheDir.path + "/cookies_sgat_id_usr_sede")

        var result = "OK"

        try{
            if (cacheFile.exists()) {
                cacheFile.delete()
            }
        } catch (ex: Exception){
            LogManager().log(
                    CacheManager::class.java.name,
                    "Error 60307",
                    true,
                    LogLevel.ERROR
            )
            LogManager().log(
                    CacheManager::class.java.name,
                    Log.getStackTraceString(ex),
                    true,
                    LogLevel.ERROR
            )
            result = "KO"
        }

        return result
    }

    /**
     * Same contract as deleteCookiesWww6, applied to cookies_app_movil.
     */
    override fun deleteCookiesAppMovil(): String {
        val cacheFile = File(context.cacheDir.path + "/cookies_app_movil")

        var result = "OK"

        try{
            if (cacheFile.exists()) {
                cacheFile.delete()
            }
        } catch (ex: Exception){
            LogManager().log(
                    CacheManager::class.java.name,
                    "Error 60307",
                    true,
                    LogLevel.ERROR
            )
            LogManager().log(
                    CacheManager::class.java.name,
                    Log.getStackTraceString(ex),
                    true,
                    LogLevel.ERROR
            )
            result = "KO"
        }
        return result
    }

    /**
     * Returns the whole stored text, or "" when the file does not exist, so an empty file and a
     * missing one look the same. A read error is not caught and reaches the caller instead of
     * becoming a result code.
     */
    override fun readCookiesWww6(): String {
        val cacheFile = File(context.cacheDir.path + "/cookies_www6")

        var result = ""
        if (cacheFile.exists()) {
            result = FileReader(cacheFile).readText()
        }

        return result
    }

    /**
     * Same as readCookiesWww6, reading cookies_www9.
     */
    override fun readCookiesWww9(): String {
        val cacheFile = File(context.cacheDir.path + "/cookies_www9")

        var result = ""
        if (cacheFile.exists()) {
            result = FileReader(cacheFile).readText()
        }

        return result
    }

    /**
     * Same as readCookiesWww6, reading cookies_www12.
     */
    override fun readCookiesWww12(): String {
        val cacheFile = File(context.cacheDir.path + "/cookies_www12")

        var result = ""
        if (cacheFile.exists()) {
            result = FileReader(cacheFile).readText()
        }

        return result
    }

    /**
     * Same as readCookiesWww6, reading cookies_sgat_id_usr_sede.
     */
    override fun readCookiesSgatIdUsrSede(): String {
        val cacheFile = File(context.cacheDir.path + "/cookies_sgat_id_usr_sede")

        var result = ""
        if (cacheFile.exists()) {
            result = FileReader(cacheFile).readText()
        }

        return result
    }

    /**
     * Writes the string as the entire new content of cookies_www6. It returns "OK", or "KO" after
     * logging if creating or writing the file throws. An empty argument leaves an empty file,
     * which readCookiesWww6 then returns as "".
     */
    override fun saveCookiesWww6(cookiesWww6: String): String{


        val cacheFile = File(context.cacheDir.path + "/cookies_www6")

        var result  = "OK"

        try{
            if (cacheFile.exists()) {
                cacheFile.delete()
                cacheFile.createNewFile()
            }
            // FileWriter and the FileReader in the read methods both use the platform default
            // charset, so the text comes back exactly as it was written.
            val fw = FileWriter(cacheFile)
            fw.write(cookiesWww6)
            fw.close()
        } catch (ex: Exception){
            LogManager().log(
                    CacheManager::class.java.name,
                    "Error 60310",
                    true,
                    LogLevel.ERROR
            )
            LogManager().log(
                    CacheManager::class.java.name,
                    Log.getStackTraceString(ex),
                    true,
                    LogLevel.ERROR
            )
            result = "KO"
        }

        return result
    }


    /**
     * Same contract as saveCookiesWww6, writing cookies_www9, which readCookiesWww9 reads and
     * deleteCookiesWww9 removes.
     */
    override fun saveCookiesWww9(cookiesWww9: String): String{

        val cacheFile = File(context.cacheDir.path + "/cookies_www9")

        var result  = "OK"

        try{
            if (cacheFile.exists()) {
                cacheFile.delete()
                cacheFile.createNewFile()
            }
            val fw = FileWriter(cacheFile)
            fw.write(cookiesWww9)
            fw.close()
        } catch (ex: Exception){
            LogManager().log(
                    CacheManager::class.java.name,
                    "Error 60310",
                    true,
                    LogLevel.ERROR
            )
            LogManager().log(
                    CacheManager::class.java.name,
                    Log.getStackTraceString(ex),
                    true,
                    LogLevel.ERROR
            )
            result = "KO"
        }

        return result
    }


    /**
     * Same contract as saveCookiesWww6, writing cookies_www12, which readCookiesWww12 reads and
     * deleteCookiesWww12 removes.
     */
    override fun saveCookiesWww12(cookiesWww12: String): String{

        val cacheFile = File(context.cacheDir.path + "/cookies_www12")

        var result  = "OK"

        try{
            if (cacheFile.exists()) {
                cacheFile.delete()
                cacheFile.createNewFile()
            }
            val fw = FileWriter(cacheFile)
            fw.write(cookiesWww12)
            fw.close()
        } catch (ex: Exception){
            LogManager().log(
                    CacheManager::class.java.name,
                    "Error 60310",
                    true,
                    LogLevel.ERROR
            )
            LogManager().log(
                    CacheManager::class.java.name,
                    Log.getStackTraceString(ex),
                    true,
                    LogLevel.ERROR
            )
            result = "KO"
        }

        return result
    }


    /**
     * Same contract as saveCookiesWww6, writing cookies_sgat_id_usr_sede, which
     * readCookiesSgatIdUsrSede reads and deleteCookiesSgatIdUsrSede removes.
     */
    override fun saveCookiesSgatIdUsrSede(cookiesSgatIdUsrSede: String): String{

        val cacheFile = File(context.cacheDir.path + "/cookies_sgat_id_usr_sede")

        var result  = "OK"

        try{
            if (cacheFile.exists()) {
                cacheFile.delete()
                cacheFile.createNewFile()
            }
            val fw = FileWriter(cacheFile)
            fw.write(cookiesSgatIdUsrSede)
            fw.close()
        } catch (ex: Exception){
            LogManager().log(
                    CacheManager::class.java.name,
                    "Error 60310",
                    true,
                    LogLevel.ERROR
            )
            LogManager().log(
                    CacheManager::class.java.name,
                    Log.getStackTraceString(ex),
                    true,
                    LogLevel.ERROR
            )
            result = "KO"
        }

        return result
    }

    /**
     * Same as readCookiesWww6, reading cookies_app_movil. It returns "" when the file is absent.
     */
    override fun readCookiesAppMovil(): String {
        val cacheFile = File(context.cacheDir.path + "/cookies_app_movil")

        var result = ""
        if (cacheFile.exists()) {
            result = FileReader(cacheFile).readText()
        }

        return result
    }

    /**
     * Same contract as saveCookiesWww6, writing cookies_app_movil, which readCookiesAppMovil reads
     * and deleteCookiesAppMovil removes.
     */
    override fun saveCookiesAppMovil(cookiesAppMovil: String): String{
        val cacheFile = File(context.cacheDir.path + "/cookies_app_movil")

        var result  = "OK"

        try{
            if (cacheFile.exists()) {
                cacheFile.delete()
                cacheFile.createNewFile()
            }
            val fw = FileWriter(cacheFile)
            fw.write(cookiesAppMovil)
            fw.close()
        } catch (ex: Exception){
            LogManager().log(
                    CacheManager::class.java.name,
                    "Error 60310",
                    true,
                    LogLevel.ERROR
            )
            LogManager().log(
                    CacheManager::class.java.name,
                    Log.getStackTraceString(ex),
                    true,
                    LogLevel.ERROR
            )
            result = "KO"
        }

        return result
    }
}

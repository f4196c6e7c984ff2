/*
 * Persists an AppMovilModel as JSON in a file named content_menu under the app's private files
 * directory and reads it back. saveContentMenu writes the Gson output, and getContentMenu parses
 * only the first line of that file. getContentMenu falls back to a default AppMovilModel when the
 * file is missing, empty or starts with an empty line. Both methods build the path separately, so
 * the name must match in each.
 */
package es.selbezo.dgc.data.manager

import android.content.Context
import android.util.Log
import com.babel.cdm.components.common.LoggerUtils
import com.google.gson.Gson
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.model.AppMovilModel
import java.io.File
import java.io.FileReader
import java.io.FileWriter

class FileManager(private val context: Context) :
    es.selbezo.dgc.domain.manager.FileManager {

    override fun saveContentMenu(contentMenu: AppMovilModel) {
        val path = context.filesDir.path
        val textFileName = "$path/content_menu"
        val textFile = File(textFileName)

        try {

            if (textFile.exists()) {
                textFile.delete()
                textFile.createNewFile()
            }

            // FileWriter without append mode truncates, so the file holds only the latest menu;
            // Gson emits compact single-line JSON, which is what the reader relies on.
            val fw = FileWriter(textFile)
            fw.write(Gson().toJson(contentMenu))
            fw.close()

        } catch (e: Exception) {
            // Errors are only logged, first a fixed code and then the stack trace; callers are not
            // told that the save failed.
            LogManager()
                .log(es.selbezo.dgc.domain.manager.FileManager::class.java.name,
                    "Error 60410",
                    true,
                LoggerUtils.LogLevel.ERROR
            )
            LogManager()
                .log(
                    es.selbezo.dgc.domain.manager.FileManager::class.java.name,
                    Log.getStackTraceString(e),
                    true,
                    LoggerUtils.LogLevel.ERROR
                )
        }
    }

    override fun getContentMenu(): AppMovilModel {
        val path = context.filesDir.path
        val textFileName = "$path/content_menu"
        val textFile = File(textFileName)
        var fileAppMovil = AppMovilModel()

        if (textFile.exists()) {
            // The menu is stored as a single JSON line
            val array = FileReader(textFile).readLines()
            if (array.isNotEmpty()) {
                val text = array[0]
                if (text.isNotEmpty()) {
                    fileAppMovil = Gson().fromJson(text, AppMovilModel::class.java)
                }

            }
        } else {
            AppMovilModel()
        }

        return fileAppMovil

    }


}

/*
 * Contract for loading and saving menu content as an AppMovilModel.
 */
package es.selbezo.dgc.domain.manager

import es.selbezo.dgc.domain.model.AppMovilModel

interface FileManager {

    fun getContentMenu(): AppMovilModel
    fun saveContentMenu(contentMenu: AppMovilModel)
}

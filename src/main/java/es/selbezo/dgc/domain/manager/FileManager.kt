package es.selbezo.dgc.domain.manager

import es.selbezo.dgc.domain.model.AppMovilModel

interface FileManager {

    /**
     * The result is nullable, so callers must handle a missing menu.
     */
    fun getContentMenu(): AppMovilModel?
    fun saveContentMenu(contentMenu: AppMovilModel)
}

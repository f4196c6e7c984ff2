/*
 * Stores users and notices in the default Realm database and converts them to and from the domain
 * UserModel and NoticeModel types, implementing DbManager. Each method opens its own Realm
 * instance inside use, so it is closed on return. Reads detach results with copyFromRealm before
 * building domain objects, so nothing returned stays tied to the closed instance. Writes run
 * inside executeTransaction, and new ids are made by taking the stored max id plus one. Failures
 * never propagate: each method logs a numeric code and the stack trace through LogManager, then
 * returns null, an empty list, 0 or "KO".
 */
package es.selbezo.dgc.data.db

import android.util.Log

import com.babel.cdm.components.common.LoggerUtils.LogLevel

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.data.checkNoNullString
import es.selbezo.dgc.data.db.models.DbNoticeModel
import es.selbezo.dgc.data.db.models.DbUserModel
import es.selbezo.dgc.data.db.models.mapper.DbNoticeModelMapper
import es.selbezo.dgc.data.db.models.mapper.DbUserModelMapper
import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.entities.ServerNoticeModel
import es.selbezo.dgc.domain.entities.ServerUserModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.manager.PreferencesManager

import io.realm.Realm
import io.realm.Sort

/**
 * The two mappers are used only on the write path, through inverseMap; reads build domain objects
 * field by field instead. Users and notices are linked only by their nif field. The preferences
 * manager is touched only when users are removed, to blank the active user's nif, nifConyuge and
 * cookiesWww6Conyuge.
 */
class DbDataSource(
    private val dbUserModelMapper: DbUserModelMapper,
    private val dbNoticeModelMapper: DbNoticeModelMapper,
    private val preferencesManager: PreferencesManager,
) : DbManager {
    /**
     * Returns the first stored user whose nif equals the argument, or null when none matches or
     * the query throws. Only index 0 is read, so if several rows share a nif, the one Realm
     * returns first wins.
     */
    override fun getUserByNif(nif: String): UserModel? {

        var resultUserLogged: UserModel? = null

        try {

            // Realm instances belong to the calling thread; taking one here and closing it through
            // use keeps each call self-contained.
            val threadRealm = Realm.getDefaultInstance()
            threadRealm.use { realm ->


                val usersList = realm.copyFromRealm(
                    realm.where(DbUserModel::class.java)
                        .equalTo("nif", nif)
                        .findAll()
                )

                if (usersList.isNotEmpty()) {

                    val user= usersList[0]

                    // Built by hand rather than through dbUserModelMapper, so any field added to
                    // the user model must also be copied here and in getUsers.
                    resultUserLogged = UserModel(
                        user.id,
                        user.apellido,
                        user.nombre,
                        user.nif,
                        user.tipo_acceso,
                        user.referencia
                    )
                    }
            }

        } catch (exception: Exception) {
            // 30105 identifies this lookup in the log; the second call adds the full stack trace.
            LogManager().log(DbDataSource::class.java.name, "Error 30105:", true, LogLevel.ERROR)
            LogManager().log(DbDataSource::class.java.name, Log.getStackTraceString(exception), true, LogLevel.ERROR)
        }

        return resultUserLogged
    }

    /**
     * Gives each user a fresh id one above the highest stored id, writes that id back onto the
     * caller's UserModel, then saves it. Example: a stored max id of 7 and three users gives them
     * ids 8, 9 and 10. An empty table yields a null max, so numbering starts at 1.
     */
    override fun saveUsers(userModelList: List<UserModel>) {
        try {
            val threadRealm = Realm.getDefaultInstance()
            threadRealm.use { realm ->
                realm.executeTransaction {
                    val incrementedIdUser: Number? = it.where(
                        DbUserModel::class.java
                    ).max("id")
                    var nextIdUser: Int = incrementedIdUser?.toInt()?.plus(1) ?: 1
                    for (userItem in userModelList) {
                        // The caller's id is replaced before mapping, so the mapped row carries
                        // the new sequential id and not whatever id the caller had set.
                        userItem.id = nextIdUser
                        nextIdUser++
                        it.copyToRealmOrUpdate(dbUserModelMapper.inverseMap(userItem))
                    }
                }
            }
        } catch (exception: Exception) {
            LogManager().log(DbDataSource::class.java.name, "Error 30106", true, LogLevel.ERROR)
            LogManager().log(
                DbDataSource::class.java.name,
                Log.getStackTraceString(exception),
                true,
                LogLevel.ERROR
            )
        }
    }

    /**
     * Parses the string argument as the numeric id and returns the matching notice. A non-numeric
     * argument makes toInt throw, and an id with no stored row makes lstNotices[0] throw; both
     * land in the catch and yield null, as does any Realm error.
     */
    override fun getNoticeById(id: String): NoticeModel? {

         try {
            val threadRealm = Realm.getDefaultInstance()
            threadRealm.use { realm ->
                val lstNotices = realm.copyFromRealm(
                    realm.where(DbNoticeModel::class.java)
                        .equalTo("id", id.toInt())
                        .findAll()
                )
                val notice = lstNotices[0]
                // use is inline, so this return leaves getNoticeById directly, and use still
                // closes the Realm first. leido is stored as a string and converted with toInt, so
                // "1" becomes 1. A null categoriaAviso becomes the empty string.
                return NoticeModel(
                    notice.id,
                    notice.nif,
                    notice.titulo,
                    notice.texto,
                    notice.id_aviso,
                    notice.timestamp,
                    notice.url,
                    notice.tipo,
                    notice.leido.toInt(),
                    notice.categoriaAviso ?: ""
                )
            }
        } catch (exception: Exception) {
            LogManager().log(DbDataSource::class.java.name, "Error 30208", true, LogLevel.ERROR)
            LogManager().log(
                DbDataSource::class.java.name,
                Log.getStackTraceString(exception),
                true,
                LogLevel.ERROR
            )
            return null
        }
    }

    /**
     * Saves notices, giving a new sequential id only to those whose id_aviso is not yet stored. A
     * notice whose id_aviso already exists is written with the id it arrived with.
     */
    override fun saveNotices(noticeModelList: List<NoticeModel>) {
        try {
            val threadRealm = Realm.getDefaultInstance()
            threadRealm.use { realm ->
                realm.executeTransaction {
                    val incrementedIdNotice: Number? = it.where(
                        DbNoticeModel::class.java
                    ).max("id")
                    // Example: a stored max id of 12 and two unseen notices gives 13 and 14; an
                    // empty table starts at 1. nextIdNotice advances only on the new-notice
                    // branch.
                    var nextIdNotice = incrementedIdNotice?.toInt()?.plus(1) ?: 1
                    for (noticeItem in noticeModelList) {
                        // The count runs inside the open transaction, so a notice written earlier
                        // in this loop is counted too. A repeated id_aviso later in the same list
                        // therefore takes the existing branch.
                        val countIdAviso= it.where(DbNoticeModel::class.java)
                            .beginGroup()
                            .equalTo("id_aviso", noticeItem.id_notice)
                            .endGroup().count()
                        if (countIdAviso.toInt() == 0) {
                            noticeItem.id = nextIdNotice
                            nextIdNotice++
                            it.copyToRealmOrUpdate(dbNoticeModelMapper.inverseMap(noticeItem))
                        } else {
                            it.copyToRealmOrUpdate(dbNoticeModelMapper.inverseMap(noticeItem))
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            LogManager().log(DbDataSource::class.java.name, "Error 30206", true, LogLevel.ERROR)
            LogManager().log(
                DbDataSource::class.java.name,
                Log.getStackTraceString(exception),
                true,
                LogLevel.ERROR
            )
        }
    }

    /**
     * Returns every stored user sorted by nombre and then by apellido, both ascending; for
     * example, two users named "Ana" are ordered by their apellido. On error the list is returned
     * as filled at that point.
     */
    override fun getUsers(): List<UserModel> {

        var resultUsers = mutableListOf<UserModel>()

        try {

            val threadRealm = Realm.getDefaultInstance()
            threadRealm.use { realm ->

                val usersList = realm.copyFromRealm(
                    realm
                        .where(DbUserModel::class.java)
                        .sort(
                            arrayOf("nombre", "apellido"),
                            arrayOf(Sort.ASCENDING, Sort.ASCENDING)
                        ).findAll()
                )
                for (user in usersList) {
                    resultUsers.add(
                        UserModel(
                            user.id,
                            user.apellido,
                            user.nombre,
                            user.nif,
                            user.tipo_acceso,
                            user.referencia
                        )
                    )
                }
            }

        } catch (exception: Exception) {
            LogManager().log(DbDataSource::class.java.name, "Error 30109", true, LogLevel.ERROR)
            LogManager().log(
                DbDataSource::class.java.name,
                Log.getStackTraceString(exception),
                true,
                LogLevel.ERROR
            )
        }

        return resultUsers
    }

    /**
     * Removes the user with the given nif and every notice of any tipo carrying that nif. Both
     * deletions are in one transaction, so they happen together or not at all. A nif with no match
     * still returns "OK"; any exception is logged as 30107 and returns "KO".
     */
    override fun deleteUser(userToDelete: UserModel): String {
        try {
            val threadRealm = Realm.getDefaultInstance()
            threadRealm.use { realm ->
                realm.executeTransaction {
                    it.where(DbUserModel::class.java)
                        .equalTo("nif", userToDelete.nif).findAll()
                        .deleteAllFromRealm()
                    it.where(DbNoticeModel::class.java)
                        .equalTo("nif", userToDelete.nif).findAll()
                        .deleteAllFromRealm()

                }
            }
            // Reached only after the transaction has committed and use has closed the Realm.
            return "OK"
        } catch (exception: Exception) {
            LogManager().log(DbDataSource::class.java.name, "Error 30107", true, LogLevel.ERROR)
            LogManager().log(
                DbDataSource::class.java.name,
                Log.getStackTraceString(exception),
                true,
                LogLevel.ERROR
            )
            return "KO"
        }
    }

    /**
     * Does what deleteUser does for each entry, but all deletions share one transaction, so a
     * failure on any entry rolls back the whole batch. An empty list deletes nothing and returns
     * "OK". Logs the same code 30107 as deleteUser.
     */
    override fun deleteUsers(usersModelList: List<UserModel>): String {
        try {
            val threadRealm = Realm.getDefaultInstance()
            threadRealm.use { realm ->
                realm.executeTransaction {
                    for (userModelItem in usersModelList) {
                        it.where(DbUserModel::class.java)
                            .equalTo("nif", userModelItem.nif).findAll()
                            .deleteAllFromRealm()
                        it.where(DbNoticeModel::class.java)
                            .equalTo("nif", userModelItem.nif).findAll()
                            .deleteAllFromRealm()
                    }

                }
            }
            return "OK"
        } catch (exception: Exception) {
            LogManager().log(DbDataSource::class.java.name, "Error 30107", true, LogLevel.ERROR)
            LogManager().log(
                DbDataSource::class.java.name,
                Log.getStackTraceString(exception),
                true,
                LogLevel.ERROR
            )
            return "KO"
        }
    }

    /**
     * General notices are the rows with tipo "I", returned newest first by timestamp. No nif
     * filter is applied, so the result is the same whichever user is active.
     */
    override fun getGeneralNotices(): List<NoticeModel> {

        var resultNotices = mutableListOf<NoticeModel>()

        try {

            val threadRealm = Realm.getDefaultInstance()
            threadRealm.use { realm ->

                val noticesList = realm.copyFromRealm(
                    realm
                        .where(DbNoticeModel::class.java)
                        .equalTo("tipo", "I")
                        .sort("timestamp", Sort.DESCENDING)
                        .findAll()
                )

                for (notice in noticesList) {
                    resultNotices.add(
                        NoticeModel(
                            notice.id,
                            notice.nif,
                            notice.titulo,
                            notice.texto,
                            notice.id_aviso,
                            notice.timestamp,
                            notice.url,
                            notice.tipo,
                            notice.leido.toInt(),
                            notice.categoriaAviso ?:""
                        )
                    )
                }
            }
        } catch (exception: Exception) {
            LogManager().log(DbDataSource::class.java.name, "Error 30209", true, LogLevel.ERROR)
            LogManager().log(
                DbDataSource::class.java.name,
                Log.getStackTraceString(exception),
                true,
                LogLevel.ERROR
            )
        }

        return resultNotices
    }

    /**
     * Counts general notices that are unread, meaning tipo "I" and leido "0". leido is compared as
     * the string "0", the form syncNotices writes. A failed query returns 0, which callers cannot
     * tell apart from having nothing unread. It shares log code 30209 with the notice reads.
     */
    override fun getCountGeneralNoticesNotRead(): Int {

        var result = 0

        try {

            val threadRealm = Realm.getDefaultInstance()
            threadRealm.use { realm ->

                    val noticesCount= realm
                        .where(DbNoticeModel::class.java)
                        .beginGroup()
                        .equalTo("tipo", "I")
                        .endGroup()
                        .and()
                        .beginGroup()
                        .equalTo("leido", "0")
                        .endGroup()
                        .count()

                result = noticesCount.toInt()

            }
        } catch (exception: Exception) {
            LogManager().log(DbDataSource::class.java.name, "Error 30209", true, LogLevel.ERROR)
            LogManager().log(
                DbDataSource::class.java.name,
                Log.getStackTraceString(exception),
                true,
                LogLevel.ERROR
            )
        }

        return result
    }

    /**
     * Upserts one notice matched by id_aviso rather than by id. If no stored row has that
     * id_aviso, the mapped notice is written with whatever id it carries. Otherwise the first
     * match's id is copied onto it, so the stored id for that id_aviso is kept.
     */
    override fun updateNotice(noticeModel: NoticeModel): String {

        try {
            val threadRealm = Realm.getDefaultInstance()
            threadRealm.use { realm ->
                realm.executeTransaction {
                    // Inside executeTransaction, realm and the lambda's parameter are the same
                    // instance, so this lookup sees earlier writes of the transaction.
                    val noticeInRealm = realm
                        .copyFromRealm(realm.where(DbNoticeModel::class.java)
                            .equalTo("id_aviso", noticeModel.id_notice).findAll())

                    if (noticeInRealm.isEmpty()) {
                        it.copyToRealmOrUpdate(dbNoticeModelMapper.inverseMap(noticeModel))
                    } else {
                        val dbNoticeToSave = dbNoticeModelMapper.inverseMap(noticeModel)
                        dbNoticeToSave.id = noticeInRealm[0].id
                        it.copyToRealmOrUpdate(dbNoticeToSave)
                    }
                }
            }
            return "OK"
        } catch (exception: Exception) {
            LogManager().log(DbDataSource::class.java.name, "Error 30214", true, LogLevel.ERROR)
            LogManager().log(DbDataSource::class.java.name, Log.getStackTraceString(exception), true, LogLevel.ERROR)
            return "KO"
        }
    }

    /**
     * Writes the whole list through the mapper's list form in one transaction. Each notice keeps
     * the id it already carries, and unlike updateNotice, no id_aviso lookup is done.
     */
    override fun updateNotices(noticeModel: List<NoticeModel>): String {

        try {
            val threadRealm = Realm.getDefaultInstance()
            threadRealm.use { realm ->
                realm.executeTransaction {
                    it.copyToRealmOrUpdate(dbNoticeModelMapper.inverseMap(noticeModel))
                }
            }
            return "OK"
        } catch (exception: Exception) {
            LogManager().log(DbDataSource::class.java.name, "Error 30214", true, LogLevel.ERROR)
            LogManager().log(DbDataSource::class.java.name, Log.getStackTraceString(exception), true, LogLevel.ERROR)
            return "KO"
        }
    }

    /**
     * Deletes notices by their numeric id field, with one query per entry, all inside one
     * transaction. Entries whose id matches nothing are passed over without error.
     */
    override fun deleteNotices(noticeModelList: List<NoticeModel>): String {
        try {
            val threadRealm = Realm.getDefaultInstance()
            threadRealm.use { realm ->
                realm.executeTransaction {
                    for (noticeModelItem in noticeModelList) {
                        it.where(DbNoticeModel::class.java)
                            .equalTo("id", noticeModelItem.id).findAll().deleteAllFromRealm()
                    }
                }
            }
            return "OK"
        } catch (exception: Exception) {
            LogManager().log(DbDataSource::class.java.name, "Error 30207", true, LogLevel.ERROR)
            LogManager().log(
                DbDataSource::class.java.name,
                Log.getStackTraceString(exception),
                true,
                LogLevel.ERROR
            )
            return "KO"
        }
    }

    /**
     * Removes every user and, only when deleteNotices is true, every notice. It then blanks the
     * active user's nif, nifConyuge and cookiesWww6Conyuge in preferences. The preferences are
     * saved inside the Realm transaction, so an exception from savePreferences also cancels the
     * Realm deletions and returns "KO".
     */
    override fun deleteAllUsersAndNotices(deleteNotices: Boolean): String {

        try {

            val threadRealm = Realm.getDefaultInstance()
            threadRealm.use { realm ->

                realm.executeTransaction {
                    val usersValue =it.where(DbUserModel::class.java).findAll()
                    // The notice results are fetched even when deleteNotices is false; they are
                    // removed only under that flag.
                    val notices =it.where(DbNoticeModel::class.java).findAll()

                    usersValue.deleteAllFromRealm()
                    if (deleteNotices){
                        notices.deleteAllFromRealm()
                    }

                    //vaciamos el nif y cookies al eliminar los usuarios
                    val preferencesModel = preferencesManager.getPreferences()
                    preferencesModel.preferencesActiveUserModel.activeUserNif=""
                    preferencesModel.preferencesActiveUserModel.nifConyuge=""
                    preferencesModel.preferencesActiveUserModel.cookiesWww6Conyuge =""
                    preferencesManager.savePreferences(preferencesModel)

                }


            }
            return "OK"
        } catch (exception: Exception) {
            LogManager().log(DbDataSource::class.java.name, "Error 30307", true, LogLevel.ERROR)
            LogManager().log(DbDataSource::class.java.name, Log.getStackTraceString(exception), true, LogLevel.ERROR)
            return "KO"
        }

    }

    /**
     * Personal notices are the rows with tipo "P" for one nif, newest first. Consecutive equalTo
     * calls are joined with an implicit AND.
     */
    override fun getPersonalNotices(nif: String): List<NoticeModel> {
        var resultNotices = mutableListOf<NoticeModel>()

        try {

            val threadRealm = Realm.getDefaultInstance()
            threadRealm.use { realm ->

                val noticesList = realm.copyFromRealm(
                    realm
                        .where(DbNoticeModel::class.java)
                        .equalTo("tipo", "P")
                        .equalTo("nif", nif)
                        .sort("timestamp", Sort.DESCENDING)
                        .findAll()
                )
                for (notice in noticesList) {
                    resultNotices.add(
                        NoticeModel(
                            notice.id,
                            notice.nif,
                            notice.titulo,
                            notice.texto,
                            notice.id_aviso,
                            notice.timestamp,
                            notice.url,
                            notice.tipo,
                            notice.leido.toInt(),
                            notice.categoriaAviso ?:""
                        )
                    )
                }
            }
        } catch (exception: Exception) {
            LogManager().log(DbDataSource::class.java.name, "Error 30209", true, LogLevel.ERROR)
            LogManager().log(
                DbDataSource::class.java.name,
                Log.getStackTraceString(exception),
                true,
                LogLevel.ERROR
            )
        }

        return resultNotices
    }

    /**
     * Collects unread personal notices (tipo "P", leido "0") for every nif that belongs to a
     * stored user, across all users at once. Notices whose nif has no stored user are left out. No
     * sort is applied, so the order is whatever Realm returns.
     */
    override fun getAllPersonalNoticesNotRead(): List<NoticeModel> {

        var resultNotices = mutableListOf<NoticeModel>()

        try {

            val threadRealm = Realm.getDefaultInstance()
            threadRealm.use { realm ->

                //los nif de los usuarios guardados filtran la query de los avisos
                val lstUserNif = realm.copyFromRealm(
                    realm
                        .where(DbUserModel::class.java)
                        .findAll()
                )
                // Builds the array the in clause needs from each stored user's nif; with two
                // stored users, it holds their two nifs.
                val arrayNif= Array<String>(lstUserNif.size){ i-> lstUserNif[i].nif }

                val noticesList = realm.copyFromRealm(
                    realm
                        .where(DbNoticeModel::class.java)
                        .beginGroup()
                        .`in`("nif",arrayNif)
                        .endGroup()
                        .and()
                        .beginGroup()
                        .equalTo("tipo", "P")
                        .endGroup()
                        .and()
                        .beginGroup()
                        .equalTo("leido", "0")
                        .endGroup()
                        .findAll()
                )
                for (notice in noticesList) {
                    resultNotices.add(
                        NoticeModel(
                            notice.id,
                            notice.nif,
                            notice.titulo,
                            notice.texto,
                            notice.id_aviso,
                            notice.timestamp,
                            notice.url,
                            notice.tipo,
                            notice.leido.toInt(),
                            notice.categoriaAviso ?:""
                        )
                    )
                }
            }
        } catch (exception: Exception) {
            LogManager().log(DbDataSource::class.java.name, "Error 30209", true, LogLevel.ERROR)
            LogManager().log(
                DbDataSource::class.java.name,
                Log.getStackTraceString(exception),
                true,
                LogLevel.ERROR
            )
        }

        return resultNotices
    }

    /**
     * Returns every stored notice of any tipo and nif, newest first by timestamp.
     */
    override fun getAllNotices(): List<NoticeModel> {

        var resultNotices = mutableListOf<NoticeModel>()

        try {

            val threadRealm = Realm.getDefaultInstance()
            threadRealm.use { realm ->

                val noticesList = realm.copyFromRealm(
                    realm
                        .where(DbNoticeModel::class.java)
                        .sort("timestamp", Sort.DESCENDING)
                        .findAll()
                )

                for (notice in noticesList) {
                    resultNotices.add(
                        NoticeModel(
                            notice.id,
                            notice.nif,
                            notice.titulo,
                            notice.texto,
                            notice.id_aviso,
                            notice.timestamp,
                            notice.url,
                            notice.tipo,
                            notice.leido.toInt(),
                            notice.categoriaAviso ?:""
                        )
                    )
                }
            }
        } catch (exception: Exception) {
            LogManager().log(DbDataSource::class.java.name, "Error 30209", true, LogLevel.ERROR)
            LogManager().log(
                DbDataSource::class.java.name,
                Log.getStackTraceString(exception),
                true,
                LogLevel.ERROR
            )
        }

        return resultNotices
    }

    /**
     * Reconciles local users with the server list. A null or empty list wipes all users and all
     * personal notices, and clears the active user preferences. Otherwise, stored users found by
     * nif get apellido, nombre and referencia updated, stored users missing from the list are
     * deleted with their notices, and server users not yet stored are added. Returns "OK", or "KO"
     * after logging 30115.
     */
    override fun syncUsers(serverUsers: List<ServerUserModel>?): String {

        try {
            //recogemos las preferencias por si necesitaramos resetearlas
            var preferencesModel = preferencesManager.getPreferences()

            // preferencesModel was read before the transaction, so the same object can be changed
            // and saved at any of the points below that clear the active user.
            val threadRealm = Realm.getDefaultInstance()
            threadRealm.use { realm ->

                realm.executeTransaction {transaction->

                    val userResultRealm = transaction.where(DbUserModel::class.java).findAll()

                    //si la lista esta vacia eliminamos usuarios y avisos personales locales
                    if(serverUsers.isNullOrEmpty()){
                        // General notices (tipo "I") survive this branch; only personal ones are
                        // removed with the users.
                        userResultRealm.deleteAllFromRealm()
                        transaction.where(DbNoticeModel::class.java).equalTo("tipo", "P").findAll().deleteAllFromRealm()

                        //vaciamos el nif y cookies al eliminar los usuarios
                        preferencesModel.preferencesActiveUserModel.activeUserNif=""
                        preferencesModel.preferencesActiveUserModel.nifConyuge=""
                        preferencesModel.preferencesActiveUserModel.cookiesWww6Conyuge =""
                        preferencesManager.savePreferences(preferencesModel)
                    }else{
                        //comprobamos primero los usuarios de BBDD para actualizarlos o eliminar los que han dejado de existir
                        val listRealmUsers = realm.copyFromRealm(userResultRealm)
                        // Works on a detached copy, so each user's fields can be edited and
                        // written back with copyToRealmOrUpdate. The match is a linear scan of
                        // serverUsers by nif, and the first match wins.
                        for (realmUser: DbUserModel in listRealmUsers) {
                            var userFound :ServerUserModel? = null
                            for (item in serverUsers) {
                                if (item.nif == realmUser.nif) {
                                    userFound = item
                                    break
                                }
                            }
                            if (userFound != null) {
                                realmUser.apellido = userFound.apellidos
                                realmUser.nombre = userFound.nombre
                                realmUser.referencia = userFound.referencia
                                // realm is the same instance the transaction runs on, so this
                                // write is part of the running transaction and rolls back with it.
                                realm.copyToRealmOrUpdate(realmUser)
                            } else {
                                // A stored user absent from the server list is removed together
                                // with every notice of any tipo for its nif.
                                transaction.where(DbUserModel::class.java)
                                    .equalTo("nif", realmUser.nif).findAll().deleteAllFromRealm()
                                transaction.where(DbNoticeModel::class.java)
                                    .equalTo("nif", realmUser.nif).findAll().deleteAllFromRealm()

                                //comprobamos si el usuario eliminado es el activo para vaciarlo, sino lo es lo dejamos como estaba
                                if(preferencesModel.preferencesActiveUserModel.activeUserNif ==realmUser.nif){
                                    // Preferences are cleared only when the removed user is the
                                    // active one; other removals leave them unchanged.
                                    preferencesModel.preferencesActiveUserModel.activeUserNif =""
                                    preferencesModel.preferencesActiveUserModel.nifConyuge =""
                                    preferencesModel.preferencesActiveUserModel.cookiesWww6Conyuge =""
                                    preferencesManager.savePreferences(preferencesModel)
                                }
                            }
                        }

                        //ahora empezamos a buscar usuarios que no estan en BBDD para guardarlo
                        val listRealmUsersNoTransaction = realm.copyFromRealm(userResultRealm)
                        // The snapshot read just before this loop is taken after the updates and
                        // deletions above, so it holds only the kept users. A server user is
                        // inserted only if its nif is absent from that snapshot.
                        for (userItem: ServerUserModel in serverUsers) {
                            var existsLocal = false
                            for (realmUser: DbUserModel in listRealmUsersNoTransaction) {
                                if (userItem.nif == realmUser.nif) {
                                    existsLocal = true
                                    break
                                }
                            }
                            if (!existsLocal) {
                                // The max is re-read for each insert, so ids stay consecutive
                                // within this loop. With a stored max of 4, two new users get 5
                                // and 6; an empty table gives 0 + 1 = 1.
                                val incrementUserId = (realm.where(DbUserModel::class.java)
                                    .max("id")?.toInt() ?: 0) + 1
                                // The new row takes apellidos, nombre, nif, nifConyuge and
                                // referencia from the server entry, plus the fixed value "R".
                                val itemUser = DbUserModel(
                                    incrementUserId,
                                    userItem.apellidos,
                                    userItem.nombre,
                                    userItem.nif,
                                    userItem.nifConyuge,
                                    "R",
                                    userItem.referencia
                                )
                                realm.copyToRealmOrUpdate(itemUser)
                            }
                        }
                    }
                }


            }
            return "OK"
        } catch (exception: Exception) {
            LogManager().log(DbDataSource::class.java.name, "Error 30115", true, LogLevel.ERROR)
            LogManager().log(
                DbDataSource::class.java.name,
                Log.getStackTraceString(exception),
                true,
                LogLevel.ERROR
            )
            return "KO"
        }

    }

    /**
     * Upserts server notices keyed by idAviso and never deletes a local notice. A null or empty
     * list runs an empty transaction and returns "OK".
     */
    override fun syncNotices(serverNotices: List<ServerNoticeModel>?): String {
        try {

            val threadRealm = Realm.getDefaultInstance()

            threadRealm.use { realm ->
                realm.executeTransaction {
                    if (!serverNotices.isNullOrEmpty()) {
                        for ( serverNoticeItem: ServerNoticeModel in serverNotices) {

                            // The lookup runs in the open transaction, so if the same idAviso
                            // appears twice in the list, the second entry finds the row the first
                            // one inserted and updates it.
                            val lstNoticeFind = realm
                                .copyFromRealm(
                                    realm.where(DbNoticeModel::class.java)
                                        .equalTo("id_aviso", serverNoticeItem.idAviso)
                                        .findAll())

                            //si no existe lo creamos con un id nuevo
                            if (lstNoticeFind.isEmpty()) {

                                // Uses the same max-plus-one rule as saveNotices: a stored max of
                                // 20 gives 21, and the next new notice in the loop reads 21 and
                                // gets 22.
                                val incrementNoticeId =
                                    (realm.where(DbNoticeModel::class.java).max("id")
                                        ?.toInt() ?: 0) + 1

                                // Each nullable server field passes through checkNoNullString
                                // before storage, and leido becomes "1" or "0". A null leido makes
                                // !! throw, which cancels the whole transaction, so no notice from
                                // this call is kept, and "KO" is returned.
                                val dbNoticeModel = DbNoticeModel(
                                    incrementNoticeId,
                                    checkNoNullString(serverNoticeItem.nif),
                                    checkNoNullString(serverNoticeItem.titulo),
                                    checkNoNullString(serverNoticeItem.mensaje),
                                    checkNoNullString(serverNoticeItem.idAviso),
                                    checkNoNullString(serverNoticeItem.fechaAviso),
                                    checkNoNullString(serverNoticeItem.url),
                                    checkNoNullString(serverNoticeItem.tipoAviso),
                                    if (serverNoticeItem.leido!!) "1" else "0",
                                    checkNoNullString(serverNoticeItem.categoriaAviso)

                                )
                                it.copyToRealmOrUpdate(dbNoticeModel)

                            } else {
                                //si existe lo actualizamos
                                val dbNoticeModel = DbNoticeModel(
                                    lstNoticeFind[0].id,
                                    checkNoNullString(serverNoticeItem.nif),
                                    checkNoNullString(serverNoticeItem.titulo),
                                    checkNoNullString(serverNoticeItem.mensaje),
                                    checkNoNullString(serverNoticeItem.idAviso),
                                    checkNoNullString(serverNoticeItem.fechaAviso),
                                    checkNoNullString(serverNoticeItem.url),
                                    checkNoNullString(serverNoticeItem.tipoAviso),
                                    if (serverNoticeItem.leido!!) "1" else "0",
                                    checkNoNullString(serverNoticeItem.categoriaAviso))
                                // The existing row's id is reused, and every other field is
                                // replaced with the server's values. This includes leido, so a
                                // local read mark is overwritten by the server's state.
                                it.copyToRealmOrUpdate(dbNoticeModel)
                            }
                        }
                    }
                }
            }
            return "OK"
        } catch (exception: Exception) {
            LogManager().log(DbDataSource::class.java.name, "Error 30215", true, LogLevel.ERROR)
            LogManager().log(
                DbDataSource::class.java.name,
                Log.getStackTraceString(exception),
                true,
                LogLevel.ERROR
            )
            return "KO"
        }
    }
}

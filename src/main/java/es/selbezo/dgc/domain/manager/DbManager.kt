/*
 * Contract for local storage of users and notices: lookups by id or nif, general, personal and
 * unread queries, single and bulk deletes, server sync and saves. Most writes return a String,
 * while the two save methods return nothing.
 */
package es.selbezo.dgc.domain.manager

import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.entities.ServerNoticeModel
import es.selbezo.dgc.domain.entities.ServerUserModel
import es.selbezo.dgc.domain.entities.UserModel

interface DbManager {

    fun getUsers(): List<UserModel>
    /**
     * Nullable result, so callers must handle a missing notice.
     */
    fun getNoticeById(id: String): NoticeModel?
    /**
     * Null when no user has this nif.
     */
    fun getUserByNif(nif: String): UserModel?
    fun getGeneralNotices(): List<NoticeModel>
    fun getPersonalNotices(nif: String): List<NoticeModel>
    /**
     * The Boolean is the only input, so this call cannot target particular users.
     */
    fun deleteAllUsersAndNotices(deleteNotices: Boolean): String
    fun deleteUsers(usersModelList: List<UserModel>): String
    fun deleteUser(userToDelete: UserModel): String
    fun deleteNotices(noticeModelList: List<NoticeModel>): String
    /**
     * Accepts a null list, so a missing server response can be passed straight in.
     */
    fun syncUsers(serverUsers: List<ServerUserModel>?): String
    fun syncNotices(serverNotices: List<ServerNoticeModel>?): String
    fun getAllNotices(): List<NoticeModel>
    fun getAllPersonalNoticesNotRead(): List<NoticeModel>
    fun updateNotices(noticeModel: List<NoticeModel>): String
    fun updateNotice(noticeModel: NoticeModel): String
    /**
     * Returns only a count, unlike getAllPersonalNoticesNotRead, which returns the notices.
     */
    fun getCountGeneralNoticesNotRead(): Int
    /**
     * The save methods return nothing, unlike the other writes, which return a String.
     */
    fun saveUsers(userModelList: List<UserModel>)
    fun saveNotices(noticeModelList: List<NoticeModel>)
}

/*
 * Turns Firebase tokens and push data maps into stored state, backend calls and on-screen notices.
 * registerFirebaseId stores the token. It then registers the token with the backend, but only when
 * the legal check passes and device credentials exist. handleNotification parses the map through
 * getNoticeModel and shows the notice at once on the calling thread via showNotification. It then
 * saves and acknowledges the notice on a background launch, depending on its type. Both backend
 * paths pass their replies to handleResponse. The only mutable state is the id counter shared by
 * every background notification.
 */
package es.selbezo.dgc.mobile.manager

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.babel.cdm.components.common.LoggerUtils
import com.google.gson.Gson
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.data.model.ApiAlertModel
import es.selbezo.dgc.data.model.ApiNoticeModel
import es.selbezo.dgc.domain.NO_ENCRYPT
import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.manager.NotificationManager
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.LegalAdviceModel
import es.selbezo.dgc.domain.model.RequestAcuseReciboModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.usecase.AcuseReciboUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.RegistroFirebaseIdUseCase
import es.selbezo.dgc.domain.usecase.SaveNoticesUseCase
import es.selbezo.dgc.domain.usecase.SaveValueIntoKeyChainUseCase
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.AEATApplication
import es.selbezo.dgc.mobile.state.ModalState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.modal.ModalActivity
import es.babel.easymvvm.core.concurrency.ConcurrencyManager
import es.babel.easymvvm.core.concurrency.tryCatch
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

/**
 * Implements the domain NotificationManager with all collaborators injected, so it creates no use
 * cases itself; the only field that changes after construction is mNoticeId.
 */
class ContextNotificationManager(
    private val mContext: Context,
    private val mSetValueIntoKeyChainUseCase: SaveValueIntoKeyChainUseCase,
    private val mGetPreferencesUseCase: GetPreferencesUseCase,
    private val mGetValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val mRegistroFirebaseIdUseCase: RegistroFirebaseIdUseCase,
    private val mSaveNoticesUserCase: SaveNoticesUseCase,
    private val acuseReciboUseCase: AcuseReciboUseCase,
    private val mConcurrencyManager: ConcurrencyManager,
    private val preferencesManager: PreferencesManager
) : NotificationManager {

    companion object {
        /**
         * Used both to create the channel and in setChannelId; that later call replaces the
         * channel id the builder was constructed with.
         */
        private const val CHANNEL_ID = "200"
        private const val CHANNEL_NAME = "Channel"
        private const val CHANNEL_DESCRIPTION = "Notification Channel"

        /**
         * Counting starts here and goes down, so background notices get ids 0, -1, -2 and so on.
         */
        private const val NOTICE_INITIAL_ID = 0
        private val LOG_TAG: String = ContextNotificationManager::class.java.name
    }

    private val mLogManager: LogManager = LogManager()

    /**
     * Atomic so overlapping calls never get the same value; the same value is used as both the
     * PendingIntent request code and the notify id.
     */
    private val mNoticeId = AtomicInteger(NOTICE_INITIAL_ID)

    override fun registerFirebaseId(token: String) {
        token?.let {
            // The work runs on the concurrency manager, so this method returns before anything is
            // stored or sent; any exception reaches the second tryCatch lambda and is logged as an
            // error to crashlytics.
            mConcurrencyManager.launch(
                callback = {
                    tryCatch(
                        {
                            // The token is saved before the legal check, so it is kept locally
                            // even when backend registration is skipped.
                            mSetValueIntoKeyChainUseCase.execute(
                                SaveValueIntoKeyChainUseCase.Input(
                                    "firebase_id",
                                    NO_ENCRYPT,
                                    token
                                )
                            )
                            // The guard below skips registration only when legalDontShow differs
                            // from NO and legalAccepted is false; for example, legalDontShow NO
                            // with legalAccepted false still goes on to register.
                            val preferencesModel = mGetPreferencesUseCase.execute(Unit)
                            // Si no se ha aceptado el aviso legal no se registrará el identificador para notificaciones PUSH
                            if (preferencesModel.preferencesSystemModel.legalDontShow != LegalAdviceModel.NO &&
                                !preferencesModel.preferencesSystemModel.legalAccepted
                            ) {
                                mLogManager.log(
                                    LOG_TAG,
                                    "Legal terms not accepted. Firebase id not registered",
                                    logLevel = LoggerUtils.LogLevel.WARN,
                                    toCrashlytics = false
                                )
                                // Ends only the tryCatch lambda, so nothing reaches the error
                                // handler.
                                return@tryCatch
                            }

                            // The cast throws if the stored value is null or not a String, which
                            // sends control to the error handler instead of the empty-value
                            // warning.
                            val idDevice =
                                mGetValueFromKeyChainUseCase.execute("id_device_key") as String
                            val password =
                                mGetValueFromKeyChainUseCase.execute("pasword_device_key") as String
                            // Both values must be non-empty; if either is empty, the method stops
                            // before any network call.
                            if ("" == idDevice || "" == password) {
                                mLogManager.log(
                                    LOG_TAG,
                                    "Not existing device id and/or password",
                                    logLevel = LoggerUtils.LogLevel.WARN,
                                    toCrashlytics = false
                                )
                                return@tryCatch
                            }
                            val responseServiceModel = mRegistroFirebaseIdUseCase.execute(
                                RegistroFirebaseIdUseCase.Input(
                                    idDevice,
                                    password,
                                    token
                                )
                            )
                            handleResponse(responseServiceModel)
                        },
                        { throwable ->
                            mLogManager.log(
                                LOG_TAG,
                                "Error registering firebase id. ${throwable.message}",
                                logLevel = LoggerUtils.LogLevel.ERROR,
                                toCrashlytics = true
                            )
                        })
                }
            )
        }
    }

    override fun handleNotification(notificationData: Map<String, String?>) {
        // A null result means parsing failed, and control falls to the warning at the end of the
        // method.
        val noticeModel = getNoticeModel(notificationData)
        noticeModel?.let {
            // Shown before the background work starts, so the user sees the notice even if saving
            // or acknowledging later throws.
            showNotification(noticeModel)
            mConcurrencyManager?.launch(
                callback = {
                    tryCatch(
                        {
                            when (noticeModel.type) {
                                // No se realiza ninguna acción
                                "A" -> {

                                }
                                // Se salva el aviso, se envía el acuse de recibo y se comprueba la respuesta
                                "I" -> {
                                    // Saving comes first, so if the save throws, no
                                    // acknowledgement is sent.
                                    mSaveNoticesUserCase.execute(listOf(noticeModel))
                                    handleResponse(
                                        acuseReciboUseCase.execute(
                                            RequestAcuseReciboModel(
                                                noticeModel.id_notice,
                                                noticeModel.type,
                                                "R",
                                                mGetValueFromKeyChainUseCase.execute("id_device_key") as String,
                                                mGetValueFromKeyChainUseCase.execute("pasword_device_key") as String
                                            )
                                        )
                                    )
                                }
                                // Se salva el aviso y se envía el acuse de recibo sin comprobar la respuesta
                                "P" -> {
                                    mSaveNoticesUserCase.execute(listOf(noticeModel))
                                    // The returned ResponseServiceModel is not passed to
                                    // handleResponse, so a KO reply here is never logged;
                                    // exceptions are still caught by tryCatch.
                                    acuseReciboUseCase.execute(
                                        RequestAcuseReciboModel(
                                            noticeModel.id_notice,
                                            noticeModel.type,
                                            "R",
                                            mGetValueFromKeyChainUseCase.execute("id_device_key") as String,
                                            mGetValueFromKeyChainUseCase.execute("pasword_device_key") as String
                                        )
                                    )
                                }
                                else -> {
                                    mLogManager.log(
                                        LOG_TAG,
                                        "Unknown notification type (${noticeModel.type}). Nothing to do",
                                        logLevel = LoggerUtils.LogLevel.WARN,
                                        toCrashlytics = true
                                    )
                                    return@tryCatch
                                }
                            }
                        },
                        { throwable ->
                            mLogManager.log(
                                LOG_TAG,
                                "Error handling notification. ${throwable.message}",
                                logLevel = LoggerUtils.LogLevel.ERROR,
                                toCrashlytics = true
                            )
                        })
                }
            )
            // Reached whenever parsing succeeded; it skips the invalid-body warning.
            return
        }
        // Only reached when getNoticeModel returned null.
        mLogManager.log(
            LOG_TAG,
            "Invalid notification body. Nothing to do",
            logLevel = LoggerUtils.LogLevel.WARN,
            toCrashlytics = true
        )
    }

    /**
     * Converts the raw push data map into a domain notice. Any exception gives null, logged with
     * toCrashlytics false.
     */
    private fun getNoticeModel(notificationData: Map<String, String?>?): NoticeModel? {
        try {
            // Serializes the map to a JSON object and reads it back as ApiNoticeModel, so map keys
            // that match the model's JSON names fill its fields and all other keys are ignored.
            val apiNoticeModel = Gson().run {
                fromJson(toJson(notificationData), ApiNoticeModel::class.java)
            }
            // The alert is built separately from the mensaje and titulo keys; a missing or null
            // key becomes an empty string, so a map without titulo gives an alert title of "".
            apiNoticeModel.apply {
                alert = (
                    ApiAlertModel(
                        body = notificationData?.get("mensaje") ?: "",
                        title = notificationData?.get("titulo") ?: ""
                    )
                )
            }
            return apiNoticeModel.toDomainModel()
        } catch (t: Throwable) {
            mLogManager.log(
                LOG_TAG,
                "Error generating API notice model",
                logLevel = LoggerUtils.LogLevel.ERROR,
                toCrashlytics = false
            )
            return null
        }
    }

    private fun showNotification(notice: NoticeModel) {
        // In the foreground the notice opens MainActivity directly, with its fields as extras and
        // no system notification; otherwise a system notification is posted.
        if (AEATApplication.isInforeground) {
            try {
                val notifyIntent = Intent(mContext, MainActivity::class.java)
                notifyIntent.putExtra("titulo", notice.title)
                notifyIntent.putExtra("mensaje", notice.text)
                notifyIntent.putExtra("tipoNotificacion", notice.type)
                notifyIntent.putExtra("url", notice.url)
                notifyIntent.putExtra("timesptamp", notice.timestamp)
                // Android requires NEW_TASK to start an activity from a Context that is not an
                // Activity, and mContext may be one.
                notifyIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // A failure here is only printed, so the foreground notice goes unseen while
                // handleNotification still continues with saving and acknowledging.
                ContextCompat.startActivity(mContext, notifyIntent, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            var notifyIntent = Intent(mContext, MainActivity::class.java)
            if (notice.type == "I") {
                notifyIntent = Intent(mContext, ModalActivity::class.java)
                val modalState = ModalState(preferencesManager.getLanguageApp(), notice)
                notifyIntent.putExtra(
                    "keyActivityData",
                    modalState as Serializable
                )
                notifyIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            } else {
                notifyIntent.putExtra("navegarAavisos", true)
                notifyIntent.putExtra("tipoNotificacion", notice.type)
            }
            // The notification id is used as request code, so each notification keeps its own
            // PendingIntent with its own notice's extras.
            // FLAG_IMMUTABLE is mandatory for apps targeting Android 12 and later.
            val noticeId = mNoticeId.getAndDecrement()
            // Worked example: the first background notice gets request code 0 and the second gets
            // -1, so tapping either one delivers its own intent extras.
            val notifyPendingIntent =
                PendingIntent.getActivity(
                    mContext,
                    noticeId,
                    notifyIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            val notificationManager =
                mContext.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
            val importance = android.app.NotificationManager.IMPORTANCE_HIGH
            // Created on every background notice; Android ignores the call when a channel with
            // this id already exists, so its importance stays whatever it was first created with.
            val notificationChannel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                importance
            )
            notificationChannel.description =
                CHANNEL_DESCRIPTION
            notificationManager.createNotificationChannel(notificationChannel)
            // Auto-cancel removes the notification when it is tapped; the sound is the device's
            // default notification tone.
            val notification: Notification =
                NotificationCompat.Builder(mContext, CHANNEL_NAME)
                    .setSmallIcon(R.drawable.icon_000_aeat_sin_texto)
                    .setContentTitle(notice.title)
                    .setContentText(notice.text)
                    .setContentIntent(notifyPendingIntent)
                    .setChannelId(CHANNEL_ID)
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .build()
            // Reusing noticeId here means each notice gets its own entry instead of replacing the
            // previous one.
            notificationManager.notify(noticeId, notification)
        }
    }

    /**
     * Only a "KO" status is acted on, and only by logging. Any other status is ignored. A
     * crashlytics value of "S" sets toCrashlytics for that log.
     */
    private fun handleResponse(responseServiceModel: ResponseServiceModel) {
        if ("KO" == responseServiceModel.status)
            // The backend's mensaje is the logged text; for example, status KO with crashlytics N
            // logs an error locally without sending it to crashlytics.
            mLogManager.log(
                LOG_TAG,
                responseServiceModel.mensaje,
                logLevel = LoggerUtils.LogLevel.ERROR,
                toCrashlytics = "S" == responseServiceModel.crashlytics
            )
    }
}

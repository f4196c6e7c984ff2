/*
 * Reacts to Zoom meeting status changes for one meeting. It reports the join result to the web
 * flow through the fragment's view model and shows an error dialog when joining fails. The
 * waiting-for-host and waiting-room states send the success event only when
 * zoomMeetingData.isWebFlow is true. Waiting-for-host always sends it and sets the static flag
 * BaseToolbarsFragment.callbackSuccessLlamado, while waiting-room sends it only when that flag is
 * unset.
 */
package es.selbezo.dgc.mobile.base

import android.content.DialogInterface

import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ZoomMeetingData
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.utils.IdiomaUtils

import us.zoom.sdk.MeetingParameter
import us.zoom.sdk.MeetingServiceListener
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK

/**
 * Oyente del estado de la reunión de Zoom. Notifica al flujo web el resultado de la unión
 * y muestra un aviso si no ha sido posible unirse a la videoasistencia.
 */
internal class ZoomMeetingListener(private val zoomMeetingData: ZoomMeetingData, private val fragment: BaseToolbarsFragment<*, *, *>) : MeetingServiceListener {

    /**
     * Devolución de llamada cuando cambia el estado de la reunión.
     */
    override fun onMeetingStatusChanged(meetingStatus: MeetingStatus?, errorCode: Int, internalErrorCode: Int) {
        when(meetingStatus) {
            MeetingStatus.MEETING_STATUS_WAITINGFORHOST -> {
                if (zoomMeetingData.isWebFlow){
                    // The flag is set before sending, so a later waiting-room status skips the
                    // success event. The flag is reached through the class, so it is shared by
                    // every listener and fragment.
                    BaseToolbarsFragment.callbackSuccessLlamado = true
                    (fragment.viewModelSeed as BaseToolbarsViewModel<*, *>).sendEventZoomInitializedOk()
                }
            }
            MeetingStatus.MEETING_STATUS_IN_WAITING_ROOM -> {
                if (zoomMeetingData.isWebFlow && !BaseToolbarsFragment.callbackSuccessLlamado) {
                    (fragment.viewModelSeed as BaseToolbarsViewModel<*, *>).sendEventZoomInitializedOk()
                }
            }
            MeetingStatus.MEETING_STATUS_INMEETING -> {
                // Once in the meeting, audio is connected over VoIP through the SDK singleton.
                ZoomSDK.getInstance().inMeetingService.inMeetingAudioController.connectAudioWithVoIP()
            }
            MeetingStatus.MEETING_STATUS_FAILED -> {
                // Only web flows get the KO event, but the dialog below is shown on every failure.
                if (zoomMeetingData.isWebFlow) {
                    (fragment.viewModelSeed as BaseToolbarsViewModel<*, *>).sendEventZoomInitializedKo()
                }
                val dialogManager = DialogManager()
                val listenerAccept = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }
                // %03d pads to three digits, so 201 stays "201". That text replaces the {0}
                // placeholder in the localized message.
                val errorVideoAsistencia = String.format("%03d", 201)
                // The screen's language, as BaseToolbarsFragment reads it for its own dialogs.
                val idioma = (fragment.activity as? MainActivity)?.getIdioma() ?: "es"
                val idiomaUtils = IdiomaUtils()
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the failure status arrives.
                dialogManager.getBasicDialog(
                    title = idiomaUtils.getAviso(idioma),
                    message = idiomaUtils.getNoHaSidoPosibleUnirseVideoAsistencia(idioma).replace("{0}", errorVideoAsistencia),
                    positiveButtonText = idiomaUtils.getAceptar(idioma),
                    positiveListener = listenerAccept,
                    context = fragment.requireContext()
                ).show()
            }
            else -> {}
        }
    }

    override fun onMeetingParameterNotification(meetingParam: MeetingParameter?) {}
}

// Stand-in for the Zoom video-meeting SDK (not served by any registry): joining a meeting. No call
// is made; the meeting listeners get the status changes a join goes through.
package us.zoom.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Six states only; the SDK's MeetingStatus also has others, such as disconnecting and
 * reconnecting.
 */
enum class MeetingStatus {
    MEETING_STATUS_IDLE,
    MEETING_STATUS_CONNECTING,
    MEETING_STATUS_WAITINGFORHOST,
    MEETING_STATUS_IN_WAITING_ROOM,
    MEETING_STATUS_INMEETING,
    MEETING_STATUS_FAILED
}

/** A meeting parameter notice (none is sent by this stand-in). */
class MeetingParameter

interface MeetingServiceListener {
    fun onMeetingStatusChanged(meetingStatus: MeetingStatus?, errorCode: Int, internalErrorCode: Int)
    fun onMeetingParameterNotification(meetingParameter: MeetingParameter?)
}

class JoinMeetingParams {
    var displayName: String? = null
    var meetingNo: String? = null
    var password: String? = null
}

class JoinMeetingOptions {
    var no_driving_mode = false
    var no_dial_in_via_phone = false
}

class MeetingService internal constructor(private val sdk: ZoomSDK) {

    private val listeners = mutableListOf<MeetingServiceListener>()

    var meetingStatus = MeetingStatus.MEETING_STATUS_IDLE
        private set

    fun addListener(listener: MeetingServiceListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeListener(listener: MeetingServiceListener) {
        listeners.remove(listener)
    }

    /**
     * With the SDK set up and a meeting number and name given, the listeners see the meeting
     * connect and then start; otherwise they see it fail. Returns the error code (0: started).
     */
    fun joinMeetingWithParams(context: Context?, params: JoinMeetingParams, options: JoinMeetingOptions): Int {
        // Only a non-blank meeting number and name are checked, and the password and options are
        // ignored, whereas the SDK hands them to the Zoom service.
        val valid = sdk.isInitialized && !params.meetingNo.isNullOrBlank() && !params.displayName.isNullOrBlank()
        if (valid) {
            report(MeetingStatus.MEETING_STATUS_CONNECTING, ZoomError.ZOOM_ERROR_SUCCESS)
            report(MeetingStatus.MEETING_STATUS_INMEETING, ZoomError.ZOOM_ERROR_SUCCESS)
        } else {
            report(MeetingStatus.MEETING_STATUS_FAILED, ZoomError.ZOOM_ERROR_INVALID_ARGUMENTS)
        }
        return if (valid) ZoomError.ZOOM_ERROR_SUCCESS else ZoomError.ZOOM_ERROR_INVALID_ARGUMENTS
    }

    // Posted, so each change arrives after the call returns; listeners may remove themselves.
    private fun report(status: MeetingStatus, error: Int) {
        Handler(Looper.getMainLooper()).post {
            meetingStatus = status
            listeners.toList().forEach { it.onMeetingStatusChanged(status, error, error) }
        }
    }
}

class InMeetingService internal constructor(private val meetingService: MeetingService) {
    val inMeetingAudioController = InMeetingAudioController(meetingService)
}

class InMeetingAudioController internal constructor(private val meetingService: MeetingService) {
    var isAudioConnected = false
        private set

    /** Audio connects only inside a meeting. */
    fun connectAudioWithVoIP(): Boolean {
        isAudioConnected = meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING
        return isAudioConnected
    }
}

// Stand-in for the Zoom video-meeting SDK (not served by any registry): set-up of the SDK. It opens
// no connection; it checks the parameters and answers through the listener, as the SDK does.
package us.zoom.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper

object ZoomError {
    const val ZOOM_ERROR_SUCCESS = 0
    internal const val ZOOM_ERROR_INVALID_ARGUMENTS = 1
}

class ZoomSDKInitParams {
    var jwtToken: String? = null
    var domain: String? = null
    var enableLog: Boolean = false
}

interface ZoomSDKInitializeListener {
    fun onZoomSDKInitializeResult(errorCode: Int, internalErrorCode: Int)
    fun onZoomAuthIdentityExpired()
}

class ZoomSDK private constructor() {

    var isInitialized = false
        private set

    val meetingService = MeetingService(this)
    val inMeetingService = InMeetingService(meetingService)
    val zoomUIService = ZoomUIService()
    val meetingSettingsHelper = MeetingSettingsHelper()

    /** Succeeds when a token and a domain are given; the answer comes later, on the main thread. */
    fun initialize(context: Context, listener: ZoomSDKInitializeListener, params: ZoomSDKInitParams) {
        // Only checks that both are non-blank; the SDK has the Zoom service verify the JWT before
        // it reports success.
        val valid = !params.jwtToken.isNullOrBlank() && !params.domain.isNullOrBlank()
        isInitialized = valid
        val result = if (valid) ZoomError.ZOOM_ERROR_SUCCESS else ZoomError.ZOOM_ERROR_INVALID_ARGUMENTS
        Handler(Looper.getMainLooper()).post { listener.onZoomSDKInitializeResult(result, result) }
    }

    companion object {
        private val instance = ZoomSDK()

        @JvmStatic
        fun getInstance(): ZoomSDK = instance
    }
}

class ZoomUIService {
    var pipModeDisabled = false
        private set

    /**
     * Only stores the flag; in the SDK this call turns picture-in-picture off for the meeting
     * screens.
     */
    fun disablePIPMode(disable: Boolean) {
        pipModeDisabled = disable
    }
}

class MeetingSettingsHelper {
    var cloudWhiteboardEnabled = true
        private set

    fun enableCloudWhiteboard(enable: Boolean) {
        cloudWhiteboardEnabled = enable
    }
}

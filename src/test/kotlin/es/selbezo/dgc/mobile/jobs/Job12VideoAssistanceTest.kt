/*
 * Launches the app from a link and checks where the app sends it. A meeting link joins a video
 * meeting through the ZoomSDK meeting service, and a link carrying a csv opens the document check
 * outside the app. A link without a meeting id, or with the service turned off in the server data,
 * shows a notice. A listener added before each test and removed after it records the meeting
 * statuses, which show whether a meeting was joined and how many times.
 */
package es.selbezo.dgc.mobile.jobs

import com.google.gson.JsonParser
import es.selbezo.dgc.mobile.host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.sdk.MeetingParameter
import us.zoom.sdk.MeetingServiceListener
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK

/** Job 12: video assistance (and the document check) opened by a link. */
@RunWith(RobolectricTestRunner::class)
class Job12VideoAssistanceTest {

    /**
     * Every status change in order; an empty list means no meeting was joined.
     */
    private val meeting = mutableListOf<MeetingStatus?>()

    private val watcher = object : MeetingServiceListener {
        override fun onMeetingStatusChanged(meetingStatus: MeetingStatus?, errorCode: Int, internalErrorCode: Int) {
            // Null statuses are kept as they arrive, so the exact sequence can be compared.
            meeting += meetingStatus
        }

        override fun onMeetingParameterNotification(meetingParameter: MeetingParameter?) {}
    }

    @Before
    fun watchMeeting() = ZoomSDK.getInstance().meetingService.addListener(watcher)

    @After
    fun stopWatching() = ZoomSDK.getInstance().meetingService.removeListener(watcher)

    @Test
    fun meetingLinkJoinsTheMeetingOnceAndTheAppReturnsToTheMenu() {
        val app = JobSteps().firstLaunchToMenu("https://sede.agenciatributaria.gob.es/?meetingId=85012345678&meetingPass=x7Yz&nombreMostrar=Ana")
        // Exactly one connecting status and one in-meeting status: the link is joined once, and
        // not again when the app reaches the menu.
        assertEquals(listOf(MeetingStatus.MEETING_STATUS_CONNECTING, MeetingStatus.MEETING_STATUS_INMEETING), meeting)
        assertTrue(app.screen, app.screen.endsWith("ProceduresFragment"))
    }

    @Test
    fun documentCheckLinkOpensTheCheckWithItsCsv() {
        JobSteps().firstLaunchToMenu("https://sede.agenciatributaria.gob.es/Sede/DescargaAEATAPP.html?csv=D0C1A2B3C4D5E6F7")
        // The csv value from the link is passed on as the CSV parameter of the URL opened outside.
        assertEquals("https://sede.agenciatributaria.gob.es/Sede/en_gb/procedimientoini/ZZ01.shtml?fuente=app&CSV=D0C1A2B3C4D5E6F7",
            AppHost.outside.last().dataString)
    }

    @Test
    fun linkWithoutMeetingIdShowsTheNoticeAndJoinsNothing() {
        val app = JobSteps().firstLaunchToMenu("https://sede.agenciatributaria.gob.es/?meetingPass=x7Yz&nombreMostrar=Ana")
        assertTrue(app.texts.toString(), "It was not possible to join video assistance. Please try again (ZO200)" in app.texts)
        assertEquals(emptyList<MeetingStatus>(), meeting)
    }

    @Test
    fun jwtRefusedByTheServerShowsItsMessageAndJoinsNothing() {
        val file = JobSteps.serverData {
            // Turns the video service off in a copy of the server data and gives it its own
            // message, which the app must show as it is.
            it.getAsJsonObject("servicios").add("VIDEOASISTENCIA", JsonParser.parseString("{\"activo\": false, \"mensaje\": \"La videoasistencia no está disponible.\"}"))
        }
        val app = JobSteps().firstLaunchToMenu("https://sede.agenciatributaria.gob.es/?meetingId=85012345678&meetingPass=x7Yz&nombreMostrar=Ana", file)
        assertTrue(app.texts.toString(), "La videoasistencia no está disponible." in app.texts)
        assertEquals(emptyList<MeetingStatus>(), meeting)
    }
}

/*
 * Groups, as one immutable Serializable record, the token, display name, meeting ID and password
 * for a meeting.
 */
package es.selbezo.dgc.mobile.model

import java.io.Serializable

data class ZoomMeetingData(
    val isWebFlow: Boolean,
    val jwtToken: String,
    val nombreMostrar: String,
    val meetingId: String,
    val meetingPass: String,
) : Serializable

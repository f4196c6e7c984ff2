/*
 * Deletes the given notices on the server and, once it answers OK, from the local database, then
 * reports to the screen through single events on the view model. The screen flow chooses both the
 * type sent in the request and the navigation event sent after a successful delete. The device
 * credentials for the request are read through the view model's keychain use case. Any exception
 * thrown along the way is caught and becomes one numbered single event instead of propagating.
 */
package es.selbezo.dgc.mobile.ui.main

import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestEliminarAvisosModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.babel.easymvvm.core.state.EmaExtraData
import es.selbezo.dgc.mobile.EVENT_GO_BACK
import es.selbezo.dgc.mobile.EVENT_REFRESH_GENERAL_NOTICES_FRAGMENT
import es.selbezo.dgc.mobile.EVENT_REFRESH_PERSONAL_NOTICES_FRAGMENT
import es.selbezo.dgc.mobile.EVENT_SHOW_NOTICE_DELETED

internal class DeleteNoticesAction(
	private val viewModel: MainActivityViewModel,
	private val screenFlow: Int,
	private val notices: List<NoticeModel>,
) {

	suspend operator fun invoke() {

		try {

			var ids = ""
			// Flows outside 1 to 4 fall through every case and keep this default "I".
			var screenType = "I"

			// Screen flows 1 and 2 are sent as "I", 3 and 4 as "P"
			when (screenFlow) {

				1, 2 -> screenType = "I"
				3 -> screenType = "P"
				4 -> screenType = "P"

			}


			// Notice ids joined by ':'
			notices.forEach {
				ids += it.id_notice + ":"
			}

			// This drops the trailing ':', so ids "a" and "b" give "a:b:" and then "a:b". With an
			// empty list ids is empty, substring throws, and the catch turns that into event
			// 22304.
			val noticeIds = ids.substring(0, ids.length - 1)

			val result = viewModel.eliminarAvisosUseCase.execute(
				RequestEliminarAvisosModel(
					"S",
					viewModel.getValueFromKeyChainUseCase.execute("id_device_key") as String,
					viewModel.getValueFromKeyChainUseCase.execute("pasword_device_key") as String,
					screenType,
					noticeIds
				)
			) as ResponseServiceModel

			with(viewModel) {

				when (result.status) {

					"OK" -> {

						val resultEliminar = deleteNoticesFromDBUseCase.execute(notices)

						// A local delete that returns "KO" is only logged; no event reaches the
						// screen.
						if (resultEliminar == "KO") {

							LogManager().log(
								MainActivityViewModel::class.java.name,
								"30207",
								true,
								LoggerUtils.LogLevel.ERROR
							)

						} else {

							sendSingleEvent(EmaExtraData(EVENT_SHOW_NOTICE_DELETED))

							// Navigation event depending on the screen flow
							when (screenFlow) {

								// Flows with no case here, such as 0 or 5, get only the deleted
								// event and no navigation.
								2 -> sendSingleEvent(EmaExtraData(EVENT_GO_BACK))
								4 -> sendSingleEvent(EmaExtraData(EVENT_GO_BACK))
								1 -> sendSingleEvent(EmaExtraData(EVENT_REFRESH_GENERAL_NOTICES_FRAGMENT))
								3 -> sendSingleEvent(EmaExtraData(EVENT_REFRESH_PERSONAL_NOTICES_FRAGMENT))
							}

						}

					}

					"KO" -> {

						manageStandardKoResponse(result, MainActivityViewModel::class.java.name)

					}

					else -> {

						manageUnknownResponse(result, MainActivityViewModel::class.java.name)

					}

				}

			}

		} catch (e: Exception) {

			// Anything that is not one of the three listed exceptions, including a failed cast,
			// ends as 22304.
			when (e) {
				is NoInternetException -> viewModel.sendSingleEvent(
					EmaExtraData(
						22302
					)
				)

				is TimeoutException -> viewModel.sendSingleEvent(
					EmaExtraData(
						22301
					)
				)

				is HostException -> viewModel.sendSingleEvent(
					EmaExtraData(
						22303
					)
				)

				else -> viewModel.sendSingleEvent(EmaExtraData(22304))
			}

		}

	}

}

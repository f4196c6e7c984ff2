/*
 * Holds string identifiers for screens: fragments, dialogs, an activity, a menu and web content.
 * They are grouped in one object so that callers share a single spelling. Being const val, each
 * value is inlined into calling code at compile time.
 */
package es.selbezo.dgc.mobile.utils

object Screen {
    const val CHECK_STATE_WALLET_FRAGMENT = "checkStateWalletFragment"
    const val DEVICE_ACTIVATED_FRAGMENT = "deviceActivatedFragment"
    const val USER_WALLET_FRAGMENT = "userWalletFragment"
    const val DOCUMENTO_FIRMADO_FRAGMENT = "documentoFirmadoFragment"
    const val FIRMAR_DOCUMENTO_FRAGMENT = "firmarDocumentoFragment"
    /**
     * Some constant names drop the "Fragment" suffix that their value keeps, such as this one and
     * REFERENCE_RESULT, so search for the string value as well as the name.
     */
    const val NOTICES_MENU = "noticesMenuFragment"
    const val GENERAL_NOTICE_DETAIL = "generalNoticeDetail"
    const val PERSONAL_NOTICE_DETAIL = "personalNoticeDetail"
    const val DIALOGO_DESAFIO_WWW12 = "dialogoDesafioWww12"
    const val HELP_WALLET = "helpWallet"
    const val PROCEDURES = "procedures"
    const val MAIN_ACTIVITY = "mainActivity"
    const val AJUSTES_CARTERA_FRAGMENT = "ajustesCarteraFragment"
    const val REFERENCE_LOGIN = "referenceLogin"
    const val REFERENCE_RESULT = "referenceResultFragment"
    const val TRAMITACION_BORRADOR_V2 = "tramitacionBorradorV2"
    const val DATOS_FISCALES_ANTERIORES = "datosFiscalesAnteriores"
    const val DECLARACION_PENDING_SUBMITTED = "declaracionPendingSubmitted"
    const val MENU = "menu"
    const val INFORMATION = "information"
    const val WEB = "web"
}

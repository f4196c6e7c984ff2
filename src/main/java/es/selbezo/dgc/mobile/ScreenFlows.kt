package es.selbezo.dgc.mobile

/*
* FLOWS
* */

/**
 * Flujos de Main Activity o flows disponibles desde main activity.
 * Clases para identificar los flows desde los que se llega a los usuarios existentes.
 */

const val FLOW_MAIN = 0
const val FLOW_GENERAL_NOTICES = 1
const val FLOW_GENERAL_NOTICE_DETAIL = 2
const val FLOW_PERSONAL_NOTICES = 3
const val FLOW_PERSONAL_NOTICE_DETAIL = 4
const val FLOW_MENU = 5

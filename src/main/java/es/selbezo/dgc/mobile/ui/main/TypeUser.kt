/*
 * Its single constant makes PresentadorComunicacion the only possible value.
 */
package es.selbezo.dgc.mobile.ui.main

/**
 * Kind of user shown in the users panel of the tax-return flow.
 */
enum class TypeUser {
    PresentadorComunicacion
}

package es.selbezo.dgc.mobile.ui.dialog.addusuario

/**
 * Data class con los datos necesarios para el dialog de añadir usuario
 *
 * @property idiomaApp Idioma de la aplicación, es, en, eu, ...
 * @property nifConyuge NIF del cónyuge
 * @property cualTitular Cual titular, utilizado para determinar que textos mostrar en el dialog,
 * si cualTitular es 3, 4, 5 o 6 se muestran los textos para los hijos, en otro caso los del cónyuge
 */
data class AddUsuarioDialogData(val idiomaApp: String = "",
                                val nifConyuge: String = "",
                                val cualTitular: Int = 2)

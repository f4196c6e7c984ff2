package es.selbezo.dgc.mobile.ui.ren0.dispositivos

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import es.selbezo.dgc.domain.entities.DeviceModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.IdiomaUtils

/**
 * [RecyclerView.Adapter] del listado de todos los dispositivos vinculados al usuario activo.
 *
 * Su función principal es proporcionar los datos a mostrar en el diseño del item de tipo [ViewHolder],
 * realizar la lógica correspondiente a sus interacciones y actualizar la vista en base a la interacción
 * del usuario o a algún cambio en estos datos.
 *
 * @param listDevices Colección de los dispositivos vinculados pertenecientes al usuario activo.
 * @param actualDeviceId Número de identificación del dispositivo donde se está ejecutando la app.
 * @param context Contexto donde se carga la actividad principal de la aplicación móvil.
 * @param viewModel Viewmodel general de este módulo que maneja los datos para mostrarlos en esta vista.
 * @param activeUser Estructura general que almacena los datos de las credenciales, vacunación y recuperación
 * para un usuario en concreto.
 */
class DevicesAdapter(
    private val listDevices: List<DeviceModel>,
    private val actualDeviceId: String,
    private val context: Context,
    private val viewModel: GetDevicesViewModel,
    private val activeUser: UserModel
) : RecyclerView.Adapter<DevicesAdapter.ViewHolder>() {

    /** Idioma en el que se debe mostrar los datos estáticos de la aplicación móvil. */
    private var idioma: String = "es"

    /** Objeto que tiene las traducciones de los datos estáticos de la aplicación móvil. */
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()

    /**
     * Clase que modela el contenido de los componentes visuales de cada elemento del listado.
     *
     * @param view Vista general del listado.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /** Icono para identificar si el dispositivo es el actual o no. */
        val ivDevice: ImageView = view.findViewById(R.id.ivDevice)

        /** Componente visual con el nombre del modelo del dispositivo. */
        val tvDeviceItemModel: TextView = view.findViewById(R.id.tvDeviceItemModel)

        /** Componente visual con el número de identificación del titular del dispositivo. */
        val tvTitular: TextView = view.findViewById(R.id.tvTitular)

        /** Botón para borrar el dispositivo del listado. */
        val ibDeviceItemDelete: ImageButton = view.findViewById(R.id.ibDeviceItemDelete)
    }

    /**
     * Método que crea la vista general para cada elemento del listado
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; inflating
        // against parent still applies the layout params from item_device.
        val view = LayoutInflater.from(context).inflate(R.layout.item_device, parent, false)
        return ViewHolder(view)
    }

    /**
     * Método que cuenta el tamaño de elementos contenidos en esta lista.
     */
    override fun getItemCount(): Int {
        // The list is read once as given; the adapter never changes it, so the row count follows
        // whatever the caller passed in.
        return listDevices.size
    }

    /**
     * Método donde se compone el contenido que tiene cada elemento individual del listado.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        /** Datos contenidos en este elemento del listado. */
        val model = listDevices[position]

        /** Si el titular es vacío quiere decir que es la vista de dispositivos */
        if (model.titular.equals("")) {
            /** En este caso nos tenemos que ocultar el NIF del titular */
            holder.tvTitular.visibility = View.GONE

            /** Y modificamos las descripciones con textos del idioma seleccionado */
            holder.ivDevice.contentDescription = idiomaUtils.getDispositivo(idioma)
            // These descriptions are set only when the titular is empty; the user rows below leave
            // whatever the holder already had.
            holder.ibDeviceItemDelete.contentDescription = idiomaUtils.getEliminarDispositivo(idioma)

            /** Si el modelo de dispositivo es vacío */
            if (model.modelo.equals("")) {
                holder.tvDeviceItemModel.visibility = View.GONE

                // Rows are recycled, so every branch sets the icon and the bin visibility again. A
                // row for the running device must never keep a bin shown by an earlier binding.
                if (model.id_dispositivo.equals(actualDeviceId)) {
                    //Es el actual, ponemos el móvil dorado y no dejamos borrar
                    holder.ivDevice.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources, R.drawable.icon_smartphone_gold, null
                        )
                    )
                    holder.ibDeviceItemDelete.visibility = View.GONE
                } else {
                    //No es el actual, ponemos el móvil azul y dejamos borrar
                    holder.ivDevice.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources, R.drawable.icon_smartphone_blue, null
                        )
                    )

                    /** Enseñamos la papelera y gestionamos la pulsación.*/
                    holder.ibDeviceItemDelete.visibility = View.VISIBLE
                    // The click handler captures this row's model when it is bound. A delete
                    // request is only set up in branches where the bin is visible, so a hidden bin
                    // never offers one.
                    holder.ibDeviceItemDelete.onDebouncedClick {
                        viewModel.askForDelete(model)
                    }
                }

            } else {
                // Visibility is reset to VISIBLE because a recycled holder may still have this
                // view hidden from a row with no model name.
                holder.tvDeviceItemModel.visibility = View.VISIBLE
                holder.tvDeviceItemModel.text = model.modelo

                // Same current-device check as the empty-model branch: gold phone, no bin. Only
                // the model text differs.
                if (model.id_dispositivo.equals(actualDeviceId)) {
                    //Es el actual, ponemos el móvil dorado y no dejamos borrar
                    holder.ivDevice.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources, R.drawable.icon_smartphone_gold, null
                        )
                    )
                    holder.ibDeviceItemDelete.visibility = View.GONE
                } else {
                    //No es el actual, ponemos el móvil azul y dejamos borrar
                    holder.ivDevice.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources, R.drawable.icon_smartphone_blue, null
                        )
                    )

                    /** Enseñamos la papelera y gestionamos la pulsación.*/
                    holder.ibDeviceItemDelete.visibility = View.VISIBLE
                    // Deletion goes through the view model's askForDelete with the whole model,
                    // not a direct removal from this list.
                    holder.ibDeviceItemDelete.onDebouncedClick {
                        viewModel.askForDelete(model)
                    }
                }
            }
        }
        /** Si no es vacío en el titular es la vista de usuarios */
        else {
            /** En este caso nos tenemos que enseñar el NIF del titular */
            holder.tvTitular.visibility = View.VISIBLE
            // Builds the translated label, a space and the titular, e.g. label "Titular:" and
            // "12345678Z" give "Titular: 12345678Z".
            val titularStr: String = idiomaUtils.getTitular2p(idioma) + " " + model.titular
            holder.tvTitular.text = titularStr

            /** Si el modelo es vacío */
            if (model.modelo.equals("")) {
                holder.tvDeviceItemModel.visibility = View.GONE

                // With no model name, an asterisk in the titular decides the icon: a blue lock,
                // and the bin shows for any device other than this one.
                if (model.titular.contains("*")) {
                    //Titular con asterisco, ponemos un candado en azul
                    holder.ivDevice.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources, R.drawable.icon_account_lock_blue, null
                        )
                    )

                    //Comprobamos los permisos para mostrar la papelera
                    if (model.id_dispositivo.equals(actualDeviceId)) {
                        //Es el mismo dispositivo donde estamos anulamos la papelera
                        holder.ibDeviceItemDelete.visibility = View.GONE
                    } else {
                        //Es otro dispositivo OK por borrar y mostramos la papelera
                        holder.ibDeviceItemDelete.visibility = View.VISIBLE
                        holder.ibDeviceItemDelete.onDebouncedClick {
                            viewModel.askForDelete(model)
                        }
                    }

                } else {
                    //Titular sin asterisco, ponemos un candado dorado
                    holder.ivDevice.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources, R.drawable.icon_account_lock_gold, null
                        )
                    )

                    // Without an asterisk, the bin shows only when the row is for another device
                    // and its titular differs from the active user's NIF. Both rules must hold
                    // before deletion is offered.
                    if (model.id_dispositivo.equals(actualDeviceId)) {
                        //Es el mismo dispositivo donde estamos anulamos la papelera
                        holder.ibDeviceItemDelete.visibility = View.GONE
                    } else {
                        //Es otro dispositivo A borrar
                        if (activeUser.nif == model.titular) {
                            //Es el usuario activo el titular
                            holder.ibDeviceItemDelete.visibility = View.GONE
                        } else {
                            //Y además es otro dispositivo A borrar
                            holder.ibDeviceItemDelete.visibility = View.VISIBLE
                            //Manejamos los permisos que podemos borrar
                            holder.ibDeviceItemDelete.onDebouncedClick {
                                viewModel.askForDelete(model)
                            }
                        }
                    }
                }
            } else {
                holder.tvDeviceItemModel.visibility = View.VISIBLE
                holder.tvDeviceItemModel.text = model.modelo

                // Here the current device gets the gold lock whatever the titular holds, whereas
                // with no model name the asterisk chooses the icon before the device check.
                if (model.id_dispositivo.equals(actualDeviceId)) {
                    //Es el actual, ponemos un candado dorado y no dejamos borrar
                    holder.ivDevice.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources, R.drawable.icon_account_lock_gold, null
                        )
                    )
                    // The bin is hidden for the running device whatever the titular contains.
                    holder.ibDeviceItemDelete.visibility = View.GONE
                } else {
                    //No es el actual, ponemos un candado en azul
                    holder.ivDevice.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources, R.drawable.icon_account_lock_blue, null
                        )
                    )

                    // With a model name and another device, the asterisk alone decides deletion;
                    // the active user's NIF is not checked in this branch.
                    if (model.titular.contains("*")) {
                        //Titular con asterisco, dejamos borrar
                        holder.ibDeviceItemDelete.visibility = View.VISIBLE
                        holder.ibDeviceItemDelete.onDebouncedClick {
                            viewModel.askForDelete(model)
                        }
                    } else {
                        //Titular sin asterisco, no dejamos borrar
                        holder.ibDeviceItemDelete.visibility = View.GONE
                    }
                }
            }
        }
    }
}

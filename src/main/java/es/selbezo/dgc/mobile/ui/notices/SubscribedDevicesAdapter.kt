/*
 * Binds a list of subscribed devices to RecyclerView rows, one row per device in list order. Each
 * row shows the device model. When the device id equals actualDeviceId, the row gets a gold phone
 * icon and matching accessibility text; otherwise it gets a plain icon. A holder line appears only
 * when the holder name is not blank. All localized texts come from IdiomaUtils for the language
 * code idioma given at construction.
 */
package es.selbezo.dgc.mobile.ui.notices

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import es.selbezo.dgc.domain.entities.DeviceModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.utils.IdiomaUtils

class SubscribedDevicesAdapter(
    val listSubscribedDevices: List<DeviceModel>,
    val actualDeviceId: String,
    private val context: Context,
    val idioma: String
) : RecyclerView.Adapter<SubscribedDevicesAdapter.ViewHolder>() {

    private var idiomaUtils = IdiomaUtils()

    /**
     * Initiate the ViewHolder instance
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivDevice: ImageView = view.findViewById(R.id.ivDevice)
        val tvDeviceModel: TextView = view.findViewById(R.id.tvDeviceModel)
        val tvTitular: TextView = view.findViewById(R.id.tvTitular)
    }

    /**
     * Creates new views (invoked by the layout manager)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.item_subscribed_device, parent, false)

        return ViewHolder(view)
    }

    /**
     * Return the size of the list (invoked by the layout manager)
     */
    override fun getItemCount(): Int = listSubscribedDevices.size

    /**
     * Replace the contents of a view (invoked by the layout manager)
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = listSubscribedDevices[position]

        holder.tvDeviceModel.text = device.modelo
        // Both branches set the icon and its description because rows are recycled and would
        // otherwise keep the previous device's look.
        if (actualDeviceId == device.id_dispositivo) {
            holder.ivDevice.setImageDrawable(
                ResourcesCompat.getDrawable(context.resources, R.drawable.icon_smartphone_gold, null)
            )
            holder.ivDevice.contentDescription = idiomaUtils.getDispositivoActivado(idioma)
        } else {
            holder.ivDevice.setImageDrawable(
                ResourcesCompat.getDrawable(context.resources, R.drawable.icon_smartphone, null)
            )
            holder.ivDevice.contentDescription = idiomaUtils.getDispositivo(idioma)
        }

        // Whitespace-only names count as empty. The else branch must restore VISIBLE because a
        // recycled row may have been hidden.
        if (device.titular.trim() == "") {
            holder.tvTitular.visibility = View.GONE
        } else {
            holder.tvTitular.visibility = View.VISIBLE
            holder.tvTitular.text = "${idiomaUtils.getTitular2p(idioma)} ${device.titular}"
        }
    }

    /**
     * Redraws every row from listSubscribedDevices. The adapter keeps the list reference it was
     * given, so this shows changes made to that same list object.
     */
    fun updateData() {
        notifyDataSetChanged()
    }

}

package es.selbezo.dgc.mobile.ui.dynamicform

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.selbezo.dgc.domain.model.FormElementModel
import es.selbezo.dgc.mobile.R

/**
 * Adapter implementation for a form entry.
 *
 * @param listItems model to be represented
 * @param context hosting context used to inflate the item view
 * @param viewModel binding dependency
 */
class DynamicFormAdapter(
    val listItems: MutableList<FormElementModel>,
    private val context: Context,
    private val viewModel: DynamicFormViewModel
) : RecyclerView.Adapter<DynamicFormAdapter.ViewHolder>() {

    /**
     * Text typed in each row, by position, so a row scrolled off screen keeps its value.
     */
    val valores = arrayOfNulls<String>(listItems.size)

    /**
     * Inflated without attaching to the parent, because RecyclerView attaches the item view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val itemView = LayoutInflater.from(context).inflate(
            R.layout.item_form, parent, false
        )
        return ViewHolder(itemView).apply {
            etForm.doAfterTextChanged { if (adapterPosition != RecyclerView.NO_POSITION) valores[adapterPosition] = it.toString() }
        }
    }

    override fun getItemCount() = listItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.tilForm.hint =
            listItems[position].placeholder
        // A recycled holder shows this row's own text, not the one typed in its previous row.
        holder.etForm.setText(valores[position])
        // Any non-zero input gives the numeric keyboard and zero gives text. Both branches set the
        // type, so a recycled holder never keeps the previous row's type.
        when {
            listItems[position].input != 0 -> holder.etForm.inputType =
                InputType.TYPE_CLASS_NUMBER
            else -> holder.etForm.inputType =
                InputType.TYPE_CLASS_TEXT
        }
    }

    /**
     * View holder for a single form input.
     *
     * @param view root view containing the input representation
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val etForm: TextInputEditText = view.findViewById(R.id.tietFormElement)
        val tilForm: TextInputLayout = view.findViewById(R.id.tilFormElement)

        /**
         * Typed text is never written back to listItems; the adapter keeps a copy in valores.
         */
        fun getEtText(): String {
            return etForm.text.toString()
        }
    }
}

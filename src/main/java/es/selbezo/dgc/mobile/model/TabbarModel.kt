package es.selbezo.dgc.mobile.model

import java.io.Serializable

data class TabbarModel(val expanded:Boolean=false,
                       val visibility:Boolean=true,
                       val buttons: List<TabbarButtonModel> = emptyList(),
                       val expandedTexts: List<TabbarTextExpandedModel> = emptyList()):Serializable{

    private fun findButton(text: String):TabbarButtonModel?{
        return buttons.find { it.text==text }
    }

    /**
     * @param text: Text of the button to change the select state
     * @param selected: Boolean. True if you want to select it, false if you want to unselect it
     */
    fun selectButton(text: String, selected: Boolean):TabbarModel{
        // Selects the first button with this text and deselects all others; with selected false
        // all end up deselected. Unknown text returns this unchanged. E.g. [A, B*, C] with ("C",
        // true) gives [A, B, C*].
        findButton(text)?.let {
            val index = buttons.indexOf(it)
            val newList = buttons.mapIndexed { i, button ->
                val changedButton = button.copy(selected = i == index && selected)

                changedButton
            }
            return this.copy(buttons = newList)
        } ?: return this
    }

    /**
     * @param index: Index of the button to change the select state
     * @param selected: Boolean. True if you want to select it, false if you want to unselect it
     */
    fun selectButton(index: Int , selected: Boolean):TabbarModel{
        // Throws for an index out of range. Other buttons keep their state, and every button equal
        // to this one changes too.
        val button = buttons[index]
        val newList = buttons.map { oldButton ->
            return@map if (button == oldButton) {
                button.copy(selected = selected)
            } else{
                oldButton
            }
        }
        return this.copy(buttons = newList)
    }



}

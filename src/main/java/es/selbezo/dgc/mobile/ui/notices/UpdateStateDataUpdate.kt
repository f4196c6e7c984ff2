package es.selbezo.dgc.mobile.ui.notices

import es.selbezo.dgc.mobile.state.GeneralNoticesState

/**
 * Function that modify the actual State to refresh the TextToSearch field, the SelectedCategory code &
 * the SelectedCategory description.
 */
internal class UpdateStateDataUpdate(
    private val textToSearch: String = "",
    private val codeSelectedCategory: String = "",
    private val descriptionSelectedCategory: String = ""
) : (GeneralNoticesState) -> GeneralNoticesState {
    /**
     * Arguments that are left out default to empty strings. Calling this with no arguments
     * therefore clears the search text and the selected category.
     */
    override fun invoke(state: GeneralNoticesState): GeneralNoticesState =
        state.copy(
            textToSearch = textToSearch,
            codeSelectedCategory = codeSelectedCategory,
            descriptionSelectedCategory = descriptionSelectedCategory
        )
}

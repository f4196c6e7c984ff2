/*
 * Holds the single value NONE, the default of MainActivityViewModel.Model.
 */
package es.selbezo.dgc.mobile.model

/**
 * Flow the main activity is running; NONE when no flow is in progress.
 */
enum class FlowState {
    NONE
}

/*
 * A two-valued answer, YES or NO, with no other state.
 */
package es.selbezo.dgc.domain.model

enum class LegalAdviceModel {
    YES, NO
}

/*
 * Lists the three level values an ElementFiscalDataModel can carry.
 */
package es.selbezo.dgc.domain.model

enum class ElementFiscalDataNivelModel {
    R, D, M
}

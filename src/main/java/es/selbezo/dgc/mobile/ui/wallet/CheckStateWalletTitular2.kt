/*
 * Function object that returns a copy of the given CheckStateWalletState whose titular is replaced
 * by the holder captured at construction.
 */
package es.selbezo.dgc.mobile.ui.wallet

import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.mobile.state.CheckStateWalletState

internal class CheckStateWalletTitular2(
  private val titular: UserWithReferenceModel
) : (CheckStateWalletState) -> CheckStateWalletState {
  override fun invoke(execute: CheckStateWalletState): CheckStateWalletState =
    execute.copy(titular = titular)
}

@file:JvmName("PichakMappers")

package unnamed

import ir.dradevo.kilid.common.domain.model.AccountSelectionDeposit
import ir.dradevo.kilid.common.domain.model.ChequeReceiver
import ir.dradevo.kilid.common.domain.model.DepositCheque
import ir.dradevo.kilid.model.PichakSayyadInquiryResult
import ir.dradevo.kilid.pichak.registercheque.model.RegisterChequeInfoModel

/**
 * What the registration info sheet shows of an inquired sheet; missing fields show empty.
 */
fun PichakSayyadInquiryResult.toPichakRegisterChequeInfoVO(): RegisterChequeInfoModel =
    RegisterChequeInfoModel(
        accountOwner = accountOwner.orEmpty(),
        sayyadId = sayyadId.orEmpty(),
        shebaCode = iban.orEmpty(),
        destinationBankCode = bankCode.orEmpty()
    )

/**
 * The deposits as the account selection sheet lists them.
 */
fun toSelectionDeposits(deposits: List<DepositCheque>): ArrayList<AccountSelectionDeposit> =
    deposits.mapTo(ArrayList()) {
        AccountSelectionDeposit(
            number = it.number,
            name = it.name,
            type = it.type,
            cif = it.cif,
            permissions = it.permissions
        )
    }

/**
 * The receivers (customers by CIF) as the account selection sheet lists them; the sheet's choice
 * is read back as ChequeReceiver(cif, type, name).
 */
fun List<ChequeReceiver>.toDepositList(): ArrayList<AccountSelectionDeposit> =
    mapTo(ArrayList()) {
        AccountSelectionDeposit(number = it.cif, name = it.name, type = it.cifType, cif = it.cif)
    }

package ir.dradevo.kilid.cheque.chakad.cartable.model

import ir.dradevo.kilid.common.domain.model.ChakadCartableDataRow

/**
 * One cheque of the Chakad cartable: serial is its Sayad id, serialPrefix and serialNumber the
 * series and serial printed on it, date its due date (yyyyMMdd or yyyy/MM/dd as the bank sends it).
 */
data class CartableItem(
    val serial: String,
    val serialPrefix: String,
    val serialNumber: String,
    val amount: String,
    val date: String,
    val description: String,
    val bankCode: String,
    val branchCode: String,
    val currency: String,
    val status: CartableChequeStatus,
) {
    /** Whether any of the cheque's texts holds the query (separators already stripped). */
    fun matches(query: String): Boolean =
        query.isEmpty() || listOf(serial, serialPrefix, serialNumber, amount, date.replace("/", ""), description)
            .any { it.contains(query, ignoreCase = true) }

    companion object {
        fun from(row: ChakadCartableDataRow): CartableItem = CartableItem(
            serial = row.sayadId.orEmpty(),
            serialPrefix = row.seriesNo.orEmpty(),
            serialNumber = row.serialNo.orEmpty(),
            amount = row.amount.orEmpty(),
            date = row.dueDate.orEmpty(),
            description = row.description.orEmpty(),
            bankCode = row.bankCode.orEmpty(),
            branchCode = row.branchCode.orEmpty(),
            currency = row.currency.orEmpty(),
            status = CartableChequeStatus.of(row.chequeStatus?.trim()?.toIntOrNull()),
        )
    }
}

package unnamed

/**
 * The service a bill pays for (water, electricity ...), read from the bill id's type digit (the one
 * before the last, see AddBillBottomSheetTypes), with its label and icon.
 */
object BankResolver {

    enum class BillService(val type: Int, private val labelRes: Int, val iconRes: Int) {
        WATER(AddBillBottomSheetTypes.WATER, R.string.bill_service_water, R.drawable.ic_bill),
        ELECTRICITY(AddBillBottomSheetTypes.ELECTRICITY, R.string.bill_service_electricity, R.drawable.ic_bill),
        GAS(AddBillBottomSheetTypes.GAS, R.string.bill_service_gas, R.drawable.ic_bill),
        PHONE(AddBillBottomSheetTypes.PHONE, R.string.bill_service_phone, R.drawable.ic_bill),
        MOBILE(AddBillBottomSheetTypes.MOBILE, R.string.bill_service_mobile, R.drawable.ic_bill),
        MUNICIPALITY(AddBillBottomSheetTypes.MUNICIPALITY, R.string.bill_service_municipality, R.drawable.ic_bill),
        TAX(AddBillBottomSheetTypes.TAX, R.string.bill_service_tax, R.drawable.ic_bill),
        FINES(AddBillBottomSheetTypes.FINES, R.string.bill_service_fines, R.drawable.ic_bill),
        OTHER(0, R.string.bill_service_other, R.drawable.ic_bill);

        fun labelResId(): Int = labelRes
    }

    /** The service of a bill id; a type no known service has gives OTHER. */
    @JvmStatic
    fun findBank(billId: String): BillService {
        val type = AddBillBottomSheetTypes.scheme(billId)
        return BillService.values().firstOrNull { it != BillService.OTHER && it.type == type } ?: BillService.OTHER
    }

    @JvmStatic
    fun iconFor(service: BillService): Int = service.iconRes
}

package unnamed

/**
 * Bill service types. A bill id ends with the service type digit and then a check digit, so
 * "123456781" is a water bill (type 1).
 */
object AddBillBottomSheetTypes {
    const val WATER = 1
    const val ELECTRICITY = 2
    const val GAS = 3
    const val PHONE = 4
    const val MOBILE = 5
    const val MUNICIPALITY = 6
    const val TAX = 8
    const val FINES = 9

    private val known = setOf(WATER, ELECTRICITY, GAS, PHONE, MOBILE, MUNICIPALITY, TAX, FINES)

    /**
     * The type digit of a bill id, the one before the last; 0 when the id is too short or that
     * character is not a digit.
     */
    fun scheme(billId: String): Int {
        if (billId.length < 2) return 0
        val c = billId[billId.length - 2]
        return if (c in '0'..'9') c - '0' else 0
    }

    /** True for a type none of the known services has. */
    fun other(type: Int): Boolean = type !in known
}

package ir.dradevo.kilid.cheque.pichak.reveiver

import ir.dradevo.kilid.R

/**
 * The kinds of cheque receiver: the id the bank knows the kind by, its title, the hint and error
 * of the id field, and the id's length (a national id has 10 digits, a legal entity's national id
 * 11, a foreigner's comprehensive code 12).
 */
enum class CT(val id: Int, val titleRes: Int, val hint: String, val error: String, val maxLength: Int) {
    IRANIAN_PERSONAL(1, R.string.customer_type_iranian_personal, "کد ملی", "کد ملی باید ۱۰ رقم باشد", 10),
    FOREIGN_PERSONAL(2, R.string.customer_type_foreign_personal, "کد فراگیر اتباع", "کد فراگیر باید ۱۲ رقم باشد", 12),
    IRANIAN_LEGAL(3, R.string.customer_type_iranian_legal, "شناسه ملی", "شناسه ملی باید ۱۱ رقم باشد", 11),
    FOREIGN_LEGAL(4, R.string.customer_type_foreign_legal, "کد فراگیر اشخاص حقوقی", "کد فراگیر باید ۱۲ رقم باشد", 12)
}

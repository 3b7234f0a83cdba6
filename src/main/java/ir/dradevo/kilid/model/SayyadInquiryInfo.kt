/*
 * Plain holder of four inquiry fields, all strings, with no Gson name annotations.
 */
package ir.dradevo.kilid.model

data class SayyadInquiryInfo(
    val sayyadId: String,
    val date: String,
    val amount: String,
    val idCode: String
)

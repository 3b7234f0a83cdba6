/*
 * Describes a customer and their deposits as nested data classes that Gson fills from JSON, where
 * each SerializedName binds a property to its JSON key, for example first_name to firstName.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class SendSMSModel(
    @SerializedName("customer")
    val customer: Customer
) {
    /**
     * Gson does not enforce Kotlin nullability, so an absent key can still leave these non-null
     * fields null at runtime.
     */
    data class Customer(
        @SerializedName("nid")
        val nid: String,
        @SerializedName("cif")
        val cif: String,
        @SerializedName("first_name")
        val firstName: String,
        @SerializedName("last_name")
        val lastName: String,
        @SerializedName("mobile")
        val mobile: String,
        @SerializedName("deposit")
        val deposit: String,
        @SerializedName("deposits")
        val deposits: List<Deposit>,
        @SerializedName("avatar")
        val avatar: String
    ) {
        /**
         * Every field is a String or a list except satna and vip, which need JSON integers, and
         * branchCode, whose Any type takes whatever Gson parses, such as a Double for a number.
         */
        data class Deposit(
            @SerializedName("nid")
            val nid: String,
            @SerializedName("permissions")
            val permissions: List<String>,
            @SerializedName("number")
            val number: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("type")
            val type: String,
            @SerializedName("cif")
            val cif: String,
            @SerializedName("cif_type")
            val cifType: String,
            @SerializedName("ceremonies")
            val ceremonies: String,
            @SerializedName("stamp")
            val stamp: String,
            @SerializedName("satna")
            val satna: Int,
            @SerializedName("signers")
            val signers: String,
            @SerializedName("signersCif")
            val signersCif: String,
            @SerializedName("branchCode")
            val branchCode: Any,
            @SerializedName("vip")
            val vip: Int
        )
    }
}

/*
 * Java-Serializable key/value row from JSON in which every field may be null. valueArray holds a
 * list of KeyValue lists for grouped values.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

import ir.dradevo.kilid.common.domain.model.KeyValue

import java.io.Serializable

data class InquiryKeyValue(
    @SerializedName("key")
    val key: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("valueArray")
    val valueArray: List<List<KeyValue>>?
) : Serializable

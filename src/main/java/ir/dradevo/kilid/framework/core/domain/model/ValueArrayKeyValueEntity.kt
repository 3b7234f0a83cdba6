/*
 * Models a keyed result entry that carries a single value, a nested table of KeyValue rows, or
 * both.
 */
package ir.dradevo.kilid.framework.core.domain.model

import androidx.annotation.Keep
import ir.dradevo.kilid.common.domain.model.KeyValue
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable, so callers must handle entries that lack a value or a valueArray.
 */
@Keep
data class ValueArrayKeyValueEntity(
    @SerializedName("key")
    val key: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("valueArray")
    val valueArray: List<List<KeyValue>>?
) : Serializable

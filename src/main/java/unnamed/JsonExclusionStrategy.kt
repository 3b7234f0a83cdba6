package unnamed

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.annotations.SerializedName

/**
 * Sends only the wire fields of a request body: a field without @SerializedName (bookkeeping a
 * body may carry beside its JSON fields) stays out of the JSON.
 */
class JsonExclusionStrategy : ExclusionStrategy {

    override fun shouldSkipField(f: FieldAttributes): Boolean =
        f.getAnnotation(SerializedName::class.java) == null

    override fun shouldSkipClass(clazz: Class<*>): Boolean = false
}

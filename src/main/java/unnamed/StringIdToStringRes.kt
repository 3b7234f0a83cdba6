package unnamed

import android.content.Context

/** The text of a string resource, in the app's resources. */
class StringIdToStringRes(private val context: Context) : Mapper<StringId, String> {
    override fun map(input: StringId): String = context.getString(input.id)
}

package unnamed

import android.content.Context

/** A format string resource formatted with its arguments. */
class StringArgToStringRes(private val context: Context) : Mapper<StringArg, String> {
    override fun map(input: StringArg): String = context.getString(input.id, *input.args)
}

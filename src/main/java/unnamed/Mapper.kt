package unnamed

/** Turns one value into another (a string id into its text, ...). */
interface Mapper<I, O> {
    fun map(input: I): O
}

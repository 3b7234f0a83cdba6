/*
 * Static helpers that compare a value with the CLOSED sentinel by identity; requireSegment throws
 * IllegalStateException for CLOSED and casts any other value to Segment.
 */
package unnamed

abstract class SegmentUtils {
    companion object {
        @JvmStatic
        fun unwrap(value: Any?): Any? {
            return value
        }

        @JvmStatic
        fun requireSegment(value: Any?): Segment {
            return if(value === CLOSED)
                throw IllegalStateException("Does not contain segment")
            else
                value as Segment
        }

        @JvmStatic
        fun isClosed(value: Any?): Boolean {
            return value === CLOSED
        }
    }
}

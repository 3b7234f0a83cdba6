/*
 * Defines strategies that take a source size and a target size, each packed into a long, and
 * return a packed pair of scale factors passed through w69.a. The nested class a holds the
 * strategies as static fields, and a_4 exposes its instance. b and c take a single factor from
 * j12.a or j12.b and put it in both halves. d, e and h divide target by source per half. f returns
 * 1 when the source fits on both halves and otherwise behaves like c.
 */
package unnamed;

// Sizes and results pack two floats into a long: one in the high 32 bits, one in the low 32 bits.
public interface i12 {
    a a_4 = a.a;

    long a(long source, long target);

    final class a {
        public static final i12.a a = new i12.a();
        public static final i12 b = new i12() {
            @Override
            public long a(long source, long target) {
                float scale = j12.a(source, target);
                // The 0xffffffffL mask stops the int's sign extension from overwriting the high
                // half, so the same factor sits cleanly in both halves.
                return w69.a((long) Float.floatToRawIntBits(scale) << 32 | 0xffffffffL & Float.floatToRawIntBits(scale));
            }
        };
        public static final i12 c = new i12() {
            @Override
            public long a(long source, long target) {
                float scale = j12.b(source, target);
                return w69.a((long) Float.floatToRawIntBits(scale) << 32 | 0xffffffffL & Float.floatToRawIntBits(scale));
            }
        };
        // same factor on both axes: ratio of the low halves
        public static final i12 d = new i12() {
            @Override
            public long a(long source, long target) {
                // For example, a target low of 200 over a source low of 100 gives 2.0 in both
                // halves. A zero source half gives Infinity or NaN rather than an exception.
                float scale = Float.intBitsToFloat((int) (target & 0xffffffffL))
                        / Float.intBitsToFloat((int) (source & 0xffffffffL));
                return w69.a((long) Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(scale) & 0xffffffffL);
            }
        };
        // same factor on both axes: ratio of the high halves
        public static final i12 e = new i12() {
            @Override
            public long a(long source, long target) {
                // The arithmetic shift followed by the int cast yields exactly the high 32 bits.
                float scale = Float.intBitsToFloat((int) (target >> 32)) / Float.intBitsToFloat((int) (source >> 32));
                return w69.a((long) Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(scale) & 0xffffffffL);
            }
        };
        // factor 1 when the source already fits inside the target, otherwise as c
        public static final i12 f = new i12() {
            @Override
            public long a(long source, long target) {
                // For example, source (100,50) and target (200,100) both fit, so the result is 1
                // in both halves. Source (300,50) fails the check and falls through to j12.b.
                if (Float.intBitsToFloat((int) (source >> 32)) <= Float.intBitsToFloat((int) (target >> 32))
                        && Float.intBitsToFloat((int) (source & 0xffffffffL))
                        <= Float.intBitsToFloat((int) (target & 0xffffffffL))) {
                    return w69.a((long) Float.floatToRawIntBits(1.0F) << 32
                            | Float.floatToRawIntBits(1.0F) & 0xffffffffL);
                }
                float scale = j12.b(source, target);
                return w69.a((long) Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(scale) & 0xffffffffL);
            }
        };
        public static final km3 g = new km3(1.0F);
        // separate factor per half
        public static final i12 h = new i12() {
            @Override
            public long a(long source, long target) {
                float scaleHigh = Float.intBitsToFloat((int) (target >> 32)) / Float.intBitsToFloat((int) (source >> 32));
                float scaleLow = Float.intBitsToFloat((int) (target & 0xffffffffL))
                        / Float.intBitsToFloat((int) (source & 0xffffffffL));
                // For example, source (100,50) and target (200,25) give 2.0 in the high half and
                // 0.5 in the low half.
                return w69.a((long) Float.floatToRawIntBits(scaleHigh) << 32 | Float.floatToRawIntBits(scaleLow) & 0xffffffffL);
            }
        };

        /**
         * The accessor letters do not match the field letters: b() returns e and d() returns f.
         */
        public final i12 a() {
            return b;
        }

        public final i12 b() {
            return e;
        }

        public final i12 c() {
            return c;
        }

        public final i12 d() {
            return f;
        }

        public final km3 e() {
            return g;
        }
    }
}

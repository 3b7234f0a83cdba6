/*
 * Reads a PointF from a JSON reader and multiplies both coordinates by scale. Array and object
 * tokens go to l05.e, a bare number is read inline, and any other token throws
 * IllegalArgumentException naming the token.
 */
package unnamed;

import android.graphics.PointF;

import java.io.EOFException;

public class PointFJsonAdapter implements tab {
    public static final PointFJsonAdapter INSTANCE = new PointFJsonAdapter();

    @Override
    public PointF a(i05 jsonReader, float scale) throws EOFException, h05 {
        i05.b token = jsonReader.F();
        if (token == i05.b.BEGIN_ARRAY) {
            return l05.e(jsonReader, scale);
        } else if (token == i05.b.BEGIN_OBJECT) {
            return l05.e(jsonReader, scale);
        } else if (token == i05.b.NUMBER) {
            // x and y come from two successive r() calls, each multiplied by scale; afterwards L()
            // repeats while i() returns true.
            var point = new PointF(
                (float) jsonReader.r() * scale, (float) jsonReader.r() * scale);

            while (jsonReader.i()) {
                jsonReader.L();
            }

            return point;
        } else {
            throw new IllegalArgumentException(
                "Cannot convert json to point. Next token is " + token);
        }
    }
}

/*
 * Looks up a y65 for an l35 key in a static map built by xo7.i(), returning null when the key is
 * absent.
 */
package unnamed;

import java.util.Map;

public abstract class i18 {

    public static final Map a = xo7.i();

    public static final y65 a(l35 key) {
        nt4.f(key, "<this>");
        return (y65) a.get(key);
    }
}

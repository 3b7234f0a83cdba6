package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the PRF primitives of a keyset into a single PRF set.
 */
public class PrfSetWrapper implements h18 {
    /**
     * Maps wq5 keys to g08 primitives through aq5.b.
     */
    public static final v08 b =
            v08.b(t -> aq5.b((wq5) t), wq5.class, g08.class);

    public static final PrfSetWrapper a = new PrfSetWrapper();

    // Holds the wrapped primitives by key id together with the primary key id.
    public static class b extends o08 {
        public final Map<Integer, a> a;
        public final int b;

        public b(Map<Integer, a> a, int b) {
            this.a = a;
            this.b = b;
        }

        // Reports each computation to the logger.
        public static class a implements g08 {
            public final g08 a;
            public final sh6.a c;
            public final int b;

            public a(g08 a, int b, sh6.a c) {
                this.a = a;
                this.b = b;
                this.c = c;
            }

            @Override
            public byte[] a(byte[] data, int outputLength) throws GeneralSecurityException {
                // invoke underlying prf
                try {
                    byte[] output = a.a(data, outputLength);
                    c.b(b, data.length);
                    return output;
                } catch (GeneralSecurityException e) {
                    c.a();
                    throw e;
                }
            }
        }
    }

    /**
     * Registers both this wrapper and the key-to-primitive mapping.
     */
    public static void register() {
        im6.b().d(a);
        im6.b().c(b);
    }

    @Override
    public Class a() {
        return o08.class;
    }

    /**
     * Builds the set from the entries of the given keyset.
     */
    @Override
    public o08 c(
            final y95 primitiveSet, final qh6 kmLogger, h18.a factory)
            throws GeneralSecurityException {
        // The monitor stays th6.a unless kmLogger.a() returns false. In that case a client-built
        // monitor for "prf" "compute" is used.
        sh6.a monitor = th6.a;
        if (!kmLogger.a()) {
            var client = am6.b().a();
            monitor = client.a(primitiveSet, kmLogger, "prf", "compute");
        }
        Map<Integer, b.a> map = new HashMap<>();
        for (int i = 0; i < primitiveSet.size(); ++i) {
            y95.a entry = primitiveSet.a(i);
            // Entries with any other status are left out of the set.
            if (!entry.getStatus().equals(u85.b)) {
                continue;
            }
            // Keys with a non-empty output prefix are rejected.
            if (entry.getKey() instanceof wq5 prfKey
                    && prfKey.d().c() != 0) {
                throw new GeneralSecurityException(
                        "Cannot build PrfSet with keys with non-empty output prefix");
            }
            // Each kept entry is stored under its key id, so a repeated id replaces the earlier
            // one.
            var prf = (g08) factory.a(entry);
            map.put(entry.getId(), new b.a(prf, entry.getId(), monitor));
        }
        // The primary id comes from primitiveSet.b().
        return new b(map, primitiveSet.b().getId());
    }

    @Override
    public Class b() {
        return g08.class;
    }
}

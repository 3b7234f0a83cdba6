/*
 * Maps a Java type parameter to a gxa; the shared no-op resolver returns null for every parameter
 * it accepts.
 */
package unnamed;

public interface JavaTypeParamResolver {
    gxa resolve(by4 javaTypeParameter);

    final class NoOpResolver implements JavaTypeParamResolver {
        public static final JavaTypeParamResolver.NoOpResolver INSTANCE = new NoOpResolver();

        @Override
        public gxa resolve(by4 javaTypeParameter) {
            // The argument must still be non-null even though it is otherwise ignored.
            nt4.f(javaTypeParameter, "javaTypeParameter");
            return null;
        }
    }
}

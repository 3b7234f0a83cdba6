/*
 * Re-exports the ic_pichak_service drawable id as a static field.
 */
package unnamed;

public final class ServiceDrawables {
    public static final int ic_pichak_service = R.drawable.ic_pichak_service;
}

/*
 * Exposes four integer resource ids from R.integer as constants; each value is a resource id, not
 * the length itself.
 */
package unnamed;

public final class IntegerIds {
    public static final int foreign_code_length = R.integer.foreign_code_length;
    public static final int foreign_code_length_min = R.integer.foreign_code_length_min;
    public static final int national_code_length = R.integer.national_code_length;
    public static final int phone_number_length = R.integer.phone_number_length;
}

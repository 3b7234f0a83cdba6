/*
 * Gives each account type's display-name string resource a named int constant in a plain Java
 * class, so code can refer to these names through it. Each constant holds exactly the R.string id
 * of the same name.
 */
package unnamed;

public final class AccountTypeNames {
    public static final int type_short_term = R.string.type_short_term;
    public static final int type_bank_internal_marketing_plan = R.string.type_bank_internal_marketing_plan;
    public static final int type_current = R.string.type_current;
    public static final int type_current_without_cheque = R.string.type_current_without_cheque;
    public static final int type_current_individual = R.string.type_current_individual;
    public static final int type_current_legal = R.string.type_current_legal;
    public static final int type_saving = R.string.type_saving;
    public static final int type_ayande_saz = R.string.type_ayande_saz;
    public static final int type_long_term = R.string.type_long_term;
    public static final int type_loan = R.string.type_loan;
    public static final int type_foreign_currency = R.string.type_foreign_currency;
    /**
     * The name shown for a type that matches none of the ones above.
     */
    public static final int type_unknown = R.string.type_unknown;
}

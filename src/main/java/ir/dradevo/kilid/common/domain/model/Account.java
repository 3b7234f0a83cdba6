/*
 * Holds one bank account as Gson reads it from server JSON: number, name, type, balance, cif data,
 * colour, permission strings and allowed actions. The permission strings are turned, on first use,
 * into a LocalPermission that maps each recognised string to a group of numeric action codes, and
 * isAuthorizedAction checks requested codes against those groups. Several getters replace missing
 * data with fallbacks: a TYPE_UNKNOWN type, a cif of "0", a default colour and an empty display
 * balance. Equality and hashing use the account number only, while sorting orders by alias and
 * then by number. mapToPresentationModel copies the fields a view needs into an
 * AccountPresentation.
 */
package ir.dradevo.kilid.common.domain.model;

import android.graphics.Color;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AccountTypeNames;
import unnamed.AppUtils;
import unnamed.StringUtils;

@Keep
public class Account implements Comparable<Account>, Serializable {
    /**
     * Both flags start false and change only through their setters in this class.
     */
    private boolean accountChecked = false;
    private boolean balanceVisible = false;

    /**
     * A numeric cif_type equal to this value marks the account as shared, as checked by isShared.
     */
    private static int SHARED_ACCOUNT_CIF_TYPE = 24;

    @SerializedName("number")
    private String accountNo;

    private String currency;

    @SerializedName("name")
    private String alias;

    @SerializedName("type")
    private AccountType type;

    @SerializedName("balance")
    private String balance;

    @SerializedName("cif")
    private String cif;

    @SerializedName("cif_type")
    private String cifType;

    @SerializedName("default")
    private boolean isDefault;

    @SerializedName("deposit_name")
    private String depositName;

    @SerializedName("personal")
    private boolean isPersonal;

    @SerializedName("permissions")
    private ArrayList<String> permissions;

    @SerializedName("actions")
    private List<Action> actions;


    /**
     * Built from permissions by createPermissions, which isAuthorizedAction calls on first use
     * when this is null; a later setPermissions does not rebuild it on its own.
     */
    private LocalPermission localPermission;


    @SerializedName("color")
    private String color;

    @SerializedName("order")
    private Integer order;

    @SerializedName("count")
    private Integer count;

    /**
     * Rebuilds the permission groups from the current permissions list, replacing any earlier set;
     * call it after setPermissions so that isAuthorizedAction sees the new list.
     */
    public void createPermissions() {
        localPermission = new LocalPermission(this);
    }

    public String getDepositName() {
        return depositName;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isPersonal() {
        return isPersonal;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDepositName(String depositName) {
        this.depositName = depositName;
    }

    public void setPermissions(ArrayList<String> permission) {
        this.permissions = permission;
    }

    public String getCif() {
        // A missing cif reads as "0", so callers never get null here.
        return cif == null ? "0" : cif;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public ArrayList<String> getPermissions() {
        return permissions;
    }


    /**
     * Returns true as soon as any given code belongs to any granted group. Example: permissions
     * ["sign"] grant the SIGN group {11, 12}, so isAuthorizedAction(5, 12) is true and
     * isAuthorizedAction(5) is false. With no arguments it returns false.
     */
    public boolean isAuthorizedAction(int... actionTypes) {
        if (localPermission == null) {
            createPermissions();
        }
        // When no permission string was recognised, every code is refused.
        if (localPermission.permittedActs == null || localPermission.permittedActs.isEmpty()) {
            return false;
        }

        for (int actionType : actionTypes) {
            for (LocalPermission.PermissionAction action : localPermission.permittedActs) {
                if (action.actions.contains(actionType)) {
                    return true;
                }
            }
        }
        return false;
    }

    public Integer getCount() {
        return count;
    }

    public String getDisplayBalance() {
        // getBalance turns an empty balance into null, so here a missing or empty balance shows as
        // empty text.
        if (getBalance() == null) return "";
        return getBalance();
    }

    public boolean isShared() {
        try {
            // cif_type arrives as text; "24" gives true, while null or non-numeric text fails to
            // parse and counts as not shared.
            return Integer.valueOf(cifType).equals(SHARED_ACCOUNT_CIF_TYPE);
        } catch (Exception e) {
            return false;
        }
    }

    public String getColor() {
        return color;
    }

    /**
     * Accepts colours with or without a leading '#', so "ff0000" is parsed as "#ff0000". A null
     * value, or text that Color.parseColor rejects, gives the fixed fallback colour.
     */
    public int getParsedColor() {
        try {
            if (color != null) {
                // The trimmed text is written back, so getColor returns it trimmed after this
                // call.
                color = color.trim();
                if (!color.startsWith("#")) {
                    return Color.parseColor("#" + color);
                }
                return Color.parseColor(color);
            }
            return Color.parseColor("#481a00");
        } catch (Exception e) {
            return Color.parseColor("#481a00");
        }
    }

    public String getBalance() {
        try {
            // Any balance that StringUtils.isEmpty reports as empty comes back as null.
            if (!StringUtils.isEmpty(balance)) {
                return balance;
            }
        } catch (Exception ignored) {
        }
        return null;
    }


    public String getAccountNo() {
        return accountNo;
    }

    public String getAlias() {
        return alias;
    }

    public AccountType getType() {
        // Gson leaves the field null when the JSON type is absent or matches no constant, and such
        // accounts read as TYPE_UNKNOWN.
        return type == null ? AccountType.TYPE_UNKNOWN : type;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setType(AccountType type) {
        this.type = type;
    }

    public void setAccountChecked(boolean accountChecked) {
        this.accountChecked = accountChecked;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setBalanceVisible(boolean balanceVisible) {
        this.balanceVisible = balanceVisible;
    }

    public boolean isAccountChecked() {
        return accountChecked;
    }

    public boolean isBalanceVisible() {
        return balanceVisible;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public AccountPresentation mapToPresentationModel(AccountPresentation.TypeShow showType) {
        // Goes through getType and isClosable, so the presentation gets the TYPE_UNKNOWN fallback
        // and the close flag.
        return new AccountPresentation(accountNo, alias, getType(), getColor(), isClosable(), showType);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Account account = (Account) o;
        // Two accounts are equal when their numbers match, whatever their alias, balance or flags.
        return accountNo.equals(account.accountNo);
    }

    @Override
    public int hashCode() {
        // A null number hashes to 0.
        return accountNo == null ? 0 : accountNo.hashCode();
    }

    public boolean isClosable() {
        // Only an account whose server actions include "close" can be closed; a missing actions
        // list means it cannot.
        return actions != null && actions.contains(Action.Close);
    }

    /**
     * The server action names; "close" is read as Close.
     */
    public enum Action {
        @SerializedName("close")
        Close
    }

    /**
     * Converts an account's permission strings into groups of numeric action codes that
     * isAuthorizedAction searches.
     */
    public static class LocalPermission implements Serializable {

        private List<PermissionAction> permittedActs = new ArrayList<>();

        /**
         * Each constant lists the action codes its permission grants; isAuthorizedAction looks a
         * code up across every granted group.
         */
        public enum PermissionAction implements Serializable {
            VIEW_STATEMENT(Collections.singletonList(0)),
            READE(Arrays.asList(8, 1, 2, 3, 4, 5, 7, 6)),
            CREATE(Arrays.asList(16, 19, 20, 10, 18, 17)),
            SIGN(Arrays.asList(11, 12)),
            EXECUTE(Collections.singletonList(15)),
            ADMIN(Collections.singletonList(23)),
            CANCEL(Collections.singletonList(21)),
            VIEW_CHEQUE(Collections.singletonList(22)),
            STAMP(Arrays.asList(13, 14));

            private List<Integer> actions;

            PermissionAction(List<Integer> actions) {
                this.actions = actions;
            }
        }

        /**
         * Strings with no case are ignored, a repeated string adds its group again without
         * changing any lookup, and a null or empty list leaves no groups.
         */
        private LocalPermission(Account account) {
            if ((account.getPermissions() != null) && (!account.getPermissions().isEmpty()))
                for (String perm : account.getPermissions()) {
                    switch (perm) {
                        case "view":
                            permittedActs.add(PermissionAction.VIEW_STATEMENT);
                            break;
                        case "read":
                            permittedActs.add(PermissionAction.READE);
                            break;
                        case "create":
                            permittedActs.add(PermissionAction.CREATE);
                            break;
                        case "sign":
                            permittedActs.add(PermissionAction.SIGN);
                            break;
                        case "execute":
                            permittedActs.add(PermissionAction.EXECUTE);
                            break;
                        case "cancel":
                            permittedActs.add(PermissionAction.CANCEL);
                            break;
                        case "cheque":
                            permittedActs.add(PermissionAction.VIEW_CHEQUE);
                            break;
                        case "stamp":
                            permittedActs.add(PermissionAction.STAMP);
                            break;
                        case "admin":
                            permittedActs.add(PermissionAction.ADMIN);
                            break;
                    }
                }

        }
    }


    /**
     * Maps the server type string to a local type that carries a value from AccountTypeNames, a
     * numeric id and a display name.
     */
    public enum AccountType {
        @SerializedName("saving-short-term")
        TYPE_SHORT_TERM(AccountTypeNames.type_short_term, 0, "کوتاه مدت"),
        @SerializedName("bank-internal-marketing-plan")
        TYPE_bank_internal_marketing_plan(AccountTypeNames.type_bank_internal_marketing_plan, 1, "طرح بازاریابی داخلی بانک"),
        @SerializedName("current")
        TYPE_CURRENT(AccountTypeNames.type_current, 2, "جاری"),
        @SerializedName("current-without-cheque")
        TYPE_CURRENT_WITHOUT_CHEQUE(AccountTypeNames.type_current_without_cheque, 3, "جاری بدون دسته چک"),
        @SerializedName("current-individual")
        TYPE_CURRENT_INDIVIDUAL(AccountTypeNames.type_current_individual, 4, "جاری اشخاص"),
        @SerializedName("current-legal")
        TYPE_CURRENT_LEGAL(AccountTypeNames.type_current_legal, 5, "جاری شرکت ها"),
        @SerializedName("saving-interest-free")
        TYPE_SAVING(AccountTypeNames.type_saving, 6, "پس انداز"),
        @SerializedName("ayandehsaz-long-term")
        TYPE_AYANDE_SAZ(AccountTypeNames.type_ayande_saz, 7, "آینده ساز"),
        @SerializedName("saving-long-term")
        TYPE_LONG_TERM(AccountTypeNames.type_long_term, 8, "بلند مدت"),
        @SerializedName("loan")
        TYPE_LOAN(AccountTypeNames.type_loan, 9, "تسهیلات"),
        @SerializedName("foreign-currency")
        TYPE_FOREIGN_CURRENCY(AccountTypeNames.type_foreign_currency, 10, "ارزی"),
        /**
         * Has no serialized alias; getType returns it when the account's type is null.
         */
        TYPE_UNKNOWN(AccountTypeNames.type_unknown, 11, "نامشخص");

        public final int typeId;
        public final int persianName;
        public final String nameInPersian;

        /**
         * The argument order differs from the field order: the first argument goes to persianName
         * and the second to typeId.
         */
        AccountType(int persianName, int typeId, String names) {
            this.persianName = persianName;
            this.typeId = typeId;
            this.nameInPersian = names;
        }
    }

    @Override
    public String toString() {
        return AppUtils.dumpFields(this);
    }

    @Override
    public int compareTo(Account o) {
        if (alias.compareTo(o.alias) == 0) {
            return accountNo.compareTo(o.accountNo);
        }
        return alias.compareTo(o.alias);
    }

}

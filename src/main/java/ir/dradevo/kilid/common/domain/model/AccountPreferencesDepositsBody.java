/*
 * Gson body that carries a list of per-account preferences (number, colour and name) under
 * "deposits". Each entry can turn its colour text into an Android colour int, with a fixed
 * fallback.
 */
package ir.dradevo.kilid.common.domain.model;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountPreferencesDepositsBody {
    @SerializedName("deposits")
    private List<AccountPreferenceBody> deposits;

    public List<AccountPreferenceBody> getDeposits() {
        return deposits;
    }

    public void setDeposits(List<AccountPreferenceBody> deposits) {
        this.deposits = deposits;
    }

    public AccountPreferencesDepositsBody(List<AccountPreferenceBody> deposits) {
        this.deposits = deposits;
    }

    /**
     * Leaves deposits null until setDeposits is called.
     */
    public AccountPreferencesDepositsBody() {
    }

    /**
     * One account's display preferences, keyed by account number.
     */
    public static class AccountPreferenceBody {
        @SerializedName("number")
        private String number;
        @SerializedName("color")
        private String color;
        @SerializedName("name")
        private String name;

        public AccountPreferenceBody() {
        }

        public String getColor() {
            return color;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        /**
         * Parses the colour the same way as Account.getParsedColor but falls back to a different
         * default. It trims the text and stores the trimmed value back, adds a leading '#' when
         * one is missing, and returns the default for null text or text that Color.parseColor
         * rejects.
         */
        public int getParsedColor() {
            try {
                if (color != null) {
                    color = color.trim();
                    if (!color.startsWith("#")) {
                        return Color.parseColor("#" + color);
                    }
                    return Color.parseColor(color);
                }
                return Color.parseColor("#6AB042");
            } catch (Exception e) {
                return Color.parseColor("#6AB042");
            }
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public AccountPreferenceBody(String number, String color, String name) {
            this.number = number;
            this.color = color;
            this.name = name;
        }
    }
}

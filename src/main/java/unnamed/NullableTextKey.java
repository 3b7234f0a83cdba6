/*
 * Key made of an int code and optional text. Keys compare by code and by the text's string form,
 * so different CharSequence types with the same characters match, and two null texts match.
 */
package unnamed;

import java.util.Arrays;

public class NullableTextKey {

    public final int code;
    public final CharSequence text;

    public NullableTextKey(int code, CharSequence text) {
        this.code = code;
        this.text = text;
    }

    public static String toNullableString(CharSequence charSequence) {
        if (charSequence == null) {
            return null;
        }
        return charSequence.toString();
    }

    public int getCode() {
        return this.code;
    }

    public CharSequence getText() {
        return this.text;
    }

    /**
     * Both texts null gives true, exactly one null gives false, and otherwise the two strings are
     * compared by content.
     */
    public final boolean textEquals(CharSequence charSequence) {
        String nullableString = toNullableString(this.text);
        String nullableString2 = toNullableString(charSequence);
        if (nullableString != null || nullableString2 != null) {
            return nullableString != null && nullableString.equals(nullableString2);
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NullableTextKey) {
            NullableTextKey nullableTextKey = (NullableTextKey) obj;
            return this.code == nullableTextKey.code && textEquals(nullableTextKey.text);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the string form of the text rather than the CharSequence itself, so keys that
        // equals treats as equal also get equal hashes.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.code), toNullableString(this.text)});
    }
}

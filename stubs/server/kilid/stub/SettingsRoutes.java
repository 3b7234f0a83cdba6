// Stand-in for the bank's REST server: the settings screen's calls (default account, the accounts'
// colours and names, the internet-bank password), from BankState.
package kilid.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import kilid.stub.BankState.Customer;
import kilid.stub.BankState.Deposit;
import kilid.stub.BankState.Refused;

import static kilid.stub.Json.str;

/** Default account, account colours and names (personalization), internet-bank (web) password. */
final class SettingsRoutes {
    private SettingsRoutes() {}

    /** The rules the app's PassStrengthChecker shows: 8+ characters, a-z, A-Z, 0-9 and a symbol. */
    static boolean strongWebPassword(String p) {
        return p != null && p.length() >= 8 && p.chars().anyMatch(ch -> ch >= 'a' && ch <= 'z')
                && p.chars().anyMatch(ch -> ch >= 'A' && ch <= 'Z') && p.chars().anyMatch(ch -> ch >= '0' && ch <= '9')
                && p.chars().anyMatch(ch -> !Character.isLetterOrDigit(ch) && !Character.isWhitespace(ch));
    }

    /** "salt:sha256(salt + password)" in hex, as the bank keeps a password. */
    static String hash(String password) {
        byte[] salt = new byte[16];
        Crypto.RANDOM.nextBytes(salt);
        String s = HexFormat.of().formatHex(salt);
        return s + ":" + sha256(s + password);
    }

    static boolean matches(String stored, String password) {
        if (stored == null) return false;
        int i = stored.indexOf(':');
        return i > 0 && stored.substring(i + 1).equals(sha256(stored.substring(0, i) + password));
    }

    private static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(BankServer server) {
        BankState s = server.state;

        // ---- default account: one of the customer's deposits, or "0" for none ----
        server.add("POST", "{nid}/deposits/default", r -> {
            Customer c = s.customer(r.nid());
            String number = str(r.json(), "number");
            if (number == null || number.isBlank()) throw new Refused(400, "حساب انتخاب نشده است");
            if (!"0".equals(number)) s.ownDeposit(r.nid(), number);
            c.defaultDeposit = number;
            return Json.obj("number", number);
        });

        // ---- personalization: each account's colour and name, as this customer sees them ----
        server.add("POST", "{nid}/deposits/preferences", r -> {
            Customer c = s.customer(r.nid());
            JsonArray deposits = Json.array(r.json(), "deposits");
            if (deposits == null || deposits.isEmpty()) throw new Refused(400, "تغییری ارسال نشده است");
            for (JsonElement e : deposits) {
                JsonObject d = e.getAsJsonObject();
                String number = str(d, "number");
                Deposit deposit = number == null ? null : s.findDeposit(number);
                if (deposit == null || s.depositsOf(r.nid()).stream().noneMatch(x -> x == deposit)) {
                    throw new Refused(404, "حساب " + number + " یافت نشد");
                }
                String color = str(d, "color");
                if (color != null && !color.matches("#?[0-9A-Fa-f]{6}([0-9A-Fa-f]{2})?")) throw new Refused(400, "رنگ نامعتبر است");
                String[] old = c.depositPrefs.get(number);
                c.depositPrefs.put(number, new String[] {
                        color != null ? color : old == null ? null : old[0],
                        str(d, "name") != null ? str(d, "name") : old == null ? null : old[1]});
            }
            JsonArray saved = new JsonArray();
            c.depositPrefs.forEach((number, pref) -> saved.add(Json.obj("number", number, "color", pref[0], "name", pref[1])));
            return Json.obj("deposits", saved);
        });

        // ---- internet-bank (web) password: a signed call, taken only sealed (the gateway); the bank keeps only a salted hash ----
        server.add("POST", "{nid}/password", r -> {
            Customer c = s.customer(r.nid());
            if (!r.sealed) throw new Refused(400, "رمز باید رمزشده ارسال شود");
            if (!c.keysActive) throw new Refused(403, "کلید امضای این دستگاه فعال نیست");
            String password = str(r.json(), "password");
            if (!strongWebPassword(password)) throw new Refused(400, "رمز شرایط لازم را ندارد");
            if (matches(c.webPassword, password)) throw new Refused(409, "رمز جدید با رمز فعلی یکسان است");
            c.webPassword = hash(password);
            return null;
        });
    }
}

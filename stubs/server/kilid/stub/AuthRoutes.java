// Stand-in for the bank's REST server: registration and activation of the app on a device
// (unnamed/KilidService.kt: validateMobile, requestVerification, registerKeys, getUser,
// requestPushActivation; ApiService.activateWithCard at {nid}/activation/card).
package kilid.stub;

import com.google.gson.JsonObject;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import kilid.stub.BankServer.Reply;
import kilid.stub.BankState.Card;
import kilid.stub.BankState.Customer;
import kilid.stub.BankState.Device;
import kilid.stub.BankState.Refused;

import static kilid.stub.Json.obj;
import static kilid.stub.Json.str;

/**
 * A customer proves their phone with an SMS code (purpose "register"), the device registers its
 * public signature key and gets a tracking code, and the key stays inactive (every signed call
 * refused) until it is activated: by the bank card with the card's SMS code, or by a push request
 * the bank approves. A new key replaces the old one and ends its sessions.
 */
final class AuthRoutes {
    /** Header of a 403 that refuses a key the bank has not activated (SignatureErrorHelper). */
    static final String KEY_NOT_ACTIVATED = "x-key-not-activated";

    private final BankState s;

    private AuthRoutes(BankState s) {
        this.s = s;
    }

    static void register(BankServer server) {
        AuthRoutes a = new AuthRoutes(server.state);
        BankState s = server.state;

        server.addOpen("POST", "mobile/validate", r -> a.validateMobile(str(r.json(), "mobile"), str(r.json(), "nid")));
        server.addOpen("POST", "{nid}/verification", r -> a.requestVerification(r.nid()));
        server.addOpen("POST", "{nid}/keys", r -> a.registerKeys(r.nid(), r.json()));
        server.addOpen("POST", "{nid}/activation/push", r -> a.requestPushActivation(r.nid(), r.json()));
        server.addOpen("POST", "{nid}/activation/card", r -> a.activateWithCard(r.nid(), r.json()));
        server.add("GET", "{nid}/user", r -> a.user(r.nid()));
        // The bank's operator approving a pending push activation (the test's view of the back office).
        server.addOpen("POST", "_stub/activation/{nid}", r -> {
            Device d = a.device(r.nid());
            if (!d.activationRequested) throw new Refused(409, "درخواست فعال‌سازی ثبت نشده است");
            a.activate(r.nid());
            return obj("active", true);
        });
    }

    // ---- checks ----
    static boolean validNationalCode(String code) {
        if (code == null || !code.matches("\\d{10}") || code.chars().allMatch(ch -> ch == code.charAt(0))) return false;
        int sum = 0;
        for (int i = 0; i < 9; i++) sum += (code.charAt(i) - '0') * (10 - i);
        int r = sum % 11, check = code.charAt(9) - '0';
        return r < 2 ? check == r : check == 11 - r;
    }

    /** 09xxxxxxxxx from 09.., 9.., +989.., 00989..; null when it is no mobile number. */
    static String normalizeMobile(String mobile) {
        if (mobile == null) return null;
        String m = mobile.trim().replaceFirst("^(\\+98|0098|98)", "0");
        if (m.matches("9\\d{9}")) m = "0" + m;
        return m.matches("09\\d{9}") ? m : null;
    }

    private Customer customerOf(String nid) {
        if (!validNationalCode(nid)) throw new Refused(400, "کد ملی نادرست است");
        Customer c = s.customers.get(nid);
        if (c == null) throw new Refused(404, "مشتری با این کد ملی یافت نشد");
        return c;
    }

    private Device device(String nid) {
        Device d = s.devices.get(nid);
        if (d == null) throw new Refused(404, "دستگاهی برای این کد ملی ثبت نشده است");
        return d;
    }

    // ---- answers ----
    private JsonObject validateMobile(String mobile, String nid) {
        String m = normalizeMobile(mobile);
        if (m == null) throw new Refused(400, "شماره همراه نادرست است");
        Customer c = customerOf(nid);
        if (!m.equals(c.mobile)) throw new Refused(403, "شماره همراه به نام این کد ملی ثبت نشده است");
        s.issueOtp(nid, "register");
        return obj("time", s.otpTtl.getSeconds(), "mobile", c.mobile);
    }

    private JsonObject requestVerification(String nid) {
        Customer c = customerOf(nid);
        s.issueOtp(nid, "register");
        return obj("time", s.otpTtl.getSeconds(), "mobile", c.mobile.substring(0, 4) + "***" + c.mobile.substring(c.mobile.length() - 4));
    }

    private JsonObject registerKeys(String nid, JsonObject body) {
        Customer c = customerOf(nid);
        String code = str(body, "code");
        if (code != null) s.checkOtp(nid, "register", code);
        String publicKey = str(body, "publicKey");
        try {
            KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
        } catch (Exception e) {
            throw new Refused(400, "کلید عمومی نامعتبر است");
        }
        Device d = new Device();
        d.nid = nid;
        d.deviceId = str(body, "deviceId");
        d.publicKey = publicKey;
        d.phoneVerified = code != null;
        d.trackingCode = String.format("%010d", Math.floorMod(Crypto.RANDOM.nextLong(), 10_000_000_000L));
        s.devices.put(nid, d);
        // The new key is not active yet: the old key's sessions end and signing in is refused.
        s.unsetKeys(nid);
        return obj("serial", d.trackingCode, "label", s.activationLabel, "smsActivationSourceNumber", s.activationSmsNumber,
                "activationBySms", s.activationBySms, "activationByCard", s.activationByCard, "activationByVideo", s.activationByVideo);
    }

    private Object requestPushActivation(String nid, JsonObject body) {
        customerOf(nid);
        Device d = device(nid);
        if (!d.trackingCode.equals(str(body, "trackingCode"))) throw new Refused(403, "کد پیگیری نادرست است");
        d.activationRequested = true;
        s.notify(nid, "درخواست فعال‌سازی", "درخواست فعال‌سازی کلید امضای شما ثبت شد");
        return null;
    }

    private JsonObject activateWithCard(String nid, JsonObject body) {
        customerOf(nid);
        Device d = device(nid);
        if (!d.trackingCode.equals(str(body, "activationCode"))) throw new Refused(403, "کد پیگیری نادرست است");
        Card card = s.ownCard(nid, str(body, "pan"));
        if (!card.cvv2.equals(str(body, "cvv2")) || !card.expDate.equals(str(body, "expDate"))) {
            throw new Refused(403, "اطلاعات کارت نادرست است");
        }
        if (!"OK".equals(card.status)) throw new Refused(403, "کارت فعال نیست");
        s.checkOtp(nid, "card:" + card.pan, str(body, "pin"));
        activate(nid);
        return userJson(s.customer(nid));
    }

    private void activate(String nid) {
        Device d = device(nid);
        d.activationRequested = false;
        s.customer(nid).keysActive = true;
        s.notify(nid, "فعال‌سازی", "کلید امضای دستگاه شما فعال شد");
    }

    private Object user(String nid) {
        Customer c = s.customer(nid);
        if (!c.keysActive) {
            Reply r = Reply.error(403, "امضای این دستگاه فعال نیست");
            r.headers.put(KEY_NOT_ACTIVATED, "true");
            return r;
        }
        return userJson(c);
    }

    private JsonObject userJson(Customer c) {
        return obj("first_name", c.firstName, "last_name", c.lastName, "avatar", c.avatarId == null ? "" : c.avatarId,
                "cif", c.cif, "mobile", c.mobile);
    }
}

// Stand-in for the bank's REST server: the drawer's calls (push token, invitation, Sejam fee and its
// gateway page, chat bot, Kilid web sign-in), from BankState.
package kilid.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HexFormat;
import kilid.stub.BankServer.Reply;
import kilid.stub.BankServer.Req;
import kilid.stub.BankState.Customer;
import kilid.stub.BankState.Deposit;
import kilid.stub.BankState.Refused;

import static kilid.stub.Json.obj;
import static kilid.stub.Json.str;

/** Push token, invitation code, Sejam registration fee (with its gateway page), chat bot and Kilid web. */
final class DrawerRoutes {
    private DrawerRoutes() {}

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BankServer server) {
        BankState s = server.state;

        // ---- push messages: the app's FCM token ----
        server.add("POST", "{nid}/push/token", r -> {
            Customer c = s.customer(r.nid());
            String token = str(r.json(), "token");
            if (token == null || token.isBlank()) throw new Refused(400, "توکن ارسال نشده است");
            c.pushToken = token;
            return null;
        });

        // ---- invite friends ----
        server.add("GET", "{nid}/invitation", r -> {
            Customer c = s.customer(r.nid());
            if (c.invitationCode == null) c.invitationCode = "K" + c.cif + s.nextId();
            return obj("invitationCode", c.invitationCode, "nid", c.nid);
        });

        // ---- Sejam registration fee ----
        server.add("GET", "{nid}/sejam", r -> {
            Customer c = s.customer(r.nid());
            if (c.sejamPaid) throw new Refused(409, "هزینه ثبت‌نام سجام قبلاً پرداخت شده است");
            JsonArray deposits = new JsonArray();
            for (Deposit d : s.depositsOf(c.nid)) {
                if (d.ownerNid.equals(c.nid)) deposits.add(obj("key", d.name, "value", d.number));
            }
            return obj("cost", Json.money(s.sejamFee), "currency", "ریال", "deposits", deposits);
        });
        server.add("POST", "{nid}/sejam/payment", r -> {
            Customer c = s.customer(r.nid());
            if (c.sejamPaid) throw new Refused(409, "هزینه ثبت‌نام سجام قبلاً پرداخت شده است");
            Deposit d = s.ownDeposit(c.nid, str(r.json(), "deposit"));
            if (!d.ownerNid.equals(c.nid)) throw new Refused(403, "فقط از حساب شخصی قابل پرداخت است");
            if (d.balance < s.sejamFee) throw new Refused(409, "موجودی کافی نیست");
            String token = token();
            s.webTokens.put(token, c.nid + ":" + d.number);
            return obj("postRequest", obj("url", base(r) + "sejam/pay",
                    "body", obj("token", token, "deposit", d.number, "amount", s.sejamFee)));
        });
        // The gateway page the app's WebView posts "data=<body>" to; paying it takes the fee and sends
        // the page back to the app through keylead://exit.
        server.addOpen("POST", "sejam/pay", r -> {
            // The WebView posts the body as it is; a form-encoded one is decoded first.
            String data = form(r.text(), "data");
            if (data != null && !data.trim().startsWith("{")) data = decode(data);
            JsonObject body = data == null ? new JsonObject() : Json.parse(data);
            String owner = s.webTokens.remove(str(body, "token"));
            if (owner == null) return exitPage(false, "درخواست پرداخت نامعتبر یا منقضی است");
            String[] parts = owner.split(":");
            Customer c = s.customer(parts[0]);
            Deposit d = s.ownDeposit(c.nid, parts[1]);
            try {
                s.move(c.nid, d, d.number, null, "sejam", s.sejamFee, "sejam", "هزینه ثبت‌نام سجام", null);
            } catch (Refused e) {
                return exitPage(false, e.getMessage());
            }
            c.sejamPaid = true;
            return exitPage(true, "هزینه ثبت‌نام سجام پرداخت شد");
        });

        // ---- chat bot ----
        server.add("GET", "{nid}/chatbot", r -> {
            Customer c = s.customer(r.nid());
            String token = token();
            s.webTokens.put(token, c.nid);
            return obj("url", base(r) + "chatbot", "token", token, "additionalData", obj("customer", c.cif));
        });
        // The app posts {"token","customer"} (each URL-encoded) as the body.
        server.addOpen("POST", "chatbot", r -> {
            JsonObject body = Json.parse(r.text());
            String token = decode(str(body, "token"));
            String nid = token == null ? null : s.webTokens.get(token);
            if (nid == null) return Reply.html(403, page("گفتگو", "<p>دسترسی نامعتبر است</p>"));
            Customer c = s.customer(nid);
            if (!c.cif.equals(decode(str(body, "customer")))) return Reply.html(403, page("گفتگو", "<p>مشتری نامعتبر است</p>"));
            return Reply.html(200, page("گفتگو با پشتیبان", "<p>سلام " + c.name() + "، چطور می‌توانیم کمک کنیم؟</p>"));
        });

        // ---- Kilid web: a sign-in challenge, then the signed-in page ----
        server.add("GET", "{nid}/challenge", r -> {
            Customer c = s.customer(r.nid());
            String code = token();
            s.challenges.put(code, c.nid);
            return obj("challenge", token(), "date", Json.jalali(s.now()), "code", code);
        });
        server.addOpen("GET", "{nid}/signin", r -> {
            Customer c = s.customer(r.nid());
            String code = r.header("auth-code");
            if (code == null || !c.nid.equals(s.challenges.remove(code)) || !c.nid.equals(r.header("nid"))) {
                return Reply.html(403, page("کلید وب", "<p>ورود نامعتبر است</p>"));
            }
            String target = r.q("target");
            return Reply.html(200, page("کلید وب", "<p>" + c.name() + " خوش آمدید</p>"
                    + (target == null ? "" : "<p>" + target + "</p>")));
        });
    }

    private static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    /** The server's own address as the app reached it, ending in "/". */
    private static String base(Req r) {
        String host = r.header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/";
    }

    private static String form(String body, String name) {
        for (String kv : body.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0 && kv.substring(0, eq).equals(name)) return kv.substring(eq + 1);
        }
        return null;
    }

    private static String decode(String v) {
        return v == null ? null : URLDecoder.decode(v, StandardCharsets.UTF_8);
    }

    private static Reply exitPage(boolean success, String message) {
        String exit = "keylead://exit?success=" + success + "&message=" + java.net.URLEncoder.encode(message, StandardCharsets.UTF_8);
        return Reply.html(success ? 200 : 409, page("سجام", "<p>" + message + "</p><a id=\"exit\" href=\"" + exit + "\">بازگشت</a>"
                + "<script>location.href = document.getElementById('exit').href;</script>"));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html lang=\"fa\" dir=\"rtl\"><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }
}

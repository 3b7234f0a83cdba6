// Stand-in for the bank's REST server: the calls of unnamed/ApiService.kt, answered from BankState.
package kilid.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kilid.stub.BankServer.Req;
import kilid.stub.BankServer.Reply;
import kilid.stub.BankState.Card;
import kilid.stub.BankState.Customer;
import kilid.stub.BankState.Deposit;
import kilid.stub.BankState.Destination;
import kilid.stub.BankState.PaymentRequest;
import kilid.stub.BankState.Refused;
import kilid.stub.BankState.Transfer;

import static kilid.stub.Json.arr;
import static kilid.stub.Json.obj;
import static kilid.stub.Json.str;

/**
 * The routes of ApiService.kt. JSON field names follow the app's models (@SerializedName, else the
 * Kotlin property name); where the app's model class is still missing, the names are the ones its
 * callers read. Request bodies whose classes are missing are read leniently (several likely names).
 */
final class ApiRoutes {
    /** Where the new version's APK is served (the path of the app's fixed download addresses). */
    static final String APK_PATH = "assets/app/apk";
    /** The name of a file part of a new request: the index of the destination it goes with. */
    private static final Pattern ATTACHMENT_PART = Pattern.compile("attachments\\[(\\d+)]");

    private final BankState s;

    private ApiRoutes(BankState s) {
        this.s = s;
    }

    static void register(BankServer server) {
        ApiRoutes a = new ApiRoutes(server.state);
        BankState s = server.state;

        // ---- start: configs, certificates, version, help pages, sign-in ----
        server.addOpen("GET", "configs/android", r -> a.configs(r));
        server.addOpen("GET", "certs", r -> {
            JsonArray out = new JsonArray();
            for (String id : r.qs("certIds")) if (s.certificates.containsKey(id)) out.add(obj("id", id, "certificate", s.certificates.get(id)));
            return out;
        });
        server.addOpen("GET", "version/android", r -> {
            // the version check: an installed version at least as new as the latest has nothing to offer
            String installed = r.q("version");
            if (installed != null && Json.compareVersions(installed, s.maxVersion) >= 0) return Reply.error(404, "آخرین نسخه برنامه نصب است");
            // 2: a newer version may be installed, 3: the installed one is below the minimum and must be replaced
            JsonObject v = a.version(r);
            v.addProperty("status", installed != null && Json.compareVersions(installed, s.minVersion) < 0 ? 3 : 2);
            return v;
        });
        server.addOpen("GET", APK_PATH + "/{folder}/{file}", r -> {
            s.apkDownloads++;
            return new Reply(200, "application/vnd.android.package-archive", s.apk);
        });
        server.addOpen("GET", "{section}/{page}.html", r -> a.help(r.var("section") + "/" + r.var("page") + ".html"));
        server.addOpen("GET", "{page}.html", r -> a.help(r.var("page") + ".html"));
        server.addSigned("POST", "{nid}/auth/login", r -> a.token(s.login(r.nid(), r.header("deviceId"))));
        server.addOpen("POST", "{nid}/auth/renew", r -> {
            String auth = r.header("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : r.header("refreshToken");
            return a.token(s.renew(r.nid(), token));
        });
        server.add("POST", "{nid}/activation/sms", r -> {
            // the activation SMS goes to the customer's mobile with the tracking code; the answer is the customer
            BankState.Customer c = s.customer(r.nid());
            JsonArray deposits = new JsonArray();
            for (Deposit d : s.depositsOf(r.nid())) deposits.add(obj("nid", d.ownerNid, "number", d.number, "name", d.name, "type", d.type,
                    "cif", s.customers.get(d.ownerNid).cif, "signers", String.join(",", d.signers)));
            return obj("customer", obj("nid", c.nid, "cif", c.cif, "first_name", c.firstName, "last_name", c.lastName, "mobile", c.mobile,
                    "deposit", s.depositsOf(r.nid()).isEmpty() ? null : s.depositsOf(r.nid()).get(0).number, "deposits", deposits, "avatar", c.avatarId));
        });
        server.add("POST", "{nid}/keys/unset", r -> {
            s.unsetKeys(r.nid());
            return null;
        });

        // ---- deposits and balances ----
        server.add("GET", "{nid}/balance", r -> {
            JsonArray out = new JsonArray();
            List<String> wanted = r.qs("deposits");
            for (Deposit d : s.depositsOf(r.nid())) if (wanted.isEmpty() || wanted.contains(d.number)) out.add(a.balance(d));
            for (String w : wanted) s.ownDeposit(r.nid(), w);
            return out;
        });
        server.add("GET", "{nid}/deposits", r -> {
            JsonArray out = new JsonArray();
            for (Deposit d : s.depositsOf(r.nid())) out.add(a.account(d, r.nid()));
            return out;
        });
        server.add("POST", "{nid}/deposits/close/validate", r -> {
            Deposit d = s.ownDeposit(r.nid(), str(r.json(), "number", "depositNumber", "deposit"));
            return obj("balance", String.valueOf(d.balance), "headers", arr(List.of(
                    obj("key", "شماره حساب", "value", d.number, "type", "deposit"),
                    obj("key", "موجودی", "value", Json.money(d.balance), "type", "amount"))), "reasons", a.keyValues(Seed.CLOSE_REASONS));
        });
        server.add("POST", "{nid}/deposits/close", r -> {
            JsonObject b = r.json();
            Deposit d = s.ownDeposit(r.nid(), str(b, "depositNumber"));
            if (!d.ownerNid.equals(r.nid()) || d.signers.size() > 1) throw new Refused(403, "بستن حساب مشترک از این راه ممکن نیست");
            if (!Seed.CLOSE_REASONS.containsKey(str(b, "reasonCode"))) throw new Refused(400, "علت بستن حساب نامعتبر است");
            if (d.balance > 0) {
                Deposit to = s.findDeposit(str(b, "destinationDeposit"));
                if (to == null) throw new Refused(400, "حساب مقصد برای انتقال موجودی لازم است");
                s.ownDeposit(r.nid(), to.number);
                s.move(r.nid(), d, d.number, to, to.number, d.balance, "close", "بستن حساب " + d.number, null);
            }
            d.closed = true;
            return obj("message", "حساب " + d.number + " بسته شد", "modal", true);
        });
        server.add("GET", "{nid}/deposits/{deposit}", r -> a.owner(r.var("deposit")));
        server.add("GET", "{nid}/deposits/{deposit}/ceremonies", r -> {
            Deposit d = s.ownDeposit(r.nid(), r.var("deposit"));
            JsonArray ceremonies = new JsonArray(), optimized = new JsonArray();
            for (String n : d.signers) {
                ceremonies.add(obj("nid", n, "order", "1"));
                // The people of the ceremony as the app lists them (DepositCeremony): the bank
                // proposes every signer in the first order.
                Customer c = s.customers.get(n);
                String first = c == null ? "" : c.firstName, last = c == null ? "" : c.lastName;
                optimized.add(obj("nid", n, "name", (first + " " + last).trim(), "firstName", first, "lastName", last,
                        "roles", Json.arr(java.util.List.of("signer")), "order", "1"));
            }
            return obj("ceremonies", ceremonies, "optimizedCeremonies", optimized);
        });
        server.add("GET", "{nid}/deposits/{deposit}/limitations", r -> {
            Deposit d = s.ownDeposit(r.nid(), r.var("deposit"));
            return obj("internalLimit", a.limit(d, "internal", "سقف انتقال داخلی روزانه"),
                    "externalLimit", a.limit(d, "external", "سقف انتقال بین بانکی روزانه"),
                    "cardLimit", a.limit(d, "card", "سقف کارت به کارت روزانه"));
        });
        server.add("POST", "{nid}/deposits/{deposit}/pay-types", r -> a.payTypes(r));
        server.add("POST", "{nid}/deposits/{deposit}/otp", r -> {
            Deposit d = s.ownDeposit(r.nid(), r.var("deposit"));
            JsonObject b = r.json();
            long total = 0;
            int count = 0;
            for (JsonElement id : Json.array(b, "requests", "requestIds", "ids")) {
                PaymentRequest pr = s.request(r.nid(), d.number, id.getAsString());
                total += pr.total();
                count += pr.destinations.size();
            }
            if (count == 0) {
                total = Json.amount(b, "amount", "totalAmount");
                String c = str(b, "count");
                count = c == null ? 0 : Integer.parseInt(c);
            }
            s.issueOtp(r.nid(), "deposit:" + d.number);
            return obj("ttl", s.otpTtl.getSeconds(), "mobile", a.masked(s.customer(r.nid()).mobile), "totalAmount", total,
                    "count", count, "infoMessage", "رمز یکبار مصرف به شماره همراه شما پیامک شد");
        });

        // ---- payment requests ----
        server.add("GET", "{nid}/deposits/{deposit}/requests", r -> {
            s.ownDeposit(r.nid(), r.var("deposit"));
            List<String> statuses = r.qs("status");
            String search = r.q("search");
            List<PaymentRequest> found = new ArrayList<>();
            for (PaymentRequest p : s.requests.values()) {
                if (!p.depositNumber.equals(r.var("deposit")) || (!statuses.isEmpty() && !statuses.contains(p.status))) continue;
                if (search != null && !search.isBlank() && !(p.name + " " + p.description + " " + p.id).contains(search)) continue;
                found.add(0, p);
            }
            int offset = r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset"));
            int limit = r.q("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(r.q("limit"));
            JsonArray out = new JsonArray();
            for (int i = offset; i < found.size() && out.size() < limit; i++) out.add(a.request(found.get(i), r.nid()));
            return obj("requests", out);
        });
        server.add("PUT", "{nid}/deposits/{deposit}/requests", r -> {
            // with files, the request is the "data" part and each file a part "attachments[i]" of the i-th destination
            JsonObject b = r.part("data") == null ? r.json() : Json.parse(r.part("data").text());
            List<Destination> dests = a.destinations(b);
            for (BankServer.Part p : r.parts()) {
                Matcher m = ATTACHMENT_PART.matcher(p.name == null ? "" : p.name);
                if (!m.matches()) continue;
                dests.get(Integer.parseInt(m.group(1))).attachments.put(String.valueOf(s.nextId()),
                        new BankState.Attachment(p.fileName, p.contentType, p.data));
            }
            return a.request(s.createRequest(r.nid(), r.var("deposit"), str(b, "name"), str(b, "description"), dests), r.nid());
        });
        server.add("GET", "{nid}/deposits/{deposit}/requests/{request}/inquiry", r -> a.request(a.pr(r), r.nid()));
        server.add("GET", "{nid}/deposits/{deposit}/requests/{request}/destinations/attachments/{attachment}", r -> {
            for (Destination x : a.pr(r).destinations) {
                BankState.Attachment file = x.attachments.get(r.var("attachment"));
                if (file != null) return new Reply(200, file.type() == null ? "application/octet-stream" : file.type(), file.data());
            }
            throw new Refused(404, "پیوست یافت نشد");
        });
        server.add("POST", "{nid}/deposits/{deposit}/requests/{request}/sign", r -> {
            PaymentRequest p = a.summarized(r);
            s.sign(r.nid(), p);
            return a.request(p, r.nid());
        });
        server.add("POST", "{nid}/deposits/{deposit}/requests/{request}/unsign", r -> {
            PaymentRequest p = a.summarized(r);
            s.unsign(r.nid(), p);
            return a.request(p, r.nid());
        });
        server.add("POST", "{nid}/deposits/{deposit}/requests/{request}/pay", r -> {
            PaymentRequest p = a.summarized(r);
            s.pay(r.nid(), p, str(r.json(), "otp"));
            return a.request(p, r.nid());
        });
        server.add("POST", "{nid}/deposits/{deposit}/requests/{request}/archive", r -> {
            PaymentRequest p = a.summarized(r);
            s.archive(r.nid(), p);
            return a.request(p, r.nid());
        });
        server.add("POST", "{nid}/deposits/{deposit}/requests/{request}/DELETE", r -> {
            s.delete(r.nid(), a.pr(r));
            return obj("message", "درخواست حذف شد");
        });
        server.add("GET", "{nid}/deposits/{deposit}/requests/{request}/histories", r -> a.histories(a.pr(r)));
        server.add("POST", "{nid}/deposits/{deposit}/requests/{request}/histories", r -> {
            PaymentRequest p = a.pr(r);
            String text = str(r.json(), "description");
            if (text == null || text.isBlank()) throw new Refused(400, "متن نظر خالی است");
            s.history(r.nid(), p, "comment", text.trim());
            return a.histories(p);
        });
        server.add("GET", "{nid}/deposits/{deposit}/requests/{request}/receipt", r -> {
            PaymentRequest p = a.pr(r);
            if (p.receipt == null) throw new Refused(409, "درخواست هنوز پرداخت نشده است");
            return obj("uuid", p.receipt);
        });
        server.addOpen("GET", "receipts/{uuid}", r -> a.receiptPage(r.var("uuid")));
        server.add("POST", "{nid}/deposits/{deposit}/ceremonies/verify", r -> {
            Deposit d = s.ownDeposit(r.nid(), r.var("deposit"));
            JsonObject b = r.json();
            for (JsonElement c : Json.array(b, "ceremonies")) {
                String n = str(c.getAsJsonObject(), "nid");
                if (!d.signers.contains(n)) throw new Refused(400, "امضاکننده " + n + " از امضاکنندگان این حساب نیست");
            }
            List<Destination> dests = a.destinations(b);
            if (dests.isEmpty()) throw new Refused(400, "درخواست پرداخت مقصد ندارد");
            long sum = dests.stream().mapToLong(x -> x.amount).sum();
            if (sum != Json.amount(b, "amount")) throw new Refused(400, "جمع مبالغ مقصدها با مبلغ درخواست یکسان نیست");
            return obj("message", "امضاکنندگان تایید شدند");
        });
        server.add("POST", "{nid}/deposits/{deposit}/requests/{request}", r -> {
            PaymentRequest p = a.pr(r);
            JsonObject b = r.json();
            if (b.has("destinations")) {
                if (!"created".equals(p.status)) throw new Refused(409, "درخواست امضاشده قابل ویرایش نیست");
                List<Destination> dests = a.destinations(b);
                if (dests.isEmpty()) throw new Refused(400, "درخواست پرداخت مقصد ندارد");
                // a row keeps the request's files it names as retained
                Map<String, BankState.Attachment> held = new HashMap<>();
                p.destinations.forEach(x -> held.putAll(x.attachments));
                JsonArray sent = Json.array(b, "destinations");
                for (int i = 0; i < dests.size(); i++) {
                    for (JsonElement id : Json.array(sent.get(i).getAsJsonObject(), "retainedAttachments")) {
                        if (held.containsKey(id.getAsString())) dests.get(i).attachments.put(id.getAsString(), held.get(id.getAsString()));
                    }
                }
                p.destinations.clear();
                p.destinations.addAll(dests);
                if (str(b, "name") != null) p.name = str(b, "name");
                if (str(b, "description") != null) p.description = str(b, "description");
                p.updated = s.now();
            }
            return a.request(p, r.nid());
        });

        // ---- deposit favourites ----
        server.add("GET", "{nid}/favorites", r -> {
            JsonArray out = new JsonArray();
            for (BankState.DepositFavorite f : s.depositFavorites) if (f.ownerNid.equals(r.nid())) out.add(a.favorite(f));
            return obj("favorites", out);
        });
        server.add("POST", "{nid}/favorites", r -> {
            JsonObject b = r.json();
            String number = str(b, "number", "deposit", "destination");
            if (number == null || number.isBlank()) throw new Refused(400, "شماره مقصد لازم است");
            for (BankState.DepositFavorite f : s.depositFavorites) {
                if (f.ownerNid.equals(r.nid()) && f.number.equals(number)) throw new Refused(409, "این مقصد قبلا ذخیره شده است");
            }
            s.depositFavorites.add(new BankState.DepositFavorite(r.nid(), number, str(b, "title", "name"), str(b, "type")));
            return obj("message", "مقصد ذخیره شد");
        });
        server.add("POST", "{nid}/favorites/PATCH", r -> {
            JsonObject b = r.json();
            BankState.DepositFavorite f = a.depositFavorite(r.nid(), str(b, "number", "deposit", "destination"));
            if (str(b, "title", "name") != null) f.title = str(b, "title", "name");
            if (str(b, "type") != null) f.type = str(b, "type");
            return obj("message", "مقصد ویرایش شد");
        });
        server.add("POST", "{nid}/favorites/number/{number}/DELETE", r -> {
            s.depositFavorites.remove(a.depositFavorite(r.nid(), r.var("number")));
            return obj("message", "مقصد حذف شد");
        });

        // ---- bills and loans (the app pays them through payment requests) ----
        server.add("GET", "{nid}/bill", r -> {
            BankState.Bill b = s.bill(r.q("billId"), r.q("payId"));
            return obj("amount", String.valueOf(b.amount), "paid", b.paid, "type", b.type, "faType", b.faType);
        });
        server.add("GET", "{nid}/loans/{number}", r -> a.loan(s.loan(r.nid(), r.var("number"))));

        // ---- cards ----
        server.add("GET", "{nid}/cards", r -> {
            JsonArray out = new JsonArray();
            for (Card c : s.cards.values()) if (c.ownerNid.equals(r.nid())) out.add(a.card(c));
            return obj("cards", out);
        });
        server.add("GET", "{nid}/cards/favorites", r -> {
            JsonArray out = new JsonArray();
            for (BankState.CardFavorite f : s.cardFavorites) {
                if (!f.ownerNid.equals(r.nid())) continue;
                String[] bank = s.banks.get(f.pan.substring(0, 6));
                out.add(obj("bank", bank == null ? null : bank[1], "bankCode", bank == null ? null : bank[0], "id", f.id, "pan", CardRoutes.mask(f.pan), "title", f.title));
            }
            return obj("favorites", out);
        });
        server.add("POST", "{nid}/cards/favorites/delete", r -> {
            String id = str(r.json(), "id");
            if (!s.cardFavorites.removeIf(f -> f.ownerNid.equals(r.nid()) && String.valueOf(f.id).equals(id))) throw new Refused(404, "کارت منتخب یافت نشد");
            return null;
        });
        server.add("POST", "{nid}/cards/pre-pay", r -> {
            JsonObject b = r.json();
            Card src = s.ownCard(r.nid(), str(b, "sourcePan"));
            String dest = CardRoutes.destination(s, r.nid(), str(b, "destinationPan"), str(b, "destinationId"));
            if (dest == null || !dest.matches("\\d{16}") || !dest.equals(Seed.luhn(dest.substring(0, 15)))) throw new Refused(400, "شماره کارت مقصد معتبر نیست");
            String[] bank = s.bankOfCard(dest);
            return obj("maxCvv2Length", "4", "minAmount", String.valueOf(s.cardMinAmount),
                    "maxAmount", String.valueOf(Math.min(s.cardMaxAmount, s.remainingToday(src.depositNumber, "card"))),
                    "destination", obj("bank", obj("color", bank[2], "faName", bank[1], "name", bank[1]), "bankCode", bank[0],
                            "name", s.cardHolder(dest)));
        });
        server.addForActivation("POST", "{nid}/cards/otp/shetab", r -> {
            Card c = s.ownCard(r.nid(), str(r.json(), "pan"));
            s.issueOtp(r.nid(), "card:" + c.pan);
            return obj("status", "OK", "date", Json.jalali(s.now()), "expireTime", String.valueOf(s.otpTtl.getSeconds()));
        });
        server.add("POST", "{nid}/cards/transfer", r -> a.cardTransfer(r));
        server.add("POST", "{nid}/cards/transfer/histories", r -> a.cardHistory(r));

        ChequeRoutes.register(server, a);
        ProfileRoutes.register(server, a);
        SettingsRoutes.register(server);
    }

    // ---- answers ----
    private Object configs(Req r) {
        JsonObject limits = obj("issue", obj("maxReceiversCount", 5), "transfer", obj("maxReceiversCount", 5));
        JsonArray confirms = arr(List.of(
                obj("key", "payaAndSatna", "title", "انتقال بین بانکی", "text", "انتقال پایا و ساتنا در چرخه بعدی انجام می‌شود."),
                obj("key", "longTermAccount", "title", "حساب بلند مدت", "text", "برداشت از حساب بلند مدت سود را کاهش می‌دهد.")));
        return obj("version", version(r), "vitrin", new JsonArray(), "vitrinHeader", new JsonArray(),
                "customerRegistrationAddress", null, "remoteActivationAddress", RemoteActivationRoutes.address(r),
                "parsianVitrin", obj("slider", new JsonArray(), "items", new JsonArray(), "showSejam", false),
                "reasons", keyValues(Seed.TRANSFER_REASONS), "confirms", confirms, "activeCerts", arr(s.certificates.keySet()),
                "pichakLimits", limits, "chakadLimits", limits, "digitalCertificateWage", 50_000,
                "features", obj("chakad", obj("enabled", true), "foreigner", obj("enabled", false)),
                "identity", obj("publicKey", s.publishIdentityKey ? Crypto.pem("PUBLIC KEY", s.identity.getPublic().getEncoded()) : null),
                "destinationAttachment", obj("maxSizePerFile", String.valueOf(5 * 1024 * 1024), "totalNumberOfFiles", "3")); // bytes, as the app reads it
    }

    private JsonObject version(Req r) {
        return obj("status", 1, "message", null, "maxVersion", s.maxVersion, "minVersion", s.minVersion, "changes", arr(s.versionChanges),
                "url", "http://" + r.header("host") + "/" + APK_PATH + "/bank/bank.apk", "playstore", null, "history", new JsonArray(), "minBuild", s.minBuild, "maxBuild", s.maxBuild,
                "minBuildBazar", s.minBuild, "maxBuildBazar", s.maxBuild);
    }

    private Object help(String page) {
        String html = s.helpPages.get(page);
        if (html == null) return Reply.html(404, "<!DOCTYPE html><html><body><p>صفحه یافت نشد</p></body></html>");
        return Reply.html(200, html);
    }

    private JsonObject token(BankState.Session t) {
        return obj("accessToken", t.access, "refreshToken", t.refresh);
    }

    JsonArray keyValues(Map<String, String> m) {
        JsonArray out = new JsonArray();
        m.entrySet().stream().sorted(Map.Entry.comparingByKey()).forEach(e -> out.add(obj("key", e.getKey(), "value", e.getValue())));
        return out;
    }

    String masked(String mobile) {
        return mobile.substring(0, 4) + "***" + mobile.substring(mobile.length() - 4);
    }

    private JsonObject currency() {
        return obj("unit", "ریال", "code", "IRR");
    }

    private JsonObject balance(Deposit d) {
        return obj("number", d.number, "balance", String.valueOf(d.balance), "formattedBalance", Json.money(d.balance), "currency", currency());
    }

    /** The app's Account (common/domain/model/Account.java). */
    JsonObject account(Deposit d, String nid) {
        long open = s.requests.values().stream().filter(p -> p.depositNumber.equals(d.number) && !List.of("done", "archived").contains(p.status)).count();
        boolean owner = d.ownerNid.equals(nid);
        String[] pref = s.customer(nid).depositPrefs.get(d.number);
        String defaultNumber = s.customer(nid).defaultDeposit;
        return obj("number", d.number, "name", pref != null && pref[1] != null ? pref[1] : d.name, "type", d.type, "balance", String.valueOf(d.balance), "currency", d.currency,
                "cif", s.customers.get(d.ownerNid).cif, "cif_type", d.signers.size() > 1 ? "24" : "1",
                "default", defaultNumber != null ? d.number.equals(defaultNumber) : d == s.depositsOf(nid).get(0), "deposit_name", d.name, "personal", d.signers.size() == 1,
                "permissions", arr(owner ? List.of("view", "read", "create", "sign", "execute", "cancel", "cheque", "admin") : List.of("view", "read", "sign")),
                "actions", arr(owner && d.signers.size() == 1 && !d.type.startsWith("current") ? List.of("close") : List.of()),
                "color", pref != null && pref[0] != null ? pref[0] : d.color, "order", new ArrayList<>(s.deposits.keySet()).indexOf(d.number), "count", open, "iban", d.iban);
    }

    /** Who owns a deposit or IBAN (ours, or of another bank by its IBAN bank code). */
    private JsonObject owner(String numberOrIban) {
        Deposit d = s.findDeposit(numberOrIban);
        if (d == null) throw new Refused(404, "صاحب حساب یافت نشد");
        String name = s.customers.get(d.ownerNid).name();
        return obj("name", name, "deposit", d.number, "iban", d.iban, "iBan", d.iban, "bankCode", Seed.BANK_CODE, "bankName", s.banks.get(Seed.BANK_BIN)[1]);
    }

    private JsonObject limit(Deposit d, String cls, String title) {
        long total = s.dailyLimits.getOrDefault(cls, 0L);
        return obj("title", title, "total", total, "used", s.usedToday(d.number, cls), "remaining", s.remainingToday(d.number, cls));
    }

    private JsonObject favorite(BankState.DepositFavorite f) {
        Deposit d = s.findDeposit(f.number);
        return obj("number", f.number, "title", f.title, "name", f.title, "type", f.type, "iban", d == null ? null : d.iban);
    }

    private BankState.DepositFavorite depositFavorite(String nid, String number) {
        for (BankState.DepositFavorite f : s.depositFavorites) if (f.ownerNid.equals(nid) && f.number.equals(number)) return f;
        throw new Refused(404, "مقصد منتخب یافت نشد");
    }

    /** PaymentRequestDestinationInfo: what the app may do toward a destination (deposit, IBAN, mobile or a card of ours). */
    private Object payTypes(Req r) {
        Deposit from = s.ownDeposit(r.nid(), r.var("deposit"));
        JsonObject b = r.json();
        String dest = str(b, "destination", "to", "number");
        long amount = Json.amount(b, "amount");
        if (dest == null || dest.isBlank()) throw new Refused(400, "مقصد مشخص نیست");
        Deposit to = s.findDeposit(dest);
        if (to == null && dest.startsWith("+98")) {
            for (Customer c : s.customers.values()) {
                if (("+98" + c.mobile.substring(1)).equals(dest) && !s.depositsOf(c.nid).isEmpty()) to = s.depositsOf(c.nid).get(0);
            }
        }
        boolean iban = dest.toUpperCase().startsWith("IR") && dest.length() == 26;
        if (to == null && !iban) throw new Refused(404, "مقصد یافت نشد");
        List<JsonObject> types = new ArrayList<>();
        if (to != null) types.add(transferType("internal", "انتقال داخلی", "0", amount, from, "internal"));
        if (iban) {
            types.add(transferType("paya", "پایا", "2500", amount, from, "external"));
            if (amount >= 1_500_000_000L || amount == 0) types.add(transferType("satna", "ساتنا", "20000", amount, from, "external"));
        }
        String[] bank = to != null ? s.banks.get(Seed.BANK_BIN) : new String[] {dest.substring(4, 7), "بانک " + dest.substring(4, 7), null};
        return obj("destinationName", to != null ? s.customers.get(to.ownerNid).name() : null, "bankName", bank[1], "bankCode", bank[0],
                "errorMessage", "", "numberOfAllowedFiles", "3", "transferTypes", arr(types), "confirmations", new JsonArray(),
                "reasons", keyValues(Seed.TRANSFER_REASONS));
    }

    private JsonObject transferType(String code, String label, String wage, long amount, Deposit from, String cls) {
        long remain = s.remainingToday(from.number, cls);
        boolean ok = amount <= remain && amount <= from.balance;
        return obj("code", code, "wage", wage, "label", label, "available", ok,
                "errorMessage", ok ? null : amount > from.balance ? "موجودی کافی نیست" : "مبلغ از سقف روزانه بیشتر است",
                "description", obj("required", false, "show", true), "payId", obj("required", false, "limit", 30),
                "reason", obj("required", !"internal".equals(code), "show", true), "maxAmount", String.valueOf(remain),
                "areSuppliedDocsMandated", amount > s.maxWithoutDocs.getOrDefault(cls, Long.MAX_VALUE),
                "docProvision", obj("maxAmountAllowedWithoutDoc", obj("internal", String.valueOf(s.maxWithoutDocs.get("internal")),
                        "external", String.valueOf(s.maxWithoutDocs.get("external")))));
    }

    /** Destinations of a payment-request body (PaymentDestination's field names). */
    List<Destination> destinations(JsonObject b) {
        List<Destination> out = new ArrayList<>();
        for (JsonElement e : Json.array(b, "destinations")) {
            JsonObject o = e.getAsJsonObject();
            Destination d = new Destination();
            d.number = str(o, "number", "destination");
            d.name = str(o, "name");
            d.type = str(o, "transfer_type", "type") == null ? "internal" : str(o, "transfer_type", "type");
            d.amount = Json.amount(o, "amount");
            d.description = str(o, "description");
            d.payId = str(o, "payId", "pay_id");
            d.reasonCode = str(o, "reasonCode");
            if (d.number == null) throw new Refused(400, "شماره مقصد لازم است");
            out.add(d);
        }
        return out;
    }

    private JsonObject histories(PaymentRequest p) {
        JsonArray out = new JsonArray();
        for (BankState.RequestHistory h : p.histories) {
            Customer c = s.customers.get(h.nid);
            out.add(obj("history", h.uuid, "nid", h.nid, "first_name", c == null ? null : c.firstName,
                    "last_name", c == null ? null : c.lastName, "action", h.action, "description", h.description == null ? "" : h.description,
                    "date", Json.jalali(h.date)));
        }
        return obj("histories", out);
    }

    /** The receipt of a paid request: each destination with its amount, state and reference code. */
    private Object receiptPage(String uuid) {
        PaymentRequest p = s.requests.values().stream().filter(x -> uuid.equals(x.receipt)).findFirst().orElse(null);
        if (p == null) return Reply.html(404, "<!DOCTYPE html><html><body><p>رسید یافت نشد</p></body></html>");
        StringBuilder rows = new StringBuilder();
        for (Destination d : p.destinations) {
            rows.append("<tr><td>").append(esc(d.number)).append("</td><td>").append(d.amount).append("</td><td>")
                    .append("success".equals(d.state) ? "موفق" : "ناموفق").append("</td><td>")
                    .append(esc(d.refCode == null ? "" : d.refCode)).append("</td></tr>");
        }
        return Reply.html(200, "<!DOCTYPE html><html dir=\"rtl\"><body><h3>رسید درخواست پرداخت " + esc(p.id) + "</h3>"
                + "<p>حساب مبدا: " + esc(p.depositNumber) + "</p><p>مبلغ کل: " + p.total() + "</p>"
                + "<table><tr><th>مقصد</th><th>مبلغ</th><th>وضعیت</th><th>شماره پیگیری</th></tr>" + rows + "</table></body></html>");
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private PaymentRequest pr(Req r) {
        return s.request(r.nid(), r.var("deposit"), r.var("request"));
    }

    /** The request, after checking the RequestSummery body {count, amount} the screen showed. */
    private PaymentRequest summarized(Req r) {
        PaymentRequest p = pr(r);
        JsonObject b = r.json();
        String count = str(b, "count");
        BankState.checkSummary(p, count == null ? -1 : Integer.parseInt(count), Json.amount(b, "amount"));
        return p;
    }

    /** The app's PaymentRequest (common/domain/model/PaymentRequest.java). */
    JsonObject request(PaymentRequest p, String nid) {
        Deposit d = s.deposits.get(p.depositNumber);
        JsonArray dests = new JsonArray();
        int order = 0, ok = 0, failed = 0;
        for (Destination x : p.destinations) {
            dests.add(obj("number", x.number, "name", x.name, "transfer_type", x.type, "amount", x.amount, "description", x.description,
                    "payId", x.payId, "reasonCode", x.reasonCode, "order", order++, "state", x.state, "reference_code", x.refCode,
                    "failure_message", x.failure, "pay_date", x.paid == null ? null : Json.jalali(x.paid),
                    "attachments", arr(x.attachments.entrySet().stream().map(f -> obj("id", Integer.valueOf(f.getKey()),
                            "type", f.getValue().type(), "originalFileName", f.getValue().name())).toList()),
                    "mustShowAttachmentsRow", !x.attachments.isEmpty()));
            if ("success".equals(x.state)) ok++;
            if ("failure".equals(x.state)) failed++;
        }
        JsonArray ceremonies = new JsonArray(), signs = new JsonArray();
        for (String n : d.signers) ceremonies.add(obj("nid", n, "order", "1"));
        p.signs.forEach((n, t) -> signs.add(obj("nid", n, "name", s.customers.get(n).name(), "date", Json.jalali(t), "signed", true)));
        List<String> actions = new ArrayList<>();
        boolean signer = d.signers.contains(nid), signed = p.signs.containsKey(nid), creator = p.creatorNid.equals(nid);
        switch (p.status) {
            case "created": case "pending": case "signed":
                if ("created".equals(p.status)) actions.add("edit");
                if (signer && !signed) actions.add("sign");
                if (signed) actions.add("unsign");
                if ("signed".equals(p.status) && signer) actions.add("pay-otp");
                if (creator) actions.add("delete");
                actions.add("share");
                break;
            case "done":
                actions.addAll(List.of("archive", "inquiry", "clone", "share"));
                break;
            default:
                actions.add("clone");
        }
        JsonArray buttons = new JsonArray();
        for (String x : actions) buttons.add(obj("action", x));
        return obj("request", p.id, "number", p.depositNumber, "name", p.name, "description", p.description == null ? "" : p.description, "amount", p.total(),
                "count", p.destinations.size(), "status", p.status, "done_status", p.doneStatus, "created_date", Json.jalali(p.created),
                "last_update", Json.jalali(p.updated), "working", "inprogress".equals(p.status) ? 1 : 0, "destinations", dests,
                "ceremonies", ceremonies, "signs", signs, "details", obj("success", ok, "failure", failed,
                        "wait", p.destinations.size() - ok - failed, "ongoing", 0, "processing", 0, "status", p.doneStatus),
                "actions", arr(actions), "buttons", buttons, "hasAttachment", p.destinations.stream().anyMatch(x -> !x.attachments.isEmpty()), "payConfirmations", new JsonArray(), "commentsCount", p.histories.stream().filter(h -> "comment".equals(h.action)).count(),
                "contains_bad_character", false, "creator_nid", p.creatorNid, "addToFavorites", false);
    }

    JsonObject receipt(Transfer t) {
        return obj("trackId", t.trackId, "amount", String.valueOf(t.amount), "formattedAmount", Json.money(t.amount), "source", t.source,
                "destination", t.destination, "title", t.title, "date", Json.jalali(t.time), "status", t.status);
    }

    private JsonObject loan(BankState.Loan l) {
        List<JsonObject> details = List.of(
                obj("key", "مبلغ تسهیلات", "value", Json.money(l.amount)),
                obj("key", "مانده بدهی", "value", Json.money(l.remain)),
                obj("key", "مبلغ هر قسط", "value", Json.money(l.instalment)),
                obj("key", "اقساط پرداخت شده", "value", l.paidInstalments + " از " + l.instalments),
                obj("key", "گیرنده", "value", s.customers.get(l.ownerNid).name()));
        // "amount" is what the app offers to pay (Loan.amount fills the payment field): the instalment now due.
        // The loan's total stays in the details rows.
        return obj("number", l.number, "name", s.customers.get(l.ownerNid).name(), "amount", String.valueOf(Math.min(l.instalment, l.remain)), "remainAmount", String.valueOf(l.remain),
                "instalmentAmount", String.valueOf(Math.min(l.instalment, l.remain)), "details", arr(details));
    }

    /** CardsModel.Card, with the names its callers read. */
    private JsonObject card(Card c) {
        Deposit d = s.deposits.get(c.depositNumber);
        boolean ok = "OK".equals(c.status);
        return obj("name", s.customers.get(c.ownerNid).name(), "bankCode", s.banks.get(c.pan.substring(0, 6))[0],
                "balance", String.valueOf(d.balance), "formattedBalance", Json.money(d.balance), "pan", c.pan, "type", c.type,
                "status", c.status, "deposit", d.number, "iban", d.iban, "expireDate", c.expDate.substring(0, 2) + "/" + c.expDate.substring(2),
                "header", obj("enable", ok, "title", d.name), "action", obj("transfer", ok, "transferHistory", true, "statement", true),
                "currency", currency());
    }

    private Object cardTransfer(Req r) {
        JsonObject b = r.json();
        String pan = str(b, "pan"), dest = str(b, "destination");
        if (dest == null && str(b, "destinationId") != null) {
            for (BankState.CardFavorite f : s.cardFavorites) if (f.ownerNid.equals(r.nid()) && String.valueOf(f.id).equals(str(b, "destinationId"))) dest = f.pan;
        }
        if (dest == null) throw new Refused(400, "کارت مقصد مشخص نیست");
        Transfer t = s.cardTransfer(r.nid(), pan, dest, Json.amount(b, "amount"), str(b, "cvv2"), str(b, "expDate"), str(b, "pin"), str(b, "description"));
        final String destPan = dest;
        if (Json.bool(b, "favorites") && s.cardFavorites.stream().noneMatch(f -> f.ownerNid.equals(r.nid()) && f.pan.equals(destPan))) {
            String title = s.cardHolder(dest) == null ? dest.substring(0, 6) + "******" + dest.substring(12) : s.cardHolder(dest);
            s.cardFavorites.add(new BankState.CardFavorite((int) s.nextId(), r.nid(), dest, title));
        }
        String[] sb = s.bankOfCard(pan), db = s.bankOfCard(dest);
        return obj("amount", String.valueOf(t.amount), "destinationBank", db[1], "destinationCard", dest, "destinationCode", db[0],
                "sourceBank", sb[1], "sourceCard", pan, "sourceCode", sb[0], "status", t.status, "title", t.title, "trackId", t.trackId);
    }

    private Object cardHistory(Req r) {
        String pan = str(r.json(), "pan", "card", "body");
        if (pan != null) s.ownCard(r.nid(), pan);
        List<String> statuses = r.qs("status");
        String dest = r.q("destination"), from = r.q("from"), to = r.q("to");
        List<Transfer> found = new ArrayList<>();
        for (Transfer t : s.transfers) {
            if (!"card".equals(t.kind) || !r.nid().equals(t.nid) || (pan != null && !pan.equals(t.source))) continue;
            if (dest != null && !dest.isBlank() && !t.destination.equals(dest)) continue;
            String day = CardRoutes.stamp(t.time).substring(0, 8);
            if (from != null && !from.isBlank() && day.compareTo(from) < 0) continue;
            if (to != null && !to.isBlank() && day.compareTo(to) > 0) continue;
            if (!statuses.isEmpty() && statuses.stream().noneMatch(x -> x.equalsIgnoreCase(t.status))) continue;
            found.add(0, t);
        }
        int offset = r.q("offset") == null || r.q("offset").isBlank() ? 0 : Integer.parseInt(r.q("offset"));
        int limit = r.q("limit") == null || r.q("limit").isBlank() ? Integer.MAX_VALUE : Integer.parseInt(r.q("limit"));
        JsonArray out = new JsonArray();
        for (int i = offset; i < found.size() && out.size() < limit; i++) {
            Transfer t = found.get(i);
            out.add(obj("amount", String.valueOf(t.amount), "description", t.description, "formattedAmount", Json.money(t.amount),
                    "id", t.id, "lastUpdate", CardRoutes.stamp(t.time), "status", t.status, "title", CardRoutes.receiver(s, t.destination), "trackId", t.trackId));
        }
        return obj("count", found.size(), "histories", out);
    }

    /** A Base64 text of bytes (for attachments in JSON). */
    static String b64(byte[] data) {
        return data == null ? null : Base64.getEncoder().encodeToString(data);
    }
}

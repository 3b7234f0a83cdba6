// Stand-in for the bank's REST server: the cheque calls of unnamed/ApiService.kt (Sayad/Pichak and Chakad), from BankState.
package kilid.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import kilid.stub.BankServer.Req;
import kilid.stub.BankState.Cheque;
import kilid.stub.BankState.ChequeBook;
import kilid.stub.BankState.ChequebookRequest;
import kilid.stub.BankState.Customer;
import kilid.stub.BankState.Deposit;
import kilid.stub.BankState.Refused;

import static kilid.stub.Json.arr;
import static kilid.stub.Json.obj;
import static kilid.stub.Json.str;

/**
 * Cheques: a sheet of a chequebook is issued to receivers (state "issued"), a receiver accepts or
 * rejects it, an accepted cheque can be transferred (new holders, "issued" again), locked for cashing
 * (money moves to the holder's deposit when the drawer's deposit covers it) or unlocked while not
 * cashed, and the drawer can revoke it until it is accepted. Chakad steps that the app signs come in
 * two calls: "?tbs" returns the data to be signed, the plain call then does the step; signing needs
 * a digital certificate that is not revoked, and a Chakad cheque goes back to its drawer only with a one-time code.
 */
final class ChequeRoutes {
    private final BankState s;
    private final ApiRoutes a;
    /** Who held a cheque before its last transfer, by Sayad id: a give-back returns it to them. */
    private final Map<String, List<String>> previousHolders = new java.util.HashMap<>();
    /** The Pichak cheque type (1 normal, 2 interbank, 3 with password, 4 in-case) a cheque was registered with. */
    private final Map<String, String> chequeTypes = new java.util.HashMap<>();
    /** Registration request ids already done: a repeated request is refused. */
    private final java.util.Set<String> issueRequests = new java.util.HashSet<>();
    /** What the owner recorded for a chequebook sheet (amount, destination, date, comment), by Sayad id. */
    private final Map<String, JsonObject> sheetNotes = new java.util.HashMap<>();

    private ChequeRoutes(BankState s, ApiRoutes a) {
        this.s = s;
        this.a = a;
    }

    static void register(BankServer server, ApiRoutes api) {
        BankState s = server.state;
        ChequeRoutes c = new ChequeRoutes(s, api);

        server.add("GET", "{nid}/roles", r -> {
            JsonArray deposits = new JsonArray();
            for (Deposit d : s.depositsOf(r.nid())) {
                if (c.chequeBooksOf(d).isEmpty()) continue;
                deposits.add(obj("number", d.number, "permissions", arr(List.of("cheque")), "name", d.name, "type", d.type,
                        "cif", s.customers.get(d.ownerNid).cif));
            }
            return obj("stamper", new JsonArray(), "companies", new JsonArray(), "deposits", deposits, "sheetCount", arr(List.of("10", "25", "50")));
        });
        // minAmountLegal / minAmountPersonal: above these amounts (rials) a Pichak cheque needs a reason
        server.add("GET", "{nid}/reasons", r -> obj("enable", true, "minAmountLegal", 2_000_000_000L, "minAmountPersonal", 1_000_000_000L,
                "reasons", api.keyValues(Seed.CHEQUE_REASONS)));
        server.add("GET", "{nid}/customers/{customer}/name", r -> {
            Customer x = s.customers.get(r.var("customer"));
            if (x == null) throw new Refused(404, "شخصی با این شناسه یافت نشد");
            return obj("name", x.name(), "shahabCode", x.shahab, "editable", false);
        });

        // ---- Sayad (Pichak) ----
        // The app sends {requestId, cheque: {sayadId, amount, dueDate, receivers, chequeType, reason, ...}} and the deposit as ?deposit=.
        server.add("POST", "{nid}/pichak/issue", r -> {
            JsonObject b = r.json();
            JsonObject cheque = b.has("cheque") && b.get("cheque").isJsonObject() ? b.getAsJsonObject("cheque") : b;
            String deposit = r.q("deposit") != null ? r.q("deposit") : str(b, "deposit", "depositNumber", "number");
            String requestId = str(b, "requestId");
            if (requestId != null && c.issueRequests.contains(requestId)) throw new Refused(409, "این درخواست قبلا ثبت شده است");
            Cheque ch = c.issue(r.nid(), deposit, cheque);
            if (requestId != null) c.issueRequests.add(requestId);
            String type = str(cheque, "chequeType");
            if (type != null) c.chequeTypes.put(ch.sayadId, type);
            return c.view(ch, r.nid());
        });
        // A sheet of the customer's own paper chequebook, before it is registered.
        server.add("POST", "{nid}/pichak/issue/inquiry", r -> c.sheetInquiry(r));
        server.add("POST", "{nid}/pichak/public/inquiry", r -> {
            Cheque ch = c.find(r.json());
            String[] bank = s.banks.get(Seed.BANK_BIN);
            return obj("bankName", bank[1], "bankCode", bank[0], "number", ch.sayadId, "serialNo", ch.serialNo, "seriesNo", ch.seriesNo,
                    "sayadInquiry", arr(List.of(obj("key", "وضعیت چک", "value", c.stateTitle(ch)),
                            obj("key", "وضعیت اعتباری صادرکننده", "value", "سفید"))));
        });
        server.add("POST", "{nid}/pichak/inquiry/{state}", r -> {
            Cheque ch = s.chequeOf(r.nid(), c.find(r.json()).sayadId);
            String role = r.var("state");
            if ("issuer".equals(role) && !ch.drawerNid.equals(r.nid())) throw new Refused(403, "شما صادرکننده این چک نیستید");
            if (List.of("receiver", "holder").contains(role) && !ch.holders.contains(r.nid())) throw new Refused(403, "شما دارنده این چک نیستید");
            return c.view(ch, r.nid());
        });
        server.add("POST", "{nid}/pichak/accept", r -> {
            JsonObject b = r.json();
            c.otpIfSent(r, c.find(b));
            s.acceptCheque(r.nid(), c.find(b).sayadId, "1".equals(str(b, "accept")), str(b, "acceptDescription"));
            return obj("message", "1".equals(str(b, "accept")) ? "چک تایید شد" : "چک رد شد");
        });
        server.add("POST", "{nid}/pichak/lock", r -> c.lock(r));
        server.add("POST", "{nid}/pichak/unlock", r -> {
            Cheque ch = c.find(r.json());
            c.otpIfSent(r, ch);
            if ("cashed".equals(ch.state)) throw new Refused(409, "وجه چک پرداخت شده است");
            s.lockCheque(r.nid(), ch.sayadId, false);
            return obj("message", "درخواست وصول لغو شد");
        });
        server.add("POST", "{nid}/pichak/transfer", r -> {
            JsonObject b = r.json();
            Cheque ch = c.find(b);
            c.otpIfSent(r, ch);
            // Pichak: with giveBack the holder returns the cheque (acceptTransfer "1") or rejects a transfer made to him ("0").
            if (Json.bool(b, "giveBack")) return c.pichakGiveBack(r.nid(), ch, !"0".equals(str(b, "acceptTransfer")), str(b, "description"));
            List<String> receivers = c.receivers(b);
            if (receivers.isEmpty() && str(b, "reason") != null) {
                // the Chakad return screen: the holder hands the cheque back to its drawer, with the code texted to him
                if ("digital".equals(ch.media) && str(b, "otp") == null) throw new Refused(403, "برای برگشت چکاد رمز یکبار مصرف لازم است");
                c.giveBack(r.nid(), ch, str(b, "reason"));
                return obj("message", "چک به صادرکننده برگشت داده شد");
            }
            List<String> before = new ArrayList<>(ch.holders);
            s.transferCheque(r.nid(), ch.sayadId, receivers, str(b, "description"));
            c.previousHolders.put(ch.sayadId, before);
            return obj("message", "چک منتقل شد");
        });
        server.add("POST", "{nid}/cheques/{sayyadId}/otp", r -> {
            Cheque ch = s.chequeOf(r.nid(), r.var("sayyadId"));
            s.issueOtp(r.nid(), "cheque:" + ch.sayadId);
            return obj("ttl", s.otpTtl.getSeconds(), "mobile", api.masked(s.customer(r.nid()).mobile), "infoMessage", "رمز یکبار مصرف پیامک شد");
        });

        // ---- chequebook sheets: what the owner records for each ----
        server.add("GET", "{nid}/deposits/{deposit}/cheques/{cheque}", r -> c.sheetDetails(c.sheetOf(r), r.var("cheque")));
        server.add("GET", "{nid}/deposits/{deposit}/cheques", r -> {
            JsonArray out = new JsonArray();
            for (ChequeBook b : c.chequeBooksOf(s.ownDeposit(r.nid(), r.var("deposit"))))
                for (String sheet : b.sheets) out.add(c.sheetDetails(sheet, String.valueOf(out.size() + 1)));
            return out;
        });
        server.add("POST", "{nid}/deposits/{deposit}/cheques/{cheque}", r -> {
            String sayadId = c.sheetOf(r);
            JsonObject b = r.json();
            JsonObject note = new JsonObject();
            for (String f : List.of("amount", "destination", "date", "comment")) {
                String v = str(b, f);
                if (v == null || v.isBlank()) throw new Refused(400, "اطلاعات برگ چک کامل نیست");
                note.addProperty(f, v);
            }
            Json.amount(note, "amount");
            c.sheetNotes.put(sayadId, note);
            return null;
        });

        // ---- Chakad profile ----
        server.add("GET", "{nid}/cheques/chakad/customer/inquiry", r -> {
            Customer x = s.customer(r.nid());
            boolean chequebook = false;
            for (ChequeBook b : s.chequeBooks) if (b.ownerNid.equals(r.nid()) && "digital".equals(b.media)) chequebook = true;
            // status: the app's UserProfileStatus values
            return obj("activated", x.chakadActive, "status", x.chakadActive ? "active" : "not-registered",
                    "activationTicketId", x.chakadTicket, "hasActiveChequebook", chequebook, "hasValidCertificate", x.certificate != null);
        });
        for (String step : List.of("activation", "update")) {
            server.add("POST", "{nid}/cheques/chakad/customer/" + step, r -> {
                Customer x = s.customer(r.nid());
                if ("update".equals(step) && !x.chakadActive) throw new Refused(409, "چکاد برای شما فعال نیست");
                if ("activation".equals(step) && x.chakadActive && r.has("tbs")) throw new Refused(409, "چکاد قبلا فعال شده است");
                if (r.has("tbs")) {
                    x.chakadTicket = String.valueOf(s.nextId());
                    String tbs = c.tbs(r.nid() + "|" + step + "|" + x.chakadTicket);
                    return obj("tbs", tbs, "activationTicketId", x.chakadTicket, "requestDateTime", s.now().withNano(0).toString(),
                            // "activated" would mean nothing is left to sign: each ticket here needs its signed second step
                            "challengeCode", x.chakadTicket.substring(x.chakadTicket.length() - 4), "activated", false,
                            "cmsMetadata", c.cms(tbs));
                }
                if (x.chakadTicket == null) throw new Refused(409, "ابتدا درخواست امضا را دریافت کنید");
                x.chakadTicket = null;
                x.chakadActive = true;
                return obj("message", "activation".equals(step) ? "چکاد فعال شد" : "اطلاعات چکاد به‌روز شد");
            });
        }
        server.add("GET", "{nid}/cheques/chakad/customer/deactivation", r -> {
            Customer x = s.customer(r.nid());
            if (!x.chakadActive) throw new Refused(409, "چکاد فعال نیست");
            x.chakadActive = false;
            return obj("message", "چکاد غیرفعال شد");
        });

        // ---- Chakad cheques ----
        server.add("POST", "{nid}/cheques/chakad/cartable", r -> {
            JsonArray rows = new JsonArray();
            for (Cheque ch : s.cheques.values()) {
                if ("digital".equals(ch.media) && (ch.holders.contains(r.nid()) || ch.drawerNid.equals(r.nid()))) rows.add(c.row(ch, r.nid()));
            }
            return obj("cartable", rows);
        });
        server.add("POST", "{nid}/cheques/chakad/revoke", r -> {
            Cheque ch = c.find(r.json());
            if (!ch.drawerNid.equals(r.nid())) throw new Refused(403, "فقط صادرکننده می‌تواند چک را ابطال کند");
            if (r.has("tbs")) {
                c.certified(r.nid());
                String tbs = c.tbs(r.nid() + "|revoke|" + ch.sayadId);
                return obj("tbs", tbs, "cmsMetadata", c.cms(tbs), "requestDateTime", s.now().withNano(0).toString());
            }
            c.otpIfSent(r, ch);
            s.revokeCheque(r.nid(), ch.sayadId);
            return obj("message", "چک ابطال شد");
        });
        server.add("GET", "{nid}/cheques/chakad/chequebook/{chequeBookId}/sheets", r -> {
            ChequeBook book = null;
            for (ChequeBook b : s.chequeBooks) if (String.valueOf(b.id).equals(r.var("chequeBookId")) && b.ownerNid.equals(r.nid())) book = b;
            if (book == null) throw new Refused(404, "دسته چک یافت نشد");
            JsonArray issued = new JsonArray(), issuable = new JsonArray();
            for (String sheet : book.sheets) {
                Cheque ch = s.cheques.get(sheet);
                JsonObject o = obj("sayadID", sheet, "sayadId", sheet, "serialNo", sheet.substring(10), "seriesNo", String.valueOf(book.id),
                        "status", ch == null ? "issuable" : ch.state, "amount", ch == null ? null : String.valueOf(ch.amount));
                (ch == null ? issuable : issued).add(o);
            }
            return obj("issued", issued, "issuable", issuable);
        });
        server.add("POST", "{nid}/deposits/{deposit}/cheques/chakad/issue", r -> {
            Deposit d = s.ownDeposit(r.nid(), r.var("deposit"));
            JsonObject b = r.json();
            String sayadId = str(b, "sayadId");
            ChequeBook book = s.bookOfSheet(sayadId == null ? "" : sayadId);
            if (book == null || !book.depositNumber.equals(d.number) || !"digital".equals(book.media)) throw new Refused(404, "برگه چکاد متعلق به این حساب نیست");
            if (r.has("tbs")) {
                if (!s.customer(r.nid()).chakadActive) throw new Refused(403, "چکاد برای شما فعال نیست");
                c.certified(r.nid());
                String tbs = c.tbs(r.nid() + "|issue|" + sayadId + "|" + Json.amount(b, "amount") + "|" + str(b, "dueDate"));
                return obj("tbs", tbs, "cmsMetadata", c.cms(tbs), "requestDateTime", s.now().withNano(0).toString());
            }
            c.issue(r.nid(), d.number, b);
            return null;
        });
        server.add("GET", "{nid}/cheques/chakad/inquiry/issuer/{sayadId}", r -> {
            ChequeBook book = s.bookOfSheet(r.var("sayadId"));
            if (book == null || !book.ownerNid.equals(r.nid())) throw new Refused(404, "برگه چک یافت نشد");
            Cheque ch = s.cheques.get(r.var("sayadId"));
            JsonObject out = ch == null ? obj("sayadId", r.var("sayadId")) : c.view(ch, r.nid());
            out.addProperty("issued", ch != null);
            return out;
        });

        // ---- chequebook requests ----
        server.add("GET", "{nid}/deposits/{deposit}/cheques/sayad/chequebook/request", r -> {
            ChequebookRequest q = s.requestChequebook(r.nid(), r.var("deposit"), r.q("sheetCount") == null ? 10 : Integer.parseInt(r.q("sheetCount")));
            return obj("trackID", q.trackId, "status", q.status);
        });
        server.add("GET", "{nid}/deposits/{deposit}/cheques/sayad/chequebook/request/inquiry", r -> {
            s.ownDeposit(r.nid(), r.var("deposit"));
            String track = r.q("trackID");
            ChequebookRequest found = null;
            for (ChequebookRequest q : s.chequebookRequests) {
                if (q.depositNumber.equals(r.var("deposit")) && (track == null || q.trackId.equals(track))) found = q;
            }
            if (found == null) throw new Refused(404, "درخواست دسته چک یافت نشد");
            return c.chequebookRequest(found);
        });
        server.add("GET", "{nid}/cheques/sayad/chequebook/request/list", r -> {
            JsonArray out = new JsonArray();
            for (ChequeBook b : s.chequeBooks) {
                // a Chakad chequebook the bank issued: active, its sheets under its id
                if (!b.ownerNid.equals(r.nid()) || !"digital".equals(b.media)) continue;
                Deposit d = s.deposits.get(b.depositNumber);
                out.add(obj("id", b.id, "deposit", obj("number", d.number, "name", d.name, "type", "personal"), "status", "active",
                        "branchCode", "0001", "branchName", "شعبه مرکزی", "sheetCount", b.sheets.size()));
            }
            for (ChequebookRequest q : s.chequebookRequests) if (q.ownerNid.equals(r.nid())) out.add(c.chequebookRequest(q));
            return out;
        });
        // Cheques cashed into one of the user's deposits (AccountSelectionFragment, CHEQUE_TRANSFERRED):
        // how many, from offset, within fromDate..toDate (Jalali yyyyMMdd) when given.
        server.add("GET", "{nid}/deposits/{deposit}/deposited-cheques", r -> {
            Deposit d = s.ownDeposit(r.nid(), r.var("deposit"));
            String from = r.q("fromDate"), to = r.q("toDate");
            int offset = r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset"));
            int count = 0;
            for (Cheque ch : s.cheques.values()) {
                for (String h : ch.history) {
                    int at = h.indexOf(" cashed to " + d.number);
                    if (at < 0) continue;
                    String day = Json.jalaliDate(java.time.LocalDateTime.parse(h.substring(0, at)).toLocalDate()).replace("/", "");
                    if ((from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)) count++;
                }
            }
            return obj("count", Math.max(0, count - offset));
        });
    }

    List<ChequeBook> chequeBooksOf(Deposit d) {
        List<ChequeBook> out = new ArrayList<>();
        for (ChequeBook b : s.chequeBooks) if (b.depositNumber.equals(d.number)) out.add(b);
        return out;
    }

    /** The cheque a body names, under whatever field name the body uses. */
    Cheque find(JsonObject b) {
        for (String n : List.of("sayadId", "sayyadId", "sayadID", "serial", "chequeSerial", "sayad")) {
            String v = str(b, n);
            if (v != null) return s.cheque(v);
        }
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (e.getValue().isJsonPrimitive() && s.cheques.containsKey(e.getValue().getAsString())) return s.cheques.get(e.getValue().getAsString());
        }
        throw new Refused(400, "شناسه صیادی چک مشخص نیست");
    }

    /** A Chakad step the customer signs needs a digital certificate that is not revoked. */
    void certified(String nid) {
        if (s.customer(nid).certificate == null) throw new Refused(403, "گواهی امضای دیجیتال معتبر ندارید");
    }

    /** Checks a one-time code when the body carries one (issued by POST {nid}/cheques/{sayyadId}/otp). */
    void otpIfSent(Req r, Cheque ch) {
        String otp = str(r.json(), "otp", "otpCode", "authToken");
        if (otp != null) s.checkOtp(r.nid(), "cheque:" + ch.sayadId, otp);
    }

    List<String> receivers(JsonObject b) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : Json.array(b, "receivers", "holders")) {
            out.add(e.isJsonObject() ? str(e.getAsJsonObject(), "nid", "nationalId", "idCode") : e.getAsString());
        }
        String one = str(b, "receiverNid", "nid");
        if (out.isEmpty() && one != null) out.add(one);
        return out;
    }

    Cheque issue(String nid, String deposit, JsonObject b) {
        if (deposit == null) throw new Refused(400, "حساب چک مشخص نیست");
        return s.issueCheque(nid, deposit, str(b, "sayadId", "sayyadId"), Json.amount(b, "amount"), str(b, "dueDate"),
                receivers(b), str(b, "description"), str(b, "reason"));
    }

    private Object lock(Req r) {
        JsonObject b = r.json();
        Cheque ch = find(b);
        otpIfSent(r, ch);
        s.lockCheque(r.nid(), ch.sayadId, true);
        String target = str(b, "targetAccountNumber", "deposit", "toIban");
        Deposit to = target == null ? null : s.findDeposit(target);
        if (to == null || !to.ownerNid.equals(r.nid())) {
            ch.locked = false;
            throw new Refused(400, "حساب مقصد وصول باید حساب خود شما باشد");
        }
        Deposit from = s.deposits.get(ch.depositNumber);
        if (from.balance < ch.amount) return obj("message", "چک برای وصول مسدود شد؛ موجودی صادرکننده کافی نیست");
        s.move(ch.drawerNid, from, from.number, to, to.number, ch.amount, "cheque", "وصول چک " + ch.sayadId, null);
        ch.state = "cashed";
        ch.history.add(s.now() + " cashed to " + to.number);
        return obj("message", "وجه چک به حساب " + to.number + " واریز شد");
    }

    String stateTitle(Cheque ch) {
        switch (ch.state) {
            case "issued": return "در انتظار تایید گیرنده";
            case "accepted": return ch.locked ? "مسدود برای وصول" : "تایید شده";
            case "rejected": return "رد شده";
            case "revoked": return "ابطال شده";
            case "cashed": return "وصول شده";
            case "returned": return "برگشت داده شده";
            default: return ch.state;
        }
    }

    /** One cheque as the inquiry screens read it (ChakadChequeSheetInquiryResult and the Pichak results). */
    JsonObject view(Cheque ch, String nid) {
        Customer drawer = s.customers.get(ch.drawerNid);
        JsonArray holders = new JsonArray();
        List<String> names = new ArrayList<>();
        for (String h : ch.holders) {
            // ChakadChequeSheetHolders: who holds the cheque now
            holders.add(obj("name", s.customers.get(h).name(), "nid", h, "lastActionDate", null, "transferStatus", ch.state));
            names.add(s.customers.get(h).name());
        }
        List<JsonObject> rows = List.of(obj("key", "شناسه صیادی", "value", ch.sayadId), obj("key", "مبلغ", "value", Json.money(ch.amount)),
                obj("key", "تاریخ سررسید", "value", ch.dueDate), obj("key", "صادرکننده", "value", drawer.name()),
                obj("key", "گیرندگان", "value", String.join("، ", names)), obj("key", "وضعیت", "value", stateTitle(ch)));
        return obj("sayadId", ch.sayadId, "serialNo", ch.serialNo, "seriesNo", ch.seriesNo, "bankCode", Seed.BANK_CODE,
                "amount", String.valueOf(ch.amount), "dueDate", ch.dueDate, "description", ch.description, "reason", ch.reason,
                "drawer", drawer.name(), "iban", ch.iban, "state", ch.state, "stateTitle", stateTitle(ch), "locked", ch.locked,
                "media", ch.media, "holders", holders, "holderNames", arr(names), "transferOtpRequired", "digital".equals(ch.media),
                "returnReason", "rejected".equals(ch.state) ? "رد توسط گیرنده" : null, "inquiryResult", arr(rows),
                "isDrawer", ch.drawerNid.equals(nid), "isHolder", ch.holders.contains(nid),
                "chequeType", chequeTypes.getOrDefault(ch.sayadId, "1"));
    }

    /** A sheet of the customer's paper chequebook by Sayad id, as the register screen reads it before registering. */
    private Object sheetInquiry(Req r) {
        JsonObject b = r.json();
        String sayadId = str(b, "sayadId", "sayyadId");
        ChequeBook book = sayadId == null ? null : s.bookOfSheet(sayadId.trim());
        if (book == null) throw new Refused(404, "برگه چکی با این شناسه صیادی یافت نشد");
        sayadId = sayadId.trim();
        boolean own = book.ownerNid.equals(r.nid());
        if ("true".equals(r.q("filterByOwner")) && !own) throw new Refused(403, "این برگه چک متعلق به حساب‌های شما نیست");
        if (r.q("deposit") != null && !r.q("deposit").equals(book.depositNumber)) throw new Refused(404, "برگه چک متعلق به این حساب نیست");
        if ("digital".equals(book.media)) throw new Refused(409, "این برگه چکاد است و از بخش چکاد صادر می‌شود");
        if (s.cheques.containsKey(sayadId)) throw new Refused(409, "این برگه چک قبلا ثبت شده است");
        Deposit d = s.deposits.get(book.depositNumber);
        Customer owner = s.customers.get(book.ownerNid);
        String serial = sayadId.substring(sayadId.length() - 6), series = String.valueOf(book.id);
        List<JsonObject> rows = List.of(obj("key", "شناسه صیادی", "value", sayadId), obj("key", "سری / سریال", "value", series + "/" + serial),
                obj("key", "شماره حساب", "value", d.number), obj("key", "صاحب حساب", "value", owner.name()), obj("key", "شبا", "value", d.iban));
        return obj("sayadId", sayadId, "cifType", "01", "number", d.number, "seriesNo", series, "serialNo", serial,
                "accountOwner", owner.name(), "iban", d.iban, "bankCode", Seed.BANK_CODE, "chequer", own,
                "seriesAndSerialRequired", false, "shahabCodeRequired", false, "inquiryResult", arr(rows));
    }

    /**
     * The holder gives the cheque back: to whoever held it before its last transfer (who had
     * accepted it), else to the drawer. Rejecting (accept false) is only for a transfer he has
     * not accepted yet.
     */
    private Object pichakGiveBack(String nid, Cheque ch, boolean accept, String reason) {
        if (!ch.holders.contains(nid)) throw new Refused(403, "شما دارنده این چک نیستید");
        if (ch.locked) throw new Refused(409, "چک برای وصول قفل شده است");
        if (!List.of("issued", "accepted").contains(ch.state)) throw new Refused(409, "این چک قابل برگشت نیست");
        List<String> back = previousHolders.get(ch.sayadId);
        if (!accept && (back == null || !"issued".equals(ch.state))) throw new Refused(409, "فقط انتقالی که هنوز تایید نشده رد می‌شود");
        previousHolders.remove(ch.sayadId);
        ch.holders.clear();
        if (back != null) {
            ch.holders.addAll(back);
            ch.state = "accepted";
        } else {
            ch.holders.add(ch.drawerNid);
            ch.state = "returned";
        }
        ch.history.add(s.now() + " given back by " + nid + " to " + ch.holders + (reason == null ? "" : ": " + reason));
        return obj("message", accept ? "چک برگشت داده شد" : "انتقال چک رد شد");
    }

    /** The Sayad id of sheet {cheque} (1 = the first) over the chequebooks of the customer's deposit {deposit}. */
    private String sheetOf(Req r) {
        Deposit d = s.ownDeposit(r.nid(), r.var("deposit"));
        List<String> sheets = new ArrayList<>();
        for (ChequeBook b : chequeBooksOf(d)) sheets.addAll(b.sheets);
        int n;
        try {
            n = Integer.parseInt(r.var("cheque"));
        } catch (NumberFormatException e) {
            n = -1;
        }
        if (n < 1 || n > sheets.size()) throw new Refused(404, "برگ چک یافت نشد");
        return sheets.get(n - 1);
    }

    /** Chequebook sheet {n} with what the owner recorded for it; info's first entry is the sheet's title. */
    private JsonObject sheetDetails(String sayadId, String n) {
        Cheque ch = s.cheques.get(sayadId);
        JsonObject note = sheetNotes.getOrDefault(sayadId, new JsonObject());
        List<JsonObject> info = List.of(obj("key", "برگ چک", "value", "برگ " + n, "type", "text"),
                obj("key", "شناسه صیادی", "value", sayadId, "type", "text"),
                obj("key", "وضعیت", "value", ch == null ? "صادر نشده" : stateTitle(ch), "type", "text"));
        return obj("info", arr(info), "amount", ch != null && !note.has("amount") ? String.valueOf(ch.amount) : str(note, "amount"),
                "destination", str(note, "destination"), "date", str(note, "date"), "comment", str(note, "comment"));
    }

    /** ChakadCartableDataRow. */
    JsonObject row(Cheque ch, String nid) {
        return obj("sayadId", ch.sayadId, "serialNo", ch.serialNo, "seriesNo", ch.seriesNo, "formIban", ch.iban,
                "amount", String.valueOf(ch.amount), "dueDate", ch.dueDate == null ? null : ch.dueDate.replace("/", ""),
                "description", ch.description, "bankCode", Seed.BANK_CODE, "branchCode", "0001", "currency", "IRR", "chequeType", ch.drawerNid.equals(nid) ? "issued" : "received",
                "chequeStatus", statusCode(ch, ch.drawerNid.equals(nid)), "guaranteeStatus", "none", "chequeMedia", ch.media, "state", stateTitle(ch),
                "locked", ch.locked ? 1 : 0, "shared", ch.holders.size() > 1);
    }

    /**
     * The cartable's status code of a cheque (the app's CartableChequeStatus values) as the drawer
     * or a holder sees it: 1 registered (the holder may transfer, cash, return), 2 cash requested
     * or cashed, 3 revoked, 7 waiting for the receiver, 9 issued (the drawer may revoke),
     * 11 rejected or returned, 12 in the holder's hands (drawer's view).
     */
    static String statusCode(Cheque ch, boolean drawer) {
        switch (ch.state) {
            case "issued": return drawer ? "9" : "7";
            case "accepted": return ch.locked ? "2" : drawer ? "12" : "1";
            case "cashed": return "2";
            case "revoked": return "3";
            case "rejected":
            case "returned": return "11";
            default: return "0";
        }
    }

    /** The holder returns an accepted cheque that is not locked for cashing to its drawer. */
    void giveBack(String nid, Cheque ch, String reason) {
        if (!ch.holders.contains(nid)) throw new Refused(403, "شما دارنده این چک نیستید");
        if (!"accepted".equals(ch.state)) throw new Refused(409, "فقط چک تایید شده قابل برگشت است");
        if (ch.locked) throw new Refused(409, "چک برای وصول قفل شده است");
        ch.holders.clear();
        ch.holders.add(ch.drawerNid);
        ch.state = "returned";
        ch.history.add(s.now() + " returned by " + nid + ": " + reason);
    }

    JsonObject chequebookRequest(ChequebookRequest q) {
        Deposit d = s.deposits.get(q.depositNumber);
        return obj("id", q.id, "deposit", obj("number", d.number, "name", d.name, "type", "personal"), "requestDate", q.requestDate,
                "trackID", q.trackId, "branchCode", "0001", "branchName", "شعبه مرکزی", "status", q.status, "lastUpdate", q.lastUpdate,
                "sheetCount", q.sheetCount);
    }

    /** The data the app signs ("to be signed"), Base64. */
    String tbs(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    JsonObject cms(String tbs) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(Base64.getDecoder().decode(tbs));
            return obj("tbs", tbs, "signatureB64", null, "digestTBSB64", Base64.getEncoder().encodeToString(digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

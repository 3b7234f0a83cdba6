// Stand-in for the bank's REST server: an account's statement and the documents to sign (the calls the accounts screens make).
package kilid.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.List;
import kilid.stub.BankState.Customer;
import kilid.stub.BankState.Deposit;
import kilid.stub.BankState.Document;
import kilid.stub.BankState.Refused;
import kilid.stub.BankState.Transfer;

import static kilid.stub.Json.obj;
import static kilid.stub.Json.str;

/**
 * The statement of a deposit, from the transfers that moved its money (newest first, each with the
 * balance after it), and the document dashboard: list by status, read, sign, unsign, reject, hide.
 */
final class AccountRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HHmmss");

    private final BankState s;

    private AccountRoutes(BankState s) {
        this.s = s;
    }

    static void register(BankServer server) {
        AccountRoutes a = new AccountRoutes(server.state);
        BankState s = server.state;

        server.add("GET", "{nid}/deposits/{deposit}/statement", r -> {
            Deposit d = s.ownDeposit(r.nid(), r.var("deposit"));
            int length = r.q("length") == null ? 50 : Integer.parseInt(r.q("length"));
            int offset = r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset"));
            if (length <= 0 || offset < 0) throw new Refused(400, "بازه صورتحساب نامعتبر است");
            return a.statement(d, length, offset, r.q("fromDate"), r.q("toDate"));
        });

        server.add("GET", "{nid}/documents", r -> {
            List<String> statuses = r.qs("status");
            JsonArray out = new JsonArray();
            for (Document d : s.documents.values()) {
                if (!d.signers.contains(r.nid()) || d.hiddenBy.contains(r.nid())) continue;
                if (statuses.isEmpty() || statuses.contains(a.status(d, r.nid()))) out.add(a.document(d, r.nid()));
            }
            return out;
        });
        server.add("GET", "{nid}/documents/{uuid}", r -> a.document(a.own(r), r.nid()));
        server.add("POST", "{nid}/documents/{uuid}/sign", r -> {
            Document d = a.own(r);
            a.expect(d, r.nid(), "sign");
            JsonObject b = r.json();
            String data = str(b, "data"), signature = str(b, "signature");
            if (signature == null || signature.isBlank()) throw new Refused(400, "امضا ارسال نشده است");
            if (!(d.uuid + "\n" + a.form(d)).equals(data)) throw new Refused(409, "متن امضا شده با سند یکسان نیست");
            // the signer's own device key signs the document's text
            if (!Crypto.verify(s.devices.get(r.nid()).publicKey, data, signature)) throw new Refused(403, "امضای سند معتبر نیست");
            d.actions.put(r.nid(), "sign");
            a.history(d, r.nid(), "sign", null);
            return a.document(d, r.nid());
        });
        server.add("POST", "{nid}/documents/{uuid}/unsign", r -> {
            Document d = a.own(r);
            a.expect(d, r.nid(), "unsign");
            d.actions.remove(r.nid());
            a.history(d, r.nid(), "unsign", null);
            return a.document(d, r.nid());
        });
        server.add("POST", "{nid}/documents/{uuid}/reject", r -> {
            Document d = a.own(r);
            a.expect(d, r.nid(), "reject");
            d.actions.put(r.nid(), "reject");
            a.history(d, r.nid(), "reject", null);
            return a.document(d, r.nid());
        });
        server.add("POST", "{nid}/documents/{uuid}/hide", r -> {
            Document d = a.own(r);
            a.expect(d, r.nid(), "hide");
            d.hiddenBy.add(r.nid());
            return a.document(d, r.nid());
        });
        server.add("GET", "{nid}/documents/{uuid}/histories", r -> a.histories(a.own(r)));
        server.add("POST", "{nid}/documents/{uuid}/histories", r -> {
            Document d = a.own(r);
            String text = str(r.json(), "description");
            if (text == null || text.isBlank()) throw new Refused(400, "متن نظر خالی است");
            a.history(d, r.nid(), "comment", text.trim());
            return a.histories(d);
        });
    }

    /** The transfers in or out of the deposit, newest first, each with the balance right after it. */
    private JsonObject statement(Deposit d, int length, int offset, String fromDate, String toDate) {
        List<JsonObject> rows = new ArrayList<>();
        long after = d.balance;
        for (int i = s.transfers.size() - 1; i >= 0; i--) {
            Transfer t = s.transfers.get(i);
            if (!"SUCCESS".equals(t.status)) continue;
            boolean out = d.number.equals(t.source) || (s.cards.containsKey(t.source) && d.number.equals(s.cards.get(t.source).depositNumber));
            boolean in = d.number.equals(t.destination);
            if (!out && !in) continue;
            long delta = (in ? t.amount : 0) - (out ? t.amount : 0);
            String day = Json.jalaliDate(t.time.toLocalDate());
            boolean inPeriod = (fromDate == null || day.compareTo(fromDate) >= 0) && (toDate == null || day.compareTo(toDate) <= 0);
            if (inPeriod) {
                rows.add(obj("amount", (delta < 0 ? "-" : "") + Json.money(Math.abs(delta)), "balance", Json.money(after),
                        "date", day.replace("/", ""), "time", t.time.format(TIME),
                        "description", t.description == null || t.description.isBlank() ? t.title : t.title + " - " + t.description,
                        "referenceNumber", t.trackId));
            }
            after -= delta;
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(rows.size(), offset + length); i++) page.add(rows.get(i));
        Customer owner = s.customers.get(d.ownerNid);
        return obj("iban", d.iban, "name", owner.name(), "balance", Json.money(d.balance), "eBalance", Json.money(d.balance),
                "aBalance", Json.money(d.balance), "header", new JsonArray(), "transactions", page,
                "currency", obj("unit", "ریال", "code", d.currency));
    }

    /** Records what a signer did to the document, or their comment. */
    private void history(Document d, String nid, String action, String description) {
        d.histories.add(new BankState.RequestHistory(String.valueOf(s.nextId()), nid, action, description, s.now()));
    }

    /** The document's history, as the history screen reads it. */
    private JsonObject histories(Document d) {
        JsonArray out = new JsonArray();
        for (BankState.RequestHistory h : d.histories) {
            Customer c = s.customers.get(h.nid);
            out.add(obj("history", h.uuid, "nid", h.nid, "first_name", c == null ? null : c.firstName,
                    "last_name", c == null ? null : c.lastName, "action", h.action, "description", h.description,
                    "date", Json.jalali(h.date)));
        }
        return obj("histories", out);
    }

    private Document own(BankServer.Req r) {
        Document d = s.documents.get(r.var("uuid"));
        if (d == null || !d.signers.contains(r.nid())) throw new Refused(404, "سند یافت نشد");
        return d;
    }

    /** The document's status as this signer sees it: pending while it waits for their signature. */
    private String status(Document d, String nid) {
        String status = d.status();
        boolean waiting = !"done".equals(status) && !"rejected".equals(status) && !d.actions.containsKey(nid);
        return waiting ? "pending" : status;
    }

    /** What this signer may do now. */
    private List<String> actions(Document d, String nid) {
        String status = d.status();
        if ("done".equals(status) || "rejected".equals(status)) return List.of("hide");
        return d.actions.containsKey(nid) ? List.of("unsign") : List.of("sign", "reject");
    }

    private void expect(Document d, String nid, String action) {
        if (!actions(d, nid).contains(action)) throw new Refused(409, "این کار برای این سند ممکن نیست");
    }

    private String form(Document d) {
        return Base64.getEncoder().encodeToString(d.form.getBytes(StandardCharsets.UTF_8));
    }

    /** The app's Document (model/kept/Document.kt). */
    private JsonObject document(Document d, String nid) {
        JsonArray ceremonies = new JsonArray(), signatures = new JsonArray();
        int order = 1;
        for (String n : d.signers) {
            Customer c = s.customers.get(n);
            ceremonies.add(obj("nid", n, "order", order++, "role", "signer", "firstName", c.firstName, "lastName", c.lastName));
            if (d.actions.containsKey(n)) signatures.add(obj("nid", n, "action", d.actions.get(n)));
        }
        return obj("id", d.id, "uuid", d.uuid, "attachment", d.attachment, "createdDate", d.created, "expiredDate", d.expires,
                "creator", d.creator, "documentTitle", d.title, "description", d.description, "form", form(d),
                "ceremonies", ceremonies, "signatures", signatures, "status", status(d, nid), "actions", Json.arr(actions(d, nid)));
    }
}

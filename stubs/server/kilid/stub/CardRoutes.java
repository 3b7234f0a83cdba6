// Stand-in for the bank's REST server: the card calls beside ApiRoutes' (card activation and the
// card-to-card receipt page) and the helpers the card routes share, from BankState.
package kilid.stub;

import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import kilid.stub.BankServer.Reply;
import kilid.stub.BankState.Card;
import kilid.stub.BankState.Refused;
import kilid.stub.BankState.Transfer;

import static kilid.stub.Json.obj;
import static kilid.stub.Json.str;

/** Card activation, the receipt page of a card-to-card transfer, card number helpers. */
final class CardRoutes {
    private CardRoutes() {}

    static void register(BankServer server) {
        BankState s = server.state;

        // ---- activate an inactive card of the customer ----
        server.add("POST", "{nid}/cards/activation", r -> {
            String pan = str(r.json(), "pan");
            if (pan == null || !pan.matches("\\d{16}")) throw new Refused(400, "شماره کارت معتبر نیست");
            Card c = s.ownCard(r.nid(), pan);
            if ("OK".equals(c.status)) throw new Refused(409, "کارت قبلاً فعال شده است");
            if (!"INACTIVE".equals(c.status)) throw new Refused(409, "این کارت قابل فعال‌سازی نیست");
            c.status = "OK";
            JsonObject out = obj("expDate", c.expDate, "nid", c.ownerNid, "cif", s.customer(c.ownerNid).cif,
                    "title", s.customer(c.ownerNid).name(), "cardDesignId", null, "cardDesignPath", null, "cardDesignName", null);
            return out;
        });

        // ---- the receipt of a card-to-card transfer, opened in a web view by its track id ----
        server.addOpen("GET", "cards/receipts/{uuid}", r -> {
            String id = r.var("uuid");
            Transfer t = s.transfers.stream().filter(x -> "card".equals(x.kind) && id.equals(x.trackId)).findFirst().orElse(null);
            if (t == null) return Reply.html(404, "<!DOCTYPE html><html><body><p>رسید یافت نشد</p></body></html>");
            return Reply.html(200, "<!DOCTYPE html><html dir=\"rtl\"><body><h3>رسید انتقال کارت به کارت</h3>"
                    + "<p>کارت مبدا: " + mask(t.source) + "</p><p>کارت مقصد: " + mask(t.destination) + "</p>"
                    + "<p>گیرنده: " + receiver(s, t.destination) + "</p><p>مبلغ: " + Json.money(t.amount) + " ریال</p>"
                    + "<p>وضعیت: " + ("SUCCESS".equals(t.status) ? "موفق" : "ناموفق") + "</p><p>شماره پیگیری: " + t.trackId + "</p>"
                    + "<p>تاریخ: " + Json.jalali(t.time) + "</p></body></html>");
        });
    }

    /** A card number as the bank shows it to others: "5047-06**-****-5701". */
    static String mask(String pan) {
        if (pan == null || pan.length() != 16) return pan;
        return pan.substring(0, 4) + "-" + pan.substring(4, 6) + "**-****-" + pan.substring(12);
    }

    /** The name of the card's holder, else (unknown to the card network) the masked card number. */
    static String receiver(BankState s, String pan) {
        String name = s.cardHolder(pan);
        return name == null ? mask(pan) : name;
    }

    /** The destination of a pre-pay: the number sent, or the card of the customer's favorite with the id sent. */
    static String destination(BankState s, String nid, String pan, String favoriteId) {
        if (pan != null || favoriteId == null) return pan;
        for (BankState.CardFavorite f : s.cardFavorites) {
            if (f.ownerNid.equals(nid) && String.valueOf(f.id).equals(favoriteId)) return f.pan;
        }
        throw new Refused(404, "کارت منتخب یافت نشد");
    }

    /** The history's time stamp: "yyyyMMddHHmmss" in the Persian calendar. */
    static String stamp(LocalDateTime t) {
        return Json.jalaliDate(t.toLocalDate()).replace("/", "") + String.format("%02d%02d%02d", t.getHour(), t.getMinute(), t.getSecond());
    }
}

// Stand-in for the bank's REST server: the bank's in-memory state and the rules that change it.
package kilid.stub;

import com.google.gson.JsonObject;
import java.security.KeyPair;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Everything the stand-in server knows, in memory. Routes read and change it only through the
 * methods here, which enforce the bank's rules (ownership, balances, daily limits, OTPs, states)
 * and throw {@link Refused} with the HTTP status and the message the app shows.
 * The server runs every request under the state's lock, so nothing here synchronizes itself.
 */
public final class BankState {

    /** A refused request: its HTTP status and message. */
    public static final class Refused extends RuntimeException {
        public final int status;

        public Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static final class Customer {
        public String nid, firstName, lastName, mobile, cif, shahab, avatarId;
        public byte[] avatar;
        public boolean keysActive = true, chakadActive;
        public String chakadTicket, certificate, certRevokeOrder;
        public JsonObject job, certRequest;
        public final Map<String, byte[]> jobAttachments = new LinkedHashMap<>();
        public final List<Message> messages = new ArrayList<>();
        /** Drawer: the push token the app last sent, the invitation code, whether the Sejam fee is paid. */
        public String pushToken, invitationCode;
        public boolean sejamPaid;
        /** Settings: the chosen default deposit ("0" none, null the bank's first), the web password's salted hash. */
        public String defaultDeposit, webPassword;
        /** Settings: this customer's colour and name for a deposit, by number ({color, name}; null keeps the bank's). */
        public final Map<String, String[]> depositPrefs = new LinkedHashMap<>();
        public String name() { return firstName + " " + lastName; }
    }

    public static final class Deposit {
        public String number, iban, ownerNid, type, name, color, currency = "IRR";
        public long balance;
        public boolean closed;
        /** Who must sign its payment requests (owner first); one signer for a personal deposit. */
        public final List<String> signers = new ArrayList<>();
    }

    public static final class Card {
        public String pan, depositNumber, ownerNid, cvv2, expDate /* YYMM */, pin2, type = "DEBIT", status = "OK";

        public Card(String pan, String depositNumber, String ownerNid, String cvv2, String expDate, String status) {
            this.pan = pan; this.depositNumber = depositNumber; this.ownerNid = ownerNid; this.cvv2 = cvv2; this.expDate = expDate; this.status = status;
        }
    }

    public static final class CardFavorite {
        public int id;
        public String ownerNid, pan, title;

        public CardFavorite(int id, String ownerNid, String pan, String title) {
            this.id = id; this.ownerNid = ownerNid; this.pan = pan; this.title = title;
        }
    }

    public static final class DepositFavorite {
        public String ownerNid, number, title, type;

        public DepositFavorite(String ownerNid, String number, String title, String type) {
            this.ownerNid = ownerNid; this.number = number; this.title = title; this.type = type;
        }
    }

    /** A document the bank asks its signers to sign: a form (HTML) with the signers in order. */
    public static final class Document {
        public int id;
        public String uuid, creator, title, description, form, attachment;
        public long created, expires;
        /** Who must sign it, in order. */
        public final List<String> signers = new ArrayList<>();
        /** What each signer did: "sign" or "reject". */
        public final Map<String, String> actions = new LinkedHashMap<>();
        /** Who hid it from their dashboard. */
        public final List<String> hiddenBy = new ArrayList<>();
        /** What was done to it and the comments on it, oldest first. */
        public final List<RequestHistory> histories = new ArrayList<>();

        /** created (nobody acted), inprogress (some signed), done (all signed) or rejected. */
        public String status() {
            if (actions.containsValue("reject")) return "rejected";
            if (!actions.isEmpty() && actions.keySet().containsAll(signers)) return "done";
            return actions.isEmpty() ? "created" : "inprogress";
        }
    }

    public static final class Transfer {
        public long id;
        public String trackId, nid, kind, source, destination, title, description, status = "SUCCESS";
        public long amount;
        public LocalDateTime time;
    }

    public static final class Bill {
        public String billId, payId, type, faType, paidTrackId;
        public long amount;
        public boolean paid;
    }

    public static final class Loan {
        public String number, name, ownerNid;
        public long amount, remain, instalment;
        public int instalments, paidInstalments;
    }

    public static final class ChequeBook {
        public int id;
        public String depositNumber, ownerNid, media /* paper | digital */;
        public final List<String> sheets = new ArrayList<>();
    }

    public static final class ChequebookRequest {
        public int id;
        public String trackId, depositNumber, ownerNid, status = "applied", requestDate, lastUpdate;
        public int sheetCount;
    }

    public static final class Cheque {
        public String sayadId, serialNo, seriesNo, drawerNid, depositNumber, iban, dueDate, description, reason, media;
        public long amount;
        /** issued, accepted, rejected, revoked */
        public String state = "issued";
        public boolean locked;
        public final List<String> holders = new ArrayList<>();
        public final List<String> history = new ArrayList<>();
    }

    public static final class PaymentRequest {
        public String id, depositNumber, creatorNid, name, description, status = "created", doneStatus;
        public LocalDateTime created, updated;
        public final List<Destination> destinations = new ArrayList<>();
        public final Map<String, LocalDateTime> signs = new LinkedHashMap<>();
        /** What was done to the request and the comments written on it, oldest first. */
        public final List<RequestHistory> histories = new ArrayList<>();
        /** Set when the request is paid: the receipt page is receipts/{receipt}. */
        public String receipt;
        public long total() { return destinations.stream().mapToLong(d -> d.amount).sum(); }
    }

    public static final class RequestHistory {
        public final String uuid, nid, action, description;
        public final LocalDateTime date;

        public RequestHistory(String uuid, String nid, String action, String description, LocalDateTime date) {
            this.uuid = uuid;
            this.nid = nid;
            this.action = action;
            this.description = description;
            this.date = date;
        }
    }

    public static final class Destination {
        public String number, name, type = "internal", description, payId, reasonCode, state = "wait", refCode, failure;
        public long amount;
        public LocalDateTime paid;
        /** The files attached to the row, by attachment id. */
        public final Map<String, Attachment> attachments = new LinkedHashMap<>();
    }

    /** A file the customer attached to a payment request's row: its name and type as uploaded, and its bytes. */
    public record Attachment(String name, String type, byte[] data) {}

    public static final class Session {
        public String nid, deviceId, access, refresh;
        public Instant accessUntil, refreshUntil;
        public boolean revoked;
    }

    /** A device registered by the app: its public signature key and the tracking code that activates it. */
    public static final class Device {
        public String nid, deviceId, publicKey, trackingCode;
        public boolean phoneVerified, activationRequested;
    }

    public static final class Otp {
        public String code;
        public Instant until;
        public int tries;
    }

    public static final class Sms {
        public String mobile, text, code;
        public LocalDateTime time;
    }

    public static final class Message {
        public long id;
        public String title, text;
        public LocalDateTime time;
        public boolean read;

        public Message(long id, String title, String text, LocalDateTime time) {
            this.id = id; this.title = title; this.text = text; this.time = time;
        }
    }

    // ---- the state ----
    public Clock clock = Clock.system(Json.TEHRAN);
    public final Map<String, Customer> customers = new LinkedHashMap<>();
    public final Map<String, Deposit> deposits = new LinkedHashMap<>();
    public final Map<String, Card> cards = new LinkedHashMap<>();
    public final List<CardFavorite> cardFavorites = new ArrayList<>();
    public final List<DepositFavorite> depositFavorites = new ArrayList<>();
    public final List<Transfer> transfers = new ArrayList<>();
    public final Map<String, Bill> bills = new LinkedHashMap<>();
    public final Map<String, Loan> loans = new LinkedHashMap<>();
    public final List<ChequeBook> chequeBooks = new ArrayList<>();
    public final List<ChequebookRequest> chequebookRequests = new ArrayList<>();
    public final Map<String, Cheque> cheques = new LinkedHashMap<>();
    public final Map<String, PaymentRequest> requests = new LinkedHashMap<>();
    public final Map<String, Document> documents = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();
    /** The app registration of each customer (one device each), by national id. */
    public final Map<String, Device> devices = new HashMap<>();
    public final Map<String, Otp> otps = new HashMap<>();
    public final List<Sms> outbox = new ArrayList<>();
    /** Bank identification numbers (first 6 digits of a card) -> {bank code, Persian name, colour}. */
    public final Map<String, String[]> banks = new LinkedHashMap<>();
    /** Other banks' cards by number -> the holder's name, as the card network (Shetab) names them to the bank. */
    public final Map<String, String> shetabHolders = new LinkedHashMap<>();
    /** Help pages by name ("pichak/index.html") -> HTML. */
    public final Map<String, String> helpPages = new LinkedHashMap<>();
    /** Web pages opened from the app (Sejam gateway, chat bot): one-time token -> "nid" or "nid:deposit". */
    public final Map<String, String> webTokens = new LinkedHashMap<>();
    /** Kilid web sign-in challenges: code -> nid, each used once. */
    public final Map<String, String> challenges = new LinkedHashMap<>();
    /** The Sejam registration fee in rials. */
    public long sejamFee = 250_000;
    /** Daily limits in rials by class: internal, external, card. */
    public final Map<String, Long> dailyLimits = new LinkedHashMap<>();
    /** The most a transfer of a limit class may move without documents attached (more mandates them). */
    public final Map<String, Long> maxWithoutDocs = new LinkedHashMap<>();
    public long cardMinAmount = 10_000, cardMaxAmount = 100_000_000;
    public Duration otpTtl = Duration.ofSeconds(120), accessTtl = Duration.ofMinutes(15), refreshTtl = Duration.ofDays(1);
    /** When true every {nid} call needs a valid access token; when false a token is checked only if sent. */
    public boolean requireToken;
    /** App version data for configs and the version check. */
    public int minBuild, maxBuild;
    public String maxVersion, minVersion;
    public final List<String> versionChanges = new ArrayList<>();
    /** The new version's APK (served under ApiRoutes.APK_PATH) and how many times it was downloaded. */
    public byte[] apk = new byte[0];
    public int apkDownloads;
    /**
     * How a newly registered key may be activated (the answer to the key registration): the
     * number the customer texts the tracking code to (null: none), the hint shown, and whether
     * activation by SMS, bank card or video is offered.
     */
    public String activationSmsNumber, activationLabel;
    public boolean activationBySms, activationByCard, activationByVideo;
    /** The bank's identity key (published in configs) and its certificates by id. */
    public final KeyPair identity = Crypto.rsa();
    public final Map<String, String> certificates = new LinkedHashMap<>();
    public boolean publishIdentityKey = true;
    private long seq = 1000;

    public LocalDateTime now() { return LocalDateTime.now(clock); }

    public long nextId() { return ++seq; }

    public String trackId() { return String.format("%012d", LocalDate.now(clock).getDayOfYear() * 1_000_000_000L + nextId()); }

    /** Adds a certificate of the bank (a new key, self-signed) under the given id. */
    public void addCertificate(String id) {
        certificates.put(id, Crypto.selfSignedCertificate(Crypto.rsa(), "bank-" + id, Long.parseLong(id),
                ZonedDateTime.now(clock).minusDays(1), 730));
    }

    // ---- look-ups ----
    public Customer customer(String nid) {
        Customer c = customers.get(nid);
        if (c == null) throw new Refused(404, "مشتری با این کد ملی یافت نشد");
        return c;
    }

    /** A deposit the customer owns or signs for; a closed one is refused. */
    public Deposit ownDeposit(String nid, String number) {
        customer(nid);
        Deposit d = deposits.get(number);
        if (d == null) throw new Refused(404, "حساب " + number + " یافت نشد");
        if (!d.ownerNid.equals(nid) && !d.signers.contains(nid)) throw new Refused(403, "دسترسی به این حساب ندارید");
        if (d.closed) throw new Refused(409, "حساب " + number + " بسته شده است");
        return d;
    }

    public List<Deposit> depositsOf(String nid) {
        customer(nid);
        List<Deposit> out = new ArrayList<>();
        for (Deposit d : deposits.values()) if (!d.closed && (d.ownerNid.equals(nid) || d.signers.contains(nid))) out.add(d);
        return out;
    }

    /** Our deposit by number, IBAN or the number of one of its cards, or null when it is another bank's. */
    public Deposit findDeposit(String numberOrIban) {
        if (numberOrIban == null) return null;
        String key = numberOrIban.replace(" ", "").toUpperCase();
        if (cards.containsKey(key)) return deposits.get(cards.get(key).depositNumber);
        for (Deposit d : deposits.values()) if (d.number.equals(key) || key.equals(d.iban)) return d;
        return null;
    }

    public Card ownCard(String nid, String pan) {
        Card c = pan == null ? null : cards.get(pan);
        if (c == null || !c.ownerNid.equals(nid)) throw new Refused(404, "کارت یافت نشد");
        return c;
    }

    /** The name of a card's holder: ours from the customer, another bank's from the card network; null when unknown. */
    public String cardHolder(String pan) {
        Card c = cards.get(pan);
        return c != null ? customers.get(c.ownerNid).name() : shetabHolders.get(pan);
    }

    public String[] bankOfCard(String pan) {
        String[] b = pan == null || pan.length() < 6 ? null : banks.get(pan.substring(0, 6));
        if (b == null) throw new Refused(400, "شماره کارت مقصد معتبر نیست");
        return b;
    }

    // ---- OTPs and SMS ----
    /** Issues a fresh one-time code for (nid, purpose), sends it by SMS and returns it. */
    public String issueOtp(String nid, String purpose) {
        Customer c = customer(nid);
        Otp o = new Otp();
        o.code = String.format("%06d", Crypto.RANDOM.nextInt(1_000_000));
        o.until = Instant.now(clock).plus(otpTtl);
        otps.put(nid + "|" + purpose, o);
        Sms s = new Sms();
        s.mobile = c.mobile;
        s.code = o.code;
        s.text = "رمز یکبار مصرف شما: " + o.code;
        s.time = now();
        outbox.add(s);
        return o.code;
    }

    /** Checks and uses up the code; a wrong code is refused and three wrong codes void it. */
    public void checkOtp(String nid, String purpose, String code) {
        Otp o = otps.get(nid + "|" + purpose);
        if (o == null || Instant.now(clock).isAfter(o.until)) {
            otps.remove(nid + "|" + purpose);
            throw new Refused(403, "رمز یکبار مصرف منقضی شده است؛ دوباره درخواست کنید");
        }
        if (code == null || !o.code.equals(code.trim())) {
            if (++o.tries >= 3) otps.remove(nid + "|" + purpose);
            throw new Refused(403, "رمز یکبار مصرف نادرست است");
        }
        otps.remove(nid + "|" + purpose);
    }

    /** The last code texted to the customer (the test's view of the phone's SMS inbox). */
    public String lastOtp(String nid) {
        String mobile = customer(nid).mobile;
        for (int i = outbox.size() - 1; i >= 0; i--) if (outbox.get(i).mobile.equals(mobile)) return outbox.get(i).code;
        return null;
    }

    public void notify(String nid, String title, String text) {
        Customer c = customers.get(nid);
        if (c == null) return;
        c.messages.add(0, new Message(nextId(), title, text, now()));
    }

    // ---- sessions ----
    public Session login(String nid, String deviceId) {
        Customer c = customer(nid);
        if (!c.keysActive) throw new Refused(403, "امضای این دستگاه فعال نیست");
        Session s = new Session();
        s.nid = nid;
        s.deviceId = deviceId;
        return issueTokens(s);
    }

    /** Renews with the refresh token, or (as a device renewing its own session) any token of it; else its latest live session. */
    public Session renew(String nid, String token) {
        Session found = null;
        for (Session s : sessions.values()) {
            if (!s.nid.equals(nid) || s.revoked) continue;
            if (token != null ? token.equals(s.refresh) || token.equals(s.access) : found == null || s.refreshUntil.isAfter(found.refreshUntil)) found = s;
        }
        if (found == null || Instant.now(clock).isAfter(found.refreshUntil)) throw new Refused(401, "نشست منقضی شده است؛ دوباره وارد شوید");
        found.revoked = true;
        Session next = new Session();
        next.nid = nid;
        next.deviceId = found.deviceId;
        return issueTokens(next);
    }

    private Session issueTokens(Session s) {
        s.access = UUID.randomUUID().toString();
        s.refresh = UUID.randomUUID().toString();
        s.accessUntil = Instant.now(clock).plus(accessTtl);
        s.refreshUntil = Instant.now(clock).plus(refreshTtl);
        sessions.put(s.access, s);
        return s;
    }

    /** The live session of an access token for the nid, or null. */
    public Session session(String nid, String access) {
        Session s = access == null ? null : sessions.get(access);
        if (s == null || s.revoked || !s.nid.equals(nid) || Instant.now(clock).isAfter(s.accessUntil)) return null;
        return s;
    }

    /** Unsets the customer's signing keys: every session ends and logging in is refused. */
    public void unsetKeys(String nid) {
        customer(nid).keysActive = false;
        for (Session s : sessions.values()) if (s.nid.equals(nid)) s.revoked = true;
    }

    // ---- money ----
    public long usedToday(String depositNumber, String limitClass) {
        LocalDate today = LocalDate.now(clock);
        long used = 0;
        for (Transfer t : transfers) {
            if (depositNumber.equals(t.source) || cardDeposit(t.source).equals(depositNumber)) {
                if ("SUCCESS".equals(t.status) && t.time.toLocalDate().equals(today) && limitClass.equals(limitClass(t.kind))) used += t.amount;
            }
        }
        return used;
    }

    private String cardDeposit(String pan) {
        Card c = pan == null ? null : cards.get(pan);
        return c == null ? "" : c.depositNumber;
    }

    static String limitClass(String kind) {
        switch (kind) {
            case "card": return "card";
            case "internal": return "internal";
            case "paya": case "satna": return "external";
            default: return "other";
        }
    }

    public long remainingToday(String depositNumber, String limitClass) {
        return Math.max(0, dailyLimits.getOrDefault(limitClass, Long.MAX_VALUE) - usedToday(depositNumber, limitClass));
    }

    /**
     * Moves money out of {@code from} (and into {@code to} when it is ours), after the balance and
     * daily-limit checks, and records the transfer. {@code source} is what the history shows (a pan for cards).
     */
    public Transfer move(String nid, Deposit from, String source, Deposit to, String destination, long amount, String kind, String title, String description) {
        if (amount <= 0) throw new Refused(400, "مبلغ نامعتبر است");
        if (from.closed) throw new Refused(409, "حساب مبدا بسته شده است");
        if (to != null && to.closed) throw new Refused(409, "حساب مقصد بسته شده است");
        if (to == from) throw new Refused(400, "حساب مبدا و مقصد یکسان است");
        if (from.balance < amount) throw new Refused(409, "موجودی کافی نیست");
        String lc = limitClass(kind);
        if (amount > remainingToday(from.number, lc)) throw new Refused(409, "مبلغ از سقف انتقال روزانه بیشتر است");
        from.balance -= amount;
        if (to != null) to.balance += amount;
        Transfer t = new Transfer();
        t.id = nextId();
        t.trackId = trackId();
        t.nid = nid; t.kind = kind; t.title = title; t.description = description;
        t.source = source; t.destination = destination; t.amount = amount; t.time = now();
        transfers.add(t);
        notify(from.ownerNid, "برداشت از حساب " + from.number, title + " به مبلغ " + Json.money(amount) + " ریال");
        if (to != null) notify(to.ownerNid, "واریز به حساب " + to.number, title + " به مبلغ " + Json.money(amount) + " ریال");
        return t;
    }

    /** Card to card: the card's data and second PIN (static, or the OTP issued for the card) are checked first. */
    public Transfer cardTransfer(String nid, String pan, String destPan, long amount, String cvv2, String expDate, String pin, String description) {
        Card src = ownCard(nid, pan);
        if (!"OK".equals(src.status)) throw new Refused(409, "کارت مبدا فعال نیست");
        if (cvv2 == null || !cvv2.equals(src.cvv2)) throw new Refused(403, "کد CVV2 نادرست است");
        if (expDate == null || !expDate.equals(src.expDate)) throw new Refused(403, "تاریخ انقضای کارت نادرست است");
        if (pin == null || !pin.equals(src.pin2)) checkOtp(nid, "card:" + pan, pin);
        if (amount < cardMinAmount || amount > cardMaxAmount) throw new Refused(400, "مبلغ خارج از محدوده مجاز است");
        if (pan.equals(destPan)) throw new Refused(400, "کارت مبدا و مقصد یکسان است");
        bankOfCard(destPan);
        Card dest = cards.get(destPan);
        if (dest != null && !"OK".equals(dest.status)) throw new Refused(409, "کارت مقصد فعال نیست");
        Deposit to = dest == null ? null : deposits.get(dest.depositNumber);
        return move(nid, deposits.get(src.depositNumber), pan, to, destPan, amount, "card", "انتقال کارت به کارت", description);
    }

    public Bill bill(String billId, String payId) {
        // ids are numbers: a bill's barcode carries them padded with zeros to 13 digits
        Bill b = billId == null ? null : bills.get(billId.trim().replaceFirst("^0+", ""));
        if (b == null) throw new Refused(404, "شناسه قبض نامعتبر است");
        if (payId != null && !payId.isBlank() && !b.payId.equals(payId.trim().replaceFirst("^0+", ""))) throw new Refused(400, "شناسه پرداخت با قبض همخوانی ندارد");
        return b;
    }

    public Transfer payBill(String nid, Deposit from, String billId, String payId) {
        Bill b = bill(billId, payId);
        if (b.paid) throw new Refused(409, "این قبض قبلا پرداخت شده است");
        Transfer t = move(nid, from, from.number, null, b.billId, b.amount, "bill", "پرداخت قبض " + b.faType, payId);
        b.paid = true;
        b.paidTrackId = t.trackId;
        return t;
    }

    public Loan loan(String nid, String number) {
        customer(nid);
        Loan l = number == null ? null : loans.get(number.trim());
        if (l == null) throw new Refused(404, "تسهیلات با این شماره یافت نشد");
        return l;
    }

    /** Pays toward a loan (anyone may pay anyone's loan); amount 0 means one instalment. */
    public Transfer payLoan(String nid, Deposit from, String number, long amount) {
        Loan l = loan(nid, number);
        if (l.remain == 0) throw new Refused(409, "این تسهیلات تسویه شده است");
        long pay = amount > 0 ? amount : Math.min(l.instalment, l.remain);
        if (pay > l.remain) throw new Refused(400, "مبلغ از مانده بدهی بیشتر است");
        Transfer t = move(nid, from, from.number, null, l.number, pay, "loan", "پرداخت قسط تسهیلات " + l.number, null);
        l.remain -= pay;
        l.paidInstalments = (int) Math.min(l.instalments, (l.amount - l.remain) / Math.max(1, l.instalment));
        return t;
    }

    // ---- payment requests ----
    public PaymentRequest request(String nid, String deposit, String id) {
        ownDeposit(nid, deposit);
        PaymentRequest r = requests.get(id);
        if (r == null || !r.depositNumber.equals(deposit)) throw new Refused(404, "درخواست پرداخت یافت نشد");
        return r;
    }

    public PaymentRequest createRequest(String nid, String deposit, String name, String description, List<Destination> dests) {
        ownDeposit(nid, deposit);
        if (dests.isEmpty()) throw new Refused(400, "درخواست پرداخت مقصد ندارد");
        for (Destination d : dests) if (d.amount <= 0) throw new Refused(400, "مبلغ مقصد نامعتبر است");
        PaymentRequest r = new PaymentRequest();
        r.id = String.valueOf(nextId());
        r.depositNumber = deposit;
        r.creatorNid = nid;
        r.name = name;
        r.description = description;
        r.created = r.updated = now();
        r.destinations.addAll(dests);
        requests.put(r.id, r);
        history(nid, r, "create", null);
        return r;
    }

    /** Records an action (create, sign, unsign, pay, archive) or a comment on the request. */
    public RequestHistory history(String nid, PaymentRequest r, String action, String description) {
        RequestHistory h = new RequestHistory(String.valueOf(nextId()), nid, action, description, now());
        r.histories.add(h);
        return h;
    }

    /** Checks the summary the app shows (count and total) against the request, so a stale screen can't act. */
    static void checkSummary(PaymentRequest r, int count, long amount) {
        if (count != r.destinations.size() || amount != r.total()) throw new Refused(409, "اطلاعات درخواست تغییر کرده است؛ دوباره بارگذاری کنید");
    }

    public void sign(String nid, PaymentRequest r) {
        Deposit d = deposits.get(r.depositNumber);
        if (!d.signers.contains(nid)) throw new Refused(403, "شما امضاکننده این حساب نیستید");
        if (!Set.of("created", "pending").contains(r.status)) throw new Refused(409, "این درخواست قابل امضا نیست");
        if (r.signs.containsKey(nid)) throw new Refused(409, "این درخواست را قبلا امضا کرده‌اید");
        r.signs.put(nid, now());
        r.status = r.signs.keySet().containsAll(d.signers) ? "signed" : "pending";
        r.updated = now();
        history(nid, r, "sign", null);
    }

    public void unsign(String nid, PaymentRequest r) {
        if (!Set.of("pending", "signed").contains(r.status) || r.signs.remove(nid) == null) throw new Refused(409, "امضای شما روی این درخواست نیست");
        r.status = r.signs.isEmpty() ? "created" : "pending";
        r.updated = now();
        history(nid, r, "unsign", null);
    }

    /** Pays a fully signed request with the OTP issued for its deposit; each destination succeeds or fails alone. */
    public void pay(String nid, PaymentRequest r, String otp) {
        if (!"signed".equals(r.status)) throw new Refused(409, "درخواست هنوز امضای کامل ندارد");
        Deposit from = ownDeposit(nid, r.depositNumber);
        checkOtp(nid, "deposit:" + r.depositNumber, otp);
        if (from.balance < r.total()) throw new Refused(409, "موجودی کافی نیست");
        r.status = "inprogress";
        int ok = 0;
        for (Destination d : r.destinations) {
            try {
                Transfer t;
                switch (d.type) {
                    case "bill":
                        if (bill(d.number, d.payId).amount != d.amount) throw new Refused(400, "مبلغ با مبلغ قبض یکسان نیست");
                        t = payBill(nid, from, d.number, d.payId);
                        break;
                    case "loan": t = payLoan(nid, from, d.number, d.amount); break;
                    case "internal": {
                        Deposit to = findDeposit(d.number);
                        if (to == null) throw new Refused(404, "حساب مقصد یافت نشد");
                        t = move(nid, from, from.number, to, to.number, d.amount, "internal", "انتقال داخلی", d.description);
                        break;
                    }
                    case "paya": case "satna":
                        if (d.number == null || !d.number.startsWith("IR") || d.number.length() != 26) throw new Refused(400, "شماره شبا نامعتبر است");
                        t = move(nid, from, from.number, findDeposit(d.number), d.number, d.amount, d.type, "انتقال " + d.type, d.description);
                        break;
                    default: throw new Refused(400, "نوع انتقال پشتیبانی نمی‌شود");
                }
                d.state = "success";
                d.refCode = t.trackId;
                d.paid = t.time;
                ok++;
            } catch (Refused e) {
                d.state = "failure";
                d.failure = e.getMessage();
            }
        }
        r.status = "done";
        r.doneStatus = ok == r.destinations.size() ? "success" : ok == 0 ? "failed" : "partial";
        r.updated = now();
        r.receipt = java.util.UUID.randomUUID().toString();
        history(nid, r, "pay", null);
    }

    public void archive(String nid, PaymentRequest r) {
        if (!"done".equals(r.status)) throw new Refused(409, "فقط درخواست‌های انجام شده بایگانی می‌شوند");
        r.status = "archived";
        r.updated = now();
        history(nid, r, "archive", null);
    }

    public void delete(String nid, PaymentRequest r) {
        if (!Set.of("created", "pending", "signed").contains(r.status)) throw new Refused(409, "این درخواست قابل حذف نیست");
        if (!r.creatorNid.equals(nid)) throw new Refused(403, "فقط ایجادکننده می‌تواند درخواست را حذف کند");
        requests.remove(r.id);
    }

    // ---- cheques ----
    public Cheque cheque(String sayadId) {
        Cheque c = sayadId == null ? null : cheques.get(sayadId.trim());
        if (c == null) throw new Refused(404, "چکی با این شناسه صیادی ثبت نشده است");
        return c;
    }

    /** A cheque the customer drew or holds. */
    public Cheque chequeOf(String nid, String sayadId) {
        Cheque c = cheque(sayadId);
        if (!c.drawerNid.equals(nid) && !c.holders.contains(nid)) throw new Refused(403, "شما صادرکننده یا گیرنده این چک نیستید");
        return c;
    }

    public ChequeBook bookOfSheet(String sayadId) {
        for (ChequeBook b : chequeBooks) if (b.sheets.contains(sayadId)) return b;
        return null;
    }

    /** Issues (registers) a sheet of the customer's chequebook to the receivers. */
    public Cheque issueCheque(String nid, String deposit, String sayadId, long amount, String dueDate, List<String> receivers, String description, String reason) {
        Deposit d = ownDeposit(nid, deposit);
        ChequeBook b = bookOfSheet(sayadId);
        if (b == null || !b.depositNumber.equals(d.number)) throw new Refused(404, "برگه چک متعلق به این حساب نیست");
        if (cheques.containsKey(sayadId)) throw new Refused(409, "این برگه چک قبلا ثبت شده است");
        if ("digital".equals(b.media) && !customer(nid).chakadActive) throw new Refused(403, "چکاد برای شما فعال نیست");
        if (amount <= 0) throw new Refused(400, "مبلغ چک نامعتبر است");
        if (receivers.isEmpty()) throw new Refused(400, "گیرنده چک مشخص نیست");
        for (String r : receivers) customer(r);
        if (receivers.contains(nid)) throw new Refused(400, "صادرکننده نمی‌تواند گیرنده باشد");
        Cheque c = new Cheque();
        c.sayadId = sayadId;
        c.serialNo = sayadId.substring(sayadId.length() - 6);
        c.seriesNo = String.valueOf(b.id);
        c.drawerNid = nid;
        c.depositNumber = d.number;
        c.iban = d.iban;
        c.amount = amount;
        c.dueDate = dueDate;
        c.description = description;
        c.reason = reason;
        c.media = b.media;
        c.holders.addAll(receivers);
        c.history.add(now() + " issued by " + nid + " to " + receivers);
        cheques.put(sayadId, c);
        for (String r : receivers) notify(r, "چک جدید", "چک " + sayadId + " به مبلغ " + Json.money(amount) + " ریال برای شما ثبت شد");
        return c;
    }

    public void acceptCheque(String nid, String sayadId, boolean accept, String note) {
        Cheque c = cheque(sayadId);
        if (!c.holders.contains(nid)) throw new Refused(403, "شما گیرنده این چک نیستید");
        if (!"issued".equals(c.state)) throw new Refused(409, "این چک در انتظار تایید نیست");
        c.state = accept ? "accepted" : "rejected";
        c.history.add(now() + " " + c.state + " by " + nid + (note == null ? "" : ": " + note));
    }

    public void transferCheque(String nid, String sayadId, List<String> receivers, String description) {
        Cheque c = cheque(sayadId);
        if (!c.holders.contains(nid)) throw new Refused(403, "شما دارنده این چک نیستید");
        if (!"accepted".equals(c.state)) throw new Refused(409, "چک پیش از انتقال باید تایید شود");
        if (c.locked) throw new Refused(409, "چک برای وصول قفل شده است");
        if (receivers.isEmpty()) throw new Refused(400, "گیرنده جدید مشخص نیست");
        for (String r : receivers) customer(r);
        c.holders.clear();
        c.holders.addAll(receivers);
        c.state = "issued";
        c.history.add(now() + " transferred by " + nid + " to " + receivers + (description == null ? "" : ": " + description));
    }

    public void lockCheque(String nid, String sayadId, boolean lock) {
        Cheque c = cheque(sayadId);
        if (!c.holders.contains(nid)) throw new Refused(403, "شما دارنده این چک نیستید");
        if (!"accepted".equals(c.state)) throw new Refused(409, "چک تایید نشده است");
        if (c.locked == lock) throw new Refused(409, lock ? "چک قبلا قفل شده است" : "چک قفل نیست");
        c.locked = lock;
        c.history.add(now() + (lock ? " locked" : " unlocked") + " by " + nid);
    }

    public void revokeCheque(String nid, String sayadId) {
        Cheque c = cheque(sayadId);
        if (!c.drawerNid.equals(nid)) throw new Refused(403, "فقط صادرکننده می‌تواند چک را ابطال کند");
        if (!Set.of("issued", "rejected").contains(c.state)) throw new Refused(409, "چک تایید شده قابل ابطال نیست");
        c.state = "revoked";
        c.history.add(now() + " revoked by " + nid);
    }

    public ChequebookRequest requestChequebook(String nid, String deposit, int sheetCount) {
        Deposit d = ownDeposit(nid, deposit);
        if (!d.type.startsWith("current") || d.type.equals("current-without-cheque")) throw new Refused(409, "برای این نوع حساب دسته چک صادر نمی‌شود");
        if (!Set.of(10, 25, 50).contains(sheetCount)) throw new Refused(400, "تعداد برگ دسته چک نامعتبر است");
        for (ChequebookRequest r : chequebookRequests) {
            if (r.depositNumber.equals(deposit) && "applied".equals(r.status)) throw new Refused(409, "درخواست دسته چک در جریان دارید");
        }
        ChequebookRequest r = new ChequebookRequest();
        r.id = (int) nextId();
        r.trackId = trackId();
        r.depositNumber = deposit;
        r.ownerNid = nid;
        r.sheetCount = sheetCount;
        // yyyyMMddHHmm (Jalali), as the app reads it (AppUtils.splitDateTime)
        r.requestDate = r.lastUpdate = Json.jalali(now()).replaceAll("[/ :]", "");
        chequebookRequests.add(r);
        return r;
    }

}

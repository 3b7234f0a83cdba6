// Stand-in for the bank's REST server: the seed data, described in this one place so tests can refer to it.
package kilid.stub;

import java.util.List;
import java.util.Map;

/**
 * One registered customer (NID) with four deposits, three cards, a loan, two chequebooks, a card
 * favourite and a deposit favourite; a second customer (OTHER_NID, not registered in the app) to send
 * money and cheques to; a card of another bank; two unpaid bills. Numbers carry valid check digits
 * (national ids, Luhn card numbers, mod-97 IBANs, bill and payment ids).
 */
public final class Seed {
    private Seed() {}

    public static final String BANK_CODE = "016", BANK_BIN = "603770", OTHER_BANK_CODE = "055", OTHER_BANK_BIN = "627412";

    public static final String NID = nationalId("001234567"), MOBILE = "09121234567", CIF = "1000001";
    public static final String FIRST_NAME = "سارا", LAST_NAME = "محمدی";
    public static final String OTHER_NID = nationalId("002345678"), OTHER_MOBILE = "09351234567";

    /** The customer's deposits: current (with chequebooks), short-term saving, long-term, and a joint one that both customers sign. */
    public static final String DEPOSIT_CURRENT = "0101234567001", DEPOSIT_SAVING = "0101234567002",
            DEPOSIT_LONG = "0101234567003", DEPOSIT_JOINT = "0101234567004", OTHER_DEPOSIT = "0107654321001";
    public static final long CURRENT_BALANCE = 50_000_000, SAVING_BALANCE = 120_000_000, LONG_BALANCE = 300_000_000,
            JOINT_BALANCE = 80_000_000, OTHER_BALANCE = 10_000_000;

    /** Cards: on the current deposit, on the saving deposit, an expired one; the other customer's; another bank's. */
    public static final String CARD = luhn(BANK_BIN + "000000001"), CARD_SAVING = luhn(BANK_BIN + "000000002"),
            CARD_EXPIRED = luhn(BANK_BIN + "000000003"), OTHER_CARD = luhn(BANK_BIN + "000000101"),
            EXTERNAL_CARD = luhn(OTHER_BANK_BIN + "123456789");
    public static final String EXTERNAL_CARD_HOLDER = "مریم کریمی";
    /** A new card of the customer, issued on the current deposit and not yet activated. */
    public static final String CARD_INACTIVE = luhn(BANK_BIN + "000000004");
    public static final String CARD_CVV2 = "1234", CARD_EXP = "0512";

    public static final String LOAN = "1405001234";

    /** A document both customers must sign (the joint deposit's contract). */
    public static final String DOCUMENT = "7f1c2d3e-0000-4000-8000-000000000001";
    public static final long LOAN_AMOUNT = 200_000_000, LOAN_REMAIN = 150_000_000, LOAN_INSTALMENT = 5_000_000;

    /** Bills: water (250,000 rials) and electricity (1,230,000 rials). */
    public static final String WATER_BILL = billId("123456781"), ELECTRICITY_BILL = billId("987654322");
    public static final String WATER_PAY = payId(WATER_BILL, "250" + "4" + "01"), ELECTRICITY_PAY = payId(ELECTRICITY_BILL, "1230" + "4" + "02");

    /** Chequebooks of the current deposit: a Chakad (digital) one and a paper (Pichak) one; the other customer's paper book. */
    public static final int CHAKAD_BOOK = 1, PAPER_BOOK = 2, OTHER_BOOK = 3;
    /** A cheque the other customer drew to this customer, waiting for acceptance. */
    public static final String RECEIVED_CHEQUE = sheet(OTHER_BOOK, 1);
    public static final long RECEIVED_CHEQUE_AMOUNT = 15_000_000;

    public static final List<String> HELP_PAGES = List.of("bill/create.html", "pichak/accept.html", "pichak/giveback.html",
            "pichak/index.html", "pichak/inquiry.html", "pichak/inquiryCheque.html", "pichak/inquiryDynamic.html",
            "pichak/issue.html", "pichak/transfer.html", "request/cartable.html", "request/ceremony.html",
            "request/create.html", "request/deposit.html", "request/details.html", "request/setting.html", "request/transfer-type.html",
            "request/vitrin.html");

    public static final Map<String, String> CHEQUE_REASONS = Map.of("POSA", "پرداخت قسط", "GOOD", "خرید کالا", "SERV", "خرید خدمات", "LOAN", "قرض‌الحسنه");
    public static final Map<String, String> CLOSE_REASONS = Map.of("1", "عدم نیاز به حساب", "2", "انتقال به بانک دیگر", "3", "سایر");
    public static final Map<String, String> TRANSFER_REASONS = Map.of("DRPA", "واریز حقوق", "GPAC", "امور خیریه", "IVPA", "سرمایه‌گذاری", "TRPA", "امور روزمره");
    public static final Map<String, String> STATES = Map.of("23", "تهران", "10", "اصفهان", "11", "فارس");
    public static final Map<String, List<String>> CITIES = Map.of("23", List.of("تهران", "شمیرانات"), "10", List.of("اصفهان", "کاشان"), "11", List.of("شیراز"));
    public static final Map<String, String> JOBS = Map.of("101", "کارمند", "102", "آزاد", "103", "بازنشسته");

    public static BankState create() {
        BankState s = new BankState();
        apply(s);
        return s;
    }

    public static void apply(BankState s) {
        s.banks.put(BANK_BIN, new String[] {BANK_CODE, "بانک نمونه", "#0D47A1"});
        s.banks.put(OTHER_BANK_BIN, new String[] {OTHER_BANK_CODE, "بانک همسایه", "#2E7D32"});
        s.dailyLimits.put("internal", 1_000_000_000L);
        s.dailyLimits.put("external", 500_000_000L);
        s.dailyLimits.put("card", 100_000_000L);
        s.maxWithoutDocs.put("internal", 20_000_000L);
        s.maxWithoutDocs.put("external", 20_000_000L);
        s.minBuild = 100;
        s.maxBuild = 109;
        s.minVersion = "1.3.0";
        s.maxVersion = "1.3.33";
        s.versionChanges.add("بهبود کارایی");
        s.apk = "PK\u0003\u0004 kilid 1.3.40".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        s.activationByCard = true;
        s.activationByVideo = true;
        s.addCertificate("1");
        s.addCertificate("2");
        for (String page : HELP_PAGES) {
            s.helpPages.put(page, "<!DOCTYPE html><html lang=\"fa\" dir=\"rtl\"><head><meta charset=\"utf-8\"><title>راهنما</title></head>"
                    + "<body><h1>راهنما</h1><p>" + page + "</p></body></html>");
        }

        customer(s, NID, FIRST_NAME, LAST_NAME, MOBILE, CIF);
        BankState.Customer other = customer(s, OTHER_NID, "علی", "رضایی", OTHER_MOBILE, "1000002");
        other.keysActive = false;

        deposit(s, DEPOSIT_CURRENT, NID, "current", "حساب جاری", CURRENT_BALANCE);
        deposit(s, DEPOSIT_SAVING, NID, "saving-short-term", "کوتاه مدت", SAVING_BALANCE);
        deposit(s, DEPOSIT_LONG, NID, "saving-long-term", "بلند مدت", LONG_BALANCE);
        deposit(s, DEPOSIT_JOINT, NID, "current-individual", "حساب مشترک", JOINT_BALANCE).signers.add(OTHER_NID);
        deposit(s, OTHER_DEPOSIT, OTHER_NID, "current-individual", "حساب جاری", OTHER_BALANCE);

        card(s, CARD, DEPOSIT_CURRENT, NID, "OK");
        card(s, CARD_SAVING, DEPOSIT_SAVING, NID, "OK");
        card(s, CARD_EXPIRED, DEPOSIT_SAVING, NID, "EXPIRED").expDate = "0212";
        card(s, CARD_INACTIVE, DEPOSIT_CURRENT, NID, "INACTIVE");
        card(s, OTHER_CARD, OTHER_DEPOSIT, OTHER_NID, "OK");
        s.shetabHolders.put(EXTERNAL_CARD, EXTERNAL_CARD_HOLDER);

        s.cardFavorites.add(new BankState.CardFavorite((int) s.nextId(), NID, OTHER_CARD, other.name()));
        s.depositFavorites.add(new BankState.DepositFavorite(NID, OTHER_DEPOSIT, other.name(), "deposit"));
        document(s, DOCUMENT, "قرارداد افتتاح حساب مشترک", "امضای قرارداد حساب " + DEPOSIT_JOINT, NID, OTHER_NID);

        bill(s, WATER_BILL, WATER_PAY, "water", "آب");
        bill(s, ELECTRICITY_BILL, ELECTRICITY_PAY, "electricity", "برق");

        BankState.Loan loan = new BankState.Loan();
        loan.number = LOAN;
        loan.name = "تسهیلات خرید کالا";
        loan.ownerNid = NID;
        loan.amount = LOAN_AMOUNT;
        loan.remain = LOAN_REMAIN;
        loan.instalment = LOAN_INSTALMENT;
        loan.instalments = 40;
        loan.paidInstalments = 10;
        s.loans.put(LOAN, loan);
        deposit(s, LOAN, NID, "loan", loan.name, 0); // the loan among the customer's accounts

        book(s, CHAKAD_BOOK, DEPOSIT_CURRENT, NID, "digital");
        book(s, PAPER_BOOK, DEPOSIT_CURRENT, NID, "paper");
        book(s, OTHER_BOOK, OTHER_DEPOSIT, OTHER_NID, "paper");
        s.issueCheque(OTHER_NID, OTHER_DEPOSIT, RECEIVED_CHEQUE, RECEIVED_CHEQUE_AMOUNT, "1404/12/15", List.of(NID), "بابت خرید", "GOOD");

        s.notify(NID, "خوش آمدید", "به همراه بانک خوش آمدید.");
    }

    static BankState.Customer customer(BankState s, String nid, String first, String last, String mobile, String cif) {
        BankState.Customer c = new BankState.Customer();
        c.nid = nid;
        c.firstName = first;
        c.lastName = last;
        c.mobile = mobile;
        c.cif = cif;
        c.shahab = "1000" + nid + "00";
        s.customers.put(nid, c);
        return c;
    }

    static BankState.Deposit deposit(BankState s, String number, String owner, String type, String name, long balance) {
        BankState.Deposit d = new BankState.Deposit();
        d.number = number;
        d.iban = iban(BANK_CODE, number);
        d.ownerNid = owner;
        d.type = type;
        d.name = name;
        d.balance = balance;
        d.color = "#1565C0";
        d.signers.add(owner);
        s.deposits.put(number, d);
        return d;
    }

    static BankState.Card card(BankState s, String pan, String deposit, String owner, String status) {
        BankState.Card c = new BankState.Card(pan, deposit, owner, CARD_CVV2, CARD_EXP, status);
        s.cards.put(pan, c);
        return c;
    }

    static void document(BankState s, String uuid, String title, String description, String... signers) {
        BankState.Document d = new BankState.Document();
        d.id = s.documents.size() + 1;
        d.uuid = uuid;
        d.creator = "بانک";
        d.title = title;
        d.description = description;
        d.form = "<p>" + description + "</p>";
        d.created = s.now().atZone(Json.TEHRAN).toInstant().toEpochMilli();
        d.expires = d.created + 30L * 24 * 3600 * 1000;
        d.signers.addAll(List.of(signers));
        s.documents.put(uuid, d);
    }

    static void bill(BankState s, String billId, String payId, String type, String faType) {
        BankState.Bill b = new BankState.Bill();
        b.billId = billId;
        b.payId = payId;
        b.type = type;
        b.faType = faType;
        b.amount = Long.parseLong(payId.substring(0, payId.length() - 5)) * 1000;
        s.bills.put(billId, b);
    }

    static void book(BankState s, int id, String deposit, String owner, String media) {
        BankState.ChequeBook b = new BankState.ChequeBook();
        b.id = id;
        b.depositNumber = deposit;
        b.ownerNid = owner;
        b.media = media;
        for (int i = 1; i <= 10; i++) b.sheets.add(sheet(id, i));
        s.chequeBooks.add(b);
    }

    /** The 16-digit Sayad id of sheet i of book id. */
    public static String sheet(int book, int i) {
        return String.format("1404%06d%06d", book, i);
    }

    // ---- check digits ----
    /** 9 digits + the national-id check digit. */
    public static String nationalId(String nine) {
        int sum = 0;
        for (int i = 0; i < 9; i++) sum += (nine.charAt(i) - '0') * (10 - i);
        int r = sum % 11;
        return nine + (r < 2 ? r : 11 - r);
    }

    /** 15 digits + the Luhn check digit. */
    public static String luhn(String fifteen) {
        int sum = 0;
        for (int i = 0; i < 15; i++) {
            int d = fifteen.charAt(14 - i) - '0';
            if (i % 2 == 0) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return fifteen + (10 - sum % 10) % 10;
    }

    /** IR + mod-97 check + bank code + "0" + account padded to 18 digits. */
    public static String iban(String bankCode, String account) {
        String bban = bankCode + "0" + String.format("%18s", account).replace(' ', '0');
        int r = new java.math.BigInteger(bban + "1827" + "00").mod(java.math.BigInteger.valueOf(97)).intValue();
        return String.format("IR%02d%s", 98 - r, bban);
    }

    /** The bill-payment check digit: weights 2..7 from the right, mod 11. */
    static int mod11(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) sum += (digits.charAt(digits.length() - 1 - i) - '0') * (2 + i % 6);
        int r = sum % 11;
        return r < 2 ? 0 : 11 - r;
    }

    /** Company code, then the service type digit; plus the check digit. */
    static String billId(String body) {
        return body + mod11(body);
    }

    /** Amount in thousands + year digit + period (2 digits); plus two check digits. */
    static String payId(String billId, String body) {
        String first = body + mod11(body);
        return first + mod11(billId + first);
    }
}

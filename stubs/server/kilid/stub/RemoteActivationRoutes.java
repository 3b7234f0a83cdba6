// Stand-in for the bank's remote activation server (the @Url calls of unnamed/ApiService.kt that
// the remote activation steps make: activateWithCard, inquireCivil, uploadRegisterStep, under
// Configs.remoteActivationAddress = {this server}/remote-activation), for KilidService's
// getRegisterStep and validateRemoteActivation, and for activation by the SMS the customer sends.
package kilid.stub;

import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import kilid.stub.BankServer.Part;
import kilid.stub.BankServer.Req;
import kilid.stub.BankState.Card;
import kilid.stub.BankState.Device;
import kilid.stub.BankState.Refused;

import static kilid.stub.Json.obj;
import static kilid.stub.Json.str;

/**
 * A device whose key is not active may be activated without a visit: the customer proves the bank
 * card (with the card's SMS code), the civil registry confirms the birth date and the serial of
 * the national card, and a video of the customer reading a challenge is sent. The registration is
 * then "registered" and waits for the bank's operator, who accepts it (the key becomes active) or
 * rejects it with a reason.
 */
final class RemoteActivationRoutes {
    /** Path of the remote activation server on this stand-in. */
    static final String PATH = "remote-activation";

    /** One customer's remote activation. */
    static final class Registration {
        boolean card, idCard, video;
        /** null (not started), registered, accepted, rejected. */
        String state, code, createdDate, lastUpdate, fault;
        byte[] videoData;
    }

    /** The civil registry's stand-in: national id -> {birth date yyyyMMdd (solar), national card serial}. */
    static final Map<String, String[]> CIVIL_REGISTRY = new HashMap<>();

    static {
        CIVIL_REGISTRY.put(Seed.NID, new String[]{"13700615", "1A23456789"});
        CIVIL_REGISTRY.put(Seed.OTHER_NID, new String[]{"13651120", "2B34567890"});
    }

    private final BankState s;
    /** By national id. */
    final Map<String, Registration> registrations = new HashMap<>();
    /** Texts that reached the bank's activation number: "nid|text". */
    final java.util.Set<String> smsInbox = new java.util.HashSet<>();

    private RemoteActivationRoutes(BankState s) {
        this.s = s;
    }

    /** The remote activation address the configs give: this server as the app reached it. */
    static String address(Req r) {
        String host = r.header("host");
        return host == null ? null : "http://" + host + "/" + PATH;
    }

    static void register(BankServer server) {
        RemoteActivationRoutes a = new RemoteActivationRoutes(server.state);
        server.addOpen("POST", "{nid}/activation/remote/validation", r -> a.validation(r.nid()));
        server.addOpen("POST", "{nid}/activation/sms/confirm", r -> a.activateBySms(r.nid(), r.json()));
        server.addOpen("GET", PATH + "/{nid}/registration/step", r -> a.json(a.registration(r.nid(), r.q("trackingCode"))));
        server.addOpen("POST", PATH + "/{nid}/registration/card", r -> a.card(r.nid(), r.json()));
        server.addOpen("POST", PATH + "/{nid}/registration/civil", r -> a.civil(r.nid(), r.q("trackingCode"), r.json()));
        server.addOpen("POST", PATH + "/{nid}/registration/video", r -> a.video(r));
        // The bank's operator deciding a registered remote activation (the test's view of the back office).
        server.addOpen("POST", "_stub/remote-activation/{nid}", r -> a.decide(r.nid(), r.json()));
        // The customer's phone texting the activation number ({"text": the tracking code}).
        server.addOpen("POST", "_stub/sms-in/{nid}", r -> {
            a.smsInbox.add(r.nid() + "|" + String.valueOf(str(r.json(), "text")).trim());
            return null;
        });
    }

    private Device device(String nid, String trackingCode) {
        Device d = s.devices.get(nid);
        if (d == null) throw new Refused(404, "دستگاهی برای این کد ملی ثبت نشده است");
        if (trackingCode == null || !d.trackingCode.equals(trackingCode.trim())) throw new Refused(403, "کد پیگیری نادرست است");
        return d;
    }

    private Registration registration(String nid, String trackingCode) {
        s.customer(nid);
        device(nid, trackingCode);
        return registrations.computeIfAbsent(nid, k -> new Registration());
    }

    private Registration open(String nid, String trackingCode) {
        Registration g = registration(nid, trackingCode);
        if (g.state != null && !"rejected".equals(g.state)) throw new Refused(409, "درخواست فعال‌سازی غیرحضوری قبلا ثبت شده است");
        if ("rejected".equals(g.state)) {
            // A rejected registration starts again from the first step.
            registrations.put(nid, g = new Registration());
        }
        return g;
    }

    private JsonObject json(Registration g) {
        return obj("card", g.card, "idCard", g.idCard, "video", g.video, "state", g.state, "code", g.code,
                "created_date", g.createdDate, "lastUpdate", g.lastUpdate, "fault", g.fault,
                "livenessChallenge", "من با ضبط این ویدئو درخواست فعال‌سازی کلید امضای خود را تایید می‌کنم", "videoTime", 15);
    }

    /** Remote activation is offered to a customer whose device is registered and whose key is not active. */
    private JsonObject validation(String nid) {
        BankState.Customer c = s.customer(nid);
        if (s.devices.get(nid) == null) return obj("remoteActivation", false, "message", "ابتدا این دستگاه را ثبت کنید");
        if (c.keysActive) return obj("remoteActivation", false, "message", "کلید امضای شما فعال است");
        return obj("remoteActivation", true, "message", null);
    }

    private JsonObject card(String nid, JsonObject body) {
        Registration g = open(nid, str(body, "activationCode"));
        Card card = s.ownCard(nid, str(body, "pan"));
        if (!card.cvv2.equals(str(body, "cvv2")) || !card.expDate.equals(str(body, "expDate"))) {
            throw new Refused(403, "اطلاعات کارت نادرست است");
        }
        if (!"OK".equals(card.status)) throw new Refused(403, "کارت فعال نیست");
        s.checkOtp(nid, "card:" + card.pan, str(body, "pin"));
        g.card = true;
        return json(g);
    }

    private JsonObject civil(String nid, String trackingCode, JsonObject body) {
        Registration g = open(nid, trackingCode);
        if (!g.card) throw new Refused(409, "ابتدا اطلاعات کارت را ثبت کنید");
        String[] person = CIVIL_REGISTRY.get(nid);
        String birth = str(body, "birthdate"), serial = str(body, "serial");
        if (person == null || birth == null || serial == null
                || !person[0].equals(birth.replace("/", "")) || !person[1].equalsIgnoreCase(serial.trim())) {
            throw new Refused(403, "اطلاعات ثبت احوال با اطلاعات وارد شده مطابقت ندارد");
        }
        g.idCard = true;
        return json(g);
    }

    private JsonObject video(Req r) {
        Part data = r.part("data"), file = r.part("file");
        JsonObject meta = data == null ? new JsonObject() : Json.parse(data.text());
        Registration g = open(r.nid(), str(meta, "trackingCode"));
        if (!g.card || !g.idCard) throw new Refused(409, "ابتدا مراحل قبلی را کامل کنید");
        if (file == null || file.data.length == 0) throw new Refused(400, "ویدئو ارسال نشده است");
        g.videoData = file.data;
        g.video = true;
        g.state = "registered";
        g.code = String.format("%08d", Math.floorMod(Crypto.RANDOM.nextInt(), 100_000_000));
        g.createdDate = g.lastUpdate = Json.jalali(s.now());
        g.fault = null;
        return json(g);
    }

    /** {"accept": true} activates the key; {"accept": false, "reason": "..."} rejects the registration. */
    private JsonObject decide(String nid, JsonObject body) {
        Registration g = registrations.get(nid);
        if (g == null || !"registered".equals(g.state)) throw new Refused(409, "درخواستی برای بررسی نیست");
        g.lastUpdate = Json.jalali(s.now());
        if (body.has("accept") && body.get("accept").getAsBoolean()) {
            g.state = "accepted";
            s.customer(nid).keysActive = true;
            s.devices.get(nid).activationRequested = false;
            s.notify(nid, "فعال‌سازی غیرحضوری", "درخواست شما پذیرفته و کلید امضای دستگاه شما فعال شد");
        } else {
            g.state = "rejected";
            g.fault = str(body, "reason");
            s.notify(nid, "فعال‌سازی غیرحضوری", "درخواست شما رد شد");
        }
        return json(g);
    }

    /**
     * The customer has texted the tracking code to the bank's activation number: the bank matches
     * it with the device and activates the key.
     */
    private JsonObject activateBySms(String nid, JsonObject body) {
        BankState.Customer c = s.customer(nid);
        if (!nid.equals(str(body, "nid"))) throw new Refused(400, "کد ملی نادرست است");
        Device d = device(nid, str(body, "trackingCode"));
        if (!smsInbox.remove(nid + "|" + d.trackingCode)) throw new Refused(403, "پیامک کد پیگیری هنوز به بانک نرسیده است");
        c.keysActive = true;
        s.devices.get(nid).activationRequested = false;
        s.notify(nid, "فعال‌سازی", "کلید امضای دستگاه شما فعال شد");
        return obj("first_name", c.firstName, "last_name", c.lastName, "avatar", c.avatarId == null ? "" : c.avatarId,
                "cif", c.cif, "mobile", c.mobile);
    }
}

// Stand-in for the bank's REST server: profile, job, avatar, digital-signature and message calls, from BankState.
package kilid.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.security.KeyPair;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;
import kilid.stub.BankServer.Part;
import kilid.stub.BankServer.Reply;
import kilid.stub.BankState.Customer;
import kilid.stub.BankState.Deposit;
import kilid.stub.BankState.Refused;

import static kilid.stub.Json.arr;
import static kilid.stub.Json.obj;
import static kilid.stub.Json.str;

/** Profile and job (multipart), avatar, digital certificate (Chakad signature) and messages. */
final class ProfileRoutes {
    private ProfileRoutes() {}

    static void register(BankServer server, ApiRoutes api) {
        BankState s = server.state;

        // ---- profile and job ----
        server.add("GET", "{nid}/profile", r -> obj("job", s.customer(r.nid()).job));
        server.add("POST", "{nid}/profile", r -> {
            Customer c = s.customer(r.nid());
            Part data = r.part("data");
            if (data == null) throw new Refused(400, "اطلاعات شغلی ارسال نشده است");
            JsonObject body = Json.parse(data.text());
            JsonObject job = body.has("job") && body.get("job").isJsonObject() ? body.getAsJsonObject("job") : body;
            String code = str(job, "code");
            if (code == null || !Seed.JOBS.containsKey(code)) throw new Refused(400, "شغل انتخاب شده نامعتبر است");
            job.addProperty("name", Seed.JOBS.get(code));
            if (job.has("postCode")) job.add("postcode", job.remove("postCode")); // the app sends postCode, reads postcode
            StringBuilder ids = new StringBuilder(str(job, "attachments") == null ? "" : str(job, "attachments"));
            for (Part p : r.parts()) {
                if ("data".equals(p.name) || p.data.length == 0) continue;
                String id = String.valueOf(s.nextId());
                c.jobAttachments.put(id, p.data);
                ids.append(ids.length() == 0 ? "" : ",").append(id);
            }
            job.addProperty("attachments", ids.toString());
            c.job = job;
            return obj("job", job);
        });
        server.add("GET", "{nid}/baseInfo/jobs", r -> {
            JsonArray out = new JsonArray();
            Seed.JOBS.entrySet().stream().sorted(Map.Entry.comparingByKey())
                    .forEach(e -> out.add(obj("code", e.getKey(), "isDocumentsOptional", !"101".equals(e.getKey()), "name", e.getValue())));
            return out;
        });
        server.add("GET", "{nid}/profile/job/attachments/{attachmentId}", r -> {
            byte[] file = s.customer(r.nid()).jobAttachments.get(r.var("attachmentId"));
            if (file == null) throw new Refused(404, "پیوست یافت نشد");
            return obj("message", r.var("attachmentId"), "data", ApiRoutes.b64(file));
        });

        // ---- avatar ----
        server.add("POST", "{nid}/avatar", r -> {
            Customer c = s.customer(r.nid());
            List<Part> parts = r.parts();
            if (parts.isEmpty() || parts.get(0).data.length == 0) throw new Refused(400, "تصویری ارسال نشده است");
            c.avatar = parts.get(0).data;
            c.avatarId = String.valueOf(s.nextId());
            return obj("first_name", c.firstName, "last_name", c.lastName, "avatar", c.avatarId, "cif", c.cif, "mobile", c.mobile);
        });
        server.add("POST", "{nid}/avatar/delete", r -> {
            Customer c = s.customer(r.nid());
            c.avatar = null;
            c.avatarId = null;
            return null;
        });
        // an image: the app's image loaders also fetch it outside its signing client (Coil in the user account screen)
        server.addOpen("GET", "{nid}/avatar/{id}", r -> {
            Customer c = s.customer(r.nid());
            if (c.avatar == null || !r.var("id").equals(c.avatarId)) throw new Refused(404, "تصویری نیست");
            return new Reply(200, "image/jpeg", c.avatar);
        });

        // ---- digital certificate ----
        server.add("GET", "{nid}/digital-signature/requirements/states", r -> {
            JsonArray out = new JsonArray();
            Seed.STATES.entrySet().stream().sorted(Map.Entry.comparingByKey()).forEach(e -> out.add(obj("name", e.getValue(), "code", e.getKey())));
            return out;
        });
        server.add("GET", "{nid}/digital-signature/requirements/states/{state}/cities", r -> {
            List<String> cities = Seed.CITIES.get(r.var("state"));
            if (cities == null) throw new Refused(404, "استان یافت نشد");
            JsonArray out = new JsonArray();
            for (int i = 0; i < cities.size(); i++) out.add(obj("name", cities.get(i), "code", r.var("state") + (i + 1), "stateCode", r.var("state")));
            return out;
        });
        server.add("GET", "{nid}/digital-signature/request", r -> {
            Customer c = s.customer(r.nid());
            return c.certRequest != null ? c.certRequest
                    : obj("firstName", c.firstName, "lastName", c.lastName, "nationalCode", c.nid, "mobile", c.mobile);
        });
        server.add("POST", "{nid}/digital-signature/csr", r -> {
            Customer c = s.customer(r.nid());
            if (c.certificate != null) throw new Refused(409, "گواهی امضای دیجیتال فعال دارید");
            JsonObject b = r.json();
            String wageDeposit = str(b, "deposit", "depositNumber", "wageDeposit");
            if (wageDeposit != null) {
                Deposit d = s.ownDeposit(r.nid(), wageDeposit);
                s.move(r.nid(), d, d.number, null, "bank", 50_000, "wage", "کارمزد صدور گواهی", null);
            }
            c.certRequest = b;
            KeyPair kp = Crypto.rsa();
            c.certificate = Crypto.selfSignedCertificate(kp, c.nid, s.nextId(), ZonedDateTime.now(s.clock), 730);
            c.certRevokeOrder = null;
            return obj("certificate", c.certificate, "expireDate", Json.jalaliDate(s.now().toLocalDate().plusDays(730)).replace("/", ""),
                    "createdDate", Json.jalaliDate(s.now().toLocalDate()).replace("/", ""), "remainingDate", 730,
                    "informations", certInfo(c), "customer", certCustomer(c), "revoke", REVOKE);
        });
        server.add("GET", "{nid}/digital-signature/info", r -> {
            Customer c = s.customer(r.nid());
            if (c.certificate == null) throw new Refused(404, "گواهی امضای دیجیتال ندارید");
            return obj("certificate", obj("expireDate", Json.jalaliDate(s.now().toLocalDate().plusDays(730)).replace("/", ""),
                    "createdDate", Json.jalaliDate(s.now().toLocalDate()).replace("/", "")),
                    "informations", certInfo(c), "customer", certCustomer(c),
                    "revoke", REVOKE);
        });
        server.add("POST", "{nid}/digital-signature/certificate/revoke", r -> {
            Customer c = s.customer(r.nid());
            if (c.certificate == null) throw new Refused(404, "گواهی امضای دیجیتال ندارید");
            c.certificate = null;
            c.certRevokeOrder = String.valueOf(s.nextId());
            return obj("revokeOrderId", c.certRevokeOrder);
        });

        // ---- messages ----
        server.add("GET", "{nid}/messages", r -> {
            JsonArray out = new JsonArray();
            for (BankState.Message m : s.customer(r.nid()).messages) {
                out.add(obj("id", m.id, "title", m.title, "text", m.text, "body", m.text, "date", Json.jalali(m.time), "read", m.read));
            }
            return obj("messages", out);
        });
    }

    /** The reasons a certificate may be revoked for, by id. */
    static final JsonObject REVOKE = obj("reasonMappings", obj("1", "گم شدن دستگاه", "2", "تغییر اطلاعات"));

    static JsonArray certInfo(Customer c) {
        return arr(List.of(obj("key", "نام", "value", c.name(), "type", "text"), obj("key", "کد ملی", "value", c.nid, "type", "text")));
    }

    static JsonObject certCustomer(Customer c) {
        // the English names are those the customer gave in the certificate request
        return obj("firstName", c.firstName, "lastName", c.lastName, "mobile", c.mobile,
                "enFirstName", str(c.certRequest, "enFirstName"), "enLastName", str(c.certRequest, "enLastName"));
    }
}

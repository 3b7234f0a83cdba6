package unnamed;

import android.util.Base64;

import ir.dradevo.kilid.common.data.userinfo.UserInfo;
import ir.dradevo.kilid.common.domain.model.DigitalSignatureUserInfo;
import ir.dradevo.kilid.common.domain.model.SignatureType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

public final class CertificateBuilder {

    public static final CertificateBuilder INSTANCE = new CertificateBuilder();

    public static final f67 createSignedCertificate(KeyPair keyPair,
                                                    DigitalSignatureUserInfo digitalSignatureUserInfo)
            throws IOException {
        SignatureContentSigner signer = new SignatureContentSigner(keyPair.getPrivate(), "");
        g67 v3CertGen = new py4(INSTANCE.createSubjectName(digitalSignatureUserInfo), keyPair.getPublic());

        gg3 extensionsGen = new gg3();

        extensionsGen.a(of3.w, true, new y80(true));

        v3CertGen.a(h67.h0, extensionsGen.c());

        f67 x509Certificate = v3CertGen.b(signer);

        nt4.e(x509Certificate, "build(...)");

        return x509Certificate;
    }

    public static final String createSignedCertificateBase64(KeyPair keyPair,
                                                             DigitalSignatureUserInfo digitalSignatureUserInfo)
            throws IOException {
        nt4.f(keyPair, "keyPair");
        nt4.f(digitalSignatureUserInfo, "digitalSignatureUserInfo");

        String generated = Base64.encodeToString(createSignedCertificate(keyPair,
                digitalSignatureUserInfo).a(), 0);

        nt4.e(generated, "encodeToString(...)");

        return m4a.G(generated, "\n", "", false, 4, null);
    }

    public final X500Principal createSubjectName(DigitalSignatureUserInfo digitalSignatureUserInfo)
            throws IOException {
        gob builder = new gob(n50.P);

        builder.b(o50.c, "");

        gob filledBuilder;
        if (digitalSignatureUserInfo.getSignatureType() == SignatureType.Namad) {
            builder.b(o50.j, digitalSignatureUserInfo.getShahabCode());
            builder.b(o50.g, digitalSignatureUserInfo.getShahabCode() + "-" +
                    digitalSignatureUserInfo.getFirstName() + "-" +
                    digitalSignatureUserInfo.getLastName());
            builder.b(o50.n, digitalSignatureUserInfo.getFirstName());
            builder.b(o50.m, digitalSignatureUserInfo.getLastName());
            filledBuilder = builder.b(o50.G, digitalSignatureUserInfo.getEmail());
        } else {
            builder.b(o50.d, "non-governmental");
            builder.b(o50.k, "TEHRAN");
            builder.b(o50.B, digitalSignatureUserInfo.getPostalAddress());
            builder.b(o50.s, digitalSignatureUserInfo.getPostalCode());
            builder.b(o50.D, digitalSignatureUserInfo.getPhoneNo());
            builder.b(o50.x, digitalSignatureUserInfo.getGender());
            builder.b(o50.m, digitalSignatureUserInfo.getFirstName());
            builder.b(o50.n, digitalSignatureUserInfo.getLastName());
            filledBuilder = builder.b(o50.j, UserInfo.getNationalId());
        }
        byte[] encoded = filledBuilder.c().l();

        return new X500Principal(encoded);
    }

    public static final class SignatureContentSigner implements k12 {
        public final String algorithm;
        public ByteArrayOutputStream outputStream;
        public Signature signature;
        public final Map algorithmIdentifiers = new HashMap();

        public SignatureContentSigner(PrivateKey key, String sigAlgorithm) {

            nt4.f(sigAlgorithm, "sigAlgorithm");

            String lowerCase = sigAlgorithm.toLowerCase(Locale.ROOT);
            nt4.e(lowerCase, "toLowerCase(...)");

            this.algorithm = lowerCase;

            Map map = this.algorithmIdentifiers;
            String lowerCase1 = "".toLowerCase(Locale.ROOT);
            nt4.e(lowerCase1, "toLowerCase(...)");
            map.put(lowerCase1, new pg(new v0("")));

            Map map2 = this.algorithmIdentifiers;
            String lowerCase2 = "".toLowerCase(Locale.ROOT);
            nt4.e(lowerCase2, "toLowerCase(...)");
            map2.put(lowerCase2, new pg(new v0("")));

            try {
                this.outputStream = new ByteArrayOutputStream();
                Signature instance = Signature.getInstance(sigAlgorithm);
                nt4.e(instance, "getInstance(...)");
                this.signature = instance;
                instance.initSign(key);
            } catch (GeneralSecurityException e) {
                throw new IllegalArgumentException(e.getMessage());
            }
        }

        @Override
        public ByteArrayOutputStream b() {
            return this.outputStream;
        }

        @Override
        public byte[] a() {
            try {
                Signature signature = this.signature;
                signature.update(this.outputStream.toByteArray());
                return signature.sign();
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public pg c() {
            pg identifier = (pg) this.algorithmIdentifiers.get(this.algorithm);
            if (identifier == null)
                throw new IllegalArgumentException("Does not support Algorithm: " + this.algorithm);
            return identifier;
        }
    }
}

/*
 * Builds a PKCS#10 certificate signing request from a key pair and a user's details, and can
 * return it as one Base64 line. createSignedCertificateBase64 checks its arguments and calls
 * createSignedCertificate. That method takes its subject from createSubjectName, asks for a
 * critical basic-constraints extension and signs the request with the pair's private key. Which
 * subject attributes are written depends on the user's signature type. The nested
 * SignatureContentSigner adapts a java.security.Signature to Bouncy Castle's ContentSigner: it
 * buffers the bytes written to it and signs them when asked.
 */
package unnamed;

import android.util.Base64;

import ir.dradevo.kilid.common.data.userinfo.UserInfo;
import ir.dradevo.kilid.common.domain.model.DigitalSignatureUserInfo;
import ir.dradevo.kilid.common.domain.model.SignatureType;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import javax.security.auth.x500.X500Principal;

public final class CertificateBuilder {

    /**
     * Single shared instance, through which the static methods reach createSubjectName, an
     * instance method.
     */
    public static final CertificateBuilder INSTANCE = new CertificateBuilder();

    public static final PKCS10CertificationRequest createSignedCertificate(KeyPair keyPair,
                                                    DigitalSignatureUserInfo digitalSignatureUserInfo)
            throws IOException {
        // The request is signed with the device key's own algorithm (an RSA key in the Android
        // KeyStore).
        ContentSigner signer;
        try {
            // Any OperatorCreationException is wrapped in an IOException, so callers handle only
            // the one checked exception this method declares.
            signer = new JcaContentSignerBuilder(KeyStoreHelper.SIGNATURE_ALGORITHM).build(keyPair.getPrivate());
        } catch (OperatorCreationException e) {
            throw new IOException(e);
        }
        // The request carries the subject name and the public half of the pair; the private half
        // is used only to sign it.
        PKCS10CertificationRequestBuilder v3CertGen = new JcaPKCS10CertificationRequestBuilder(INSTANCE.createSubjectName(digitalSignatureUserInfo), keyPair.getPublic());

        ExtensionsGenerator extensionsGen = new ExtensionsGenerator();

        // Asks for a basic-constraints extension marked critical, with the CA flag set to true.
        extensionsGen.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));

        // Requested extensions go in the PKCS#9 extensionRequest attribute of the request, where
        // an issuer looks for them.
        v3CertGen.addAttribute(PKCSObjectIdentifiers.pkcs_9_at_extensionRequest, extensionsGen.generate());

        // The request info is signed here by the signer built above, and the caller gets the
        // request object.
        PKCS10CertificationRequest x509Certificate = v3CertGen.build(signer);

        Intrinsics.checkNotNullExpressionValue(x509Certificate, "build(...)");

        return x509Certificate;
    }

    public static final String createSignedCertificateBase64(KeyPair keyPair,
                                                             DigitalSignatureUserInfo digitalSignatureUserInfo)
            throws IOException {
        // A null argument fails here with an exception naming the parameter, before any key or
        // encoding work starts.
        Intrinsics.checkNotNullParameter(keyPair, "keyPair");
        Intrinsics.checkNotNullParameter(digitalSignatureUserInfo, "digitalSignatureUserInfo");

        // Flag 0 is Base64.DEFAULT, which breaks the output into 76-character lines, so the
        // newlines are stripped below to give a single string.
        String generated = Base64.encodeToString(createSignedCertificate(keyPair,
                digitalSignatureUserInfo).getEncoded(), 0);

        Intrinsics.checkNotNullExpressionValue(generated, "encodeToString(...)");

        return generated.replace("\n", "");
    }

    public final X500Principal createSubjectName(DigitalSignatureUserInfo digitalSignatureUserInfo)
            throws IOException {
        // Attributes enter the name in the order they are added, one RDN each, encoded by BCStyle.
        X500NameBuilder builder = new X500NameBuilder(BCStyle.INSTANCE);

        builder.addRDN(BCStyle.C, "");

        X500NameBuilder filledBuilder;
        // Namad requests put the Shahab code in both the serial number and the common name, so for
        // code X, first name A and last name B the CN is X-A-B. A null part appears as the text
        // null.
        if (digitalSignatureUserInfo.getSignatureType() == SignatureType.Namad) {
            builder.addRDN(BCStyle.SERIALNUMBER, digitalSignatureUserInfo.getShahabCode());
            builder.addRDN(BCStyle.CN, digitalSignatureUserInfo.getShahabCode() + "-" +
                    digitalSignatureUserInfo.getFirstName() + "-" +
                    digitalSignatureUserInfo.getLastName());
            builder.addRDN(BCStyle.GIVENNAME, digitalSignatureUserInfo.getFirstName());
            builder.addRDN(BCStyle.SURNAME, digitalSignatureUserInfo.getLastName());
            // addRDN returns the same builder, so filledBuilder is builder after the last
            // attribute of either branch.
            filledBuilder = builder.addRDN(BCStyle.EmailAddress, digitalSignatureUserInfo.getEmail());
        } else {
            // Every other signature type gets a fixed organization and locality plus the user's
            // address, postal code, phone and gender. Its serial number comes from
            // UserInfo.getNationalId(), not from digitalSignatureUserInfo.
            builder.addRDN(BCStyle.O, "non-governmental");
            builder.addRDN(BCStyle.L, "TEHRAN");
            builder.addRDN(BCStyle.POSTAL_ADDRESS, digitalSignatureUserInfo.getPostalAddress());
            builder.addRDN(BCStyle.POSTAL_CODE, digitalSignatureUserInfo.getPostalCode());
            builder.addRDN(BCStyle.TELEPHONE_NUMBER, digitalSignatureUserInfo.getPhoneNo());
            builder.addRDN(BCStyle.GENDER, digitalSignatureUserInfo.getGender());
            builder.addRDN(BCStyle.SURNAME, digitalSignatureUserInfo.getLastName());
            builder.addRDN(BCStyle.GIVENNAME, digitalSignatureUserInfo.getFirstName());
            filledBuilder = builder.addRDN(BCStyle.SERIALNUMBER, UserInfo.getNationalId());
        }
        // The name is DER-encoded and parsed back as an X500Principal, the type the JCA request
        // builder takes; getEncoded is where this method's IOException can come from.
        byte[] encoded = filledBuilder.build().getEncoded();

        return new X500Principal(encoded);
    }

    /**
     * The request builder writes the bytes to be signed into outputStream, then calls getSignature
     * and getAlgorithmIdentifier.
     */
    public static final class SignatureContentSigner implements ContentSigner {
        public final String algorithm;
        public ByteArrayOutputStream outputStream;
        public Signature signature;
        /**
         * Holds a single entry, keyed by the lower-cased algorithm name and filled in by the
         * constructor.
         */
        public final Map algorithmIdentifiers = new HashMap();

        public SignatureContentSigner(PrivateKey key, String sigAlgorithm) {

            Intrinsics.checkNotNullParameter(sigAlgorithm, "sigAlgorithm");

            // Locale.ROOT keeps the lower-casing independent of the device language, so this key
            // matches the one getAlgorithmIdentifier looks up.
            String lowerCase = sigAlgorithm.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");

            this.algorithm = lowerCase;

            // The identifier of the algorithm comes from the library's table of signature
            // algorithm names.
            Map map = this.algorithmIdentifiers;
            // find throws for a name it does not recognise, so an unknown algorithm fails before
            // the Signature is created.
            map.put(lowerCase, new DefaultSignatureAlgorithmIdentifierFinder().find(sigAlgorithm));

            try {
                this.outputStream = new ByteArrayOutputStream();
                Signature instance = Signature.getInstance(sigAlgorithm);
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                this.signature = instance;
                // The private key is bound once here; a GeneralSecurityException is rethrown as an
                // IllegalArgumentException that carries only its message.
                instance.initSign(key);
            } catch (GeneralSecurityException e) {
                throw new IllegalArgumentException(e.getMessage());
            }
        }

        @Override
        public ByteArrayOutputStream getOutputStream() {
            return this.outputStream;
        }

        @Override
        public byte[] getSignature() {
            try {
                Signature signature = this.signature;
                // Everything buffered so far goes to the Signature in one update, and the buffer
                // is not cleared afterwards.
                signature.update(this.outputStream.toByteArray());
                return signature.sign();
            } catch (GeneralSecurityException e) {
                // On a signing failure the stack trace is printed and null is returned instead of
                // an exception.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public AlgorithmIdentifier getAlgorithmIdentifier() {
            // Looks up the identifier the constructor stored; the exception covers the case where
            // no entry is found.
            AlgorithmIdentifier identifier = (AlgorithmIdentifier) this.algorithmIdentifiers.get(this.algorithm);
            if (identifier == null)
                throw new IllegalArgumentException("Does not support Algorithm: " + this.algorithm);
            return identifier;
        }
    }
}

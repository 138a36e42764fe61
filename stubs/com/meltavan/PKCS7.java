/*
 * Stand-in for the CA vendor's native sign-and-envelope library (its DLL is named in
 * QianZhangParameter.SOFJni_64), which can't be had here. It does the same work on BouncyCastle:
 * CMS SignedData, signer certificate included, inside CMS EnvelopedData (AES) for one recipient.
 */
package com.meltavan;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Collections;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientId;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;

public class PKCS7 {
    private static final PKCS7 INSTANCE = new PKCS7();

    /** unpackMulti: the signed content */
    public byte[] data;
    /** unpackMulti: the signer's certificate, Base64 of its DER */
    public String sigCert;

    private String lastError;

    public static PKCS7 getInstance() {
        return INSTANCE;
    }

    public String getLastError() {
        return lastError;
    }

    /**
     * Signs data with the PKCS#12's key and envelopes it for the recipient certificate (Base64,
     * line breaks allowed), which must be valid now and issued by a certificate in trusts.
     * Returns the DER bytes, or null with getLastError saying why.
     */
    public byte[] signedAndEnvelopedMulti(String trusts, String encBase64Cert, byte[] sigPfx, String pfxPassword, byte[] data) {
        try {
            KeyStore.PrivateKeyEntry signer = openPfx(sigPfx, pfxPassword);
            X509Certificate recipient = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(Base64.getMimeDecoder().decode(encBase64Cert)));
            recipient.checkValidity();
            checkIssuer(trusts, recipient);

            X509Certificate signerCert = (X509Certificate) signer.getCertificate();
            CMSSignedDataGenerator signed = new CMSSignedDataGenerator();
            signed.addSignerInfoGenerator(new JcaSimpleSignerInfoGeneratorBuilder()
                    .build("SHA256withRSA", signer.getPrivateKey(), signerCert));
            signed.addCertificate(new JcaX509CertificateHolder(signerCert));
            byte[] signedData = signed.generate(new CMSProcessableByteArray(data), true).getEncoded();

            CMSEnvelopedDataGenerator enveloped = new CMSEnvelopedDataGenerator();
            enveloped.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(recipient));
            return enveloped.generate(new CMSProcessableByteArray(signedData),
                    new JceCMSContentEncryptorBuilder(CMSAlgorithm.AES128_CBC).build()).getEncoded();
        } catch (Exception e) {
            lastError = e.toString();
            return null;
        }
    }

    /**
     * Opens the envelope with the PKCS#12's key and verifies the signature of a signer issued by a
     * certificate in trusts. Returns a PKCS7 holding data and sigCert, or null with getLastError
     * saying why.
     */
    public PKCS7 unpackMulti(String trusts, byte[] decPfx, String pfxPassword, byte[] bytes) {
        try {
            KeyStore.PrivateKeyEntry own = openPfx(decPfx, pfxPassword);
            RecipientInformation recipient = new CMSEnvelopedData(bytes).getRecipientInfos()
                    .get(new JceKeyTransRecipientId((X509Certificate) own.getCertificate()));
            if (recipient == null) {
                throw new GeneralSecurityException("the envelope is not for this key");
            }
            CMSSignedData signed = new CMSSignedData(recipient.getContent(new JceKeyTransEnvelopedRecipient(own.getPrivateKey())));
            SignerInformation signer = signed.getSignerInfos().getSigners().iterator().next();
            X509CertificateHolder holder = (X509CertificateHolder) signed.getCertificates()
                    .getMatches(signer.getSID()).iterator().next();
            X509Certificate cert = new JcaX509CertificateConverter().getCertificate(holder);
            if (!signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert))) {
                throw new GeneralSecurityException("the signature does not verify");
            }
            checkIssuer(trusts, cert);

            PKCS7 result = new PKCS7();
            result.data = (byte[]) signed.getSignedContent().getContent();
            result.sigCert = Base64.getEncoder().encodeToString(cert.getEncoded());
            return result;
        } catch (Exception e) {
            lastError = e.toString();
            return null;
        }
    }

    private static KeyStore.PrivateKeyEntry openPfx(byte[] pfx, String password) throws Exception {
        char[] pwd = password.toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(new ByteArrayInputStream(pfx), pwd);
        for (String alias : Collections.list(store.aliases())) {
            if (store.isKeyEntry(alias)) {
                return (KeyStore.PrivateKeyEntry) store.getEntry(alias, new KeyStore.PasswordProtection(pwd));
            }
        }
        throw new GeneralSecurityException("no key in the PKCS#12");
    }

    private static void checkIssuer(String trusts, X509Certificate cert) throws Exception {
        for (Certificate trust : CertificateFactory.getInstance("X.509")
                .generateCertificates(new ByteArrayInputStream(trusts.getBytes("US-ASCII")))) {
            try {
                cert.verify(trust.getPublicKey());
                return;
            } catch (GeneralSecurityException e) {
                // not this one
            }
        }
        throw new GeneralSecurityException("not issued by a trusted certificate: " + cert.getSubjectX500Principal());
    }
}

/*
 * Verifies the running app's own signing certificates and package against a trust configuration,
 * as a CheckTask. start calls performChecks, which runs evaluate through collect and hands the
 * resulting CheckResult to applyResult. evaluate combines a legacy signature check
 * (GET_SIGNATURES), a package-name check, native installer and signer checks, an extra rule, and a
 * signing-info check (GET_SIGNING_CERTIFICATES). Signature hashes are Base64 digests compared with
 * trustConfig.getActivities(), and package names are compared with trustConfig.getLibraries().
 * Findings are recorded through addStringPair and addCertificate or queued through the queue*
 * methods as each check runs.
 */
package app.integrity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.util.Base64;
import android.util.Pair;

import memory.ByteWiper;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public final class SignatureVerifier extends CheckTask {
    /**
     * getActivities supplies the accepted Base64 signature hashes; getLibraries supplies the
     * accepted package names and the input to the native installer digest check.
     */
    public final ResultInfo trustConfig;
    public final ExtraCheck extraCheck;

    public SignatureVerifier(EventTracker eventTracker, BitFlags flags, StateHost host, ResultInfo trustConfig, ExtraCheck extraCheck) {
        super(eventTracker, flags, host);
        this.trustConfig = trustConfig;
        this.extraCheck = extraCheck;
    }

    /**
     * A missing digest algorithm is rethrown as NativeException with code -8884, keeping the
     * cause.
     */
    public static byte[] digestBytes(byte[] signature) throws NativeException {
        try {
            MessageDigest digest = MessageDigest.getInstance(StringCodec.decode("6E6592B4658861"));
            return digest.digest(signature);
        } catch (NoSuchAlgorithmException e) {
            throw new NativeException(-8884, StringCodec.decode("785FA1F6259D200A7CF4D28F1F1796AD620F188A9FA974212D"), e);
        }
    }

    /**
     * signature to certificate
     */
    public static X509Certificate toCertificate(Signature sig) throws CertificateException {
        // The cast assumes the factory produces X509Certificate instances from the raw signature
        // bytes.
        CertificateFactory cf = CertificateFactory.getInstance(StringCodec.decode("6518E3A0"));
        return (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(sig.toByteArray()));
    }

    /**
     * The check* and verifyPackageName methods return true for failure, while verifySafely returns
     * true for success; CheckResult receives pass flags, hence the negations.
     */
    private CheckResult evaluate(Context appContext) {
        reportUnsupported(isUnsupported(appContext));
        Signature[] signatures = getSignaturesSafely(appContext);
        boolean fail = checkSignatures(signatures);
        // Saved before the package check, so the flag reflects the signature result alone.
        saveSignatureFlag(fail);

        // Non-short-circuit | makes verifyPackageName run and record its finding even when the
        // signature check already failed; for example, an untrusted signature makes the first
        // CheckResult flag false whatever the package name is.
        boolean packageFail = fail | verifyPackageName(appContext, appContext.getPackageName());

        // Again | rather than ||, so all three checks run and each can record its own finding.
        boolean deviceFail = checkTrustedInstallers(appContext) | checkTrustedSigners(appContext) | checkExtraRule();
        boolean sigOk = verifySafely(appContext);
        return new CheckResult(!packageFail, !deviceFail, sigOk);
    }

    /**
     * check whether the given package name is among the trusted libraries
     */
    public final boolean verifyPackageName(Context context, String packageName) {
        // An exact match returns false (no failure). An empty library list or no match records the
        // app's package name and returns true.
        for (String libraryName : trustConfig.getLibraries()) {
            if (libraryName.equals(packageName)) {
                return false;
            }
        }
        addStringPair(StringCodec.decode("5443B0F625CF320161C8D6CC1C1782A0450012CF"), context.getPackageName());
        return true;
    }

    /**
     * check that all sig hashes are in the trusted set
     */
    public final boolean areAllSignersTrusted(List<String> hashes) {
        // Each hash must equal some trusted entry. The first unmatched hash returns false, and an
        // empty list returns true.
        for (String h : hashes) {
            boolean known = false;
            String[] arr = trustConfig.getActivities();
            int idx = 0;
            while (idx < arr.length) {
                String entry = arr[idx];
                if (h.equals(entry)) {
                    known = true;
                    break;
                }
                idx++;
            }
            if (known) continue;
            return false;
        }
        return true;
    }

    /**
     * Only a single trusted signature passes. Zero signatures, which includes the
     * package-not-found case from getSignaturesSafely, fail; so do several signatures and one
     * untrusted signature.
     */
    public final boolean checkSignatures(Signature[] sigs) {
        if (sigs.length == 0) {
            addStringPair(StringCodec.decode("5C5DA3D039C9320567F1C3D6341E80A660240DD894BA"), StringCodec.xorDecode(StringCodec.hexToBytes("6843B2FB3BD877167AB8C5CA03048CA07D045FD992AF6E2177FF8CDF8E")));
            return true;
        }
        if (sigs.length > 1) {
            addStringPair(StringCodec.decode("554CA0D422D1230B65F4D2FC1E118BA47F140DCF88"), StringCodec.xorDecode(StringCodec.hexToBytes("495FA6FC")));
            return true;
        }
        Signature sig = sigs[0];
        if (isTrusted(sig)) return false;
        // For an untrusted signature, its hash and parsed certificate are recorded; if either step
        // throws, the exception message is recorded instead, and the result is failure either way.
        try {
            String hash = encodeSignature(sig);
            addStringPair(StringCodec.decode("554CA0D039CB360E7CFCE4C6101884B17E131AEE92AF653377"), hash);
            X509Certificate cert = toCertificate(sig);
            addCertificate(StringCodec.xorDecode(StringCodec.hexToBytes("5E48A1ED3EDB3E0174ECD2E619108A")), cert);
        } catch (Exception e) {
            addStringPair(StringCodec.decode("5C5DA3D039C9320567F1C3D6341E80A660240DD894BA"), e.getMessage());
        }
        return true;
    }

    /**
     * A missing package queues its message and counts as not verified.
     */
    public final Boolean verifySafely(Context context) {
        try {
            return verifySigningInfo(context);
        } catch (PackageManager.NameNotFoundException e) {
            queueStringPair(StringCodec.decode("5C5DA3D039C9320567F1C3D6341E80A660240DD894BA"), e.getMessage());
            return Boolean.FALSE;
        }
    }

    /**
     * hash each sig to a string
     */
    public final List<String> hashSignatures(Signature[] sigs) throws NativeException {
        ArrayList<String> out = new ArrayList<>();
        for (Signature s : sigs) {
            out.add(encodeSignature(s));
        }
        return out;
    }

    /**
     * Passes if at least one candidate matches; an empty list returns false, unlike
     * areAllSignersTrusted.
     */
    public final boolean anyTrustedSignature(List<String> candidates) {
        for (String candidate : candidates) {
            String[] arr = trustConfig.getActivities();
            for (String entry : arr) {
                if (candidate.equals(entry)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A hashing failure is recorded and treated as untrusted, so checkSignatures continues to its
     * failure path.
     */
    public final boolean isTrusted(Signature signature) {
        try {
            return isTrustedSignature(signature);
        } catch (NativeException e) {
            addStringPair(StringCodec.decode("5C5DA3D039C9320567F1C3D6341E80A660240DD894BA"), e.getMessage());
            return false;
        }
    }

    /**
     * Any non-null message from extraCheck counts as failure and is recorded.
     */
    public final boolean checkExtraRule() {
        String msg = extraCheck.detect();
        if (msg != null) {
            addStringPair(StringCodec.decode("4E49B8D039C9320567F1C3D6341988B5790E12C388AD64"), msg);
            return true;
        }
        return false;
    }

    public final boolean isTrustedSignature(Signature signature) throws NativeException {
        String hash = encodeSignature(signature);
        String[] arr = trustConfig.getActivities();
        for (String entry : arr) {
            if (entry.equals(hash)) {
                return true;
            }
        }
        return false;
    }

    public final Signature[] getSignaturesSafely(Context context) {
        try {
            return fetchSignatures(context);
        } catch (PackageManager.NameNotFoundException e) {
            return new Signature[0];
        }
    }

    public final Signature[] fetchSignatures(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = getPackageInfo(context, PackageManager.GET_SIGNATURES);
        return info.signatures;
    }

    /**
     * A null result passes. Any non-null pair fails, and its first element is recorded only when
     * present.
     */
    public final boolean checkTrustedSigners(Context context) {
        Pair<String, X509Certificate> result = CertificateNatives.loadCertificates(context, trustConfig.getActivities());
        if (result == null) return false;
        Object sig = result.first;
        if (sig != null) {
            addStringPair(StringCodec.decode("554CA0D039CB360E7CFCE4C6101884B17E131AEE92AF653377C49FCEC94AE8"), result.first);
        }
        return true;
    }

    /**
     * A non-null digest from the native check counts as failure and is recorded.
     */
    public final boolean checkTrustedInstallers(Context context) {
        String digest = CertificateNatives.getDigest(context, trustConfig.getLibraries());
        if (digest != null) {
            addStringPair(StringCodec.decode("5443B0F625CF320161C8D6CC1C1782A0450012CFB5A9742975EF"), digest);
            return true;
        }
        return false;
    }

    /**
     * With several signers, every current APK signer must be trusted. With one signer, the
     * certificate history is used instead and any single trusted entry in it is enough. An empty
     * or null array, a hashing failure, or a mismatch queues a finding and returns false.
     */
    public final boolean verifySigningInfo(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = getPackageInfo(context, PackageManager.GET_SIGNING_CERTIFICATES);
        SigningInfo sinfo = info.signingInfo;
        if (sinfo.hasMultipleSigners()) {
            Signature[] signers = sinfo.getApkContentsSigners();
            if (signers == null || signers.length == 0) {
                queueStringPair(StringCodec.decode("5C5DA3D039C9320567F1C3D6341E80A660240DD894BA"), StringCodec.xorDecode(StringCodec.hexToBytes("6843B2FB3BD877167AB8C5CA03048CA07D045FC78EA4742973E69B9AD355EAC9585FA0B7")));
                return false;
            }
            try {
                List<String> hashes = hashSignatures(signers);
                if (!areAllSignersTrusted(hashes)) {
                    reportMismatch(signers, hashes);
                    return false;
                }
                return true;
            } catch (NativeException e) {
                queueStringPair(StringCodec.decode("5C5DA3D039C9320567F1C3D6341E80A660240DD894BA"), e.getMessage());
                return false;
            }
        } else {
            Signature[] history = sinfo.getSigningCertificateHistory();
            if (history == null || history.length == 0) {
                queueStringPair(StringCodec.decode("5C5DA3D039C9320567F1C3D6341E80A660240DD894BA"), StringCodec.xorDecode(StringCodec.hexToBytes("6843B2FB3BD877167AB8C5CA03048CA07D045FC99EBA742965E39DDBD459ADCF545EA7F625C479")));
                return false;
            }
            try {
                List<String> hashes = hashSignatures(history);
                if (!anyTrustedSignature(hashes)) {
                    reportMismatch(history, hashes);
                    return false;
                }
                return true;
            } catch (NativeException e) {
                queueStringPair(StringCodec.decode("5C5DA3D039C9320567F1C3D6341E80A660240DD894BA"), e.getMessage());
                return false;
            }
        }
    }

    public void performChecks(Context appCtx) {
        // evaluate runs inside collect, and applyResult receives its outcome.
        applyResult(collect(() -> evaluate(appCtx)));
    }

    /**
     * Entry point from CheckTask; all work happens synchronously in performChecks.
     */
    @Override
    public void start(Context context) {
        performChecks(context);
    }

    /**
     * wrap the  getPackageInfo call
     */
    public final PackageInfo getPackageInfo(Context ctx, int flags) throws PackageManager.NameNotFoundException {
        String pkg = ctx.getPackageName();
        return ctx.getPackageManager().getPackageInfo(pkg, flags);
    }

    /**
     * Base64.NO_WRAP keeps line breaks out of the string. The raw digest bytes are wiped once
     * encoded.
     */
    public final String encodeSignature(Signature sig) throws NativeException {
        byte[] raw = sig.toByteArray();
        byte[] h = digestBytes(raw);
        String out = Base64.encodeToString(h, Base64.NO_WRAP);
        ByteWiper.wipe(h);
        return out;
    }

    /**
     * The hash list is queued before certificates are parsed, so it is kept even if parsing fails
     * partway. The certificate list is queued only when every signature parses; otherwise the
     * exception message is queued.
     */
    public final void reportMismatch(Signature[] sigs, List<String> hashes) {
        try {
            queueStringList(StringCodec.decode("5443A5F83BD433317CFFD9CE030397A04F0818CF88BC4C2970FE"), hashes);
            ArrayList<X509Certificate> certList = new ArrayList<>();
            for (Signature s : sigs) {
                X509Certificate cert = toCertificate(s);
                certList.add(cert);
            }
            String certField = StringCodec.xorDecode(StringCodec.hexToBytes("5443A5F83BD4332170EAC3C6111F86A47F0436C49DA74C2970FE"));
            queueCertificates(certField, certList);
        } catch (Exception e) {
            queueStringPair(StringCodec.decode("5C5DA3D039C9320567F1C3D6341E80A660240DD894BA"), e.getMessage());
        }
    }

    /**
     * Returns false for any context, so evaluate always reports false to reportUnsupported.
     */
    public final boolean isUnsupported(Context context) {
        return false;
    }
}

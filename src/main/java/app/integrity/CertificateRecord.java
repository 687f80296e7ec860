/*
 * Writes one named certificate into a report's JSON. onJson puts the form built by
 * CertificateSerializer under the record's name and replaces any entry already stored under that
 * name.
 */
package app.integrity;

import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificateRecord extends CertificateSerializer {
    public final String name;
    public final X509Certificate certificate;

    public CertificateRecord(String name, X509Certificate certificate) {
        this.name = name;
        this.certificate = certificate;
    }

    @Override
    public void onJson(JSONObject json) throws JSONException {
        json.put(name, certificateToJson(certificate));
    }
}

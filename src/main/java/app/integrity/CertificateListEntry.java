/*
 * Writes a named list of X.509 certificates into a JSON object as an array, with each certificate
 * turned into a JSON object by the inherited certificateToJson.
 */
package app.integrity;

import java.security.cert.X509Certificate;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CertificateListEntry extends CertificateSerializer {
    public final String name;
    public final List<X509Certificate> certificates;

    public CertificateListEntry(String name, List<X509Certificate> certificates) {
        this.name = name;
        this.certificates = certificates;
    }

    @Override
    public void onJson(JSONObject json) throws JSONException {
        // A null list adds no key at all. Null elements are skipped, so a list that is empty or
        // holds only nulls still writes an empty array under the name.
        if (certificates != null) {
            JSONArray certsArray = new JSONArray();
            for (X509Certificate cert : certificates) {
                if (cert != null) {
                    JSONObject certObj = certificateToJson(cert);
                    certsArray.put(certObj);
                }
            }
            json.put(name, certsArray);
        }
    }
}

package app.integrity;

import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Общие методы для сериализации сертификатов X509.
 */
public abstract class CertificateSerializer implements EventParam {

    // JSON поля
    public static final String KEY_ISSUER = StringCodec.decode("545EA0EC32CF");
    /**
     * These constants carry the same hex as the literals in certificateToJson, which builds its
     * keys inline rather than reading these fields. A change to either must be made in both
     * places, or the JSON keys drift apart.
     */
    public static final String KEY_ISSUER_ALT_NAMES = StringCodec.xorDecode(StringCodec.hexToBytes("545EA0EC32CF160E61FDC5C116028CB36E2F1EC79EBB"));
    public static final String KEY_ISSUER_UNIQUE = StringCodec.xorDecode(StringCodec.hexToBytes("545EA0EC32CF1E06"));
    public static final String KEY_SERIAL = StringCodec.xorDecode(StringCodec.hexToBytes("4E48A1F036D1"));
    public static final String KEY_SUBJECT = StringCodec.xorDecode(StringCodec.hexToBytes("4E58B1F332DE23"));
    public static final String KEY_SUBJECT_ALT = StringCodec.xorDecode(StringCodec.hexToBytes("4E58B1F332DE232379ECD2DD191791AC7D0431CB96AD73"));
    public static final String KEY_SUBJECT_UNIQUE = StringCodec.xorDecode(StringCodec.hexToBytes("4E58B1F332DE232B71"));

    /**
     * Преобразует массив boolean в строку, по одному символу на элемент.
     *
     * @param bits массив флагов
     * @return строка представления или null
     */
    public final String booleansToString(boolean[] bits) {
        // A missing array gives null rather than an empty string. With org.json, putting a null
        // value removes the key, so a certificate without a unique-ID field yields no such key at
        // all.
        if (bits == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // One character per element, so the length equals bits.length. For {true, false, true} the
        // result has 3 characters, the first and last alike. An empty array gives an empty string.
        for (boolean bit : bits) {
            if (bit) {
                builder.append(StringCodec.decode("0C"));
            } else {
                builder.append(StringCodec.decode("0D"));
            }
        }
        return builder.toString();
    }

    /**
     * Преобразует коллекцию списков в JSONArray из строковых представлений.
     *
     * @param items коллекция списков
     * @return JSON массив
     */
    public final JSONArray listsToJsonArray(Collection<List<?>> items) {
        JSONArray result = new JSONArray();
        // A null collection, as returned when the certificate has no such extension, gives an
        // empty array.
        if (items == null) {
            return result;
        }
        for (List<?> item : items) {
            // Each entry is the list's toString form, for example "[2, host]" for a DNS name
            // followed by its value.
            result.put(item.toString());
        }
        return result;
    }

    /**
     * Преобразует сертификат X509 в JSON объект с основными полями.
     *
     * @param certificate исходный сертификат
     * @return JSON представление параметров
     * @throws JSONException при ошибке формирования JSON
     */
    public JSONObject certificateToJson(X509Certificate certificate)
            throws JSONException {
        JSONObject json = new JSONObject();
        // A null certificate throws NullPointerException here, before any field is written.
        json.put(StringCodec.decode("545EA0EC32CF"), certificate.getIssuerDN().getName());
        json.put(StringCodec.xorDecode(StringCodec.hexToBytes("545EA0EC32CF160E61FDC5C116028CB36E2F1EC79EBB")), issuerAltNamesToJson(certificate));
        json.put(StringCodec.xorDecode(StringCodec.hexToBytes("545EA0EC32CF1E06")), booleansToString(certificate.getIssuerUniqueID()));
        json.put(StringCodec.xorDecode(StringCodec.hexToBytes("4E48A1F036D1")), certificate.getSerialNumber());
        json.put(StringCodec.xorDecode(StringCodec.hexToBytes("4E58B1F332DE23")), certificate.getSubjectDN().getName());
        json.put(StringCodec.xorDecode(StringCodec.hexToBytes("4E58B1F332DE232379ECD2DD191791AC7D0431CB96AD73")), subjectAltNamesToJson(certificate));
        json.put(StringCodec.xorDecode(StringCodec.hexToBytes("4E58B1F332DE232B71")), booleansToString(certificate.getSubjectUniqueID()));
        return json;
    }

    /**
     * Извлекает поле issuer alternative names и преобразует его в JSON массив.
     *
     * @param certificate исходный сертификат
     * @return JSON массив или пустой массив при ошибке
     */
    public final JSONArray issuerAltNamesToJson(X509Certificate certificate) {
        // Any exception, including a parse failure of the extension, is swallowed. An empty array
        // therefore means either no names or an unreadable extension.
        try {
            return listsToJsonArray(certificate.getIssuerAlternativeNames());
        } catch (Exception e) {
            // при ошибке возвращаем пустой массив
            return new JSONArray();
        }
    }


    /**
     * Извлекает поле subject alternative names и преобразует его в JSON массив.
     *
     * @param certificate исходный сертификат
     * @return JSON массив или пустой массив при ошибке
     */
    public final JSONArray subjectAltNamesToJson(X509Certificate certificate) {
        try {
            return listsToJsonArray(certificate.getSubjectAlternativeNames());
        } catch (Exception e) {
            // при ошибке возвращаем пустой массив
            return new JSONArray();
        }
    }


}

package app.integrity;

/**
 * Класс-обертка для данных, собранных SessionHandler.
 */
public class ResultInfo {

    public final String[] activities;
    public final String[] libraries;
    public final String[] labels;
    public final String message;
    public final String key;
    public final String firstLibrary;
    public final String token;

    /**
     * Создает обертку для результатов проверки сессии.
     *
     * @param key           ключ сессии
     * @param handler       обработчик собранных данных
     * @param current       токен
     * @param integrityInfo сообщение
     */
    public ResultInfo(String key, SettingsProvider.SessionHandler handler,
                      String current, String integrityInfo) {
        // Arrays from the handler are stored as returned, with no copy made here.
        this.key = key;
        this.activities = handler.getPrimaryValues();
        this.token = current;
        this.libraries = handler.getValueArray();
        // Only labels is normalized: null becomes an empty array. Null activities stay null, and
        // null libraries make the firstLibrary line below throw NullPointerException.
        this.labels = handler.getSecondaryValues() == null
                ? new String[0] : handler.getSecondaryValues();
        this.message = integrityInfo;
        // Reads the stored field rather than the handler, giving the first library or null when
        // the array is empty.
        this.firstLibrary = (this.libraries.length > 0)
                ? this.libraries[0] : null;
    }

    /**
     * @return массив имен активити
     */
    public String[] getActivities() {
        return this.activities;
    }

    /**
     * @return массив данных библиотек
     */
    public String[] getLibraries() {
        return this.libraries;
    }

    /**
     * @return массив имен лейблов, пустой если их нет
     */
    public String[] getLabels() {
        return this.labels;
    }

    /**
     * @return сообщение
     */
    public String getMessage() {
        return this.message;
    }

    /**
     * @return ключ сессии
     */
    public String getKey() {
        return this.key;
    }

    /**
     * @return первая библиотека или null
     */
    public String getFirstLibrary() {
        return this.firstLibrary;
    }

    /**
     * @return токен
     */
    public String getToken() {
        return this.token;
    }
}

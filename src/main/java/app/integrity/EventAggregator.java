package app.integrity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects results by key in a plain HashMap. It is not synchronized, and toJson emits keys in no
 * fixed order.
 */
public class EventAggregator {

    public final Map<String, LogLevel> entries;

    public EventAggregator() {
        this.entries = new HashMap<>(10);
    }

    /**
     * @return Json объект с промежуточными результатами
     * @throws JSONException В случае ошибок преобразования
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, LogLevel> entry : this.entries.entrySet()) {
            json.put(entry.getKey(), entry.getValue().toJsonValue());
        }
        return json;
    }

    /**
     * Добавляет промежуточный результат
     *
     * @param key   описание результата
     * @param level уровень серьезности
     * @param ms    время или null
     */
    public void add(String key, LogLevel.Severity level, Long ms) {
        // The first add for a key creates its entry. Later adds with the same key update that
        // entry instead of replacing it.
        LogLevel entry = this.entries.get(key);
        if (entry != null) {
            this.applyEntry(entry, level, ms);
            return;
        }
        entry = new LogLevel(level, ms);
        this.entries.put(key, entry);
    }

    /**
     * Обновляет существующее вхождение
     * @param entry      вхождение
     * @param level      уровень серьезности
     * @param ms         время или null
     */
    public final void applyEntry(
            LogLevel entry,
            LogLevel.Severity level,
            Long ms
    ) {
        // A non-null time goes to recordTimed. Without one, only the level is recorded.
        if (ms != null) {
            entry.recordTimed(level, ms);
            return;
        }
        entry.record(level);
    }
}

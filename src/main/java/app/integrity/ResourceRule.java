package app.integrity;

/**
 * A system property and the values that mark an emulator; null values mean any value does.
 */
public class ResourceRule {
    public final String label;
    public final String[] values;

    public ResourceRule(String label, String[] values) {
        this.label = label;
        this.values = values;
    }
}

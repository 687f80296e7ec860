package app.integrity;

/**
 * An extra rule of the signature check.
 */
public interface ExtraCheck {
    /**
     * @return what the rule found, or null when nothing
     */
    String detect();
}

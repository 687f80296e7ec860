package app.integrity;

import java.security.Key;

/**
 * Интерфейс, который реализует объект,
 * предоставляющий секретные ключи приложения.
 */
public interface KeyGuard {

    /**
     * @return признак, можно ли использовать ключ
     * @throws OperationException При ошибке
     */
    boolean isReady() throws OperationException;

    /**
     * Сбрасывает ключи приложения.
     *
     * @throws OperationException в случае ошибки.
     */
    void reset() throws OperationException;

    /**
     * @return секретный ключ приложения
     * @throws OperationException В случае наличия ошибок
     */
    Key getKey() throws OperationException;

    /**
     * Удаляет ключи, связанные с текущим приложением.
     *
     * @throws OperationException В случае наличия ошибок
     */
    void clear() throws OperationException;

    /**
     * Проверяет, находятся ли ключи в исправном и валидном состоянии.
     *
     * @return {@code true} если ключи готовы
     * @throws OperationException если ошибка при проверке ключа
     */
    boolean isValid() throws OperationException;
}

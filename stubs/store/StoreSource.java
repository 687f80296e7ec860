package store;

/**
 * Stand-in for the app-store client's source selector (see StoreClient).
 */
public enum StoreSource {
    CLOUD
}

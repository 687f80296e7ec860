package app.resource;

/**
 * Resource ids used by the app.
 */
public final class ThemeResIds {

    public final static int themeResA = 2131821126;

    public final static int themeResB = 2131821138;

    public final static int themeResC = 2131821139;

}

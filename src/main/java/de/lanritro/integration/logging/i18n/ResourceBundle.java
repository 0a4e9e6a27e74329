package de.lanritro.integration.logging.i18n;

/**
 * The texts of a message bundle, by key.
 */
public class ResourceBundle {

    private final java.util.ResourceBundle bundle;

    private ResourceBundle(java.util.ResourceBundle bundle) {
        this.bundle = bundle;
    }

    /**
     * @param base the bundle's resource path without ".properties", such as de/lanritro/integration/general_bundle
     */
    public static ResourceBundle getInstance(String base) {
        return new ResourceBundle(java.util.ResourceBundle.getBundle(base.replace('/', '.')));
    }

    public String getString(String key) {
        return bundle.getString(key);
    }
}

/*
 * Unchecked error naming a property key that has no value.
 */
package cz.oblanex.util.configuration.exception;

public class PropertyNotFoundException extends RuntimeException {

    public PropertyNotFoundException(String key) {
        super("Property " + key + " was not found.");
    }
}

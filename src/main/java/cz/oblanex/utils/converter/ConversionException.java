/*
 * Checked failure to convert a value, with a message naming the value and both types.
 */
package cz.oblanex.utils.converter;

public class ConversionException extends Exception {

    public ConversionException(Object value, Class<?> fromType, Class<?> toType) {
        super("Value " + value + " of type " + fromType.getName() + " cannot be converted to type " + toType.getName() + ".");
    }
}

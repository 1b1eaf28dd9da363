/*
 * Narrows the converter to string input, the type each StringConverters factory returns.
 */
package cz.oblanex.utils.converter;

public interface StringConverter<T> extends Converter<String, T>{

}

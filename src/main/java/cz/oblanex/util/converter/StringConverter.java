/*
 * Narrows the generic converter to converters that take a String, which is what the configuration
 * proxies supply.
 */
package cz.oblanex.util.converter;

import cz.oblanex.utils.converter.Converter;

public interface StringConverter<T> extends Converter<String, T> {

}

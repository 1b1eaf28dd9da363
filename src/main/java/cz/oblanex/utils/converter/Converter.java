/*
 * Generic one-way conversion from a source value to a target, failing with ConversionException.
 */
package cz.oblanex.utils.converter;

public interface Converter<F, T> {

    public T convert(F from) throws ConversionException;
}

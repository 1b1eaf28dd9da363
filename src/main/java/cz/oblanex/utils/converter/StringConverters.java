/*
 * Static factories that build string converters as anonymous classes. Integer parsing either fails
 * with ConversionException or hands the same string to a fallback converter, so converters chain.
 * For example, toIntegerOrElse(valueIfStringEqualTo("none", -1)) maps "42" to 42, "none" to -1,
 * and anything else to ConversionException.
 */
package cz.oblanex.utils.converter;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class StringConverters {

    public static StringConverter<Integer> toInteger() {
        return new StringConverter<Integer>() {
            @Override
            public Integer convert(String from) throws ConversionException {
                try {
                    // parseInt rejects null, empty, non-numeric or out-of-int-range input such as
                    // "2147483648", and each of these becomes ConversionException.
                    return Integer.parseInt(from);
                } catch (NumberFormatException exc) {
                    throw new ConversionException(from, String.class, Integer.class);
                }
            }
        };
    }

    public static StringConverter<Integer> toIntegerOrElse(final StringConverter<Integer> alternative) {
        return new StringConverter<Integer>() {
            @Override
            public Integer convert(String from) throws ConversionException {
                try {
                    return Integer.parseInt(from);
                } catch (NumberFormatException exc) {
                    // Any ConversionException from the alternative propagates unchanged.
                    return alternative.convert(from);
                }
            }
        };
    }

    public static <T> StringConverter<T> valueIfStringEqualTo(final String pattern, final T value) {
        return new StringConverter<T>() {
            @Override
            public T convert(String from) throws ConversionException {
                // Exact, case-sensitive match. Object.class is reported because T is not known at
                // runtime.
                if (from.equals(pattern)) return value;
                throw new ConversionException(from, String.class, Object.class);
            }
        };
    }

    public static StringConverter<DateTime> toDateTime(final String pattern) {
        return new StringConverter<DateTime>() {
            @Override
            public DateTime convert(String from) throws ConversionException {
                DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern);
                // Joda's parse errors are unchecked exceptions and are not wrapped in
                // ConversionException.
                return DateTime.parse(from, formatter);
            }
        };
    }

    /**
     * Holds only static factories, so it cannot be instantiated.
     */
    private StringConverters(){}
}

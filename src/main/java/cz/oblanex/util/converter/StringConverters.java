/*
 * Factory methods for string converters used by configuration getters. Each call returns a new
 * stateless anonymous converter. The number parsers turn NumberFormatException into a
 * ConversionException that carries the input and the source and target types. toIntegerOrElse and
 * valueIfStringEqualTo can be combined into fallback chains.
 */
package cz.oblanex.util.converter;

import cz.oblanex.utils.converter.ConversionException;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class StringConverters {

    public static StringConverter<String> identity() {
        return new StringConverter<String>() {
            @Override
            public String convert(String from) throws ConversionException {
                return from;
            }
        };
    }

    public static StringConverter<Integer> toInteger() {
        return new StringConverter<Integer>() {
            @Override
            public Integer convert(String from) throws ConversionException {
                try {
                    // Out-of-range input also fails here: "2147483648" exceeds Integer.MAX_VALUE
                    // and becomes a ConversionException.
                    return Integer.parseInt(from);
                } catch (NumberFormatException exc) {
                    throw new ConversionException(from, String.class, Integer.class);
                }
            }
        };
    }

    public static StringConverter<Long> toLong() {
        return new StringConverter<Long>() {
            @Override
            public Long convert(String from) throws ConversionException {
                try {
                    return Long.parseLong(from);
                } catch (NumberFormatException exc) {
                    throw new ConversionException(from, String.class, Long.class);
                }
            }
        };
    }

    public static StringConverter<Double> toDouble() {
        return new StringConverter<Double>() {
            @Override
            public Double convert(String from) throws ConversionException {
                try {
                    return Double.parseDouble(from);
                } catch (NumberFormatException exc) {
                    throw new ConversionException(from, String.class, Double.class);
                }
            }
        };
    }

    /**
     * Tries integer parsing first and passes unparseable input to the alternative. With
     * valueIfStringEqualTo("max", Integer.MAX_VALUE) as the alternative, "42" gives 42, "max"
     * gives 2147483647, and "abc" fails with the alternative's exception.
     */
    public static StringConverter<Integer> toIntegerOrElse(final StringConverter<Integer> alternative) {
        return new StringConverter<Integer>() {
            @Override
            public Integer convert(String from) throws ConversionException {
                try {
                    return Integer.parseInt(from);
                } catch (NumberFormatException exc) {
                    return alternative.convert(from);
                }
            }
        };
    }

    public static <T> StringConverter<T> valueIfStringEqualTo(final String pattern, final T value) {
        return new StringConverter<T>() {
            @Override
            public T convert(String from) throws ConversionException {
                // The match is exact and case-sensitive. The exception names Object as the target
                // because T is not known at runtime.
                if (from.equals(pattern)) {
                    return value;
                } else {
                    throw new ConversionException(from, String.class, Object.class);
                }
            }
        };
    }

    public static StringConverter<DateTime> toDateTime(final String pattern) {
        return new StringConverter<DateTime>() {
            @Override
            public DateTime convert(String from) throws ConversionException {
                // The pattern is compiled on each call, so an invalid pattern fails at conversion
                // time, not when the converter is created. Parse failures come from Joda as
                // IllegalArgumentException, not ConversionException.
                DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern);
                return DateTime.parse(from, formatter);
            }
        };
    }

    /**
     * The constructor is private so the class is used only through its static factories.
     */
    private StringConverters() {

    }
}

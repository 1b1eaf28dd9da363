/*
 * Tests string converters: the fallback chain of toIntegerOrElse, and that the numeric parsers
 * report bad input as ConversionException.
 */
package cz.oblanex.util.converter;

import cz.oblanex.utils.converter.ConversionException;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class StringConvertersTest {

    @Test
    public void toIntegerOrElseFallsBackToAlternative() throws ConversionException {
        // Integer parsing runs first; text that is not a number goes to the alternative, which
        // maps only none to 0.
        StringConverter<Integer> converter = StringConverters.toIntegerOrElse(StringConverters.valueIfStringEqualTo("none", 0));

        assertEquals(Integer.valueOf(7), converter.convert("7"));
        assertEquals(Integer.valueOf(0), converter.convert("none"));
        // When both steps fail, the error names java.lang.Object as the target type, not Integer.
        assertEquals("Value many of type java.lang.String cannot be converted to type java.lang.Object.",
                assertThrows(ConversionException.class, () -> converter.convert("many")).getMessage());
    }

    @Test
    public void numberConvertersRejectNonNumbers() {
        assertThrows(ConversionException.class, () -> StringConverters.toInteger().convert("x"));
        assertThrows(ConversionException.class, () -> StringConverters.toLong().convert("x"));
        assertThrows(ConversionException.class, () -> StringConverters.toDouble().convert("x"));
    }
}

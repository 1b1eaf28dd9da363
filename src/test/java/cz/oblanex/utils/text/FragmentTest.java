/*
 * Tests Fragment: fromText wraps a string, convert passes its text to a StringConverter, and
 * asMatchingFragment gives a present result only when a pattern matches the entire text.
 */
package cz.oblanex.utils.text;

import cz.oblanex.utils.converter.ConversionException;
import cz.oblanex.utils.converter.StringConverters;

import org.joda.time.DateTime;
import org.junit.Test;

import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

public class FragmentTest {

    @Test
    public void convertsTextWithConverter() throws ConversionException {
        assertEquals(Integer.valueOf(42), Fragment.fromText("42").convert(StringConverters.toInteger()));
        assertEquals(Integer.valueOf(0), Fragment.fromText("none")
                .convert(StringConverters.toIntegerOrElse(StringConverters.valueIfStringEqualTo("none", 0))));
        // The date-only pattern parses to midnight in the default time zone, matching the expected
        // DateTime.
        assertEquals(new DateTime(2026, 12, 11, 0, 0), Fragment.fromText("2026-12-11").convert(StringConverters.toDateTime("yyyy-MM-dd")));
    }

    @Test
    public void convertFailsOnUnconvertibleText() {
        assertThrows(ConversionException.class, () -> Fragment.fromText("x").convert(StringConverters.toInteger()));
        // valueIfStringEqualTo throws on any other text instead of returning a value.
        assertThrows(ConversionException.class, () -> Fragment.fromText("x").convert(StringConverters.valueIfStringEqualTo("y", 1)));
    }

    @Test
    public void asMatchingFragmentMatchesWholeText() {
        Pattern pattern = Pattern.compile("[a-z]+\\d+");

        assertEquals("abc123", Fragment.fromText("abc123").asMatchingFragment(pattern).get().text());
        // The trailing ! prevents a full match even though a prefix matches, so the result is
        // absent.
        assertFalse(Fragment.fromText("abc123!").asMatchingFragment(pattern).isPresent());
    }
}

/*
 * Subclasses supply the text. The base class either passes it to a string converter or tests it
 * against a regex, wrapping a successful match in RegexFragment.
 */
package cz.oblanex.utils.text;

import com.google.common.base.Optional;

import cz.oblanex.utils.converter.ConversionException;
import cz.oblanex.utils.converter.StringConverter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Fragment {


    public static TextFragment fromText(String text) {
        return new TextFragment(text);
    }

    public abstract String text();

    public <T> T convert(StringConverter<T> converter) throws ConversionException {
        return converter.convert(text());
    }

    public Optional<RegexFragment> asMatchingFragment(Pattern pattern) {
        Matcher matcher = pattern.matcher(text());
        // matches() requires the entire text to match, not just a substring.
        if (!matcher.matches()) return Optional.absent();
        return Optional.of(new RegexFragment(matcher));
    }

}

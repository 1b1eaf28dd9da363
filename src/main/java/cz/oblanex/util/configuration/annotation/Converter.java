/*
 * Marks a settings getter with the StringConverter class to apply to its raw text; kept at runtime
 * for reflection.
 */
package cz.oblanex.util.configuration.annotation;

import cz.oblanex.util.converter.StringConverter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Converter {
    Class<? extends StringConverter> value();
}

/*
 * Builds typed, read-only views of properties files. instantiate checks that the requested type is
 * an interface with the Configuration annotation, loads the properties it names once, and wraps
 * them in a proxy whose getters parse values on every call. The converter map keyed by return type
 * is handed to each proxy by reference, so converters registered later are also seen by proxies
 * created earlier.
 */
package cz.oblanex.util.configuration;

import com.google.common.reflect.Reflection;

import cz.oblanex.util.configuration.annotation.SourceType;
import cz.oblanex.util.converter.StringConverter;
import cz.oblanex.util.converter.StringConverters;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class Configuration {

    /**
     * Maps a getter's return type to the converter that parses its raw string value. Lookups use
     * the exact class, so a subtype or an unlisted type such as boolean finds nothing.
     */
    private final Map<Class<?>, StringConverter<?>> converters = new HashMap<>();

    /**
     * Both primitive and boxed keys are needed because an int getter reports int.class as its
     * return type, not Integer.class.
     */
    public Configuration() {
        converters.put(String.class, StringConverters.identity());
        converters.put(int.class, StringConverters.toInteger());
        converters.put(Integer.class, StringConverters.toInteger());
        converters.put(long.class, StringConverters.toLong());
        converters.put(Long.class, StringConverters.toLong());
        converters.put(Double.class, StringConverters.toDouble());
        converters.put(double.class, StringConverters.toDouble());
    }

    public <T> T instantiate(Class<T> type) {
        validateType(type);
        Properties configuration = loadConfiguration(type);
        InvocationHandler provider = new DynamicConfigurationProvider(type, configuration, converters);
        return Reflection.newProxy(type, provider);
    }

    private void validateType(Class<?> type) {
        if (type == null) {
            throw new IllegalArgumentException("Configuration type must not be null.");
        }

        if (!type.isInterface()) {
            throw new IllegalArgumentException("Configuration type must be an interface.");
        }

        // This check guarantees that loadConfiguration finds the annotation, so it must pass
        // before any loading happens.
        if (!type.isAnnotationPresent(cz.oblanex.util.configuration.annotation.Configuration.class)) {
            throw new IllegalArgumentException("There is no Configuration annotation associated with type " + type.getName());
        }
    }

    private static Properties loadConfiguration(Class<?> configType) {

        cz.oblanex.util.configuration.annotation.Configuration config = configType.getAnnotation(cz.oblanex.util.configuration.annotation.Configuration.class);
        SourceType type = config.source();
        String name = config.name();

        try {
            return PropertiesLoader.of(type).load(name);
        } catch (IOException exc) {
            // Read failures, for example a missing file, come out of instantiate as unchecked
            // exceptions.
            throw new RuntimeException(exc);
        }
    }

    public <T> void registerConverter(Class<T> type, StringConverter<T> converter) {
        if (type == null) {
            throw new IllegalArgumentException("Type of converter to be registered must not be null.");
        }

        if (converter == null) {
            throw new RuntimeException("Converter to be registered must not be null.");
        }

        // Replaces an existing entry for this exact class only, so registering for Integer.class
        // leaves the int.class default in place.
        converters.put(type, converter);
    }

}

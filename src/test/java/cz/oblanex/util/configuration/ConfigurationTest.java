/*
 * Tests Configuration, which turns an interface annotated with a properties source into an object
 * whose getters read and convert keys from that source. The Settings interface packs one getter
 * per case: a plain key, an overridden key, a custom converter, a type needing a registered
 * converter, a missing key, an empty key, an unconvertible value and a getter with an argument.
 * JUnit builds a new test instance per test method, so each test gets a fresh Configuration field
 * and converter registrations never carry over between tests.
 */
package cz.oblanex.util.configuration;

import cz.oblanex.util.configuration.annotation.Converter;
import cz.oblanex.util.configuration.annotation.Key;
import cz.oblanex.util.configuration.annotation.SourceType;
import cz.oblanex.util.configuration.exception.PropertyNotFoundException;
import cz.oblanex.util.converter.StringConverter;
import cz.oblanex.util.converter.StringConverters;
import cz.oblanex.utils.converter.ConversionException;

import org.joda.time.DateTime;
import org.junit.Test;

import java.lang.reflect.UndeclaredThrowableException;
import java.nio.file.NoSuchFileException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ConfigurationTest {

    @cz.oblanex.util.configuration.annotation.Configuration(source = SourceType.CLASSPATH, name = "configuration.properties")
    public interface Settings {
        String name();
        int port();
        long size();
        double ratio();
        @Key("server.host")
        String host();
        /**
         * Applies UpperCase to this getter's raw text instead of a type-based converter; the test
         * expects QUIET.
         */
        @Converter(UpperCase.class)
        String shout();
        DateTime start();
        String absent();
        /**
         * An empty key is rejected only when the getter is called; instantiate still succeeds.
         */
        @Key("")
        String emptyKey();
        /**
         * Reuses the name key, whose text oblanex cannot parse as an int, to provoke a conversion
         * failure.
         */
        @Key("name")
        int nameAsNumber();
        /**
         * A getter with a parameter fails when called; the message reports 1 argument against 0
         * expected.
         */
        String name(String argument);
    }

    /**
     * Relative filesystem path resolved against the working directory, so this test relies on
     * running from the project root.
     */
    @cz.oblanex.util.configuration.annotation.Configuration(source = SourceType.FILESYSTEM, name = "src/test/resources/configuration.properties")
    public interface FileSettings {
        String name();
    }

    @cz.oblanex.util.configuration.annotation.Configuration(source = SourceType.FILESYSTEM, name = "no/such.properties")
    public interface MissingFileSettings {
    }

    public interface Unannotated {
    }

    public static class UpperCase implements StringConverter<String> {
        @Override
        public String convert(String from) {
            return from.toUpperCase();
        }
    }

    private final Configuration configuration = new Configuration();

    @Test
    public void readsTypedValuesFromClasspath() {
        // Without this registration start() fails, as methodCallsFailOnMissingKeyConverterOrValue
        // checks.
        configuration.registerConverter(DateTime.class, StringConverters.toDateTime("yyyy-MM-dd"));
        Settings settings = configuration.instantiate(Settings.class);

        assertEquals("oblanex", settings.name());
        assertEquals(8080, settings.port());
        // 10000000000 exceeds the int range, so this passes only if size() is parsed as a long.
        assertEquals(10000000000L, settings.size());
        // Zero delta works because 0.5 is exact in binary floating point.
        assertEquals(0.5, settings.ratio(), 0.0);
        assertEquals("localhost", settings.host());
        assertEquals("QUIET", settings.shout());
        // The date-only pattern yields midnight in the default time zone, which this constructor
        // also uses.
        assertEquals(new DateTime(2026, 12, 11, 0, 0), settings.start());
    }

    @Test
    public void readsFromFilesystemPathRelativeToProjectRoot() {
        assertEquals("oblanex", configuration.instantiate(FileSettings.class).name());
    }

    @Test
    public void objectMethodsWorkOnProxy() {
        Settings settings = configuration.instantiate(Settings.class);

        assertTrue(settings.equals(settings));
        // Two instantiate calls give distinct objects that are not equal, so equality is identity.
        assertFalse(settings.equals(configuration.instantiate(Settings.class)));
        assertEquals(settings.hashCode(), settings.hashCode());
        assertTrue(settings.toString().startsWith(Settings.class.getName()));
    }

    @Test
    public void instantiateRejectsInvalidTypesAndMissingFile() {
        // Null, a class that is not an interface, and an interface without the annotation are
        // rejected as IllegalArgumentException; a missing file surfaces as a RuntimeException
        // wrapping NoSuchFileException.
        assertThrows(IllegalArgumentException.class, () -> configuration.instantiate(null));
        assertThrows(IllegalArgumentException.class, () -> configuration.instantiate(String.class));
        assertThrows(IllegalArgumentException.class, () -> configuration.instantiate(Unannotated.class));
        RuntimeException missingFile = assertThrows(RuntimeException.class, () -> configuration.instantiate(MissingFileSettings.class));
        assertTrue(missingFile.getCause() instanceof NoSuchFileException);
    }

    @Test
    public void methodCallsFailOnMissingKeyConverterOrValue() {
        Settings settings = configuration.instantiate(Settings.class);

        // Each failure below happens at call time, since instantiate already succeeded; a missing
        // key raises PropertyNotFoundException.
        assertThrows(PropertyNotFoundException.class, settings::absent);
        // No DateTime converter was registered in this test, so start() has nothing to convert
        // with.
        assertEquals("No converter registered for type org.joda.time.DateTime of method start.",
                assertThrows(RuntimeException.class, settings::start).getMessage());
        assertEquals("Property key extracted from method emptyKey must not be empty.",
                assertThrows(RuntimeException.class, settings::emptyKey).getMessage());
        assertEquals("Method name has 1. Expected 0.",
                assertThrows(RuntimeException.class, () -> settings.name("x")).getMessage());
        // nameAsNumber declares no checked exceptions, so the Java proxy wraps the thrown
        // ConversionException in UndeclaredThrowableException.
        UndeclaredThrowableException unconvertible = assertThrows(UndeclaredThrowableException.class, settings::nameAsNumber);
        assertTrue(unconvertible.getCause() instanceof ConversionException);
    }

    @Test
    public void registerConverterRejectsNulls() {
        // A null type must be an IllegalArgumentException; a null converter is checked only as
        // some RuntimeException with this message.
        assertThrows(IllegalArgumentException.class, () -> configuration.registerConverter(null, StringConverters.identity()));
        assertEquals("Converter to be registered must not be null.",
                assertThrows(RuntimeException.class, () -> configuration.registerConverter(String.class, null)).getMessage());
    }
}

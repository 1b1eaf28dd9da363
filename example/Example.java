/*
 * Loads a settings interface from a classpath properties file through Configuration and prints
 * each typed value. The DateTime converter is registered first, then each getter is read. The last
 * line separately converts a plain text fragment to an integer.
 */
import cz.oblanex.util.configuration.Configuration;
import cz.oblanex.util.configuration.annotation.Key;
import cz.oblanex.util.configuration.annotation.SourceType;
import cz.oblanex.util.converter.StringConverters;
import cz.oblanex.utils.text.Fragment;

import org.joda.time.DateTime;

public class Example {

    @cz.oblanex.util.configuration.annotation.Configuration(source = SourceType.CLASSPATH, name = "example.properties")
    public interface Settings {
        String name();
        int port();
        /**
         * Overrides the key this getter reads; getters without it take their key from the method
         * name.
         */
        @Key("release.date")
        DateTime released();
    }

    public static void main(String[] args) throws Exception {
        Configuration configuration = new Configuration();
        // Without a DateTime converter, calling released() would fail with a no-converter error.
        configuration.registerConverter(DateTime.class, StringConverters.toDateTime("yyyy-MM-dd"));
        Settings settings = configuration.instantiate(Settings.class);

        System.out.println("name: " + settings.name());
        System.out.println("port: " + settings.port());
        System.out.println("released: " + settings.released().toString("yyyy-MM-dd"));
        System.out.println("fragment: " + Fragment.fromText("42").convert(cz.oblanex.utils.converter.StringConverters.toInteger()));
    }
}

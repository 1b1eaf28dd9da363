/*
 * Turns a source type and a name into Properties. of picks a strategy that opens a stream, and
 * load reads from that stream and closes it.
 */
package cz.oblanex.util.configuration;

import cz.oblanex.util.configuration.annotation.SourceType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

abstract class PropertiesLoader {

    static PropertiesLoader of(SourceType type) {
        switch (type) {
            case FILESYSTEM:
                return new PropertiesLoader() {
                    @Override
                    InputStream from(String name) throws IOException {
                        // A relative name resolves against the process's working directory.
                        Path path = Paths.get(name);
                        return Files.newInputStream(path);
                    }
                };
            case CLASSPATH:
                return new PropertiesLoader() {
                    @Override
                    InputStream from(String name) throws IOException {
                        // The resource is looked up through the system class loader, for example
                        // "app.properties" at the classpath root.
                        return ClassLoader.getSystemResourceAsStream(name);
                    }
                };
            default:
                throw new IllegalArgumentException("Unexpected type of source: " + type);
        }
    }

    final Properties load(String name) throws IOException {
        Properties properties = new Properties();
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream input = from(name)) {
            // Properties.load with a byte stream reads the input as ISO 8859-1.
            properties.load(input);
        }
        return properties;
    }

    abstract InputStream from(String name) throws IOException;

}

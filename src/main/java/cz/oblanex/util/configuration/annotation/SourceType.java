/*
 * Chooses whether a configuration name is read as a file path or as a classpath resource.
 */
package cz.oblanex.util.configuration.annotation;

public enum SourceType {
    FILESYSTEM, CLASSPATH
}

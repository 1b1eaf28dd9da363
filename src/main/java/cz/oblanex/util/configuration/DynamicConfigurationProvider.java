/*
 * Answers each getter call on a configuration proxy by looking up a property and parsing it.
 * Object methods get identity-based answers. Any other method must be declared directly in the
 * configuration interface and take no arguments. Its key comes from Key or the method name, its
 * raw value from the loaded properties, and its parser from a Converter annotation or the shared
 * type map. Nothing is cached, so every call repeats the lookup and the conversion.
 */
package cz.oblanex.util.configuration;

import cz.oblanex.util.configuration.annotation.Converter;
import cz.oblanex.util.configuration.annotation.Key;
import cz.oblanex.util.configuration.exception.PropertyNotFoundException;
import cz.oblanex.util.converter.StringConverter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Properties;

final class DynamicConfigurationProvider implements InvocationHandler {

    private final Class<?> configType;
    private final Properties properties;
    private final Map<Class<?>, StringConverter<?>> converters;

    DynamicConfigurationProvider(Class<?> configType, Properties properties, Map<Class<?>, StringConverter<?>> converters) {
        this.configType = configType;
        this.properties = properties;
        this.converters = converters;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        // equals, hashCode and toString reach the handler with Object as their declaring class.
        // Identity is used because proxies have no fields to compare. For example, toString gives
        // the interface name, "@" and the identity hash in hex.
        if (method.getDeclaringClass().equals(Object.class)) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return configType.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
            }
        }

        // Methods inherited from a super-interface have a different declaring class and are
        // rejected here.
        checkMethodDeclaredInInterface(method);
        checkZeroArguments(method, args);

        String key = extractPropertyKey(method);
        String value = getValue(key);

        return converter(method).convert(value);

    }

    private void checkMethodDeclaredInInterface(Method method) {
        boolean originsFromInterface = method.getDeclaringClass().equals(configType);
        if (!originsFromInterface) {
            throw new RuntimeException("Method " + method.getName() + " is not declared in interface " + configType.getName());
        }
    }

    private void checkZeroArguments(Method method, Object[] args) {
        // A call with no arguments arrives with args as null rather than as an empty array.
        if (args == null) {
            return;
        }

        if (args.length > 0) {
            throw new RuntimeException("Method " + method.getName() + " has " + args.length + ". Expected 0.");
        }
    }

    private String extractPropertyKey(Method method) {

        if (method.isAnnotationPresent(Key.class)) {
            return extractKeyFromAnnotation(method);
        }

        // Without Key, a getter named port() reads the property "port".
        return method.getName();
    }

    private String extractKeyFromAnnotation(Method method) {
        Key annotation = method.getAnnotation(Key.class);

        String key = annotation.value();

        if (key.isEmpty()) {
            throw new RuntimeException("Property key extracted from method " + method.getName() + " must not be empty.");
        }

        return key;
    }

    private String getValue(String key) {
        String value = properties.getProperty(key);
        if (value == null) {
            // A missing key fails on the getter call, not when the proxy is created.
            throw new PropertyNotFoundException(key);
        }

        return value;
    }

    private StringConverter<?> converter(Method method) {
        StringConverter<?> converter;

        // A Converter annotation takes precedence over the type map, even for types that already
        // have a registered converter.
        if (method.isAnnotationPresent(Converter.class)) {
            converter = extractConverterFromAnnotation(method);
        } else {
            Class<?> returnType = method.getReturnType();
            converter = converters.get(returnType);
        }

        if (converter == null) {
            throw new RuntimeException("No converter registered for type " + method.getReturnType().getName() + " of method " + method.getName() + ".");
        }

        return converter;
    }

    private StringConverter<?> extractConverterFromAnnotation(Method method) {
        Converter converter = method.getAnnotation(Converter.class);
        Class<? extends StringConverter> converterClass = converter.value();
        try {
            // A new instance is created on every call, so the class needs an accessible
            // no-argument constructor.
            return converterClass.newInstance();
        } catch (ReflectiveOperationException exc) {
            throw new RuntimeException(exc);
        }
    }

}

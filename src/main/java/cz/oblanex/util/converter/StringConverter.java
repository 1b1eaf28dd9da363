package cz.oblanex.util.converter;

public interface StringConverter<T> extends Converter<String, T> {

}

/*
 * Named one-step transformation from P to T, looked up by ActionRegistry.
 */
package com.talrato.message.action;

public abstract class Converter<T, P> extends NamedItem {

    public Converter(String name) {
        super(name);
    }

    public abstract T convert(P param);
}

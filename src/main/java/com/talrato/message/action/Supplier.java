/*
 * Named source of a value, fetched by name through ActionRegistry.supply.
 */
package com.talrato.message.action;

public abstract class Supplier<T> extends NamedItem {

    public Supplier(String name) {
        super(name);
    }

    public abstract T get();
}

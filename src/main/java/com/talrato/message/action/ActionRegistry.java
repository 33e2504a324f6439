/*
 * Looks up named callbacks in four separate name-keyed tables and invokes them: plain actions,
 * actions with a parameter, suppliers and converters. Entries are WeakReferences, so callers must
 * keep registered objects reachable themselves. An unknown name or a collected entry makes a run
 * call do nothing and a lookup return null. One shared instance comes from a lazily loaded holder
 * class.
 */
package com.talrato.message.action;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ActionRegistry {

    private Map<String, WeakReference<Action>> actions = new HashMap<>();
    private Map<String, WeakReference<ParamAction>> paramActions = new HashMap<>();
    private Map<String, WeakReference<Supplier>> suppliers = new HashMap<>();
    private Map<String, WeakReference<Converter>> converters = new HashMap<>();

    private static class InstanceHolder {
        static ActionRegistry instance = new ActionRegistry();
    }

    public static ActionRegistry getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * One name can be in all four tables at once, so it is dropped from each.
     */
    public void remove(String action) {
        converters.remove(action);
        paramActions.remove(action);
        actions.remove(action);
        suppliers.remove(action);
    }

    /**
     * A later registration under the same name replaces the earlier one.
     */
    public void registerAction(Action action) {
        actions.remove(action.name);
        actions.put(action.name, new WeakReference<>(action));
    }

    public void registerConverter(Converter converter) {
        converters.remove(converter.name);
        converters.put(converter.name, new WeakReference<>(converter));
    }

    public void registerSupplier(Supplier supplier) {
        suppliers.remove(supplier.name);
        suppliers.put(supplier.name, new WeakReference<>(supplier));
    }

    public void registerParamAction(ParamAction action) {
        paramActions.remove(action.name);
        paramActions.put(action.name, new WeakReference<>(action));
    }

    public void runAction(String name) {
        WeakReference<Action> weakReference = actions.get(name);
        Action target = weakReference != null ? weakReference.get() : null;
        if (target != null) {
            target.execute();
        }
    }

    public <P> void runParamAction(String name, P param) {
        WeakReference<ParamAction> weakReference = paramActions.get(name);
        ParamAction target = weakReference != null ? weakReference.get() : null;
        if (target != null) {
            target.execute(param);
        }
    }

    /**
     * Returns null for an unknown name, a collected supplier or a null clazz. A value of another
     * type makes clazz.cast throw ClassCastException, while a null value passes through as null.
     */
    public <T> T supply(String name, Class<T> clazz) {
        WeakReference<Supplier> weakReference = suppliers.get(name);
        Supplier target = weakReference != null ? weakReference.get() : null;
        if (target != null && clazz != null) {
            return clazz.cast(target.get());
        }
        return null;
    }

    /**
     * Converter is used raw here, so param is not checked against the converter's P at compile
     * time, and the same null and cast rules as supply apply.
     */
    public <T, P> T convertWith(String name, P param, Class<T> clazz) {
        WeakReference<Converter> weakReference = converters.get(name);
        Converter target = weakReference != null ? weakReference.get() : null;
        if (target != null && clazz != null) {
            return clazz.cast(target.convert(param));
        }
        return null;
    }
}

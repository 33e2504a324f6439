/*
 * Named command taking one argument, run by ActionRegistry.runParamAction.
 */
package com.talrato.message.action;

public abstract class ParamAction<P> extends NamedItem {
    public ParamAction(String name) {
        super(name);
    }

    public abstract void execute(P param);
}

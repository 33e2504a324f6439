/*
 * Named no-argument command that ActionRegistry stores weakly and runs by name.
 */
package com.talrato.message.action;

public abstract class Action extends NamedItem {

    public Action(String name) {
        super(name);
    }

    public abstract void execute();
}

/*
 * Base for registry items; name is the key ActionRegistry stores them under.
 */
package com.talrato.message.action;

public class NamedItem {
    protected String name;

    public NamedItem(String name) {
        this.name = name;
    }
}

/*
 * Tag holding only a name, which code can also set.
 */
package com.market.bee.domain.bean;

/**
 * A game tag.
 */
public class TagBean {

    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}

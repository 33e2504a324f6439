/*
 * Category record whose id and name can also be set in code, while type stays read-only and keeps
 * 0 unless parsing fills it.
 */
package com.market.bee.domain.bean;

/**
 * An article/game category; type 1 = games, 2 = posts.
 */
public class CateInfoBean {

    private int id;
    private String name;
    private int type;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getType() { return type; }
}

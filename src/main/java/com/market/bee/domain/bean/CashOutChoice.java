package com.market.bee.domain.bean;

/**
 * A status filter choice; statue is the status code sent with the list request.
 */
public class CashOutChoice {

    private String text;
    private boolean select;
    private int statue;

    public CashOutChoice(String text, boolean select, int statue) {
        this.text = text;
        this.select = select;
        this.statue = statue;
    }

    public String getText() { return text; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
    public int getStatue() { return statue; }
}

/*
 * Describes one slot in an image upload list: an image URI, its key and an isAdd flag. Each of the
 * four constructors sets only the fields it takes and leaves the rest null or false.
 */
package com.market.bee.domain.bean;

public class UploadImgBean extends BaseBean {
    private String imgUri;
    private String imgKey;
    private boolean isAdd;

    public UploadImgBean() {
    }

    /**
     * Sets only the flag; imgUri and imgKey stay null.
     */
    public UploadImgBean(boolean isAdd) {
        this.isAdd = isAdd;
    }

    /**
     * Leaves imgKey null and isAdd false.
     */
    public UploadImgBean(String imgUri) {
        this.imgUri = imgUri;
    }

    public UploadImgBean(String imgUri, String imgKey, boolean isAdd) {
        this.imgUri = imgUri;
        this.imgKey = imgKey;
        this.isAdd = isAdd;
    }

    public String getImgKey() {
        return imgKey;
    }

    public String getImgUri() {
        return imgUri;
    }

    public boolean isAdd() {
        return isAdd;
    }

    /**
     * Bean-style setter for isAdd; the parameter name drops the is prefix.
     */
    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setImgKey(String imgKey) {
        this.imgKey = imgKey;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

}

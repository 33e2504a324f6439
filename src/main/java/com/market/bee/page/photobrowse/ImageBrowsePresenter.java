/*
 * Empty presenter tying the base presenter to the image browser.
 */
package com.market.bee.page.photobrowse;

import com.market.bee.base.BasePresenter;

public class ImageBrowsePresenter extends BasePresenter<ImageBrowseActivity> {
}

/*
 * Empty class with no fields or methods.
 */
package com.market.bee.download;

public class DownloadPlaceholder {
}

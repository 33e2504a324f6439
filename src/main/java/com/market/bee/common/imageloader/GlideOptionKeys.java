/*
 * Keys for the radius and quality values set by CustomGlideExtension. The defaults, 0 and 100,
 * apply when a request never sets them, and as memory options they stay out of disk cache keys.
 */
package com.market.bee.common.imageloader;

public class GlideOptionKeys {

    /**
     * 圆角半径
     */
    public static final com.bumptech.glide.load.Option<Integer> RADIUS_KEY =
            com.bumptech.glide.load.Option.memory(
                    "com.market.bee.common.imageloader.CustomGlideOptions.radius",
                    0);

    /**
     * 质量
     */
    public static final com.bumptech.glide.load.Option<Integer> QUALITY_KEY =
            com.bumptech.glide.load.Option.memory(
                    "com.market.bee.common.imageloader.CustomGlideOptions.quality",
                    100);

}

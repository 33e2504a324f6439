// Stand-in for PictureSelector's com.luck.picture.lib.rxbus2.Subscribe annotation (not served). The app's handlers are
// found by EventBus 2.x by their onEventMainThread name, so the annotation only marks them.
package com.luck.picture.lib.rxbus2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
}

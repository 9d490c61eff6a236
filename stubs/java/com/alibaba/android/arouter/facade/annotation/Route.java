// Stand-in for ARouter's @Route (ARouter's routes come from its annotation processor, which the build does not run;
// this stand-in keeps the annotation at run time and reads it there).
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String path();
}

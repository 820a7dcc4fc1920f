/*
 * Runtime-retained annotation for classes, whose single required name value can be read through
 * reflection.
 */
package common.utils.utils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用来申明报名字
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ReportName {
  String name();
}

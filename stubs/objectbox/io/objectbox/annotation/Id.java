// Stand-in for ObjectBox 1.x io.objectbox.annotation.Id: the id field; assignable = the app may set it (put keeps it).
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface Id {
    boolean assignable() default false;
}

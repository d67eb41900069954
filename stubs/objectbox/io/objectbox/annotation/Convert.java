// Stand-in for ObjectBox 1.x io.objectbox.annotation.Convert: a field stored through a PropertyConverter.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface Convert {
    Class<?> converter();

    Class<?> dbType();
}

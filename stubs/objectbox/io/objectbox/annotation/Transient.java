// Stand-in for ObjectBox 1.x io.objectbox.annotation.Transient: a field that is not stored.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface Transient {
}

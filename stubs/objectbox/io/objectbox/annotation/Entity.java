// Stand-in for ObjectBox 1.x io.objectbox.annotation.Entity: marks a stored class (the generated *_ files describe it).
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Entity {
}

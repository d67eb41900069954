package com.lanvalio.comment.app.net.encryp;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>This annotation's scope is only on fields.</p>
 * <p>Fields marked with required = false are blanked by {@link ReflectKit}.</p>
 */

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(value = ElementType.FIELD)
public @interface Encrypt {
    /**
     * When false, ReflectKit.reflectDigestRule sets the field to an empty string; a field without
     * this annotation counts as required.
     */
    boolean required() default true;
}

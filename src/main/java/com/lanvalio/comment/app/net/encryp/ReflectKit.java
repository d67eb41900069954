/*
 * Prepares a DigestRule by blanking fields through reflection. Every field of its class and
 * superclasses that is null, or that is marked @Encrypt(required = false), is set to the empty
 * String. The same object is returned, or null when null is passed in.
 */
package com.lanvalio.comment.app.net.encryp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class ReflectKit {

    private ReflectKit() {
    }

    @SuppressWarnings("TryWithIdenticalCatches")
    public static DigestRule reflectDigestRule(DigestRule rule) {
        try {
            if (null != rule) {
                Field[] fields = getAllFields(rule.getClass());
                for (Field field : fields) {
                    field.setAccessible(true);
                    // Setting "" on a field that cannot hold a String throws; the catch below logs
                    // the error, and the remaining fields are left as they were.
                    if (null == field.get(rule)) {
                        field.set(rule, "");
                    }
                    if (!isEncryptField(field)) {
                        field.set(rule, "");
                    }

                }
            }
        } catch (IllegalAccessException e) {
            Timber.e(e);
        } catch (Exception e) {
            Timber.e(e);
        }
        return rule;
    }


    private static boolean isEncryptField(Field field) {
        if (field.isAnnotationPresent(Encrypt.class)) {
            Encrypt encrypt = field.getAnnotation(Encrypt.class);
            if (null != encrypt) {
                return encrypt.required();
            }
        }
        return true;
    }

    private static Field[] getAllFields(Class<?> clazz) {
        List fieldList = getAllFieldsList(clazz);
        return (Field[]) fieldList.toArray(new Field[fieldList.size()]);
    }


    private static List getAllFieldsList(Class<?> cls) {
        List allFields = new ArrayList();

        // Walks from the given class up to Object, so subclass fields come before inherited ones.
        for (Class currentClass = cls; currentClass != null; currentClass = currentClass.getSuperclass()) {
            allFields.addAll(Arrays.asList(currentClass.getDeclaredFields()));
        }

        return allFields;
    }
}

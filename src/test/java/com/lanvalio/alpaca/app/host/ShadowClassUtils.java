/*
 * Replaces ARouter's ClassUtils.getFileNameByPackageName under Robolectric. It collects the fully
 * qualified names of classes under a package from every class path root that contains that
 * package. Directory roots are walked recursively, and jar roots are read entry by entry. URLs
 * with any other protocol are skipped, and nested classes and subpackages are included.
 */
package com.lanvalio.alpaca.app.host;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Host side of ARouter under Robolectric: there is no dex to list, so the route tables of a package are
 * listed from the class path's directories and jars.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        // A set, so a class found under more than one root is reported once.
        Set<String> names = new HashSet<>();
        String path = packageName.replace('.', '/');
        // getResources yields one URL per class path root holding the package path, for example
        // separate test and main output directories.
        Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                // toURI decodes escapes such as %20 before the File is made, so paths with spaces
                // still resolve.
                list(new File(url.toURI()), packageName, names);
            } else if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        // The trailing slash keeps a sibling package such as a/bx out when the
                        // path is a/b; deeper entries still match, as in the directory walk.
                        if (name.startsWith(path + "/") && name.endsWith(".class")) {
                            // Drops the six characters of ".class", so a/b/C$1.class becomes
                            // a.b.C$1.
                            names.add(name.substring(0, name.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        // Empty when no root holds the package.
        return names;
    }

    private static void list(File dir, String packageName, Set<String> names) {
        File[] files = dir.listFiles();
        // listFiles gives null for a non-directory or an unreadable one; such a branch is skipped.
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                // The package name grows by one segment per directory level, matching the layout
                // of class files on disk.
                list(f, packageName + "." + f.getName(), names);
            } else if (f.getName().endsWith(".class")) {
                names.add(packageName + "." + f.getName().substring(0, f.getName().length() - 6));
            }
        }
    }
}

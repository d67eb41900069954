// Stand-in for ObjectBox 1.x io.objectbox.annotation.apihint.Internal: marks generated internals.
package io.objectbox.annotation.apihint;

public @interface Internal {
}

// Stand-in for ObjectBox 1.x io.objectbox.Transaction: the in-memory store has no native transaction; a Box
// hands one of these to each cursor it makes, and puts are serialised by the Box itself.
package io.objectbox;

public class Transaction {
    Transaction() {
    }
}

/*
 * Declares the two operations an index-keyed store needs: reading the key and merging in a newer
 * copy. Implementations choose what the key is and which kinds of model they accept.
 */
package app.model;

/**
 * A model kept in an IndexedModelContainer: found by its index, updated in place from a newer
 * copy.
 */
public interface IndexedModel {

    int getIndex();

    /**
     * Takes over the values of another model of the same kind and index.
     */
    void copyValuesFrom(IndexedModel another);
}

/*
 * Read-only List view over a StringList: reads and size go to the delegate, and AbstractList's
 * add, set and remove throw UnsupportedOperationException.
 */
package app.core;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableStringList extends AbstractList<String> implements StringList, RandomAccess {
    
    public final StringList delegate;
    
    public UnmodifiableStringList(final StringList delegate) { this.delegate = delegate; }
    
    @Override
    public List<?> getRawList() { return this.delegate.getRawList(); }
    
    @Override
    public String get(final int index) { return this.delegate.get(index); }
    
    @Override
    public Iterator<String> iterator() { return new TypedIterator<>(this); }
    
    @Override
    public ListIterator<String> listIterator(final int index) { return new StringListIterator(this, index); }
    
    @Override
    public int size() { return this.delegate.size(); }
    
    /**
     * The view is already unmodifiable, so it returns itself rather than wrapping again.
     */
    @Override
    public StringList getUnmodifiableView() { return this; }
    
}

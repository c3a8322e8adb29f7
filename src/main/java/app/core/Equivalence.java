/*
 * Pluggable equality: subclasses supply isEquivalent and hash, while equivalent settles
 * same-reference and null pairs first, so isEquivalent only ever sees two distinct non-null
 * objects. Two serializable singletons are provided, one using equals and hashCode, one using
 * reference identity.
 */
package app.core;

import java.io.Serializable;

public abstract class Equivalence<T>
{
    public abstract boolean isEquivalent(final T obj1, final T obj2);
    
    public abstract int hash(final T obj);
    
    public final boolean equivalent(final T obj1, final T obj2) {
        if (obj1 == obj2) {
            return true;
        }
        if (obj1 == null || obj2 == null) {
            return false;
        }
        return this.isEquivalent(obj1, obj2);
    }
    
    public static final class EqualsEquivalence extends Equivalence<Object> implements Serializable
    {
        public static final EqualsEquivalence INSTANCE;
        private static final long serialVersionUID = 1L;
        
        @Override
        public boolean isEquivalent(final Object obj1, final Object obj2) {
            // Relies on equivalent having filtered out nulls; called directly with a null first
            // argument it throws NullPointerException, as hash does for null.
            return obj1.equals(obj2);
        }
        
        @Override
        public int hash(final Object obj) {
            return obj.hashCode();
        }
        
        /**
         * Deserialization returns the shared INSTANCE instead of a new copy, so the singleton
         * stays unique.
         */
        private Object readResolve() {
            return EqualsEquivalence.INSTANCE;
        }
        
        static {
            INSTANCE = new EqualsEquivalence();
        }
    }
    
    public static final class IdentityEquivalence extends Equivalence<Object> implements Serializable
    {
        public static final IdentityEquivalence INSTANCE;
        private static final long serialVersionUID = 1L;
        
        @Override
        public boolean isEquivalent(final Object obj1, final Object obj2) {
            // Answering false is enough for identity: equivalent already returned true when both
            // references are the same object, so distinct objects are never equivalent.
            return false;
        }
        
        @Override
        public int hash(final Object obj) {
            return System.identityHashCode(obj);
        }
        
        private Object readResolve() {
            return IdentityEquivalence.INSTANCE;
        }
        
        static {
            INSTANCE = new IdentityEquivalence();
        }
    }
}

/*
 * Random-access List contract adding a one-argument subList, a mutability query and makeImmutable.
 */
package app.core;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList<E> extends List<E>, RandomAccess {

	RandomAccessList<E> subList(int fromIndex);

	boolean isMutable();

	void makeImmutable();
}

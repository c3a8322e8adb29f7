/*
 * A LinkedHashMap whose clear, put, putAll and remove throw UnsupportedOperationException once
 * isMutable is false, and whose put and putAll reject null keys and values. equals compares
 * byte-array values by content, and hashCode uses calculateHashCode so byte arrays hash by content
 * too. The two methods agree with each other on byte-array values.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class FrozenLinkedHashMap<K, V> extends LinkedHashMap<K, V>
{

	/**
	 * Starts true, so a new map is writable until a caller sets this to false.
	 */
	public boolean isMutable = true;

	static {
		final FrozenLinkedHashMap<Object, Object> e = new FrozenLinkedHashMap<Object, Object>();
		e.isMutable = false;
	}

	public static int calculateHashCode(Object object) {
		// Byte arrays hash by content: starting from the length, each byte is added after
		// multiplying by 31. For {1, 2} that gives 2*31+1 = 63, then 63*31+2 = 1955.
		if (object instanceof byte[]) {
			byte[] bytes = (byte[]) object;
			Charset charset = Encoding.CHARSET;
			int size = bytes.length;
			int length = size;
			for (int i2 = 0; i2 < size; i2++) {
				length = (length * 31) + bytes[i2];
			}
			// A content hash of 0 is returned as 1.
			if (length == 0) {
				return 1;
			}
			return length;
		} else if (!((object instanceof ProtoEnum))) {
			return object.hashCode();
		} else {
			// ProtoEnum values are not hashed here and throw instead; any other null object throws
			// NullPointerException at hashCode().
			throw new UnsupportedOperationException();
		}
	}

	public final void checkMutable() {
		if (!this.isMutable) {
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public final void clear() {
		checkMutable();
		super.clear();
	}

	@Override
	public final Set<Map.Entry<K, V>> entrySet() {
		// An empty map returns the shared empty set rather than its own entry view.
		if (isEmpty()) {
			return Collections.emptySet();
		} else {
			return super.entrySet();
		}
	}

	@Override
	public final boolean equals(Object obj) {
		boolean valuesEqual;
		boolean equal;
		if (obj instanceof Map) {
			Map map = (Map) obj;
			if (this != map) {
				if (size() == map.size()) {
					Iterator it = entrySet().iterator();
					while (true) {
						if (it.hasNext()) {
							Map.Entry<K, V> next = (Map.Entry) it.next();
							if (!map.containsKey(next.getKey())) {
								equal = false;
								break;
							}
							Object value = next.getValue();
							Object obj2 = map.get(next.getKey());
							// Uses Arrays.equals only when both values are byte arrays; in every
							// other case it calls value.equals.
							if (!(!(value instanceof byte[]) || !(obj2 instanceof byte[]))) {
								valuesEqual = Arrays.equals((byte[]) value, (byte[]) obj2);
							} else {
								valuesEqual = value.equals(obj2);
							}
							if (!valuesEqual) {
								equal = false;
								break;
							}
						} else {
							equal = true;
							break;
						}
					}
					if (equal) {
						return true;
					}
				}
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Sums key-hash XOR value-hash over all entries, so the result does not depend on
		// iteration order.
		Iterator it = entrySet().iterator();
		int hash = 0;
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			hash += (calculateHashCode(entry.getKey()) ^ calculateHashCode(entry.getValue()));
		}
		return hash;
	}

	@Override
	public final V put(K k, V v) {
		checkMutable();
		Charset charset = Encoding.CHARSET;
		// Null keys or values throw NullPointerException before the map changes.
		Objects.requireNonNull(k);
		Objects.requireNonNull(v);
		return super.put(k, v);
	}

	@Override
	public final void putAll(Map<? extends K, ? extends V> map) {
		checkMutable();
		// Checks every key and value first, so a null anywhere leaves this map unchanged.
		Iterator<? extends K> it = map.keySet().iterator();
		while (it.hasNext()) {
			Object next = it.next();
			Charset charset = Encoding.CHARSET;
			Objects.requireNonNull(next);
			Objects.requireNonNull(map.get(next));
		}
		super.putAll(map);
	}

	@Override
	public final V remove(Object obj) {
		checkMutable();
		return super.remove(obj);
	}


	/* Public Constructors */

	public FrozenLinkedHashMap () {
		super();
	}

	public FrozenLinkedHashMap (final Map<K, V> map) {
		super(map);
	}

}

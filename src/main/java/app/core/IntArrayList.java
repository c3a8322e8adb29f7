/*
 * Resizable list of primitive ints behind the boxed List<Integer> interface, with size marking how
 * many leading slots of array are live. Boxed calls unbox and work on the int fields, mutators
 * call ensureMutable first, and EMPTY is a shared instance made immutable at class load. A full
 * array grows through CapacityMath.grow, while addAll from another IntArrayList grows to the exact
 * combined size. equals against another IntArrayList and hashCode read only the first size
 * entries, so spare capacity does not affect them.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class IntArrayList extends AbstractMutableList<Integer> implements IntList, RandomAccess {
    public static final IntArrayList EMPTY;
    public int[] array;
    public int size;

    static {
        // The flag is cleared after construction, so every mutator called on EMPTY fails in
        // ensureMutable.
        IntArrayList list = new IntArrayList(new int[0], 0);
        EMPTY = list;
        list.mutable = false;
    }

    public IntArrayList() {
        // Starts empty with room for 10 values.
        this(new int[10], 0);
    }

    /**
     * The given array becomes the backing storage itself, and size must not exceed its length.
     */
    public IntArrayList(int[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public void add(int index, Integer element) {
        // Unboxing a null element throws NullPointerException before any change is made.
        int value = element;
        ensureMutable();
        // index equal to size is allowed and appends at the end.
        if (index >= 0 && index <= size) {
            if (size < array.length) {
                // Shifts the tail right by one to open the slot at index.
                System.arraycopy(array, index, array, index + 1, size - index);
            } else {
                // When full, head and tail are copied into the larger array with a gap at index,
                // so nothing is shifted twice.
                int[] newArray = new int[CapacityMath.grow(size, 3, 2, 1)];

                System.arraycopy(array, 0, newArray, 0, index);
                System.arraycopy(array, index, newArray, index + 1, size - index);

                array = newArray;
            }

            array[index] = value;
            size++;
            modCount++;
        } else {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    @Override
    public boolean add(Integer value) {
        int element = value;
        ensureMutable();
        if (size == array.length) {
            int[] newArray = new int[CapacityMath.grow(size, 3, 2, 1)];
            System.arraycopy(array, 0, newArray, 0, size);
            array = newArray;
        }
        array[size++] = element;
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends Integer> collection) {
        ensureMutable();

        Objects.requireNonNull(collection);

        // Other collections go through the superclass's general path.
        if (!(collection instanceof IntArrayList)) {
            return super.addAll(collection);
        }

        IntArrayList otherList = (IntArrayList) collection;
        if (otherList.size == 0) {
            return false;
        }

        // Guards against int overflow of the combined size; e.g. size Integer.MAX_VALUE - 5 plus
        // 10 more throws.
        if (Integer.MAX_VALUE - size < otherList.size) {
            throw new OutOfMemoryError();
        }

        // E.g. size 8 in an array of 10 plus 5 more copies the array to length 13.
        final int capacity = size + otherList.size;
        if (capacity > array.length) {
            array = Arrays.copyOf(array, capacity);
        }

        System.arraycopy(otherList.array, 0, array, size, otherList.size);
        size = capacity;
        modCount++;

        return true;
    }

    @Override
    public boolean contains(Object o) {
        return indexOf(o) != -1;
    }

    @Override
    public CopyableList mutableCopyWithCapacity(int capacity) {
        // The copy must hold all current elements; extra slots are filled with zeros.
        if (capacity < size) throw new IllegalArgumentException();
        return new IntArrayList(Arrays.copyOf(array, capacity), size);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof IntArrayList)) {
            return super.equals(o);
        }

        IntArrayList other = (IntArrayList) o;
        if (size != other.size) {
            return false;
        }

        final int[] arr = other.array;
        for (int i = 0; i < size; i++) {
            if (array[i] != arr[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Integer get(int idx) {
        return getInt(idx);
    }

    public int getInt(int idx) {
        checkIndex(idx);
        return array[idx];
    }

    @Override
    public int hashCode() {
        int result = 1;
        for (int i = 0; i < size; i++) {
            // Same formula as List.hashCode, since an Integer's hash is its value, so equal lists
            // of other types hash alike.
            result = (31 * result) + array[i];
        }
        return result;
    }

    @Override
    public int indexOf(Object e) {
        // Any non-Integer argument, null included, returns -1, which contains relies on.
        if (!(e instanceof Integer)) {
            return -1;
        }

        int value = (int) e;
        for (int i = 0; i < size; i++) {
            if (array[i] == value) {
                return i;
            }
        }

        return -1;
    }

    public void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    public String outOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + this.size;
    }

    @Override
    public boolean remove(Object e) {
        ensureMutable();

        for (int i = 0; i < size; i++) {
            // Only an Integer of equal value matches; a Long 5 does not match 5.
            if (e.equals(array[i])) {
                // Removes only the first occurrence, shifting later elements left.
                System.arraycopy(array, i + 1, array, i, size - i - 1);
                size--;
                modCount++;
                return true;
            }
        }

        return false;
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }

        // E.g. size 6, removing [1, 3) moves elements 3 to 5 into slots 1 to 3 and leaves size 4.
        System.arraycopy(array, toIndex, array, fromIndex, size - toIndex);
        size -= (toIndex - fromIndex);
        modCount++;
    }

    @Override
    public Integer set(int index, Integer element) {
        int value = element;
        ensureMutable();
        checkIndex(index);
        int previousValue = array[index];
        array[index] = value;
        return previousValue;
    }

    @Override
    public Integer remove(int index) {
        ensureMutable();
        checkIndex(index);
        int value = array[index];
        // Removing the last element needs no shift.
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }
        size--;
        modCount++;
        return value;
    }

    @Override
    public int size() {
        return size;
    }
}

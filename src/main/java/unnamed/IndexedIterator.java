/*
 * Iterates, one element at a time, over the bytes of one of four byte containers; which container
 * it is depends on the constructor used. kind records the source type (0 ByteSequence, 1
 * ByteRange, 2 ByteSlice, 3 ByteBlock), and next casts source back to that type. size is read once
 * at construction, so iteration covers exactly the number of bytes reported then. remove always
 * throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedIterator implements Iterator {
    /**
     * Position of the next byte, from 0 up to size; it only advances when a byte is returned.
     */
    public int index;
    public final int size;
    public final Object source;
    /**
     * Picks the cast used in next; only the constructors set it, always to a value from 0 to 3.
     */
    public final int kind;

    public IndexedIterator(ByteBlock source) {
        int i = 3;
        this.kind = i;
        this.source = source;
        this.index = 0;
        // size is captured here rather than re-read, so hasNext and next compare against this
        // snapshot.
        this.size = source.size();
    }

    @Override
    public boolean hasNext() {
        // Every branch performs the same test. With size 3, hasNext is true at index 0, 1 and 2
        // and false at 3.
        switch (this.kind) {
            case 0:
                return this.index < this.size;
            case 1:
                return this.index < this.size;
            case 2:
                return this.index < this.size;
            case 3:
                return this.index < this.size;
            default:
                return this.index < this.size;
        }
    }

    @Override
    public Object next() {
        switch (this.kind) {
            case 0: {
                int i = this.index;
                if (i < this.size) {
                    this.index = i + 1;
                    // Byte.valueOf boxes the primitive so it fits the Object return type.
                    return Byte.valueOf(((ByteSequence) this.source).byteAt(i));
                }
                // Past the end the index is left unchanged and Assertions.noSuchElement is called.
                // The null return is reached only if that call returns.
                Assertions.noSuchElement();
                return null;
            }
            case 1: {
                int i = this.index;
                if (i < this.size) {
                    this.index = i + 1;
                    return ((ByteRange) this.source).byteAt(i);
                }
                Assertions.noSuchElement();
                return null;
            }
            case 2: {
                int i = this.index;
                if (i < this.size) {
                    this.index = i + 1;
                    return ((ByteSlice) this.source).byteAt(i);
                }
                Assertions.noSuchElement();
                return null;
            }
            case 3: {
                int i = this.index;
                if (i < this.size) {
                    this.index = i + 1;
                    return ((ByteBlock) this.source).byteAt(i);
                }
                Assertions.noSuchElement();
                return null;
            }
            // No constructor sets kind outside 0 to 3, so a constructed instance never takes this
            // branch; it handles the source as a ByteBlock.
            default: {
                int i = this.index;
                if (i < this.size) {
                    this.index = i + 1;
                    return ((ByteBlock) this.source).byteAt(i);
                }
                Assertions.noSuchElement();
                return null;
            }
        }
    }

    @Override
    public void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
            case 3:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public IndexedIterator(ByteRange source) {
        int i = 1;
        this.kind = i;
        this.source = source;
        this.index = 0;
        this.size = source.size();
    }

    public IndexedIterator(ByteSlice source) {
        int i = 2;
        this.kind = i;
        this.source = source;
        this.index = 0;
        this.size = source.size();
    }

    public IndexedIterator(ByteSequence source) {
        int i = 0;
        this.kind = i;
        this.source = source;
        this.index = 0;
        this.size = source.size();
    }
}

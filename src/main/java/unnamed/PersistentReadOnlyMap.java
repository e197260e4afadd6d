/*
 * Implements an immutable map over a hash-trie root node plus a cached entry count. Lookups hash
 * the key, using 0 for null, and search from depth 0 of the trie. All standard Map mutators throw
 * UnsupportedOperationException. A changed version is produced only by put2, which wraps the node
 * the trie returns in a new map. The entry, key and value views, as well as equality, hashing and
 * printing, are built over this map.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class PersistentReadOnlyMap implements Map, ResettableIterator {
    public static final PersistentReadOnlyMap EMPTY = new PersistentReadOnlyMap(HashTrieNode.EMPTY, 0);
    public final HashTrieNode root;
    public final int size;

    public PersistentReadOnlyMap(HashTrieNode node, int size) {
        this.root = node;
        this.size = size;
    }

    /**
     * When the trie reports no change by returning null, the same instance comes back. Otherwise
     * the new size is the old size plus the reported delta, so putting an existing key with delta
     * 0 keeps the count.
     */
    public final PersistentReadOnlyMap put2(Object key, EntryMutator replace) {
        ModificationResult initial = this.root.put(key, key != null ? key.hashCode() : 0, 0, replace);
        if (initial == null) {
            return this;
        }
        return new PersistentReadOnlyMap((HashTrieNode) initial.node, this.size + initial.sizeDelta);
    }

    @Override // java.util.Map
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public boolean containsKey(Object key) {
        return this.root.containsKey(key, key != null ? key.hashCode() : 0, 0);
    }

    @Override // java.util.Map
    public boolean containsValue(Object value) {
        Set<Map.Entry> set = entrySet();
        if (set.isEmpty()) {
            return false;
        }
        for (Map.Entry element : set) {
            if (AmazonDeviceModels.areEqual(element.getValue(), value)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.util.Map
    public final Set entrySet() {
        return new MapSetView(this, 0);
    }

    @Override // java.util.Map
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Map)) {
            return false;
        }
        Map temp = (Map) other;
        int size = temp.size();
        int i = this.size;
        if (i != size) {
            return false;
        }
        Set entries = temp.entrySet();
        if ((entries instanceof Collection) && entries.isEmpty()) {
            return true;
        }
        for (Object element : entries) {
            Map.Entry it = (Map.Entry) element;
            if (it == null) {
                return false;
            }
            Object key = it.getKey();
            Object value = it.getValue();
            Object current = get(key);
            if (!AmazonDeviceModels.areEqual(value, current)) {
                return false;
            }
            // a null value only matches when the key is actually present
            if (current == null && !containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Map
    public Object get(Object key) {
        return this.root.get(key, key != null ? key.hashCode() : 0, 0);
    }

    @Override // java.util.Map
    public final int hashCode() {
        // Delegates to the entry-set view, so equal maps with equal entries produce the same hash.
        return entrySet().hashCode();
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override // java.util.Map
    public final Set keySet() {
        return new MapSetView(this, 1);
    }

    @Override // java.util.Map
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final Object remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final int size() {
        return this.size;
    }

    @Override
    public final String toString() {
        return CollectionFormatter.joinToString(entrySet(), ", ", "{", "}", new EntryToString(this, 1), 24);
    }

    @Override // java.util.Map
    public final Collection values() {
        return new MapValuesView(this, 1);
    }
}

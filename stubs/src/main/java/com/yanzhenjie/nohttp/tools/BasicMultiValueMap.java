// Stand-in for NoHttp's BasicMultiValueMap (com.yanzhenjie.nohttp, not served): a MultiValueMap
// over the map the caller hands in.
package com.yanzhenjie.nohttp.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BasicMultiValueMap<K, V> implements MultiValueMap<K, V> {
    private final Map<K, List<V>> source;

    public BasicMultiValueMap(Map<K, List<V>> source) {
        this.source = source;
    }

    @Override
    public void add(K key, V value) {
        List<V> values = source.get(key);
        if (values == null) {
            values = new ArrayList<>(1);
            source.put(key, values);
        }
        values.add(value);
    }

    @Override
    public void add(K key, List<V> values) {
        for (V value : values) {
            add(key, value);
        }
    }

    @Override
    public void set(K key, V value) {
        source.remove(key);
        add(key, value);
    }

    @Override
    public List<V> remove(K key) {
        return source.remove(key);
    }

    @Override
    public void clear() {
        source.clear();
    }

    @Override
    public Set<K> keySet() {
        return source.keySet();
    }

    @Override
    public List<V> getValues(K key) {
        return source.get(key);
    }

    @Override
    public V getValue(K key) {
        List<V> values = source.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    @Override
    public boolean containsKey(K key) {
        return source.containsKey(key);
    }

    @Override
    public int size() {
        return source.size();
    }

    @Override
    public boolean isEmpty() {
        return source.isEmpty();
    }
}

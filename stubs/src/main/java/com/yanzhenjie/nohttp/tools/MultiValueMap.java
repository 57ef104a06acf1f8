// Stand-in for NoHttp's MultiValueMap (com.yanzhenjie.nohttp, not served): a map of keys to
// lists of values, with the members the app calls.
package com.yanzhenjie.nohttp.tools;

import java.util.List;
import java.util.Set;

public interface MultiValueMap<K, V> {
    void add(K key, V value);

    void add(K key, List<V> values);

    void set(K key, V value);

    List<V> remove(K key);

    void clear();

    Set<K> keySet();

    List<V> getValues(K key);

    V getValue(K key);

    boolean containsKey(K key);

    int size();

    boolean isEmpty();
}

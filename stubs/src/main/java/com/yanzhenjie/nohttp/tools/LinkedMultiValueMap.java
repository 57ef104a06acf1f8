// Stand-in for NoHttp's LinkedMultiValueMap (com.yanzhenjie.nohttp, not served): keys kept in
// insertion order.
package com.yanzhenjie.nohttp.tools;

import java.util.LinkedHashMap;
import java.util.List;

public class LinkedMultiValueMap<K, V> extends BasicMultiValueMap<K, V> {
    public LinkedMultiValueMap() {
        super(new LinkedHashMap<K, List<V>>());
    }
}

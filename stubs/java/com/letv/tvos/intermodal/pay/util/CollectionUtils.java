// Stand-in for the LeTV billing SDK (not the real one): collection checks.
package com.letv.tvos.intermodal.pay.util;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

/*
 * Keeps a list of resolvers and a cache map that the given storage manager creates, after the
 * constructor rejects a null for either argument.
 */
package fenretor;

import checks.NullChecks;

import keys.CacheKey;

import storage.CacheMap;
import storage.StorageManager;

import values.CacheValue;

public final class SamWithReceiverCache implements SamWithReceiverSource {
    private final Iterable<Object> resolvers;
    private final CacheMap<CacheKey, CacheValue> cache;

    public SamWithReceiverCache(StorageManager storageManager, Iterable<?> samWithReceiverResolvers) {
        NullChecks.checkNotNullParameter(storageManager, "storageManager");
        NullChecks.checkNotNullParameter(samWithReceiverResolvers, "samWithReceiverResolvers");
        // The unchecked cast only changes the static element type; the same iterable object is
        // kept, not copied.
        this.resolvers = (Iterable<Object>)samWithReceiverResolvers;
        cache = storageManager.createCacheMap();
    }
}

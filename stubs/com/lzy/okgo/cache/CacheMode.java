// Stand-in for OkGo 3.x (com.lzy.okgo.cache.CacheMode): the cache modes the app names; the stand-in keeps no cache.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}

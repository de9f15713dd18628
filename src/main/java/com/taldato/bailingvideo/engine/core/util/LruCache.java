/*
 * Maps keys to nodes of a RecencyList: lookups go through the HashMap, while walks follow the
 * order of the last put, and get never reorders anything.
 */
package com.taldato.bailingvideo.engine.core.util;

import java.util.HashMap;

/**
 * Map whose values are also kept in insertion order and can be walked with a cursor.
 * 
 * @param <K> key.
 * @param <V> value.
 */
public class LruCache<K, V> {
  private RecencyList<V> recency = new RecencyList<V>();

  private HashMap<K, ListNode<V>> index = new HashMap<K, ListNode<V>>();

  public LruCache() {
  }

  public synchronized void put(K key, V value) {
    // Appending first and then unlinking the node the key mapped to before (null for a new key)
    // moves a re-put key to the end and leaves size unchanged.
    ListNode<V> node = recency.add(value);
    recency.unlink(index.put(key, node));
    return;
  }

  public synchronized ListNode<V> remove(K key) {
    ListNode<V> node = index.remove(key);
    recency.unlink(node);
    return node;
  }

  public synchronized V get(K key) {
    ListNode<V> node = index.get(key);
    if (node == null) {
      return null;
    }
    if (node.getValue() == null) {
      return null;
    }
    return node.getValue();
  }

  public void resetCursor() {
    recency.resetCursor();
  }

  public V next() {
    ListNode<V> node = recency.next();
    if (node == null) {
      return null;
    }
    if (node.getValue() == null) {
      return null;
    }
    return node.getValue();
  }

  public long size() {
    return recency.size();
  }
}

/*
 * Doubly linked node holding one value, with links and owner set by RecencyList.
 */
package com.taldato.bailingvideo.engine.core.util;

public class ListNode<K> {
  ListNode<K> prev;

  ListNode<K> next;

  RecencyList<K> owner;

  private K value;

  public K getValue() {
    return value;
  }

  public ListNode(K value) {
    this.value = value;
  }
}

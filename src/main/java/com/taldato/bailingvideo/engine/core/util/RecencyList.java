/*
 * Doubly linked list between fixed head and tail sentinels, with one shared forward cursor and a
 * count of linked nodes; each node records its owning list, so unlink ignores nodes from other
 * lists.
 */
package com.taldato.bailingvideo.engine.core.util;

public class RecencyList<K> {
  private ListNode<K> head = new ListNode<K>(null);

  private ListNode<K> tail = new ListNode<K>(null);

  private ListNode<K> cursor;

  private long count;

  public RecencyList() {
    head.next = tail;
    tail.prev = head;
    cursor = head;
    count = 0;
  }

  public synchronized long size() {
    return count;
  }

  public synchronized ListNode<K> add(K value) {
    ListNode<K> node = new ListNode<K>(value);
    tail.prev.next = node;
    node.prev = tail.prev;
    tail.prev = node;
    node.next = tail;
    node.owner = this;
    count++;
    return node;
  }

  public synchronized void resetCursor() {
    cursor = head;
  }

  public synchronized ListNode<K> next() {
    if (cursor.next.equals(tail)) {
      return null;
    }
    cursor = cursor.next;
    return cursor;
  }

  public synchronized boolean unlink(ListNode<K> node) {
    if (node == null) {
      return false;
    }
    // A null next marks a node that is already unlinked, so a second unlink does not decrement
    // count again.
    if (node.next == null) {
      return false;
    }
    if (node.owner != this) {
      return false;
    }
    // Moving the cursor back to the predecessor lets a walk that removes its current node continue
    // with the following node.
    if (cursor.equals(node)) {
      cursor = node.prev;
    }
    node.prev.next = node.next;
    node.next.prev = node.prev;
    node.prev = null;
    node.next = null;
    count--;
    return true;
  }
}

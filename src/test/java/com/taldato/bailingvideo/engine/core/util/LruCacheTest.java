/*
 * Exercises LruCache as an insertion-ordered map walked by a single cursor: next returns values in
 * order and null past the end, and a remove or a repeated put keeps that walk consistent.
 * RecencyList.unlink accepts a node only from the list that made it, and only once.
 */
package com.taldato.bailingvideo.engine.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LruCacheTest {

  @Test
  public void walksInInsertionOrderAndSurvivesRemovalMidWalk() {
    LruCache<String, Integer> cache = new LruCache<String, Integer>();
    cache.put("a", 1);
    cache.put("b", 2);
    cache.put("c", 3);

    assertEquals(Integer.valueOf(1), cache.next());
    assertEquals(Integer.valueOf(2), cache.next());
    // removing the value under the cursor steps the cursor back to its predecessor
    assertEquals(Integer.valueOf(2), cache.remove("b").getValue());
    assertEquals(Integer.valueOf(3), cache.next());
    assertNull(cache.next());
    assertEquals(2, cache.size());

    // resetCursor rewinds the walk to the first remaining entry, so "a" comes back even though the
    // walk had already ended.
    cache.resetCursor();
    assertEquals(Integer.valueOf(1), cache.next());
    assertNull(cache.get("b"));
    assertNull(cache.remove("unknown"));
  }

  @Test
  public void puttingAKeyAgainReplacesItsEntry() {
    LruCache<String, Integer> cache = new LruCache<String, Integer>();
    cache.put("a", 1);
    cache.put("a", 2);

    assertEquals(1, cache.size());
    assertEquals(Integer.valueOf(2), cache.next());
    assertNull(cache.next());
  }

  @Test
  public void unlinkRefusesForeignAndAlreadyRemovedNodes() {
    RecencyList<String> list = new RecencyList<String>();
    RecencyList<String> other = new RecencyList<String>();
    ListNode<String> node = list.add("x");

    assertFalse(other.unlink(node));
    assertTrue(list.unlink(node));
    // An already unlinked node is refused the second time, leaving the list empty with next
    // returning null.
    assertFalse(list.unlink(node));
    assertEquals(0, list.size());
    assertNull(list.next());
  }
}

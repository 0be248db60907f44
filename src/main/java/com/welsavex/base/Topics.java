/*
 * Wraps a list of topics with order-insensitive equality: two instances are equal when their lists
 * have the same size and contain the same set of elements.
 */
package com.welsavex.base;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class Topics {
  public final List topics;
  public Topics(List list) { this.topics = list; }
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof Topics)) return false;
    List list = this.topics;
    int size = list.size();
    List list2 = ((Topics) obj).topics;
    if (size != list2.size()) return false;
    // For example, [a, a, b] and [a, b, b] count as equal, because both sizes are 3 and both sets
    // are {a, b}.
    return new HashSet(list).equals(new HashSet(list2));
  }
  @Override
  public final int hashCode() {
    return Objects.hash(this.topics);
  }
  @Override
  public final String toString() {
    return "Topics=" + this.topics;
  }
}

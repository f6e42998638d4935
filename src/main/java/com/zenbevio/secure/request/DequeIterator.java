/*
 * Walks a CircularDeque from a snapshot of its head and tail indexes, and fails fast when the
 * deque's tail moves.
 */
package com.zenbevio.secure.request;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

class DequeIterator implements Iterator {

    final CircularDeque owner;

    private int head;

    private int tail;

    private int lastReturned;

    DequeIterator(CircularDeque owner) {
        this.owner = owner;
        this.head = owner.head;
        this.tail = owner.tail;
        this.lastReturned = -1;
    }

    @Override
    public boolean hasNext() {
        return head != tail;
    }

    @Override
    public Object next() {
        if (head == tail)
            throw new NoSuchElementException();
        @SuppressWarnings("unchecked")
        Object e = owner.elements[head];
        if (owner.tail != tail || e == null)
            throw new ConcurrentModificationException();
        lastReturned = head;
        // The mask wraps correctly only for a power-of-two array length. With 16 slots, head 15
        // becomes (15 + 1) & 15 = 0.
        head = (head + 1) & (owner.elements.length - 1);
        return e;
    }

    @Override
    public void remove() {
        if (lastReturned < 0)
            throw new IllegalStateException();
        if (owner.delete(lastReturned)) {
            // When delete returns true, the cursor steps back one slot and re-reads the owner's
            // tail.
            head = (head - 1) & (owner.elements.length - 1);
            tail = owner.tail;
        }
        lastReturned = -1;
    }
}

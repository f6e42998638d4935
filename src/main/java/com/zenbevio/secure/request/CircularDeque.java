/*
 * Growable ring buffer used as a FIFO: addLast writes at tail, pollFirst reads at head, and
 * indexes wrap with a length mask.
 */
package com.zenbevio.secure.request;

/**
 * 环形数组队列（容量为 2 的幂）
 */
class CircularDeque {

	Object[] elements = new Object[16];

	int head;

	int tail;

	public void addLast(Object e) {
		elements[tail] = e;
		tail = (tail + 1) & (elements.length - 1);
		// A full ring doubles. With 16 slots and head 3, slots 3..15 move to 0..12 and slots 0..2
		// to 13..15, then head becomes 0 and tail 16.
		if (tail == head) {
			Object[] a = new Object[elements.length * 2];
			int n = elements.length - head;
			System.arraycopy(elements, head, a, 0, n);
			System.arraycopy(elements, 0, a, n, head);
			head = 0;
			tail = elements.length;
			elements = a;
		}
	}

	public Object pollFirst() {
		Object e = elements[head];
		// A null slot means the queue is empty, so polling an empty queue returns null without
		// moving head.
		if (e != null) {
			elements[head] = null;
			head = (head + 1) & (elements.length - 1);
		}
		return e;
	}

	// 删除位置 i 的元素，后面的元素前移一位
	boolean delete(int i) {
		int mask = elements.length - 1;
		for (int j = i; j != ((tail - 1) & mask); j = (j + 1) & mask) {
			elements[j] = elements[(j + 1) & mask];
		}
		tail = (tail - 1) & mask;
		elements[tail] = null;
		return true;
	}
}

// Stand-in for Minecraft's NonNullList (1.21, official names): a list whose empty entries hold a default.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NonNullList<E> extends AbstractList<E> {
	private final List<E> list;

	private NonNullList(List<E> list) {
		this.list = list;
	}

	public static <E> NonNullList<E> create() {
		return new NonNullList<>(new ArrayList<>());
	}

	@SuppressWarnings("unchecked")
	public static <E> NonNullList<E> withSize(int size, E defaultValue) {
		Object[] values = new Object[size];
		Arrays.fill(values, defaultValue);
		return new NonNullList<>(Arrays.asList((E[]) values));
	}

	@Override
	public E get(int i) {
		return list.get(i);
	}

	/**
	 * Null is stored as given here; Minecraft's list rejects null in set, add and withSize.
	 */
	@Override
	public E set(int i, E value) {
		return list.set(i, value);
	}

	@Override
	public void add(int i, E value) {
		list.add(i, value);
	}

	@Override
	public E remove(int i) {
		return list.remove(i);
	}

	@Override
	public int size() {
		return list.size();
	}
}

/*
 * Pairs a HashMap for lookups with an ArrayList that records each key once, in the order it was
 * first put, so keySet iterates in insertion order.
 */
package com.welveto;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Serializable map that keeps the original key insertion order
 * 
 * */

public class OrderedHashMap<K, V> implements Serializable
{
	private static final long serialVersionUID = 1L;
	private HashMap<K, V> hashMap = new HashMap<K, V>();
	private ArrayList<K> keysArray = new ArrayList<K>();

	/**
	 * defaultReadObject can leave either field null when the stream has no value for it;
	 * re-creating them keeps every method free of null checks.
	 */
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		stream.defaultReadObject();

		if (hashMap == null)
		{
			hashMap = new HashMap<K, V>();
		}

		if (keysArray == null)
		{
			keysArray = new ArrayList<K>();
		}
	}

	public int size()
	{
		return hashMap.size();
	}

	public boolean isEmpty()
	{
		return hashMap.isEmpty();
	}

	public V get(K key)
	{
		return hashMap.get(key);
	}

	public boolean containsKey(K key)
	{
		return hashMap.containsKey(key);
	}

	/**
	 * Overwriting an existing key keeps its original position; only new keys are appended to the
	 * list.
	 */
	public V put(K key, V value)
	{
		if (!hashMap.containsKey(key))
			keysArray.add(key);

		return hashMap.put(key, value);
	}

	public V remove(K key)
	{
		// Removing from the list is a linear search, so remove costs time proportional to the
		// number of keys.
		keysArray.remove(key);

		return hashMap.remove(key);
	}

	public void clear()
	{
		keysArray.clear();
		hashMap.clear();
	}

	public boolean containsValue(V value)
	{
		return hashMap.containsValue(value);
	}

	/**
	 * Returns the list itself, not a copy, so it reflects later puts and removes.
	 */
	public Collection<K> keySet()
	{
		return keysArray;
	}

	public Collection<V> values()
	{
		return hashMap.values();
	}
}

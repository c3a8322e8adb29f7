/*
 * Process-wide in-memory registry that hands out increasing integer ids starting at 1. Every
 * method locks the single instance, and a bundle stays until remove is called, so a bundle never
 * removed lives as long as the process.
 */
package com.lanviza.util.helpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds collected feedback bundles in memory under an id, so an Intent carries only the id.
 */
public class BundleStore {
	private static final BundleStore instance = new BundleStore();

	private final Map<Integer, HashMap<String, Object>> bundles = new HashMap<Integer, HashMap<String, Object>>();
	private int nextId = 1;

	public static BundleStore getInstance() {
		return instance;
	}

	public synchronized Integer add(HashMap<String, Object> bundle) {
		Integer id = nextId++;
		bundles.put(id, bundle);
		return id;
	}

	public synchronized HashMap<String, Object> get(Integer id) {
		return id == null ? null : bundles.get(id);
	}

	public synchronized HashMap<String, Object> remove(Integer id) {
		return id == null ? null : bundles.remove(id);
	}
}

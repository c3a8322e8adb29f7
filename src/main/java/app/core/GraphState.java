/*
 * Holds four untyped slots whose meaning depends on the constructor used. The int constructor with
 * 1 builds a dependency graph: a pool, an IndexedArrayMap from node to neighbor list, a list and a
 * set, used by addNode, topologicalVisit, loadList and saveList. With 2 it creates sparse and
 * linked maps, and with any other value three BoundedPools and a 32-slot EquationVariable array.
 * The location constructor links a client, a request, a listener holder and a next callback so
 * that e() can run down a chain, and the string constructor only stores three strings.
 */
package app.core;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashSet;

public class GraphState implements com.google.android.gms.location.a.a_2 {
  public Object store;
  public Object graph;
  public Object values;
  public Object callback;

  public GraphState(com.google.android.gms.location.a client, com.google.android.gms.location.a.c request,
      LocationListenerHolder listener, com.google.android.gms.location.a.a_2 next) {
    this.store = client;
    this.graph = request;
    this.values = listener;
    this.callback = next;
  }

  /**
   * Inserts only absent nodes, with a null neighbor list, so neighbors already recorded for a node
   * are never overwritten.
   */
  public void addNode(Object node) {
    boolean contains = ((IndexedArrayMap) this.graph).indexOfKey(node) >= 0;
    if (!contains) {
      ((IndexedArrayMap) this.graph).put(node, null);
    }
  }

  /**
   * Depth-first post-order: a node joins visited only after all its neighbors, so A→B→C yields [C,
   * B, A]. Meeting a node still in visiting, as in A→B→A, throws. A node reached twice along
   * separate paths is skipped because it is already in visited, and a node with no entry counts as
   * a leaf.
   */
  public void topologicalVisit(Object node, ArrayList visited, HashSet visiting) {
    boolean contains = visited.contains(node);
    if (contains) {
      return;
    }

    boolean hasCycle = visiting.contains(node);
    if (hasCycle) {
      throw new RuntimeException("This graph contains cyclic dependencies");
    }

    visiting.add(node);
    ArrayList neighbors = (ArrayList) ((IndexedArrayMap) this.graph).getOrDefault(node, null);
    if (neighbors != null) {
      int count = neighbors.size();
      for (int i = 0; i < count; i++) {
        Object next = neighbors.get(i);
        topologicalVisit(next, visited, visiting);
      }
    }

    visiting.remove(node);
    visited.add(node);
  }

  public ArrayList loadList() {
    ArrayList store = (ArrayList) ((ListStore) this.store).acquire();
    if (store != null) {
      return store;
    }

    return new ArrayList<>();
  }

  /**
   * Cleared before release so that any list loadList hands out again starts empty.
   */
  public void saveList(ArrayList list) {
    list.clear();
    ((ListStore) this.store).release(list);
  }

  /**
   * Sets the request's a flag to false and passes the listener to client.e, then repeats e() on
   * the next GraphState in the chain, if there is one.
   */
  public void e() {
    com.google.android.gms.location.a client = (com.google.android.gms.location.a) this.store;
    com.google.android.gms.location.a.c request = (com.google.android.gms.location.a.c) this.graph;
    LocationListenerHolder listener = (LocationListenerHolder) this.values;
    com.google.android.gms.location.a.a_2 callback = (com.google.android.gms.location.a.a_2) this.callback;
    request.a = false;
    client.e(listener);
    if (callback != null) {
      ((GraphState) callback).e();
    }
  }

  public GraphState(String userId, String tunnelDsn, String clientEnvironment) {
    this.store = userId;
    this.graph = tunnelDsn;
    this.values = clientEnvironment;
  }

  public GraphState(int type) {
    if (type != 1) {
      if (type != 2) {
        this.store = new BoundedPool<>(256, 0);
        this.graph = new BoundedPool<>(256, 0);
        this.values = new BoundedPool<>(256, 0);
        this.callback = new EquationVariable[32];
        return;
      }

      this.store = new LinkedArrayMap<>();
      this.graph = new SparseArray<>();
      this.values = new LongKeyedArray<>();
      this.callback = new LinkedArrayMap<>();
      return;
    }

    this.store = new BoundedPool<>(10, 1);
    this.graph = new IndexedArrayMap<>();
    this.values = new ArrayList<>();
    this.callback = new HashSet<>();
  }
}

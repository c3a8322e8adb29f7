/*
 * Supplies a fresh, empty LinkedHashMap on every get call, so its entries keep insertion order.
 */
package app.core;

import java.util.LinkedHashMap;

public class LinkedHashMapSupplier implements Supplier3<Object> {

  public LinkedHashMapSupplier(ConstructorRegistry registry) {
  }

  @Override
  public Object get() {
    return new LinkedHashMap<>();
  }
}

/*
 * Lists the three kinds a layer can have: symbol, fill and line.
 */
package com.melrivio.maps.multimap.common.model;

public enum LayerKind {SYMBOL, FILL, LINE}

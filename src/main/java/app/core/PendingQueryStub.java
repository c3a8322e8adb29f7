/*
 * Stands in for a row whose query has not run. It implements RealmRow with no fields, and every
 * read, write, schema lookup and removal fails with the same IllegalStateException message, while
 * isValid reports false. Code holding this row can test isValid before touching any other method.
 */
package app.core;

import io.realm.RealmFieldType;
import io.realm.internal.OsList;
import io.realm.internal.Table;

import java.util.Date;

import org.bson.types.Decimal128;
import org.bson.types.ObjectId;

/**
 * Row placeholder for a query that has not been executed yet; every accessor throws.
 */
public class PendingQueryStub implements RealmRow {
    /**
     * Schema queries fail just as data access does, so not even the column count, names or types
     * can be read before the query runs.
     */
    @Override
    public long getColumnCount() {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public String[] getColumnNames() {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public RealmFieldType getColumnType(long columnIndex) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public long getColumnIndex(String columnName) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    /**
     * Null and nullability checks also throw rather than answering false, so they cannot be used
     * to probe the row.
     */
    @Override
    public boolean isNull(long columnIndex) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public boolean isNullable(long columnIndex) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    /**
     * Numeric getters and setters all throw, and nothing is recorded, since the class keeps no
     * fields to hold a pending write.
     */
    @Override
    public long getLong(long columnIndex) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public void setLong(long columnIndex, long value) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public double getDouble(long columnIndex) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public void setDouble(long columnIndex, double value) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public float getFloat(long columnIndex) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public void setFloat(long columnIndex, float value) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    /**
     * Boolean, string and blob accessors follow the same rule for both reads and writes, whatever
     * value is passed.
     */
    @Override
    public boolean getBoolean(long columnIndex) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public void setBoolean(long columnIndex, boolean value) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public String getString(long columnIndex) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public void setString(long columnIndex, String value) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public byte[] getBlob(long columnIndex) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public void setBlob(long columnIndex, byte[] value) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    /**
     * Link reads and writes throw regardless of the row index given, so links cannot be set ahead
     * of execution.
     */
    @Override
    public long getLink(long columnIndex) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public void setLinkValue(long columnIndex, long rowIndex) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    /**
     * List access throws too, so this stub never hands out an OsList.
     */
    @Override
    public OsList getOsList(final long columnIndex) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    /**
     * Clearing a column to null is rejected as well, along with date reads and writes.
     */
    @Override
    public void setNull(long columnIndex) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public Date getDate(long columnIndex) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public void setDate(long columnIndex, Date date) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    /**
     * Even the owning Table is unavailable, so no schema data can be reached through it.
     */
    @Override
    public Table getTable() {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public boolean isValid() {
        // This Stub represents a row object that is never valid.
        return false;
    }

    /**
     * ObjectId and Decimal128 columns, using the BSON types, fail the same way on get and set.
     */
    @Override
    public ObjectId getObjectId(long columnIndex) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public void setObjectId(long columnIndex, ObjectId value) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public Decimal128 getDecimal128(long columnIndex) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    @Override
    public void setDecimal128(long columnIndex, Decimal128 value) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    /**
     * A typed list lookup throws whatever element type is requested.
     */
    @Override
    public OsList getListOf(long columnIndex, RealmFieldType elementType) {
        throw new IllegalStateException("The pending query has not been executed.");
    }

    /**
     * Removing a row by object key also throws, so deleting through this stub never changes any
     * table.
     */
    @Override
    public void removeRow(long objKey) {
        throw new IllegalStateException("The pending query has not been executed.");
    }
}

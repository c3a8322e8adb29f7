/*
 * Defines the persistence contract shared by DAOs: suspend writes for one or many entities, plus
 * single and full reads returned as LiveData.
 */
package com.sysarel.fleetapi.persistence.dao

import androidx.lifecycle.LiveData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.future.future
import java.util.concurrent.CompletableFuture

abstract class BaseDao<Type>(private val tableName: Class<Type>) {

    /**
     * saveAsync wraps this in a future so callers outside coroutines can run it.
     */
    abstract suspend fun save(obj: Type)

    /**
     * Saves the given object from non-coroutine code.
     */
    fun saveAsync(obj: Type): CompletableFuture<Unit> = GlobalScope.future { save(obj) }

    abstract suspend fun save(entities: List<Type>)

    abstract suspend fun update(obj: Type)

    abstract suspend fun delete(obj: Type)

    abstract fun getById(id: Long): LiveData<Type>

    abstract fun getAll(): LiveData<List<Type>>
}

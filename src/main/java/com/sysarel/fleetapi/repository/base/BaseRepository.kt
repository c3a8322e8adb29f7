/*
 * Common repository base; the remote source and optional DAO are accepted but not stored.
 */
package com.sysarel.fleetapi.repository.base

import com.sysarel.fleetapi.persistence.dao.BaseDao

abstract class BaseRepository<T> constructor(
    remoteDataSource: BaseRemoteDataSource,
    localDataSource: BaseDao<T>? = null) {
}

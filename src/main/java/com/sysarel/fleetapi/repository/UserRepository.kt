/*
 * Fetches the signed-in user from UserService.me with subscribeOnIO applied. Each subscription
 * sends a new request, and nothing is kept here.
 */
package com.sysarel.fleetapi.repository

import com.sysarel.fleetapi.extension.subscribeOnIO
import com.sysarel.fleetapi.model.User
import com.sysarel.fleetapi.service.UserService
import io.reactivex.Single
import javax.inject.Inject

/**
 * Repository object for the signed-in user.
 */
class UserRepository @Inject constructor(
        private val service: UserService
) {

    fun me(): Single<User> {
        return service.me()
                .subscribeOnIO()
    }
}

/*
 * Response carrying the returned user account and a flag telling a registration answer apart from
 * other user requests.
 */
package app.communication.responses;

import app.model.UserAccount;

/**
 * The user the server answered with; didRegister tells whether the request was made for a
 * registration.
 */
public class UserResponse extends BaseResponse {

    public UserAccount user;

    public boolean didRegister;
}

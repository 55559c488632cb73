/*
 * Wrapper for a JSON response whose users key holds the list.
 */
package com.galvatro.model;

import java.util.List;

public class UsersModel {

    public List<User> users;
}

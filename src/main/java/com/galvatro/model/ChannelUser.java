/*
 * Five user lists: curators, authors, trusted collaborators, and the users who are not authors or
 * not curators.
 */
package com.galvatro.model;

import java.util.List;

public class ChannelUser {
    public List<User> curators;
    public List<User> authors;
    public List<User> trustedCollaborators;
    public List<User> notAuthors;
    public List<User> notCurators;
}

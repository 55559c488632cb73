package com.galvatro.domain.model;

import java.io.Serializable;

public class Registrations implements Serializable {
    public int id;
    public int trainingId;
    public String state;
    public User registerUser;
    /**
     * Set only on list rows built locally, e.g. the loading row.
     */
    public String viewType;
}

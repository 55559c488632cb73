package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class PollOptionResponse implements Serializable {
    /**
     * Ids of the selected poll options.
     */
    public List<Integer> selections;
}

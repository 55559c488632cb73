package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CustomOrderCardParameter implements Serializable {
    /**
     * Each id must be a decimal integer string; the request mapper parses them.
     */
    public List<String> contentIds;
}

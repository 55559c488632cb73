package com.galvatro.model;

public class LastAccessedCourseItem {
}

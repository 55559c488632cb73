/*
 * Declares one operation, startMonitoring, that takes no arguments and returns nothing.
 */
package com.galvatro.domain.service;

public interface PerformanceMonitoringService {
    void startMonitoring();
}

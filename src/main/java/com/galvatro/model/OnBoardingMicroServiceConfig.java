/*
 * Wraps a MicroServiceConfig under the field name configs.
 */
package com.galvatro.model;

public class OnBoardingMicroServiceConfig {
    public MicroServiceConfig configs;
}

/*
 * Declares null-aware boolean checks as top-level Kotlin functions, compiled into one Java class
 * named KotlinExtensions so Java callers reach them as static methods. Each check carries a
 * contract that lets Kotlin smart-cast the tested value after the call. @JvmName gives distinct
 * Java names to overloads that would otherwise share a JVM signature.
 */
@file:JvmName("KotlinExtensions")
@file:OptIn(ExperimentalContracts::class)

package com.galvatro.util.kotlinExtensions

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Null-safe checks used across the Kotlin views: each accepts a null value and answers false
 * (or true for the "is null or empty" checks) for it. A true "not null" answer lets the compiler
 * treat the value as non-null afterwards.
 */

fun Any?.isNotNull(): Boolean {
    contract { returns(true) implies (this@isNotNull != null) }
    return this != null
}

/**
 * Without a separate name this would clash with the Any? extension above, since both compile to a
 * static isNotNull(Object).
 */
@JvmName("isNotNullValue")
fun isNotNull(value: Any?): Boolean {
    contract { returns(true) implies (value != null) }
    return value != null
}

fun CharSequence?.isNotNullOrEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return this != null && this.isNotEmpty()
}

@JvmName("isNotNullOrEmptyCollection")
fun Collection<*>?.isNotNullOrEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return this != null && this.isNotEmpty()
}

@JvmName("isNotNullOrEmptyMap")
fun Map<*, *>?.isNotNullOrEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return this != null && this.isNotEmpty()
}

@JvmName("isNotNullOrEmptyArray")
fun Array<*>?.isNotNullOrEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return this != null && this.isNotEmpty()
}

/**
 * Renamed because it would compile to the same static isNotNullOrEmpty(CharSequence) as the
 * CharSequence? extension.
 */
@JvmName("isNotNullOrEmptyText")
fun isNotNullOrEmpty(value: CharSequence?): Boolean {
    contract { returns(true) implies (value != null) }
    return value != null && value.isNotEmpty()
}

@JvmName("isNotNullOrEmptyCollectionValue")
fun isNotNullOrEmpty(value: Collection<*>?): Boolean {
    contract { returns(true) implies (value != null) }
    return value != null && value.isNotEmpty()
}

fun isNotNullOrEmptyList(value: Collection<*>?): Boolean {
    contract { returns(true) implies (value != null) }
    return value != null && value.isNotEmpty()
}

fun CharSequence?.isNullOrEmpty(): Boolean {
    // After a false result the value is known to be non-null, so inside "if (!s.isNullOrEmpty())"
    // s can be used as non-null.
    contract { returns(false) implies (this@isNullOrEmpty != null) }
    return this == null || this.isEmpty()
}

@JvmName("isNullOrEmptyCollection")
fun Collection<*>?.isNullOrEmpty(): Boolean {
    contract { returns(false) implies (this@isNullOrEmpty != null) }
    return this == null || this.isEmpty()
}

fun Int?.isPositive(): Boolean {
    // Null and zero both give false; 5 gives true and -1 gives false.
    contract { returns(true) implies (this@isPositive != null) }
    return this != null && this > 0
}

@JvmName("isPositiveValue")
fun isPositive(value: Int?): Boolean {
    contract { returns(true) implies (value != null) }
    return value != null && value > 0
}

fun Boolean?.isTrue(): Boolean {
    contract { returns(true) implies (this@isTrue != null) }
    // Comparing with true maps both null and false to false.
    return this == true
}

@JvmName("isTrueValue")
fun isTrue(value: Boolean?): Boolean {
    contract { returns(true) implies (value != null) }
    return value == true
}

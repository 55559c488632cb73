@file:JvmName("KotlinExtensions")

package com.galvatro.util.kotlinExtensions

/**
 * Null-safe checks used across the Kotlin views: each accepts a null value and answers false
 * (or true for the "is null or empty" checks) for it.
 */

fun Any?.isNotNull(): Boolean = this != null

@JvmName("isNotNullValue")
fun isNotNull(value: Any?): Boolean = value != null

fun CharSequence?.isNotNullOrEmpty(): Boolean = this != null && this.isNotEmpty()

@JvmName("isNotNullOrEmptyCollection")
fun Collection<*>?.isNotNullOrEmpty(): Boolean = this != null && this.isNotEmpty()

@JvmName("isNotNullOrEmptyMap")
fun Map<*, *>?.isNotNullOrEmpty(): Boolean = this != null && this.isNotEmpty()

@JvmName("isNotNullOrEmptyArray")
fun Array<*>?.isNotNullOrEmpty(): Boolean = this != null && this.isNotEmpty()

@JvmName("isNotNullOrEmptyText")
fun isNotNullOrEmpty(value: CharSequence?): Boolean = value.isNotNullOrEmpty()

@JvmName("isNotNullOrEmptyCollectionValue")
fun isNotNullOrEmpty(value: Collection<*>?): Boolean = value.isNotNullOrEmpty()

fun isNotNullOrEmptyList(value: Collection<*>?): Boolean = value != null && value.isNotEmpty()

fun CharSequence?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()

@JvmName("isNullOrEmptyCollection")
fun Collection<*>?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()

fun Int?.isPositive(): Boolean = this != null && this > 0

@JvmName("isPositiveValue")
fun isPositive(value: Int?): Boolean = value.isPositive()

fun Boolean?.isTrue(): Boolean = this == true

@JvmName("isTrueValue")
fun isTrue(value: Boolean?): Boolean = value.isTrue()

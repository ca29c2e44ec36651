package com.gartevia.translatemaster.widget

/**
 * 不可变的数据容器
 */
data class ImmutableWrapper<T>(val value: T)

package com.gartevia.translatemaster.data.vo.exception

/**
 * EmptyResultException
 *
 */
class EmptyResultException : Exception()

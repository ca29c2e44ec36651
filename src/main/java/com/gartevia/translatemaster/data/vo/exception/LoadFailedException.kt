package com.gartevia.translatemaster.data.vo.exception

/**
 * LoadFailedException
 *
 */
class LoadFailedException : Exception()

/*
 * Stand-in for Firebase's ktx entry point (com.google.firebase.ktx.Firebase): the receiver of the
 * analytics and remote config ktx properties. No network.
 */
package com.google.firebase.ktx

object Firebase

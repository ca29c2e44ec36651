/*
 * Declares an empty final class with no fields or methods.
 */
package com.gartevia.translatemaster;

public final class TranslateApplication_ComponentTreeDeps {
}

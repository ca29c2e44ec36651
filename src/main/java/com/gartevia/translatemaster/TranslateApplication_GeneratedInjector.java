/*
 * Declares one method taking a TranslateApplication instance for injection.
 */
package com.gartevia.translatemaster;

public interface TranslateApplication_GeneratedInjector {
	void injectTranslateApplication(TranslateApplication translateApplication);
}

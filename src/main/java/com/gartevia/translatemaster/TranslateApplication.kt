/*
 * Application entry point that sets up logging, Firebase and the Mobile Ads SDK at startup. As
 * Coil's ImageLoaderFactory, it also supplies the app-wide image loader with bounded memory and
 * disk caches.
 */
package com.gartevia.translatemaster

import android.app.Application
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache

import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp

import dagger.hilt.android.HiltAndroidApp

import timber.log.Timber

@HiltAndroidApp(Application::class)
class TranslateApplication : Hilt_TranslateApplication(), ImageLoaderFactory {
	override fun onCreate() {
		super.onCreate()

		// Planted first so that Timber calls made during the rest of startup are printed.
		Timber.plant(Timber.DebugTree())

		FirebaseApp.initializeApp(this)
		MobileAds.initialize(this)
	}

	override fun newImageLoader(): ImageLoader {
		return ImageLoader.Builder(this)
			.memoryCache {
				// The memory cache takes up to 25% of the app's available memory. The disk cache
				// below takes up to 20% of the disk space under cacheDir/image_cache.
				MemoryCache.Builder(this)
					.maxSizePercent(0.25)
					.build()
			}
			.diskCache {
				DiskCache.Builder()
					.directory(cacheDir.resolve("image_cache"))
					.maxSizePercent(0.2)
					.build()
			}
			.build()
	}
}

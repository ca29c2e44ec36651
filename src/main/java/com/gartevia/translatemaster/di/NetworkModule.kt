/*
 * One OkHttpClient and one Moshi live in the singleton component. Each API provider builds its own
 * Retrofit over them through the retrofit helper, so the three APIs share one connection pool
 * while keeping separate base URLs.
 */
package com.gartevia.translatemaster.di

import com.gartevia.translatemaster.core.constant.Constants
import com.gartevia.translatemaster.data.api.BingTranslateApi
import com.gartevia.translatemaster.data.api.TranslateApi
import com.gartevia.translatemaster.data.api.VoiceListApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The Retrofit APIs, one per outside server, each at its base URL of [Constants] taken through
 * [Constants.baseUrl]. Scalars reads Response<String> replies, Moshi the JSON ones.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * A default client with no interceptors or timeouts set here; BingTranslateManager also uses
     * it directly for its token call.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient()

    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * Retrofit tries converters in order: scalars takes String and primitive bodies, and
     * everything else falls through to Moshi.
     */
    private fun retrofit(url: String, client: OkHttpClient, moshi: Moshi): Retrofit =
        Retrofit.Builder()
            .baseUrl(Constants.baseUrl(url))
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()

    /**
     * Each API builds its Retrofit once, as the provider is a singleton.
     */
    @Provides
    @Singleton
    fun provideTranslateApi(client: OkHttpClient, moshi: Moshi): TranslateApi =
        retrofit(Constants.BASE_TRANSLATE_URL, client, moshi).create(TranslateApi::class.java)

    @Provides
    @Singleton
    fun provideBingTranslateApi(client: OkHttpClient, moshi: Moshi): BingTranslateApi =
        retrofit(Constants.BASE_BING_TRANSLATE_URL, client, moshi).create(BingTranslateApi::class.java)

    @Provides
    @Singleton
    fun provideVoiceListApi(client: OkHttpClient, moshi: Moshi): VoiceListApi =
        retrofit(Constants.BASE_VOICE_LIST_URL, client, moshi).create(VoiceListApi::class.java)
}

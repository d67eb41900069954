/*
 * Builds the single Retrofit client behind every API call and strips the server's response
 * envelope. The client is made lazily on the first getRetrofit call. Its interceptor reads
 * UserManager.token as each request is sent, so signing in or out changes the "token" header
 * without rebuilding anything. Retrofit asks converter factories in order and takes the first
 * non-null answer, so EnvelopeConverterFactory handles every response body and
 * GsonConverterFactory only writes request bodies.
 */
package com.lanvalio.comment.app.net.http

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.lanvalio.comment.app.net.BuildConfig
import com.lanvalio.comment.app.net.manager.UserManager
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/** A response whose code is not 0; message is the server's msg. */
class ApiException(val code: Int, message: String) : RuntimeException(message)

object RetrofitUtils {
    private val instance: Retrofit by lazy {
        val gson = Gson()
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("token", UserManager.token).build())
            }
            .build()
        // When the system property alpaca.api.url is set, it replaces BuildConfig.DOMAIN_NAME as
        // the base URL.
        Retrofit.Builder()
            .baseUrl(System.getProperty("alpaca.api.url", BuildConfig.DOMAIN_NAME))
            .client(client)
            .addConverterFactory(EnvelopeConverterFactory(gson))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun getRetrofit(): Retrofit = instance

    /**
     * Reads {"code","msg","data"}: code 0 yields data (a String call without data yields msg),
     * any other code fails the call with ApiException(code, msg).
     */
    private class EnvelopeConverterFactory(private val gson: Gson) : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
            // The adapter is looked up once, when Retrofit builds the converter for a method, not
            // on each response.
            val adapter = gson.getAdapter(TypeToken.get(type))
            return Converter<ResponseBody, Any> { body ->
                val root = body.use { JsonParser().parse(it.charStream()).asJsonObject }
                // A missing code counts as -1, so an envelope without one fails.
                val code = root.get("code")?.asInt ?: -1
                val msg = root.get("msg")?.takeUnless { it.isJsonNull }?.asString ?: ""
                val data = root.get("data")?.takeUnless { it.isJsonNull }
                when {
                    code != 0 -> throw ApiException(code, msg)
                    data != null -> adapter.fromJsonTree(data)
                    type == String::class.java -> msg
                    else -> throw ApiException(code, "empty data")
                }
            }
        }
    }
}

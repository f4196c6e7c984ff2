/*
 * Adapts Retrofit service methods declared to return Deferred. Retrofit asks get for an adapter
 * for each method; get returns null for other return types so another factory can take them. The
 * adapter's adapt enqueues the call and completes a CompletableDeferred from the call's callbacks.
 */
package es.selbezo.dgc.data.net

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets ApiAEAT declare its calls as Deferred<T>: each call is sent at once and its Deferred
 * completes with the body, or with null when the answer has none; an error status completes it
 * with HttpException and a failed call with its exception. Cancelling the Deferred cancels the call.
 */
class CoroutineCallAdapterFactoryNullSupport private constructor() : CallAdapter.Factory() {

    companion object {
        @JvmStatic
        fun create() = CoroutineCallAdapterFactoryNullSupport()
    }

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Deferred::class.java) return null
        require(returnType is ParameterizedType) { "Deferred return type must be parameterized as Deferred<Foo>" }
        // The body type is Deferred's type argument, or its upper bound for a wildcard, so
        // Deferred<out Foo> converts the body as Foo.
        val bodyType = getParameterUpperBound(0, returnType)
        return object : CallAdapter<Any?, Deferred<Any?>> {
            override fun responseType() = bodyType

            override fun adapt(call: Call<Any?>): Deferred<Any?> {
                val deferred = CompletableDeferred<Any?>()
                // Runs on every completion but cancels the HTTP call only when the Deferred itself
                // was cancelled.
                deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
                call.enqueue(object : Callback<Any?> {
                    override fun onFailure(call: Call<Any?>, t: Throwable) {
                        deferred.completeExceptionally(t)
                    }

                    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                        // body() is null for an answer without content such as 204, and the
                        // Deferred then completes with null instead of failing.
                        if (response.isSuccessful) deferred.complete(response.body())
                        else deferred.completeExceptionally(HttpException(response))
                    }
                })
                return deferred
            }
        }
    }
}

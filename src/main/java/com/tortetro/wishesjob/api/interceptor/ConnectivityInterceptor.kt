/*
 * OkHttp interceptor that checks for a connected network before each request. It throws
 * RetrofitException with NO_NETWORK when there is none; otherwise the request continues down the
 * chain unchanged.
 */
package com.tortetro.wishesjob.api.interceptor

import android.content.Context
import android.net.ConnectivityManager

import com.tortetro.wishesjob.api.exception.RetrofitError
import com.tortetro.wishesjob.api.exception.RetrofitException
import com.tortetro.wishesjob.app.App

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * @description 网络连接拦截器
 */
class ConnectivityInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Runs before chain.proceed, so nothing is sent while offline.
        if (!isNetConnected) {
            throw RetrofitException(RetrofitError.NO_NETWORK)
        }
        return chain.proceed(chain.request())
    }

    /**
     * 是否有网络
     */
    private val isNetConnected: Boolean
        get() {
            val globalContext = App.AppContext.INSTANCE
            // A missing connectivity service or no active network both count as offline.
            val connectivityManager = globalContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    ?: return false
            val activeNetworkInfo = connectivityManager.activeNetworkInfo ?: return false
            return activeNetworkInfo.isConnected
        }
}

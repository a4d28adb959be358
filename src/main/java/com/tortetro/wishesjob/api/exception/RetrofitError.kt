package com.tortetro.wishesjob.api.exception

/**
 * The kinds of request failure that callers branch on; widget/EmptyView decides what each shows.
 */
enum class RetrofitError {
    /** No network is connected: ConnectivityInterceptor stops the request before it is sent. */
    NO_NETWORK
}

/*
 * Pairs a loading state with optional data, defaulting to ON_NONE and null.
 */
package com.tortetro.wishesjob.api

data class LoadingData<T>(var state: LoadingState = LoadingState.ON_NONE,
                          var data: T? = null)

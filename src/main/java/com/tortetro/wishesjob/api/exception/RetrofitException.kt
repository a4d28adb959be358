/*
 * Unchecked exception carrying a RetrofitError that tells which failure occurred.
 */
package com.tortetro.wishesjob.api.exception

class RetrofitException(val error: RetrofitError) : RuntimeException() {
}

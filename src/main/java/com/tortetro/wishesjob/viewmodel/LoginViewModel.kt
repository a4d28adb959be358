/*
 * Holds no state, and its onCleared override does no cleanup.
 */
package com.tortetro.wishesjob.viewmodel

import androidx.lifecycle.ViewModel

class LoginViewModel : ViewModel() {
    override fun onCleared() {

    }

}

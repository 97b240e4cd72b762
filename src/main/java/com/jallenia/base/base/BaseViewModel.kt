/*
 * Base for view models that build their repository by reflection on first use and run suspend work
 * on the IO dispatcher with success and error callbacks.
 */
package com.jallenia.base.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jallenia.base.extension.getClazz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel<R : BaseRepository> : ViewModel() {
    
    /**
     * Built on first access from the class that getClazz resolves for this instance; that class
     * needs a no-argument constructor or newInstance throws.
     */
    protected val repository: R by lazy {
        getClazz<R>(this).getDeclaredConstructor().newInstance()
    }
    
    fun <T> launch(
        block: suspend () -> T,
        onSuccess: suspend (T) -> Unit = {},
        onError: suspend (Throwable) -> Unit = {}
    ): Job {
        // The job belongs to viewModelScope, so it is cancelled when the view model is cleared;
        // block runs on IO and the callbacks run back on the scope's dispatcher. runCatching also
        // catches cancellation, so onError can receive it, while an exception thrown inside
        // onSuccess escapes.
        return viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    block()
                }
            }.onSuccess { data ->
                onSuccess(data)
            }.onFailure { throwable ->
                onError(throwable)
            }
        }
    }
}

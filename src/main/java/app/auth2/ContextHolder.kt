/*
 * Implements RegisterUserViewModel.RegisterQuery while holding a private Context and
 * CoroutineScope, and declares no body of its own.
 */
package app.auth2

import android.content.Context
import app.register.RegisterUserViewModel
import kotlinx.coroutines.CoroutineScope

class ContextHolder(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
) : RegisterUserViewModel.RegisterQuery

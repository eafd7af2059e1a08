package app.auth2

import android.content.Context
import app.register.RegisterUserViewModel
import em.o0_2

/**
 * Implements RegisterUserViewModel.RegisterQuery and keeps the context and scope passed in.
 */
class ContextHolder(
    private val context: Context,
    private val coroutineScope: o0_2,
) : RegisterUserViewModel.RegisterQuery

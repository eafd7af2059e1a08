package app.di

import android.content.Context
import app.qr.QrCodeHandler
import kotlinx.coroutines.CoroutineScope

/**
 * QrCodeHandler.Query の実装
 *
 * @property context コンテキスト
 * @property coroutineScope コルーチンスコープ
 */
class AppComponents (
    private val context: Context,
    private val coroutineScope: CoroutineScope,
) : QrCodeHandler.Query
